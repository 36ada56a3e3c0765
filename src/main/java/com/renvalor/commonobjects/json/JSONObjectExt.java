package com.renvalor.commonobjects.json;

import android.text.TextUtils;
import android.util.Base64;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.string.StringUtilities;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Estensione della classe JSONObject, con aggiunta di campi null-safe
 */

public class JSONObjectExt extends JSONObject {

    /**
     * Accepts only "#" followed by exactly 6 or exactly 3 hex digits, in either case. Example:
     * "#1a2B3c" and "#fff" match, while "fff" and "#ffff" do not.
     */
    private static final String HEX_COLOR_PATTERN = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$";

    public JSONObjectExt() {
        super();
    }

    public JSONObjectExt(String source) throws JSONException {
        super(source);
    }

    /**
     * Restituisce istanza di JSONObjectExt come copia dell'oggetto JSON passato in input
     * @param src oggetto sorgente da copiare
     * @return nuovo oggetto JSONObjetExt creato come copia
     * @throws JSONException se json non correttamente formato
     */
    public static JSONObjectExt getCopy(JSONObject src) throws JSONException {
        // Copies at the top level only. Nested JSONObject or JSONArray values are put by
        // reference, so the copy shares them with src.
        JSONObjectExt ret = new JSONObjectExt();
        for (Iterator<String> iter = src.keys(); iter.hasNext();) {
            String ky = iter.next();
            ret.put(ky, src.opt(ky));
        }
        return ret;
    }

    /**
     * Valore predefinito di data nulla, nel suo formato yyyy-MM-dd
     */
    public static final String ZERO_DATE_VALUE = "0000-01-01";
    /**
     * Valore predefinito di data-ora nulla, nel suo formato ISO 8601
     */
    public static final String ZERO_DATETIME_VALUE = ZERO_DATE_VALUE + "T00:00:00";

    @Override
    public String getString(String name) throws JSONException {
        // Explicit JSON null is rejected here, because the base class would otherwise return the
        // text "null". Every typed getter in this class reads through this method, so they all
        // inherit the rejection.
        if (isNull(name))
            throw new JSONException("null string value");
        String s = super.getString(name);
        // Trailing whitespace is cut before HTML entities are unescaped. Any whitespace produced
        // by the unescaping therefore stays in the result.
        s = StringUtilities.trimEnd(s);
        return StringUtilities.unescapeHtml3(s);
    }

    @Override
    public String optString(String name, String fallback) {
        // Every failure falls back, including a missing key, a null value and any runtime error
        // while unescaping.
        try {
            return getString(name);
        } catch (Exception ignored) {}
        return fallback;
    }

    /**
     * Restituisce il valore del campo value filtrato dai null, ovvero stringa vuota se null o "NULL"
     * @param name nome del valore da filtrare
     * @return valore filtrato (stringa vuota se null o "NULL")
     * @throws JSONException se nome campo non formattato correttamente
     */
    public String getStringNullFiltered(String name) throws JSONException {
        // The "NULL" test reads the raw value, trimmed and case-insensitive, so " null " also
        // yields "". Only values that pass the test go through the trimming and unescaping
        // getString.
        return (isNull(name) || (super.getString(name).trim().equalsIgnoreCase("NULL")) ? "" : getString(name));
    }

    /**
     * Analogo a getInt, ma permette anche di gestire campi integer memorizzati come stringa json
     */
    public static int getIntStr(JSONObjectExt json, String name, int nullDefaultValue) throws JSONException {
        // An empty string, or one that is all trailing whitespace, gives the default. A missing
        // key or a JSON null throws instead of giving the default.
        if (json.getString(name).length() > 0) {
            return json.getInt(name);
        }
        return nullDefaultValue;
    }

    /**
     * Analogo a getInt, ma permette anche di gestire campi integer memorizzati come stringa json
     */
    public int getIntStr(String name, int nullDefaultValue) throws JSONException {
        return getIntStr(this, name, nullDefaultValue);
    }

    /**
     * Restituisce il valore di tipo boolean associato al nome del campo nel JSONObjectExt
     * Legge il campo come stringa, e fa il controllo per valori tipicamente a volte ritornati
     * dalla base dati, anziche' i classici true o false
     * @return valore corrispondente al boolean
     * @throws JSONException se nome campo non formattato correttamente
     */
    public static boolean getBoolean(JSONObjectExt json, String name) throws JSONException {
        String str = json.getString(name);
        // Matching is case-insensitive against fixed tokens. "1.0" is accepted but "1.00" is not,
        // and any unlisted value throws.
        if (str.equalsIgnoreCase("1") || str.equalsIgnoreCase("1.0") || str.equalsIgnoreCase("Y")
                || str.equalsIgnoreCase("S") || str.equalsIgnoreCase("true")
                || str.equalsIgnoreCase("T")) {
            return true;
        } else if (str.equalsIgnoreCase("0") || str.equalsIgnoreCase("0.0") || str.equalsIgnoreCase("N")
                || str.equalsIgnoreCase("false") || str.equalsIgnoreCase("F") || str.isEmpty()) {
            return false;
        }
        throw new JSONException("value " + StringUtilities.quoteDouble(str) + " cannot be converted to boolean");
    }

    @Override
    public boolean getBoolean(String name) throws JSONException {
        return getBoolean(this, name);
    }

    /**
     * Restituisce il boolean associato a name da json se presente questo sara' formattato
     * correttamente, altrimenti il valore di default.
     * @param json json in cui va cercato il campo
     * @param name nome del campo il cui valore boolean va restituito
     * @param fallback valore da restituire per default
     * @return il valore del campo se presente, altrimenti default value
     */
    public static boolean optBoolean(JSONObjectExt json, String name, boolean fallback) {
        try {
            // The fallback is returned only when getBoolean throws JSONException. That covers a
            // missing key, a null value and any unrecognised token.
            fallback = getBoolean(json, name);
        } catch (JSONException ignored) {}
        return fallback;
    }

    @Override
    public boolean optBoolean(String name, boolean fallback) {
        return optBoolean(this, name, fallback);
    }

    /**
     * Versione null-safe di put per valori boolean Mapper
     */
    public void putHRboolean(String name, boolean value) throws JSONException {
        // The flag is stored as 1 or 0 rather than a JSON boolean. getBoolean reads both forms
        // back.
        put(name, value ? 1 : 0);
    }

    public float getFloat(String name) throws JSONException {
        double value = getDouble(name);
        // BigDecimal.valueOf goes through the double's shortest decimal string before narrowing to
        // float.
        return BigDecimal.valueOf(value).floatValue();
    }

    public void putFloat(String key, float value, int decimals) throws JSONException {
        // Starting from Float.toString avoids the binary expansion of the float. For example,
        // 2.675f becomes "2.675", which rounds to 2.68 at scale 2 instead of 2.67.
        BigDecimal bd = new BigDecimal(Float.toString(value));
        bd = bd.setScale(decimals, BigDecimal.ROUND_HALF_UP);
        put(key, bd.doubleValue());
    }

    /**
     * Versione null-safe di getUUID per UUID
     */
    public static UUID getUUID(JSONObjectExt json, String name) throws JSONException, IllegalArgumentException {
        return UUID.fromString(json.getString(name));
    }

    /**
     * Versione null-safe di getUUID per UUID
     */
    public UUID getUUID(String name) throws JSONException, IllegalArgumentException {
        return getUUID(this, name);
    }

    /**
     * Versione null-safe di optUUID per UUID
     */
    public static UUID optUUID(JSONObjectExt json, String name, UUID fallback)
            throws IllegalArgumentException {
        try {
            // Only JSONException falls back to the default. A malformed UUID string still throws
            // IllegalArgumentException to the caller.
            fallback = getUUID(json, name);
        } catch (JSONException ignored) {}
        return fallback;
    }

    /**
     * Versione null-safe di optUUID per UUID
     */
    public UUID optUUID(String name, UUID fallback) throws IllegalArgumentException {
        return optUUID(this, name, fallback);
    }

    /**
     * Versione null-safe di getHex per Long
     */
    public static long getHex(JSONObjectExt json, String name) throws JSONException,
            NumberFormatException {
        // The value is parsed as base 16 and read as 64-bit two's complement, so putHex output
        // for a negative long reads back. A value wider than 64 bits throws NumberFormatException.
        BigInteger big = new BigInteger(json.getString(name), 16);
        if (big.bitLength() > 64)
            throw new NumberFormatException("value out of range for long");
        return big.longValue();
    }

    /**
     * Versione null-safe di getHex per Long
     */
    public long getHex(String name) throws JSONException, NumberFormatException {
        return getHex(this, name);
    }

    public long optHex(String name) {
        return optHex(name, 0L);
    }

    public long optHex(String name, long fallback) throws NumberFormatException {
        return optHex(this, name, fallback);
    }

    /**
     * Versione opt per getHex di Long
     */
    public static long optHex(JSONObjectExt json, String name, long fallback)
            throws NumberFormatException {
        try {
            // Missing or null values fall back, but non-hex text still throws
            // NumberFormatException.
            fallback = getHex(json, name);
        } catch (JSONException ignored) {}
        return fallback;
    }

    /**
     * Versione null-safe di put per Long
     */
    public void putHex(String name, long hex) throws JSONException {
        // Negative values are written as two's-complement hex. For example, -1 becomes
        // "ffffffffffffffff".
        put(name, Long.toHexString(hex));
    }

    /**
     * Versione null-safe di getColorHex per Colori in formato hex
     * @return String the hex color
     */
    public static String getColorHex(JSONObjectExt json, String name) throws JSONException {
        String hex = json.getString(name);
        // Any value containing "transp", in any case, is treated as transparent, as is the empty
        // string. Both return "", and nothing else is validated.
        if (!TextUtils.isEmpty(hex) && !hex.toLowerCase().contains("transp")) { // color hex or transparente
            Pattern p = Pattern.compile(HEX_COLOR_PATTERN);
            Matcher m = p.matcher(hex);
            if (!m.matches()) {
                throw new JSONException("value \"" + hex + "\" cannot be converted to hexadecimal color");
            }
        } else {
            hex = ""; // transparent
        }
        return hex;
    }

    /**
     * Versione null-safe di getColorHex per Colori in formato hex
     * @return String the hex color
     */
    public String getColorHex(String name) throws JSONException {
        return getColorHex(this, name);
    }


    public static byte[] getBytesBASE64(JSONObjectExt json, String name) throws JSONException {
        String strval = json.getString(name);
        // An empty value decodes to a zero-length array rather than throwing.
        if (StringUtilities.isEmpty(strval)) {
            return new byte[0];
        } else {
            byte[] src = strval.getBytes(Charset.forName("UTF-8"));
            int flags = Base64.DEFAULT;
            // Base64.DEFAULT tolerates line breaks in the input. Malformed padding makes decode
            // throw IllegalArgumentException.
            return Base64.decode(src, flags);
        }
    }

    public byte[] getBytesBASE64(String name) throws JSONException {
        return getBytesBASE64(this, name);
    }

    public void putBytesBASE64(String name, byte[] arr) throws JSONException {
        // NO_WRAP keeps the encoded text on a single line with no embedded newlines.
        String strval = Base64.encodeToString(arr, Base64.NO_WRAP);
        put(name, strval);
    }

    /**
     * Versione null-safe di getHRDate per HRDate
     */
    public static HRDate getHRDate(JSONObjectExt json, String name) throws JSONException {
        // The default is the zero date, so empty values and unusable parses never yield null.
        HRDate date = HRDate.zero();    // avoid null-pointers
        String value = json.getString(name);
        if (!StringUtilities.isEmpty(value)) {
            HRDate tempDate = HRDate.parseISO8601(value);
            // A parsed year of 1000 or less is discarded and the zero date is kept. For example,
            // "0000-01-01" written by putHRDate reads back as zero.
            if (tempDate.getYear() > 1000)     // avoid error value
                date = tempDate;

        }
        return date;
    }

    /**
     * Versione null-safe di getHRDate per HRDate
     */
    public HRDate getHRDate(String name) throws JSONException {
        return getHRDate(this, name);
    }

    /**
     * Versione null-safe di put per HRDate
     */
    public void putHRDate(String name, IHRDate value) throws JSONException {
        // 0000-01-01 e' il valore usato per la data zero
        if (value.isZero())
            put(name, ZERO_DATE_VALUE);
        else
            put(name, value.toISO8601());
    }

    /**
     * Contrariamente al getHRDate, non cerca di parsare il formato ISO8601, le date in formato yyyymmdd
     * non sono valide in tale formato, e vengono quindi parsate come JODA DateTime.BasicDate
     *
     * @param name nome del campo in cui leggere la data
     * @return la data letta dal campo
     */
    @Deprecated
    public static HRDate getHRDate_yyyymmdd(JSONObjectExt json, String name) throws JSONException {
        String value = json.getString(name);
        if (StringUtilities.isEmpty(value)) {
            return HRDate.zero();
        } else {
            // basicDate expects a compact value such as "20240131", not one with hyphens.
            return HRDate.parseFormat(value, ISODateTimeFormat.basicDate());
        }
    }

    /**
     * Contrariamente al getHRDate, non cerca di parsare il formato ISO8601, le date in formato yyyymmdd
     * non sono valide in tale formato, e vengono quindi parsate come JODA DateTime.BasicDate
     *
     * @param name nome del campo in cui leggere la data
     * @return la data letta dal campo
     */
    @Deprecated
    public HRDate getHRDate_yyyymmdd(String name) throws JSONException {
        return getHRDate_yyyymmdd(this, name);
    }

    /**
     * Versione null-safe di getHRDateTime per HRDateTime
     */
    public static HRDateTime getHRDateTime(JSONObjectExt json, String name) throws JSONException {
        HRDateTime dateTime = HRDateTime.zero();    // avoid null-pointers
        String strVal = json.getString(name);

        // Patch per data-ora con spazio al posto di 'T' come separatore (non ISO8601 valido)
        if (strVal.lastIndexOf('-') < 10 && strVal.indexOf(':') > 10 && strVal.charAt(10) == ' ') {
            StringBuilder sb = new StringBuilder(strVal);
            sb.setCharAt(10, 'T');
            strVal = sb.toString();
        }

        if (!StringUtilities.isEmpty(strVal)) {
            HRDateTime tempDT = HRDateTime.parseISO8601(strVal);
            // A parsed year of 1000 or less is discarded, exactly as in getHRDate.
            if (tempDT.getYear() > 1000)     // avoid error value
                dateTime = tempDT;

        }
        return dateTime;
    }

    /**
     * Versione null-safe di getHRDateTime per HRDateTime
     */
    public HRDateTime getHRDateTime(String name) throws JSONException {
        return getHRDateTime(this, name);
    }

    /**
     * Versione null-safe di put per HRDateTime
     */
    public void putHRDateTime(String name, IHRDateTime hrDateTime) throws JSONException {
        this.put(name, hrDateTime.toISO8601());
    }

    /**
     * Versione null-safe di getHRTime per HRTime
     */
    public static HRTime getHRTime(JSONObjectExt json, String name) throws JSONException {
        return HRTime.parseISO8601(json.getString(name));
    }

    /**
     * Versione null-safe di getHRTime per HRTime
     */
    public HRTime getHRTime(String name) throws JSONException {
        return getHRTime(this, name);
    }

    /**
     * Versione null-safe di put per HRTime
     */
    public void putHRTime(String name, IHRTime hrTime) throws JSONException {
        put(name, hrTime.toISO8601());
    }

    /**
     * Versione null-safe di getGeoPoint per GeoPoint
     */
    public static GeoPoint getGeoPoint(JSONObjectExt json, String name) throws JSONException {
        return GeoPoint.parseISO6709(json.getString(name));
    }

    /**
     * Versione null-safe di getGeoPoint per GeoPoint
     */
    public GeoPoint getGeoPoint(String name) throws JSONException {
        return getGeoPoint(this, name);
    }

    /**
     * Versione null-safe di put per GeoPoint
     */
    public void putGeoPoint(String name, IGeoPoint geoPoint) throws JSONException {
        put(name, geoPoint.toISO6709());
    }

}
