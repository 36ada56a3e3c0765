/*
 * Exposes one device calendar, read from a row of the system calendars table, as an event
 * provider. fromCursor fills the id, name and color. provideEventsManagerByDateRange then builds a
 * DeviceCalendarManager from them, loads its events for the requested boundary, and returns it.
 */
package com.renvalor.zobjects.devicecalendarprovider;

import android.content.Context;
import android.database.Cursor;

import com.renvalor.commoninterfaces.calendar.IZCalendarEventProvider;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * DeviceCalendar is the dto class that implements the IZCalendarEventProvider interface to
 * connect the android device's calendars to the ZCalendarFragments.
 */
public class DeviceCalendar implements IZCalendarEventProvider {

    private int calendarId;
    private String calendarName;
    private int calendarColor;

    /**
     * Column positions in the calendars cursor. They match the order of the projection that
     * DeviceCalendarsProviderManager queries with (_ID, display name, color).
     */
    private static final int ID_INDEX = 0;
    private static final int NAME_INDEX = 1;
    private static final int COLOR_INDEX = 2;

    @Override
    public List<? extends IZCalendarEventsMgr> provideEventsManagerByDateRange(Context context, IHRDateRange boundary, IErrorInfo error) {

        // The list always holds exactly one manager, covering this calendar alone.
        List<IZCalendarEventsMgr> list = new ArrayList<>();

        DeviceCalendarManager manager = new DeviceCalendarManager();

        // The numeric calendar id becomes a string because the manager passes it as a positional
        // argument to the events query.
        manager.setProviderId(String.valueOf(getProviderUID()));
        manager.setProviderTitle(getProviderTitle());
        manager.setEventsColor(getProviderColor(context));
        manager.setBoundary(boundary);

        // The manager's id, title, color and boundary must be set before this call, since filling
        // the manager reads all four.
        manager.fillEventsManager(context);

        list.add(manager);

        return list;

    }

    @Override
    public String getProviderTitle() {
        return calendarName;
    }

    @Override
    public int getProviderColor(Context context) {
        return calendarColor;
    }

    @Override
    public int getProviderUID() {
        return calendarId;
    }

    /**
     * Reads the row the cursor is already on. The caller moves the cursor and closes it.
     */
    void fromCursor(Cursor cursor) {
        calendarId = cursor.getInt(ID_INDEX);
        calendarName = cursor.getString(NAME_INDEX);
        calendarColor = cursor.getInt(COLOR_INDEX);
    }

}
