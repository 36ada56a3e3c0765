/*
 * Exposes a travel reason as a selectable, filterable item with its protobuf reason ident; equals
 * is redeclared for comparing reasons.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHRReasonHTR extends IIdentitySelectableItem, IFilterableItem {
    HrHtrData.HTRReasonIdent getIdent();
    boolean equals(Object obj);
}
