/*
 * Sets up a GTL mobile call for one employee's attendance data over a date range and module.
 * Parameters arrive one of two ways. The typed PrepareCall stores the module in p_int_1, and
 * PushCallParameters sends it as pMODULE. addParameterInjector instead adds the same employee,
 * date range and module as injectors. ProcessData does nothing with the response.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.IntegerParameterInjector;

public class HRWS_GTL_GetAttendanceData extends HRWebServiceMobile
{
	public HRWS_GTL_GetAttendanceData() 
	{
		super(HRWebApplication.GTL, "htws_fgetpresinfo_mb");
		this.bypass_ko = true;
	}

	@Override
	@Deprecated
	public void PrepareCall(errorInfo errMsg) 
	{
		IllegalConditionException.throwNew("do not use this method !");
	}
	
	//{{zuc_ComandQueue_HRWS_GTL_GetAttendanceData
	public void PrepareCall(IHREmpIdent empId, IHRDateRange pDateRange, int module, DbSyncContext pSyncContext, errorInfo errMsg) {
			if (errMsg.isAllOk())
			{
				try
				{
					super.PushParameterEmployee(empId);
					super.PushParameterDateRange(pDateRange);
					// Kept until PushCallParameters runs, which sends it after the base
					// parameters.
					this.p_int_1 = module;
					setSyncx(pSyncContext);
				}
				catch (Exception e) {
					errMsg.addError(QualifyException(e));
				}
			}
			
			super.PrepareCall(errMsg);		
		}
	// }}zuc_ComandQueue_HRWS_GTL_GetAttendanceData

	//{{zuc_Payload_HRWS_GTL_GetAttendanceData
	@Override
	protected void PushCallParameters() throws Exception {
			super.PushCallParameters();
			PushParameter("pMODULE", this.p_int_1);
		}
	// }}zuc_Payload_HRWS_GTL_GetAttendanceData



	public IParameterInjectable addParameterInjector(IHREmpIdent pEmployee, IHRDateRange pDateRange, int module) 
	{
		
		super.addParameterInjector(pEmployee, pDateRange);
		
		// The module injector is added after the employee and date-range injectors, which is the
		// same order PushCallParameters uses.
		this.addParameterInjector(IntegerParameterInjector.get("pMODULE", module));
		
		return this;
	}


	@Override
	protected void ProcessData(errorInfo errMsg) {}

}
