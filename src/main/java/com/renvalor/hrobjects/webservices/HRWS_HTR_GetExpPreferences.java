/*
 * Builds the expense-template download call, which sends the current user's stored expense
 * preferences to the server under the key pKEYS. getpKEYS reads the local preference rows for
 * ws_user_id and wraps their key values in one JSON object. addParameterInjector computes that
 * string as soon as it is called. PushCallParameters instead sends the inherited p_payload under
 * the same key. Received data needs no local processing.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HTR.HRZTravelExpPreference;
import com.renvalor.hrobjects.R;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

import org.json.JSONArray;

public class HRWS_HTR_GetExpPreferences extends HRWebServiceMobileCrc {
	
	/**
	 * Parameter name shared by the pushed call parameter and the injector, so both paths fill the
	 * same server argument.
	 */
	public static final String pKEYS = "pKEYS";

	public HRWS_HTR_GetExpPreferences() {
		super(HRWebApplication.HTR, "hftr_fwsmogetexptemplates");
	}
	
	@Override
	protected void PushCallParameters() throws Exception {
		super.PushCallParameters();
		
		PushParameter(pKEYS, p_payload);
	}

	@Override
	public IParameterInjectable addParameterInjector(long tmp_mrg_mask) {
		// Base injectors are registered first; the pKEYS injector is added after them.
		super.addParameterInjector(tmp_mrg_mask);
		// getpKEYS() runs now, so the injector holds the preference rows as they are at
		// registration time, not at execution time.
		addParameterInjector(StringParameterInjector.get(pKEYS, getpKEYS()));
		return this;
	}
	
	/**
	 * Returns a string such as {"templates":[{...},{...}]}, with one object per preference row;
	 * with no rows it returns {"templates":[]}, and on any exception it returns null.
	 */
	private String getpKEYS() {
		String pKEYS = null;
		errorInfo err = new errorInfo();
		try {
			HRZTravelExpPreference preference = new HRZTravelExpPreference();
			DbIteratorContainer iCnt = new DbIteratorContainer();
			String selStr = HRZTravelExpPreference.getSelectStringSTATIC() + " where user_id = ?";
			iCnt.setQryString(selStr);
			DbQuery selQry = iCnt.getStmtIterate();
			selQry.setParameter(ws_user_id, 0);
			selQry.open(err);
			// Binds the opened query to the preference object, so each later iterateOnSelf(err)
			// loads the next row into it.
			preference.iterateOnSelf(iCnt, err);
			JSONArray jArr = new JSONArray();
			// Stops at the end of the rows or at the first error recorded in err.
			while (preference.iterateOnSelf(err) && err.isAllOk()) {
				JSONObjectExt jObj = new JSONObjectExt();
				preference.toWebServiceValues_KEYS(jObj);
				jArr.put(jObj);
			}
			JSONObjectExt jObj = new JSONObjectExt();
			jObj.put("templates", jArr);
			pKEYS = jObj.toString();
		} catch (Exception e) {
			err.addError(QualifyException(e));
		}
		return pKEYS;
	}
	
	@Override
	protected int getExecutionStringRes() {
		return R.string.htr_templates_data_downloading;
	}

	@Override
	protected int getProcessStringRes() {
		return R.string.htr_templates_data_processing;
	}

	@Override
	protected void ProcessChangedData(errorInfo err) throws Exception {}

}
