/*
 * Checks Base45.getDecoder() against fixed text and encoding pairs, and requires
 * IllegalArgumentException for malformed input; decoded bytes are read as UTF-8.
 */
package com.renvalor.commonobjects.encoding;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.*;

/** Base45 decodes as RFC 9285 says, and refuses what the RFC calls invalid. */
public class Base45RulesTest {

    @Test
    public void decodesRfcVectors() {
        assertEquals("AB", decode("BB8"));
        assertEquals("Hello!!", decode("%69 VD92EX0"));
        assertEquals("base-45", decode("UJCLQE7W581"));
        assertEquals("ietf!", decode("QED8WEX0"));
        assertEquals(0, Base45.getDecoder().decode("").length);
    }

    @Test
    public void rejectsInvalidInput() {
        // GGW gives 16 + 16 × 45 + 32 × 2025 = 65536, above the two-byte maximum; A leaves a lone
        // character; a and ; are outside the alphabet.
        for (String bad : new String[]{"GGW", "A", "BB8a", "BB8:;"}) {
            try {
                Base45.getDecoder().decode(bad);
                fail("decoded " + bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    private static String decode(String text) {
        return new String(Base45.getDecoder().decode(text), StandardCharsets.UTF_8);
    }
}
