/*
 * Sends the teamwork diary details of one request, either right away or by queuing the webservice
 * for later, and reports the result to a registered callback. doOnlineOperations prepares the call
 * inside a transaction on an HR sync context, then either queues it or executes it and syncs
 * tables, committing only if errorInfo stays clean. doLocalOperations adds a logical error when
 * stored timesheet send errors exist for the request's date range. onPostExecute picks a callback
 * method from the enqueue flag, the queued flag and errorInfo. enqueueWebService must be set
 * before the task starts to take effect.
 */
package com.renvalor.hrobjects.asynctasks.GTL;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.GTL.HRTimesheetSendErrors;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_GTL_SendTeamworkDiaryDetails;

/**
 * Task to send Teamwork Diary details to the server
 */
public class GTL_TeamworkDiaryDetailsSendTask extends HRWebserviceAsyncTask<IHRRequestTMW> {

    /**
     * Should the task be enqueued for later process.
     */
    private boolean enqueueWebService;

    /**
     * True when the webservice has been enqueued successfully.
     * Used only if the webservice has to be enqueued, to distinguish 2 cases:
     * - webservice successfully enqueued
     * - error when trying to enqueue.
     */
    private boolean webservice_enqueued;

    /**
     * Callback to notify the status of the task.
     */
    private TeamworkDiaryDetailsCallback callback;

    /**
     * Optional; a null callback makes onPostExecute skip notification.
     */
    public void RegisterCallback(TeamworkDiaryDetailsCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets whether the web service should be enqueued.
     */
    public void enqueueWebService(boolean enqueueWebService) {
        this.enqueueWebService = enqueueWebService;
    }


    @Override
    protected boolean doOnlineOperations(errorInfo errorInfo, IHRRequestTMW... args) {
        // A null first argument skips all online work, and the method still returns true.
        if (args[0] != null) {
            DbSyncContext context = new DbSyncContext();
            context.create("HR", errorInfo);

            if (errorInfo.isAllOk()) {
                DbContext.get().beginTransaction(errorInfo);
                if (errorInfo.isAllOk()) {
                    HRWS_GTL_SendTeamworkDiaryDetails sendDiaryDetails = new HRWS_GTL_SendTeamworkDiaryDetails();
                    sendDiaryDetails.PrepareCall(args[0], context, errorInfo);

                    if (errorInfo.isAllOk()) {
                        // Queuing replaces execution and table sync; webservice_enqueued is set
                        // only when the queue call succeeds.
                        if (enqueueWebService) {
                            sendDiaryDetails.QueueWebserviceTask(errorInfo);
                            if (errorInfo.isAllOk()) {
                                webservice_enqueued = true;
                            }
                        } else {
                            sendDiaryDetails.ExecuteWebserviceMobile(errorInfo);
                            if (errorInfo.isAllOk()) {
                                context.getSyncManager().syncTables(errorInfo, false);
                            }
                        }
                    }
                    // Commits queued or executed work only if every prior step left errorInfo
                    // clean; otherwise the transaction is rolled back.
                    if (errorInfo.isAllOk()) {
                        DbContext.get().commit(errorInfo);
                    } else {
                        DbContext.get().rollBack(errorInfo);
                    }
                }
            }
        }

        return true;
    }

    @Override
    protected void doLocalOperations(errorInfo errorInfo, IHRRequestTMW... args) {
        // Verify if it is necessary to generate logical errors.
        boolean hasServerErrors = HRTimesheetSendErrors.existsErrorByDateRange(args[0].getStartDate(), args[0].getEndDate(), IHRRequest.WorkflowModule.WF_Teamwork, errorInfo);
        // Errors are looked up for the request's start-to-end range in the teamwork workflow; the
        // logical error is added only when that lookup itself succeeded.
        if (errorInfo.isAllOk()) {
            if (hasServerErrors) {
                errorItem errorItem = new errorItem();
                errorItem.setErrorType(IErrorItem.errorType.Logical);
                errorItem.setNativeErrorMessage("Server errors");
                errorInfo.addError(errorItem);
            }
        }
    }

    @Override
    protected void onPostExecute(errorInfo errorInfo) {
        super.onPostExecute(errorInfo);
        if (callback != null) {
            // In enqueue mode the callback depends only on webservice_enqueued, not on errorInfo;
            // otherwise errorInfo alone decides between success and error.
            if (enqueueWebService) {
                if (webservice_enqueued) {
                    callback.onTaskEnqueued();
                } else {
                    callback.onEnqueueError();
                }
            } else {
                if (errorInfo.isAllOk()) {
                    callback.taskExecuted();
                } else {
                    callback.taskExecutedWithError(errorInfo);
                }
            }
        }
    }


    /**
     * The success and error methods serve direct execution; the enqueued pair serves queue mode.
     */
    public interface TeamworkDiaryDetailsCallback {
        void taskExecuted();
        void taskExecutedWithError(errorInfo errorInfo);
        void onTaskEnqueued();
        void onEnqueueError();
    }
}
