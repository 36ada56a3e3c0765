/*
 * Fetches person info for a list of workflow groups over a date range in the background, then
 * passes the resulting list to an optional listener together with that same range. The idents and
 * the range are fixed at construction.
 */
package com.renvalor.hrobjects.asynctasks.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;

import java.util.List;

public class HRW_PersonInfoLoadTask extends AsyncObservableTask<Void, Void, List<IHRPersonInfo>>
{
    private List<IHRWorkflowGroupIdent> idents;
    private IHRDateRange range;
    private OnPersonInfoRetrievedListener listener;

    public HRW_PersonInfoLoadTask(List<IHRWorkflowGroupIdent> idents, IHRDateRange range)
    {
        this.idents = idents;
        this.range = range;
    }

    public void setOnPersonInfoRetrievedListener(OnPersonInfoRetrievedListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected List<IHRPersonInfo> doInBackground(Void... params)
    {
        errorInfo info = new errorInfo();
        // The errorInfo is local and discarded, so the listener learns the outcome only from the
        // returned list.
        return HREmployeeWorkflowGroups.getPersonInfoForGroups(idents, range, info);
    }

    @Override
    protected void onPostExecute(List<IHRPersonInfo> personInfo)
    {
        // The range is handed back with the list so the listener can match the result to the
        // period it asked for.
        if (this.listener != null)
            listener.onPersonInfoRetrieved(personInfo, range);
    }

    public interface OnPersonInfoRetrievedListener
    {
        void onPersonInfoRetrieved(List<IHRPersonInfo> info, IHRDateRange range);
    }
}
