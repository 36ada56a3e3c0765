/*
 * Prepares a GTL mobile web-service call for one employee's requests over a date range. The typed
 * PrepareCall pushes the employee and the range straight away and attaches the sync context, then
 * hands over to the base PrepareCall. The parameterless overload throws, so callers must supply
 * employee, range and context.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

public class HRWS_GTL_GetUserRequests extends HRWebServiceMobile
{

//#region Constructors and service data
	public HRWS_GTL_GetUserRequests()
	{
		super(HRWebApplication.GTL, "htws_fgetemployrequests_mb");
		bypass_ko = true;
	}
//#endregion

//#region IN: invocation parameters and PrepareCall override
	@Override
	@Deprecated
	public void PrepareCall(errorInfo errInfo) {
		IllegalConditionException.throwNew("do not use this method !");
	}
	
	public void PrepareCall(IHREmpIdent p_EmpIdent, IHRDateRange pDateRange,
						 DbSyncContext syncContext, errorInfo errInfo)
	{
		// Setup runs only while errInfo is OK; any exception becomes an error entry, and the base
		// PrepareCall is reached either way.
		if (errInfo.isAllOk()) {
			try {
				// The employee and the range are pushed during preparation itself, because this
				// class has no PushCallParameters override to send them later.
				PushParameterEmployee(p_EmpIdent);
				PushParameterDateRange(pDateRange);
				setSyncx(syncContext);
			}
			catch (Exception ex) {
				errInfo.addError(QualifyException(ex));
			}
		}

		super.PrepareCall(errInfo);
	}

//#endregion

//#region OUT: response elements
	@Override
	public void ProcessData(errorInfo errInfo) {
	}
//#endregion

	@Override
	protected int getExecutionStringRes() {
		return R.string.gtl_user_requests_data_downloading;
	}

	@Override
	protected int getProcessStringRes() {
		return R.string.gtl_user_requests_data_processing;
	}
}
