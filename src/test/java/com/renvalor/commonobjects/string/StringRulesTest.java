/*
 * Pins the behaviour of StringUtilities that data code depends on: quoting SQL literals and
 * joining placeholders, null and empty handling, hex and CRC32 conversion, padding and splitting,
 * trimming URLs and MIME types, and parsing colours with a fallback. Each test calls static
 * helpers with fixed inputs and compares the results with literal values, so the tests share no
 * state. Robolectric supplies android.graphics.Color for the colour test.
 */
package com.renvalor.commonobjects.string;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.zip.CRC32;

import static org.junit.Assert.*;

/** String rules the data layers rest on: SQL quoting, emptiness, hex, checksums, padding. */
@RunWith(RobolectricTestRunner.class)
public class StringRulesTest {

    @Test
    public void sqlLiteralsAndJoinedPlaceholders() {
        // A quote inside the value is doubled and the whole value is wrapped in quotes, so O'Brien
        // becomes 'O''Brien' and can sit inside SQL text.
        assertEquals("'O''Brien'", StringUtilities.quoteSimple("O'Brien"));
        assertEquals("'HTR_TRAVEL'", StringUtilities.quoteSimple("HTR_TRAVEL"));
        // Three "?" joined with commas give the placeholder list for a three-value IN clause.
        assertEquals("?,?,?", StringUtilities.join(",", java.util.Collections.nCopies(3, "?")));
        assertEquals("a/b/c", StringUtilities.join("/", Arrays.asList("a", "b", "c")));
        // An empty array joins to the empty string, with no separator.
        assertEquals("", StringUtilities.join(",", new String[0]));
    }

    @Test
    public void emptinessAndEquality() {
        // null and "" both count as empty, but a single space does not, so isEmpty does not trim.
        assertTrue(StringUtilities.isEmpty((String) null));
        assertTrue(StringUtilities.isEmpty(""));
        assertFalse(StringUtilities.isEmpty(" "));
        // Equal treats null and "" as the same value and is case-sensitive. equalsOrNulls keeps
        // null apart from "" and matches only null with null.
        assertTrue(StringUtilities.Equal(null, ""));
        assertFalse(StringUtilities.Equal("A", "a"));
        assertFalse(StringUtilities.equalsOrNulls(null, ""));
        assertTrue(StringUtilities.equalsOrNulls(null, null));
        assertEquals("", StringUtilities.emptyOrTrim(null));
        assertNull(StringUtilities.nullOrTrim(null));
        // Only trailing blanks, spaces and tabs alike, are removed. The leading ones stay.
        assertEquals("  x", StringUtilities.trimEnd("  x \t"));
    }

    @Test
    public void hexAndChecksums() {
        // Values above 0x7F need a byte cast. 0xA2 and 0xFF check that negative bytes still print
        // as two unsigned hex digits.
        byte[] uid = {0x04, (byte) 0xA2, 0x3F, (byte) 0xFF};
        assertEquals("04A23FFF", StringUtilities.byteArrayToHexString(uid));
        // The output is upper case, but parsing accepts lower case and gives back the same four
        // bytes.
        assertArrayEquals(uid, StringUtilities.hexStringToByteArray("04a23fff"));
        CRC32 crc = new CRC32();
        // The expected value comes from java.util.zip.CRC32 over the string's default-charset
        // bytes, so crc32Site must match a plain CRC32 of the text.
        crc.update("ABC|123".getBytes());
        assertEquals(crc.getValue(), StringUtilities.crc32Site("ABC|123"));
        assertTrue(StringUtilities.containsOnlyDigits("0123"));
        assertFalse(StringUtilities.containsOnlyDigits("12a"));
        // An empty string is not "only digits".
        assertFalse(StringUtilities.containsOnlyDigits(""));
    }

    @Test
    public void paddingSplittingAndUrls() {
        // "42" is padded on the left with '0' to exactly 20 characters.
        assertEquals("00000000000000000042", StringUtilities.leftPad("42", 20, '0'));
        // Seven characters in chunks of three give 3, 3 and 1. The last chunk keeps the remainder.
        assertArrayEquals(new String[]{"ABC", "DEF", "G"}, StringUtilities.splitToNChar("ABCDEFG", 3));
        assertEquals("servlet/", StringUtilities.AddTrailingDelimiter("servlet"));
        // The slash is added only when it is missing.
        assertEquals("servlet/", StringUtilities.AddTrailingDelimiter("servlet/"));
        // Every trailing slash is removed: both slashes of "//" go.
        assertEquals("/a/b", StringUtilities.RemoveTrailingDelimiter("/a/b//"));
        // Both the query and the fragment are cut off.
        assertEquals("http://h/img.png", StringUtilities.stripQueryFromUrl("http://h/img.png?x=1#top"));
        assertEquals("text/plain", StringUtilities.stripParametersFromMimeType("text/plain; charset=utf-8"));
        // With true, the all-caps input comes back with only the first letter of each word upper
        // case.
        assertEquals("Mario Rossi", StringUtilities.capitalizeAllFirstLetters("MARIO ROSSI", true));
        // The code is put in parentheses before the message. An empty code leaves only the
        // message.
        assertEquals("(E12) failed", StringUtilities.formatError("E12", "failed"));
        assertEquals("failed", StringUtilities.formatError("", "failed"));
    }

    @Test
    public void coloursFallBackToTheDefault() {
        assertEquals(Color.rgb(0x12, 0x34, 0x56), StringUtilities.getColorFromString("#123456", Color.BLACK));
        // Six hex digits give the same colour with or without the leading '#'.
        assertEquals(Color.rgb(0x12, 0x34, 0x56), StringUtilities.getColorFromString("123456", Color.BLACK));
        // Empty or unparsable text returns the given default instead of throwing.
        assertEquals(Color.BLACK, StringUtilities.getColorFromString("", Color.BLACK));
        assertEquals(Color.BLACK, StringUtilities.getColorFromString("not a colour", Color.BLACK));
    }
}
