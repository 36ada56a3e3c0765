/*
 * Sends the Teamwork diary for one request over a date range and writes the reply into the
 * timesheet. The four-argument PrepareCall pushes the range, keeps the request number in p_int_2
 * and stores the sync context. PushCallParameters reloads the request, serializes it for that
 * range with api_level 2, and pushes it along with three flags driven by feature switches.
 * ProcessData reloads the request again and lets HRTimesheet process the reply over the same
 * range.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HRTimesheet;
import com.renvalor.hrobjects.app.AppConfiguration;

public class HRWS_GTL_SendTeamworkDiary extends HRWebServiceMobileQueueAble
{
	private static final String		JSON_PAYLOAD_PARAMETER		= "pTEAMWORK";

	public	HRWS_GTL_SendTeamworkDiary()
	{
		super(HRWebApplication.GTL,"htws_fsendteamwork_mb");
	}

	@Override
	@Deprecated
	public void PrepareCall(errorInfo eInfo)
	{
		// Blocked through IllegalConditionException.throwNew, because only the overload below sets
		// the range and the request number.
		IllegalConditionException.throwNew("do not use this method !");
	}

	public void PrepareCall(IHRDateRange rng, HRRequestTMW_Diary request, DbSyncContext sync_cntx, errorInfo eInfo)
	{
		if (eInfo.isAllOk())
		{
			try
			{
				// This call's getDateRange is later used both to serialize the payload and to
				// scope the timesheet.
				PushParameterDateRange(rng);
				p_int_2 = request.getReqNumber();
				setSyncx(sync_cntx);
			}
			catch (Exception e)
			{
				eInfo.addError(this.QualifyException(e));
			}
		}
		super.PrepareCall(eInfo);
	}

	@Override
	protected void PushCallParameters() throws Exception
	{
		super.PushCallParameters();

		errorInfo eInfo = new errorInfo();
		HRRequestTMW_Diary req = new HRRequestTMW_Diary();
		req.setReqNumber(p_int_2);

		// A missing request or a failed read is raised as an exception carrying the errorInfo
		// text, so no parameter is pushed.
		boolean found = req.getByPrimaryKey(eInfo);
		if (eInfo.isAllOk())
		{
			if (!found)
				eInfo.addError("Teamwork request "+p_int_2+" not found!");
			else
			{
				JSONObjectExt payload = req.serializeToWebService_SendTeamwork(getDateRange(), eInfo);
				payload.put( "api_level",2 );
				setPayloadCompressed( payload.toString() );
			}
		}

		if (!eInfo.isAllOk()) 
			throw new Exception(eInfo.toString());

		PushParameter("pIDREQUEST", p_int_2);
		PushParameter(JSON_PAYLOAD_PARAMETER, p_payload);
		// Each flag is "1" when its feature is enabled and an empty string otherwise.
		PushParameter("pFLTMWRESTRICTEMPLOYEES", AppConfiguration.getModel().getFeature("getEmployeeOnDemandGtlTmw").isEnabled() ? "1" : "");
		PushParameter("pFLRESETITEMS", AppConfiguration.getModel().getFeature("gtlResetItems").isEnabled() ? "1" : "");
		PushParameter("pFLONLYMODIFIEDITEMS", AppConfiguration.getModel().getFeature("gtlTmwSendOnlyModifiedRecord").isEnabled() ? "1" : "");
	}

	@Override
	public void ProcessData(errorInfo eInfo) throws Exception
	{
		HRTimesheet timesheet = new HRTimesheet();
		timesheet.SetData(null, getDateRange());

		HRRequestTMW_Diary request = new HRRequestTMW_Diary();
		request.setReqNumber(p_int_2);

		request.getByPrimaryKey(eInfo);
		// The timesheet is processed only if the request lookup left eInfo free of errors.
		if (eInfo.isAllOk())
			timesheet.ProcessTimesheetDataTMW( getResponse(), false, request, getSyncContext(), eInfo);
	}
}
