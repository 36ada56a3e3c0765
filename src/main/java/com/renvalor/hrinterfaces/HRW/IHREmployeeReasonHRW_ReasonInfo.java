/*
 * Pairs one IHREmployeeReasonInfo with its IHREmployeeReasonInfoDetail list.
 */
package com.renvalor.hrinterfaces.HRW;

import java.util.List;

public interface IHREmployeeReasonHRW_ReasonInfo
{

	IHREmployeeReasonInfo getInfo();

	List< IHREmployeeReasonInfoDetail > getListedInfos();
}
