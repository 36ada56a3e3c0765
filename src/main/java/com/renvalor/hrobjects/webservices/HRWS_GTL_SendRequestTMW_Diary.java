/*
 * Sends a diary Teamwork request and applies the reply. ProcessData reloads the request by
 * p_int_2, then clears both the timesheet send errors for its date range and its stored request
 * errors. After that it either feeds an errors reply to HRTimesheet or parses the reply as request
 * data. The errorsRequest part is handled afterwards in both cases.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.GTL.HRRequestTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMWErrors;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HRTimesheet;
import com.renvalor.hrobjects.GTL.HRTimesheetSendErrors;

public class HRWS_GTL_SendRequestTMW_Diary extends HRWS_GTL_SendRequestTMW
{
	public HRWS_GTL_SendRequestTMW_Diary()
	{
		super(HRWebApplication.GTL,"htws_fsendtmwrequest_mb");
	}

	@Override
	public void ProcessData(errorInfo eInfo)
	{
		try // the request is already done, any error comes from data conversion
		{
			HRRequestTMW_Diary request = new HRRequestTMW_Diary();
			request.setReqNumber(p_int_2);
			// Returns without adding an error when the request is not found; the next check stops
			// on a read failure.
			if (!request.getByPrimaryKey(eInfo)) return;
			if (!eInfo.isAllOk()) return;
			
    	// clear the previous send errors for the request's date range
    	HRTimesheetSendErrors.deleteByDateRange(request, IHRRequest.WorkflowModule.WF_Teamwork, eInfo);
    	if (!eInfo.isAllOk()) return;
    	
			HRRequestTMWErrors reqError = new HRRequestTMWErrors();
			reqError.setReqSource( request.getReqSource() );
			reqError.setReqNumber( request.getReqNumber() );
			reqError.doDelete(eInfo);
			if (!eInfo.isAllOk()) return;
			
	    if (getResponse().has(HRWS_GTL_SendRequestTMW.JSON_ERRORS)) {
	    	HRTimesheet timesheet = new HRTimesheet();
	  		// The timesheet works over the request's own date range, which is the same range whose
	  		// send errors were cleared above.
	  		timesheet.SetData(null, request.getRange() );
	  		timesheet.ProcessTimesheetDataTMW(getResponse(), false, request, getSyncContext(), eInfo);
	  		if (!eInfo.isAllOk()) return;
	    }
			else {
				HRTeamworkRequestParser.parse(getResponse(), getSyncContext(), request.getReqSource(), eInfo);
				if (!eInfo.isAllOk()) return;
			}
	    
	    // Checked after either branch, so request-level errors are stored whether or not the reply
	    // also carried timesheet errors.
	    if (getResponse().has(HRWS_GTL_SendRequestTMW.JSON_REQ_ERRORS)) {
	    	JSONObjectExt errors = JSONObjectExt.getCopy(getResponse().getJSONObject(HRWS_GTL_SendRequestTMW.JSON_REQ_ERRORS));
	    	HRTeamworkRequestErrorsParser.parse(errors, request, eInfo);
	    }
		}
		catch ( Exception e )
		{
			eInfo.addError(QualifyException(e));
		}
	}

	@Override
	protected HRRequestTMW factoryRequest()
	{
		return new HRRequestTMW_Diary();
	}
}
