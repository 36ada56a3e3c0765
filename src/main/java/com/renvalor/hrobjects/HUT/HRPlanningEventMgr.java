/*
 * Holds the events of one calendar day and answers both the event-manager and day-info calendar
 * interfaces from that single list. The provider creates one per day, sets its reference date and
 * adds events. The list is created on the first add, so until then the getters return null. Range
 * and group arguments are not used for filtering: each query returns the whole list, and
 * getDaysInfo returns a list holding only this manager. getSummary and getBoundary read the
 * reference date, so setRefDate must be called before them.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.calendar.IZCalendarDayInfo;
import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventGroup;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.List;

public class HRPlanningEventMgr implements IZCalendarEventsMgr, IZCalendarDayInfo {

    /**
     * Created by addEvent; null until the first event is added.
     */
    private List<IZCalendarEvent> events;
    private IHRDate ref_date;

    public HRPlanningEventMgr(){
        super();
    }

    public void setRefDate(IHRDate date){ this.ref_date = date;}

    @Override
    public boolean addEvent(IZCalendarEvent event) {
        boolean result = false;
        // Also replaces a list that exists but is empty, which loses nothing.
        if(!this.hasEvents()){
            this.events = new ArrayList<>();
        }
        // Duplicates are detected with equals: adding the same event twice returns false the
        // second time, and the list keeps one copy.
        if(!this.events.contains(event)){
            this.events.add(event);
            result = true;
        }
        return result;
    }

    @Override
    public boolean removeEvent(IZCalendarEvent event) {
        // Returns false without touching anything when the list is null or empty.
        return (this.hasEvents()?this.events.remove(event):false);
    }

    @Override
    public boolean containsEvent(IZCalendarEvent event) {
        // The range built from the event's own dates is passed on, but getEventsList ignores it,
        // so this is a membership check over the whole day list.
        IHRDateRange range = new HRDateRange(event.getStartDate(), event.getEndDate());

        List<IZCalendarEvent> events = this.getEventsList(range);

        return events!=null? events.contains(event):false;
    }

    @Override
    public List<IZCalendarEvent> getEventsList(IHRDateRange daysRange) {
        return this.events;
    }

    @Override
    public List<IZCalendarEvent> getAllEvents(){ return this.events; }

    @Override
    public boolean hasEvents() {
        // A list that exists but holds nothing counts as having no events.
        return (this.events!=null) && (this.events.size() > 0);
    }

    @Override
    public boolean canModify() {
        return false;
    }

    @Override
    public String getSummary(Context context,boolean for_widget) {
        // Only today's manager produces a summary; for other days, or when no later event exists,
        // the result is null.
        if(this.ref_date.isToday()){
            IHRDateTime today = HRDateTime.now();
            // Walks events in list order and stops at the first one starting after now; the shown
            // providers sort before adding, so this is the next upcoming event. At 09:30 with
            // events at 08:00 and 14:00, the 08:00 one is skipped and the text reports the four
            // and a half hours until 14:00.
            for(IZCalendarEvent event : this.events){
                if(!event.hasStartTime()){
                    continue;
                }
                // Joins start date and start time into one date-time so it can be compared with
                // the current moment.
                IHRDateTime event_date = event.getStartDate().addTime(event.getStartTime());
                if(today.before(event_date)){
                    IHRInterval nexttime = event_date.subtract(today);
                    // The next_shift_in resource is used as a format pattern, with the short
                    // interval text as its argument.
                    return String.format(context.getResources().getString(R.string.next_shift_in), nexttime.toShortString());
                }
            }
        }
        return null;
    }

    // IZCalendarDayInfo

    @Override
    public List<IZCalendarEvent> getEventsOfDay() {
        return this.events;
    }

    @Override
    public int getEventsCount() {
        return this.events.size();
    }

    @Override
    public int getEventsCountByType(int type) {
        // Counts by type are not tracked; every type reports zero.
        return 0;
    }

    @Override
    public IErrorInfo getErrorState(){
        // Each call returns a new error object; no error state is kept here.
        return new errorInfo();
    }

    @Override
    public IHRDate getDate() {
        return this.ref_date;
    }

    @Override
    public IHRDateRange getBoundary() {
        // The boundary is exactly the single reference day.
        return this.ref_date.toOneDayRange();
    }

    @Override
    public List<IZCalendarDayInfo> getDaysInfo(IHRDateRange daysRange) {
        // The requested range is not consulted; the result always holds just this day.
        List<IZCalendarDayInfo> daysInfo = new ArrayList<>();
        daysInfo.add(this);
        return daysInfo;
    }

    @Override
    public List<IZCalendarEvent> getEventsByGroup(IZCalendarEventGroup group) {
        return this.events;
    }

    @Override
    public List<IZCalendarEvent> getGroupedEvents(IZCalendarEvent event){
        return this.events;
    }

    @Override
    public List<IZCalendarEvent> getEventsByDatesAndGroup(IHRDateRange range, IZCalendarEventGroup group){
        return this.events;
    }
}
