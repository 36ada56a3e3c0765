/*
 * Sets up a GTL mobile call for the attendance data of a target set over a date range and module.
 * The typed PrepareCall serializes the HRTargetsHRW for WebApp into p_payload and keeps the module
 * in p_int_1. PushCallParameters sends these as pEMPLIST and pMODULE after the base parameters.
 * addParameterInjector builds the same values as injectors, and ProcessData does nothing with the
 * response.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.IntegerParameterInjector;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRWS_GTL_GetAttendanceData2 extends HRWebServiceMobile
{
	public HRWS_GTL_GetAttendanceData2() 
	{
		super(HRWebApplication.GTL, "htws_fgetpresinfo_mb2");
		this.bypass_ko = true;
	}

	@Override
	@Deprecated
	public void PrepareCall(errorInfo errMsg) 
	{
		IllegalConditionException.throwNew("do not use this method !");
	}
	
	//{{zuc_ComandQueue_HRWS_GTL_GetAttendanceData2
	public void PrepareCall(HRTargetsHRW p_hrw, IHRDateRange pDateRange, int p_int_1, DbSyncContext pSyncContext, errorInfo errMsg) {
			if (errMsg.isAllOk())
			{
				try
				{
					// If serialization throws here, the date range, module and sync context are
					// all skipped and the failure is recorded in errMsg.
					this.p_payload = p_hrw.serializeToWebService(WebApp);
					super.PushParameterDateRange(pDateRange);
					
					this.p_int_1 = p_int_1;

					setSyncx(pSyncContext);
				}
				catch (Exception e) {
					errMsg.addError(QualifyException(e));
				}
			}
			
			super.PrepareCall(errMsg);		
		}
	// }}zuc_ComandQueue_HRWS_GTL_GetAttendanceData2

	//{{zuc_Payload_PushCallParameters2
	@Override
	protected void PushCallParameters() throws Exception {
			super.PushCallParameters();
			PushParameter("pEMPLIST", this.p_payload);
			PushParameter("pMODULE", this.p_int_1);
		}
	// }}zuc_Payload_PushCallParameters2



	public IParameterInjectable addParameterInjector(HRTargetsHRW hrw, IHRDateRange pDateRange, int p_int_1) 
	{
		// Starts empty so that, if serialization fails, the exception is logged and pEMPLIST is
		// still injected as an empty string.
		String p_payload = "";
		
		super.addParameterInjector(pDateRange);
		this.addParameterInjector(IntegerParameterInjector.get("pMODULE", p_int_1));
		
		try {p_payload = hrw.serializeToWebService(WebApp);}
		catch (Exception e) {Logger.Log(e);}		
		this.addParameterInjector(StringParameterInjector.get("pEMPLIST", p_payload));
		
		return this;
	}


	@Override
	protected void ProcessData(errorInfo errMsg) {}

}
