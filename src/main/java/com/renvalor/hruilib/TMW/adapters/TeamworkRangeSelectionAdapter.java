/*
 * Builds the year, month and day choices for a date-range picker and turns the chosen indexes back
 * into an IHRDateRange. The constructor fills the year and month lists once, either from the
 * allowed range's year-month list or from a default span of five years around the current year.
 * refreshDayValues must be called with the chosen year and month before getDays, or before the
 * three-index getRange for non-month durations. It asks HRRequestGTL for that month's request
 * windows and keeps them in ranges, in step with the day labels. For month requests getRange
 * builds the whole month itself and ignores the day index.
 */
package com.renvalor.hruilib.TMW.adapters;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.hrinterfaces.GTL.IHRRequestGTL;
import com.renvalor.hrobjects.GTL.HRRequestGTL;

import java.util.ArrayList;

public class TeamworkRangeSelectionAdapter {

    private ArrayList<String> years;
    private ArrayList<String> months;
    private ArrayList<String> days;
    /**
     * Request windows for the month last passed to refreshDayValues, where entry i matches the
     * label at index i of days. This list and days are null until refreshDayValues runs.
     */
    private ArrayList<IHRDateRange> ranges;

    /**
     * Optional; when null, fillBaseValues falls back to the default year span and all twelve
     * months.
     */
    private IHRDateRange allowedDateRange;
    private IHRRequestGTL.RequestDuration requestDuration;
    /**
     * Starts as today so fillBaseValues can read the current year for the default list;
     * refreshDayValues later replaces it with the first day of the selected month.
     */
    private IHRDate tempDate;


    public TeamworkRangeSelectionAdapter(IHRRequestGTL.RequestDuration requestDuration) {
        this(requestDuration, null);
    }

    public TeamworkRangeSelectionAdapter(IHRRequestGTL.RequestDuration requestDuration,
                                         IHRDateRange allowedDateRange) {
        this.requestDuration = requestDuration;
        this.allowedDateRange = allowedDateRange;
        // Must be assigned before fillBaseValues runs, because the default year list is computed
        // from it.
        this.tempDate = HRDate.today();
        fillBaseValues();
    }

    public IHRRequestGTL.RequestDuration getRequestDuration() {
        return requestDuration;
    }

    public ArrayList<String> getYears() {
        return years;
    }

    public ArrayList<String> getMonths() {
        return months;
    }

    public ArrayList<String> getDays() {
        return days;
    }

    public IHRDateRange getRange(int yearIndex){
        // Spans the whole calendar year of the selected entry, from 1 January to 31 December.
        HRDate start = new HRDate(Integer.valueOf(years.get(yearIndex)), 1, 1);
        HRDate end = new HRDate(Integer.valueOf(years.get(yearIndex)), 12, 31);
        return new HRDateRange(start, end);
    }

    /**
     * Month durations, both current and old, build the range from the year entry and monthIndex,
     * which is passed straight to HRDate as the month number and runs to that month's last day;
     * monthIndex 2 gives 1 February to the end of February. Any other duration returns the stored
     * window at dayIndex, so refreshDayValues must already have run for the same year and month.
     */
    public IHRDateRange getRange(int yearIndex, int monthIndex, int dayIndex) {
        // For a month request we ignore the day-of-month selection.
        if (getRequestDuration() == IHRRequestGTL.RequestDuration.MonthReq ||
                getRequestDuration() == IHRRequestGTL.RequestDuration.MonthReq_OLD) {
            HRDate start = new HRDate(Integer.valueOf(years.get(yearIndex)), monthIndex, 1);
            HRDate end = start.getLastDayOfMonth();
            return new HRDateRange(start, end);
        }

        // Use selected day
        return ranges.get(dayIndex);
    }

    private void fillBaseValues(){
        // Initialize year and month values with default
        years = new ArrayList<>();
        months = new ArrayList<>();

        // If we have the range of allowed months we populate the Year and Month arrays with them
        if (allowedDateRange != null){
            // Years and months are kept unique, in first-seen order: a list holding two months of
            // the same year yields one year entry and two month entries.
            for(IHRYearMonth yearMonth: allowedDateRange.getYearMonthList()){
                String year = String.valueOf(yearMonth.getYear());
                String month = yearMonth.getMonthDescription();

                if (!years.contains(year))
                    years.add(year);

                if (!months.contains(month))
                    months.add(month);
            }
        }
        // Otherwise, use a default range: from three years ago to next year, with all the months
        else{
            // With current year Y the list is Y-3, Y-2, Y-1, Y, Y+1 in ascending order, so index 3
            // is the current year.
            years.add(String.valueOf(tempDate.getYear()-3));
            years.add(String.valueOf(tempDate.getYear()-2));
            years.add(String.valueOf(tempDate.getYear()-1));
            years.add(String.valueOf(tempDate.getYear()));
            years.add(String.valueOf(tempDate.getYear()+1));

            for(int i = 1; i <= 12; i++){
                // Each name comes from formatting the first day of month i with the MMMM pattern,
                // giving twelve names in calendar order.
                months.add(new HRDate(tempDate.getYear(), i, 1).toString("MMMM"));
            }
        }
    }

    /**
     * Rebuilds ranges and days together for one month: the month's full range and the request
     * duration go to HRRequestGTL.getRequestWindowsByRange, and each returned window gets exactly
     * one label, so both lists keep the same length and order.
     */
    public void refreshDayValues(int yearIndex, int monthIndex) {
        tempDate = new HRDate(Integer.valueOf(years.get(yearIndex)), monthIndex, 1);
        ranges = HRRequestGTL.getRequestWindowsByRange(tempDate.toMonthRange(), requestDuration);

        // Initialize days values (i.e.: "09" or "09 Mon - 16 Mon")
        days = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        for (IHRDateRange range: ranges){
            // The builder is reused across windows, so it is emptied before each new label.
            builder.setLength(0);
            // Day requests show only the start day number; other durations show start and end days
            // with weekday abbreviations.
            if (requestDuration == IHRRequestGTL.RequestDuration.DayReq){
                builder.append(range.getStartDate().toString("dd"));
            }
            else{
                builder.append(range.getStartDate().toString("dd EEE"));
                builder.append(" - ");
                builder.append(range.getEndDate().toString("dd EEE"));
            }

            days.add(builder.toString());
        }
    }
}
