/*
 * Operator calendar download: it names its service, sets the inherited planner flag to false and
 * supplies the processing and download messages.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

public class HRWS_HUT_GetCalendar_Operator extends HRWS_HUT_GetCalendar {

	public HRWS_HUT_GetCalendar_Operator() {
		super(HRWebApplication.HUT, "huws_fmogetopercalendar");
		is_planner = false;
	}

	@Override
	protected int getProcessStringRes() {
		return R.string.hut_operator_calendar_data_processing;
	}

	@Override
	protected int getExecutionStringRes() {
		return R.string.hut_operator_calendar_data_downloading;
	}

}
