/*
 * Sends a budget Teamwork request and applies the reply. The base class builds the payload from
 * the stored HRRequestTMW_Budget. ProcessData reloads that request, clears its stored request
 * errors, then takes one of three reply branches. The keys are checked in the order errors,
 * errorsRequest, request_bdg, so a reply carrying several of them is handled only by the first one
 * present.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.GTL.HRRequestTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMWErrors;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;

import org.json.JSONArray;

public class HRWS_GTL_SendRequestTMW_Budget extends HRWS_GTL_SendRequestTMW
{
	private static final String JSON_REQUEST = "request_bdg";
	
	public HRWS_GTL_SendRequestTMW_Budget()
	{
		super(HRWebApplication.GTL,"htws_fsendbdgrequest_mb");
	}

	@Override
	public void ProcessData(errorInfo eInfo)
	{
		try // the request is already done, any error comes from data conversion
		{
			JSONObjectExt response = JSONObjectExt.getCopy(getResponse());

			HRRequestTMW_Budget request = new HRRequestTMW_Budget();
			request.setReqNumber(p_int_2);
			request.getByPrimaryKey(eInfo);

			HRRequestTMWErrors reqError = new HRRequestTMWErrors();
			reqError.setReqSource( request.getReqSource() );
			reqError.setReqNumber( request.getReqNumber() );
			// Previous request errors are deleted before any parsing, so every error recorded
			// afterwards comes from this reply alone.
			reqError.doDelete(eInfo);
			if (!eInfo.isAllOk()) return;

			// Even when errors are present, the budget details are still parsed from the full
			// response. They are stored using p_str_1, p_int_2 and the start date of this call's
			// date range.
			if (response.has(HRWS_GTL_SendRequestTMW.JSON_ERRORS)) {
				JSONObjectExt errors = JSONObjectExt.getCopy(response.getJSONObject(HRWS_GTL_SendRequestTMW.JSON_ERRORS)); 
				HRTeamworkRequestErrorsParser.parse(errors, request, eInfo);

				// Insert all budget details received into local tables
				HRTeamworkRequestParser.parseBudgetDetail(response, getSyncContext(), p_str_1, p_int_2, getDateRange().getStartDate(), eInfo);
			}
			else if (response.has(HRWS_GTL_SendRequestTMW.JSON_REQ_ERRORS)) {
				JSONObjectExt errors = JSONObjectExt.getCopy(response.getJSONObject(HRWS_GTL_SendRequestTMW.JSON_REQ_ERRORS));
				HRTeamworkRequestErrorsParser.parse(errors, request, eInfo);
			}
			else if (response.has(JSON_REQUEST)) {
				// Scan the whole response and update the requests status tables
				JSONArray data = response.getJSONArray(JSON_REQUEST);
				// Each element of request_bdg is parsed as its own request with source
				// Teamwork_Budget. The response variable is reused to hold each element's copy.
				for (int i=0; i<data.length(); i++) {
					response = JSONObjectExt.getCopy(data.getJSONObject(i));
					HRTeamworkRequestParser.parse(response, getSyncContext(), IHRRequest.RequestSource.Teamwork_Budget, eInfo);
				}
			}
		}
		catch (Exception e)
		{
			// Any exception from JSON access or parsing is turned into an entry in eInfo rather
			// than rethrown.
			eInfo.addError(QualifyException(e));
		}
	}

	@Override
	protected HRRequestTMW factoryRequest()
	{
		return new HRRequestTMW_Budget();
	}
}
