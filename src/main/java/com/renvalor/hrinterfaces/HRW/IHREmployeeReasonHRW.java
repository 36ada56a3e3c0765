/*
 * Extends the employee reason with a deadline date range, a days-left calculation and a behaviour
 * check. It also defines the change-shift and description behaviour codes.
 */
package com.renvalor.hrinterfaces.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IHREmployeeReasonHRW extends IHREmployeeReason
{

	@Retention( RetentionPolicy.SOURCE )
	@interface ChangeShiftBehaviour {}

	@Retention( RetentionPolicy.SOURCE )
	@interface DescriptionBehaviour {}

	/**
	 * Both tables run from 0 to 2, so the same int can mean either one. Interpret a value through
	 * the table its source belongs to.
	 */
	int CHANGESHIFT_BEHAVIOUR_UNSPECIFIED = 0;
	int CHANGESHIFT_BEHAVIOUR_LISTED      = 1;
	int CHANGESHIFT_BEHAVIOUR_STAMPS      = 2;
	int DESCRIPTION_BEHAVIOUR_NONE        = 0;
	int DESCRIPTION_BEHAVIOUR_FREE        = 1;
	int DESCRIPTION_BEHAVIOUR_LIST        = 2;

	IHRDateRange getDeadlineRange();

	/**
	 * Returns a boxed Integer, and any errors go to o_errorInfo.
	 */
	Integer getDaysLeft( IHRDate todayDate, IHRDate targetDate, final errorInfo o_errorInfo );

	boolean hasActionBehaviour( int referenceDescriptionBehaviour );
}
