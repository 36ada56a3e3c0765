/*
 * Represents one day on which an employee is unavailable, as an item on the planning grid. The
 * item covers only its single date. It is always all-day, with no times and no break, and its
 * title is a localized string resource. Its color is the grey resource made faint, because
 * drawAsAllday follows isGridAllDay, which is always true. Equality and hash depend only on the
 * employee identifier and the date, so two instances for the same employee and day count as the
 * same grid item.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.paint.PaintUtils;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.R;

import java.util.Arrays;

public class HRPlanningGridEmployeeUnavailable implements IHRSchdGridItem {
    private IHREmpIdent empid;
    private IHRDate date;


    /**
     * Both references are stored as given; equals dereferences empid and date, so neither should
     * be null when items are compared.
     */
    public HRPlanningGridEmployeeUnavailable(IHREmpIdent empid, IHRDate date) {
        this.empid = empid;
        this.date = date;
    }

    public IHRDate getItemDate() {
        return date;
    }

    @Override
    public IHRDate getGridStartDate() {
        return date;
    }

    @Override
    public IHRDate getGridEndDate() {
        return date;
    }

    @Override
    public IHRTime getGridStartTime() {
        return null;
    }

    @Override
    public IHRTime getGridEndTime() {
        return null;
    }

    @Override
    public boolean isGridAllDay() {
        return true;
    }

    @Override
    public boolean hasGridBreak() {
        return false;
    }

    @Override
    public IHRTime getGridBreakStartTime() {
        return null;
    }

    @Override
    public IHRTime getGridBreakEndTime() {
        return null;
    }

    @Override
    public String getGridItemTitle(Context context) {
        return context.getString(R.string.planning_employee_day_not_available);
    }

    @Override
    public String getGridItemDescription(Context context) {
        return "";
    }

    @Override
    public String getResourceDescription(Context context) {
        return "";
    }

    @Override
    public int getColor(Context context) {
        int c = context.getResources().getColor(R.color.hr_grey);

        // drawAsAllday always yields true here, so the 0.1 alpha is always applied to the grey.
        if (this.drawAsAllday()) {
            c = PaintUtils.adjustAlpha(c, 0.1f);
        }

        return c;
    }

    @Override
    public IHREmpIdent getEmpIdent() {
        return empid;
    }

    @Override
    public boolean spreadOnAllDays() {
        return true;
    }

    @Override
    public int getItemType() {
        // A fixed type code per item class; the reason item in the same package returns 2.
        return 4;
    }

    @Override
    public boolean drawAsAllday() {
        return this.isGridAllDay();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof HRPlanningGridEmployeeUnavailable) {
            // The instanceof test also accepts subclasses; only the employee identifier and the
            // date are compared.
            return (empid.equals(((HRPlanningGridEmployeeUnavailable) o).empid)
                    && date.equals(((HRPlanningGridEmployeeUnavailable) o).date));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes exactly the two fields equals compares, which keeps equal items in the same hash
        // bucket.
        return Arrays.hashCode(new Object[]{empid, date});
    }
}
