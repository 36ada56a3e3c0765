/*
 * Read-only, typed lookup of a job's parameters by key; it is Parcelable so it travels with the
 * job. Most getters come in pairs, one of which takes a default to use when the key is absent.
 * What the single-argument form returns for a missing key is left to the implementation.
 */
package com.renvalor.downloadmanagerinterfaces.downloadunit;

import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.json.JSONDeserializable;

import java.util.List;

public interface IDownloadParameters extends Parcelable {
    String getString(String key, String defaultValue);
    String getString(String key);
    int getInt(String key, int defaultValue);
    int getInt(String key);
    long getLong(String key,long defaultValue);
    long getLong(String key);
    double getDouble(String key,double defaultValue);
    double getDouble(String key);
    boolean getBoolean(String key, boolean defaultValue);
    boolean getBoolean(String key);
    <T extends JSONDeserializable> T getObject(String key,T defaultValue);
    IHRDate getDate(String key, IHRDate defaultValue);
    IHRDate getDate(String key);
    IHRDateTime getDateTime(String key, IHRDateTime defaultValue);
    IHRDateTime getDateTime(String key);
    IHRDateRange getDateRange(String key, IHRDateRange defaultValue);
    IHRDateRange getDateRange(String key);

    /**
     * Lists the keys present, so callers can go through every parameter without knowing the keys
     * in advance.
     */
    List<String> getKeySet();
}
