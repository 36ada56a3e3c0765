/*
 * Describes a selectable travel service with its protobuf ident, a string service id and an int
 * service type; TRAVEL_SERVICE_ID_ORDER fixes a sequence of five single-letter ids.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IHRCompanyTravelServiceHTR extends IIdentitySelectableItem {
    String[] TRAVEL_SERVICE_ID_ORDER = new String[] { "A", "T", "N", "H", "C" };

    /**
     * SOURCE retention drops this annotation at compile time, so it records intent without any
     * run-time check.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TravelServiceId { }

    HrHtrData.HTRTravelServiceIdent getIdent();
    String getTravelServiceId();
    int getServiceType();
}
