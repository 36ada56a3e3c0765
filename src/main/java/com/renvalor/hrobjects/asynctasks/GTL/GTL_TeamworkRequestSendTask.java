/*
 * Sends a teamwork request through the diary variant of the request webservice, or queues it when
 * the online step did not run, and reports the outcome to a callback. doOnlineOperations prepares
 * and executes the call on an HR sync context without opening a transaction. doLocalOperations
 * branches on the inherited isWebserviceExecuted flag. After an online send it adds a logical
 * error when stored server errors exist; otherwise it prepares the call with no sync context and
 * queues it. onPostExecute chooses one callback method from that flag and errorInfo.
 */
package com.renvalor.hrobjects.asynctasks.GTL;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.GTL.HRRequestTMWErrors;
import com.renvalor.hrobjects.GTL.HRTimesheetSendErrors;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_GTL_SendRequestTMW;
import com.renvalor.hrobjects.webservices.HRWS_GTL_SendRequestTMW_Diary;

public class GTL_TeamworkRequestSendTask extends HRWebserviceAsyncTask<IHRRequestTMW> {

    private TeamworkRequestSendTask callback;
    /**
     * Set once the call is executed, whatever its result; it separates success from nothing to
     * send.
     */
    private boolean someHasBeenSent = false;
    private errorInfo validationsErrorInfo;

    public void setCallback(TeamworkRequestSendTask callback) {
        this.callback = callback;
    }

    @Override
    protected boolean doOnlineOperations(errorInfo errorInfo, IHRRequestTMW... request) {
        // A null request skips the send; the method still returns true.
        if (request[0] != null) {
            DbSyncContext context = new DbSyncContext();
            context.create("HR", errorInfo);

            if (errorInfo.isAllOk()) {
                HRWS_GTL_SendRequestTMW hrws_gtl_sendRequest = new HRWS_GTL_SendRequestTMW_Diary();
                hrws_gtl_sendRequest.PrepareCall(request[0], context, errorInfo);
                if (errorInfo.isAllOk()) {
                    hrws_gtl_sendRequest.ExecuteWebserviceMobile(errorInfo);
                    // Set after ExecuteWebserviceMobile regardless of errorInfo, so only a failed
                    // prepare keeps it false.
                    someHasBeenSent = true;
                }
            }
        }
        return true;
    }

    @Override
    protected void doLocalOperations(errorInfo errorInfo, IHRRequestTMW... args) {
        // If webservice has been executed in doOnlineOperation.
        if (isWebserviceExecuted) {
            // Date-range timesheet errors count only for requests from the teamwork diary.
            // Request-level errors are checked for every source, but are only looked up when the
            // first part is false.
            boolean hasServerErrors = (args[0].getReqSource() == IHRRequest.RequestSource.Teamwork_Diary
                    && HRTimesheetSendErrors.existsErrorByDateRange(args[0].getStartDate(), args[0].getEndDate(), IHRRequest.WorkflowModule.WF_Teamwork, errorInfo))
                    || HRRequestTMWErrors.existsError(args[0], errorInfo);
            if (errorInfo.isAllOk()) {
                if (hasServerErrors) {
                    errorItem errorItem = new errorItem();
                    errorItem.setErrorType(IErrorItem.errorType.Logical);
                    errorItem.setNativeErrorMessage("Server errors");
                    errorInfo.addError(errorItem);
                }
            }
        } else {
            HRWS_GTL_SendRequestTMW hrws_gtl_sendRequestTMW = new HRWS_GTL_SendRequestTMW_Diary();
            // Queued without a sync context; queuing happens only if preparing succeeds.
            hrws_gtl_sendRequestTMW.PrepareCall(args[0], null, errorInfo);
            if (errorInfo.isAllOk()) {
                hrws_gtl_sendRequestTMW.QueueWebserviceTask(errorInfo);
            }
        }
    }

    @Override
    protected void onPostExecute(errorInfo errorInfo) {
        super.onPostExecute(errorInfo);
        if (callback != null) {
            if (validationsErrorInfo != null && !validationsErrorInfo.isAllOk(false)) {
                callback.onValidationError(validationsErrorInfo);
            } else if (isWebserviceExecuted) {
                // These two checks are exclusive, so exactly one callback runs. Among errors,
                // validation-only lists come first, then retryable ones, which are reported as
                // queued, then logical errors, then anything else.
                if (!errorInfo.hasErrors()) {
                    if(someHasBeenSent)
                        callback.onSendSuccess();
                    else
                        callback.onNoToSend();
                }
                if (errorInfo.hasErrors()) {
                    if (errorInfo.allValidationItems()) {
                        callback.onValidationError(errorInfo);
                    } else if (errorInfo.canRetry()) {
                        callback.onSendTaskEnqueued();
                    } else if (errorInfo.hasErrorType(IErrorItem.errorType.Logical)) {
                        callback.onSendLogicalError(errorInfo);
                    } else {
                        callback.onSendUnrecoverableError();
                    }
                }
            } else {
                // When the online step did not run, doLocalOperations queued the request, unless
                // preparing or queuing it reported an error.
                if (errorInfo.hasErrors()) {
                    callback.onSendUnrecoverableError();
                } else {
                    callback.onSendTaskEnqueued();
                }
            }
        }
    }


    /**
     * onSendUnrecoverableError takes no errorInfo, so the error detail is not passed to the
     * callback.
     */
    public interface TeamworkRequestSendTask {
        void onSendSuccess();
        void onNoToSend();
        void onSendTaskEnqueued();

        void onSendLogicalError(errorInfo errorInfo);

        void onSendUnrecoverableError();

        void onValidationError(errorInfo errorInfo);
    }
}
