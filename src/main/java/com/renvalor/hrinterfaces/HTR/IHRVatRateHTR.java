/*
 * Exposes a VAT rate as a filterable, selectable list item keyed by its HrHtrData VAT rate ident
 * protobuf.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHRVatRateHTR extends IFilterableItem, IIdentitySelectableItem {
    HrHtrData.HTRVatRateIdent getIdent();
}
