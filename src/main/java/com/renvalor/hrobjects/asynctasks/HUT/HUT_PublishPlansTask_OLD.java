/*
 * Publishes a list of planned periods in the online step, one web service call per period, and
 * posts a progress message before each call. doOnlineOperations creates an "HR" DbSyncContext,
 * then for each HRPlanningPublishedHUT in the Parameters target list it prepares a call with that
 * item and the context, formats the item's date range into a localized progress string and
 * executes the call. onPostExecute reports to the callback only when res holds errors.
 */
package com.renvalor.hrobjects.asynctasks.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HUT.HRPlanningPublishedHUT;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_HUT_PublishPlan_OLD;

import java.util.List;

public class HUT_PublishPlansTask_OLD extends HRWebserviceAsyncTask<HUT_PublishPlansTask_OLD.Parameters> {

    private PublishPlansCallback callback;

    public void setCallback(PublishPlansCallback callback){
        this.callback = callback;
    }

    @Override
    protected void doLocalOperations(errorInfo ei, HUT_PublishPlansTask_OLD.Parameters... params) {

    }

    @Override
    protected boolean doOnlineOperations(errorInfo ei, HUT_PublishPlansTask_OLD.Parameters... params) {
        boolean error = false;
        DbSyncContext ctx = new DbSyncContext();
        ctx.create("HR",ei);

        if (ei.isAllOk()) {
            // Only the first Parameters object is read; an empty target list makes no web service
            // calls.
            for (int i=0;i<params[0].target.size();i++) {
                HRWS_HUT_PublishPlan_OLD wsPublishPlans = new HRWS_HUT_PublishPlan_OLD();
                wsPublishPlans.PrepareCall(params[0].target.get(i), ctx, ei);
                // A failed preparation skips both the progress message and the execution for that
                // item.
                if (ei.isAllOk()) {
                    IHRDateRange range = params[0].target.get(i).getDateRange();
                    // The message comes from the planner_publish_period_from_to string resource,
                    // filled with the range's start and end dates in short form, and is published
                    // before the call runs.
                    publishProgress(String.format(getContext().getString(R.string.planner_publish_period_from_to),range.getStartDate().toShortString(),range.getEndDate().toShortString()));
                    wsPublishPlans.ExecuteWebserviceMobile(ei);
                }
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

    public static class Parameters {

        /**
         * Read directly by the enclosing task; the constructor stores the list it is given.
         */
        private List<HRPlanningPublishedHUT> target;

        public  Parameters(List<HRPlanningPublishedHUT> target) {
            this.target=target;
        }

    }

}
