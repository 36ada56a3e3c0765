/*
 * Holds the answer to one dynamic-form question in two parallel forms: a list of typed Java values
 * read back through index getters, and a JSON array of encoded values that toJSON writes out.
 * fromJSON fills both forms from an object with UUID, type, optional field and values keys. Each
 * put method appends the raw value to the typed list and writes its encoded form into the JSON
 * array at the given index. toJSON builds its output from the JSON array, not from the typed list.
 * Values therefore reach the output only through fromJSON or a put call.
 */
package com.renvalor.dynamicforms.answers;

import android.util.Base64;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.frameworktypes.FrameworkTypes;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms.ValuesConverters;
import com.renvalor.dynamicforms.customtypes.Tuple;
import com.renvalor.dynamicforms.interfaces.IDynamicAnswer;
import com.renvalor.dynamicforms.interfaces.IDynamicJSONAnswer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes share the two value stores below, so code that changes one store directly must
 * keep the other in step, or getters and toJSON will disagree.
 */
public class DynamicQuestionAnswer implements IDynamicAnswer, IDynamicJSONAnswer  {
    
    private UUID questionId;
    private int answerType;
    private String answerField;
    
    /**
     * Typed values, one entry per top-level answer value; an entry is itself a List when the JSON
     * values were nested arrays, except for type 23. Put methods append here whatever index they
     * are given.
     */
    protected List<Object> value = new ArrayList<>();
    
    /**
     * Set by fromJSON from the shape of the first JSON value. Put methods do not update it.
     */
    private boolean isDataTypeArray;
    
    /**
     * Encoded values in the order toJSON emits them. Put methods address this array by index, and
     * org.json pads any gap before that index with nulls.
     */
    private JSONArray jsonValues = new JSONArray();
    
    /**
     * Key names of the JSON object that fromJSON reads and toJSON writes.
     */
    public static final String jsAnswerUUID = "UUID";
    public static final String jsAnswerType = "type";
    public static final String jsAnswerField = "field";
    public static final String jsAnswerValues = "values";
    
    /**
     * An empty field stands for no field: fromJSON uses it when the key is absent, and toJSON
     * leaves the key out when the field equals it.
     */
    private static final String DEFAULT_FIELD = "";
    
    public DynamicQuestionAnswer() {
    }
    
    public int getAnswerType() {
        return this.answerType;
    }
    
    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }
    
    public String getAnswerField() {
        return this.answerField;
    }
    
    public void setAnswerField(String answerField) {
        this.answerField = answerField;
    }
    
    public boolean isDataTypeArray() {
        return this.isDataTypeArray;
    }
    
    public void setDataTypeArray(boolean dataTypeArray) {
        isDataTypeArray = dataTypeArray;
    }
    
    public UUID getQuestionId() {
        return this.questionId;
    }
    
    public void setQuestionId(UUID questionId) {
        this.questionId = questionId;
    }
    
    public int getValuesCount() {
        
        return value.size();
    }
    
    public boolean hasValues() {
        
        return value.size() > 0;
    }
    
    /**
     * Returns false on any exception, after printing and logging it, and never throws. Fields
     * assigned before the failing step keep their new values, so a false result can leave the
     * object partly updated.
     */
    public boolean fromJSON(JSONObject src) {
        
        try {
            
            // Throws if the UUID key is missing or its text is not a valid UUID string; both cases
            // are caught below.
            this.questionId = UUID.fromString(src.getString(jsAnswerUUID));
            this.answerType = FrameworkTypes.getType(src.getString(jsAnswerType));
            // The field key is optional, unlike the UUID, type and values keys, which getString
            // and getJSONArray require.
            this.answerField = src.optString(jsAnswerField, DEFAULT_FIELD);
            
            // Keeps the parsed array itself, so a later toJSON re-emits these values as read,
            // apart from dropping nulls.
            jsonValues = src.getJSONArray(jsAnswerValues);
            this.isDataTypeArray = isDataTypeJSONArray(jsonValues);
            // Needs answerType from the earlier step, because each element is converted according
            // to the type.
            this.value = getListFromJSONArray(jsonValues, answerType);
            
        } catch (Exception e) {
            
            e.printStackTrace();
            Logger.Log(e);
            return false;
        }
        
        return true;
    }
    
    /**
     * Converts a JSON values array into typed values. A null or empty array gives an empty list.
     * If the first element is an array, every element is treated as a nested array. For example,
     * [[a,b],[c]] with a type other than 23 gives two inner lists of sizes two and one. A flat
     * [a,b] gives two converted values.
     */
    public static List<Object> getListFromJSONArray(JSONArray values, int answerType) throws JSONException {
        
        List<Object> resultList = new ArrayList<>();
        if (values != null) {
            
            for (int i = 0; i < values.length(); i++) {
                // Recomputed on every pass but always gives the same answer, because it looks only
                // at element 0.
                if (isDataTypeJSONArray(values)) {
                    
                    // Throws JSONException if a later element is not an array even though the
                    // first one is. The exception passes out of this method.
                    JSONArray jsonArray = values.getJSONArray(i);
                    // type 23 keeps only the first element of each nested array
                    if (answerType == 23) {
                        resultList.add(ValuesConverters.getValueFromJsonArray(jsonArray, 0, answerType));
                    } else {
                        List<Object> list = new ArrayList<>();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            list.add(ValuesConverters.getValueFromJsonArray(jsonArray, j, answerType));
                        }
                        resultList.add(list);
                    }
                    
                } else {
                    // Flat case: each element is converted on its own by its position.
                    resultList.add(ValuesConverters.getValueFromJsonArray(values, i, answerType));
                }
            }
        }
        
        return resultList;
    }
    
    private static boolean isDataTypeJSONArray(JSONArray values) throws JSONException {
        
        // An empty array counts as flat. A mixed array is judged by its first element alone.
        return values.length() > 0 && values.get(0) instanceof JSONArray;
    }
    
    /**
     * Throws NullPointerException if no question id has been set. A missing type or field does not
     * stop the output.
     */
    public JSONObject toJSON() throws JSONException {
        
        JSONObject json = new JSONObject();
        json.put(jsAnswerUUID, questionId.toString());
        json.put(jsAnswerType, FrameworkTypes.toString(answerType));
        // A null or empty field produces no field key at all.
        if (answerField != null && !answerField.equals(DEFAULT_FIELD)) {
            json.put(jsAnswerField, answerField);
        }
        
        // Copies only non-null slots, so the output is compacted. For example, putString(0,"a"),
        // putString(1,null), putString(2,"c") leaves [a, null, c] in the JSON store, and the
        // output is [a, c]. The typed list still holds three entries.
        JSONArray array = new JSONArray();
        for (int i = 0; i < jsonValues.length(); i++) {
            if (!jsonValues.isNull(i)) {
                array.put(jsonValues.get(i));
            }
        }
        json.put(jsAnswerValues, array);
        
        return json;
    }
    
    /**
     * Each getter casts the typed entry at index. A wrong index throws IndexOutOfBoundsException.
     * An entry of another class throws ClassCastException.
     */
    public String getString(int index) {
        return (String) value.get(index);
    }
    
    public boolean getBoolean(int index) {
        // Unboxing to a primitive also throws NullPointerException when the entry is null, as it
        // can be after a null put.
        return (boolean) value.get(index);
    }
    
    public int getInt(int index) {
        // The cast needs an Integer entry exactly. A Long or Short entry fails rather than being
        // widened or narrowed.
        return (int) value.get(index);
    }
    
    public double getDouble(int index) {
        return (double) value.get(index);
    }
    
    public float getFloat(int index) {
        return (float) value.get(index);
    }
    
    public long getLong(int index) {
        return (long) value.get(index);
    }
    
    public short getShort(int index) {
        return (short) value.get(index);
    }
    
    public byte[] getBytes(int index) {
        return (byte[]) value.get(index);
    }
    
    public IHRDate getDate(int index) {
        return (IHRDate) value.get(index);
    }
    
    public IHRDateTime getDatetime(int index) {
        return (IHRDateTime) value.get(index);
    }
    
    public IHRTime getTime(int index) {
        return (IHRTime) value.get(index);
    }
    
    public IHRInterval getInterval(int index) {
        return (IHRInterval) value.get(index);
    }
    
    public IGeoPoint getGeoPoint(int index) {
        return (IGeoPoint) value.get(index);
    }
    
    public Tuple getTuple(int index) {
        return (Tuple) value.get(index);
    }
    
    public Object getKnownTypeValue(int index, String typeName) {
        return null;
    }
    
    /**
     * List getters are unchecked casts. A wrong element type surfaces only when an element is read
     * later, not here.
     */
    public List<String> getStringList(int index) {
        return (List<String>) value.get(index);
    }
    
    public List<Boolean> getBooleanList(int index) {
        return (List<Boolean>) value.get(index);
    }
    
    public List<Integer> getIntList(int index) {
        return (List<Integer>) value.get(index);
    }
    
    public List<Double> getDoubleList(int index) {
        return (List<Double>) value.get(index);
    }
    
    public List<Float> getFloatList(int index) {
        return (List<Float>) value.get(index);
    }
    
    public List<Long> getLongList(int index) {
        return (List<Long>) value.get(index);
    }
    
    public List<Short> getShortList(int index) {
        return (List<Short>) value.get(index);
    }
    
    public List<byte[]> getBytesList(int index) {
        return (List<byte[]>) value.get(index);
    }
    
    public List<IHRDate> getDateList(int index) {
        return (List<IHRDate>) value.get(index);
    }
    
    public List<IHRDateTime> getDatetimeList(int index) {
        return (List<IHRDateTime>) value.get(index);
    }
    
    public List<IHRTime> getTimeList(int index) {
        return (List<IHRTime>) value.get(index);
    }
    
    public List<IHRInterval> getIntervalList(int index) {
        return (List<IHRInterval>) value.get(index);
    }
    
    public List<IGeoPoint> getGeoPointList(int index) {
        return (List<IGeoPoint>) value.get(index);
    }
    
    public List<Tuple> getTupleList(int index) {
        return (List<Tuple>) value.get(index);
    }
    
    public List<?> getKnownTypeValues(int index, String typeName) {
        return null;
    }
    
    /**
     * A null string is still appended to the typed list but leaves no JSON slot at that index.
     */
    public void putString(int index, String value) {
        this.value.add(value);
        try {
            if (value != null) {
                jsonValues.put(index, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putBoolean(int index, boolean value) {
        this.value.add(value);
        try {
            // Primitive puts have no null case, so they always write their JSON slot. An invalid
            // index, such as a negative one, makes org.json throw, which is printed and ignored
            // after the typed value was already appended.
            jsonValues.put(index, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putInt(int index, int value) {
        this.value.add(value);
        try {
            jsonValues.put(index, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putDouble(int index, double value) {
        this.value.add(value);
        try {
            jsonValues.put(index, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putFloat(int index, float value) {
        this.value.add(value);
        try {
            jsonValues.put(index, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putLong(int index, long value) {
        this.value.add(value);
        try {
            jsonValues.put(index, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putShort(int index, short value) {
        this.value.add(value);
        try {
            jsonValues.put(index, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putBytes(int index, byte[] value) {
        this.value.add(value);
        try {
            if (value != null) {
                // NO_WRAP keeps the Base64 text on one line so it fits in a JSON string.
                jsonValues.put(index, Base64.encodeToString(value, Base64.NO_WRAP));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putDate(int index, IHRDate value) {
        this.value.add(value);
        try {
            if (value != null) {
                // Dates, datetimes and times are stored as their ISO 8601 text. The typed list
                // keeps the original objects.
                jsonValues.put(index, value.toISO8601());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putDatetime(int index, IHRDateTime value) {
        this.value.add(value);
        try {
            if (value != null) {
                jsonValues.put(index, value.toISO8601());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putTime(int index, IHRTime value) {
        this.value.add(value);
        try {
            if (value != null) {
                jsonValues.put(index, value.toISO8601());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    // intervals are kept in memory only, not serialized to JSON
    public void putInterval(int index, IHRInterval value) {
        this.value.add(value);
    }
    
    public void putGeoPoint(int index, IGeoPoint value) {
        this.value.add(value);
        try {
            if (value != null) {
                // Geo points are stored as ISO 6709 text.
                jsonValues.put(index, value.toISO6709());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putTuple(int index, Tuple value) {
        this.value.add(value);
        try {
            if (value != null) {
                // A tuple becomes its own nested JSON array inside the values array.
                jsonValues.put(index, value.toJSONArray());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putKnownValue(int index, String typeName, Object value) {
    }
    
    /**
     * A null or empty list is appended to the typed list but writes nothing at index. That slot
     * stays absent, or becomes a padded null dropped by toJSON if a later index is written.
     */
    public void putStringList(int index, List<String> value) {
        this.value.add(value);
        try {
            if (value != null && value.size() > 0) {
                JSONArray array = new JSONArray();
                for (String item : value) {
                    array.put(item);
                }
                jsonValues.put(index, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putBooleanList(int index, List<Boolean> value) {
        this.value.add(value);
        try {
            if (value != null && value.size() > 0) {
                JSONArray array = new JSONArray();
                for (Boolean item : value) {
                    array.put(item);
                }
                jsonValues.put(index, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putIntList(int index, List<Integer> value) {
        this.value.add(value);
        try {
            if (value != null && value.size() > 0) {
                JSONArray array = new JSONArray();
                for (Integer item : value) {
                    array.put(item);
                }
                jsonValues.put(index, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putDoubleList(int index, List<Double> value) {
        this.value.add(value);
        try {
            if (value != null && value.size() > 0) {
                JSONArray array = new JSONArray();
                for (Double item : value) {
                    array.put(item);
                }
                jsonValues.put(index, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putFloatList(int index, List<Float> value) {
        this.value.add(value);
        try {
            if (value != null && value.size() > 0) {
                JSONArray array = new JSONArray();
                for (Float item : value) {
                    array.put(item);
                }
                jsonValues.put(index, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putLongList(int index, List<Long> value) {
        this.value.add(value);
        try {
            if (value != null && value.size() > 0) {
                JSONArray array = new JSONArray();
                for (Long item : value) {
                    array.put(item);
                }
                jsonValues.put(index, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putShortList(int index, List<Short> value) {
        this.value.add(value);
        try {
            if (value != null && value.size() > 0) {
                JSONArray array = new JSONArray();
                for (Short item : value) {
                    array.put(item);
                }
                jsonValues.put(index, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putBytesList(int index, List<byte[]> value) {
        this.value.add(value);
        try {
            if (value != null && value.size() > 0) {
                JSONArray array = new JSONArray();
                for (byte[] item : value) {
                    // Each byte array in the list is encoded as its own single-line Base64 string.
                    array.put(Base64.encodeToString(item, Base64.NO_WRAP));
                }
                jsonValues.put(index, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putDateList(int index, List<IHRDate> value) {
        this.value.add(value);
        try {
            if (value != null && value.size() > 0) {
                JSONArray array = new JSONArray();
                for (IHRDate item : value) {
                    // A null element in the list makes the ISO call throw NullPointerException.
                    // That is not a JSONException, so it leaves this method after the list was
                    // already appended.
                    array.put(item.toISO8601());
                }
                jsonValues.put(index, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putDatetimeList(int index, List<IHRDateTime> value) {
        this.value.add(value);
        try {
            if (value != null && value.size() > 0) {
                JSONArray array = new JSONArray();
                for (IHRDateTime item : value) {
                    array.put(item.toISO8601());
                }
                jsonValues.put(index, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putTimeList(int index, List<IHRTime> value) {
        this.value.add(value);
        try {
            if (value != null && value.size() > 0) {
                JSONArray array = new JSONArray();
                for (IHRTime item : value) {
                    array.put(item.toISO8601());
                }
                jsonValues.put(index, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    // intervals are not serialized, so an empty array is stored
    public void putIntervalList(int index, List<IHRInterval> value) {
        this.value.add(value);
        try {
            if (value != null && value.size() > 0) {
                JSONArray array = new JSONArray();
                for (IHRInterval item : value) {
                }
                // The array written here has no elements, whatever the list size.
                jsonValues.put(index, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putGeoPointList(int index, List<IGeoPoint> value) {
        this.value.add(value);
        try {
            if (value != null && value.size() > 0) {
                JSONArray array = new JSONArray();
                for (IGeoPoint item : value) {
                    array.put(item.toISO6709());
                }
                jsonValues.put(index, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putTupleList(int index, List<Tuple> value) {
        this.value.add(value);
        try {
            if (value != null && value.size() > 0) {
                JSONArray array = new JSONArray();
                for (Tuple item : value) {
                    // Tuple lists become an array of arrays, one inner array per tuple.
                    JSONArray tupleJsonArray = item.toJSONArray();
                    array.put(tupleJsonArray);
                }
                jsonValues.put(index, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putKnownValuesList(int index, String typeName, List<?> value) {
    }
    
    /**
     * Plain factory that returns an empty answer with no id, type 0, a null field and empty value
     * stores.
     */
    public static DynamicQuestionAnswer getNewInstance() {
        return new DynamicQuestionAnswer();
    }
}
