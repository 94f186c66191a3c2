/*
 * Holds fixed integer resource ids for three layouts.
 */
package app.resid;

public final class LayoutIds {
    public static final int layoutMain = 2131493094;
    public static final int layoutItem = 2131493158;
    public static final int layoutFooter = 2131493159;
}
