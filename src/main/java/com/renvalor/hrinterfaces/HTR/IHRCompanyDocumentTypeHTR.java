/*
 * Exposes a company document type as a filterable, selectable list item keyed by its HrHtrData
 * document type ident protobuf.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHRCompanyDocumentTypeHTR extends IFilterableItem, IIdentitySelectableItem {
    HrHtrData.HTRDocumentTypeIdent getIdent();
}
