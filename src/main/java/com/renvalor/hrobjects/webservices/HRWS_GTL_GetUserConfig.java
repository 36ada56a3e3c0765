/*
 * Prepares a GTL mobile web-service call that fetches user configuration for a date range, a
 * boolean flag and a module number. The typed PrepareCall pushes the range and stores the flag and
 * module in the inherited fields p_bool_1 and p_int_1. PushCallParameters later sends those fields
 * as pFLGETCONF and pMODULE after the base parameters, so PrepareCall has to run first. As an
 * alternative, addParameterInjector builds the same parameters as injectors and adds
 * pFLTMWRESTRICTEMPLOYEES, which depends on a feature switch.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.BooleanParameterInjector;
import com.renvalor.zobjects.parametersinjectors.IntegerParameterInjector;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRWS_GTL_GetUserConfig extends HRWebServiceMobile
{
	@Override
	@Deprecated
	public void PrepareCall(errorInfo errInfo) {
		// The single-argument form throws, so callers must use the overload that takes the date
		// range, flag and module.
		IllegalConditionException.throwNew("do not use this method !");
	}
	
	public HRWS_GTL_GetUserConfig(){
		super(HRWebApplication.GTL, "htws_fgetconfig_mb");
		bypass_ko = true;
	}
	
	public void PrepareCall(IHRDateRange pDateRange, boolean flagGtlConfiguration, int p_Module, DbSyncContext syncContext, errorInfo errInfo)
	{	
		
		// When errInfo already holds an error, parameter setup is skipped but the base PrepareCall
		// still runs with that error state.
		if (errInfo.isAllOk()) {
			try {
				PushParameterDateRange(pDateRange);
				p_bool_1 = flagGtlConfiguration;
				p_int_1 = p_Module;
				setSyncx(syncContext);
			}
			catch (Exception ex) {
				// Failures while storing parameters are recorded in errInfo rather than thrown,
				// and the base PrepareCall below is still reached.
				errInfo.addError(QualifyException(ex));
			}
		}

		super.PrepareCall(errInfo);
	}

	@Override
	protected void PushCallParameters() throws Exception {
		// Base parameters go first, then the flag and module taken from the fields that
		// PrepareCall filled.
		super.PushCallParameters();

		PushParameter("pFLGETCONF", p_bool_1);
		PushParameter("pMODULE", p_int_1);
	}

	public IParameterInjectable addParameterInjector(IHRDateRange pDateRange, boolean flagGtlConfiguration, int p_Module)
	{
		addParameterInjector(pDateRange);
		
		addParameterInjector(BooleanParameterInjector.get("pFLGETCONF", flagGtlConfiguration));
		addParameterInjector(IntegerParameterInjector.get("pMODULE", p_Module));

		// The feature switch is read every time injectors are built: when it is enabled
		// pFLTMWRESTRICTEMPLOYEES is "1", otherwise it is an empty string.
		boolean enableGetEmployeeOnDemand = AppConfiguration.getModel().getFeature("getEmployeeOnDemandGtlTmw")
				.isEnabled();
		addParameterInjector(StringParameterInjector.get("pFLTMWRESTRICTEMPLOYEES",
				enableGetEmployeeOnDemand ? "1" : ""));

		// Returns this object so the caller can use it as an IParameterInjectable.
		return this;
	}
	
	//#region OUT: response elements

	@Override
	protected void ProcessData(errorInfo errInfo){
	}
	//#endregion
	
	@Override
	protected int getExecutionStringRes() {
		return R.string.gtl_user_config_data_downloading;
	}

	@Override
	protected int getProcessStringRes() {
		return R.string.gtl_user_config_data_processing;
	}
}
