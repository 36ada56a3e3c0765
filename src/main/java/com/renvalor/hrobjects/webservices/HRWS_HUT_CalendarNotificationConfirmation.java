/*
 * Confirms calendar change notifications to the server by sending their operation tokens. Each
 * PrepareCall overload turns one token, one stored notification or a list of them into a JSON
 * payload in p_payload. PushCallParameters then sends that payload as pOPERATIONS. Nothing is
 * processed from the response.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HUT.PlanningCalendarChangeNotificationLink;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HRWS_HUT_CalendarNotificationConfirmation extends HRWebServiceMobileQueueAble {

	/**
	 * Key of each token inside an array element, e.g. {"operationsToken":"t1"}.
	 */
	private static final String OPERATIONS_TOKEN_TAG = "operationsToken";
	/**
	 * Key of the array that holds all token objects.
	 */
	private static final String TOKENS_ARRAY_TAG = "operations";

	public HRWS_HUT_CalendarNotificationConfirmation() {
		super(HRWebApplication.HUT, "huws_fwbmocalnotificationconfirm");
	}

	/**
	 * A single raw token becomes {"operations":[{"operationsToken":"<token>"}]}.
	 */
	public void PrepareCall(String operationsToken, errorInfo err){
		if (err.isAllOk()) {
			try {
				JSONObject tokensObj = buildPayloadFromTokens(Collections.singletonList(operationsToken));
				p_payload = tokensObj.toString();
			} catch (JSONException e) {
				// A JSON failure is recorded in err rather than thrown, so the base PrepareCall
				// below sees it.
				e.printStackTrace();
				err.addError(e);
			}
		}
		// Runs even when err was already failing on entry, unlike the request calls that skip it.
		super.PrepareCall(err);
	}
        
	public void PrepareCall(PlanningCalendarChangeNotificationLink operationsTokensDBObj, errorInfo err){
		// Wraps one stored notification in a list so it uses the same payload builder as the list
		// overload.
		setupPayload(Collections.singletonList(operationsTokensDBObj), err);
		super.PrepareCall(err);
	}
        
	/**
	 * The list must not be null: the builder loops over it, and only JSONException is caught
	 * there.
	 */
	public void PrepareCall(List<PlanningCalendarChangeNotificationLink> operationsTokensDBObj, errorInfo err){
		setupPayload(operationsTokensDBObj, err);
		super.PrepareCall(err);
	}

	/**
	 * Leaves p_payload unchanged when err is already failing on entry.
	 */
	private void setupPayload(List<PlanningCalendarChangeNotificationLink> operationsTokensDBObj, errorInfo err) {
		if (err.isAllOk()) {
			try {
				JSONObject tokensObj = buildPayloadFromNotifications(operationsTokensDBObj);
				p_payload = tokensObj.toString();
			} catch (JSONException e) {
				e.printStackTrace();
				err.addError(e);
			}
		}
	}

	@Override
	protected void PushCallParameters() throws Exception {
		super.PushCallParameters();
		PushParameter("pOPERATIONS", p_payload);
	}

	@Override
	protected void ProcessData(errorInfo err) throws Exception {}

	/**
	 * Two notifications with tokens a and b give
	 * {"operations":[{"operationsToken":"a"},{"operationsToken":"b"}]}; an empty list gives
	 * {"operations":[]}.
	 */
	private JSONObject buildPayloadFromNotifications(List<PlanningCalendarChangeNotificationLink> operationsTokensDBObj) throws JSONException {
		JSONObject tokensObj = new JSONObject();
		JSONArray tokensArray = new JSONArray();
		for (PlanningCalendarChangeNotificationLink operationsTokenDBObj: operationsTokensDBObj) {
			JSONObject singleToken = new JSONObject();
			singleToken.put(OPERATIONS_TOKEN_TAG, operationsTokenDBObj.getOperationsToken());
			tokensArray.put(singleToken);
		}
		tokensObj.put(TOKENS_ARRAY_TAG, tokensArray);
		return tokensObj;
	}

	/**
	 * Same shape as the notification builder, but takes the token strings directly.
	 */
	private JSONObject buildPayloadFromTokens(List<String> operationsTokens) throws JSONException {
		JSONObject tokensObj = new JSONObject();
		JSONArray tokensArray = new JSONArray();
		for (String operationsToken: operationsTokens) {
			JSONObject singleToken = new JSONObject();
			singleToken.put(OPERATIONS_TOKEN_TAG, operationsToken);
			tokensArray.put(singleToken);
		}
		tokensObj.put(TOKENS_ARRAY_TAG, tokensArray);
		return tokensObj;
	}

}
