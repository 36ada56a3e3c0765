/*
 * Applies the lock action from setAction to the employees of a target set and reports the errors
 * to the callback. TMW download units run synchronously through the DownloadManager, each getting
 * this task as an argument. An optional refresh can run first: teamwork data, then TMW allowances,
 * for the range from setDates. Each unit runs only if the earlier ones left errors clean.
 * RegisterCallback must be called before execute, because the callback's Context is read for every
 * unit.
 */
package com.renvalor.hrobjects.asynctasks.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.GTL.IHRLockedStatus;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.downloadws.units.GTL.HRduGetRequestsAllowanceTMW;
import com.renvalor.hrobjects.downloadws.units.GTL.LockEmployeesDownloadUnitTMW;
import com.renvalor.hrobjects.downloadws.units.GTL.TeamworkDataDownloadUnit;

public class GTL_LockEmployeesSendTask extends HRWebserviceAsyncTask<HRTargetsHRW> {
    public interface LockEmployeesSendTaskCallback {
        void onLockEmployeesSendTaskListener(errorInfo errors);

        Context getContext();
    }
    
    private LockEmployeesSendTaskCallback callback;
    private IHRLockedStatus.Action action;
    private IHRDateRange dates;


    public void RegisterCallback(LockEmployeesSendTaskCallback callback) {
        this.callback = callback;
    }

    public void setAction(IHRLockedStatus.Action action) {
        this.action = action;
    }
    public void setDates(IHRDateRange dates) {
        this.dates = dates;
    }

    @Override
    protected boolean doOnlineOperations(errorInfo errors, HRTargetsHRW... params) {
        if(params[0] != null){

            // The refresh runs only when the feature is on, the action is Lock and the range is
            // non-null with isConsistent() returning 0. In every other case only the lock unit
            // below runs.
            if(AppConfiguration.get().getAppModel().getFeature("gtlTmwRefreshDataBeforeLock").isEnabled()
                    && action == IHRLockedStatus.Action.Lock
                    && (dates != null && dates.isConsistent() == 0)) {
                HRTargetsHRW hrTargets = params[0];
                // teamwork data download unit
                TeamworkDataDownloadUnit getRequestsDownloadUnit = new TeamworkDataDownloadUnit(hrTargets, dates, true);
                // The teamwork refresh always bypasses the cache, whereas the allowance and lock
                // units follow the inherited ignoreCache flag.
                getRequestsDownloadUnit.setIgnoreCache(true);
                DownloadManager.get().runSyncDownloadUnit(callback.getContext(), getRequestsDownloadUnit, this, errors);
                // TMW allowances download unit
                if(errors.isAllOk()) {
                    HRduGetRequestsAllowanceTMW tmwPeriodDownloadUnit = new HRduGetRequestsAllowanceTMW(hrTargets, dates);
                    tmwPeriodDownloadUnit.setIgnoreCache(ignoreCache);
                    DownloadManager.get().runSyncDownloadUnit(callback.getContext(), tmwPeriodDownloadUnit, this, errors);
                }

            }
            // A failed refresh prevents the lock request from being sent, and a null params[0]
            // skips it as well.
            if(errors.isAllOk()) {
                LockEmployeesDownloadUnitTMW downloadUnit = new LockEmployeesDownloadUnitTMW(params[0], action);
                downloadUnit.setIgnoreCache(ignoreCache);
                DownloadManager.get().runSyncDownloadUnit(callback.getContext(), downloadUnit, this, errors);
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(errorInfo errors) {
        super.onPostExecute(errors);
        if(callback!= null){
            // The callback receives the errors whether or not anything failed, so it must inspect
            // them itself.
            callback.onLockEmployeesSendTaskListener(errors);
        }
    }

    @Override
    protected void doLocalOperations(errorInfo errors, HRTargetsHRW... params) {

    }
}
