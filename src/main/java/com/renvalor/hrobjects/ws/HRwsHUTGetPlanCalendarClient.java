/*
 * Client for the HUT service "huws_fmogetcalendars". It parses the reply as a
 * GetPlanCalendarResponse and picks its progress text depending on whether it was created for an
 * approver.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.hut.HrWsHutGetCalendar;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetPlanCalendarResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HRwsHUTGetPlanCalendarClient extends HRWebServiceMobileClientCrc
{
	/**
	 * Marker annotation with SOURCE retention, so it is dropped at compile time and not kept in
	 * class files. The string constants below are grouped under it.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Behaviour{}
	public static final String BEHAVIOUR_MY_SHIFTS_ONLY = "1";
	public static final String BEHAVIOUR_MY_GROUP_SHIFTS = "2";
	public static final String BEHAVIOUR_OLD = "";
	/**
	 * Fixed at construction; it decides which pair of string resources the two getters return.
	 */
	private boolean is_approver;


	public HRwsHUTGetPlanCalendarClient(boolean is_approver)
	{
		super(HRWebApplication.HUT,"huws_fmogetcalendars");	
		this.is_approver = is_approver;
	}

	@Override
	protected IZWebServiceResponse deserialize(String json) throws Exception
	{
		HRwsHUTGetPlanCalendarResponse response = new HRwsHUTGetPlanCalendarResponse();
		response.setRawResponse(json);
		// The raw text is stored before the response is asked for protobuf bytes to parse as
		// GetPlanCalendarResponse.
		HrWsHutGetCalendar.GetPlanCalendarResponse payload = HrWsHutGetCalendar.GetPlanCalendarResponse.parseFrom(response.decodeAsProtobufByteArray());
		response.writePayload(payload);
		return response;


	}
	@Override
	protected int getExecutionStringRes()
	{
		// An approver gets the planning-calendar download text; anyone else gets the
		// operator-calendar text.
		return this.is_approver?
				R.string.hut_planning_calendar_data_downloading:
				R.string.hut_operator_calendar_data_downloading;
	}

	@Override
	protected int getProcessStringRes()
	{
		// Follows the same approver split for the processing phase.
		return this.is_approver?
				R.string.hut_planning_calendar_data_processing:
				R.string.hut_operator_calendar_data_processing;
	}
}
