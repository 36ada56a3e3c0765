/*
 * Converts one entry of a JSON object into a typed Java value, choosing the type by an integer
 * code that the proto value converter and the default-value table also use. String-like codes
 * return the raw string, and numeric codes read the JSON number and narrow it where needed.
 * Temporal and geo codes parse the string text, and byte codes decode it from Base64. Any code
 * without a case yields null.
 */
package com.renvalor.dynamicformsremotedatalib;

import android.util.Base64;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.geopoint.GeoPoint;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicFormsJsonValuesConverter {
    /**
     * Every read goes through the org.json getters, so a missing key or a value that cannot be
     * coerced to the requested kind raises JSONException rather than returning null.
     */
    public static Object getValue(JSONObject jsonObject, String key, int type) throws JSONException {
        Object value = null;
        switch (type) {
            case 0:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 22:
                value = jsonObject.getString(key);
                break;
            case 1:
                value = jsonObject.getBoolean(key);
                break;
            case 2:
                int valInt16 = jsonObject.getInt(key);
                // Narrowing keeps only the low 16 bits, so a JSON value of 70000 becomes 70000 -
                // 65536 = 4464 instead of failing.
                value = (short) valInt16;
                break;
            case 3:
            case 20:
                value = jsonObject.getInt(key);
                break;
            case 4:
                value = jsonObject.getLong(key);
                break;
            case 5:
                double valSingle = jsonObject.getDouble(key);
                // The number is read as a double and then narrowed to float, which may lose
                // precision.
                value = (float) valSingle;
                break;
            case 6:
            case 7:
            case 8:
                value = jsonObject.getDouble(key);
                break;
            case 9:
                value = HRDateTime.parseISO8601(jsonObject.getString(key));
                break;
            case 10:
                value = HRDate.parseISO8601(jsonObject.getString(key));
                break;
            case 11:
                value = HRTime.parseISO8601(jsonObject.getString(key));
                break;
            case 12:
                value = HRInterval.parseISO8601(jsonObject.getString(key));
                break;
            case 15:
            case 19:
                value = Base64.decode(jsonObject.getString(key), Base64.DEFAULT);
                break;
            case 21:
                value = GeoPoint.parseISO6709(jsonObject.getString(key));
                break;

            default:
                break;
        }
        return value;
    }
}
