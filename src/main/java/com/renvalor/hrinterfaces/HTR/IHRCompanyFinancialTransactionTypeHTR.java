/*
 * Exposes a company financial transaction type as a selectable, filterable list item keyed by its
 * protobuf financial transaction type ident.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHRCompanyFinancialTransactionTypeHTR extends IIdentitySelectableItem, IFilterableItem {
    HrHtrData.HTRFinancialTransactionTypeIdent getIdent();
}
