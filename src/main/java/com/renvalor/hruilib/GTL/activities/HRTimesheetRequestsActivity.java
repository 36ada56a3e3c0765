/*
 * Lists the logged employee's timesheet requests, narrowing the inherited request list to the
 * Timesheet source and to the statuses switched on in the timesheet filter settings. onCreate
 * loads those settings into filterInfo, and getDefaultFilter reads them when it builds the filter.
 * downloadRequests queues one requests unit for the asked date range and tracks it through the
 * swipe-refresh waiter, under the same draft guard the timesheet dashboard uses.
 */
package com.renvalor.hruilib.GTL.activities;

import android.os.Bundle;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.GTL.HRRequest_Timesheet;
import com.renvalor.hrobjects.HRRequestsFilter;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.GTL.DownloadUnitRequestsTSH;
import com.renvalor.hruilib.GTL.filters.TSHRequestsFilterInfo;
import com.renvalor.hruilib.apps.activities.HRRequestActivityUser;

public class HRTimesheetRequestsActivity  extends HRRequestActivityUser {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDefaultFilter reads filterInfo, and while filterInfo is still null the filter it
        // builds holds the Timesheet source but no statuses.
        filterInfo = TSHRequestsFilterInfo.getDefault(this);
    }

    @Override
    protected IChoice getCurrentMenuChoice()
    {
        return AppConfiguration.getModel().getChoice("timesheetRequests");
    }

    @Override
    protected void downloadRequests(IHRDateRange range, boolean forced)
    {
        // When the module is disabled nothing is queued or listened to, so the list keeps whatever
        // is already stored. Fresh requests would clear the changes of unsent timesheet drafts, so
        // as on the timesheet dashboard a load that is not forced downloads nothing while the range
        // holds drafts.
        if ((AppConfiguration.getModel().getModule("AP405").isEnabled()) && (forced || !HRRequest_Timesheet.hasSaveDraftInRange(AppConfiguration.getModel().getModule("AP405").getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent(), range, new errorInfo()))) {

            DownloadUnitRequestsTSH unit = new DownloadUnitRequestsTSH(AppConfiguration.getModel().getModule("AP405").getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent(), range);
            // A forced load skips the cache and refetches; a normal load lets the unit use cached
            // data.
            unit.setIgnoreCache(forced);

            DownloadManager.get().addDownloadUnitUIPriority(this, unit);
            // Listening on the unit's tag ties it to the swipe-refresh indicator, so the indicator
            // follows this download.
            startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);

        }
    }

    @Override
    protected HRRequestsFilter getDefaultFilter()
    {
        HRRequestsFilter filter = super.getDefaultFilter();

        filter.addSelectedSource(IHRRequest.RequestSource.Timesheet);
        filter.setFullFilter(false);

        if (filterInfo != null)
        {
            // Only statuses that are both available and active get selected; for example, with
            // available statuses 1, 2 and 3 and only 2 active, the filter gets just the status
            // mapped from app code 2.
            for (Integer statusID: filterInfo.getAvailableStatuses())
            {
                if (filterInfo.isStatusActive(statusID))
                {
                    filter.addSelectedStatus(IHRRequest.RequestStatus.fromAppCode(statusID));
                }
            }
        }

        return filter;
    }
}
