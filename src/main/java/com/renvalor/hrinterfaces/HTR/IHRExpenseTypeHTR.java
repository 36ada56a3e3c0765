/*
 * Exposes an expense type as a filterable, selectable item with an icon id and an ident wrapper,
 * usable as a DiffUtils target against other expense types; equals and hashCode are redeclared.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseTypeIdentWrapper;

public interface IHRExpenseTypeHTR extends IFilterableItem, IIdentitySelectableItem, IDiffUtilsTarget<IHRExpenseTypeHTR> {
    String getIconId();
    IHTRExpenseTypeIdentWrapper getIdent();
    boolean equals(Object obj);
    int hashCode();
}
