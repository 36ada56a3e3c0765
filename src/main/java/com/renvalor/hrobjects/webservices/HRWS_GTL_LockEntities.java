/*
 * Prepares a GTL mobile call that applies a lock action to a list of TMW entities under a filling
 * mode. PrepareCall serializes the entity list into p_payload, stores the action code in p_int_1
 * and the mode code in p_str_1. PushCallParameters sends these as pENTLIST, pPROGRAMTYPE and
 * pACTION after the base parameters. addParameterInjector produces the same three parameters as
 * injectors.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHREntityList;
import com.renvalor.hrinterfaces.GTL.IHRFillingModeTMW;
import com.renvalor.hrinterfaces.GTL.IHRLockedStatus;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.IntegerParameterInjector;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRWS_GTL_LockEntities extends HRWebServiceMobile
{
	//#region IN: invocation parameters
	private static final String JSON_ERRORS = "errors";
	private static final String JSON_ENTITIES = "entities";
	//#endregion

	public HRWS_GTL_LockEntities(){
		super(HRWebApplication.GTL, "htws_flockentitiestmw_mb");
	}

	@Override
	@Deprecated
	public void PrepareCall(errorInfo errInfo) {
		IllegalConditionException.throwNew("do not use this method !");
	}

	public void PrepareCall(IHRFillingModeTMW.Mode mode, IHRLockedStatus.Action action, IHREntityList entities,
							DbSyncContext syncContext, errorInfo errInfo)
	{
		// A null entity list skips setup without adding an error, so the base PrepareCall runs
		// with errInfo still OK.
		if (errInfo.isAllOk() && entities != null) {
			try {
				this.p_payload = entities.serializeToWebService();
				this.p_int_1 = action.getCode();
				this.p_str_1 = mode.getHRcode();
				// The entity type code comes from the first entity alone. Any exception here is
				// recorded in errInfo after payload, action and mode were already stored, and
				// setSyncx is then skipped.
				this.p_int_2 = entities.getEntities().get(0).getEntityType().getHRcode();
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
		// Sends the values stored by PrepareCall, so PrepareCall must have run before the call
		// goes out.
		PushParameter("pENTLIST", p_payload);
		PushParameter("pPROGRAMTYPE",p_str_1);
		PushParameter("pACTION",p_int_1);
	}

	public IParameterInjectable addParameterInjector(IHRFillingModeTMW.Mode mode, IHRLockedStatus.Action action,
													 IHREntityList entities) {
		addParameterInjector();

		String strJson;
		try {
			// A serialization failure is logged and pENTLIST becomes an empty string, so the mode
			// and action injectors are still added.
			strJson = entities.serializeToWebService();
		} catch (Exception e) {
			Logger.Log(e);
			strJson = "";
		}
		addParameterInjector(StringParameterInjector.get("pENTLIST", strJson));
		addParameterInjector(StringParameterInjector.get("pPROGRAMTYPE", mode.getHRcode()));
		addParameterInjector(IntegerParameterInjector.get("pACTION", action.getCode()));

		return this;
	}

	@Override
	public void ProcessData(errorInfo errInfo) throws Exception
	{
	}
}
