package com.renvalor.zcontrolslib.zcalendar;

import android.graphics.Color;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRTime;

import java.lang.reflect.Proxy;

/** Calendar events for the tests: timed or all day, with dates and times and nothing else. */
public final class TestEvents {

    private TestEvents() {
    }

    public static IZCalendarEvent timed(IHRDate start, IHRTime startTime, IHRDate end, IHRTime endTime) {
        return event(start, startTime, end, endTime, false);
    }

    public static IZCalendarEvent allDay(IHRDate day) {
        // An all-day event runs from midnight to the next midnight, ending one day later.
        return event(day, new HRTime(0, 0, 0), day.addDays(1), new HRTime(0, 0, 0), true);
    }

    /**
     * The values are plain Objects because the handler only hands them back from the interface
     * getters.
     */
    private static IZCalendarEvent event(Object start, Object startTime, Object end, Object endTime, boolean allDay) {
        return (IZCalendarEvent) Proxy.newProxyInstance(TestEvents.class.getClassLoader(), new Class<?>[]{IZCalendarEvent.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getStartDate": case "getReferenceDate": return start;
                        case "getEndDate": return end;
                        case "getStartTime": return startTime;
                        case "getEndTime": return endTime;
                        // Both times count as set, for timed and all-day events alike.
                        case "hasStartTime": case "hasEndTime": return true;
                        case "isAllDay": case "drawAsAllDay": return allDay;
                        case "getEventColor": return Color.BLUE;
                        // hashCode and equals go by identity, so events work as set and map keys
                        // and match ==.
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        case "toString": return "event " + start + " " + startTime;
                        default:
                            Class<?> type = method.getReturnType();
                            // Primitive results get false or 0, since a null for them would throw;
                            // every other type gets null.
                            return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                    }
                });
    }
}
