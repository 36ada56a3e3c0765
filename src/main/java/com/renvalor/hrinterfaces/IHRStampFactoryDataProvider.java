package com.renvalor.hrinterfaces;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.hrinterfaces.appmodel.IModule;

/**
 * <p>Data shared by every kind of stamp when it is built.</p>
 */
public interface IHRStampFactoryDataProvider {

    /**
     * Common inputs for building any stamp. The position can come either from the geo point or
     * from a decoded NFC tag.
     */
    IGeoPoint getGeoPoint();
    String getDecodedNfcTag();
    IModule getModule();
    IHRDateTime getDateTime();
    IHRStamp_Position getGeoPointPosition();
    IHRStamp_Position getNfcTagPosition();
    String getTimezoneOffset();
}
