/*
 * Checks compareVersion. Dot-separated parts compare as numbers, so 1.10 is above 1.9. A missing
 * trailing part counts as zero, so 1.2 equals 1.2.0 but is below 1.2.1.
 */
package common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The update check offers an update only when compareVersion(installed, server) is -1. */
public class VersionUtilsTest {

    @Test
    public void comparesPartsAsNumbersAndMissingPartsAsZero() {
        assertEquals(1, VersionUtils.compareVersion("1.10", "1.9"));
        assertEquals(-1, VersionUtils.compareVersion("1.9", "1.10"));
        assertEquals(0, VersionUtils.compareVersion("2.0.1", "2.0.1"));
        assertEquals(0, VersionUtils.compareVersion("1.2", "1.2.0"));
        assertEquals(-1, VersionUtils.compareVersion("1.2", "1.2.1"));
    }
}
