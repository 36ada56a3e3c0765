/*
 * An IHRDayShift that is also filterable, identified by shift id and description.
 */
package com.renvalor.hrinterfaces.HRW;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.hrinterfaces.IHRDayShift;

public interface IHREmployeeShiftHRW extends IHRDayShift, IFilterableItem
{

	String getShiftId();

	String getDescription();
}
