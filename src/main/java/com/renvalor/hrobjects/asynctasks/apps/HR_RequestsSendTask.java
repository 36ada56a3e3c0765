/*
 * Sends a list of requests to the server, routing each one by its source. Timesheet requests go
 * through the GTL web service and planning-originated ones through the HUT web service, each
 * inside a database transaction followed by a table sync. doOnlineOperations does the sending and
 * collects validation and server-reported errors in fields. doLocalOperations queues the same
 * calls for later when the online pass did not run or ended with a retryable error. onPostExecute
 * reads those fields and the inherited isWebserviceExecuted flag to pick at most one callback.
 */
package com.renvalor.hrobjects.asynctasks.apps;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.GTL.HRRequest_Timesheet;
import com.renvalor.hrobjects.HRRequestSE;
import com.renvalor.hrobjects.HUT.HRPlanningRequest;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Originated;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_GTL_SendRequest;
import com.renvalor.hrobjects.webservices.HRWS_HUT_SendRequest;
import com.renvalor.hrobjects.webservices.HRWebServiceMobileQueueAble;

import java.util.List;

public class HR_RequestsSendTask extends HRWebserviceAsyncTask<List<IHRRequest>> {

    public interface RequestSendCallback {
        void onRequestValidationError(List<IHRRequest> reqList,errorInfo altErrorInfo);
        void onRequestSendSuccess(errorInfo serverSideErrorInfo);
        void onRequestSendTaskEnqueued();
        void onNoRequestToSend();
        void  onRequestSendLogicalError(errorInfo altErrorInfo);
        void onRequestSendUnrecoverableError();

    }
    private RequestSendCallback requestSendCallback;
    /**
     * Set true whenever a sendable request finishes its iteration while altErrorInfo is still
     * clean; onPostExecute uses it to tell success apart from nothing-to-send.
     */
    private boolean someHasBeenSent = false;
    /**
     * When false, timesheet validation is skipped, and validation cannot block a true result from
     * doOnlineOperations.
     */
    private boolean doValidations;
    /**
     * Created in doOnlineOperations and still null if that pass never ran, which is why
     * onPostExecute checks for null before reading it.
     */
    private errorInfo validationErrorInfo;
    /**
     * Collects the errors the server recorded against sent requests; it is handed to
     * onRequestSendSuccess.
     */
    private errorInfo serverSideErrorInfo;

    /**
     * Kept so that onRequestValidationError can return the whole list to the caller.
     */
    private List<IHRRequest> requestsToSend;

    public void setDoValidations(boolean doValidations) {
        this.doValidations = doValidations;
    }
    public void setRequestSendCallback( RequestSendCallback requestSendCallback)
    {
        this.requestSendCallback = requestSendCallback;
    }

    @Override
    protected boolean doOnlineOperations(errorInfo altErrorInfo, List<IHRRequest>... params) {
        boolean ret = false;
        IHRRequest currentRequest;
        // Only params[0] is used.
        requestsToSend = params[0];
        validationErrorInfo = new errorInfo();
        serverSideErrorInfo = new errorInfo();
        DbSyncContext dblibContext = new DbSyncContext();
        dblibContext.create("HR", altErrorInfo);
        for (IHRRequest request : requestsToSend){
            // After the first failure in context creation, transactions, calls or sync, the
            // remaining requests are not attempted.
            if( !altErrorInfo.isAllOk() ) {
                break;
            }
            currentRequest = request;
            // Requests whose canSend is false are skipped and leave every flag untouched.
            if( currentRequest.canSend()) {
                switch (currentRequest.getReqSource()) {
                    case Timesheet:
                        // If the GTL web app is not enabled, timesheet requests are skipped
                        // without any error being recorded.
                        if (HRPrefsContext.get().hasWebApp(HRWebApplication.GTL )) {
                            HRRequest_Timesheet blockRequest = (HRRequest_Timesheet) currentRequest;
                            // A failed validation skips only this request: its errors accumulate
                            // in validationErrorInfo and the loop moves on to the next request.
                            if( !doValidations || blockRequest.validateRequest(validationErrorInfo)) {
                                // The web service call and the table sync share one transaction.
                                // It is committed only if both succeed and rolled back otherwise,
                                // with the rollBack using the errorInfo that already holds the
                                // failure.
                                DbContext.get().beginTransaction(altErrorInfo);
                                if( altErrorInfo.isAllOk() ) {
                                    HRWS_GTL_SendRequest ws_gtl_sendRequest = new HRWS_GTL_SendRequest();
                                    ws_gtl_sendRequest.PrepareCall(blockRequest, dblibContext, altErrorInfo);
                                    ws_gtl_sendRequest.ExecuteWebserviceMobile(altErrorInfo);
                                    if (altErrorInfo.isAllOk())
                                        dblibContext.getSyncManager().syncTables(altErrorInfo, false);

                                    if( altErrorInfo.isAllOk()) {
                                        DbContext.get().commit(altErrorInfo);
                                    }else{
                                        DbContext.get().rollBack(altErrorInfo);
                                    }
                                    if (altErrorInfo.isAllOk()) {
                                        // After a successful commit, the request's server-side
                                        // error record is read if one exists, and its errors are
                                        // added to serverSideErrorInfo, so a successful send can
                                        // still carry per-request server messages.
                                        HRRequestSE requestSE = new HRRequestSE();
                                        requestSE.setPrimaryKeyFromSourceDao(blockRequest);
                                        if (requestSE.getByPrimaryKey(altErrorInfo) && altErrorInfo.isAllOk()) {
                                            serverSideErrorInfo.add(requestSE.buildErrorInfo());
                                        }
                                    }
                                }
                                if( altErrorInfo.isAllOk()) someHasBeenSent = true;

                            }
                        }
                        break;
                    case Planning_Originated:
                        if (HRPrefsContext.get().hasWebApp(HRWebApplication.HUT )) {
                            // Planning requests are first converted into an HRPlanningRequest;
                            // they then follow the same transaction, commit and rollback pattern
                            // as timesheets, but without validation.
                            HRPlanningRequest planningRequest = HRPlanningRequest.createFromRequest((HRRequest_Planning_Originated) currentRequest);
                            DbContext.get().beginTransaction(altErrorInfo);
                            if( altErrorInfo.isAllOk() ) {
                                HRWS_HUT_SendRequest ws_hut_sendRequest = new HRWS_HUT_SendRequest();
                                ws_hut_sendRequest.PrepareCall(planningRequest, dblibContext, altErrorInfo);
                                ws_hut_sendRequest.ExecuteWebserviceMobile(altErrorInfo);

                                if (altErrorInfo.isAllOk())
                                    dblibContext.getSyncManager().syncTables(altErrorInfo, false);

                                if( altErrorInfo.isAllOk())
                                    DbContext.get().commit(altErrorInfo);
                                else
                                    DbContext.get().rollBack(altErrorInfo);

                                // A server error item is recorded only when the call succeeded
                                // overall while the service reports that it found an error and did
                                // not update the request.
                                if (altErrorInfo.isAllOk() && !ws_hut_sendRequest.isRequestUpdated() && ws_hut_sendRequest.isErrorFound())
                                    serverSideErrorInfo.addError(ws_hut_sendRequest.getResponseObject().getErrorItem());
                            }
                            if( altErrorInfo.isAllOk()) someHasBeenSent = true;
                        }
                        break;
                }
                // This also sets the flag after a request whose branch was skipped, because its
                // web app is disabled or its validation failed, as long as no error has occurred.
                if( altErrorInfo.isAllOk()) someHasBeenSent = true;
            }
        }
        // Transport errors do not affect the return value; they travel in altErrorInfo. For
        // example, with validations on, if one of three timesheets fails validation, the other two
        // are still sent and false is returned.
        if( !doValidations || validationErrorInfo.isAllOk(false) )
            ret = true;
        return ret;
    }

    @Override
    protected void doLocalOperations(errorInfo altErrorInfo, List<IHRRequest>... params) {
        HRWebServiceMobileQueueAble ws = null;
        // Queues calls when the online pass did not execute, or when it left retryable errors.
        // Every request in params[0] is queued, with no canSend or web-app check. For example, if
        // the second of three requests fails with a retryable error, all three are queued,
        // including the first one already sent.
        if( !isWebserviceExecuted || ( altErrorInfo.hasErrors() && altErrorInfo.canRetry() )) {
            IHRRequest currentRequest;
            for( IHRRequest request: params[0]  )
            {
                currentRequest = request;
                switch (currentRequest.getReqSource()) {
                    case Timesheet:
                        ws = new HRWS_GTL_SendRequest();
                        HRRequest_Timesheet blockRequest = (HRRequest_Timesheet) currentRequest;
                        ((HRWS_GTL_SendRequest) ws).PrepareCall(blockRequest, null, altErrorInfo);
                        break;
                    case Planning_Originated:
                        ws = new HRWS_HUT_SendRequest();
                        HRPlanningRequest planningRequest = HRPlanningRequest.createFromRequest((HRRequest_Planning_Originated) currentRequest);
                        ((HRWS_HUT_SendRequest) ws).PrepareCall(planningRequest, null, altErrorInfo);

                        break;
                    // Requests from any other source are not queued.
                    default:
                        ws=null;
                }
                if(ws!=null )
                    ws.QueueWebserviceTask(altErrorInfo);
            }
        }
    }

    @Override
    protected void onPostExecute(errorInfo altErrorInfo) {
        super.onPostExecute(altErrorInfo);
        if (requestSendCallback != null) {
            // Validation errors take priority over every other outcome, even when some requests
            // were sent.
            if ( validationErrorInfo != null && !validationErrorInfo.isAllOk(false) )
                requestSendCallback.onRequestValidationError( requestsToSend, validationErrorInfo);
            else if( isWebserviceExecuted ) {
                // When the online pass ran cleanly, someHasBeenSent decides between reporting
                // success and reporting that there was nothing to send.
                if( !altErrorInfo.hasErrors() ){
                    if( someHasBeenSent )
                        requestSendCallback.onRequestSendSuccess(serverSideErrorInfo);
                    else
                        requestSendCallback.onNoRequestToSend();
                }else{
                    // Retryable errors are reported as enqueued, because doLocalOperations queued
                    // the calls in that case.
                    if( altErrorInfo.canRetry() )
                        requestSendCallback.onRequestSendTaskEnqueued();
                    else{
                        // For non-retryable errors, logical errors are passed on with their
                        // details, while every other kind is only signalled.
                        if( altErrorInfo.hasErrorType(IErrorItem.errorType.Logical) )
                            requestSendCallback.onRequestSendLogicalError(altErrorInfo);
                        else
                            requestSendCallback.onRequestSendUnrecoverableError();
                    }
                }
            }
            else{
                // The online pass did not run, so doLocalOperations queued the requests.
                requestSendCallback.onRequestSendTaskEnqueued();
            }
        }
    }
}
