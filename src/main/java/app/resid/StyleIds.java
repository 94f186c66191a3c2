/*
 * Holds fixed integer resource ids for two styles.
 */
package app.resid;

public final class StyleIds {
    public static final int styleFirst = 2131887233;
    public static final int styleSecond = 2131887237;
}
