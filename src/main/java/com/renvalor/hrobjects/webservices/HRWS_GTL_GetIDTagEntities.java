/*
 * Sets up a GTL mobile call for ID-tag entities, built on HRWebServiceMobileCrc, which takes a
 * validator id. The typed PrepareCall stores the employee, date range and module, then passes the
 * validator id and sync context to the base PrepareCall. PushCallParameters adds the module as
 * pMODULE after the base parameters. addParameterInjector does the same with injectors, and
 * ProcessChangedData does nothing.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.IntegerParameterInjector;

public class HRWS_GTL_GetIDTagEntities extends HRWebServiceMobileCrc
{
	public HRWS_GTL_GetIDTagEntities() 
	{
		super(HRWebApplication.GTL, "htws_fgetidtaginfo_mb");
	}

	//{{zuc_ComandQueue_HRWS_GTL_GetIDTagEntities
	public void PrepareCall(IHREmpIdent empId, IHRDateRange pDateRange, DbSyncContext pSyncContext, int p_int_1, long p_validator_id,errorInfo errMsg) {
			if (errMsg.isAllOk())
			{
				try
				{
					super.PushParameterEmployee(empId);
					super.PushParameterDateRange(pDateRange);
					this.p_int_1 = p_int_1;
				}
				catch (Exception e) {
					errMsg.addError(QualifyException(e));
				}
			}
			// The sync context goes to the base PrepareCall together with the validator id rather
			// than through setSyncx. This call runs even if the steps above failed.
			super.PrepareCall(p_validator_id, pSyncContext, errMsg);
		}
	// }}zuc_ComandQueue_HRWS_GTL_GetIDTagEntities
	


	//{{zuc_Payload_HRWS_GTL_GetIDTagEntities
	@Override
	protected void PushCallParameters() throws Exception {
			super.PushCallParameters();
			this.PushParameter("pMODULE", this.p_int_1);
		}
	// }}zuc_Payload_HRWS_GTL_GetIDTagEntities



	//{{zuc_SetParameterInjector_HRWS_GTL_GetIDTagEntities
	public IParameterInjectable addParameterInjector(long p_validator_id, IHREmpIdent pEmployee, IHRDateRange pDateRange, int module ) 
	{
		super.addParameterInjector(p_validator_id, pEmployee, pDateRange);
		this.addParameterInjector(IntegerParameterInjector.get("pMODULE", module));
		return this;
	}
	// }}zuc_SetParameterInjector_HRWS_GTL_GetIDTagEntities



	@Override
	protected void ProcessChangedData(errorInfo errMsg) {}

}
