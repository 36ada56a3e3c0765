/*
 * Publishes plans by executing the web service directly in the online step instead of queueing it.
 * doOnlineOperations creates a DbSyncContext named "HR", prepares the publish call with it and
 * executes it, with each step gated on ei still being clean; doLocalOperations is empty.
 * onPostExecute notifies the callback through onPublishPlanError only when res holds errors.
 */
package com.renvalor.hrobjects.asynctasks.HUT;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_HUT_PublishPlan;

public class HUT_PublishPlansTask extends HRWebserviceAsyncTask<Void> {

    private PublishPlansCallback callback;

    public void setCallback(PublishPlansCallback callback){
        this.callback = callback;
    }

    @Override
    protected void doLocalOperations(errorInfo ei, Void... params) {

    }

    @Override
    protected boolean doOnlineOperations(errorInfo ei, Void... params) {
        boolean error = false;
        // If creating the context records an error, the web service is neither prepared nor
        // executed.
        DbSyncContext ctx = new DbSyncContext();
        ctx.create("HR",ei);

        if (ei.isAllOk()) {
            HRWS_HUT_PublishPlan wsPublishPlans = new HRWS_HUT_PublishPlan();
            wsPublishPlans.PrepareCall(ctx, ei);
            if (ei.isAllOk()) {
                wsPublishPlans.ExecuteWebserviceMobile(ei);
            }
        }

        return error;
    }

    @Override
    protected void onPostExecute(errorInfo res) {
        super.onPostExecute(res);
        if (callback != null && !res.isAllOk()){
            callback.onPublishPlanError(res);
        }
    }

    public interface PublishPlansCallback {
        void onPublishSuccess();
        void onPublishPlanError(errorInfo ei);
    }



}
