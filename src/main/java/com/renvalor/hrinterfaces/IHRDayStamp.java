package com.renvalor.hrinterfaces;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;

/**
 * Simple entry for day stamp
 */
public interface IHRDayStamp {

    /**
     * Stamp pair of this entry, placed on the given date.
     */
    IHRStampPair getStampPair(IHRDate date);

}
