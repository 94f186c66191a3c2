package common;

/** Compares dotted version names part by part as numbers, e.g. 1.10 is newer than 1.9. */
public class VersionUtils {

    /**
     * Returns -1 when v1 is older than v2, 0 when they are the same (missing parts count as 0, so
     * 1.2 equals 1.2.0) and 1 when v1 is newer.
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.trim().split("\\.");
        String[] b = v2.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? parsePart(a[i]) : 0;
            int y = i < b.length ? parsePart(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    // Only the leading digits count ("3-beta" is 3).
    private static int parsePart(String part) {
        int value = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            value = value * 10 + (part.charAt(i) - '0');
        }
        return value;
    }
}
