/*
 * Holds a green pass SDK version string and its last update time in one eagerly created shared
 * instance, reached through getInstance.
 */
package com.renvalor.hruilib.apps.helpers.greenpass;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;

public class GreenPassSdkInfoHolder {
    private static final GreenPassSdkInfoHolder instance = new GreenPassSdkInfoHolder();
    public static GreenPassSdkInfoHolder getInstance() {
        return instance;
    }

    private String sdkVersion;
    private IHRDateTime lastUpdate;

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public IHRDateTime getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(IHRDateTime lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * A negative lastUpdate clears the time. Otherwise the later of the two values is converted,
     * so intialdate 1000 with lastUpdate 500 gives the time for 1000.
     */
    public void setLastUpdateLong(long intialdate, long lastUpdate){
        if(lastUpdate >= 0){
            setLastUpdate(HRDateTime.getLocalDateTime(Math.max(intialdate, lastUpdate)));
        }else{
            setLastUpdate(null);
        }
    }
}
