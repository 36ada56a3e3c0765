/*
 * Filterable item holding a cause id; its description needs no Context.
 */
package com.renvalor.hrinterfaces.HRW;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;

public interface IHREmployeeReasonCause extends IFilterableItem
{
	String getCauseId();

	String getDescription();
}
