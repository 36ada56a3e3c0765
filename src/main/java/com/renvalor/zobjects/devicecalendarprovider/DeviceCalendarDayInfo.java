/*
 * Represents a single date within a device calendar's events manager, and is read-only. The date
 * and the owning manager are set by DeviceCalendarManager.getDaysInfo. Event lookups go back to
 * that manager, filtered to this one day.
 */
package com.renvalor.zobjects.devicecalendarprovider;

import android.content.Context;

import com.renvalor.commoninterfaces.calendar.IZCalendarDayInfo;
import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commonobjects.error.errorInfo;

import java.util.List;

public class DeviceCalendarDayInfo implements IZCalendarDayInfo {

    private IHRDate date;
    private DeviceCalendarManager managerOwner;

    public void setManagerOwner(DeviceCalendarManager managerOwner) {
        this.managerOwner = managerOwner;
    }

    public void setDate(IHRDate date) {
        this.date = date;
    }

    @Override
    public IHRDate getDate() {
        return date;
    }

    @Override
    public List<IZCalendarEvent> getEventsOfDay() {
        // setDate and setManagerOwner must both have been called first. The result is a new list
        // filtered from the manager's loaded events each time.
        return managerOwner.getEventsList(date.toOneDayRange());
    }

    @Override
    public int getEventsCount() {
        // Builds the whole filtered list just to count it, so each call rescans the manager's
        // events.
        return getEventsOfDay().size();
    }

    @Override
    public boolean addEvent(IZCalendarEvent event) {
        // Read-only events are not modifiable.
        return false;
    }

    @Override
    public boolean removeEvent(IZCalendarEvent event) {
        // Read-only events are not modifiable.
        return false;
    }

    @Override
    public String getSummary(Context context, boolean extended) {
        return "";
    }

    @Override
    public IErrorInfo getErrorState() {
        // Returns a new errorInfo on every call.
        return new errorInfo();
    }

    @Override
    public int getEventsCountByType(int eventType) {
        return 0;
    }

    @Override
    public boolean canModify() {
        return false;
    }

}
