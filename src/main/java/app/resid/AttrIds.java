/*
 * Holds fixed integer resource ids for two attributes.
 */
package app.resid;

public final class AttrIds {
    public static final int attrFirst = 2130772030;
    public static final int attrSecond = 2130772031;
}
