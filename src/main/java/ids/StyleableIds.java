/*
 * Holds int arrays of resource attribute ids and small index constants, all assigned once in a
 * static initializer when the class is first used. final fixes only each array reference, so any
 * code can overwrite an element and every reader then sees the change.
 */
package ids;

public final class StyleableIds {
    public static final int[] colorStateAttrs;
    public static final int[] dimenAttrs;
    public static final int[] fontAttrs;
    public static final int[] layoutAttrs;
    public static final int modeFirst;
    public static final int modeSecond;
    public static final int[] shapeAttrs;
    public static final int[] sizeAttrs;
    public static final int stateFirst;
    public static final int stateSecond;
    public static final int stateThird;
    public static final int[] textAttrs;
    static {
        // These are assigned here rather than by constant initializers, so they are not
        // compile-time constants and cannot be switch case labels.
        stateFirst = 0;
        stateSecond = 1;
        stateThird = 2;
        modeFirst = 0;
        modeSecond = 1;
        colorStateAttrs = new int[]{16843173, 16843551, 16844359, 2130968620, 2130969188};
        dimenAttrs = new int[]{2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098};
        layoutAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969090, 2130969099, 2130969100, 2130969101, 2130969756};
        sizeAttrs = new int[]{16842755, 16842960, 16842961};
        fontAttrs = new int[]{16842755, 16842961};
        textAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        shapeAttrs = new int[]{16843173, 16844052};
    }
}
