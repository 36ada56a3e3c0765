/*
 * Validates the reason of one workflow request in the background and tells an optional listener
 * whether it passed. Only params[0] is used.
 */
package com.renvalor.hrobjects.asynctasks.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;

public class HRW_ValidateReasonTask extends AsyncObservableTask<IHRWorkflowRequestUI, Void, Boolean>
{
    private OnValidateReasonListener listener;

    public void setListener(OnValidateReasonListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(IHRWorkflowRequestUI... params)
    {
        errorInfo ei = new errorInfo();
        // The errorInfo is local, so the listener learns only pass or fail, never why validation
        // failed.
        return params[0].validateReason(ei);
    }

    @Override
    protected void onPostExecute(Boolean success)
    {
        super.onPostExecute(success);
        // Without a listener, the validation result is discarded.
        if (listener != null)
        {
            if (success)
                listener.onReasonSuccessfulValidation();
            else
                listener.onReasonValidationFailed();
        }
    }

    //region Listener interface
    public interface OnValidateReasonListener
    {
        void onReasonSuccessfulValidation();
        void onReasonValidationFailed();
    }
    //endregion
}
