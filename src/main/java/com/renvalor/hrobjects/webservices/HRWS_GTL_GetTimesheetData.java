/*
 * Sets up a GTL mobile call for one employee's timesheet over a date range. The typed PrepareCall
 * adds only the employee, date range and sync context, and ProcessData does nothing with the
 * response.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.HRWebApplication;

public class HRWS_GTL_GetTimesheetData extends HRWebServiceMobile
{
	public HRWS_GTL_GetTimesheetData() 
	{
		super(HRWebApplication.GTL, "htws_fgettimesheet_mb");
	}

	/**
	 * Throws at once, because this call needs the employee, date range and sync context that only
	 * the typed overload sets.
	 */
	@Override
	@Deprecated
	public void PrepareCall(errorInfo errMsg) 
	{
		IllegalConditionException.throwNew("do not use this method !");
	}
	
	//{{zuc_ComandQueue_HRWS_GTL_GetTimesheetData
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
			
			super.PrepareCall(errMsg);		
		}
	// }}zuc_ComandQueue_HRWS_GTL_GetTimesheetData

	@Override
	protected void ProcessData(errorInfo errMsg) {}
}
