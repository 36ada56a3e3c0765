/*
 * Exposes a car model as a selectable, filterable list item keyed by its HrHtrData car model ident
 * protobuf.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHRCarModelHTR extends IIdentitySelectableItem, IFilterableItem {
    HrHtrData.HTRCarModelIdent getIdent();
}
