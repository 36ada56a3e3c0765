/*
 * Extends a stamp pair with an optional reason, and with the behaviour, source and direction of
 * its start and end stamps.
 */
package com.renvalor.hrinterfaces.customtypes;

import com.renvalor.hrinterfaces.IHRReason;
import com.renvalor.hrinterfaces.IHRStamp;

public interface IHRStampPairTandA extends IHRStampPair {
    IHRReason getReason();
    String getReasonId();
    boolean hasReason();
    int getBehaviour();
    int getStartSource();
    int getEndSource();
    IHRStamp.Direction getStartDirection();
    IHRStamp.Direction getEndDirection();
}
