/*
 * Holds one calendar day's date, its info entries and its events, and derives per-day flags and
 * text from them. getInitializedByRange creates one empty holder per date of a range, and callers
 * then fill the public dayInfo and eventsOfDay fields. The error, warning and modify queries are
 * true when any info entry reports that condition. getEventsOfDay hands out the events in
 * ascending TreeMap key order as a fresh list.
 */
package com.renvalor.zcontrolslib.zcalendar.minidaylist;

import android.content.Context;

import com.renvalor.commoninterfaces.calendar.IZCalendarDayInfo;
import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Wraps all data needed from a single day
 */
public class CalendarDayData {

    /**
     * Set by getInitializedByRange; an instance built directly keeps null here until a caller
     * assigns it.
     */
    public IHRDate date;

    public List<IZCalendarDayInfo> dayInfo = new ArrayList<>();

    // The treemap key is used to sort events
    public TreeMap<Long, IZCalendarEvent> eventsOfDay = new TreeMap<>();


    // Static methods
    // --------------------------------------------------------------------------------------------
    public static List<CalendarDayData> getInitializedByRange(IHRDateRange dateRange) {

        // One element per date the range iterator yields, in iterator order, each starting with
        // empty info and event collections.
        List<CalendarDayData> dayDataList = new ArrayList<>();

        Iterator<IHRDate> it = dateRange.getIterator();
        while (it.hasNext()) {
            CalendarDayData dayData = new CalendarDayData();
            dayData.date = it.next();
            dayDataList.add(dayData);
        }

        return dayDataList;
    }
    // --------------------------------------------------------------------------------------------


    // Methods
    // --------------------------------------------------------------------------------------------
    public boolean canModify() {
        // Returns true at the first entry that allows modification; an empty dayInfo list gives
        // false.
        for (IZCalendarDayInfo info : dayInfo) {
            if (info.canModify()) {
                return true;
            }
        }

        return false;
    }


    public String getInfoSummary(Context context) {
        StringBuilder sb = new StringBuilder();
        for (IZCalendarDayInfo info : dayInfo) {
            String summary = info.getSummary(context, true);
            // Null or empty summaries are skipped so they add no blank lines.
            if (summary != null && !summary.isEmpty()) {
                sb.append(summary).append("\n");
            }
        }
        // Drops the newline left after the last summary: summaries "A", "" and "B" build "A\nB\n"
        // and end as "A\nB". If nothing was appended, the result is an empty string.
        sb = sb.length() > 0 ? sb.deleteCharAt(sb.length() - 1) : sb;
        return sb.toString();
    }


    public boolean getHasError() {
        for (IZCalendarDayInfo info : dayInfo) {
            // One entry with errors is enough to flag the day; an empty dayInfo list gives false.
            if (info.getErrorState().hasErrors()) {
                return true;
            }
        }
        return false;
    }


    public boolean getHasWarning() {
        for (IZCalendarDayInfo info : dayInfo) {
            // Same any-entry rule as getHasError, applied to warnings.
            if (info.getErrorState().hasWarnings()) {
                return true;
            }
        }
        return false;
    }


    public List<IZCalendarEvent> getEventsOfDay() {
        List<IZCalendarEvent> eventsList = new ArrayList<>();
        // values() iterates in ascending key order, so the list comes out sorted by key. Because
        // it is a new list, sorting or clearing it leaves eventsOfDay unchanged.
        eventsList.addAll(eventsOfDay.values());
        return eventsList;
    }


    public int getEventCount() {
        return eventsOfDay.size();
    }
    // --------------------------------------------------------------------------------------------
}
