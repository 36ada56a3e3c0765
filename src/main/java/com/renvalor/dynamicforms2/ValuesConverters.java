/*
 * Converts form field values between Java objects and several serialized forms: JSON objects and
 * arrays, protobuf Variant and TupleVariantValue messages, and the framework Variant. Each method
 * picks its conversion from an integer type code in a switch. Readers and writers that handle the
 * same codes keep the same groupings: booleans, ISO 8601 strings for date and time objects,
 * doubles, ints, longs, plain strings, bytes (Base64 text in JSON, raw bytes in protobuf) and ISO
 * 6709 strings for geopoints. The JSON-object reader, the Variant reader and string formatting are
 * delegated whole to the remote data library and FrameworkTypes.
 */
package com.renvalor.dynamicforms2;

import android.util.Base64;

import com.google.protobuf.ByteString;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.frameworktypes.FrameworkTypes;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.types.variant.Variant;
import com.renvalor.dynamicforms2.customtypes.Tuple;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDescriptionObject;
import com.renvalor.dynamicformsprotobuf.FormsTuple;
import com.renvalor.dynamicformsprotobuf.FormsVariant;
import com.renvalor.dynamicformsremotedatalib.DynamicFormsJsonValuesConverter;
import com.renvalor.dynamicformsremotedatalib.DynamicFormsProtoValuesConverter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Value types are the numeric framework type codes.
public class ValuesConverters {

    public static String getValueAsString(Object value, int valueType) {
        return FrameworkTypes.toString(value, valueType);
    }

    /**
     * Reads the element at index with the JSONArray getter for the code and parses the codes that
     * are stored as strings. Codes with no case, such as 24 or -1, return null instead of
     * throwing. A getter throws JSONException when the element is missing or cannot be coerced,
     * for example getInt on "abc".
     */
    public static Object getValueFromJsonArray(JSONArray jsonArray, int index, int valueType) throws JSONException {
        switch (valueType) {
            case 1:
                return jsonArray.getBoolean(index);
            case 9:
                return HRDateTime.parseISO8601(jsonArray.getString(index));
            case 10:
                return HRDate.parseISO8601(jsonArray.getString(index));
            case 11:
                return HRTime.parseISO8601(jsonArray.getString(index));
            case 12:
                return HRInterval.parseISO8601(jsonArray.getString(index));
            case 6:
            case 7:
            case 8:
                // These three codes share the double getter, so the result is always boxed as a
                // Double.
                return jsonArray.getDouble(index);
            case 5:
                // Code 5 is narrowed to float on read; the writers below take any Number.
                return (float) jsonArray.getDouble(index);
            case 3:
            case 20:
                return jsonArray.getInt(index);
            case 2:
                // Code 2 is narrowed to short on read; the writers take any Number.
                return (short) jsonArray.getInt(index);
            case 4:
                return jsonArray.getLong(index);
            case 0:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 22:
                // These codes return the raw string with no parsing.
                return jsonArray.getString(index);
            case 21:
                return GeoPoint.parseISO6709(jsonArray.getString(index));
            case 15:
            case 19:
                // putValueToJSON encodes with NO_WRAP as a single line, which this decodes back to
                // the same bytes.
                return Base64.decode(jsonArray.getString(index), Base64.DEFAULT);
            case 23: {
                Tuple t = new Tuple();
                // The tuple is filled from the array passed in, through its own deserializer.
                t.getJsonArrayDeserializer().deserializeFromJsonArray(jsonArray);
                return t;
            }
        }
        // Reached for any code without a case.
        return null;
    }

    /**
     * T is inferred at the call site, so if the library returns a different class, the
     * ClassCastException surfaces where the caller assigns the result.
     */
    public static <T> T getValueFromProto(FormsVariant.Variant variant, int valueType) {
        return DynamicFormsProtoValuesConverter.getValue(variant, valueType);
    }

    /**
     * Builds a single-field message for the code. Codes with no case, including 23, return null.
     * Casts are strict for some codes: 6 to 8 need a Double and 4 needs a Long, so an Integer
     * there throws ClassCastException, while 2, 3, 5 and 20 take any Number. A null value throws
     * NullPointerException for most codes, either when it is unboxed or when it reaches a protobuf
     * setter, which rejects null.
     */
    public static FormsVariant.Variant getProtoFromValue(Object value, int valueType) {
        FormsVariant.Variant variant = null;
        switch (valueType) {
            case 1:
                variant = FormsVariant.Variant.newBuilder().setBoolValue((Boolean)value).build();
                break;
            case 9:
                variant = FormsVariant.Variant.newBuilder().setStringValue(((IHRDateTime)value).toISO8601()).build();
                break;
            case 10:
                variant = FormsVariant.Variant.newBuilder().setStringValue(((IHRDate)value).toISO8601()).build();
                break;
            case 11:
                variant = FormsVariant.Variant.newBuilder().setStringValue(((IHRTime)value).toISO8601()).build();
                break;
            case 12:
                variant = FormsVariant.Variant.newBuilder().setStringValue(((IHRInterval)value).toISO8601()).build();
                break;
            case 6:
            case 7:
            case 8:
                variant = FormsVariant.Variant.newBuilder().setDoubleValue((Double)value).build();
                break;
            case 5:
                // A Float from the readers is widened here, so 1.1f is stored as
                // 1.100000023841858.
                variant = FormsVariant.Variant.newBuilder().setDoubleValue(((Number)value).doubleValue()).build();
                break;
            case 3:
            // Code 2 shares the int field with codes 3 and 20.
            case 2:
            case 20:
                // intValue truncates, so a Long 3000000000 passed under code 3 becomes
                // -1294967296.
                variant = FormsVariant.Variant.newBuilder().setIntValue(((Number)value).intValue()).build();
                break;
            case 4:
                variant = FormsVariant.Variant.newBuilder().setLongValue((Long)value).build();
                break;
            case 0:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 22:
                variant = FormsVariant.Variant.newBuilder().setStringValue((String)value).build();
                break;
            case 15:
            case 19:
                // copyFrom copies the array, so later changes to the caller's byte[] do not alter
                // the message.
                variant = FormsVariant.Variant.newBuilder().setBytesValue(ByteString.copyFrom((byte[])value)).build();
                break;
            case 21:
                variant = FormsVariant.Variant.newBuilder().setStringValue(((IGeoPoint)value).toISO6709()).build();
                break;
        }

        return variant;
    }

    public static Object getValueFromJSON(JSONObject json, String name, int valueType) throws JSONException {
        return DynamicFormsJsonValuesConverter.getValue(json, name, valueType);
    }

    /**
     * Stores the value under name, replacing any existing entry, and returns the same JSONObject
     * so calls can be chained. Codes with no case, including 23, leave json untouched. A NaN or
     * infinite double makes put throw JSONException.
     */
    public static JSONObject putValueToJSON(JSONObject json, Object value, String name, int valueType) throws JSONException {
        switch (valueType) {
            case 1:
                json.put(name, ((Boolean)value).booleanValue());
                break;
            case 9:
                json.put(name, ((IHRDateTime)value).toISO8601());
                break;
            case 10:
                json.put(name, ((IHRDate)value).toISO8601());
                break;
            case 11:
                json.put(name, ((IHRTime)value).toISO8601());
                break;
            case 12:
                json.put(name, ((IHRInterval)value).toISO8601());
                break;
            case 6:
            case 7:
            case 8:
                json.put(name, ((Double)value).doubleValue());
                break;
            case 5:
                json.put(name, ((Number)value).doubleValue());
                break;
            case 3:
            case 2:
            case 20:
                json.put(name, ((Number)value).intValue());
                break;
            case 4:
                json.put(name, ((Long)value).longValue());
                break;
            case 0:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 22:
                // The value is stored as given, without a String cast. A null value removes any
                // existing mapping for name.
                json.put(name, value);
                break;
            case 15:
            case 19:
                // NO_WRAP keeps the Base64 text on one line with no trailing newline.
                json.put(name, Base64.encodeToString((byte[])value, Base64.NO_WRAP));
                break;
            case 21:
                json.put(name, ((IGeoPoint)value).toISO6709());
                break;
        }

        return json;
    }

    /**
     * Returns null when the object is null, has no value, or the code is 23. Any code without its
     * own case, such as 9 or 21, stores getValue().toString(), so a date-time becomes its toString
     * text.
     */
    public static Variant getVariantFromValue(int dateFormatType, IValueDescriptionObject valueDescriptionObject) {
        Variant value = null;
        if (valueDescriptionObject != null && valueDescriptionObject.hasValue()) {
            switch (dateFormatType) {
                // Java tries the explicit cases before default wherever default is written, so its
                // position first changes nothing.
                default:
                    value = new Variant(valueDescriptionObject.getValue().toString());
                    break;
                case 1:
                    value = new Variant(((Boolean)valueDescriptionObject.getValue()).booleanValue());
                    break;
                case 3:
                case 2:
                // Code 4 may arrive as Long from the JSON and proto paths, so the value is read
                // as a Number.
                case 4:
                    // intValue narrows, so a Long 5000000000 under code 4 becomes 705032704.
                    value = new Variant(((Number)valueDescriptionObject.getValue()).intValue());
                    break;
                case 10:
                    value = new Variant((IHRDate)valueDescriptionObject.getValue());
                    break;
                case 6:
                case 5:
                case 7:
                case 8:
                    // The cast needs an exact Double; any other Number subclass throws
                    // ClassCastException.
                    value = new Variant(((Double)valueDescriptionObject.getValue()).doubleValue());
                    break;
                case 23:
                    break;
            }
        }

        return value;
    }

    /**
     * Returns null for a null Variant, for one whose isNull is true, and for code 23. Codes
     * without a case read the value through getString.
     */
    public static Object getValueFromVariant(int dateFormatType, Variant value) throws Variant.InvalidInternalTypeException {
        Object returnValue = null;
        if (value != null && !value.isNull()) {
            switch (dateFormatType) {
                case 1:
                    returnValue = value.getBoolean();
                    break;
                case 3:
                case 2:
                case 4:
                    // A Variant holding a double is truncated toward zero: 2.9 gives 2 for codes 2
                    // and 3, and 2L for code 4, whose result is boxed as a Long.
                    if (value.getType() == Variant.TYPE_DOUBLE) {
                        // The (Object) casts stop the two branches from being unified by binary
                        // numeric promotion. Without them both would become long, and codes 2 and
                        // 3 would return a Long.
                        returnValue = dateFormatType == 4 ? (Object) (long) value.getDouble() : (Object) (int) value.getDouble();
                    } else {
                        returnValue = dateFormatType == 4 ? (Object) (long) value.getInteger() : (Object) value.getInteger();
                    }
                    break;
                case 10:
                    returnValue = value.getDate();
                    break;
                case 6:
                case 5:
                case 7:
                case 8:
                    // An integer-typed Variant is widened so that codes 5 to 8 yield a Double
                    // here; for example, 7 becomes 7.0.
                    if (value.getType() == Variant.TYPE_INTEGER) {
                        returnValue = (double)value.getInteger();
                    } else {
                        returnValue = value.getDouble();
                    }
                    break;
                default:
                    // Date-time, geopoint and string codes all come back through getString, not as
                    // parsed objects.
                    returnValue = value.getString();
                    break;
                case 23:
                    break;
            }
        }

        return returnValue;
    }

    /**
     * Protobuf getters return defaults for unset fields, so a missing value comes back as false, 0
     * or an empty string rather than null. Codes with no case return null.
     */
    public static <T> T getValueFromProtoTupleVariant(FormsTuple.TupleVariantValue variant, int valueType) {
        Object value = null;
        switch (valueType) {
            case 1:
                value = variant.getBoolValue();
                break;
            case 9:
                value = HRDateTime.parseISO8601(variant.getStringValue());
                break;
            case 10:
                value = HRDate.parseISO8601(variant.getStringValue());
                break;
            case 11:
                value = HRTime.parseISO8601(variant.getStringValue());
                break;
            case 12:
                value = HRInterval.parseISO8601(variant.getStringValue());
                break;
            case 6:
            case 7:
            case 8:
                value = variant.getDoubleValue();
                break;
            case 5:
                // Narrowing drops precision, so a stored 0.1 is read back as 0.1f.
                value = (float)variant.getDoubleValue();
                break;
            case 3:
            case 20:
                value = variant.getIntValue();
                break;
            case 2:
                // The cast keeps only the low 16 bits, so 70000 becomes 4464.
                value = (short)variant.getIntValue();
                break;
            case 4:
                value = variant.getLongValue();
                break;
            case 0:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 22:
                value = variant.getStringValue();
                break;
            case 15:
            case 19:
                // toByteArray returns a new copy on each call.
                value = variant.getBytesValue().toByteArray();
                break;
            case 21:
                value = GeoPoint.parseISO6709(variant.getStringValue());
                break;
        }

        // The cast is unchecked, so the caller's target type is only checked when the result is
        // assigned.
        return (T)value;
    }

    /**
     * Builds a TupleVariantValue with the same casts, null behaviour and code groupings as
     * getProtoFromValue. Codes with no case, including 23, return null.
     */
    public static FormsTuple.TupleVariantValue getProtoTupleVariantFromValue(Object value, int valueType) {
        FormsTuple.TupleVariantValue variant = null;
        switch (valueType) {
            case 1:
                variant = FormsTuple.TupleVariantValue.newBuilder().setBoolValue((Boolean)value).build();
                break;
            case 9:
                variant = FormsTuple.TupleVariantValue.newBuilder().setStringValue(((IHRDateTime)value).toISO8601()).build();
                break;
            case 10:
                variant = FormsTuple.TupleVariantValue.newBuilder().setStringValue(((IHRDate)value).toISO8601()).build();
                break;
            case 11:
                variant = FormsTuple.TupleVariantValue.newBuilder().setStringValue(((IHRTime)value).toISO8601()).build();
                break;
            case 12:
                variant = FormsTuple.TupleVariantValue.newBuilder().setStringValue(((IHRInterval)value).toISO8601()).build();
                break;
            case 6:
            case 7:
            case 8:
                variant = FormsTuple.TupleVariantValue.newBuilder().setDoubleValue((Double)value).build();
                break;
            case 5:
                variant = FormsTuple.TupleVariantValue.newBuilder().setDoubleValue(((Number)value).doubleValue()).build();
                break;
            case 3:
            case 2:
            case 20:
                variant = FormsTuple.TupleVariantValue.newBuilder().setIntValue(((Number)value).intValue()).build();
                break;
            case 4:
                variant = FormsTuple.TupleVariantValue.newBuilder().setLongValue((Long)value).build();
                break;
            case 0:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 22:
                variant = FormsTuple.TupleVariantValue.newBuilder().setStringValue((String)value).build();
                break;
            case 15:
            case 19:
                variant = FormsTuple.TupleVariantValue.newBuilder().setBytesValue(ByteString.copyFrom((byte[])value)).build();
                break;
            case 21:
                variant = FormsTuple.TupleVariantValue.newBuilder().setStringValue(((IGeoPoint)value).toISO6709()).build();
                break;
        }

        return variant;
    }

}
