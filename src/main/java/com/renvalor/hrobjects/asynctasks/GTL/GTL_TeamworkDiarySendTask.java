/*
 * Sends a teamwork diary in the background: optional quantities, then the diary details, then the
 * diary header for a date range, all inside one transaction on an HR sync context.
 * doOnlineOperations records whether the header was sent and keeps the quantities call's own
 * errorInfo. doLocalOperations then combines stored timesheet send errors and that quantities
 * result into a logical-error flag. onPostExecute uses these fields, the inherited
 * isWebserviceExecuted flag and the final errorInfo to choose one callback method. setReq,
 * setHasQuantities and RegisterCallback must be called before the task runs.
 */
package com.renvalor.hrobjects.asynctasks.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HRTimesheetSendErrors;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_GTL_SendTeamworkDiary;
import com.renvalor.hrobjects.webservices.HRWS_GTL_SendTeamworkDiaryDetails;
import com.renvalor.hrobjects.ws.HRwsGTLSendTeamworkQuantitiesClient;

public class GTL_TeamworkDiarySendTask extends HRWebserviceAsyncTask<IHRDateRange> {

    /**
     * Error state returned by the quantities webservice client; stays null when quantities are not
     * sent.
     */
    private errorInfo quantitiesWsErrorInfo;
    private IHRRequestTMW_Diary req;
    private boolean hasQuantities;
    /**
     * Set only after the header is sent and tables are synced, separating success from nothing to
     * send.
     */
    private boolean someHasBeenSent = false;
    /**
     * Set by doLocalOperations when server errors exist; it blocks the success callbacks and
     * routes the result to onSendLogicalError.
     */
    private boolean isLogicalError = false;
    private TeamworkDiarySendTaskCallback callback;
    private errorInfo validationsErrorInfo;

    public void setReq(IHRRequestTMW_Diary req) {
        this.req = req;
    }

    public void setHasQuantities(boolean hasQuantities) {
        this.hasQuantities = hasQuantities;
    }

    public void RegisterCallback(TeamworkDiarySendTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    protected boolean doOnlineOperations(errorInfo errorInfo, IHRDateRange... dateRanges) {
        DbSyncContext context = new DbSyncContext();
        context.create("HR", errorInfo);
        if (errorInfo.isAllOk()) {
            DbContext.get().beginTransaction(errorInfo);
            if (errorInfo.isAllOk()) {

                // send quantities
                if (hasQuantities) {
                    HRwsGTLSendTeamworkQuantitiesClient hRwsGTLSendTeamworkQuantitiesClient = new HRwsGTLSendTeamworkQuantitiesClient();
                    hRwsGTLSendTeamworkQuantitiesClient.PrepareCall(context, errorInfo);
                    hRwsGTLSendTeamworkQuantitiesClient.ExecuteWebserviceMobile(errorInfo);
                    // Kept so doLocalOperations can tell a quantities failure apart from other
                    // errors.
                    quantitiesWsErrorInfo = hRwsGTLSendTeamworkQuantitiesClient.getWebServiceErrorInfo();
                }

                // send details ---------------------------------
                HRWS_GTL_SendTeamworkDiaryDetails hrwsGTLSendTeamworkDiaryDetails = new HRWS_GTL_SendTeamworkDiaryDetails();
                hrwsGTLSendTeamworkDiaryDetails.PrepareCall(req, context, errorInfo);
                hrwsGTLSendTeamworkDiaryDetails.ExecuteWebserviceMobile(errorInfo);

                if (errorInfo.isAllOk()) {
                    // send diary header
                    HRWS_GTL_SendTeamworkDiary hrwsGTLSendTeamworkDiary = new HRWS_GTL_SendTeamworkDiary();
                    // req must be an HRRequestTMW_Diary instance for this cast, and dateRanges[0]
                    // gives the diary range.
                    hrwsGTLSendTeamworkDiary.PrepareCall(dateRanges[0], ((HRRequestTMW_Diary) req), context, errorInfo);
                    hrwsGTLSendTeamworkDiary.ExecuteWebserviceMobile(errorInfo);
                    if (errorInfo.isAllOk()) {
                        context.getSyncManager().syncTables(errorInfo, false);
                        someHasBeenSent = true;
                    }
                }
                if (errorInfo.isAllOk()) {
                    DbContext.get().commit(errorInfo);
                } else {
                    DbContext.get().rollBack(errorInfo);
                }
            }
        }
        return true;
    }

    @Override
    protected void doLocalOperations(errorInfo errorInfo, IHRDateRange... args) {
        // Verify if it is necessary to generate logical errors.
        boolean hasServerErrors = false;
        // True only when quantities were requested and their webservice reported a failure.
        boolean hasQuantitiesError = hasQuantities && quantitiesWsErrorInfo != null && !quantitiesWsErrorInfo.isAllOk();
        // The date-range lookup always runs because it is the first operand of the OR.
        hasServerErrors = HRTimesheetSendErrors.existsErrorByDateRange(args[0].getStartDate(), args[0].getEndDate(), IHRRequest.WorkflowModule.WF_Teamwork, errorInfo) || hasQuantitiesError;
        if (errorInfo.isAllOk()) {
            if (hasServerErrors) {
                // Quantities errors are merged into errorInfo so the callback sees them; no extra
                // error item is added, only the flag.
                if (hasQuantitiesError)
                    errorInfo.add(quantitiesWsErrorInfo);
                isLogicalError = true;
            }
        }
    }

    @Override
    protected void onPostExecute(errorInfo info) {
        super.onPostExecute(info);
        if (callback != null) {
            // Checks run in order: failed validations, then success or nothing sent, then only
            // validation items, then logical errors, then any other error. Example: a clean
            // errorInfo with isLogicalError true skips the success branch and falls through to the
            // later checks. When isWebserviceExecuted is false and validations pass, no callback
            // is made.
            if (validationsErrorInfo != null && !validationsErrorInfo.isAllOk(false)) {
                callback.onValidationError(validationsErrorInfo);
            } else if (isWebserviceExecuted) {
                if (!info.hasErrors() && !isLogicalError) {
                    if(someHasBeenSent)
                        callback.onSendSuccess();
                    else
                        callback.onNoToSend();
                } else if (info.allValidationItems()) {
                    callback.onValidationError(info);
                } else if (isLogicalError) {
                    callback.onSendLogicalError(info);
                } else {
                    callback.onSendUnrecoverableError(info);
                }
            }
        }
    }

    public interface TeamworkDiarySendTaskCallback {
        void onSendSuccess();
        void onNoToSend();

        void onSendLogicalError(errorInfo errorInfo);

        void onSendUnrecoverableError(errorInfo errorInfo);

        void onSendTaskEnqueued();

        void onValidationError(errorInfo errorInfo);
    }
}
