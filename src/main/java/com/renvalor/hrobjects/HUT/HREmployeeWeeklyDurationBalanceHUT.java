package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRangeIterator;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItemsProvider;
import com.renvalor.hrinterfaces.IHREmpInfo;
import com.renvalor.hrinterfaces.IHRReason;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrinterfaces.customtypes.IHRStampPairTandA;
import com.renvalor.hrobjects.HRCommonReason;
import com.renvalor.hrobjects.customtypes.HRStampPairTandA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Week balance of planned and worked durating for an employee
 */
public class HREmployeeWeeklyDurationBalanceHUT {

    private IHREmpInfo employee;
    private IHRDateRange dates;
    private IHRInterval planned_duration;
    private IHRInterval worked_duration;
    private int valid_days_count;
    private Map<IHRDate, DayInfo> days;

    public HREmployeeWeeklyDurationBalanceHUT(IHREmpInfo employee, IHRDateRange dates) {

        this.employee = employee;
        this.dates = dates;
        this.planned_duration = HRInterval.zero();
        this.worked_duration = HRInterval.zero();
        this.valid_days_count = 0;
    }

    public IHREmpInfo getEmployee() {
        return employee;
    }

    public IHRDateRange getDates() {
        return dates;
    }

    public IHRInterval getPlannedDuration() {
        return planned_duration;
    }

    public IHRInterval getWorkedDuration() {
        return worked_duration;
    }

    public int getValidDaysCount() {
        return valid_days_count;
    }

    /**
     * Days outside the hire to resign range are still built but add nothing to worked_duration or
     * valid_days_count. A null pd gives a zero plan for the week and for every day.
     */
    protected void calculate(HREmployeePlannedDurationHUT pd, IHRSchdGridItemsProvider provider) {

        this.planned_duration = (pd != null) ? pd.getWeekDuration() : HRInterval.zero();

        // Utility of range for employee validity
        IHRDateRange emp_range = new HRDateRange(this.employee.getHireDate(), this.employee.getResignDate());

        // Every date of the range gets a DayInfo before items are read, so items dated outside the
        // range are dropped by the containsKey checks below.
        this.days = new HashMap<>();

        IHRDate d;
        HRPlanningGridActivity activity;
        HRPlanningGridReason reason;
        DayInfo day;

        // Initalize days fot all dates in range
        HRDateRangeIterator day_iterator = new HRDateRangeIterator(this.dates);
        while (day_iterator.hasNext()) {

            d = day_iterator.next();

            this.days.put(d, new DayInfo(d));
        }

        // Add activities (type 1) and reasons (type 2) to validated days
        for (IHRSchdGridItem item : provider.getSchdGridItemsByEmployeeRange(this.employee.getEmpIdent(), this.dates)) {

            // Item types other than 1 and 2 are ignored.
            switch (item.getItemType()) {

                case 1:

                    activity = (HRPlanningGridActivity) item;

                    d = activity.getItemDate();
                    if (this.days.containsKey(d))
                        this.days.get(d).activities.add(activity);
                    break;

                case 2:

                    reason = (HRPlanningGridReason) item;

                    // A reason can span several days; it is attached to each of its dates that
                    // falls inside this window.
                    day_iterator = new HRDateRangeIterator(reason.getDateRange());
                    while (day_iterator.hasNext()) {

                        d = day_iterator.next();
                        if (this.days.containsKey(d))
                            this.days.get(d).reasons.add(reason);
                    }
                    break;
            }
        }

        // Process days information
        for (DayInfo di : this.days.values()) {

            // Build worked pairs from activity pairs
            di.worked_pairs = new ArrayList<>();
            // Pairs of all activities of the day are merged into one list, so overlapping
            // activities are not counted twice.
            for (HRPlanningGridActivity ga : di.activities) {

                if (ga.hasActivityStampPair())
                    di.worked_pairs = HRStampPairTandA.doMergePairs(di.worked_pairs, ga.getStampPairs());
            }


            // Build work based on activities pairs with unproductive reason applied
            di.worked_tanda = HRStampPairTandA.buildFromStampPairs(di.worked_pairs, 2);
            // Only reasons with Unproductive usage change the day; other reasons stay attached but
            // have no effect.
            for (HRPlanningGridReason gr : di.reasons) {

                if (gr.getCommonReason().getUsageHut() == IHRReason.ZSchedulingUsage.Unproductive) {

                    IHRStampPair sp = gr.getStampPair(di.date);
                    if (sp != null) {

                        di.worked_tanda = HRStampPairTandA.doApplyReason(di.worked_tanda,
                                sp, 0, gr.getCommonReason());
                    }

                    // The weekly and daily flags count only for all-day reasons, even when the
                    // reason also has a stamp pair.
                    if (gr.getCommonReason().getIsWorkingHoursWeeklyHut()) {

                        if (gr.isAllDay()) di.found_working_hours_weekly_hut = true;
                    }

                    if (gr.getCommonReason().getIsWorkingHoursHut()) {

                        if (gr.isAllDay()) di.found_working_hours_hut = true;
                    }
                }
            }

            // Calculate work hours
            if (di.found_working_hours_weekly_hut || (di.found_working_hours_hut && (di.worked_pairs.size() == 0))) {

                // One of the reason has the "Working Hours Weekly" flag (WeeklyWorkingHours in HUT).
                // The duration is then determined by plan
                di.reason_duration = (pd != null) ? pd.getDurationByDay(di.date.getDayOfWeek()) : HRInterval.zero();
            } else {

                // For each workd TandA
                for (IHRStampPairTandA tp : di.worked_tanda) {

                    if (!tp.hasReason()) {

                        // If no reason, count worked duration
                        di.worked_duration = di.worked_duration.addInterval(tp.getDuration());
                    } else {

                        // If reason is "Worked Hours" flagged, count reason duration
                        if (((HRCommonReason) tp.getReason()).getIsWorkingHoursHut())
                            di.reason_duration = di.reason_duration.addInterval(tp.getDuration());
                    }
                }
            }

            if (!emp_range.containsDate(di.date))
                di.unavailable = true;

            // Accumulate valid days work/reason durations
            if (!di.unavailable) {

                // For a valid day with 6h worked and 2h of flagged reason, the week total grows by
                // 8h.
                this.worked_duration = this.worked_duration.addInterval(di.worked_duration).addInterval(di.reason_duration);
                this.valid_days_count++;
            }
        }
    }

    /**
     * Gets the difference between the worked_duration and the planned_duration intervals.
     * <p>
     *     If the worked_duration is null:
     *     <list>
     *         if the planned_duration is not null:
     *         <li>returns an interval with zero duration subtracted by the planned_duration interval</li>
     *         otherwise:
     *         <li>returns an interval with zero duration</li>
     *     </list>
     *     <list>
     *         if the planned_duration is not null:
     *         <li>return the difference between the worked_duration and the planned_duration</li>
     *         otherwise:
     *         <li>return the worked_duration interval</li>
     *     </list>
     * </p>
     *
     * @return The difference between the worked_duration and the planned_duration intervals.
     */
    public IHRInterval getDurationDifference() {
        // Fields are null only if calculate set them so; otherwise this is worked minus planned,
        // e.g. 36h worked against 40h planned gives minus 4h.
        IHRInterval result = HRInterval.zero();

        if (worked_duration == null) {
            if (planned_duration != null) {
                result = HRInterval.zero().subtractInterval(planned_duration);
            }
        } else {
            if (planned_duration != null) {
                result = worked_duration.subtractInterval(planned_duration);
            } else {
                result = this.worked_duration;
            }
        }

        return result;
    }

    /**
     * Per-day working state; worked_pairs and worked_tanda are filled only during calculate.
     */
    private class DayInfo {

        public IHRDate date;
        public HashSet<HRPlanningGridActivity> activities;
        public HashSet<HRPlanningGridReason> reasons;
        public boolean unavailable;
        public boolean found_working_hours_hut = false;
        public boolean found_working_hours_weekly_hut = false;
        public List<IHRStampPair> worked_pairs;
        public List<IHRStampPairTandA> worked_tanda;
        public IHRInterval worked_duration;
        public IHRInterval reason_duration;

        public DayInfo(IHRDate day_date) {

            this.date = day_date;
            this.activities = new HashSet<>();
            this.reasons = new HashSet<>();
            this.unavailable = false;

            this.worked_duration = HRInterval.zero();
            this.reason_duration = HRInterval.zero();
        }
    }
}
