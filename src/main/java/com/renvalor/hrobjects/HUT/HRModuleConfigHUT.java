/*
 * Holds the scheduling-module configuration of the logged-in user: the user's own settings,
 * per-company settings keyed by company id, the scheduling groups the user manages with their
 * validity dates, and a lazily read subject address. loadConfig fills these in three stages, each
 * skipped once the error info reports a problem, and invalidate clears them so they are read
 * again. Most instance methods assume loadConfig has succeeded. Static helpers turn the active
 * modules into a bit mask and build default date ranges for dashboards and downloads, while
 * instance methods combine user and company flags into permissions for activity changes,
 * publishing and workflow requests.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.math.BitMask;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdentList;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HREventWindow;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRModuleConfig;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRModuleConfigHUT extends HRModuleConfig {
    /**
     * Bit values combined by HRWS_Modules; each is a distinct power of two, so several can be set
     * in one mask.
     */
    public static final int BIT_COMMON_DATA                                   = 0x01;
    public static final int BIT_OPERATOR_SHIFT                                = 0x02;
    public static final int BIT_OPERATOR_ACTIVITY                             = 0x04;
    public static final int BIT_PLANNER_SHIFT                                 = 0x08;
    public static final int BIT_PLANNER_ACTIVITY                              = 0x10;

    /**
     * An enabled operator module adds the operator bit matching its planning type, and an enabled
     * planner module adds the planner-activity bit. A module that is enabled but has no config
     * adds nothing, and the error is added only when neither module has a config.
     */
    public static BitMask HRWS_Modules(errorInfo pErrorInfo) {
        BitMask aBitMask = new BitMask();
        boolean aValidConfiguration = false;

        if (AppConfiguration.getModel().getModule("SCHEDAPP").isEnabled()) {
            HRModuleConfigHUT hrModuleConfig = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDAPP").getModuleConfig();
            if (hrModuleConfig != null) {
                aValidConfiguration = true;
                // A planning type other than these two cases still counts as a valid configuration
                // but adds no bit.
                switch (hrModuleConfig.getUserConfigHUT().getPlanningType()) {
                    case ShiftPlan:
                        aBitMask.AddBits(BIT_OPERATOR_SHIFT);
                        break;

                    case ActivityPlan:
                        aBitMask.AddBits(BIT_OPERATOR_ACTIVITY);
                        break;

                    default:
                        break;
                }
            }
        }

        if (AppConfiguration.getModel().getModule("SCHEDMP").isEnabled()) {
            HRModuleConfigHUTPlanner hrModuleConfig = (HRModuleConfigHUTPlanner) AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig();
            if (hrModuleConfig != null) {
                aValidConfiguration = true;
                aBitMask.AddBits(BIT_PLANNER_ACTIVITY);
            }
        }

        if (!aValidConfiguration) {
            errorItem aError = new errorItem();
            aError.setNativeErrorMessageId(R.string.hut_user_configuration_not_valid_error);
            pErrorInfo.addError(aError);
        }

        return aBitMask;
    }

    /**
     * Cached state filled by loadConfig and cleared by invalidate.
     */
    protected HRUserConfigHUT UserConfigHUT;
    protected Map<String,HRCompanyConfigHUT> CompanyConfigHUT;
    protected List<HRUserManagedSchdGroupHUT> ManagedSchdGroups;
    private HRSubjectAddressHUT SubjectAddressHUT;

    public HRUserConfigHUT getUserConfigHUT() { return UserConfigHUT; }

    /**
     * Returns null both before loadConfig has filled the map and when the company has no entry.
     */
    public HRCompanyConfigHUT getCompanyConfigHUT(String pCompanyId) {
        if (( CompanyConfigHUT != null) && CompanyConfigHUT.containsKey(pCompanyId))
            return CompanyConfigHUT.get(pCompanyId);

        return null;
    }

    public HRCompanyConfigHUT getCompanyConfigHUT() {
        // Uses the user's default company, and returns null when the user config is absent or has
        // no default company id.
        if ((UserConfigHUT != null) && !StringUtilities.isEmpty(UserConfigHUT.getDefaultCompanyId()))
            return getCompanyConfigHUT(UserConfigHUT.getDefaultCompanyId());

        return null;
    }

    public HRSubjectAddressHUT getSubjectAddressHUT(errorInfo pErrorInfo) {
        // Read once and cached. The address is kept only when pErrorInfo holds no error after the
        // lookup, counting errors added before this call, so a failed read returns null and is
        // retried on the next call.
        if (SubjectAddressHUT == null) {
            HRSubjectAddressHUT aSubjectAddress = new HRSubjectAddressHUT();
            aSubjectAddress.setCompanyId(logged_subject.getCompanyId());
            aSubjectAddress.setSubjectId(logged_subject.getSubjectId());
            aSubjectAddress.getByPrimaryKey(pErrorInfo);
            if (pErrorInfo.isAllOk())
                SubjectAddressHUT = aSubjectAddress;
        }

        return SubjectAddressHUT;
    }

    public IHRSchdGroupIdentList getManagedSchdGroups(IHRDateRange pWindowDateRange) {
        IHRSchdGroupIdentList aIdentList = null;
        // Returns null rather than an empty list when the managed groups are not loaded; otherwise
        // only groups whose start-to-end window intersects the requested range are added, so a
        // range outside every validity window yields an empty list.
        if (ManagedSchdGroups != null) {
            aIdentList = new HRSchdGroupIdentList();
            for (HRUserManagedSchdGroupHUT aDefinition : ManagedSchdGroups) {
                HRDateRange aManagedWindow = new HRDateRange(aDefinition.getStartDate(),aDefinition.getEndDate());
                if (aManagedWindow.intersectRange(pWindowDateRange))
                    aIdentList.addIdent(aDefinition.getSchdGroupIdent());
            }
        }

        return aIdentList;
    }

    public static void NormalizePlanRange(IHRDateRange pRange) {
        // Widens the range in place: the start moves to the first day of its month and then back
        // to the start of that week, and the end moves to the last day of its month and then
        // forward to the end of that week, so the range covers whole months padded to whole weeks.
        pRange.setStartDate(pRange.getStartDate().getFirstDayOfMonth().getFirstDayOfWeek(7));
        pRange.setEndDate(pRange.getEndDate().getLastDayOfMonth().getLastDayOfWeek(1));
    }

    public IHRDateRange getGridWindow() { return UserConfigHUT.getWindowDateRange(); }

    public static IHRDateRange getDefaultOperatorCalendarDownloadDateRange() { return getDashboardOperatorCalendarViewDateRange(); }

    public static IHRDateRange getDashboardOperatorCalendarViewDateRange() {
        // Runs from today to the last day of the following month, so any day in March gives a
        // range ending on the last day of April.
        return new HRDateRange(HRDate.today(), HRDate.today().getFirstDayOfMonth().addMonths(1).getLastDayOfMonth());
    }

    public static IHRDateRange getRequestsDownloadDateRange() {
        // Starts at the first day of the current month, since addMonths(0) leaves it unchanged,
        // and stays open up to the maximum date.
        return new HRDateRange(HRDate.today().getFirstDayOfMonth().addMonths(0), HRvalues.DateTime.getMaxDate());
    }

    public static IHRDateRange getDefaultOperatorRequestsDownloadDateRange() {
        return getDashboardOperatorRequestsViewDateRange();
    }

    public static IHRDateRange getDashboardOperatorRequestsViewDateRange() {
        return getDashboardOperatorCalendarViewDateRange();
    }

    public IHRDateRange getNormalizedPlanRange(IHRDateRange pPlaningWindow) {
        // Works on a clone so the caller's range is not changed by normalizing and clamping.
        IHRDateRange aRange = pPlaningWindow.clone();
        NormalizePlanRange(aRange);

        IHRDateRange aWindow = getGridWindow();
        // Both ends are clamped to the user's grid window. A requested range lying wholly outside
        // that window ends up with ends that no longer form a consistent range, and that case
        // throws.
        if (aRange.getStartDate().before(aWindow.getStartDate()))
            aRange.setStartDate(aWindow.getStartDate());

        if (aRange.getEndDate().after(aWindow.getEndDate()))
            aRange.setEndDate(aWindow.getEndDate());

        if (aRange.isConsistent() != 0)
            throw new IllegalArgumentException(getClass().getSimpleName() + ".getNormalizedPlanRange GIVEN RANGE ("+pPlaningWindow.toString()+")"
                    + " OUT OF GRID WINDOW BOUNDARY ("+aWindow.toString()+")");

        return aRange;
    }

    public IHRDate getActivityChangeLimitDate() {
        // With previous-week changes disabled, the limit is the minimum date, so every event date
        // passes. Otherwise it is the first day of the current week, using the company's week
        // start day. While today's day-of-week is at most the company's limit, it moves back one
        // more week, keeping the previous week editable early in the week.
        IHRDate aResult = HRvalues.DateTime.getMinDate();
        if (getCompanyConfigHUT().getEnablePrevWeekActivityChange()) {
            aResult = HRDate.today().getFirstDayOfWeek(getCompanyConfigHUT().getWeekStartDay());
            if (HRDate.today().getDayOfWeek() <= getCompanyConfigHUT().getPrevWeekDayLimit())
                aResult = aResult.addDays(-7);
        }

        return aResult;
    }

    public boolean canActivityChange(IHRDate pEventStartDate) {
        IHRDate aLimitDate = getActivityChangeLimitDate();
        // The limit date itself counts as changeable.
        return pEventStartDate.after(aLimitDate) || pEventStartDate.isSameDate(aLimitDate);
    }

    public boolean canChangePublishState(int pPublishType, String pCompanyId, IHRDateRange pPeriod) {
        try {
            boolean aPublishContextEnabled = false;
            // Type 0 checks operator publishing, 1 attendance and 2 timesheet; both the user and
            // the company must allow it, and any other type leaves the flag false.
            switch (pPublishType) {
                case 0:
                    aPublishContextEnabled = getUserConfigHUT().getAllowPublishOperators() && getCompanyConfigHUT(pCompanyId).getAllowPublishOperators();
                    break;

                case 1:
                    aPublishContextEnabled = getUserConfigHUT().getAllowPublishAttendance() && getCompanyConfigHUT(pCompanyId).getAllowPublishAttendance();
                    break;
                case 2:
                    aPublishContextEnabled = getUserConfigHUT().getAllowPublishTimesheet() && getCompanyConfigHUT(pCompanyId).getAllowPublishTimesheet();
                    break;
            }

            // the date check is only evaluated when the publish context is enabled
            return aPublishContextEnabled && canActivityChange(pPeriod.getStartDate());
        } catch (Exception pException) {
            // Any exception, such as one from a company with no loaded config, is logged and the
            // method returns false.
            Logger.Log(pException);
        }

        return false;
    }

    public HRTargetsHUT factoryMyTargets(IHRDateRange pWindow) {
         // Targets are built from the groups managed during pWindow, and that list is null when
         // loadConfig has not filled it.
         return new HRTargetsHUT(getManagedSchdGroups(pWindow));
    }

    @Override
    public void invalidate() {
        // Clearing every cache makes loadConfig and getSubjectAddressHUT read everything again.
        UserConfigHUT = null;
        CompanyConfigHUT = null;
        ManagedSchdGroups = null;
        SubjectAddressHUT = null;
    }

    @Override
    public boolean checkValidUserConfig(errorInfo pError) {
        // Requires loadConfig to have set UserConfigHUT; only a missing planning type fails.
        boolean ok = (UserConfigHUT.getPlanningType() != null);
        return ok;
    }

    @Override
    protected void loadConfig(errorInfo pError) {
        // Stage one reads the user row by user id; a missing row or any error pushes the not-found
        // error, which also stops the later stages.
        UserConfigHUT = new HRUserConfigHUT();
        UserConfigHUT.setUserId(logged_user.getUserId());

        if (!UserConfigHUT.getByPrimaryKey(pError) || !pError.isAllOk())
            PushUserConfigurationNotFoundError(pError);

        if (pError.isAllOk()) {
            // Stage two collects company rows through iterateOnNew until it returns null or an
            // error appears. A repeated company id replaces the earlier entry, and an empty result
            // is reported as a missing configuration.
            CompanyConfigHUT = new HashMap<>();
            HRCompanyConfigHUT aCompanyDefinition = new HRCompanyConfigHUT();
            while (true) {
                aCompanyDefinition = (HRCompanyConfigHUT)(aCompanyDefinition.iterateOnNew(pError));
                if ((aCompanyDefinition == null) || !pError.isAllOk())
                    break;

                this.CompanyConfigHUT.put(aCompanyDefinition.getCompanyId(),aCompanyDefinition);
            }

            if (CompanyConfigHUT.isEmpty())
                PushUserConfigurationNotFoundError(pError);
        }
        if (pError.isAllOk()) {
            // Stage three reads the managed scheduling groups filtered by user id; emptyValues
            // resets the template before the user id is set, and the loop ends on null or on any
            // error.
            ManagedSchdGroups = new ArrayList<>();
            HRUserManagedSchdGroupHUT aDefinition = new HRUserManagedSchdGroupHUT();
            aDefinition.emptyValues();
            aDefinition.setUserId(logged_user.getUserId());
            while (pError.isAllOk()) {
                aDefinition = (HRUserManagedSchdGroupHUT) aDefinition.iterateOnNew(pError);
                if (aDefinition == null)
                    break;

                ManagedSchdGroups.add(aDefinition);
            }
        }
    }

    public boolean allowWorkflowRequestShiftSwap() {
        // Shift-swap and direct workflow requests are available only under shift planning,
        // whatever the user flags say.
        return getUserConfigHUT().getPlanningType() == HRPlanningType.ShiftPlan && UserConfigHUT.getAllowWorkflowShiftSwap();
    }

    public boolean allowWorkflowRequestDirect() {
        return getUserConfigHUT().getPlanningType() == HRPlanningType.ShiftPlan && UserConfigHUT.getAllowWorkflowDirect();
    }

    public List<IHRRequest.RequestSource> getEnabledFilterSourceDirect() {
        // Arrays.asList returns a fixed-size list, so callers copy it before adding to it, as
        // getEnabledRequestsSourceFilter does.
        List<IHRRequest.RequestSource> list =  (getUserConfigHUT().getPlanningType() == HRPlanningType.ShiftPlan && UserConfigHUT.getAllowWorkflowDirect()) ?
                Arrays.asList(IHRRequest.RequestSource.Planning_Direct_By_Shift, IHRRequest.RequestSource.Planning_Direct_By_Interval) :
                new ArrayList<IHRRequest.RequestSource>();
        return list;
    }

    public int getWorkflowDirectBehaviour() {
        return UserConfigHUT.getWorkflowDirectBehaviour();
    }

    public HREventWindow getUserCalendarsSegmentationWindow() {
        // User calendars are always segmented monthly, independent of the configuration.
        return HREventWindow.Monthly;
    }

    public boolean hasGroupCalendarsDownloadOnDemand() {
        // Unspecified marks on-demand download of group calendars as disabled.
        return UserConfigHUT.getGroupCalendarsOnDemandDownloadWindow() != HREventWindow.Unspecified;
    }

    public HREventWindow getGroupCalendarsSegmentationWindow() {
        HREventWindow eventWindow = UserConfigHUT.getGroupCalendarsOnDemandDownloadWindow();
        return eventWindow;
    }

    public List<IHRRequest.RequestSource> getEnabledRequestsSourceFilter() {
        return getEnabledRequestsSourceFilter(false);
    }

    /**
     * Package-private so the approver subclass can override it. onlyDirect keeps only the direct
     * sources; otherwise originated and received sources come first, followed by the direct ones.
     */
    List<IHRRequest.RequestSource> getEnabledRequestsSourceFilter(boolean onlyDirect) {
        List<IHRRequest.RequestSource> list = new ArrayList<>();
        if (onlyDirect)
            list.addAll(getEnabledFilterSourceDirect());
        else {
            list.add(IHRRequest.RequestSource.Planning_Originated);
            list.add(IHRRequest.RequestSource.Planning_Received);
            list.addAll(getEnabledFilterSourceDirect());
        }
        return list;
    }

    public static List<IHRRequest.RequestStatus> getUIEnabledRequestsStatusFilter(boolean pAddTreatedFilter) {
        List<IHRRequest.RequestStatus> list = new ArrayList<>();
        // With the treated filter the list omits WaitForAnswer; the other four statuses appear in
        // both lists in the same order.
        if (pAddTreatedFilter) {
            list.addAll(Arrays.asList(
                    IHRRequest.RequestStatus.Pending,
                    IHRRequest.RequestStatus.Approved,
                    IHRRequest.RequestStatus.Rejected,
                    IHRRequest.RequestStatus.Canceled));
        }
        else {
            list.addAll(Arrays.asList(
                    IHRRequest.RequestStatus.WaitForAnswer,
                    IHRRequest.RequestStatus.Pending,
                    IHRRequest.RequestStatus.Approved,
                    IHRRequest.RequestStatus.Rejected,
                    IHRRequest.RequestStatus.Canceled));
        }
        return list;
    }

}
