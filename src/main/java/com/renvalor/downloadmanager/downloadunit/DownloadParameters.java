/*
 * Stores named download parameters in one JSON object, turning dates into ISO 8601 strings and
 * date ranges into nested objects with start and end keys. Values are read back through optional
 * lookups, with or without defaults. Every put prints and swallows JSONException, so callers are
 * never told that a write failed. The whole object is parcelled as a single JSON string and parsed
 * again on the other side.
 */
package com.renvalor.downloadmanager.downloadunit;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commoninterfaces.json.JSONSerializable;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadParameters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of IdownloadParameters used to expose interface to query arbitrary JSON payloads
 */
public class DownloadParameters implements IDownloadParameters {

    /**
     * Single backing store; every getter reads from it and writeToParcel serialises it as it is.
     */
    private JSONObject parameters;

    private static final String DATE_START_TAG = "dateStart";
    private static final String DATE_END_TAG = "dateEnd";

    public DownloadParameters() {

        parameters = new JSONObject();
    }

    public void putBoolean(String name, boolean value){

        try {
            parameters.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putInt(String name, int value){

        try {
            parameters.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putLong(String name, long value){

        try {
            parameters.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putDouble(String name, double value){

        try {
            parameters.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putString(String name, String value){

        try {
            parameters.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putDate(String name, IHRDate value) {

        try {
            // A null date is passed through to put as null instead of being converted.
            String date = value != null ? value.toISO8601() : null;
            parameters.put(name, date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putDateTime(String name, IHRDateTime value) {

        try {
            String datetime = value != null ? value.toISO8601() : null;
            parameters.put(name, datetime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putDateRange(String name, IHRDateRange value) {

        try {
            // Stored as a nested object holding the start under dateStart and the end under
            // dateEnd as ISO 8601 strings, which is the shape getDateRange expects; a null range
            // is passed to put as null.
            JSONObject dateRange = null;
            if (value != null) {
                dateRange = new JSONObject();
                dateRange.put(DATE_START_TAG, value.getStartDate().toISO8601());
                dateRange.put(DATE_END_TAG, value.getEndDate().toISO8601());
            }
            parameters.put(name, dateRange);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putObject(String name, JSONSerializable value) {
        try {
            // A null object is skipped, leaving any earlier value under that name in place.
            if (value != null) {
                parameters.put(name, value.toJSON());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Getters without a default fall back on the org.json opt defaults when the key is missing:
     * false, 0, NaN for doubles and an empty string for strings.
     */
    public boolean getBoolean(String name) {
        return parameters.optBoolean(name);
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        return parameters.optBoolean(name, defaultValue);
    }

    public int getInt(String name) {
        return parameters.optInt(name);
    }

    public int getInt(String name, int defaultValue) {
        return parameters.optInt(name, defaultValue);
    }

    public long getLong(String name) {
        return parameters.optLong(name);
    }

    public long getLong(String name, long defaultValue) {
        return parameters.optLong(name, defaultValue);
    }

    public double getDouble(String name) {
        return parameters.optDouble(name);
    }

    public double getDouble(String name, double defaultValue) {
        return parameters.optDouble(name, defaultValue);
    }

    public String getString(String name) {
        return parameters.optString(name);
    }

    public String getString(String name, String defaultValue) {
        return parameters.optString(name, defaultValue);
    }

    @Override
    public IHRDate getDate(String name) {
        // Parses the stored ISO 8601 text with HRDate; the overload with a default below returns
        // its fallback only when this returns null.
        String date = parameters.optString(name);
        if (date != null) {
            return HRDate.parseISO8601(date);
        }
        return null;
    }

    @Override
    public IHRDate getDate(String name, IHRDate defaultValue) {
        IHRDate value = getDate(name);
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    @Override
    public IHRDateTime getDateTime(String name) {
        String dateTime = parameters.optString(name);
        if (dateTime != null) {
            return HRDateTime.parseISO8601(dateTime);
        }
        return null;
    }

    @Override
    public IHRDateTime getDateTime(String name, IHRDateTime defaultValue) {
        IHRDateTime value = getDateTime(name);
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    @Override
    public IHRDateRange getDateRange(String name) {
        // Mirrors putDateRange: both keys are read from the nested object and parsed as dates, and
        // a missing or non-object entry yields null.
        JSONObject dateRange = parameters.optJSONObject(name);
        if (dateRange != null) {
            String dateStartStr = dateRange.optString(DATE_START_TAG);
            String dateEndStr = dateRange.optString(DATE_END_TAG);
            if (dateStartStr != null && dateEndStr != null) {
                HRDate dateStart = HRDate.parseISO8601(dateStartStr);
                HRDate dateEnd = HRDate.parseISO8601(dateEndStr);
                return new HRDateRange(dateStart, dateEnd);
            }
        }
        return null;
    }

    @Override
    public IHRDateRange getDateRange(String name, IHRDateRange defaultValue) {
        IHRDateRange value = getDateRange(name);
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Fills the caller's object in place; when the entry is missing or is not an object,
     * getJSONObject throws, the exception is printed and retObj is returned untouched.
     */
    public <T extends JSONDeserializable> T getObject(String name, T retObj) {
        try {
            retObj.fromJSON(parameters.getJSONObject(name));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return retObj;
    }

    @Override
    public List<String> getKeySet() {
        // Copies the keys into a new list, so callers can change it without touching the
        // parameters.
        List<String> retList = new ArrayList<>();

        Iterator<String> iter = parameters.keys();
        while (iter.hasNext()) {
            retList.add(iter.next());
        }

        return retList;
    }

    public int size() {
        // Counts top-level keys only, so a date range counts as one.
        return parameters.length();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes out as one JSON string, so only JSON-representable values survive
        // parcelling.
        dest.writeString(this.parameters.toString());
    }

    protected DownloadParameters(Parcel in) {
        try {
            // An unparsable string leaves an empty parameter set instead of making the unparcel
            // fail.
            this.parameters = new JSONObject(in.readString());
        } catch (JSONException e) {
            this.parameters = new JSONObject();
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<DownloadParameters> CREATOR = new Parcelable.Creator<DownloadParameters>() {
        @Override
        public DownloadParameters createFromParcel(Parcel source) {
            return new DownloadParameters(source);
        }

        @Override
        public DownloadParameters[] newArray(int size) {
            return new DownloadParameters[size];
        }
    };
}
