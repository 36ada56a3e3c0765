package com.renvalor.hrinterfaces.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.hrinterfaces.IHRPersonInfo;

import java.util.HashSet;
import java.util.List;

/**
 * the user anomalies grouped together, see {@link #getAnomalies()}
 */
public interface IHRAnomaliesContainer extends IHRWorkflowTimelineItemReasons
{
	/**
	 * Severity of the anomalies held in the container.
	 */
	ErrorLevel getLevel();

	/**
	 * @return the employee's information (i.e. title and picture) about its anomalies
	 */

	IHRPersonInfo getPersonInfo();


	/**
	 * the reason type targeted by the {@link #getAnomalies() anomalies}
	 */
	String getTargetReasonTypeId();

	/**
	 * getReferenceDates and getDuration are derived from this list. If it is empty there are no
	 * reference dates.
	 */
	List< IHRWorkFlowAttendanceAnomalies > getAnomalies();

	/**
	 * utility getter to collect the distinct set of dates related to {@link #getAnomalies() anomalies}
	 */
	HashSet< IHRDate > getReferenceDates();

	/**
	 * the interval spanning {@link #getReferenceDates() all reference dates}
	 */
	IHRInterval getDuration();
}
