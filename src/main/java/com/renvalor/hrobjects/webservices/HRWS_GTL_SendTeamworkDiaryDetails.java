/*
 * Sends the per-employee details of a Teamwork diary request and stores the reply. The payload is
 * serialized once in PrepareCall from the request passed in, and PushCallParameters only pushes it
 * together with the request number. ProcessData stores the returned employees list when present.
 * It then merges each errors entry into that employee's stored error row, and finally syncs the
 * error table against the employees that received entries.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.GTL.HREmployeeRequestTMWErrors;
import com.renvalor.hrobjects.GTL.HRRequestDiaryDetailTMW;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HRWS_GTL_SendTeamworkDiaryDetails extends HRWebServiceMobileQueueAble
{
	private static final String JSON_EMPLOYEES = "employees";
	private static final String JSON_ERRORS = "errors";

	public HRWS_GTL_SendTeamworkDiaryDetails()
	{
		super(HRWebApplication.GTL, "htws_fsendreqdetails_mb");
	}
	@Override
	@Deprecated
	public void PrepareCall(errorInfo eInfo)
	{
		IllegalConditionException.throwNew("do not use this method !");
	}

	public void PrepareCall(IHRRequestTMW req, DbSyncContext cntx, errorInfo eInfo)
	{
		if (eInfo.isAllOk())
		{
			try
			{
				p_int_2 = req.getReqNumber();
				// Serializing here fixes the details when the call is prepared; they are not
				// reread at push time.
				p_payload = HRRequestDiaryDetailTMW.serializeToWebService(req, eInfo).toString();
				setSyncx(cntx);
			}
			catch (Exception e)
			{
				eInfo.addError(QualifyException(e));
			}
		}

		super.PrepareCall(eInfo);
	}

	@Override
	protected void PushCallParameters() throws Exception
	{
		super.PushCallParameters();

		PushParameter("pIDREQUEST", p_int_2);
		PushParameter("pREQDETAILS", p_payload);
	}

	@Override
	public void ProcessData(errorInfo eInfo) throws Exception
	{
		if ( getResponse().has(JSON_EMPLOYEES) )
		{
			HRTeamworkRequestParser.parseRequestEmployees(getResponse(), getSyncContext(), p_int_2, false, eInfo);
		}
		if ( getResponse().has(JSON_ERRORS) )
		{
			// Collects, in the order received, the employees that got an error entry in this
			// reply, for the final table sync.
			List<IHREmpIdent> child_list = new ArrayList<IHREmpIdent>();
			JSONArray errors = getResponse().getJSONArray( JSON_ERRORS );
			// One object is reused for every entry, and its key fields are set again each time
			// before the lookup.
			HREmployeeRequestTMWErrors reqEmpError = new HREmployeeRequestTMWErrors();
			for ( int i=0; i<errors.length() && eInfo.isAllOk(); i++)
			{
				JSONObjectExt err = JSONObjectExt.getCopy( errors.getJSONObject(i) );
				HRTimesheetErrorParser error = HRTimesheetErrorParser.parse( err );

				reqEmpError.setReqSource( IHRRequest.RequestSource.Teamwork_Diary );
				reqEmpError.setReqNumber( p_int_2 );
				reqEmpError.setCompanyId( error.getCompanyId() );
				reqEmpError.setEmpId( error.getEmployId() );
				// An existing row keeps its text and flags, and the new message is appended; a new
				// row starts empty. For example, two entries for the same employee give "A\nB\n".
				boolean empReqError = reqEmpError.getByPrimaryKey(eInfo);
				if ( !eInfo.isAllOk() ) return;
				else if ( !empReqError ) {
					reqEmpError.setInfos("");
					reqEmpError.setHasWarnings(false);
					reqEmpError.setHasErrors(false);
				}
				reqEmpError.setInfos( reqEmpError.getInfos()+error.ErrorMessage()+"\n" );
				// The flags only turn on: once an employee row has a warning or an error, it keeps
				// it.
				reqEmpError.setHasWarnings( reqEmpError.getHasWarnings() || error.isWarning() );
				reqEmpError.setHasErrors( reqEmpError.getHasErrors() || error.isError() );
				reqEmpError.doReplace(eInfo);
				// The employee is added even if doReplace put an error into eInfo; the loop
				// condition then stops at the next entry and the sync below is skipped.
				child_list.add( reqEmpError.getHREmpident() );
			}
			// and fix the table
			if ( eInfo.isAllOk() && child_list.size() > 0  ) {
				// Skipped when any entry failed or the errors array was empty, so an empty array
				// leaves the table untouched by this call.
				HREmployeeRequestTMWErrors.customSyncTable(p_int_2, getSyncContext(), child_list, eInfo);
			}
		}
	}
}
