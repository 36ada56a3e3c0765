/*
 * Converts form values between JSON, Variant and display strings, picking the Java type from an
 * integer type code that means the same thing in every method. The JSON readers map code 2 to
 * Short, 3 and 20 to Integer, 4 to Long, 5 to Float, 6 to 8 to Double, 9 to 11 to parsed date and
 * time objects, 15 and 19 to decoded byte arrays, 21 to a geo point and the text codes to String.
 * putValueToJSON turns these back into JSON primitives or ISO strings. Codes without a case read
 * as null from JSON and leave the object unchanged on write.
 */
package com.renvalor.dynamicforms;

import android.util.Base64;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.types.variant.Variant;
import com.renvalor.dynamicforms.customtypes.Tuple;
import com.renvalor.dynamicforms.interfaces.IDependentValueObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValuesConverters {
    public static String getValueAsString(Object value, int type) {
        String strValue = "";
        // A null value gives the empty string for every code, and codes -1 and 23 give it as well.
        if (value == null) {
            return strValue;
        }

        switch (type) {
            case -1:
                break;
            case 9: //DateTime
                strValue = ((IHRDateTime) value).toShortString();
                break;
            case 10: //Date
                strValue = ((IHRDate) value).toShortString();
                break;
            case 11: //Time
                strValue = ((IHRTime) value).toShortString();
                break;
            case 12: //Interval
                strValue = ((IHRInterval) value).toShortString();
                break;
            case 20: //RGB
                // The mask keeps the low 24 bits and drops alpha: 0xFF336699 becomes 0x336699,
                // printed as #336699. %06X pads to six uppercase digits, so 0xFF gives #0000FF.
                int color = ( (Integer) value ) & 0xFFFFFF;
                strValue = "#"+String.format("%06X", color);
                break;
            case 21: //GeoPoint
                strValue = ((IGeoPoint) value).toString(0);
                break;
            case 23: //Tuple
                strValue = "";
                break;
            default:
                // Every other code, text and numeric ones included, uses the value's own toString.
                strValue = value.toString();
                break;
        }

        return strValue;
    }

    /**
     * Reads the element at index as the Java type for the code. A missing or mistyped element
     * makes the org.json getter throw JSONException, and a code without a case returns null.
     */
    public static Object getValueFromJsonArray(JSONArray json, int index, int type) throws JSONException {
        Object value = null;

        switch (type) {
            case 0: //Character
            case 13: //Memo
            case 14: //HTML
            case 16:
            case 17:
            case 18:
            case 22: //File
                value = json.getString(index);
                break;
            case 1: //Logical
                value = json.getBoolean(index);
                break;
            case 2: //Short
                // getInt is narrowed to short, so values outside its range wrap: 70000 becomes
                // 4464.
                value = (short) json.getInt(index);
                break;
            case 3: //Integer
            case 20: //RGB
                value = json.getInt(index);
                break;
            case 4: //Long
                value = json.getLong(index);
                break;
            case 5: //Single
                // Narrowing to float keeps only about seven significant digits.
                value = (float) json.getDouble(index);
                break;
            case 6: //Double
            case 7: //Amount
            case 8: //Quantity
                value = json.getDouble(index);
                break;
            case 9: //DateTime
                value = HRDateTime.parseISO8601(json.getString(index));
                break;
            case 10: //Date
                value = HRDate.parseISO8601(json.getString(index));
                break;
            case 11: //Time
                value = HRTime.parseISO8601(json.getString(index));
                break;
            case 15: //General
            case 19: //Blob
                // Android's Base64.decode throws IllegalArgumentException on malformed input, and
                // nothing here catches it.
                value = Base64.decode(json.getString(index), Base64.DEFAULT);
                break;
            case 21: //GeoPoint
                value = GeoPoint.parseISO6709(json.getString(index));
                break;
            case 23: //Tuple
                value = new Tuple();
                ((Tuple)value).fromJSONArray(json);
                break;
            default:
                break;
        }

        return value;
    }

    /**
     * Same mapping as getValueFromJsonArray, but read by key. There is no Tuple case, so code 23
     * gives null, and a missing key makes the getter throw JSONException.
     */
    public static Object getValueFromJSON(JSONObject json, String idComponent, int type) throws JSONException {
        Object value = null;

        switch (type) {
            case 0: //Character
            case 13: //Memo
            case 14: //HTML
            case 16:
            case 17:
            case 18:
            case 22: //File
                value = json.getString(idComponent);
                break;
            case 1: //Logical
                value = json.getBoolean(idComponent);
                break;
            case 2: //Short
                value = (short) json.getInt(idComponent);
                break;
            case 3: //Integer
            case 20: //RGB
                value = json.getInt(idComponent);
                break;
            case 4: //Long
                value = json.getLong(idComponent);
                break;
            case 5: //Single
                value = (float) json.getDouble(idComponent);
                break;
            case 6: //Double
            case 7: //Amount
            case 8: //Quantity
                value = json.getDouble(idComponent);
                break;
            case 9: //DateTime
                value = HRDateTime.parseISO8601(json.getString(idComponent));
                break;
            case 10: //Date
                value = HRDate.parseISO8601(json.getString(idComponent));
                break;
            case 11: //Time
                value = HRTime.parseISO8601(json.getString(idComponent));
                break;
            case 15: //General
            case 19: //Blob
                value = Base64.decode(json.getString(idComponent), Base64.DEFAULT);
                break;
            case 21: //GeoPoint
                value = GeoPoint.parseISO6709(json.getString(idComponent));
                break;
            default:
                break;
        }

        return value;
    }

    /**
     * The casts throw ClassCastException when value is not of the type the code implies. Numeric
     * types accept any boxed Number and convert it to int, long or double.
     */
    public static JSONObject putValueToJSON(JSONObject json, Object value, String idComponent, int type) throws JSONException {
        switch (type) {
            case 0: //Character
            case 13: //Memo
            case 14: //HTML
            case 16:
            case 17:
            case 18:
            case 22: //File
                // Text codes store the object as given, with no cast.
                json.put(idComponent, value);
                break;
            case 1: //Logical
                json.put(idComponent, ((boolean) value));
                break;
            case 2: //Short
            case 3: //Integer
            case 20: //RGB
                // Short values are written as int, which holds every short unchanged.
                json.put(idComponent, ((Number) value).intValue());
                break;
            case 4: //Long
                json.put(idComponent, ((Number) value).longValue());
                break;
            case 5: //Single
            case 6: //Double
            case 7: //Amount
            case 8: //Quantity
                // Single values are widened from float to double, so 0.1f is written as
                // 0.10000000149011612.
                json.put(idComponent, ((Number) value).doubleValue());
                break;
            case 9: //DateTime
                json.put(idComponent, ((IHRDateTime) value).toISO8601());
                break;
            case 10: //Date
                json.put(idComponent, ((IHRDate) value).toISO8601());
                break;
            case 11: //Time
                json.put(idComponent, ((IHRTime) value).toISO8601());
                break;
            case 15: //General
            case 19: //Blob
                // NO_WRAP writes a single line with no newline characters; the DEFAULT flag used
                // by the readers decodes it back.
                json.put(idComponent, Base64.encodeToString(((byte[]) value), Base64.NO_WRAP));
                break;
            case 21: //GeoPoint
                json.put(idComponent, ((IGeoPoint) value).toISO6709() );
            default:
                break;
        }

        // Returns the same object it was given, so calls can be chained.
        return json;
    }

    /**
     * A null variant gives null for every code. Codes 2 and 5 to 8 always yield a Double, widening
     * an integer variant, so 7 becomes 7.0.
     */
    public static Object getValueFromVariant(int type, Variant variant) throws Variant.InvalidInternalTypeException {
        Object objToPut = null;

        if (variant != null) {
            switch (type) {
                case 1: //Boolean
                    objToPut = variant.getBoolean();
                    break;
                case 2: //Short
                case 5: //Single
                case 6: //Double
                case 7: //Amount
                case 8:
                    if (variant.getType() == Variant.TYPE_INTEGER)
                        objToPut = (double) variant.getInteger();
                    else
                        objToPut = variant.getDouble();
                    break;
                case 3: //Integer
                case 4: //Long
                    // Variant type 3 holds a double and is cast to int, which truncates the
                    // fraction, for example 2.9 becomes 2. Long components get a Long instead.
                    if (variant.getType() == Variant.TYPE_DOUBLE)
                        objToPut = type == 4 ? (Object) (long) variant.getDouble() : (Object) (int) variant.getDouble(); //arriva numerico, lo prendo come double e lo cast ad int
                    else
                        objToPut = type == 4 ? (Object) (long) variant.getInteger() : (Object) variant.getInteger();
                    break;
                // Code 10 reads the variant's date; every other unlisted code, including 0 and 9,
                // falls through to getString.
                case 10:
                    objToPut = variant.getDate();
                    break;
                default:
                    objToPut = variant.getString();
                    break;
            }
        }

        return objToPut;
    }

    public static Object getValueFromVariant(IDependentValueObject component, Variant variant) throws Variant.InvalidInternalTypeException {
        // Takes the code from the component and applies the same mapping.
        return getValueFromVariant(component.getType(), variant);
    }
}
