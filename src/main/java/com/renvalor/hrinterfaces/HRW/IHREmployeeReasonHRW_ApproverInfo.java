/*
 * Filterable entry pairing a numeric user id with its IHRSbjInfo subject details.
 */
package com.renvalor.hrinterfaces.HRW;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.hrinterfaces.IHRSbjInfo;

public interface IHREmployeeReasonHRW_ApproverInfo extends IFilterableItem
{
	int getUserId();

	IHRSbjInfo getSbjInfo();


}
