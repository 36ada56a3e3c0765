/*
 * Builds the request body for receipt text recognition: the recognized text lines with their
 * corner points, plus a language, a country and an accepted date range. The setters return this so
 * calls can be chained. setRecognizedText copies the platform lines and points into the nested
 * Line and Corner types. toJson walks the same structure into a JSON object, with Line and Corner
 * each serializing themselves, and toString and toFormattedString wrap that output. The field
 * annotations and toJson share the serialized-name constants, so both use the same keys.
 */
package com.renvalor.hrobjects.restservices.receiptstextrecognition;

import android.graphics.Point;

import com.google.gson.annotations.SerializedName;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.platformapis.RecognizedText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ReceiptsTextRecognitionParameters {

    public static final String LINES_SERIALIZED_NAME = "lines";
    public static final String LANGUAGE_SERIALIZED_NAME = "language";
    public static final String COUNTRY_SERIALIZED_NAME = "country";
    public static final String MINDATE_SERIALIZED_NAME = "minDate";
    public static final String MAXDATE_SERIALIZED_NAME = "maxDate";

    /**
     * lines : List of lines of texts recognized with their corners
     */
    @SerializedName(LINES_SERIALIZED_NAME)
    private List<Line> lines;
    /**
     * language : Language for recognition
     */
    @SerializedName(LANGUAGE_SERIALIZED_NAME)
    private String language;
    /**
     * country : Country for recognition
     */
    @SerializedName(COUNTRY_SERIALIZED_NAME)
    private String country;
    /**
     * minDate : Minimum date accepted for recognition
     */
    @SerializedName(MINDATE_SERIALIZED_NAME)
    private String minDate;
    /**
     * maxDate : Maximum date accepted for recognition
     */
    @SerializedName(MAXDATE_SERIALIZED_NAME)
    private String maxDate;

    //region Public methods
    public ReceiptsTextRecognitionParameters setRecognizedText(RecognizedText recognizedText) {

        // Each call replaces any previous lines, and every source corner is copied into a new
        // Corner, so the request holds its own int coordinates rather than the platform Point
        // objects.
        lines = new ArrayList<>();
        for (RecognizedText.Line srcLine : recognizedText.getLines()) {
            Line line = new Line();
            line.value = srcLine.getValue();
            // The array is sized to the source corner count, so a line with four corners gives
            // four entries in the same order as the source.
            line.corners = new Corner[srcLine.getCorners().length];
            for (int i=0; i < srcLine.getCorners().length; i++) {
                Point srcCorner = srcLine.getCorners()[i];
                Corner corner = new Corner();
                corner.x = srcCorner.x;
                corner.y = srcCorner.y;
                line.corners[i] = corner;
            }
            lines.add(line);
        }
        return this;
    }

    public ReceiptsTextRecognitionParameters setLanguage(String language) {
        this.language = language;
        return this;
    }

    public ReceiptsTextRecognitionParameters setCountry(String country) {
        this.country = country;
        return this;
    }

    public ReceiptsTextRecognitionParameters setMinDate(IHRDate minDate) {
        // The date is stored already converted to the service's string form, and a null date
        // clears the bound.
        this.minDate = minDate == null ? null : minDate.toReceiptsTextRecognitionParameter();
        return this;
    }

    public ReceiptsTextRecognitionParameters setMaxDate(IHRDate maxDate) {
        this.maxDate = maxDate == null ? null : maxDate.toReceiptsTextRecognitionParameter();
        return this;
    }

    public JSONObjectExt toJson() throws JSONException {

        JSONObjectExt json = new JSONObjectExt();

        json.put(LANGUAGE_SERIALIZED_NAME, language);
        json.put(COUNTRY_SERIALIZED_NAME, country);
        json.put(MINDATE_SERIALIZED_NAME, minDate);
        json.put(MAXDATE_SERIALIZED_NAME, maxDate);
        JSONArray linesJsonArray = new JSONArray();
        // lines is set only by setRecognizedText and is null until then, so setRecognizedText must
        // be called before toJson or this loop throws.
        for (Line line : lines) {
            linesJsonArray.put(line.toJson());
        }
        json.put(LINES_SERIALIZED_NAME, linesJsonArray);

        return json;
    }

    public String toFormattedString() {
        try {
            // Indents each nesting level by four spaces for readable output; any exception while
            // building the JSON falls back to the text of a new, empty JSONObjectExt.
            return this.toJson().toString(4);
        } catch (Exception exc) {}
        return new JSONObjectExt().toString();
    }

    @Override
    public String toString() {
        try {
            // Same fallback as toFormattedString but compact and on one line; the web service logs
            // its parameters in this form.
            return this.toJson().toString();
        } catch (Exception exc) {}
        return new JSONObjectExt().toString();
    }
    //endregion

    //region Inner classes
    public static class Line {

        /**
         * One recognized line of text; toJson gives, for example, {"value": "TOTAL 12.50",
         * "corners": [{"x": 10, "y": 20}, ...]}.
         */
        public static final String VALUE_SERIALIZED_NAME = "value";
        public static final String CORNERS_SERIALIZED_NAME = "corners";

        @SerializedName(VALUE_SERIALIZED_NAME)
        private String value;
        /**
         * corners : List of corners (x, y coordinates)
         */
        @SerializedName(CORNERS_SERIALIZED_NAME)
        private Corner[] corners;

        public JSONObjectExt toJson() throws JSONException {

            JSONObjectExt json = new JSONObjectExt();

            json.put(VALUE_SERIALIZED_NAME, value);
            JSONArray cornersJsonArray = new JSONArray();
            // Corners are written in array order; setRecognizedText always assigns this array for
            // the lines it creates.
            for (Corner corner : corners) {
                cornersJsonArray.put(corner.toJson());
            }
            json.put(CORNERS_SERIALIZED_NAME, cornersJsonArray);

            return json;
        }
    }

    public static class Corner {

        /**
         * A single corner point, holding the integer x and y copied from an
         * android.graphics.Point.
         */
        public static final String X_SERIALIZED_NAME = "x";
        public static final String Y_SERIALIZED_NAME = "y";

        @SerializedName(X_SERIALIZED_NAME)
        private int x;
        @SerializedName(Y_SERIALIZED_NAME)
        private int y;

        public JSONObjectExt toJson() throws JSONException {

            JSONObjectExt json = new JSONObjectExt();

            json.put(X_SERIALIZED_NAME, x);
            json.put(Y_SERIALIZED_NAME, y);

            return json;
        }
    }
    //endregion
}
