/*
 * Exposes a car type as a selectable, filterable list item keyed by its HrHtrData car type ident
 * protobuf.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHRCarTypeHTR extends IIdentitySelectableItem, IFilterableItem {
    HrHtrData.HTRCarTypeIdent getIdent();
}
