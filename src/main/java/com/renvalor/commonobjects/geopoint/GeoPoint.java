/*
 * Holds a latitude/longitude pair with a validity flag per axis, computes great-circle distances,
 * and converts to and from ISO 6709 text, human-readable degree text, JSON and parcels. The
 * setters record whether each value is in range, and the getters return 0 for an invalid axis
 * while the raw value is still kept. The formatting helpers build DecimalFormat patterns from
 * digit counts, and the human-readable path falls back to ISO 6709 for an unknown format code.
 * Invalid axes are written to JSON and parcels as 999, which the readers' range checks mark
 * invalid again.
 */
package com.renvalor.commonobjects.geopoint;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoPoint implements IGeoPoint {
    public static final Parcelable.Creator<GeoPoint> CREATOR = new Parcelable.Creator<GeoPoint>() {
        @Override
        public GeoPoint createFromParcel(Parcel in) {
            return new GeoPoint(in);
        }

        @Override
        public GeoPoint[] newArray(int size) {
            return new GeoPoint[size];
        }
    };

    /**
     * Sentinel written for an invalid axis. 999 lies outside both valid ranges, so reading it back
     * clears the flag again.
     */
    private static final double LATITUDE_INVALID = 999.0d;
    private static final double LONGITUDE_INVALID = 999.0d;

    private static final String COORDINATES_SEPARATOR_ISO6709 = " ";
    private static final char COORD_DECIMAL_SEPARATOR = '.';
    private static final char COORD_SIGN_POS_ISO6709 = '+';
    private static final char COORD_SIGN_NEG_ISO6709 = '-';
    /**
     * Latitude degrees pad to 2 integer digits and longitude degrees to 3, with up to 6 decimal
     * digits.
     */
    private static final int COORD_DEG_INT_LATITUDE = 2;
    private static final int COORD_DEG_INT_LONGITUDE = 3;
    private static final int COORD_DEG_DEC = 6;

    private static final String COORDINATES_SEPARATOR_HR = ", ";
    private static final char COORD_SYMBOL_DEG_HR = (char) 176; // degree sign
    private static final char COORD_SYMBOL_MIN_HR = (char) 39; // apostrophe
    private static final char COORD_SYMBOL_SEC_HR = (char) 34; // double quote
    private static final char COORD_SIGN_POS_HR_LATITUDE = 'N';
    private static final char COORD_SIGN_NEG_HR_LATITUDE = 'S';
    private static final char COORD_SIGN_POS_HR_LONGITUDE = 'E';
    private static final char COORD_SIGN_NEG_HR_LONGITUDE = 'W';
    /**
     * Minute and second fields pad to 2 integer digits. Minutes keep up to 4 decimals and seconds
     * up to 3.
     */
    private static final int COORD_MIN_INT = 2;
    private static final int COORD_MIN_DEC = 4;
    private static final int COORD_SEC_INT = 2;
    private static final int COORD_SEC_DEC = 3;

    private static final String JSON_LATITUDE = "latitude";
    private static final String JSON_LONGITUDE = "longitude";

    /**
     * Used by the haversine distance and the kilometre offsets. The Location.distanceBetween
     * methods do not use these values.
     */
    public static final double EarthRadiusKM = 6372.8;
    public static final double EarthRadiusMiles = 3960.0;

    /**
     * Set only by the setters from the range checks. They start false, so a default-constructed
     * point is inconsistent.
     */
    private boolean ok_latitude = false;
    private boolean ok_longitude = false;
    private double latitude = 0;
    private double longitude = 0;

    //===========================================================================================
    //  constructors
    //===========================================================================================
    public GeoPoint() {
        ok_latitude = false;
        ok_longitude = false;

        latitude = 0;
        longitude = 0;
    }

    public GeoPoint(double latitude, double longitude) {
        this();
        setLatitude(latitude);
        setLongitude(longitude);
    }


    /**
     * A location from a mock provider is logged and not applied, so the point stays inconsistent.
     * A null location also leaves it inconsistent, without logging.
     */
    public GeoPoint(Location location) {
        this();

        if (null != location) {
            if (location.isFromMockProvider()) {
                Logger.LogWarning("LOG_TAG_UI", "attempt to build a GeoPoint from mocked Location (" +
                        getLatitudeISO6709(location.getLatitude()) + " " +
                        getLongitudeISO6709(location.getLongitude()) + ")");
            } else {
                setLatitude(location.getLatitude());
                setLongitude(location.getLongitude());
            }
        }
    }

    /**
     * Reads the two doubles written by writeToParcel. A 999 sentinel fails the range check and
     * restores the invalid flag.
     */
    protected GeoPoint(Parcel in) {
        this();
        setLatitude(in.readDouble());
        setLongitude(in.readDouble());
    }

    //===========================================================================================
    //  public static
    //===========================================================================================
    public static IGeoPoint GeoPointZero() {
        return new GeoPoint(0, 0);
    }

    //===========================================================================================
    //  base properties
    //===========================================================================================
    @Override
    public boolean isConsistent() {
        return (ok_latitude && ok_longitude);
    }

    /**
     * Returns 0 for an invalid latitude, so the distance methods use 0 for that axis.
     */
    @Override
    public double getLatitude() {
        double latitude = 0;
        if (ok_latitude) {
            latitude = this.latitude;
        }
        return latitude;
    }

    /**
     * Stores the value even when it is out of range; only the flag records validity. The range is
     * inclusive, so -90 and 90 are valid.
     */
    private void setLatitude(double latitude) {
        this.latitude = latitude;
        this.ok_latitude = ((latitude >= -(90.0d)) && (latitude <= 90.0d));
    }

    @Override
    public double getLongitude() {
        double longitude = 0;
        if (ok_longitude) {
            longitude = this.longitude;
        }

        return longitude;
    }

    /**
     * The range is inclusive, so -180 and 180 are valid.
     */
    private void setLongitude(double longitude) {
        this.longitude = longitude;
        this.ok_longitude = ((longitude >= -(180.0d)) && (longitude <= 180.0d));
    }

    //===========================================================================================
    //  private static
    //===========================================================================================
    private static DecimalFormat buildFormatter(int int_len, int dec_len) {
        // Fixing the decimal separator to '.' keeps the output the same whatever the default
        // locale's separator is.
        DecimalFormatSymbols custom_symbol = new DecimalFormatSymbols();
        custom_symbol.setDecimalSeparator(COORD_DECIMAL_SEPARATOR);
        String format = "";
        format += StringUtilities.repeat("0", int_len);
        if (dec_len > 0) {
            format += "." + "0" + StringUtilities.repeat("#", dec_len - 1);
        }

        return new DecimalFormat(format, custom_symbol);
    }

    private static String formatValue(double value, int int_len, int dec_len) {
        // Formats the absolute value; callers add the sign themselves.
        return buildFormatter(int_len, dec_len).format(Math.abs(value));
    }

    /**
     * Builds the text for one axis: the absolute value in the chosen layout, then a hemisphere
     * letter. An unrecognised type leaves the output empty with no sign added, and the callers
     * detect that to fall back to ISO 6709.
     */
    private static String formatHR(double value, int type, int int_len, char sign_plus, char sign_neg)
    {
        StringBuilder output = new StringBuilder("");
        double dec_value = Math.abs(value);
        switch (type) {
            case FORMAT_MINUTES:// "DD° mm.mmm" (Degree, decimal minute)
            {
                // For 45.5125 this gives the whole degree 45 and 0.5125 × 60 = 30.75 minutes,
                // printed as 45°30.75' followed by the hemisphere letter.
                double int_deg = Math.floor(dec_value);
                output.append(formatValue(int_deg, int_len, 0)).append(COORD_SYMBOL_DEG_HR);
                {
                    double dec_deg = (dec_value - int_deg);
                    double dec_min = dec_deg * 60;
                    output.append(formatValue(dec_min, COORD_MIN_INT, COORD_MIN_DEC)).append(COORD_SYMBOL_MIN_HR);
                }
            }
            break;

            case FORMAT_DEGREES://"DD.ddddddd°" (Decimal degree)
            {
                output.append(formatValue(dec_value, int_len, COORD_DEG_DEC)).append(COORD_SYMBOL_DEG_HR);
            }
            break;

            case FORMAT_SECONDS: //"DD° mm′ ss.ss″" (Degree, minute, second)
            {
                // For 45.5125 this gives 45 degrees, floor(30.75) = 30 minutes and 0.75 × 60 = 45
                // seconds, printed as 45°30'45.0" followed by the letter.
                double int_deg = Math.floor(dec_value);
                output.append(formatValue(int_deg, int_len, 0)).append(COORD_SYMBOL_DEG_HR);
                {
                    double dec_deg = (dec_value - int_deg);
                    double int_min = Math.floor(dec_deg * 60);
                    output.append(formatValue(int_min, COORD_MIN_INT, 0)).append(COORD_SYMBOL_MIN_HR);
                    {
                        double dec_min = (dec_deg * 60) - int_min;
                        double int_sec = dec_min * 60;
                        output.append(formatValue(int_sec, COORD_SEC_INT, COORD_SEC_DEC)).append(COORD_SYMBOL_SEC_HR);
                    }
                }
            }
            break;
        }
        // add sign
        if (output.length() > 0) {
            output.append(formatSign(value, sign_plus, sign_neg));
        }

        return output.toString();
    }

    // Haversine formula
    @Override
    public double getHaversineDistance(IGeoPoint from, boolean in_kilometers) {
        // Haversine: a = sin²(Δφ/2) + cos φ1 cos φ2 sin²(Δλ/2), and the distance is 2R·asin(√a).
        // For example (0,0) to (0,1) gives a ≈ 7.615e-5 and about 111.2 km.
        double deltaLat = Math.toRadians(from.getLatitude() - getLatitude());
        double deltaLong = Math.toRadians(from.getLongitude() - getLongitude());

        double a = Math.pow(Math.sin(deltaLat / 2), 2) +
                Math.cos(Math.toRadians(getLatitude())) *
                        Math.cos(Math.toRadians(from.getLatitude())) *
                        Math.pow(Math.sin(deltaLong / 2), 2);

        return 2 * Math.asin(Math.sqrt(a)) * (in_kilometers ? EarthRadiusKM : EarthRadiusMiles);
    }

    //===========================================================================================
    //  public
    //===========================================================================================
    @Override
    public boolean isGeoPointWithinDistance(IGeoPoint from, double distance_meters)
    {
        float[] res = new float[1];
        // distanceBetween writes the distance in metres into res[0], and the comparison is
        // inclusive.
        Location.distanceBetween(getLatitude(), getLongitude(), from.getLatitude(), from.getLongitude(), res);

        return ((double) res[0] <= distance_meters);
    }

    @Override
    public float getGeoPointDistance(IGeoPoint from)
    {
        float[] res = new float[1];
        Location.distanceBetween(getLatitude(), getLongitude(), from.getLatitude(), from.getLongitude(), res);

        return res[0];
    }


    /**
     * Copies the raw values through the setters, so the destination's flags are recomputed rather
     * than copied.
     */
    void copyTo(GeoPoint destination)
    {
        destination.setLatitude(this.latitude);
        destination.setLongitude(this.longitude);
    }

    //"distance" IN KM
    public double addKilometersToLatitude(double kilometers)
    {
        // Moves this point north in place: 1 km is 1/6372.8 radian, about 0.00899 degrees. The new
        // latitude is returned even when it is out of range, in which case its flag is cleared.
        double lat = this.latitude;
        lat += kilometers / EarthRadiusKM * (180 / Math.PI);

        setLatitude(lat);
        return lat;
    }

    public double addKilometersToLongitude(double kilometers)
    {
        double lon = this.longitude;
        // A degree of longitude shrinks with cos(latitude), so the same distance needs more
        // degrees away from the equator; at latitude 60, 1 km adds about 0.01798 degrees. The raw
        // latitude is used even when it is flagged invalid.
        lon += kilometers / EarthRadiusKM * (180 / Math.PI) / Math.cos(this.latitude * Math.PI / 180);

        setLongitude(lon);
        return lon;
    }

    //===========================================================================================
    //  ISO 6709 methods
    //===========================================================================================
    private static String getLatitudeISO6709(double value) {
        // For -12.5 this gives "-" then "12.5", producing "-12.5".
        StringBuilder output = new StringBuilder("");
        // add sign
        output.append(formatSign(value, COORD_SIGN_POS_ISO6709, COORD_SIGN_NEG_ISO6709));
        // add digits
        output.append(formatValue(value, COORD_DEG_INT_LATITUDE, COORD_DEG_DEC));
        return output.toString();
    }

    private static String getLongitudeISO6709(double value) {
        // Longitude pads to three integer digits, so 7.25 becomes "+007.25".
        StringBuilder output = new StringBuilder("");
        // add sign
        output.append(formatSign(value, COORD_SIGN_POS_ISO6709, COORD_SIGN_NEG_ISO6709));
        // add digits
        output.append(formatValue(value, COORD_DEG_INT_LONGITUDE, COORD_DEG_DEC));

        return output.toString();
    }

    @Override
    public String toISO6709() {
        String value = "";
        // Gives an empty string unless both axes are valid; otherwise the two parts are joined by
        // one space, as in "+45.5 -007.25".
        if (ok_latitude && ok_longitude) {
            {
                StringBuilder output = new StringBuilder("");
                output.append(getLatitudeISO6709(latitude));
                output.append(COORDINATES_SEPARATOR_ISO6709);
                output.append(getLongitudeISO6709(longitude));

                value = output.toString();
            }
        }
        return value;
    }

    @Override
    public String toDbField() {
        return toISO6709();
    }

    /**
     * Splits on a space and parses each half with Double.parseDouble, which accepts the leading
     * '+' and the zero padding that toISO6709 writes. Parse and index failures are caught, so if
     * only the latitude parsed, the point keeps a valid latitude and an invalid longitude. A null
     * value throws from isEmpty.
     */
    public static GeoPoint parseISO6709(String value) {
        GeoPoint instance = new GeoPoint();
        if (!value.isEmpty()) {
            try {
                String[] coord = value.split(COORDINATES_SEPARATOR_ISO6709);
                instance.setLatitude(Double.parseDouble(coord[0]));
                instance.setLongitude(Double.parseDouble(coord[1]));
            } catch (Exception ignored) {
            }
        }
        return instance;
    }

    public static GeoPoint buildFromDbField(String ISO6079_String) {
        return parseISO6709(ISO6079_String);
    }

    public static GeoPoint fromLocation(Location location) {
        return new GeoPoint(location);
    }

    @Override
    public String toString() {
        return toISO6709();
    }

    //to be used at UI level
    @Override
    public String getLatitudeString(int formatting) {
        // Empty when the latitude is invalid. An unknown formatting code makes formatHR return
        // empty text, and the ISO 6709 form is used instead.
        String val = "";
        if (ok_latitude) {
            val = formatHR(latitude, formatting, COORD_DEG_INT_LATITUDE, COORD_SIGN_POS_HR_LATITUDE, COORD_SIGN_NEG_HR_LATITUDE);
            if (val.isEmpty()) {
                val = getLatitudeISO6709(latitude);
            }
        }

        return val;
    }

    //to be used at UI level
    @Override
    public String getLongitudeString(int formatting) {
        String val = "";
        if (ok_longitude) {
            // Same fallback as for latitude, with three-digit degree padding and E/W letters.
            val = formatHR(longitude, formatting, COORD_DEG_INT_LONGITUDE, COORD_SIGN_POS_HR_LONGITUDE, COORD_SIGN_NEG_HR_LONGITUDE);
            if (val.isEmpty()) {
                val = getLongitudeISO6709(longitude);
            }
        }

        return val;
    }

    //to be used at UI level
    @Override
    public String toString(int formatting) {
        String res = "";
        // Both axes must be valid. With minute formatting, 45.5125 and -7.25 give 45°30.75'N,
        // 007°15.0'W.
        if (ok_latitude && ok_longitude) {
            res += getLatitudeString(formatting) + COORDINATES_SEPARATOR_HR + getLongitudeString(formatting);
        }

        return res;
    }

    @Override
    public IGeoPoint clone() {
        // Passes the raw values through the constructor, so the validity flags are recomputed the
        // same way.
        return new GeoPoint(this.latitude, this.longitude);
    }

    @Override
    public boolean isZero() {
        // Compares the raw fields, so a default-constructed, inconsistent point also reports zero.
        return ((latitude == 0) && (longitude == 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Invalid axes are written as the 999 sentinel, which the reading constructor's range
        // check flags invalid again.
        dest.writeDouble((ok_latitude ? latitude : LATITUDE_INVALID));
        dest.writeDouble((ok_longitude ? longitude : LONGITUDE_INVALID));
    }

    @Override
    public boolean fromJSON(JSONObject jsonObject) throws JSONException {
        // getDouble throws JSONException for a missing or non-numeric key. Out-of-range values are
        // stored with their flag cleared, and true is still returned.
        setLatitude(jsonObject.getDouble(JSON_LATITUDE));
        setLongitude(jsonObject.getDouble(JSON_LONGITUDE));

        return true;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Uses the same sentinel encoding as the parcel, so fromJSON restores the invalid flags.
        jsonObject.put(JSON_LATITUDE, (ok_latitude ? latitude : LATITUDE_INVALID));
        jsonObject.put(JSON_LONGITUDE, (ok_longitude ? longitude : LONGITUDE_INVALID));

        return jsonObject;
    }

    /**
     * Zero and -0.0 both take the positive sign, because -0.0 < 0 is false.
     */
    private static char formatSign(double value, char sign_plus, char sign_neg) {
        return value < 0 ? sign_neg : sign_plus;
    }
}
