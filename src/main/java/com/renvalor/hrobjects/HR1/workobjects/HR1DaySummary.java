/*
 * Works out, once and at construction, the durations and flags of one HR1DayBO day, then answers
 * the planned-contribution checks from them and from the owner's planned duration and date. The
 * items walked are the user-entered day items, or the payroll items when the day's timecard was
 * modified by payroll. Nothing is recalculated after construction, so the owner drops the summary
 * through invalidateSummary() whenever its items are reloaded, and getSummary() builds a fresh one
 * on the next request.
 */
package com.renvalor.hrobjects.HR1.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DaySummary;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;

import java.util.List;

/**
 * Day summary
 */
public class HR1DaySummary implements IHR1DaySummary {
    private HR1DayBO    owner;
    private IHRInterval totalDuration;
    private IHRInterval justifiedDuration;
    private IHRInterval extraDuration;
    private IHRInterval workedDuration;

    private boolean     wholeDayReasonPresent;
    private boolean     justificationsPresent;
    private boolean     workedHoursPresent;
    private boolean     smartWorkingPresent;

    /**
     * The owner must already hold its items, since the totals are computed here and never
     * refreshed.
     */
    public HR1DaySummary(HR1DayBO d) {
        owner = d;
        calculateDurations();
    }

    @Override
    public boolean isPlannedContribOk() {

        // If day has not a fixed shift I consider as ok every day where has been inserted at least a reason,
        // and every "future" day.
        if (owner.isUndefinedShift()) {
            // Undefined shift: the day is ok once at least one user day item exists, or when its
            // date is after today; durations are not compared here.
            return ((owner.getUserDayItemMgr().getUserDayItems().size() > 0) || owner.getDate().after(HRDate.today()));

        } else {
            // Fixed shift: ok when justified >= planned, or for a future day; e.g. planned 8h and
            // justified 6h on a past date gives false.
            return ((getJustifiedDuration().equals(owner.getPlannedDuration())) ||
                    (getJustifiedDuration().isGreaterThan(owner.getPlannedDuration())) ||
                    owner.getDate().after(HRDate.today()));
        }
    }

    @Override
    public boolean isDayMissing() {
        // Only days whose timecard can still be changed (enabled, changeable, not
        // payroll-modified) can be missing.
        return owner.canChangeTimeCard() && !isPlannedContribOk();
    }

    @Override
    public boolean isWholeDayReasonPresent() {
        return wholeDayReasonPresent;
    }

    @Override
    public boolean isSmartWorkingPresent() {
        return smartWorkingPresent;
    }

    @Override
    public boolean isJustificationsPresent() {
        return justificationsPresent;
    }

    @Override
    public IHRInterval getTotalDuration() {
        return totalDuration;
    }

    @Override
    public IHRInterval getJustifiedDuration() {
        return justifiedDuration;
    }

    @Override
    public IHRInterval getMissingDuration() {
        // Computed on each call from the owner's planned duration; e.g. planned 8h minus justified
        // 6h gives 2h.
        return owner.getPlannedDuration().subtractInterval(getJustifiedDuration());
    }

    @Override
    public IHRInterval getExtraDuration() {
        return extraDuration;
    }

    @Override
    public IHRInterval getWorkedDuration() {
        return workedDuration;
    }

    @Override
    public boolean isWorkedHoursPresent() {
        return workedHoursPresent;
    }

    // ***** Internals

    protected void calculateDurations() {
        wholeDayReasonPresent   = false;
        workedHoursPresent      = false;
        smartWorkingPresent     = false;
        List<? extends IHR1UserDayItemBO> ii;

        // Payroll-modified days take their figures from the payroll items instead of the user
        // entries.
        if (!owner.isTimecardPayrollModified()) {
            ii = owner.getUserDayItemMgr().getUserDayItems();
        } else {
            ii = owner.getPayrollDayItems();
        }

        if (ii != null) {
            // Accumulators restart from zero, so the totals reflect only the items of this pass.
            totalDuration       = HRInterval.zero();
            justifiedDuration   = HRInterval.zero();
            extraDuration       = HRInterval.zero();
            workedDuration      = HRInterval.zero();

            for (IHR1UserDayItemBO i : ii) {
                IHRInterval     d = i.getUserDayItemUI().getDuration();

                totalDuration = totalDuration.addInterval(d);
                // OR-accumulated: one whole-day item is enough to set the flag.
                wholeDayReasonPresent |= i.getUserDayItemUI().getWholeDay();

                // Items with no reason add to the total only.
                if (i.getUserDayItemUI().getReason() != null) {
                    // Planned-contribution reasons go to justified, all others to extra; e.g. 4h
                    // planned-contrib, 3h other and 1h without reason give total 8h, justified 4h,
                    // extra 3h.
                    if (i.getUserDayItemUI().getReason().getIsPlannedContrib()) {
                        justifiedDuration = justifiedDuration.addInterval(d);
                    } else {
                        extraDuration = extraDuration.addInterval(d);
                    }
                    // Any reason other than "#0" marks justifications as present.
                    if (!i.getUserDayItemUI().getReason().getIdent().getReasonId().equals("#0")) {
                        justificationsPresent = true;
                    }
                    // Worked duration adds "#0" items and smart-working items; an item matching
                    // both is added only once.
                    if (i.getUserDayItemUI().getReason().getIdent().getReasonId().equals("#0")
                            || i.getUserDayItemUI().getReason().getIsSmartworking()) {
                        workedDuration = workedDuration.addInterval(d);
                        if (i.getUserDayItemUI().getReason().getIdent().getReasonId().equals("#0")) {
                            workedHoursPresent = true;
                        }
                        if (i.getUserDayItemUI().getReason().getIsSmartworking()) {
                            smartWorkingPresent = true;
                        }
                    }
                }
            }
        }
    }
}
