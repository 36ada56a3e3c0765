package com.renvalor.hruilib.hrbase.listeners;

public interface HRAttendanceEventSwitchListener
{
    /**
     *
     * Switch to attendances.
     * @param ignoreCalendarSeriesList true if attendance has been called via "Ignora attendenze..." action
     */
    public void onSwitchToAttendances(boolean ignoreCalendarSeriesList);
    /**
     * Returns a boolean result to the caller.
     */
    public boolean onSwitchToTimesheetEvent();
}
