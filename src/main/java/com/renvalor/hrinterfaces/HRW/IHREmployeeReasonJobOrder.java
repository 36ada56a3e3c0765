/*
 * Filterable item holding a job order id and its description.
 */
package com.renvalor.hrinterfaces.HRW;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;

public interface IHREmployeeReasonJobOrder extends IFilterableItem
{
	String getJobOrderId();

	String getDescription();
}
