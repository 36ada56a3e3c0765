package com.renvalor.hrinterfaces;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.hrprotobuf.HrCommonData;

/**
 * Interface to access customer's office features
 */
public interface IHRCustomerOffice extends IFilterableItem, IMapPoint, IIdentitySelectableItem {

    /**
     * @return immediate indentification of the element
     */
    HrCommonData.CustomerOfficeIdent getIdent();


    /**
     * City and country ids match the identifiers used by IHRCity and IHRCountry.
     */
    String getCityId();


    String getCountryId();


    /**
     * Free-text address, while the coordinates come from IMapPoint.
     */
    String getOfficeAddress();

}
