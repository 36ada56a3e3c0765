/*
 * Sets up a GTL mobile call for the reasons available to one employee over a date range. The typed
 * PrepareCall adds the employee, date range and sync context, and the class adds no call-specific
 * parameters. ProcessData does nothing with the response.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.HRWebApplication;

public class HRWS_GTL_GetReasonList_Timesheet extends HRWebServiceMobile
{
	public HRWS_GTL_GetReasonList_Timesheet() 
	{
		super(HRWebApplication.GTL, "htws_fgetemployreasons_mb");
	}

	@Override
	@Deprecated
	public void PrepareCall(errorInfo errMsg) 
	{
		IllegalConditionException.throwNew("do not use this method !");
	}
	
	//{{zuc_ComandQueue_HRWS_GTL_GetReasonList_Timesheet
	public void PrepareCall(IHREmpIdent empId, IHRDateRange pDateRange, DbSyncContext pSyncContext, errorInfo errMsg) {
			if (errMsg.isAllOk())
			{
				try
				{
					super.PushParameterEmployee(empId);
					super.PushParameterDateRange(pDateRange);
				
					super.setSyncx(pSyncContext);
				}
				catch (Exception e) {
					errMsg.addError(QualifyException(e));
				}
			}
			
			// Runs whether or not the steps above succeeded; errMsg carries any error into the
			// base call.
			super.PrepareCall(errMsg);		
		}
	// }}zuc_ComandQueue_HRWS_GTL_GetReasonList_Timesheet


	@Override
	protected void ProcessData(errorInfo errMsg) {}

}
