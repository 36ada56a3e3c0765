package com.renvalor.hrobjects.asynctasks.GTL;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.GTL.HRRequest_Timesheet;
import com.renvalor.hrobjects.GTL.HRTimesheet;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_GTL_SendTimesheet;

import java.util.List;

/**
 *
 * Asynctask used to send timesheet drafts
 *
 * Implementation:
 * 1) implement DraftsSendCallback in callback class and set the this class with setDraftsSendCallback
 * 2) optionally set validation flag (doValidations) to enabled automatic timesheet validation of drafts
 * 3) call execute sending list of HRRequest interfaces
 *
 */

public class HR_RequestSaveDraftTask extends HRWebserviceAsyncTask<List<IHRRequest>> {

    private DraftsSendCallback draftsSendCallback;
    private boolean doValidations;
    /**
     * With no errors, this tells onDraftSendSuccess apart from onNoDraftToSend.
     */
    private boolean someHasBeenSent = false;
    private List<IHRRequest> requests;
    private errorInfo validationErrorInfo;

    /**
     * Optional method to enable drafts validations during timesheet send.
     * Validations should be set to disabled only if you're sure there are no draft errors which validation should throw.
     * @param doValid   enable/disable timesheet validation of drafts
     */

    public void setDoValidations(boolean doValid) { this.doValidations = doValid; }

    /**
     * Method used to report back to client the result of the operation.
     *  Methods from DraftsSendCallback interface are called in onPostExecute
     *  Callback method depends on executed operations:
     *  - if draft validations failed, validation errors are returned
     *  - if there was an online operation
     *          -> if no errors are present, success (or no draft to send) is returned
     *          -> if errors can be retried, the task is reported as enqueued
     *          -> if an errorItem errorType Logical is found, logical errors are returned
     *          -> otherwise an unrecoverable error is returned
     *   - if there was only a local operation, the task is reported as enqueued
     * @param sendCallback  callback receiving the result
     */

    public void setDraftsSendCallback(DraftsSendCallback sendCallback) {
        this.draftsSendCallback = sendCallback;
    }

    /**
     * Interface used to report back messages from HR_RequestSaveDraftTask
     * Implement the methods for the desired behaviour
     */

    public interface DraftsSendCallback {

        void onDraftSendSuccess();

        void onNoDraftToSend();

        void onDraftsValidationError(List<IHRRequest> requestList, errorInfo errinf);

        void onDraftSendTaskEnqueued();

        void onDraftSendLogicalError();

        void onDraftSendUnrecoverableError();

    }

    /**
     * In online task operations: load timesheets and perform validations
     * Errors: related to timesheet drafts validations, alternatively, if validations are disabled, errors related to HRRequest_Timesheet and timesheet send webservice
     * @param errinf    error list to be appended
     * @param list_dates request lists, the first one is sent
     * @return false if validations are enabled and some timesheet draft is not valid, true otherwise
     */

    @Override
    protected boolean doOnlineOperations(errorInfo errinf, List<IHRRequest>... list_dates) {

        boolean timesheetDatesOk = false;

        // Only the first request list is sent. It is also kept, so the validation callback can
        // return it.
        requests = list_dates[0];

        validationErrorInfo = new errorInfo();

        for (IHRRequest ihrReq : requests) {

            // Only timesheet requests that can be saved as drafts are processed; other requests
            // are ignored.
            if (ihrReq instanceof HRRequest_Timesheet && ihrReq.canSaveDraft()) {

                HRRequest_Timesheet hrrts = (HRRequest_Timesheet) ihrReq;

                HRTimesheet ihrts = new HRTimesheet();

                // LoadData errors go into errinf, so they can stop the sends that follow from
                // counting as successful.
                ihrts.LoadData(hrrts, errinf);

                // A draft that fails validation is skipped, and the other drafts are still sent.
                if (doValidations && !hrrts.validateDraft(ihrts, validationErrorInfo)) {
                    continue;
                } else {
                    HRTimesheet.DoSendTimesheet(ihrts, errinf);
                    // errinf builds up, so this becomes true only if every send so far ran without
                    // errors.
                    if (errinf.isAllOk()) someHasBeenSent = true;
                }
            }
        }

        if (!doValidations || (validationErrorInfo.isAllOk(false))) timesheetDatesOk = true;

        return timesheetDatesOk;
    }

    /**
     * If the webservice was not executed or failed with a retryable error,
     * the timesheet drafts are loaded and queued, so that they will be sent
     * when a data connection is available.
     *
     * @param errinf    error list to be appended
     * @param list_dates request lists, the first one is queued
     */

    @Override
    protected void doLocalOperations(errorInfo errinf, List<IHRRequest>... list_dates) {

        // Set again here because doLocalOperations can run without the online step.
        requests = list_dates[0];

        // Without the online step, every eligible draft is queued. After a retryable failure,
        // every eligible draft is queued as well, including any that were already sent.
        if (!isWebserviceExecuted || (errinf.hasErrors() && errinf.canRetry())) {

            for (IHRRequest request : requests) {

                if (request instanceof HRRequest_Timesheet && request.canSaveDraft()) {

                    HRTimesheet hrTimesheet = new HRTimesheet();

                    hrTimesheet.LoadData((HRRequest_Timesheet) request, errinf);

                    HRWS_GTL_SendTimesheet ws_sendTimesheet = new HRWS_GTL_SendTimesheet();

                    ws_sendTimesheet.PrepareCall(hrTimesheet, null, errinf);
                    ws_sendTimesheet.QueueWebserviceTask(errinf);
                }
            }
        }
    }

    /**
     * Calls callback methods of DraftsSendCallback, using errors present in errorInfo
     *
     * @param errinf    errorInfo which contains errors from doOnlineOperations and doLocalOperations
     */
    @Override
    protected void onPostExecute(errorInfo errinf) {

        super.onPostExecute(errinf);

        if (draftsSendCallback != null) {

            // Validation errors come first, even if some drafts were sent.
            if (validationErrorInfo != null && !validationErrorInfo.isAllOk(false)) {
                draftsSendCallback.onDraftsValidationError(requests, validationErrorInfo);

            } else if (!isWebserviceExecuted) {
                draftsSendCallback.onDraftSendTaskEnqueued();
            } else if (!errinf.hasErrors()) {
                if (someHasBeenSent) {
                    draftsSendCallback.onDraftSendSuccess();
                } else {
                    draftsSendCallback.onNoDraftToSend();
                }
            } else if (errinf.canRetry()) {
                draftsSendCallback.onDraftSendTaskEnqueued();
            }else if (errinf.hasErrorType(IErrorItem.errorType.Logical)) {
                draftsSendCallback.onDraftSendLogicalError();
            } else {
                draftsSendCallback.onDraftSendUnrecoverableError();
            }
        }
    }
}
