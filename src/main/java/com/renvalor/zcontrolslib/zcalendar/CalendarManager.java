/*
 * Holds the events and day information for the range one calendar view shows, and answers the
 * view's questions about dates. reloadEvents asks the EventProvidersHolder for the range the view
 * gives for the current date time. The answer goes through setEvents, which rebuilds a map of
 * CalendarDayData keyed by julian day, and then to the holder and the actions listener. The lookup
 * methods read that map and the list of managers. The dispatch methods pass the view's presses and
 * requests to CalendarActionsListener, together with the managers that fit the date or event.
 */
package com.renvalor.zcontrolslib.zcalendar;

import com.renvalor.commoninterfaces.calendar.IZCalendarDayInfo;
import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commonobjects.calendar.EventProvidersHolder;
import com.renvalor.commonobjects.calendar.EventsComparator;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.zcontrolslib.zcalendar.minidaylist.CalendarDayData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Loads the events of a calendar view's range from its {@link EventProvidersHolder}, keeps them
 * by day, answers what lies on a date, and passes the user's actions on the view to the
 * {@link CalendarActionsListener}.
 */
public class CalendarManager {

    /**
     * An object drawing the events of a calendar manager; told when a load ends.
     */
    public interface CalendarManagerHolder {
        CalendarManager getCalendarManager();

        void onEventLoadSuccess();

        void onEventLoadError();
    }

    private final ICalendarView calendarView;
    private CalendarManagerHolder holder;
    private EventProvidersHolder eventProvidersHolder;
    private CalendarActionsListener actionsListener;
    private IHRDateTime currentDateTime;
    private IHRDateRange loadedRange;
    /**
     * Managers from the last load: each setEvents replaces the whole list, and the find and
     * dispatch methods search it.
     */
    private List<IZCalendarEventsMgr> managers = new ArrayList<>();
    /** day data of the loaded range, by julian day */
    private final TreeMap<Integer, CalendarDayData> daysData = new TreeMap<>();

    public CalendarManager(ICalendarView calendarView) {
        this.calendarView = calendarView;
    }

    public void setCalendarManagerHolder(CalendarManagerHolder holder) {
        this.holder = holder;
    }

    public void setEventProvidersHolder(EventProvidersHolder eventProvidersHolder) {
        this.eventProvidersHolder = eventProvidersHolder;
    }

    public void setActionsListener(CalendarActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    public void setCurrentDateTime(IHRDateTime currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    public IHRDateTime getCurrentDateTime() {
        // The current date time is the one set here, else the view's, else now.
        if (currentDateTime != null) {
            return currentDateTime;
        }
        IHRDateTime viewDateTime = calendarView.getCurrentDateTime();
        return viewDateTime != null ? viewDateTime : HRDateTime.now();
    }

    /**
     * Forgets the loaded range, so the next reload asks the providers again.
     */
    public void resetLastReload() {
        loadedRange = null;
    }

    /**
     * Loads the events of the range the view shows for the current date; the holder hears of
     * the result.
     */
    public void reloadEvents() {
        if (eventProvidersHolder == null) {
            return;
        }
        // The view decides which range belongs to the date.
        final IHRDateRange range = calendarView.getRangeByDateTime(getCurrentDateTime());
        eventProvidersHolder.loadEvents(range, new EventProvidersHolder.OnEventsLoadedListener() {
            @Override
            public void onEventsLoaded(IHRDateRange loaded, List<IZCalendarEventsMgr> loadedManagers, errorInfo error) {
                // The data is stored before the holder hears the result, so the holder reads the
                // new days even after an error; the listener is told last.
                setEvents(loaded, loadedManagers);
                if (holder != null) {
                    if (error != null && error.hasErrors()) {
                        holder.onEventLoadError();
                    } else {
                        holder.onEventLoadSuccess();
                    }
                }
                if (actionsListener != null) {
                    actionsListener.onEventsLoaded(calendarView);
                }
            }
        });
    }

    /**
     * Sorts the managers' events and day information of the range into the days.
     */
    void setEvents(IHRDateRange range, List<IZCalendarEventsMgr> loadedManagers) {
        loadedRange = range;
        // The managers list is copied, so later changes to the caller's list do not reach the
        // lookups; null becomes an empty list.
        managers = loadedManagers != null ? new ArrayList<>(loadedManagers) : new ArrayList<IZCalendarEventsMgr>();
        daysData.clear();
        // Every day of the range gets an entry first, so days without events still have data, and
        // the lookups below drop anything dated outside the range.
        for (CalendarDayData dayData : CalendarDayData.getInitializedByRange(range)) {
            daysData.put(dayData.date.getJulianDay(), dayData);
        }
        List<IZCalendarEvent> events = new ArrayList<>();
        for (IZCalendarEventsMgr manager : managers) {
            List<IZCalendarDayInfo> infos = manager.getDaysInfo(range);
            if (infos != null) {
                for (IZCalendarDayInfo info : infos) {
                    // Day information with no date, or dated outside the range, is skipped.
                    CalendarDayData dayData = info != null && info.getDate() != null ? daysData.get(info.getDate().getJulianDay()) : null;
                    if (dayData != null) {
                        dayData.dayInfo.add(info);
                    }
                }
            }
            List<IZCalendarEvent> managerEvents = manager.getEventsList(range);
            if (managerEvents != null) {
                events.addAll(managerEvents);
            }
        }
        // Events from all managers are sorted together once, so the order within a day does not
        // depend on which manager supplied them.
        Collections.sort(events, new EventsComparator());
        // One counter serves all days, and each placement takes the next key, so keys follow the
        // sorted order and never collide within a day: an event from julian day 100 to 102 gets
        // keys n, n+1 and n+2 in those days when all three are loaded.
        long order = 0;
        for (IZCalendarEvent event : events) {
            IHRDate start = event.getStartDate();
            // An event with no end date covers only its start day; an event with no start date is
            // left out.
            IHRDate end = event.getEndDate() != null ? event.getEndDate() : start;
            if (start == null) {
                continue;
            }
            // A multi-day event is placed in each of its days that lies in the range; the null
            // check skips days outside the range.
            for (int day = start.getJulianDay(); day <= end.getJulianDay(); day++) {
                CalendarDayData dayData = daysData.get(day);
                if (dayData != null) {
                    dayData.eventsOfDay.put(order++, event);
                }
            }
        }
    }

    public IHRDateRange getLoadedRange() {
        return loadedRange;
    }

    /**
     * @return the data of the day; an empty one for a day outside the loaded range
     */
    public CalendarDayData getDayDataByDate(IHRDate date) {
        CalendarDayData dayData = date != null ? daysData.get(date.getJulianDay()) : null;
        // Outside the loaded range, or for a null date, a fresh empty day is returned but not
        // stored, so changes made to it are lost.
        if (dayData == null) {
            dayData = new CalendarDayData();
            dayData.date = date;
        }
        return dayData;
    }

    public List<CalendarDayData> getAllDaysData() {
        // Returns a copy in julian-day order, since the TreeMap keeps its keys sorted.
        return new ArrayList<>(daysData.values());
    }

    public List<CalendarDayData> getAllNotEmptyDaysData() {
        List<CalendarDayData> result = new ArrayList<>();
        for (CalendarDayData dayData : daysData.values()) {
            // Only days with at least one event are listed.
            if (dayData.getEventCount() > 0) {
                result.add(dayData);
            }
        }
        return result;
    }

    public List<IZCalendarEvent> findEventsByDate(IHRDate date) {
        return getDayDataByDate(date).getEventsOfDay();
    }

    public IZCalendarEvent findFirstEventByDate(IHRDate date) {
        List<IZCalendarEvent> events = findEventsByDate(date);
        // Returns the first event in the day's sorted order, or null for an empty day.
        return events.isEmpty() ? null : events.get(0);
    }

    /**
     * @return the managers whose boundary holds the date
     */
    public List<IZCalendarEventsMgr> findManagersByDate(IHRDate date) {
        List<IZCalendarEventsMgr> result = new ArrayList<>();
        for (IZCalendarEventsMgr manager : managers) {
            IHRDateRange boundary = manager.getBoundary();
            // A manager without a boundary matches every date, and a null date matches every
            // manager.
            if (boundary == null || date == null || boundary.containsDate(date)) {
                result.add(manager);
            }
        }
        return result;
    }

    private IZCalendarEventsMgr findManagerByEvent(IZCalendarEvent event) {
        for (IZCalendarEventsMgr manager : managers) {
            // The first manager that holds the event is returned; the result is null when none
            // does.
            if (manager.containsEvent(event)) {
                return manager;
            }
        }
        return null;
    }

    public boolean dayHasError(IHRDate date) {
        return getDayDataByDate(date).getHasError();
    }

    public boolean dayHasWarnings(IHRDate date) {
        return getDayDataByDate(date).getHasWarning();
    }

    public void dispatchCellPress(IHRDateTime dateTime) {
        if (actionsListener != null) {
            // dateTime must not be null, and only its date part picks the managers.
            actionsListener.onCellPress(calendarView, dateTime, findManagersByDate(dateTime.getDate()));
        }
    }

    public void dispatchCellLongPress(IHRDateTime dateTime, boolean isFullDay) {
        if (actionsListener != null) {
            actionsListener.onCellLongPress(calendarView, dateTime, isFullDay, findManagersByDate(dateTime.getDate()));
        }
    }

    public void dispatchEventPress(IZCalendarEvent event) {
        if (actionsListener != null) {
            actionsListener.onEventPress(calendarView, event, findManagerByEvent(event));
        }
    }

    public void dispatchEventLongPress(IZCalendarEvent event) {
        if (actionsListener != null) {
            actionsListener.onEventLongPress(calendarView, event, findManagerByEvent(event));
        }
    }

    public void dispatchDayChanged(IHRDate day) {
        if (actionsListener != null) {
            actionsListener.onDayChanged(calendarView, day, true);
        }
    }

    /**
     * Asks for a new event on the date, in the first manager that holds the date and can be changed.
     */
    public void dispatchNewEventRequest(IHRDateTime dateTime) {
        if (actionsListener != null) {
            IZCalendarEventsMgr target = null;
            Iterator<IZCalendarEventsMgr> it = findManagersByDate(dateTime.getDate()).iterator();
            // Stops at the first manager that can be modified, in the order the managers came from
            // the load; if none can, the listener still gets the request, with a null target.
            while (target == null && it.hasNext()) {
                IZCalendarEventsMgr manager = it.next();
                if (manager.canModify()) {
                    target = manager;
                }
            }
            actionsListener.onNewEventRequested(dateTime, target);
        }
    }

    public void dispatchFullMapRequested(IMapPoint focusedPoint, List<IMapPoint> points) {
        if (actionsListener != null) {
            actionsListener.onRequestFullMap(focusedPoint, points);
        }
    }
}
