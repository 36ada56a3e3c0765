/*
 * Rolls one Step back as a task and reports to a StepHelper.ApplyCallback, through onStepRollback
 * on success or onStepRollbackError otherwise. Unlike applying, no validation or pending-option
 * check is involved.
 */
package com.renvalor.hruilib.HUT.tasks;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hruilib.HUT.stephelpers.StepHelper;

/**********************************************************************************
 * Reusable task class for rolling back operations
 **********************************************************************************/

public class RollbackStepTask extends AsyncObservableTask<Step, Void, errorInfo> {

    private StepHelper.ApplyCallback callback;
    /**
     * Stored in doInBackground for use by onPostExecute.
     */
    private Step currentStep;

    public RollbackStepTask() {
        super();
    }


    public void setCallback(StepHelper.ApplyCallback callback){
        this.callback = callback;
    }


    @Override
    protected errorInfo doInBackground(Step... params) {

        errorInfo error = new errorInfo();
        // Only the first step in params is used.
        currentStep = params[0];

        // Unconditionally roll back
        currentStep.rollback(error);

        return error;
    }


    @Override
    protected void onPostExecute(errorInfo error) {
        super.onPostExecute(error);

        if(callback != null) {
            if (error.isAllOk()) {
                // The step's removed and added object lists are passed on as the step reports them
                // after the rollback.
                callback.onStepRollback(currentStep, currentStep.getRemovedObjects(), currentStep.getAddedObjects());
            } else {
                callback.onStepRollbackError(error);
            }
        }

    }

}
