/*
 * Exposes a company advance supply mode as a selectable, filterable list item keyed by its
 * protobuf advance supply mode ident.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHRCompanyAdvanceSupplyModeHTR extends IIdentitySelectableItem, IFilterableItem {
    HrHtrData.HTRAdvanceSupplyModeIdent getIdent();
}
