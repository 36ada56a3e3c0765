/*
 * Loads per-day time-and-attendance records for one employee over a set of dates in the
 * background, then hands the list to an optional callback. doInBackground builds an HRRangeTandA
 * from the application and dates in the first Parameters object and asks it for the daily list
 * based on rounded stamps. onPostExecute forwards that list unchanged. The callback must be set
 * before the task finishes, or the result is not delivered.
 */
package com.renvalor.hrobjects.asynctasks.apps;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.TandA.HRDailyTandA;
import com.renvalor.hrobjects.TandA.HRRangeTandA;

import java.util.List;
import java.util.TreeSet;

public class HR_DailyTandALoadTask extends AsyncObservableTask<HR_DailyTandALoadTask.Parameters, Void, List<HRDailyTandA>> {
    public static class Parameters {
        public HRWebApplication application;
        public IHREmpIdent empIdent;
        public TreeSet<IHRDate> dates;
    }
    public interface OnDailyTandALoadCallback {
        void onTandAStampsLoaded(List<HRDailyTandA> T_A_list);
    }

    private OnDailyTandALoadCallback onDailyTandALoadCallback;

    @Override
    protected List<HRDailyTandA> doInBackground(Parameters... params)
    {
        errorInfo err = new errorInfo();
        // Only params[0] is read, so any further Parameters objects passed to execute are ignored.
        HRRangeTandA rangeTA = new HRRangeTandA(params[0].application,params[0].dates);
        // The errorInfo filled here is local and discarded, so the caller receives only the list.
        return rangeTA.getDailyTandAList(params[0].empIdent, IHRStamp.StampKind.Rounded, err);
    }

    @Override
    protected void onPostExecute(List<HRDailyTandA> T_A_list) {
        super.onPostExecute(T_A_list);
        if (onDailyTandALoadCallback != null) {
            onDailyTandALoadCallback.onTandAStampsLoaded((T_A_list));
        }
    }

    public void setOnDailyTandALoadCallback( OnDailyTandALoadCallback onDailyTandALoadCallback)
    {
        this.onDailyTandALoadCallback = onDailyTandALoadCallback;
    }
}
