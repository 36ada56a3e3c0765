/*
 * Describes a city as a filterable, selectable list item that can be compared for diffing. It is
 * identified by a proto ident and also exposes separate country, region, province and city ids.
 */
package com.renvalor.hrinterfaces;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrprotobuf.erm.HrCity;

public interface IHRCity extends IFilterableItem, IIdentitySelectableItem, IDiffUtilsTarget<IHRCity> {

    HrCity.HRCityIdent getIdent();

    String getDescription();

    String getCountryId();

    String getRegionId();

    String getProvinceId();

    String getCityId();
}
