package com.renvalor.hrinterfaces;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;

import java.util.List;

/**
 * Handles the whole stamps distribution for a single week day
 */
public interface IHRDayStamps {

    /**
     * @return the sum of the duration of all shifts
     */
    IHRInterval getDuration();


    /**
     * Stamp pairs of the day; their durations add up to getDuration.
     */
    List<IHRStampPair> getStampPairs();

}
