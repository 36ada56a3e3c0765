/*
 * Typed storage for a form answer. Single values and lists are put and read back by an int key.
 * Known values use a type and a tag in place of a key.
 */
package com.renvalor.dynamicforms.interfaces;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.dynamicforms.customtypes.Tuple;

import java.util.List;

public interface IDynamicAnswer {

    /**
     * Single-value setters; each has a matching getter below with the same key.
     */
    void putBoolean(int key, boolean value);
    void putInt(int key, int value);
    void putShort(int key, short value);
    void putFloat(int key, float value);
    void putDouble(int key, double value);
    void putLong(int key, long value);
    void putString(int key, String value);
    void putBytes(int key, byte[] bytes);
    /**
     * Addressed by type and tag rather than an int key, and read back with getKnownTypeValue.
     */
    void putKnownValue(int type, String tag, Object value);
    void putTuple(int key, Tuple value);
    void putInterval(int key, IHRInterval interval);
    void putTime(int key, IHRTime time);
    void putDate(int key, IHRDate date);
    void putDatetime(int key, IHRDateTime datetime);
    void putGeoPoint(int key, IGeoPoint iGeoPoint);

    /**
     * List setters, mirrored by the list getters further down.
     */
    void putBooleanList(int key, List<Boolean> value);
    void putIntList(int key, List<Integer> value);
    void putShortList(int key, List<Short> value);
    void putFloatList(int key, List<Float> value);
    void putDoubleList(int key, List<Double> value);
    void putLongList(int key, List<Long> value);
    void putStringList(int key, List<String> value);
    void putBytesList(int key, List<byte[]> value);
    /**
     * List form of putKnownValue, read back with getKnownTypeValues.
     */
    void putKnownValuesList(int type, String tag, List<?> value);
    void putTupleList(int key, List<Tuple> value);
    void putIntervalList(int key, List<IHRInterval> value);
    void putTimeList(int key, List<IHRTime> value);
    void putDateList(int key, List<IHRDate> value);
    void putDatetimeList(int key, List<IHRDateTime> value);
    void putGeoPointList(int key, List<IGeoPoint> iGeoPoint);

    /**
     * The primitive getters cannot return null, so an implementation must choose some value for a
     * key that was never put.
     */
    boolean getBoolean(int key);
    int getInt(int key);
    short getShort(int key);
    float getFloat(int key);
    double getDouble(int key);
    long getLong(int key);
    String getString(int key);
    byte[] getBytes(int key);
    Object getKnownTypeValue(int type, String tag);
    Tuple getTuple(int key);
    IHRInterval getInterval(int key);
    IHRTime getTime(int key);
    IHRDate getDate(int key);
    IHRDateTime getDatetime(int key);
    IGeoPoint getGeoPoint(int key);

    /**
     * List getters paired with the list setters above.
     */
    List<Boolean> getBooleanList(int key);
    List<Integer> getIntList(int key);
    List<Short> getShortList(int key);
    List<Float> getFloatList(int key);
    List<Double> getDoubleList(int key);
    List<Long> getLongList(int key);
    List<String> getStringList(int key);
    List<byte[]> getBytesList(int key);
    List<?> getKnownTypeValues(int type, String tag);
    List<Tuple> getTupleList(int key);
    List<IHRInterval> getIntervalList(int key);
    List<IHRTime> getTimeList(int key);
    List<IHRDate> getDateList(int key);
    List<IHRDateTime> getDatetimeList(int key);
    List<IGeoPoint> getGeoPointList(int key);
}
