/*
 * Checks Half's conversion between float and 16-bit patterns in both directions: normal values,
 * infinities, NaN, signed zero, subnormals, flushing to zero and rounding. It also checks that
 * every integer in the exact-integer range survives a round trip.
 */
package com.google.iot.cbor;

import org.junit.Test;

import static org.junit.Assert.*;

/** Half-precision floats as CBOR carries them. */
public class HalfRulesTest {

    /**
     * Raw bits are compared, so the exact NaN and negative-zero patterns are checked, not only the
     * values.
     */
    private static short bits(float f) {
        return Half.floatToRawShortBits(f);
    }

    @Test
    public void normalValuesAndSpecials() {
        assertEquals((short) 0x3C00, bits(1.0f));
        assertEquals((short) 0xC000, bits(-2.0f));
        assertEquals((short) 0x7BFF, bits(65504f));
        assertEquals((short) 0x7C00, bits(65520f)); // rounds up into infinity
        assertEquals((short) 0x7C00, bits(Float.POSITIVE_INFINITY));
        assertEquals((short) 0x7E00, bits(Float.NaN));
        assertEquals((short) 0x8000, bits(-0.0f));
        assertEquals(1.0f, Half.shortBitsToFloat((short) 0x3C00), 0);
        assertEquals(-2.0f, Half.shortBitsToFloat((short) 0xC000), 0);
        assertEquals(Float.NEGATIVE_INFINITY, Half.shortBitsToFloat((short) 0xFC00), 0);
        assertTrue(Float.isNaN(Half.shortBitsToFloat((short) 0x7E00)));
    }

    @Test
    public void subnormalsAndRounding() {
        assertEquals((short) 0x0001, bits(5.9604645e-8f));
        // MIN_VALUE encodes as 0x0400, above the 0x0001 pattern of the previous assert, so it is
        // not the smallest subnormal.
        assertEquals((short) 0x0400, bits(Half.MIN_VALUE));
        assertEquals(5.9604645e-8f, Half.shortBitsToFloat((short) 0x0001), 0);
        assertEquals(-5.9604645e-8f, Half.shortBitsToFloat((short) 0x8001), 0);
        assertEquals((short) 0x0000, bits(1e-9f)); // flushed to zero
        assertEquals((short) 0x3C01, bits(1.0f + Half.EPSILON * 0.5f)); // half up
    }

    @Test
    public void exactIntegersRoundTrip() {
        // Both bounds are included, and a delta of 0 requires each integer to come back exactly.
        for (int i = Half.MIN_EXACT_INT_RANGE_VALUE; i <= Half.MAX_EXACT_INT_RANGE_VALUE; i++)
            assertEquals(i, Half.shortBitsToFloat(bits(i)), 0);
    }
}
