package com.renvalor.zcontrolslib.zcalendar;

import android.view.ViewGroup;
import android.widget.TextView;


import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventProvider;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.calendar.EventProvidersHolder;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.TestHostActivity;
import com.renvalor.zcontrolslib.zcalendar.calendars.agenda.CalendarAgendaView;
import com.renvalor.zcontrolslib.zcalendar.calendars.month.CalendarMonthSwitcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The calendar views load the events of the dates they show and show them on their days. */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewsTest {

    private static final HRDate DAY = new HRDate(2024, 3, 12);
    private final IZCalendarEvent meeting = TestEvents.timed(DAY, new HRTime(9, 0, 0), DAY, new HRTime(10, 0, 0));
    private final List<IHRDateRange> askedRanges = new ArrayList<>();
    private EventProvidersHolder holder;
    private TestHostActivity activity;

    /**
     * A dynamic proxy answers only the methods the handler names, without implementing the whole
     * interface.
     */
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(CalendarViewsTest.class.getClassLoader(), new Class<?>[]{type}, handler));
    }

    @Before
    public void setUp() {
        activity = TestHostActivity.start();
        // The meeting is returned only for ranges that contain DAY, with no day info.
        IZCalendarEventsMgr manager = proxy(IZCalendarEventsMgr.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getEventsList": return ((IHRDateRange) a[0]).containsDate(DAY) ? Collections.singletonList(meeting) : Collections.emptyList();
                case "getDaysInfo": return Collections.emptyList();
                case "containsEvent": return a[0] == meeting;
                // A null returned for a primitive boolean would throw when the proxy unboxes it,
                // so boolean methods get false.
                default: return m.getReturnType() == boolean.class ? false : null;
            }
        });
        IZCalendarEventProvider provider = proxy(IZCalendarEventProvider.class, (p, m, a) -> {
            if (m.getName().equals("provideEventsManagerByDateRange")) {
                // The second argument is the range asked for; it is recorded so the tests can
                // check which dates were loaded.
                askedRanges.add((IHRDateRange) a[1]);
                return Collections.singletonList(manager);
            }
            // An int result gets 0 for the same reason: a null for a primitive would throw.
            return m.getReturnType() == int.class ? 0 : null;
        });
        holder = new EventProvidersHolder(activity);
        holder.addEventProvider(provider, true);
    }

    @Test
    public void monthCalendarLoadsTheShownMonthAndGivesTheEventsOfADay() {
        CalendarMonthSwitcher calendar = new CalendarMonthSwitcher(activity);
        activity.setContentView(calendar, new ViewGroup.LayoutParams(700, 700));
        calendar.setCurrentDateTime(DAY.toDateTime());
        calendar.setEventProvidersHolder(holder);
        // Loading runs on posted work, and idling the looper delivers the events before the
        // checks.
        ShadowLooper.idleMainLooper();

        // Only the last request is checked, since the calendar may ask more than once while
        // setting up.
        assertTrue(askedRanges.get(askedRanges.size() - 1).isSameRange(DAY.toMonthRange()));
        assertEquals(Collections.singletonList(meeting), calendar.getEventsOfDay(DAY));
        // The next day has no event although it is in the loaded month, because the meeting covers
        // only the 12th.
        assertTrue(calendar.getEventsOfDay(DAY.addDays(1)).isEmpty());
    }

    @Test
    public void agendaShowsEachDayWithItsEvents() {
        CalendarAgendaView agenda = new CalendarAgendaView(activity);
        activity.setContentView(agenda, new ViewGroup.LayoutParams(700, 1200));
        agenda.setCurrentDateTime(DAY.toDateTime());
        agenda.setEventProvidersHolder(holder);
        agenda.notifyEventsChanged();
        ShadowLooper.idleMainLooper();

        // The agenda loads more than the shown date: the range reaches back a month.
        assertTrue(askedRanges.get(askedRanges.size() - 1).containsDate(DAY.addMonths(-1)));
        // every day of the range has a header row, and the 12th also the meeting's row
        IHRDateRange range = agenda.getRangeByDateTime(DAY.toDateTime());
        // There is one header row per day plus one row for the meeting; a 31-day range gives 32
        // items.
        assertEquals(range.getDays() + 1, agenda.getAdapter().getItemCount());
        assertEquals(Collections.singletonList(meeting), agenda.getEventsOfDay(DAY));
        // At least one laid-out child must show a non-empty header title.
        boolean shownHeader = false;
        for (int i = 0; i < agenda.getChildCount(); i++) {
            TextView title = agenda.getChildAt(i).findViewById(R.id.header_title);
            shownHeader |= title != null && title.getText().length() > 0;
        }
        assertTrue(shownHeader);
    }

    @Test
    public void agendaScrollsWhileNoRowIsFullyVisible() {
        CalendarAgendaView agenda = new CalendarAgendaView(activity);
        // At 5 pixels high, no row can be fully visible.
        activity.setContentView(agenda, new ViewGroup.LayoutParams(700, 5));
        agenda.setCurrentDateTime(DAY.toDateTime());
        agenda.setEventProvidersHolder(holder);
        agenda.notifyEventsChanged();
        ShadowLooper.idleMainLooper();

        // A 2-pixel scroll must leave the current date on DAY instead of moving to another day.
        agenda.scrollBy(0, 2);
        assertTrue(agenda.getCurrentDateTime().getDate().isSameDate(DAY));
    }
}
