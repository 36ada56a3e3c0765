/*
 * Runs an UnregisterNotifyTokenDownloadUnit synchronously through DownloadManager during the
 * online step and reports the result to an optional callback. No local work is done, and the only
 * outcome signal is whether errorInfo is clean when the task finishes.
 */
package com.renvalor.hrobjects.asynctasks.apps;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.downloadws.units.UnregisterNotifyTokenDownloadUnit;

public class UnregisterNotificationTokenTask extends HRWebserviceAsyncTask<Void> {

    public interface UnregisterTokenCallback{
        void onTokenUnregistered();
        void onTokenUnregistrationError( errorInfo info );
    }

    private UnregisterTokenCallback unregisterTokenCallback;

    public void setUnregisterTokenCallback( UnregisterTokenCallback cb ){
        unregisterTokenCallback = cb;
    }

    @Override protected void doLocalOperations(errorInfo errorInfo, Void... voids) {}

    @Override protected boolean doOnlineOperations(errorInfo errorInfo, Void... voids) {
        // The download unit is handed the task's own errorInfo, the same object onPostExecute
        // checks afterwards.
        DownloadManager.get().runSyncDownloadUnit( getContext(),
                new UnregisterNotifyTokenDownloadUnit(), this, errorInfo );
        return false;
    }

    @Override protected void onPostExecute(errorInfo errorInfo) {
        super.onPostExecute(errorInfo);
        if( unregisterTokenCallback != null ){
            // Any entry that makes isAllOk false routes to the error callback with the full
            // errorInfo.
            if( errorInfo.isAllOk() )
                unregisterTokenCallback.onTokenUnregistered();
            else
                unregisterTokenCallback.onTokenUnregistrationError( errorInfo );
        }
    }
}
