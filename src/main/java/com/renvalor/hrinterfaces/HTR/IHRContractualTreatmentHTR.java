/*
 * Exposes a contractual treatment as a selectable, filterable item with its protobuf ident; equals
 * is redeclared, though Object's version already satisfies it for implementers.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHRContractualTreatmentHTR extends IIdentitySelectableItem, IFilterableItem {
    HrHtrData.HTRContractualTreatmentIdent getIdent();
    boolean equals(Object obj);
}
