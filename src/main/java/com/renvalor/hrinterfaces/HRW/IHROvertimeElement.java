/*
 * Mutable overtime row whose tag, start time, end time and reason can be set, while its stamp pair
 * is read-only. IHROvertimeElementsManager.newElement builds one from start, end and reason.
 */
package com.renvalor.hrinterfaces.HRW;

import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;

public interface IHROvertimeElement
{

	void setTag( String tag );

	String getTag();

	void setStartTime( IHRSpecializedTime startTime );

	IHRSpecializedTime getStartTime();

	void setEndTime( IHRSpecializedTime endTime );

	IHRSpecializedTime getEndTime();

	void setReason( IHREmployeeReasonHRW reason );

	IHREmployeeReasonHRW getReason();

	IHRStampPair getStampPair();
}
