/*
 * Sends a TMW budget request to the GTL service through a queueable mobile call and applies the
 * reply. PrepareCall pushes the request number, company and entity straight away, then the date
 * range, and keeps the serialized budget in p_payload. PushCallParameters sends p_payload as
 * pTEAMWORK. When the response is OK, ProcessData hands each returned request_bdg element to
 * HRTeamworkRequestParser and the errorsRequest section to HRTeamworkRequestErrorsParser, together
 * with the locally loaded request.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Budget;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.GTL.HRBudgetTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;

import org.json.JSONArray;

public class HRWS_GTL_SendBudget extends HRWebServiceMobileQueueAble
{
	//#region IN: invocation parameters
	private static final String JSON_REQUEST = "request_bdg";
	private static final String JSON_ERRORS = "errorsRequest";
	//#endregion

	public HRWS_GTL_SendBudget(){
		super(HRWebApplication.GTL, "htws_fsendbdg_mb");
	}

	@Override
	@Deprecated
	public void PrepareCall(errorInfo errInfo) {
		IllegalConditionException.throwNew("do not use this method !");
	}

	public void PrepareCall(IHRRequestTMW_Budget wfEntData, DbSyncContext syncContext, errorInfo errInfo)
	{
		if (errInfo.isAllOk()) {
			try {
				// Negative request numbers are sent as 0: for example, -3 becomes 0 while 12 stays
				// 12. p_int_1 keeps the sent value for ProcessData.
				this.p_int_1 = (wfEntData.getReqNumber() < 0) ? 0 : wfEntData.getReqNumber();
				this.p_str_1 = wfEntData.getCompanyId();
				this.p_str_2 = wfEntData.getEntityValue();

				// These three parameters are pushed during preparation, whereas pTEAMWORK waits
				// for PushCallParameters.
				PushParameter("pIDREQUEST", p_int_1);
				PushParameter("pIDCOMPANY", p_str_1);
				PushParameter("pIDENT", p_str_2);

				this.PushParameterDateRange(wfEntData.getRange());

				this.p_payload = HRBudgetTMW.tooWebServiceValues__SendBudget(wfEntData, errInfo).toString();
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
		PushParameter("pTEAMWORK", this.p_payload);
	}

	@Override
	public void ProcessData(errorInfo errInfo) {
		// Processing depends on the response object's OK flag, not on errInfo.
		if(getResponseObject().OK()) {
			try {
				JSONObjectExt response = JSONObjectExt.getCopy(getResponse());
				HRRequestTMW_Budget req = new HRRequestTMW_Budget();
				// The lookup uses p_int_1, the number as sent, which is 0 when the original
				// request number was negative.
				req.setReqNumber(p_int_1);
				req.getByPrimaryKey(errInfo);

				if (response.has(JSON_REQUEST)) {
					JSONArray arrList = response.getJSONArray(JSON_REQUEST);
					// This loop does not check errInfo, so every returned element is parsed even
					// after an earlier one reported an error.
					for (int i = 0; i < arrList.length(); i++) {
						JSONObjectExt jsonElement = JSONObjectExt.getCopy(arrList.getJSONObject(i));
						HRTeamworkRequestParser.parse(jsonElement, this.getSyncContext(), IHRRequest.RequestSource.Teamwork_Budget, errInfo);
					}
				}
				if (response.has(JSON_ERRORS)) {
					HRTeamworkRequestErrorsParser.parse(response, req, errInfo);
				}
			} catch (Exception ex) {
				// Exceptions from copying or parsing the response are recorded in errInfo instead
				// of propagating.
				errInfo.addError(QualifyException(ex));
			}
		}
	}
}
