/*
 * Base for tasks that load stamps. Subclasses supply listStamps using the config and the stamp
 * types given at construction. doInBackground copies the result into a new list, sorts it with the
 * optional comparator and then reverses it if requested. The chained setters return the task, so
 * the listener and sort options can be set in one expression before execution.
 */
package com.renvalor.hrobjects.asynctasks.apps;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.asynctasks.HRAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class HR_StampsLoadTask_SE extends HRAsyncTask<Void, errorInfo> {

    public interface OnStampsLoadListener {
        void onStampsLoaded(List<IHRStamp> stamps, errorInfo altErrorInfo);
    }

    protected final HRModuleConfigStamps config;
    protected final List<IHRStamp.StampType> types;
    private OnStampsLoadListener listener;
    private Comparator<? super IHRStamp> sortComparator = null;
    private boolean revertedSort = false;

    private List<IHRStamp> stamps;

    protected HR_StampsLoadTask_SE(HRModuleConfigStamps config, List<IHRStamp.StampType> types) {
        this.config = config;
        this.types = types;
    }

    public HR_StampsLoadTask_SE setOnStampsLoadListener(OnStampsLoadListener listener) {
        this.listener = listener;
        return this;
    }

    public HR_StampsLoadTask_SE setSortComparator(Comparator<? super IHRStamp> sortComparator) {
        this.sortComparator = sortComparator;
        return this;
    }

    public HR_StampsLoadTask_SE setRevertedSort(boolean revert) {
        this.revertedSort = revert;
        return this;
    }

    @Override
    protected errorInfo doInBackground(Void... voids) {
        errorInfo altErrorInfo = new errorInfo();
        // Copying into an ArrayList gives a mutable list to sort and reverse, whatever listStamps
        // returns; a null from listStamps would throw here.
        stamps = new ArrayList<>(listStamps(altErrorInfo));  // Carica la lista delle timbrature

        if (sortComparator != null)
            Collections.sort(stamps, sortComparator);

        // Reversal runs after sorting, so an ascending comparator with revertedSort true yields
        // descending order; without a comparator it only reverses the loaded order.
        if (revertedSort)
            Collections.reverse(stamps);

        return altErrorInfo;
    }

    @Override
    protected void onPostExecute(errorInfo altErrorInfo) {
        super.onPostExecute(altErrorInfo);

        if (listener == null)
            return;

        listener.onStampsLoaded(stamps, altErrorInfo);
    }

    protected abstract List<? extends IHRStamp> listStamps(errorInfo altErrorInfo);
}
