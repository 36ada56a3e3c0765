/*
 * Asks the ERM web application's "usws_fwbmogettokens" service for tokens covering a set of
 * systems over a date-time range. The typed PrepareCall stores the range start and end as ISO 8601
 * strings in p_str_1 and p_str_2. It also wraps the system list as a JSON object under "systems"
 * in p_payload. PushCallParameters later sends these three values as pTSSTART, pTSEND and
 * pSYSTEMS. addParameterInjector builds the same three values as string injectors instead. The
 * response body is not processed.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

import java.util.List;

import org.json.JSONArray;

public class HRWS_ERM_GetTokens
		extends HRWebServiceMobile
{
	public static final String
			JSON_pSYSTEMS                  = "systems";

	public HRWS_ERM_GetTokens()
	{
		super(
				HRWebApplication.ERM,
				"usws_fwbmogettokens"
		);
	}

	@Override
	@Deprecated
	public void PrepareCall(errorInfo pErrors)
	{
		// The inherited one-argument form always throws, so callers must use the overload that
		// supplies systems, range and sync context.
		IllegalConditionException.throwNew("do not use this method !");
	}

	public void PrepareCall(
			List<String> pSystems,
			IHRDateTimeRange pDateTime,
			DbSyncContext pSyncContext,
			errorInfo pErrors)
	{
		// When earlier errors are present nothing is stored, but super.PrepareCall still runs, so
		// the base sees the same error state.
		if (pErrors.isAllOk())
		{
			try
			{
				this.p_str_1 = pDateTime.getStartInstant().toISO8601();
				this.p_str_2 = pDateTime.getEndInstant().toISO8601();
				// Example: systems ["A","B"] give the payload string {"systems":["A","B"]}.
				JSONArray _jarr = new JSONArray(pSystems);
				JSONObjectExt _jsys = new JSONObjectExt();
				_jsys.put(JSON_pSYSTEMS, _jarr);
				this.p_payload = _jsys.toString();
				this.setSyncx(pSyncContext);
			}
			catch(Exception e)
			{
				pErrors.addError(this.QualifyException(e));
			}

			// An empty system list still builds the values above but marks the call to be skipped,
			// so no request is made.
			if (pSystems.size() == 0)
				this.SkipExecution();
		}

		super.PrepareCall(pErrors);
	}

	@Override
	protected void PushCallParameters()
			throws Exception
	{
		super.PushCallParameters();
		this.PushParameter("pTSSTART", this.p_str_1);
		this.PushParameter("pTSEND", this.p_str_2);
		this.PushParameter("pSYSTEMS", this.p_payload);
	}

	public IParameterInjectable addParameterInjector(IHRDateTimeRange pDateTime, List<String> pSystems)
	{
		super.addParameterInjector();
		// If building the JSON fails, the exception is only logged and pSYSTEMS is injected as
		// this empty string.
		String _str_systems = "";
		try
		{
			JSONArray _jarr = new JSONArray(pSystems);
			JSONObjectExt _jsys = new JSONObjectExt();
			_jsys.put(JSON_pSYSTEMS, _jarr);
			_str_systems = _jsys.toString();

		}
		catch (Exception e)
		{
			Logger.Log(e);
		}

		this.addParameterInjector(
				StringParameterInjector
						.get("pTSSTART", pDateTime.getStartInstant().toISO8601())
		);

		this.addParameterInjector(
				StringParameterInjector
						.get("pTSEND", pDateTime.getEndInstant().toISO8601())
		);

		this.addParameterInjector(
				StringParameterInjector
						.get("pSYSTEMS", _str_systems)
		);

		return this;
	}

	@Override
	protected void ProcessData(
			errorInfo pErrors)
			throws Exception
	{
		// do nothing

	}

	@Override
	protected int getProcessStringRes()
	{
		return R.string.erm_tokens_data_processing;
	}

	@Override
	protected int getExecutionStringRes()
	{
		return R.string.erm_tokens_data_downloading;
	}
}
