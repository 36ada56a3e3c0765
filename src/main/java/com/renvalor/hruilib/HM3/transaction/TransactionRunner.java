/*
 * Drives a multi-step HM3 transaction: each step runs in the background, and its result decides
 * which screen or dialog comes next. requireStep starts an HM3TransactionStepRunner with a wait
 * dialog; its doInBackground calls the subclass's performCurrentStep with the shared transaction,
 * and onPostExecute asks onStepCompleted for extras and hands them to goToNextStep. goToNextStep
 * maps the result's next step to a selection activity, the confirmation or edit screen, an error,
 * warning or abort dialog, or a return to the dashboard. initialize must run before requireStep,
 * since steps receive this transaction and the next intents are built from it.
 */
package com.renvalor.hruilib.HM3.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncHRPBaseTask;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.HM3.workobjects.HM3Reservation;
import com.renvalor.hrobjects.HM3.workobjects.HM3Transaction;
import com.renvalor.hrobjects.HM3.workobjects.HM3TransactionResult;
import com.renvalor.hruilib.HM3.activities.HM3BaseActivity;
import com.renvalor.hruilib.HM3.activities.HM3ConfirmTransactionActivity;
import com.renvalor.hruilib.HM3.activities.HM3DashboardActivity;
import com.renvalor.hruilib.HM3.activities.HM3ReservationActivity;
import com.renvalor.hruilib.HM3.activities.HM3SelectCanteenActivity;
import com.renvalor.hruilib.HM3.activities.HM3SelectDateActivity;
import com.renvalor.hruilib.HM3.activities.HM3SelectDishActivity;
import com.renvalor.hruilib.HM3.activities.HM3SelectMenuActivity;
import com.renvalor.hruilib.HM3.activities.HM3SelectRuleActivity;
import com.renvalor.hruilib.HM3.activities.HM3SelectTimeActivity;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

public abstract class TransactionRunner {

    /**
     * Dialog fragment tags; the error and abort dialogs share the error tag.
     */
    protected static final String ERROR_RESERVATION_DIALOG_TAG = "errorDialog";
    protected static final String WARNING_RESERVATION_DIALOG_TAG = "warningDialog";

    private HM3Transaction transaction;

    public HM3Transaction getTransaction() {
        return transaction;
    }


    /**
     * Call before requireStep; the background step reads this field.
     */
    public void initialize(HM3Transaction hm3Transaction) {
        this.transaction = hm3Transaction;
    }

    /**
     * Start the step defined by {@code stepName}
     *
     * @param stepName The step to begin
     */
    public final void requireStep(Context context, String stepName) {
        // A fresh runner per call, each holding its own context and step name.
        HM3TransactionStepRunner runner = new HM3TransactionStepRunner(context);
        // The wait dialog text can later be replaced by messages published through the runner.
        runner.setShowWait(context, R.string.please_wait);
        runner.execute(stepName);
    }

    private void goToNextStep(Context context, HM3TransactionResult result, Bundle additionalExtras) {

        // Looked up for every result, even those that only start an activity.
        FragmentManager fragmentManager = HostActivityResolver.getFragmentActivityOrThrow(context, getClass()).getSupportFragmentManager();

        // Stays null for dialog results, for the end of the job and for any step value not listed,
        // so nothing is started after the switch in those cases.
        Intent callingIntent = null;

        switch (result.getNextStep()) {
            // Ends the flow by going straight back to the dashboard.
            case HM3TransactionResult.STEP_ENDOFJOB: // no further step
                this.finishCurrentTask(context);
                break;
            case HM3TransactionResult.STEP_CANTEENS: // canteen
                callingIntent = HM3BaseActivity.buildIntent(context, HM3SelectCanteenActivity.class, transaction);
                break;
            case HM3TransactionResult.STEP_DATES: // date
                callingIntent =  HM3BaseActivity.buildIntent(context, HM3SelectDateActivity.class, transaction);
                break;
            case HM3TransactionResult.STEP_TIMES: // time
                callingIntent =  HM3BaseActivity.buildIntent(context, HM3SelectTimeActivity.class, transaction);
                break;
            case HM3TransactionResult.STEP_MENUS: // menu
                callingIntent = HM3BaseActivity.buildIntent(context, HM3SelectMenuActivity.class, transaction);
                break;
            case HM3TransactionResult.STEP_RULES: // rule
                callingIntent =  HM3BaseActivity.buildIntent(context, HM3SelectRuleActivity.class, transaction);
                break;
            case HM3TransactionResult.STEP_DISHES: // dish
                callingIntent =  HM3BaseActivity.buildIntent(context, HM3SelectDishActivity.class, transaction);
                break;
            case HM3TransactionResult.STEP_SUMMARY: // confirm
                callingIntent = HM3ConfirmTransactionActivity.getIntentForConfirmation(context, transaction);
                break;
            case HM3TransactionResult.STEP_CHANGE: // edit mode
                // Edit mode needs the former reservation; if it comes back null no intent is built
                // and the user stays on the current screen. The errorInfo passed here is not read
                // afterwards.
                HM3Reservation reservation = transaction.doGetFormerReservation(new errorInfo());
                if (reservation != null) {
                    callingIntent = HM3ReservationActivity.getIntentForEdit(context, reservation);
                }
                break;
            case HM3TransactionResult.STEP_ERROR: // error
                // Shows the error from the result; no intent is built, so the current screen stays
                // and the transaction is unchanged.
                GenericMessageDialogFragment errorDialog = GenericMessageDialogFragment.newInstance(
                        context.getString(R.string.error),
                        result.getErrorInfo().toString(context, false)
                );
                errorDialog.show(fragmentManager, ERROR_RESERVATION_DIALOG_TAG);
                break;
            case HM3TransactionResult.STEP_WARNINGS: // warnings
                // Warnings are shown one per line, with an ignore button as positive and a fix
                // button as negative.
                PositiveNegativeGenericMessageDialogFragment warningsDialog = PositiveNegativeGenericMessageDialogFragment.newInstance(
                        R.string.warning,
                        StringUtilities.join("\n", transaction.getWarnings()),
                        PositiveNegativeGenericMessageDialogFragment.CUSTOM_QUESTION_TYPE,
                        R.string.ignore_warnings_short,
                        R.string.fix_warnings_short,
                        false
                );

                // Each choice runs a new background step: "confirmIgnoreWarnings" for the positive
                // button, "fixWarnings" for the negative.
                warningsDialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                    @Override
                    public void onPositiveResponse() {
                        requireStep(context, "confirmIgnoreWarnings");
                    }

                    @Override
                    public void onNegativeResponse() {
                        requireStep(context, "fixWarnings");
                    }
                });

                warningsDialog.show(fragmentManager, WARNING_RESERVATION_DIALOG_TAG);
                break;
            case HM3TransactionResult.STEP_ABORT: // error that ends the transaction
                // Titleless dialog; confirming it leaves the transaction and returns to the
                // dashboard.
                GenericMessageDialogFragment dialog = GenericMessageDialogFragment.newInstance(null, result.getErrorInfo().toStringUI(context));
                dialog.setOnPositiveButtonClickedListener(new GenericMessageDialogFragment.OnPositiveButtonClickedListener() {
                    @Override
                    public void onPositiveButtonClicked() {
                        finishCurrentTask(context);
                    }
                });
                dialog.show(fragmentManager, ERROR_RESERVATION_DIALOG_TAG);
                break;
        }

        if (callingIntent != null) {//start new intent if is not null
            // Extras returned by onStepCompleted are added to the next activity's intent.
            callingIntent.putExtras(additionalExtras);

            int direction = result.getDirection();
            // For directions 2 and 3, CLEAR_TOP closes the activities above an existing instance
            // of the target so it comes back to the front instead of a new copy being stacked.
            if(direction == 2 || direction == 3) {
                callingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            context.startActivity(callingIntent);
        }
    }

    private void finishCurrentTask(Context context) {
        // CLEAR_TOP finishes every activity above an existing dashboard, dropping the transaction
        // screens from the back stack.
        Intent callingIntent = new Intent(context, HM3DashboardActivity.class);
        callingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(callingIntent);
    }


    /**
     * Runs on completion of each step before navigation; the Bundle returned is merged into the
     * next activity's intent. The default adds nothing.
     */
    protected Bundle onStepCompleted(String stepDone, HM3TransactionResult result) {
        return new Bundle();
    }

    protected boolean shouldStartNewTask() {
        return false;
    }

    protected boolean shouldFinishActivityOnNextStep() {
        return false;
    }

    /**
     * Runs off the main thread; the result's next step selects the branch in goToNextStep. Text
     * sent through progressPublisher becomes the wait dialog message.
     */
    protected abstract HM3TransactionResult performCurrentStep(Context context, String step, HM3Transaction transaction, IProgressPublisher progressPublisher);

    /**
     * The runner itself. Manage the step execution
     */
    private class HM3TransactionStepRunner extends AsyncHRPBaseTask<String, String, HM3TransactionResult> implements IProgressPublisher {

        private Context context;
        private String step;

        public HM3TransactionStepRunner(Context context) {
            this.context = context;
        }

        @Override
        protected HM3TransactionResult doInBackground(String... param) {
            // Kept so onPostExecute can report which step finished.
            step = param[0];
            return performCurrentStep(context, step, transaction, this);
        }


        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // Only the first progress string is shown.
            updateDialogMessage(progress[0]);
        }

        @Override
        protected void onPostExecute(HM3TransactionResult result) {
            super.onPostExecute(result);

            // Extras are gathered before navigation so the subclass can attach data from this
            // result to the next screen.
            Bundle extras = onStepCompleted(step, result);
            goToNextStep(context, result, extras);
        }

        @Override
        public void publishProgressInfo(int resId, Object... args) {
            // Formats the string resource with args before publishing it as progress text.
            publishProgress(context.getString(resId, args));
        }

        @Override
        public void publishProgressPluralsInfo(int resId, int quantity, Object... args) {
            // The plural form is picked by quantity; for English resources, quantity 1 selects the
            // "one" string and other counts the "other" string.
            String description = context.getResources().getQuantityString(resId, quantity, args);
            publishProgress(description);
        }

        @Override
        public boolean canPublishPercentage() {
            // Progress is reported only as text, never as a percentage.
            return false;
        }
    }
}
