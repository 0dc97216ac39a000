/*
 * Tests that Version accepts only components from 0 to 255, orders and packs them major first,
 * prints them dotted and compares by value, and that ResultFailure compares by its cause object,
 * prints the cause and refuses null.
 */
package versioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {

    @Test
    public void componentsOutsideOneByteAreRefused() {
        // 256 is one past the largest one-byte value, so the constructor throws, and the message
        // gives all three components as they were passed.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new Version(1, 256, 0));
        assertEquals("Version components are out of range: 1.256.0", e.getMessage());
        assertThrows(IllegalArgumentException.class, () -> new Version(-1, 0, 0));
        // 255 is accepted, so the upper bound is inclusive.
        assertEquals(255, new Version(255, 255, 255).patch);
    }

    @Test
    public void versionsOrderByMajorThenMinorThenPatch() {
        // 66592 is 1·65536 + 4·256 + 32, the packing of 1.4.32 with one byte per component.
        assertEquals(66592, Version.DEFAULT_VERSION.packedValue);
        // A patch of 255 still sorts below the next minor version's patch 0, so minor outweighs
        // patch.
        assertTrue(new Version(1, 4, 255).compareTo(new Version(1, 5, 0)) < 0);
        assertTrue(new Version(2, 0, 0).compareTo(new Version(1, 255, 255)) > 0);
        assertEquals("1.4.32", Version.DEFAULT_VERSION.toString());
    }

    @Test
    public void equalVersionsAndFailuresAreEqual() {
        assertEquals(new Version(1, 4, 32), Version.DEFAULT_VERSION);
        assertEquals(Version.DEFAULT_VERSION.hashCode(), new Version(1, 4, 32).hashCode());
        // A String with the same text is never equal to a Version.
        assertNotEquals(Version.DEFAULT_VERSION, "1.4.32");

        RuntimeException cause = new RuntimeException("disk full");
        assertEquals(new ResultFailure(cause), new ResultFailure(cause));
        // A second exception with the same message is a different cause, so the two failures
        // differ.
        assertNotEquals(new ResultFailure(cause), new ResultFailure(new RuntimeException("disk full")));
        assertEquals("Failure(java.lang.RuntimeException: disk full)", new ResultFailure(cause).toString());
        assertThrows(NullPointerException.class, () -> new ResultFailure(null));
    }
}
