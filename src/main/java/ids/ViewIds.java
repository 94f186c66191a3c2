/*
 * Holds three int ids, assigned once in a static block on first use.
 */
package ids;

public final class ViewIds {
    public static final int firstId;
    public static final int secondId;
    public static final int thirdId;
    static {
        firstId = 2131296590;
        secondId = 2131297161;
        thirdId = 2131297534;
    }
}
