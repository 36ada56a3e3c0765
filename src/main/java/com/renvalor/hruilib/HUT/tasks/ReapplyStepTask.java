/*
 * Runs one Step's validate-then-reapply sequence and reports to a StepHelper.ApplyCallback with
 * the same three outcomes as applying: onStepApplied, onStepNeedOptions or onStepApplyError.
 */
package com.renvalor.hruilib.HUT.tasks;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hruilib.HUT.stephelpers.StepHelper;

/**********************************************************************************
 * Reusable task class for reapplying operations
 **********************************************************************************/

public class ReapplyStepTask extends AsyncObservableTask<Step, Void, errorInfo> {

    private StepHelper.ApplyCallback callback;
    /**
     * Kept from params[0] so that onPostExecute can pass the step and its removed and added
     * objects to the callback.
     */
    private Step currentStep;

    public ReapplyStepTask() {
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

            // Validation succeeded, so its messages are dropped and only reapply can leave errors
            // in the result.
            error.reset();

            if (!currentStep.hasPendingOptions()) {
                currentStep.reapply(error);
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
