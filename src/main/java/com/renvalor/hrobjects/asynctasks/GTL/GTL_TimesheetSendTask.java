package com.renvalor.hrobjects.asynctasks.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL;
import com.renvalor.hrobjects.GTL.HRTimesheet;
import com.renvalor.hrobjects.GTL.HRTimesheetErrorsLister;
import com.renvalor.hrobjects.GTL.HRTimesheetSendErrors;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_GTL_SendTimesheet;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Asynctask used to load timesheet drafts and send them
 *
 * Implementation:
 * 1) set the response callback with setTimesheetSendCallback
 * 2) optionally set validation flag (doValidations) to enabled automatic timesheet validation of drafts
 * 3) call execute sending IHRDateRange interval (usually one day, but can be week or month) to load timesheet drafts
 *
 * All other parameters are loaded using HRModuleConfig:
 * - employee personal config (LoggedPersonInfo)
 * - employee GTL config (EmployeeConfigGTL)
 *
 */

public class GTL_TimesheetSendTask extends HRWebserviceAsyncTask<IHRDateRange> {

    private TimesheetSendCallback timesheetSendCallback;
    private boolean doValidations;
    /**
     * Set only by a send that returned no errors; with no errors, onPostExecute uses it to tell
     * success from "no timesheet to send".
     */
    private boolean someHasBeenSent = false;
    private List<HRTimesheet> timesheetsToSend;
    /**
     * Date ranges of the timesheets sent without errors; doLocalOperations checks server errors
     * only for these. Stays null if nothing was sent.
     */
    private List<IHRDateRange> list_dates;
    /**
     * Created in every online run, so a non-null value with errors means validation failed;
     * onPostExecute reports that ahead of any send result.
     */
    private errorInfo validationsErrorInfo;

    /**
     * Optional method to enable drafts validations during timesheet send.
     * Validations should be set to disabled only if you're sure there are no draft errors which validation should throw.
     *
     * @param doValid   enable/disable timesheet validation of drafts
     */

    public void setDoValidations(boolean doValid) {
        this.doValidations = doValid;
    }

    /**
     * Method used to report back to client the result of the operation.
     * Methods from timesheetSendCallback are called in onPostExecute
     * Callback method depends on executed operations:
     * - if draft validations failed, validation errors are returned
     * - if there was an online operation
     *      -> if no errors are present, success (or no timesheet to send) is returned
     *      -> if only validation items are present, validation errors are returned
     *      -> if errors can be retried, the task is reported as enqueued
     *      -> if an errorItem errorType Logical is found, logical errors are returned
     *      -> otherwise an unrecoverable error is returned
     * - if there was only a local operation, the task is reported as enqueued
     *
     * @param sendCallback  callback receiving the result
     */

    public void setTimesheetSendCallback(TimesheetSendCallback sendCallback) {
        this.timesheetSendCallback = sendCallback;
    }

    /**
     * Interface used to report back messages from GTL_TimesheetSendTask
     * Implement the methods for the desired behaviour
     */

    public interface TimesheetSendCallback {

        void onTimesheetSendSuccess();

        void onNoTimesheetToSend();

        void onTimesheetValidationError(errorInfo errinf);

        void onTimesheetSendTaskEnqueued();

        void onTimesheetSendLogicalError();

        void onTimesheetSendUnrecoverableError();
    }

    /**
     * In online task operations: load timesheets and perform validations
     * Errors: related to timesheet drafts validations, alternatively, if validations are disabled, errors related to HRTimesheet and timesheet send webservice
     *
     * @param errinf    error list to be appended
     * @param list_dates date intervals to load
     * @return false if validations are enabled and some timesheet draft is not valid, true otherwise
     */
    @Override
    protected boolean doOnlineOperations(errorInfo errinf, IHRDateRange... list_dates) {

        boolean timesheetDatesOk = false;


        // Configuration of module "AP405", cast to HRModuleConfigGTL; it supplies the employee
        // identifier and the GTL employee configuration.
        HRModuleConfigGTL l_oModCfgGTL =
                (HRModuleConfigGTL) AppConfiguration.getModel().
                        getModule("AP405").
                        getModuleConfig();

        // Only the first date range passed to execute is used; any further ranges are ignored.
        timesheetsToSend = HRTimesheet.loadTimesheetsByRange(null, list_dates[0],
                l_oModCfgGTL.getLoggedPersonInfo().getEmpInfo().getEmpIdent(),
                l_oModCfgGTL.getEmployeeConfigGTL(), errinf);

        // Kept apart from errinf, so validation failures never make errinf retryable or logical,
        // and they stay visible to onPostExecute.
        validationsErrorInfo = new errorInfo();

        if (timesheetsToSend != null) {

            for (HRTimesheet timesheetData : timesheetsToSend) {

                // Drafts that cannot be saved are skipped. With validations off, validateDraft is
                // never called, so validationsErrorInfo stays empty.
                if (timesheetData.getRequest().canSaveDraft() &&
                        (!doValidations || timesheetData.validateDraft(validationsErrorInfo))) {

                    HRTimesheet.DoSendTimesheet(timesheetData, errinf);

                    // errinf collects errors from every send, so once one send fails, later
                    // successful sends no longer count as sent and their ranges are not recorded.
                    if (errinf.isAllOk()) {
                        someHasBeenSent = true;
                        if (this.list_dates == null) this.list_dates = new ArrayList<>();
                        this.list_dates.add(timesheetData.getDateRange());
                    }
                }
            }
        }

        // Validation errors make this false, but the drafts that passed have already been sent
        // above.
        if (!doValidations || (validationsErrorInfo.isAllOk(false))) timesheetDatesOk = true;

        return timesheetDatesOk;
    }

    @Override
    protected void doLocalOperations(errorInfo errinf, IHRDateRange... list_dates) {

        //If webservice has started and:
        // - no errors have been found
        // - timesheets have been sent
        //then we have to check for tracciato/server errors

        //Otherwise, if the webservice was not executed or failed with a retryable error,
        //the unsent timesheets are queued

        HRModuleConfigGTL l_oModCfgGTL;

        // Server errors are checked only after a send without errors that recorded at least one
        // date range.
        if ( isWebserviceExecuted && errinf.isAllOk() &&
                (this.list_dates != null && this.list_dates.size() > 0)) {

            boolean logicalErrorFound;

            for (IHRDateRange dateRange : this.list_dates) {

                //server errors are added as logical errors
                HRTimesheetErrorsLister errorsLister = new HRTimesheetErrorsLister();
                // errorsLister.load appends any load errors to its own list, kept apart from errinf,
                // which the Logical error below goes into.
                errorsLister.load(AppConfiguration.getModel().getModule("AP405").getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent(), dateRange, new errorInfo()
                );

                // Only one Logical error is added: the first failed send error stops all three
                // loops.
                logicalErrorFound = false;
                ArrayList<HRTimesheetErrorsLister.Item> itemsList = errorsLister.get();
                if ((itemsList != null) && (itemsList.size() > 0)) {

                    for (HRTimesheetErrorsLister.Item errorItem : itemsList) {

                        if ((errorItem.getTimesheetSendErrorsList() != null) &&
                                (errorItem.getTimesheetSendErrorsList().size() > 0)) {
                            for (HRTimesheetSendErrors tsError : errorItem.getTimesheetSendErrorsList()) {

                                if (tsError.getHasErrors()) {
                                    com.renvalor.commonobjects.error.errorItem newErr = new com.renvalor.commonobjects.error.errorItem();
                                    newErr.setErrorType(com.renvalor.commoninterfaces.error.IErrorItem.errorType.Logical);
                                    errinf.addError(newErr);
                                    logicalErrorFound = true;
                                    break;
                                }
                            }
                        }

                        if (logicalErrorFound) break;
                    }
                }

                if (logicalErrorFound) break;
            }

        } else {

            // Queuing happens if the online step never ran, or if its errors can be retried.
            // Errors that cannot be retried queue nothing.
            if (!isWebserviceExecuted || (errinf.hasErrors() && errinf.canRetry())) {

                // When the online step did not run, the timesheets are loaded here, again only for
                // the first date range.
                if (timesheetsToSend == null) {
                    l_oModCfgGTL = (HRModuleConfigGTL) AppConfiguration.getModel().getModule("AP405").getModuleConfig();
                    timesheetsToSend = HRTimesheet.loadTimesheetsByRange(null, list_dates[0],
                            l_oModCfgGTL.getLoggedPersonInfo().getEmpInfo().getEmpIdent(),
                            l_oModCfgGTL.getEmployeeConfigGTL(), errinf);
                }


                // If the load returns null, nothing is queued.
                if (timesheetsToSend != null)
                for (HRTimesheet timesheetData : timesheetsToSend) {

                    // Only persistent requests not yet queued are queued, so running this again
                    // does not add duplicates.
                    if (timesheetData.getRequest().isPersistent() && !timesheetData.getRequest().isServiceQueued()) {
                        HRWS_GTL_SendTimesheet ws_sendTimesheet = new HRWS_GTL_SendTimesheet();

                        ws_sendTimesheet.PrepareCall(timesheetData, null, errinf);
                        ws_sendTimesheet.QueueWebserviceTask(errinf);
                    }
                }
            }
        }
    }

    /**
     * Calls callback methods of GTL_TimesheetSendTask, using errors present in errorInfo
     *
     * @param errinf    errorInfo which contains errors from doOnlineOperations and doLocalOperations
     */
    @Override
    protected void onPostExecute(errorInfo errinf) {

        super.onPostExecute(errinf);

        if (timesheetSendCallback != null) {

            // The checks run in priority order: validation errors, then offline, then success,
            // then validation-only errors, then retryable, then Logical, then unrecoverable.
            if (validationsErrorInfo != null && !validationsErrorInfo.isAllOk(false)) {
                timesheetSendCallback.onTimesheetValidationError(validationsErrorInfo);
            } else if (!isWebserviceExecuted) {
                timesheetSendCallback.onTimesheetSendTaskEnqueued();
            } else if (!errinf.hasErrors()) {
                if (someHasBeenSent) {
                    timesheetSendCallback.onTimesheetSendSuccess();
                } else {
                    //no timesheets to send
                    timesheetSendCallback.onNoTimesheetToSend();
                }
            } else if (errinf.allValidationItems()) {
                timesheetSendCallback.onTimesheetValidationError(errinf);
            } else if (errinf.canRetry()) {
                // A retryable error has already been queued by doLocalOperations, so it is
                // reported as enqueued.
                timesheetSendCallback.onTimesheetSendTaskEnqueued();
            } else if (errinf.hasErrorType(IErrorItem.errorType.Logical)) {
                timesheetSendCallback.onTimesheetSendLogicalError();
            } else {
                timesheetSendCallback.onTimesheetSendUnrecoverableError();
            }
        }
    }
}
