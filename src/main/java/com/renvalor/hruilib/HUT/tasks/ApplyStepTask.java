/*
 * Runs one Step's validate-then-apply sequence as a task and reports the outcome to a
 * StepHelper.ApplyCallback; doInBackground fills an errorInfo and keeps the step, and
 * onPostExecute uses both to choose which callback method to call.
 */
package com.renvalor.hruilib.HUT.tasks;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hruilib.HUT.stephelpers.StepHelper;

/**********************************************************************************
 * Reusable task class for applying operations
 **********************************************************************************/

public class ApplyStepTask extends AsyncObservableTask<Step, Void, errorInfo> {

    private StepHelper.ApplyCallback callback;
    /**
     * Set from params[0] in doInBackground so that onPostExecute can hand the same step to the
     * callback.
     */
    private Step currentStep;

    public ApplyStepTask() {
        super();
    }


    public void setCallback(StepHelper.ApplyCallback callback){
        this.callback = callback;
    }


    @Override
    protected errorInfo doInBackground(Step... params) {

        errorInfo error = new errorInfo();
        currentStep = params[0];

        if(currentStep.validate(error)) {

            // Validation passed, so its messages are cleared and the returned errorInfo reflects
            // only what apply reports.
            error.reset();

            if (!currentStep.hasPendingOptions()) {
                currentStep.apply(error);
            }
        }

        return error;
    }


    @Override
    protected void onPostExecute(errorInfo error) {
        super.onPostExecute(error);

        if(callback != null) {
            if (error.isAllOk()) {
                callback.onStepApplied(currentStep, currentStep.getRemovedObjects(), currentStep.getAddedObjects());
            } else if (currentStep.hasPendingOptions()) {
                callback.onStepNeedOptions(currentStep, error);
            } else {
                callback.onStepApplyError(error);
            }
        }

    }
}
