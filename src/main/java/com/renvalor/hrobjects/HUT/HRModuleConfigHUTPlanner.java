/*
 * Configuration for the activity planner module. It adds checks that the user manages at least one
 * scheduling group and is an activity planner. It also cuts planning targets into per-group
 * download windows.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRangesIterator;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrobjects.R;

public class HRModuleConfigHUTPlanner extends HRModuleConfigHUT {

    @Override
    public boolean checkValidModuleConfig(errorInfo pError) {
        // Both extra checks run only when the base check passed and all three caches are loaded.
        // Each failure adds its own message, an info for no groups and a warning for the wrong
        // planning type, so both can be reported at once.
        boolean checked = super.checkValidModuleConfig(pError);
        if (checked && pError.isAllOk() && UserConfigHUT != null && CompanyConfigHUT != null && ManagedSchdGroups != null) {
            if (ManagedSchdGroups.size() == 0) {
                errorItem error = new errorItem().setNativeErrorMessageId(R.string.hut_config_user_manage_no_scheduling_groups);
                pError.addInfo(error);
                checked = false;
            }
            if (!(UserConfigHUT.getPlanningType() == HRPlanningType.ActivityPlan)) {
                errorItem error = new errorItem().setNativeErrorMessageId(R.string.hut_config_user_is_not_activity_planner);
                pError.addWarning(error);
                checked = false;
            }
        }
        return checked;
    }

    //Splits, preparing it for download
    public static HRPlanningWindowIdentList SplitTargets(HRTargetsHUT pTargets, IHRDateRange pWindow, int pDownloadSplit /*Weeks*/) {
        // Produces one entry per scheduling group and chunk. A positive split cuts the window into
        // chunks of pDownloadSplit * 7 days, a chunk running past the window end is cut back to
        // it, and inconsistent chunks are dropped. With a 35-day window and a split of 2, chunks
        // are 14 days long. A split of zero or less keeps the whole window for each group.
        HRPlanningWindowIdentList list = new HRPlanningWindowIdentList();
        for (IHRSchdGroupIdent ident : pTargets.getSchdGroupIdentList().getIdents()) {

            if (pDownloadSplit > 0) {
                HRDateRangesIterator iterator = new HRDateRangesIterator(pWindow, pDownloadSplit * 7);
                while (iterator.hasNext()) {
                    IHRDateRange window = iterator.next();
                    if (window.getEndDate().after(pWindow.getEndDate()))
                        window.setEndDate(pWindow.getEndDate());
                    if (window.isConsistent() == 0) {
                        list.addIdent(new HRPlanningWindowIdent(ident,window));
                    }
                }
            }
            else {
                list.addIdent(new HRPlanningWindowIdent(ident,pWindow));
            }

        }
        return list;
    }


}
