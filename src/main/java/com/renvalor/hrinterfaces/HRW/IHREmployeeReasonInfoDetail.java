/*
 * Listed entry with an id and description, tagged with its section id.
 */
package com.renvalor.hrinterfaces.HRW;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;

public interface IHREmployeeReasonInfoDetail extends IFilterableItem
{
	String getInfoId();

	String getDescription();

	int getSectionId();
}
