/*
 * Exposes a payment type as a filterable, selectable list item keyed by its HrHtrData payment type
 * ident protobuf.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHRPaymentTypeHTR extends IFilterableItem, IIdentitySelectableItem {
    HrHtrData.HTRPaymentTypeIdent getIdent();
}
