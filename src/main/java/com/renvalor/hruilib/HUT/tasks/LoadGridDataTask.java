/*
 * Collects the grid items for one date range and filter. A fresh HRPlanningLister is loaded with
 * activity, reason and shift plannings, each kind is drained in that order, and unavailable
 * employees are appended last. The callback receives the items and the lister only when no error
 * was recorded, and the errorInfo is returned either way.
 */
package com.renvalor.hruilib.HUT.tasks;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncHRPBaseTask;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrobjects.HUT.HRPlanningFilter;
import com.renvalor.hrobjects.HUT.HRPlanningLister;

import java.util.ArrayList;
import java.util.List;

public class LoadGridDataTask extends AsyncHRPBaseTask<LoadGridDataTask.Parameters, Void, errorInfo> {

    private OnLoadGridDataCallback onLoadGridDataCallback;

    public void setOnLoadGridDataCallback(OnLoadGridDataCallback onLoadGridDataCallback) {
        this.onLoadGridDataCallback = onLoadGridDataCallback;
    }

    @Override
    protected errorInfo doInBackground(Parameters... params) {

        errorInfo info = new errorInfo();

        params[0].prepareLister(info);

        List<IHRSchdGridItem> elements = new ArrayList<>();

        IHRSchdGridItem item;
        // Each loop stops at the first null or as soon as info holds an error, and an item fetched
        // together with an error is not added. Because the fetch runs before the check, each later
        // loop still makes one fetch after a failure.
        while ((item = params[0].lister.getNextGridActivity(info)) != null && info.isAllOk()){
            elements.add(item);
        }

        while ((item = params[0].lister.getNextGridReason(info)) != null && info.isAllOk()){
            elements.add(item);
        }

        while ((item = params[0].lister.getNextGridShift(info)) != null && info.isAllOk()){
            elements.add(item);
        }

        if(info.isAllOk()) {
            List<IHRSchdGridItem> unavailableList = params[0].lister.listUnavailableEmployees(params[0].filter, params[0].loadingRange, info);
            elements.addAll(unavailableList);
        }

        // This call is made inside doInBackground rather than onPostExecute, so the callback runs
        // wherever the task body runs.
        if(onLoadGridDataCallback != null && info.isAllOk()){
            onLoadGridDataCallback.onGridDataLoaded(elements, params[0].lister);
        }

        return info;
    }

    public interface OnLoadGridDataCallback{
        void onGridDataLoaded(List<IHRSchdGridItem> items, HRPlanningLister lister);
    }

    public static class Parameters{
        public IHRDateRange loadingRange;
        public HRPlanningFilter filter;

        private HRPlanningLister lister;

        /**
         * The three setters run one after another without checking info between them.
         */
        private void prepareLister(errorInfo info){
            lister = new HRPlanningLister();
            lister.setActivityPlanning(filter, loadingRange, info);
            lister.setReasonPlanning(filter, loadingRange, info);
            lister.setShiftPlanning(filter, loadingRange, info);
        }
    }
}
