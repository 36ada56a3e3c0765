/*
 * Downloads workflow info for a list of request idents by running a download unit synchronously
 * during the online phase, then reports success or failure through the callback. The callback is
 * needed for the download itself, because it supplies the Context. Without a callback, nothing is
 * downloaded and no result is reported. The local phase is empty, and onDataEnqueued is never
 * called here.
 */
package com.renvalor.hrobjects.asynctasks.HRW;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.IHRRequestIdentList;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.downloadws.units.HRW.WorkFlowInfoDownloadUnit;

public class HRW_WorkFlowInfoDownloadTask extends HRWebserviceAsyncTask<IHRRequestIdentList>
{
    private WorkFlowInfoCallback callback;

    public HRW_WorkFlowInfoDownloadTask()
    {
        super();
    }

    public void setOnWorkflowInfoCallback(WorkFlowInfoCallback callback)
    {
        this.callback = callback;
    }

    @Override
    protected boolean doOnlineOperations(errorInfo info, IHRRequestIdentList... v)
    {
        // The download is skipped when info already holds an error or the first argument is null.
        // The method returns false in every case, so the outcome travels only through info.
        if (info.isAllOk() && v[0] != null)
        {
            if (callback != null)
            {
                WorkFlowInfoDownloadUnit workFlowInfoDownloadUnit = new WorkFlowInfoDownloadUnit(v[0]);
                // Runs synchronously, passing this task and the shared info, so errors from the
                // unit land in the same errorInfo that onPostExecute checks.
                DownloadManager.get().runSyncDownloadUnit(callback.getContext(), workFlowInfoDownloadUnit, this, info);
            }
        }
        return false;
    }

    @Override
    protected void doLocalOperations(errorInfo info, IHRRequestIdentList... v)
    {
    }

    @Override
    protected void onPostExecute(errorInfo info)
    {
        super.onPostExecute(info);
        if (callback != null)
        {
            // When the download was skipped because the ident list was null, info is still all ok
            // here, so success is reported.
            if (info.isAllOk())
                callback.onSuccessWorkFlowInfoDownload();
            else
                callback.onErrorWorkFlowInfoDownload(info);
        }
    }

    //region Callback interface
    public interface WorkFlowInfoCallback
    {
        Context getContext();
        void onDataEnqueued();
        void onSuccessWorkFlowInfoDownload();
        void onErrorWorkFlowInfoDownload(errorInfo ei);
    }
    //endregion
}
