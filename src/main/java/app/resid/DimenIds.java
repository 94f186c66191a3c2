/*
 * Holds fixed integer resource ids for two dimensions.
 */
package app.resid;

public final class DimenIds {
    public static final int dimenFirst = 2131821080;
    public static final int dimenSecond = 2131821086;
}
