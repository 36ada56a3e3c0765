package com.renvalor.commonobjects.string;

import android.graphics.Color;


import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;

/**
 * Null-safe string helpers shared by every layer: emptiness and equality, joining and splitting,
 * quoting for SQL and messages, padding, hex and number formatting.
 */
public final class StringUtilities {

    /** Path delimiter handled by AddTrailingDelimiter and RemoveTrailingDelimiter. */
    public static final String DELIMITER = "/";

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private StringUtilities() {
    }

    // region emptiness and equality

    /** True for null and for the zero-length string. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True for null and for an object whose string value is empty. */
    public static boolean isEmpty(Object o) {
        // A String argument picks the CharSequence overload; this one serves other objects through
        // toString.
        return o == null || o.toString().isEmpty();
    }

    /** Null-safe equality in which null and "" are the same value. */
    public static boolean Equal(String a, String b) {
        // The comparison is case-sensitive, and a blank " " is not empty, so Equal(" ", null) is
        // false.
        if (isEmpty(a))
            return isEmpty(b);
        return a.equals(b);
    }

    /** Strict equality in which two nulls are equal, but null and "" are not. */
    public static boolean equalsOrNulls(String a, String b) {
        return (a == null) ? b == null : a.equals(b);
    }

    public static boolean containsIgnoreCase(String s, String searched) {
        return StringUtils.containsIgnoreCase(s, searched);
    }

    /** True when the string is not empty and has only the digits 0-9. */
    public static boolean containsOnlyDigits(String s) {
        if (isEmpty(s))
            return false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Only ASCII digits pass, unlike Character.isDigit, so Arabic-Indic or full-width
            // digits fail.
            if (c < '0' || c > '9')
                return false;
        }
        return true;
    }

    /** True when the string is not empty and has only letters and digits. */
    public static boolean isAlphanumeric(String s) {
        // StringUtils.isAlphanumeric is true for "", hence the emptiness check. Letters of any
        // script count.
        return !isEmpty(s) && StringUtils.isAlphanumeric(s);
    }

    // endregion

    // region trimming

    /** The trimmed string, or "" for null. */
    public static String emptyOrTrim(String s) {
        return (s == null) ? "" : s.trim();
    }

    /** The trimmed string, or null for null. */
    public static String nullOrTrim(String s) {
        return (s == null) ? null : s.trim();
    }

    /** Cuts the trailing whitespace only. */
    public static String trimEnd(String s) {
        return StringUtils.stripEnd(s, null);
    }

    /** Removes every leading and trailing character found in stripChars (whitespace when null). */
    public static String strip(String s, String stripChars) {
        return StringUtils.strip(s, stripChars);
    }

    public static String stripStart(String s, String stripChars) {
        return StringUtils.stripStart(s, stripChars);
    }

    public static String stripEnd(String s, String stripChars) {
        return StringUtils.stripEnd(s, stripChars);
    }

    /** "text/plain; charset=utf-8" gives "text/plain". */
    public static String stripParametersFromMimeType(String mimeType) {
        if (mimeType == null)
            return null;
        int pos = mimeType.indexOf(';');
        // The trim comes after the cut, so "text/html ; q=1" gives "text/html".
        return ((pos >= 0) ? mimeType.substring(0, pos) : mimeType).trim();
    }

    /** The URL without its query string and fragment. */
    public static String stripQueryFromUrl(String url) {
        if (url == null)
            return null;
        int pos = url.indexOf('?');
        // The query is cut first. A "?" after "#" then falls with the fragment, so "page#x?y"
        // gives "page".
        if (pos >= 0)
            url = url.substring(0, pos);
        pos = url.indexOf('#');
        return (pos >= 0) ? url.substring(0, pos) : url;
    }

    /** Appends the "/" delimiter unless the string already ends with it. */
    public static String AddTrailingDelimiter(String s) {
        if (s == null)
            return DELIMITER;
        return s.endsWith(DELIMITER) ? s : s + DELIMITER;
    }

    /** Removes the trailing "/" delimiters. */
    public static String RemoveTrailingDelimiter(String s) {
        if (s == null)
            return null;
        // Every trailing delimiter goes: "a//" gives "a", and "/" gives "".
        while (s.endsWith(DELIMITER))
            s = s.substring(0, s.length() - DELIMITER.length());
        return s;
    }

    // endregion

    // region joining and splitting

    /** Joins the items' string values with the separator; a null item gives "null". */
    public static String join(String separator, Iterable<?> items) {
        StringBuilder sb = new StringBuilder();
        // An empty Iterable gives "". The separator is only written between two items.
        Iterator<?> it = items.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext())
                sb.append(separator);
        }
        return sb.toString();
    }

    public static String join(String separator, Object... items) {
        return join(separator, Arrays.asList(items));
    }

    /**
     * Joins the searchable parts of an item into one filter text: null parts count as empty, and
     * parts are separated by a space so a constraint matches any of them.
     */
    public static String join4filter(List<String> parts) {
        List<String> list = new ArrayList<>();
        // Replacing nulls keeps the text "null" out of what a filter would match.
        for (String part : parts)
            list.add(part == null ? "" : part);
        return join(" ", list);
    }

    /**
     * Splits around any of the separator characters; adjacent separators count as one and no
     * empty token is returned.
     */
    public static String[] split(String s, String separatorChars) {
        String[] result = StringUtils.split(s, separatorChars);
        // StringUtils.split gives null for a null string. Callers always get an array, which is
        // empty for null or "".
        return (result == null) ? new String[0] : result;
    }

    /** Cuts the string into pieces of n characters; the last one may be shorter. */
    public static String[] splitToNChar(String s, int n) {
        List<String> parts = new ArrayList<>();
        // n must be positive, since zero never advances i. "abcde" with 3 gives "abc", "de"; ""
        // gives no piece.
        for (int i = 0; i < s.length(); i += n)
            parts.add(s.substring(i, Math.min(s.length(), i + n)));
        return parts.toArray(new String[0]);
    }

    // endregion

    // region quoting, padding, case

    /** SQL literal: the value between single quotes, inner quotes doubled. */
    public static String quoteSimple(String s) {
        // null gives the empty literal '', and "O'Hara" gives 'O''Hara'.
        return "'" + ((s == null) ? "" : s.replace("'", "''")) + "'";
    }

    /** The value between double quotes, for messages and logs. */
    public static String quoteDouble(String s) {
        return "\"" + s + "\"";
    }

    public static String left(String s, int len) {
        return StringUtils.left(s, len);
    }

    public static String leftPad(String s, int size, char padChar) {
        return StringUtils.leftPad(s, size, padChar);
    }

    public static String rightPad(String s, int size, char padChar) {
        return StringUtils.rightPad(s, size, padChar);
    }

    public static String repeat(String s, int count) {
        return StringUtils.repeat(s, count);
    }

    public static String repeat(char c, int count) {
        return StringUtils.repeat(c, count);
    }

    /** Upper-cases the first character, leaving the rest as it is. */
    public static String capitalize(String s) {
        return StringUtils.capitalize(s);
    }

    /**
     * Upper-cases the first letter of every word (words are separated by whitespace); with
     * lowerOthers the other letters are lower-cased first, so "MARIO ROSSI" gives "Mario Rossi".
     */
    public static String capitalizeAllFirstLetters(String s, boolean lowerOthers) {
        if (isEmpty(s))
            return s;
        // toLowerCase uses the default locale. Only whitespace starts a word, so "anna-maria
        // d'ANGELO" with lowerOthers gives "Anna-maria D'angelo".
        char[] chars = (lowerOthers ? s.toLowerCase() : s).toCharArray();
        boolean wordStart = true;
        for (int i = 0; i < chars.length; i++) {
            if (Character.isWhitespace(chars[i])) {
                wordStart = true;
            } else if (wordStart) {
                // Title case differs from upper case for digraph letters: "ǆ" becomes "ǅ".
                chars[i] = Character.toTitleCase(chars[i]);
                wordStart = false;
            }
        }
        return new String(chars);
    }

    // endregion

    // region errors, html and markdown

    /** "(code) message", or the message alone when there is no code. */
    public static String formatError(String code, String message) {
        if (isEmpty(code))
            return emptyOrTrim(message);
        // Code and message are both trimmed, and a null message counts as "", so (" 42 ", null)
        // gives "(42) ".
        return "(" + code.trim() + ") " + emptyOrTrim(message);
    }

    public static String formatError(int code, String message) {
        return formatError(String.valueOf(code), message);
    }

    /** "(level code) message"; the level is left out when empty. */
    public static String formatError(String level, int code, String message) {
        // ("WARN", 7, "x") gives "(WARN 7) x". An int code is never empty, so the prefix always
        // shows.
        String prefix = isEmpty(level) ? String.valueOf(code) : level.trim() + " " + code;
        return formatError(prefix, message);
    }

    /** Replaces the HTML 3.2 entities (&amp;amp; &amp;egrave; &amp;#39; ...) by their characters. */
    public static String unescapeHtml3(String s) {
        return StringEscapeUtils.unescapeHtml3(s);
    }

    /**
     * Prepares portal notes for the markdown renderer: line endings become "\n" and each line
     * break is kept as a markdown hard break.
     */
    public static String sanitizeRenvalorMarkdown(String s) {
        if (s == null)
            return "";
        // "\r\n" must be replaced before a lone "\r", or each Windows line end would become two
        // breaks.
        String text = s.replace("\r\n", "\n").replace('\r', '\n');
        // Any spaces or tabs before a break become exactly two spaces, the markdown hard break:
        // "a\t\nb" gives "a  \nb".
        return text.replaceAll("[ \\t]*\n", "  \n");
    }

    // endregion

    // region numbers, colors, hex, checksums

    /** The value with exactly the given decimals, grouped, in the default locale. */
    public static String FormatDecimalValue(double value, int decimals) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setGroupingUsed(true);
        // Equal minimum and maximum fix the decimals. 1234.5 with 2 gives "1,234.50" in an English
        // locale and "1.234,50" in Italian. Extra digits are rounded half-even.
        nf.setMinimumFractionDigits(decimals);
        nf.setMaximumFractionDigits(decimals);
        return nf.format(value);
    }

    public static String FormatDecimalValue(BigDecimal value, int decimals) {
        // The value goes through double, so digits beyond about 16 significant ones are lost. A
        // null value throws.
        return FormatDecimalValue(value.doubleValue(), decimals);
    }

    /** The value in the default locale, with only the decimals it needs. */
    public static String FormatLocaleValue(double value) {
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.getDefault());
        // 340 is as many fraction digits as DecimalFormat shows for a double, so no decimal is cut
        // and only the needed ones appear: 2.0 gives "2", 0.25 gives "0.25".
        df.setMaximumFractionDigits(340);
        return df.format(value);
    }

    /**
     * Parses "#RRGGBB", "#AARRGGBB" (with or without "#") or a colour name; the default colour for
     * empty or unparsable text.
     */
    public static int getColorFromString(String color, int defaultColor) {
        // Whitespace-only text counts as empty.
        if (isEmpty(color) || isEmpty(color.trim()))
            return defaultColor;
        String c = color.trim();
        try {
            return Color.parseColor(c);
        } catch (IllegalArgumentException e) {
            try {
                // Bare hex such as "FF0000" fails the first parse and succeeds with "#" added.
                // Names like "red" succeed on the first try.
                return Color.parseColor("#" + c);
            } catch (IllegalArgumentException e2) {
                return defaultColor;
            }
        }
    }

    /** Upper-case hex, two digits a byte. */
    public static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null)
            return null;
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops the sign bits the shift brings in: (byte) 0xAB >> 4 is -6, which
            // masks to 0xA.
            chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0F];
            chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    /** Reverse of byteArrayToHexString; either case is accepted. */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        // Each byte needs two digits, so "ABC" is rejected.
        if (len % 2 != 0)
            throw new IllegalArgumentException("odd length hex string");
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            int hi = Character.digit(s.charAt(i), 16);
            int lo = Character.digit(s.charAt(i + 1), 16);
            if (hi < 0 || lo < 0)
                throw new IllegalArgumentException("not a hex string: " + s);
            // Values up to 255 wrap when cast, so "FF" becomes the byte -1.
            data[i / 2] = (byte) ((hi << 4) + lo);
        }
        return data;
    }

    /**
     * CRC32 as the portal computes it: over the characters of the text taken one byte each
     * (ISO-8859-1), not over its UTF-8 bytes; the two agree for plain ASCII text.
     */
    public static long crc32Site(String s) {
        CRC32 crc = new CRC32();
        // Characters above U+00FF cannot be encoded and are hashed as "?" (0x3F). "é" is hashed as
        // the single byte 0xE9.
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        crc.update(bytes, 0, bytes.length);
        return crc.getValue();
    }

    // endregion
}
