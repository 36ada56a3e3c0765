/*
 * Exposes a protobuf supplier block as a filterable DiffUtils target; unlike its sibling items it
 * is not identity-selectable.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHRSuppliersHTR extends IFilterableItem, IDiffUtilsTarget<IHRSuppliersHTR> {
    HrHtrData.HTRSupplierBlock getData();
}
