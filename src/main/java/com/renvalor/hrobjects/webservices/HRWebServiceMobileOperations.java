/*
 * Sends the first pending operation of one type for the web-service user to a mobile web service,
 * then writes the service's verdict for each step back to the database. PrepareCall(DbSyncContext,
 * errorInfo) loads that operation into the shared operation field and serializes it into the
 * pACTIONS parameter, or skips the call when nothing is pending. ProcessData reads the response's
 * "errors" array, reloads the operation that owns each transaction_uid and moves its steps out of
 * status 1. The one-argument PrepareCall fails, so callers must use the two-argument form.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.ErrorLevelParserHR;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.operations.Operation;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepDao;

import org.json.JSONArray;

public abstract class HRWebServiceMobileOperations
extends HRWebServiceMobileQueueAble
{

	/**
	 * Keys of each entry in the response's errors array; ProcessData reads the same names as
	 * literals.
	 */
	public static final String JSON_error_code   = "error_code";
	public static final String JSON_error_message= "error_message";
	public static final String JSON_error_type   = "error_type";
	public static final String JSON_accepted   = "accepted";
	
	public static final String JSON_ERRORS = "errors";
	
	public HRWebServiceMobileOperations(HRWebApplication my_application, String my_servletName, int my_oper_type) {
		super(my_application, my_servletName);
		this.oper_type=my_oper_type;
	}

	/**
	 * Selects which kind of pending operation Operation.getFirstPendingOperation returns for this
	 * service.
	 */
	protected int oper_type;
	
	/**
	 * Not to be used, use PrepareCall(DbSyncContext,errorInfo) instead
	 */
	@Deprecated	@Override
	public void PrepareCall(errorInfo my_errors) {
		// Always fails, so an operation can only be prepared together with a DbSyncContext.
		IllegalConditionException.throwNew("do not use this method !");
	}

	/**
	 * prepares for sending data to webservice.
	 */
	public void PrepareCall(DbSyncContext my_dbsynx_operation, errorInfo my_errors) {
		// The lookup runs only when the user-id check leaves no errors, but super.PrepareCall
		// below runs in every case.
		checkUserId(my_errors);
		if (my_errors.isAllOk()) {
			try {
				operation = Operation.getFirstPendingOperation(this.oper_type,this.ws_user_id, my_errors);
				if (my_errors.isAllOk() && operation != null) {
					JSONObjectExt my_serialized_payload = serializePayload();
					setPayloadCompressed(my_serialized_payload.toString());
					this.addObjectId(operation.getServiceQueueId());
					Logger.LogInformationWithDescriptor(
							"LOG_TAG_WS",
							"" + this.getServletName() + "." + "pACTIONS"
							+ (isPayloadCompressed() ? "-compressed" : ""),
							my_serialized_payload.toString());
				} else {

					// A failed lookup or an empty queue clears the payload and skips the call
					// instead of sending an empty request.
					p_payload = "";
					this.SkipExecution();
				}
			} catch (Exception e) {
				Logger.Log(e);
				my_errors.addError(QualifyException(e));
			}
			
			// Reached even after a caught exception, so the sync context is bound whenever the
			// user check passed.
			setSyncx(my_dbsynx_operation);
		}
		super.PrepareCall(my_errors);

	}

	/**
	 * Shared by PrepareCall, serializePayload and ProcessData; ProcessData replaces it with each
	 * operation it reloads, so after that loop it holds the operation of the last response entry.
	 */
	Operation operation;
	/**
	 * 
	 * @return the json version of the current operation
	 * @throws Exception
	 */
	protected JSONObjectExt serializePayload() throws Exception
	{
		return operation.toWebServiceValues();
	}
	
	@Override
	protected void PushCallParameters() throws Exception {
		super.PushCallParameters();
		PushParameter("pACTIONS", p_payload);
	}
		
	@Override
	protected void ProcessData(errorInfo my_errors) {
		try {
			Logger.LogInformationWithDescriptor("LOG_TAG_WS",this.getServletName()+" JSON RESPONSE", getResponseObject().toString());

			if (this.getResponse().has("errors")) {
				JSONArray my_errors_list = this.getResponse().getJSONArray("errors");
				// Stops at the first entry that leaves an error in my_errors.
				for (int i = 0; i < my_errors_list.length() && my_errors.isAllOk(); i++) {
					JSONObjectExt my_error_obj = JSONObjectExt.getCopy(my_errors_list.getJSONObject(i));
					boolean is_accepted = my_error_obj.getBoolean("accepted");
					ErrorLevel el = ErrorLevelParserHR.parse(my_error_obj.getString("error_type"));

					int error_code = my_error_obj.getInt("error_code");
					String error_message = my_error_obj
							.getString("error_message");
					// For example, code 12 with message " Bad row " gives "12 - Bad row"; code 0
					// gives just "Bad row".
					String my_error_msg=(error_code>0?
											error_code +" - ":
											"")
										+error_message.trim();
					String my_uri = my_error_obj.getString("transaction_uid");
					
					// The step's row UUID is then used as the operation's primary key to reload
					// the whole operation.
					StepDao my_step_dao = StepDao.getByTransUUID(my_uri, my_errors);
					if (!my_errors.isAllOk()) {
						return;
					}
					operation  =new Operation();
					operation.setRowUuid(my_step_dao.getRowUuid());
					if (!operation.getByPrimaryKey(my_errors)) {
						return;
					}
					operation.loadSteps(my_errors);
					if (!my_errors.isAllOk()) {
						return;
					}
					operation.loadParameters(my_errors);
					if (!my_errors.isAllOk()) {
						return;
					}

					Step my_cur_step = operation.getStepByTransUUID(my_uri);
					if (my_cur_step == null) {
						IllegalConditionException.throwNew();
					}
					// Only steps still in status 1 are updated; a step already moved by an earlier
					// entry is left as it is.
					if (my_cur_step.getStepStatus() == 1) {
						my_cur_step.processWebServiceOptions(my_error_obj, my_errors);
						if(!my_errors.isAllOk()){
							break;
						}
						my_cur_step.setHasErrors(el==ErrorLevel.ERROR);
						my_cur_step.setHasWarnings(el==ErrorLevel.WARNING);
						my_cur_step.setInfos(my_error_msg);
						// Accepted gives 3; not accepted with no error and pending options gives
						// 2, so a rejected warning with options gets 2; anything else gives 4.
						if (is_accepted) {
							my_cur_step.setStepStatus(3);
						} else if (my_cur_step.getHasErrors() == false && my_cur_step.hasPendingOptions()) {
							my_cur_step.setStepStatus(2);
						}
		
						
						
						else{
							my_cur_step.setStepStatus(4);
						}

						// The step's payload is rebuilt from its updated fields before doReplace
						// saves it.
						my_cur_step.serializePayload();
						my_cur_step.doReplace(my_errors);
					}

				}
				
				if (!my_errors.isAllOk()) {
					return;
				}
				
				// steps still in the sent state got no answer from the service
				for (Step my_cur_step : operation.getSteps()) {
					if (my_cur_step.getStepStatus() == 1) {
						if (!my_errors.isAllOk()) {
							return;
						}
						// Status 5 marks a sent step that no entry in the response answered.
						my_cur_step.setStepStatus(5);
						my_cur_step.doReplace(my_errors);						
					}
				}
			} else {
				my_errors
						.addError(new errorItem("missing "
								+ StringUtilities.quoteDouble("errors")
								+ " array in response"));
			}
		} catch (Exception e) {
			my_errors.addError(QualifyException(e));
			Logger.Log(e);
		}
	}
	
}
