/*
 * Checks JSONObjectExt's typed getters and putters for portal formats, plus JSONUtilities list
 * conversion and GeoPoint text. Where a case writes values, it serialises with toString and parses
 * the text again, so both directions go through the string form. Cases cover flag parsing, end
 * trimming and HTML-entity decoding, dates and a zero date, rounded floats, colours, Base64 and
 * hex values, and ISO 6709 positions.
 */
package com.renvalor.commonobjects.json;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.geopoint.GeoPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.*;

/** Reading and writing portal JSON: flags, text, dates, numbers, colours, bytes and positions. */
@RunWith(RobolectricTestRunner.class)
public class JsonRulesTest {

    private static JSONObjectExt json(String s) throws JSONException {
        return new JSONObjectExt(s);
    }

    @Test
    public void portalFlagsReadAsBooleans() throws JSONException {
        // getBoolean accepts numeric, letter and word forms in either case; an empty string reads
        // as false.
        for (String t : Arrays.asList("1", "1.0", "Y", "s", "true", "T"))
            assertTrue(t, json("{\"f\":\"" + t + "\"}").getBoolean("f"));
        for (String f : Arrays.asList("0", "0.0", "n", "false", "F", ""))
            assertFalse(f, json("{\"f\":\"" + f + "\"}").getBoolean("f"));
        try {
            // 1.0 reads as a flag but 1.00 throws JSONException, so numeric flags are not read by
            // value.
            json("{\"f\":\"1.00\"}").getBoolean("f");
            fail("1.00 read as a flag");
        } catch (JSONException expected) {
        }
        // optBoolean returns its default for text it cannot read instead of throwing.
        assertTrue(json("{\"f\":\"maybe\"}").optBoolean("f", true));
        JSONObjectExt out = new JSONObjectExt();
        out.putHRboolean("f", true);
        // putHRboolean stores true as the integer 1, which getBoolean reads back as true.
        assertEquals(1, out.getInt("f"));
        assertTrue(out.getBoolean("f"));
    }

    @Test
    public void textIsTrimmedAtTheEndAndUnescaped() throws JSONException {
        JSONObjectExt o = json("{\"a\":\"  Caff&egrave; &amp; t&#39;&egrave;  \",\"n\":null,\"u\":\" null \"}");
        // Trailing spaces are trimmed but leading ones kept, and named and numeric HTML entities
        // are decoded.
        assertEquals("  Caffè & t'è", o.getString("a"));
        try {
            // A JSON null throws from getString, while optString returns the fallback for null and
            // for a missing key alike.
            o.getString("n");
            fail("null read as text");
        } catch (JSONException expected) {
        }
        assertEquals("x", o.optString("n", "x"));
        assertEquals("x", o.optString("missing", "x"));
        // The text null, even with spaces around it, comes back empty.
        assertEquals("", o.getStringNullFiltered("u"));
        assertEquals(7, json("{\"i\":\"7\"}").getIntStr("i", -1));
        // getIntStr parses numeric text and returns its default for empty text.
        assertEquals(-1, json("{\"i\":\"\"}").getIntStr("i", -1));
    }

    @Test
    public void datesAndTimesRoundTrip() throws JSONException {
        JSONObjectExt o = new JSONObjectExt();
        o.putHRDate("d", new HRDate(2024, 2, 29));
        o.putHRDate("z", HRDate.zero());
        o.putHRDateTime("dt", new HRDateTime(2024, 2, 29, 17, 45, 10));
        o.putHRTime("t", new HRTime(8, 5, 0));
        JSONObjectExt back = json(o.toString());
        assertEquals(new HRDate(2024, 2, 29), back.getHRDate("d"));
        // A zero date is written as ZERO_DATE_VALUE and read back as zero; an empty string also
        // reads as a zero date.
        assertEquals(JSONObjectExt.ZERO_DATE_VALUE, back.getString("z"));
        assertTrue(back.getHRDate("z").isZero());
        assertEquals(new HRDateTime(2024, 2, 29, 17, 45, 10), back.getHRDateTime("dt"));
        assertEquals(new HRTime(8, 5, 0), back.getHRTime("t"));
        // A space-separated date and time text is read too.
        assertEquals(new HRDateTime(2024, 2, 29, 17, 45, 0), json("{\"dt\":\"2024-02-29 17:45:00\"}").getHRDateTime("dt"));
        assertTrue(json("{\"d\":\"\"}").getHRDate("d").isZero());
        // getHRDate_yyyymmdd reads the compact form with no separators.
        assertEquals(new HRDate(2024, 1, 31), json("{\"d\":\"20240131\"}").getHRDate_yyyymmdd("d"));
    }

    @Test
    public void numbersColoursAndBytes() throws JSONException {
        JSONObjectExt o = new JSONObjectExt();
        // putFloat keeps the given two decimals, rounding 2.675 to 2.68, which getDouble and
        // getFloat both read back.
        o.putFloat("p", 2.675f, 2);
        assertEquals(2.68, o.getDouble("p"), 0);
        assertEquals(2.68f, o.getFloat("p"), 0);
        // getColorHex returns #-prefixed text as written, mixed case included; Transparent gives
        // empty text and text without # throws.
        assertEquals("#1a2B3c", json("{\"c\":\"#1a2B3c\"}").getColorHex("c"));
        assertEquals("", json("{\"c\":\"Transparent\"}").getColorHex("c"));
        try {
            json("{\"c\":\"fff\"}").getColorHex("c");
            fail("colour without # accepted");
        } catch (JSONException expected) {
        }
        byte[] bytes = {0, 1, (byte) 0xFF, 42};
        o.putBytesBASE64("b", bytes);
        // Bytes round-trip through Base64 text, the 0xFF byte included; an empty string gives an
        // empty array.
        assertArrayEquals(bytes, json(o.toString()).getBytesBASE64("b"));
        assertEquals(0, json("{\"b\":\"\"}").getBytesBASE64("b").length);
        o.putHex("crc", -2L);
        // A negative long such as −2 round-trips through the hex text.
        assertEquals(-2L, json(o.toString()).getHex("crc"));
    }

    @Test
    public void positionsUseIso6709() throws JSONException {
        JSONObjectExt o = new JSONObjectExt();
        o.putGeoPoint("g", new GeoPoint(45.5, -9.125));
        // Latitude is written signed as given, longitude signed with three integer digits,
        // separated by a space.
        assertEquals("+45.5 -009.125", o.getString("g"));
        GeoPoint back = json(o.toString()).getGeoPoint("g");
        assertEquals(45.5, back.getLatitude(), 0);
        assertEquals(-9.125, back.getLongitude(), 0);
        GeoPoint invalid = new GeoPoint(91, 10);
        assertFalse(invalid.isConsistent());
        // A latitude above 90 makes the point inconsistent with empty ISO 6709 text; parsing empty
        // text gives an inconsistent point.
        assertEquals("", invalid.toISO6709());
        assertFalse(GeoPoint.parseISO6709("").isConsistent());
        // Degrees and decimal minutes: 0.5 degree is 30.0 minutes at one decimal, and a positive
        // latitude is N.
        assertEquals("45°30.0'N", new GeoPoint(45.5, 9).getLatitudeString(1));
    }

    @Test
    public void listsConvertBothWays() throws JSONException {
        JSONArray a = JSONUtilities.StringListToJsonArray(Arrays.asList("a", "b"));
        assertEquals(Arrays.asList("a", "b"), JSONUtilities.StringListFromJsonArray(a));
        assertEquals(Arrays.asList(1, 2), JSONUtilities.IntegerListFromJsonArray(JSONUtilities.IntegerListToJsonArray(Arrays.asList(1, 2))));
        // The list holds the value under key k, or the third argument when the key is absent.
        assertEquals(Arrays.asList("x"), JSONUtilities.StringListFromJsonGeneric(new JSONObject("{\"k\":\"x\"}"), "k", "f"));
        assertEquals(Arrays.asList("f"), JSONUtilities.StringListFromJsonGeneric(new JSONObject("{}"), "k", "f"));
    }
}
