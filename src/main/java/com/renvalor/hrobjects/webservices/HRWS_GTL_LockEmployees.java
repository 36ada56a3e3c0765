/*
 * Prepares a GTL mobile call that applies a lock action to a set of employee targets. PrepareCall
 * serializes the targets into p_payload and stores the action code in p_int_1. PushCallParameters
 * later sends these as pEMPLIST and pACTION after the base parameters. addParameterInjector builds
 * the same two parameters as injectors, and falls back to an empty list string when serialization
 * fails.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHRLockedStatus;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.IntegerParameterInjector;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRWS_GTL_LockEmployees extends HRWebServiceMobile
{
	//#region IN: invocation parameters
	private static final String JSON_ERRORS = "errors";
	private static final String JSON_EMPLOYEES = "employees";

	/**
	 * Holds the targets passed to the most recent PrepareCall.
	 */
	private HRTargetsHRW targets;
	//#endregion
	
	public HRWS_GTL_LockEmployees(){
		super(HRWebApplication.GTL, "htws_flockemployees_mb");
	}
	
	@Override
	@Deprecated
	public void PrepareCall(errorInfo errInfo) {
		IllegalConditionException.throwNew("do not use this method !");
	}
	
	public void PrepareCall(IHRLockedStatus.Action action, HRTargetsHRW targets, DbSyncContext syncContext, errorInfo errInfo)
	{	
		if (errInfo.isAllOk()) {
			try {
				this.targets = targets;
				// Serialization uses the inherited WebApp value. If it fails, the error lands in
				// errInfo and the action code and sync context assignments are skipped.
				this.p_payload = targets.serializeToWebService(WebApp);
				this.p_int_1 = action.getCode();
				setSyncx(syncContext);
			}
			catch (Exception ex) {
				errInfo.addError(QualifyException(ex));
			}
		}

		super.PrepareCall(errInfo);
	}

	@Override
	protected void PushCallParameters() throws Exception {
		super.PushCallParameters();
		PushParameter("pEMPLIST", p_payload);
		PushParameter("pACTION",p_int_1);
	}

	public IParameterInjectable addParameterInjector(IHRLockedStatus.Action action, HRTargetsHRW targets) {
		addParameterInjector();

		String strJson;
		try {
			// Unlike PrepareCall, a serialization failure here is only logged: pEMPLIST is sent as
			// an empty string and the injector set is still returned.
			strJson = targets.serializeToWebService(WebApp);
		} catch (Exception e) {
			Logger.Log(e);
			strJson = "";
		}
		addParameterInjector(StringParameterInjector.get("pEMPLIST", strJson));
		addParameterInjector(IntegerParameterInjector.get("pACTION", action.getCode()));

		return this;
	}

	@Override
	public void ProcessData(errorInfo errInfo) throws Exception
	{
	}
}
