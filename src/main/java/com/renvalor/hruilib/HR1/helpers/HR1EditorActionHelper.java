/*
 * Launches the day, expense and wizard screens for result on behalf of a host activity, and turns
 * their results into callback calls. Each launch method stores the day being worked on in dayBO
 * and starts a screen with its own request code. The host must pass its onActivityResult arguments
 * to this helper's onActivityResult, which picks a branch by request code, reads the edited item
 * from a MemoryBundle for editor results, queues a timecard send on success and then clears dayBO.
 * New items are first created on a background job, optionally given a default reason or expense
 * type, and only then is the editor opened. Deletions also run as background jobs, and the
 * callback fires when they finish.
 */
package com.renvalor.hruilib.HR1.helpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1;
import com.renvalor.hrinterfaces.HR1.IHREmployeeExpenseTypeHR1;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hrobjects.HR1.HRModuleConfigHR1;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.ws.HRwsHR1SendDataTimecardClient;
import com.renvalor.hruilib.HR1.activities.HR1DayDetailsActivity;
import com.renvalor.hruilib.HR1.activities.HR1WizardActivity;
import com.renvalor.hruilib.HR1.activities.editors.HR1EditorActivity;
import com.renvalor.hruilib.HR1.activities.editors.HR1ExpensesReportEditorActivity;
import com.renvalor.hruilib.HR1.activities.editors.HR1UserDayItemEditorActivity;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

import java.util.List;

/**
 * Helper to manage edition/creation of items
 */
public class HR1EditorActionHelper {
    /**
     * Distinct request codes let onActivityResult tell which screen a result comes from; the two
     * editor codes also decide which item type is read back from the returned bundle.
     */
    private static final int USER_DAY_ITEM_REQUEST_CODE = 12345;
    private static final int EXPENSE_REPORT_ITEM_REQUEST_CODE = 12346;
    private static final int OPEN_DAY_DETAILS_REQUEST_CODE = 12347;
    private static final int WIZARD_REQUEST_CODE = 12348;

    /**
     * Bundle key that carries the ident string into the background job that builds a new item.
     */
    private static final String NEW_ITEM_IDENT_TAG = "new_item_ident";

    /**
     * Host that starts every screen, receives setResult and owns the async jobs.
     */
    private ComponentActivity activity;
    /**
     * Day whose item is being edited between a launch and its result. It is replaced by the item's
     * owner when the item ends up on another date, and set to null once a result is handled, which
     * makes later editor results return early.
     */
    private IHR1DayBO dayBO;

    public HR1EditorActionHelper(ComponentActivity activity) {
        this.activity = activity;
    }

    /**
     * Creates a new user day item off the main thread, then opens the editor on it; ident may be
     * null, in which case no default reason is applied.
     */
    public void launchNewUserDayItem(IHR1DayBO dayBO, String ident) {
        this.dayBO = dayBO;
        errorInfo err = new errorInfo();

        Bundle parameters = new Bundle();
        parameters.putString(NEW_ITEM_IDENT_TAG, ident);

        AsyncJobManager.create(activity, parameters, new SimpleAsyncJob<IHR1UserDayItemBO>() {
            @Override
            public IHR1UserDayItemBO onExecuteInBackground(Bundle parameters, errorInfo err) {
                // The item is added through the day's own manager, so it already belongs to dayBO
                // before the editor sees it.
                IHR1UserDayItemBO uDayItem = HR1EditorActionHelper.this.dayBO.getUserDayItemMgr().doAddUserDayItem(err);
                // Default the reason (if requested by parameters)
                HRModuleConfigHR1 moduleConf = (HRModuleConfigHR1) AppConfiguration.getModel().getModule("PWAP1").getModuleConfig();
                // The default is applied only when the module config exists and an ident was
                // given; the reason is resolved from the day's employee ident and the ident
                // string.
                if (moduleConf != null && parameters.getString(NEW_ITEM_IDENT_TAG) != null) {
                    IHREmployeeCommonReasonHR1 reason = moduleConf.getEmployeeReasonByIdentString(HR1EditorActionHelper.this.dayBO.getEmployeeIdent(), parameters.getString(NEW_ITEM_IDENT_TAG));
                    uDayItem.getUserDayItemUI().setReason(reason);
                }
                return uDayItem;
            }

            @Override
            public void onJobExecuted(IHR1UserDayItemBO uDayItem) {
                // Runs after the background step; passes true here, while the edit launchers pass
                // false for an existing item.
                Intent intent = HR1UserDayItemEditorActivity.getIntent(activity, uDayItem, true);
                activity.startActivityForResult(intent, USER_DAY_ITEM_REQUEST_CODE);
            }
        }, err).execute();
    }

    /**
     * Same flow as launchNewUserDayItem, but for an expense report item with a default expense
     * type.
     */
    public void launchNewExpenseReportItem(IHR1DayBO dayBO, String ident) {
        this.dayBO = dayBO;

        errorInfo err = new errorInfo();

        Bundle parameters = new Bundle();
        parameters.putString(NEW_ITEM_IDENT_TAG, ident);

        AsyncJobManager.create(activity, parameters, new SimpleAsyncJob<IHR1ExpenseReportItemBO>() {
            @Override
            public IHR1ExpenseReportItemBO onExecuteInBackground(Bundle parameters, errorInfo err) {
                IHR1ExpenseReportItemBO eRItem = HR1EditorActionHelper.this.dayBO.getExpenseReportItemMgr().doAddExpenseReportItem(err);
                // Default the expense (if requested by parameters)
                HRModuleConfigHR1 moduleConf = (HRModuleConfigHR1) AppConfiguration.getModel().getModule("PWAP1").getModuleConfig();
                if (moduleConf != null && parameters.getString(NEW_ITEM_IDENT_TAG) != null) {
                    IHREmployeeExpenseTypeHR1 employeeExpense = moduleConf.getEmployeeExpenseTypeByIdentString(HR1EditorActionHelper.this.dayBO.getEmployeeIdent(), parameters.getString(NEW_ITEM_IDENT_TAG));
                    eRItem.getExpenseReportItemUI().setExpenseType(employeeExpense);
                }
                return eRItem;
            }

            @Override
            public void onJobExecuted(IHR1ExpenseReportItemBO eRItem) {
                Intent intent = HR1ExpensesReportEditorActivity.getIntent(activity, eRItem, true);
                activity.startActivityForResult(intent, EXPENSE_REPORT_ITEM_REQUEST_CODE);
            }
        }, err).execute();
    }


    /**
     * Opens the editor directly on an existing item; no background job is needed because the item
     * already exists.
     */
    public void launchEditUserDayItem(IHR1DayBO dayBO, IHR1UserDayItemBO uDayItem) {
        this.dayBO = dayBO;
        Intent intent = HR1UserDayItemEditorActivity.getIntent(activity, uDayItem, false);
        activity.startActivityForResult(intent, USER_DAY_ITEM_REQUEST_CODE);
    }

    public void launchEditExpenseReportItem(IHR1DayBO dayBO, IHR1ExpenseReportItemBO eRItem) {
        this.dayBO = dayBO;
        Intent intent = HR1ExpensesReportEditorActivity.getIntent(activity, eRItem, false);
        activity.startActivityForResult(intent, EXPENSE_REPORT_ITEM_REQUEST_CODE);
    }

    /**
     * The details screen gets the day's date and the suggested format; its result may carry a
     * different date back under "dateTag".
     */
    public void launchDayDetailsActivity(IHR1DayBO dayBO, String suggestedDayFormat) {
        this.dayBO = dayBO;
        Intent intent = HR1DayDetailsActivity.getIntent(activity, dayBO.getDate(), suggestedDayFormat);
        activity.startActivityForResult(intent, OPEN_DAY_DETAILS_REQUEST_CODE);
    }

    /**
     * Does not set dayBO, so on success the callback gets the date of whatever day is still
     * stored, or today when none is.
     */
    public void launchWizardActivity(List<IHR1DayBO> dayBOList) {
        Intent intent = HR1WizardActivity.getIntent(activity, dayBOList);
        activity.startActivityForResult(intent, WIZARD_REQUEST_CODE);
    }

    public void launchWizardActivity(IHR1DayBO dayBO) {
        this.dayBO = dayBO;
        Intent intent = HR1WizardActivity.getIntent(activity, dayBO);
        activity.startActivityForResult(intent, WIZARD_REQUEST_CODE);
    }

    /**
     * Opens the wizard on a day together with a given user day item; the result goes through the
     * same wizard branch as the other overloads.
     */
    public void launchWizardActivity(IHR1DayBO dayBO, IHR1UserDayItemBO userDayItemBO) {
        this.dayBO = dayBO;
        Intent intent = HR1WizardActivity.getIntent(activity, dayBO, userDayItemBO);
        activity.startActivityForResult(intent, WIZARD_REQUEST_CODE);
    }


    /**
     * Must be called from the host's onActivityResult with its arguments. Results for any other
     * request code fall into the editor branch, which ignores them only when dayBO is null or no
     * bundle is found.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, EditorActionHelperCallback callback) {
        if (requestCode == WIZARD_REQUEST_CODE) {
            // Manage result code
            if (resultCode == Activity.RESULT_OK) {
                sendData(activity);
                // Falls back to today when the wizard was opened from a day list without a stored
                // day.
                callback.onSuccess(dayBO == null ? HRDate.today() : dayBO.getDate());

            } else {
                callback.onCancel();
            }
            // Cleared on both outcomes so a stale day is not reused by the next result.
            dayBO =  null;

        } else if (requestCode == OPEN_DAY_DETAILS_REQUEST_CODE) {
            // Manage result code
            if (dayBO != null && resultCode == Activity.RESULT_OK) {
                IHRDate date = null;
                if (data != null) {
                    date = data.getParcelableExtra("dateTag");
                }
                // The callback runs once on success: with the date returned by the details
                // screen, or with the day that was opened if no date came back.
                activity.setResult(Activity.RESULT_OK);
                callback.onSuccess(date != null ? date : dayBO.getDate());
            }
            dayBO =  null;

        } else {
            // Editor results need the launching day; without it there is nothing to update.
            if (dayBO == null)
                return;

            // Get bundle from memory if any
            MemoryBundle bundle = null;
            if (data != null) {
                // The editor hands back only an int key, and 0 is read when the extra is absent. A
                // key with no stored bundle ends handling without any callback.
                int itemKey = data.getIntExtra("itemKey", 0);
                bundle = MemoryBundleMap.getInstance().removeBundle(itemKey);
                if (bundle == null) {
                    return; // Nothing to do
                }
            }

            // Manage result code (2 = item deleted)
            if (resultCode == HR1EditorActivity.RESULT_DELETE_ITEM) {
                manageDeleteItem(requestCode, bundle, callback);

            } else if (resultCode == Activity.RESULT_OK) {
                manageResultOk(requestCode, bundle, callback);

            } else {
                // Any other result code, such as RESULT_CANCELED, counts as a cancel.
                callback.onCancel();
                dayBO =  null;
            }
        }
    }

    /**
     * Handles a saved editor item by moving dayBO to the item's owner when the item's date changed
     * in the editor, so onSuccess reports the day the item now lives on. For example, an item
     * opened from a Monday and moved to Tuesday makes onSuccess receive Tuesday.
     */
    private void manageResultOk(int requestCode, MemoryBundle bundle, EditorActionHelperCallback callback) {
        if (requestCode == USER_DAY_ITEM_REQUEST_CODE) {
            // Get the item
            IHR1UserDayItemBO uDayItem = (IHR1UserDayItemBO) bundle.get("item");
            // Check if the user day has been changed and update dayBO on change
            if (!uDayItem.getOwner().getDate().equals(dayBO.getDate())) {
                dayBO = uDayItem.getOwner();
            }

        } else if (requestCode == EXPENSE_REPORT_ITEM_REQUEST_CODE) {
            IHR1ExpenseReportItemBO eRItem = (IHR1ExpenseReportItemBO) bundle.get("item");
            // Check if the user day has been changed and update dayBO on change
            if (!eRItem.getOwner().getDate().equals(dayBO.getDate())) {
                dayBO = eRItem.getOwner();
            }
        }

        // Send the data silently
        sendData(activity);

        // Manage result I/O
        activity.setResult(Activity.RESULT_OK);
        // The RESULT_OK set above tells the host's own caller that data changed; the callback then
        // gets the possibly updated date.
        callback.onSuccess(dayBO.getDate());

        dayBO = null;
    }

    /**
     * Handles an editor result that asks for deletion. Like manageResultOk, it first follows the
     * item to its owner day, then deletes on a background job and reports success only if
     * something was removed; dayBO is cleared after the job either way.
     */
    private void manageDeleteItem(int requestCode, MemoryBundle bundle, EditorActionHelperCallback callback) {
        if (requestCode == USER_DAY_ITEM_REQUEST_CODE) {
            // Get the item
            IHR1UserDayItemBO userDayItemBO = (IHR1UserDayItemBO) bundle.get("item");
            // Check if the user day has been changed and update dayBO on change
            if (!userDayItemBO.getOwner().getDate().equals(dayBO.getDate())) {
                dayBO = userDayItemBO.getOwner();
            }

            final errorInfo err = new errorInfo();
            // dayBO is read inside the job, so it must stay set until onJobExecuted runs.
            AsyncJobManager.create(activity, new SimpleAsyncJob<Boolean>() {
                @Override
                public Boolean onExecuteInBackground(Bundle parameters, errorInfo err) {
                    boolean wasDeleted = dayBO.getUserDayItemMgr().doDeleteUserDayItem(userDayItemBO, err);
                    // The non-short-circuit |= runs the pending-items cleanup even when the item
                    // delete already returned true, and yields true if either call removed
                    // something.
                    wasDeleted |= dayBO.getUserDayItemMgr().doDeletePendingItems(err);
                    return wasDeleted;
                }

                @Override
                public void onJobExecuted(Boolean wasDeleted) {
                    // When nothing was deleted the callback is skipped entirely, so neither
                    // onSuccess nor onCancel is called.
                    if (wasDeleted) {
                        // Send the data silently
                        sendData(activity);

                        // Manage result I/O
                        activity.setResult(Activity.RESULT_OK);
                        callback.onSuccess(dayBO.getDate());
                    }
                    dayBO = null;
                }
            }, err).execute();

        } else if (requestCode == EXPENSE_REPORT_ITEM_REQUEST_CODE) {
            final IHR1ExpenseReportItemBO expenseReportItemBO = (IHR1ExpenseReportItemBO) bundle.get("item");
            // Check if the user day has been changed and update dayBO on change
            if (!expenseReportItemBO.getOwner().getDate().equals(dayBO.getDate())) {
                dayBO = expenseReportItemBO.getOwner();
            }

            final errorInfo err = new errorInfo();
            AsyncJobManager.create(activity, new SimpleAsyncJob<Boolean>() {
                @Override
                public Boolean onExecuteInBackground(Bundle parameters, errorInfo err) {
                    // Expense items have no pending-items step; only this single delete result
                    // decides the outcome.
                    return  dayBO.getExpenseReportItemMgr().doDeleteExpenseReportItem(expenseReportItemBO, err);
                }

                @Override
                public void onJobExecuted(Boolean wasDeleted) {
                    if (wasDeleted) {
                        // Send the data silently
                        sendData(activity);

                        // Manage result I/O
                        activity.setResult(Activity.RESULT_OK);
                        callback.onSuccess(dayBO.getDate());
                    }
                    dayBO = null;
                }
            }, err).execute();
        }
    }

    /**
     * Fire-and-forget: enqueues a timecard send on a background job and ignores the result, so the
     * caller never waits on it.
     */
    private void sendData(final ComponentActivity activity) {
        errorInfo err = new errorInfo();
        AsyncJobManager.create(activity, new SimpleAsyncJob<Boolean>() {
            @Override
            public Boolean onExecuteInBackground(Bundle parameters, errorInfo err) {
                HRwsHR1SendDataTimecardClient.doEnqueueCall();
                return true;
            }

            @Override
            public void onJobExecuted(Boolean success) {}
        }, err).execute();
    }


    /**
     * Callback to communicate the outcome of the action
     */
    public interface EditorActionHelperCallback {

        /**
         * Called when the editor or wizard closes without saving or deleting.
         */
        void onCancel();

        /**
         * @param newDate If the date has been changed 'newDate' value represent the new selected date
         */
        void onSuccess(IHRDate newDate);
    }
}
