package com.renvalor.hrinterfaces.HRW;

import com.renvalor.commonobjects.error.errorInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Attendance workflow object, typed as overtime, anomaly or unknown.
 */
public interface IHRWorkFlowAttendance
{

	@Retention( RetentionPolicy.SOURCE )
	@interface Type {}

	int UNKNOWN_TYPE = 0;
	int OVERTIME_TYPE = 1;
	int ANOMALY_TYPE = 2;

	/**
	 * @return the attendance object unique identifier
	 */
	String getObjectId();

	/**
	 * @return {@link #UNKNOWN_TYPE} the object has no details,
	 * {@link #OVERTIME_TYPE} the object represents an overtime request,
	 * {@link #ANOMALY_TYPE} the object represents an anomaly request
	 */
	@Type
	int getTypeId();

	/**
	 * @return the reasons which the category allows
	 */
	List< IHREmployeeReasonHRW > getAllReasons( final boolean includeNonRequestable, final errorInfo o_errorInfo );
}
