/*
 * Common base for calendar downloads: it holds the JSON key names and the planner flag that its
 * operator and planner subclasses share. It also gives an empty changed-data step.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;

public abstract class HRWS_HUT_GetCalendar extends HRWebServiceMobileCrc {

	/**
	 * JSON field names exposed as constants for code reading the calendar data.
	 */
	public static final String JSON_sbj_id = "subject_id";
	public static final String JSON_user_id = "user_id";
	public static final String JSON_sbj_company_id = "sbj_company_id";

	/**
	 * Set true by the planner subclass and false by the operator subclass in their constructors.
	 */
	protected boolean is_planner = false;

	public HRWS_HUT_GetCalendar(HRWebApplication hrApp, String serviceName) {
		super(hrApp, serviceName);
	}

	@Override
	protected void ProcessChangedData(errorInfo err) throws Exception {}

}
