/*
 * Holds the result of a receipt text-recognition request as Gson-mapped fields: a request UUID
 * plus lists of date, currency, VAT and amount matches, each list using its own nested class. The
 * *_SERIALIZED_NAME constants act both as Gson field names and as keys when toJson rebuilds the
 * same structure as a JSONObjectExt, and each nested match contributes its own toJson object.
 * toString and toFormattedString both go through toJson and fall back to an empty JSON object if
 * it throws.
 */
package com.renvalor.hrremotedatalib.restservices.receiptstextrecognition;

import com.google.gson.annotations.SerializedName;
import com.renvalor.commonobjects.json.JSONObjectExt;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public class ReceiptsTextRecognitionResponse {

    /**
     * Shared key constants keep the Gson names and the toJson keys identical, so toJson output
     * uses the same field names the response was parsed from.
     */
    public static final String DATEMATCHES_SERIALIZED_NAME = "dateMatches";
    public static final String REQUESTUUID_SERIALIZED_NAME = "requestUuid";
    public static final String VATMATCHES_SERIALIZED_NAME = "vatMatches";
    public static final String CURRENCYMATCHES_SERIALIZED_NAME = "currencyMatches";
    public static final String AMOUNTMATCHES_SERIALIZED_NAME = "amountMatches";

    @SerializedName(DATEMATCHES_SERIALIZED_NAME)
    public List<DateMatch> dateMatches;

    /**
     * Gson fills this from the requestUuid key; the Java field spelling differs from the key.
     */
    @SerializedName(REQUESTUUID_SERIALIZED_NAME)
    public UUID requestUUID;

    @SerializedName(VATMATCHES_SERIALIZED_NAME)
    public List<VatMatch> vatMatches;

    @SerializedName(CURRENCYMATCHES_SERIALIZED_NAME)
    public List<CurrencyMatch> currencyMatches;

    @SerializedName(AMOUNTMATCHES_SERIALIZED_NAME)
    public List<AmountMatch> amountMatches;

    /**
     * Builds the object in a fixed order: UUID, then dates, currencies, VAT and amounts. Every
     * list is iterated directly, so a list Gson left null because its key was absent throws
     * NullPointerException here instead of producing an empty array.
     */
    public JSONObjectExt toJson() throws JSONException {
        JSONObjectExt json = new JSONObjectExt();
        json.put(REQUESTUUID_SERIALIZED_NAME, requestUUID);

        // Each match list becomes a JSONArray of the matches' own toJson objects in list order; an
        // empty list yields an empty array.
        JSONArray arrayDates = new JSONArray();
        for (DateMatch match : dateMatches) {
            arrayDates.put(match.toJson());
        }
        json.put(DATEMATCHES_SERIALIZED_NAME, arrayDates);

        JSONArray arrayCurrencyMatches = new JSONArray();
        for (CurrencyMatch match : currencyMatches) {
            arrayCurrencyMatches.put(match.toJson());
        }
        json.put(CURRENCYMATCHES_SERIALIZED_NAME, arrayCurrencyMatches);

        JSONArray arrayVatMatches = new JSONArray();
        for (VatMatch match : vatMatches) {
            arrayVatMatches.put(match.toJson());
        }
        json.put(VATMATCHES_SERIALIZED_NAME, arrayVatMatches);

        JSONArray arrayAmountMatches = new JSONArray();
        for (AmountMatch match : amountMatches) {
            arrayAmountMatches.put(match.toJson());
        }
        json.put(AMOUNTMATCHES_SERIALIZED_NAME, arrayAmountMatches);

        return json;
    }

    /**
     * One recognized date: the date text, the format used to parse it and the source text it came
     * from.
     */
    public static class DateMatch {
        public static final String DATE_SERIALIZED_NAME = "date";
        public static final String TXTPARSINGFORMAT_SERIALIZED_NAME = "txtParsingFormat";
        public static final String ORIGINALTXT_SERIALIZED_NAME = "originalTxt";
        @SerializedName(DATE_SERIALIZED_NAME)
        public String dateString;

        @SerializedName(TXTPARSINGFORMAT_SERIALIZED_NAME)
        public String textParsingFormat;

        @SerializedName(ORIGINALTXT_SERIALIZED_NAME)
        public String originalText;

        public JSONObjectExt toJson() throws JSONException {
            JSONObjectExt json = new JSONObjectExt();
            json.put(DATE_SERIALIZED_NAME, dateString);
            json.put(ORIGINALTXT_SERIALIZED_NAME, originalText);
            json.put(TXTPARSINGFORMAT_SERIALIZED_NAME, textParsingFormat);

            return json;
        }
    }
    /**
     * One currency candidate with name, code, symbol and locale strings; name, code and symbol
     * each have a companion boolean flag stored under a ...Mach key.
     */
    public static class CurrencyMatch {
        public static final String NAME_SERIALIZED_NAME = "name";
        /**
         * Gson fills the flags only from keys spelled exactly like this, so changing a constant
         * changes which incoming key sets the field.
         */
        public static final String NAMEMACH_SERIALIZED_NAME = "nameMach";
        public static final String CODE_SERIALIZED_NAME = "code";
        public static final String CODEMACH_SERIALIZED_NAME = "codeMach";
        public static final String SYMBOL_SERIALIZED_NAME = "symbol";
        public static final String SYMBOLMACH_SERIALIZED_NAME = "symbolMach";
        public static final String LOCALE_SERIALIZED_NAME = "locale";
        @SerializedName(NAME_SERIALIZED_NAME)
        public String name;

        @SerializedName(NAMEMACH_SERIALIZED_NAME)
        public boolean nameMatch;

        @SerializedName(CODE_SERIALIZED_NAME)
        public String code;

        @SerializedName(CODEMACH_SERIALIZED_NAME)
        public boolean codeMatch;

        @SerializedName(SYMBOL_SERIALIZED_NAME)
        public String symbol;

        @SerializedName(SYMBOLMACH_SERIALIZED_NAME)
        public boolean symbolMatch;

        @SerializedName(LOCALE_SERIALIZED_NAME)
        public String locale;

        /**
         * Writes all seven fields, with the flags as JSON booleans.
         */
        public JSONObjectExt toJson() throws JSONException {
            JSONObjectExt json = new JSONObjectExt();
            json.put(NAME_SERIALIZED_NAME, name);
            json.put(NAMEMACH_SERIALIZED_NAME, nameMatch);
            json.put(CODE_SERIALIZED_NAME, code);
            json.put(CODEMACH_SERIALIZED_NAME, codeMatch);
            json.put(SYMBOL_SERIALIZED_NAME, symbol);
            json.put(SYMBOLMACH_SERIALIZED_NAME, symbolMatch);
            json.put(LOCALE_SERIALIZED_NAME, locale);

            return json;
        }
    }
    /**
     * One VAT candidate: code text, the matched text and its whole row, a key string, a validity
     * flag and an integer points value.
     */
    public static class VatMatch {
        public static final String VATCODE_SERIALIZED_NAME = "vatCode";
        public static final String ORIGINALTEXT_SERIALIZED_NAME = "originalText";
        /**
         * The constant name mixes case, but its value is the plain key originalRowText, used for
         * both parsing and output.
         */
        public static final String ORIGINALROWTExt_SERIALIZED_NAME = "originalRowText";
        public static final String VATCODEKEY_SERIALIZED_NAME = "vatCodeKey";
        public static final String VALID_SERIALIZED_NAME = "valid";
        public static final String POINTS_SERIALIZED_NAME = "points";
        @SerializedName(VATCODE_SERIALIZED_NAME)
        public String vatCode;

        @SerializedName(ORIGINALTEXT_SERIALIZED_NAME)
        public String originalText;

        @SerializedName(ORIGINALROWTExt_SERIALIZED_NAME)
        public String originalRowText;

        @SerializedName(VATCODEKEY_SERIALIZED_NAME)
        public String vatCodeKey;

        @SerializedName(VALID_SERIALIZED_NAME)
        public boolean valid;

        @SerializedName(POINTS_SERIALIZED_NAME)
        public int points;

        /**
         * Writes all six fields under the same keys Gson reads.
         */
        public JSONObjectExt toJson() throws JSONException {
            JSONObjectExt json = new JSONObjectExt();
            json.put(VATCODE_SERIALIZED_NAME, vatCode);
            json.put(ORIGINALTEXT_SERIALIZED_NAME, originalText);
            json.put(ORIGINALROWTExt_SERIALIZED_NAME, originalRowText);
            json.put(VATCODEKEY_SERIALIZED_NAME, vatCodeKey);
            json.put(VALID_SERIALIZED_NAME, valid);
            json.put(POINTS_SERIALIZED_NAME, points);

            return json;
        }
    }

    /**
     * One amount candidate: the parsed total as a double, fixed and original text, the source row
     * text and its height, a key string, two boolean flags and an integer points value.
     */
    public static class AmountMatch {
        public static final String TOTAL_SERIALIZED_NAME = "total";
        public static final String FIXEDTXT_SERIALIZED_NAME = "fixedTxt";
        /**
         * Same originalTxt key as DateMatch, while VatMatch uses originalText; the spelling
         * differs by match type and each must stay as written.
         */
        public static final String ORIGINALTXT_SERIALIZED_NAME = "originalTxt";
        public static final String ORIGINALROWTXT_SERIALIZED_NAME = "originalRowTxt";
        public static final String ROWHEIGHT_SERIALIZED_NAME = "rowHeight";
        public static final String TOTALKEY_SERIALIZED_NAME = "totalKey";
        public static final String HIGHVALUE_SERIALIZED_NAME = "highValue";
        public static final String TOTALMONEYREST_SERIALIZED_NAME = "totalMoneyRest";
        public static final String POINTS_SERIALIZED_NAME = "points";
        @SerializedName(TOTAL_SERIALIZED_NAME)
        public double total;

        @SerializedName(FIXEDTXT_SERIALIZED_NAME)
        public String fixedText;

        @SerializedName(ORIGINALTXT_SERIALIZED_NAME)
        public String originalText;

        @SerializedName(ORIGINALROWTXT_SERIALIZED_NAME)
        public String originalRowText;

        @SerializedName(ROWHEIGHT_SERIALIZED_NAME)
        public int rowHeight;

        @SerializedName(TOTALKEY_SERIALIZED_NAME)
        public String totalKey;

        @SerializedName(HIGHVALUE_SERIALIZED_NAME)
        public boolean highValue;

        @SerializedName(TOTALMONEYREST_SERIALIZED_NAME)
        public boolean totalMoneyRest;

        @SerializedName(POINTS_SERIALIZED_NAME)
        public int points;

        /**
         * Writes all nine fields; total is put as a double, so 12.5 stays numeric rather than
         * text.
         */
        public JSONObjectExt toJson() throws JSONException {
            JSONObjectExt json = new JSONObjectExt();
            json.put(TOTAL_SERIALIZED_NAME, total);
            json.put(FIXEDTXT_SERIALIZED_NAME, fixedText);
            json.put(ORIGINALTXT_SERIALIZED_NAME, originalText);
            json.put(ORIGINALROWTXT_SERIALIZED_NAME, originalRowText);
            json.put(ROWHEIGHT_SERIALIZED_NAME, rowHeight);
            json.put(TOTALKEY_SERIALIZED_NAME, totalKey);
            json.put(HIGHVALUE_SERIALIZED_NAME, highValue);
            json.put(TOTALMONEYREST_SERIALIZED_NAME, totalMoneyRest);
            json.put(POINTS_SERIALIZED_NAME, points);

            return json;
        }
    }

    /**
     * Pretty-prints with four spaces of indent per level; any failure in toJson, including a null
     * match list, yields an empty JSON object's text instead.
     */
    public String toFormattedString() {
        JSONObjectExt json;
        try {
            json = toJson();
            return json.toString(4);
        } catch (Exception e) {
            return new JSONObjectExt().toString();
        }
    }

    @Override
    public String toString() {
        JSONObjectExt json;
        try {
            json = toJson();
            return json.toString();
        } catch (Exception e) {
            return new JSONObjectExt().toString();
        }
    }
}
