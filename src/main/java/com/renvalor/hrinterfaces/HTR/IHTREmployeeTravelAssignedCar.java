/*
 * Groups the filterable and identity-selectable roles for an assigned car; it adds no members of
 * its own.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;

public interface IHTREmployeeTravelAssignedCar
		extends IFilterableItem, IIdentitySelectableItem {
}
