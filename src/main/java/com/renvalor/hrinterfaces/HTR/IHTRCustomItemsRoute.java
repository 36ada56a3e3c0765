/*
 * Declares an item keyed by a protobuf route ident that can be filtered, selected by identity and
 * diffed against other items of the same type.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHTRCustomItemsRoute
		extends IFilterableItem, IIdentitySelectableItem, IDiffUtilsTarget<IHTRCustomItemsRoute> {

	HrHtrData.HTRCustomItemsRouteIdent getIdent();

	@Override
	boolean equals(Object obj);

	@Override
	int hashCode();
}
