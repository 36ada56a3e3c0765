/*
 * Sends a lock action for a list of entities and reports the resulting errors to the callback.
 * LockEntitiesDownloadUnitTMW runs synchronously through the DownloadManager. The action and mode
 * from setAction and setMode go to the unit as they are. The callback's Context is read during the
 * online step, so the callback and both values should be set before execute.
 */
package com.renvalor.hrobjects.asynctasks.GTL;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.GTL.IHREntityList;
import com.renvalor.hrinterfaces.GTL.IHRFillingModeTMW;
import com.renvalor.hrinterfaces.GTL.IHRLockedStatus;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.downloadws.units.GTL.LockEntitiesDownloadUnitTMW;

public class GTL_LockEntitiesSendTask extends HRWebserviceAsyncTask<IHREntityList> {
    public interface LockEntitiesSendTaskCallback {
        void onLockEntitiesSendTaskListener(errorInfo errors);

        Context getContext();
    }

    private LockEntitiesSendTaskCallback callback;
    private IHRLockedStatus.Action action;
    private IHRFillingModeTMW.Mode mode;

    public void RegisterCallback(LockEntitiesSendTaskCallback callback) {
        this.callback = callback;
    }

    public void setAction(IHRLockedStatus.Action action) {
        this.action = action;
    }

    public void setMode(IHRFillingModeTMW.Mode mode) {
        this.mode = mode;
    }

    @Override
    protected boolean doOnlineOperations(errorInfo errors, IHREntityList... params) {
        // A null list skips the download; the callback then gets errors with nothing added by this
        // task.
        if(params[0] != null) {
            LockEntitiesDownloadUnitTMW downloadUnit = new LockEntitiesDownloadUnitTMW(action , mode, params[0]);
            // Cache use follows the inherited ignoreCache flag.
            downloadUnit.setIgnoreCache(ignoreCache);
            DownloadManager.get().runSyncDownloadUnit(callback.getContext(), downloadUnit, this, errors);
        }
        return false;
    }

    @Override
    protected void onPostExecute(errorInfo errors) {
        super.onPostExecute(errors);
        if (callback != null) {
            callback.onLockEntitiesSendTaskListener(errors);
        }
    }

    @Override
    protected void doLocalOperations(errorInfo errors, IHREntityList... params) {

    }
}
