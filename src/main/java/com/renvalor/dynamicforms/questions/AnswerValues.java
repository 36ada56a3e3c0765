/*
 * Maps a numeric framework type code to the matching typed getter or putter of a
 * DynamicQuestionAnswer, so callers can read and write one value or a list without knowing its
 * Java type. get, put and putList share the same code-to-accessor table, and a value written with
 * one code is read back correctly only when get resolves that code to the same accessor.
 */
package com.renvalor.dynamicforms.questions;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.dynamicforms.answers.DynamicQuestionAnswer;
import com.renvalor.dynamicforms.customtypes.Tuple;

import java.util.List;

/**
 * Reads and writes the values of an answer through the typed accessor of a framework type.
 */
final class AnswerValues {

    private AnswerValues() {
    }

    /**
     * Several codes share an accessor: 3 and 20 read an int, 6, 7 and 8 a double, 15 and 19 a byte
     * array; for example, 1, the code DynamicBooleanQuestion reports, reads getBoolean.
     */
    static Object get(DynamicQuestionAnswer answer, int index, int type) {
        switch (type) {
            case 1: return answer.getBoolean(index);
            case 2: return answer.getShort(index);
            case 3: case 20: return answer.getInt(index);
            case 4: return answer.getLong(index);
            case 5: return answer.getFloat(index);
            case 6: case 7: case 8: return answer.getDouble(index);
            case 9: return answer.getDatetime(index);
            case 10: return answer.getDate(index);
            case 11: return answer.getTime(index);
            case 12: return answer.getInterval(index);
            case 15: case 19: return answer.getBytes(index);
            case 21: return answer.getGeoPoint(index);
            case 23: return answer.getTuple(index);
            // Every code not listed above, unknown codes included, is read as a string, which
            // matches the string fallback of put and putList.
            default: return answer.getString(index);
        }
    }

    /**
     * The value must fit the cast of its code: a wrong type throws ClassCastException, and a null
     * for the numeric codes 2 to 8 throws NullPointerException when its primitive value is taken.
     */
    static void put(DynamicQuestionAnswer answer, int index, int type, Object value) {
        switch (type) {
            case 1: answer.putBoolean(index, (Boolean) value); break;
            // Going through Number lets any numeric box be stored, so an Integer 300 given for
            // code 2 is narrowed by shortValue without a range check.
            case 2: answer.putShort(index, ((Number) value).shortValue()); break;
            case 3: case 20: answer.putInt(index, ((Number) value).intValue()); break;
            case 4: answer.putLong(index, ((Number) value).longValue()); break;
            case 5: answer.putFloat(index, ((Number) value).floatValue()); break;
            case 6: case 7: case 8: answer.putDouble(index, ((Number) value).doubleValue()); break;
            case 9: answer.putDatetime(index, (IHRDateTime) value); break;
            case 10: answer.putDate(index, (IHRDate) value); break;
            case 11: answer.putTime(index, (IHRTime) value); break;
            case 12: answer.putInterval(index, (IHRInterval) value); break;
            case 15: case 19: answer.putBytes(index, (byte[]) value); break;
            case 21: answer.putGeoPoint(index, (IGeoPoint) value); break;
            case 23: answer.putTuple(index, (Tuple) value); break;
            // The string fallback stores toString of any object and keeps null as null.
            default: answer.putString(index, value != null ? value.toString() : null); break;
        }
    }

    /**
     * The list casts are unchecked and do not look at the elements, so a list holding the wrong
     * element type is passed on as it is.
     */
    @SuppressWarnings("unchecked")
    static void putList(DynamicQuestionAnswer answer, int index, int type, List<?> values) {
        switch (type) {
            case 1: answer.putBooleanList(index, (List<Boolean>) values); break;
            case 2: answer.putShortList(index, (List<Short>) values); break;
            case 3: case 20: answer.putIntList(index, (List<Integer>) values); break;
            case 4: answer.putLongList(index, (List<Long>) values); break;
            case 5: answer.putFloatList(index, (List<Float>) values); break;
            case 6: case 7: case 8: answer.putDoubleList(index, (List<Double>) values); break;
            case 9: answer.putDatetimeList(index, (List<IHRDateTime>) values); break;
            case 10: answer.putDateList(index, (List<IHRDate>) values); break;
            case 11: answer.putTimeList(index, (List<IHRTime>) values); break;
            case 12: answer.putIntervalList(index, (List<IHRInterval>) values); break;
            case 15: case 19: answer.putBytesList(index, (List<byte[]>) values); break;
            case 21: answer.putGeoPointList(index, (List<IGeoPoint>) values); break;
            case 23: answer.putTupleList(index, (List<Tuple>) values); break;
            default: answer.putStringList(index, (List<String>) values); break;
        }
    }
}
