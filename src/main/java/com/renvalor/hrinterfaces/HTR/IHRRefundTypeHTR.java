/*
 * Exposes a refund type as a selectable, filterable list item keyed by its HrHtrData refund type
 * ident protobuf.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHRRefundTypeHTR extends IIdentitySelectableItem, IFilterableItem {
    HrHtrData.HTRRefundTypeIdent getIdent();
}
