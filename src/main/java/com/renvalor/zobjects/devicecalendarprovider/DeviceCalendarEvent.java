/*
 * Converts one row of the system events table into a read-only calendar event. fromCursor copies
 * the title, description, times, color and all-day flag. The owning manager sets the calendar's
 * title and color as fallbacks. Each view-info getter returns an anonymous adapter over these same
 * fields. Every setter is a no-op and canModify is false. Date and time getters fall back to
 * HRDate.zero() or HRTime.midnight() while no row has been loaded.
 */
package com.renvalor.zobjects.devicecalendarprovider;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventGroup;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventDetail;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventFullViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventListItemViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventSpotViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventSummaryViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventTinyViewInfo;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.zobjects.R;

import java.util.List;
import java.util.TimeZone;

/**
 * DeviceCalendarEvent is the dto class that implements the IZCalendarEvent interface
 * to show the android device's events' data on the ZCalendarFragments
 */
public class DeviceCalendarEvent implements IZCalendarEvent {

    /**
     * Copied from the cursor. They may be null when the column is null.
     */
    private String title;
    private String description;

    private IHRDateTime startDateTime;
    private IHRDateTime endDateTime;

    private int color;

    private boolean allDay;

    /**
     * Set by the owning manager from the calendar. They supply the subtitle and the fallback event
     * color.
     */
    private int providerColor;
    private String providerTitle;

    /**
     * Uses the column positions defined in DeviceCalendarManager, which match its EVENT_FIELDS
     * projection. The caller positions the cursor on the row.
     */
    void fromCursor(Cursor cursor){

        this.title = cursor.getString(DeviceCalendarManager.TITLE_INDEX);
        this.description = cursor.getString(DeviceCalendarManager.DESCRIPTION_INDEX);

        // The zone's offset in effect at each instant is applied, so daylight saving is taken
        // into account. The times are shifted
        // by the event's own zone, not the device's.
        TimeZone timezone = TimeZone.getTimeZone(cursor.getString(DeviceCalendarManager.TIME_ZONE_INDEX));
        // DTSTART and DTEND are epoch milliseconds, as the calendar provider stores them.
        long startMs = cursor.getLong(DeviceCalendarManager.DATE_START_INDEX);
        long endMs = cursor.getLong(DeviceCalendarManager.DATE_END_INDEX);

        // The offset is taken at each instant separately, so start and end can get different
        // offsets across a daylight-saving change. Example: with an offset of +3,600,000 ms,
        // startMs 0 becomes 3,600,000.
        this.startDateTime = new HRDateTime(startMs + timezone.getOffset(startMs));
        this.endDateTime = new HRDateTime(endMs + timezone.getOffset(endMs));
        this.color = cursor.getInt(DeviceCalendarManager.COLOR_INDEX);
        // ALL_DAY is stored as an integer, and only the value 1 counts as all-day.
        this.allDay = cursor.getInt(DeviceCalendarManager.ALL_DAY_INDEX) == 1;

        // Moves the end back one day, so an all-day event whose end instant falls at the start of
        // the following day reports its last day as the end date. Example: a one-day event's end
        // date becomes equal to its start date.
        if(allDay)
            endDateTime = endDateTime.addDays(-1);

    }

    void setProviderColor(int providerColor) {
        this.providerColor = providerColor;
    }

    /**
     * This is the range DeviceCalendarManager.getEventsList tests against its filter range.
     */
    public IHRDateRange getDateRange(){
        return new HRDateRange(getStartDate(), getEndDate());
    }

    void setProviderTitle(String providerTitle) {
        this.providerTitle = providerTitle;
    }

    @Override
    public int getEventColor(Context context) {
        // A color of 0 means the row had no event color of its own, so the calendar's color is
        // used instead.
        return color != 0 ? color : providerColor;
    }

    @Override
    public IEventFullViewInfo getFullViewInfo(Context context) {
        return new IEventFullViewInfo() {
            @Override
            public String getTitle(Context context) {
                return title;
            }

            @Override
            public String getSubtitle(Context context) {
                return providerTitle;
            }

            @Override
            public String getDescription(Context context) {
                return description;
            }

            @Override
            public List<IEventDetail> getEventDetails(Context context) {
                // Events from the device calendar carry no detail entries.
                return null;
            }
        };
    }

    @Override
    public IEventSummaryViewInfo getSummaryViewInfo(Context context) {
        return new IEventSummaryViewInfo() {
            @Override
            public String getTitle(Context context) {
                return title;
            }

            @Override
            public String getSubtitle(Context context) {
                return providerTitle;
            }

            @Override
            public String getDescription(Context context) {
                return description;
            }
        };
    }

    @Override
    public IEventTinyViewInfo getTinyViewInfo(Context context) {
        return new IEventTinyViewInfo() {
            @Override
            public String getTitle(Context context) {
                return title;
            }
        };
    }

    @Override
    public IEventSpotViewInfo getSpotViewInfo(Context context) {
        return new IEventSpotViewInfo() {
            @Override
            public String getSpot(Context context) {
                // The spot label is the first character of the title, or an empty string when
                // StringUtilities.isEmpty reports the title empty.
                return !StringUtilities.isEmpty(title) ? title.substring(0, 1) : "";
            }
        };
    }

    @Override
    public IEventListItemViewInfo getListItemViewInfo(Context context) {
        return new IEventListItemViewInfo() {
            @Override
            public String getStartText(Context context) {
                return title;
            }

            @Override
            public String getEndText(Context context) {

                // Both date-times come from fromCursor, so this needs a loaded row. The two short
                // time strings fill the two slots of the calendar_time_interval_format resource.
                String startTimeShortString = startDateTime.getTime().toShortString();
                String endTimeShortString = endDateTime.getTime().toShortString();

                return context.getString(R.string.calendar_time_interval_format, startTimeShortString, endTimeShortString);

            }

            @Override
            public String getStartTextSubtitle(Context context) {
                return null;
            }

            @Override
            public int getStatusColor(Context context) {
                // Unlike getEventColor, this returns the row's own color with no calendar
                // fallback, so it is 0 when the row had none.
                return color;
            }

            @Override
            public String getStatusText(Context context) {
                return null;
            }

            @Override
            public boolean hasEndIcon() {
                return false;
            }

            @Override
            public Drawable getEndIcon(Context context) {
                return null;
            }

            @Override
            public boolean hasNotesIcon() {
                return false;
            }

            @Override
            public boolean hasStatus() {
                return true;
            }
        };
    }

    @Override
    public IHRDate getReferenceDate() {
        // Events are referenced by their start date. For all-day events this is the date after the
        // zone shift.
        return getStartDate();
    }

    @Override
    public IHRDate getStartDate() {
        // HRDate.zero() stands for the date while no row has been loaded.
        return startDateTime == null ? HRDate.zero() : startDateTime.getDate();
    }

    @Override
    public void setStartDate(IHRDate date) {
        // Read-only events are not modifiable.
    }

    @Override
    public boolean canStartDate() {
        return startDateTime != null;
    }

    @Override
    public IHRDate getEndDate() {
        return endDateTime == null ? HRDate.zero() : endDateTime.getDate();
    }

    @Override
    public void setEndDate(IHRDate date) {
        // Read-only events are not modifiable.
    }

    @Override
    public boolean canEndDate() {
        return endDateTime != null;
    }

    @Override
    public boolean hasDuration() {
        // All-day events expose no duration or times, matching hasStartTime and hasEndTime.
        return !isAllDay();
    }

    @Override
    public IHRInterval getDuration() {
        // End minus start, after the all-day adjustment, so an all-day event's interval is one day
        // shorter than the stored span.
        if(endDateTime != null && startDateTime != null)
            return  endDateTime.subtract(startDateTime);
        else
            return new HRInterval();
    }

    @Override
    public boolean hasStartTime() {
        return !isAllDay();
    }

    @Override
    public IHRTime getStartTime() {
        // HRTime.midnight() is returned while no row has been loaded, as getEndTime does too.
        return startDateTime == null ? HRTime.midnight() : startDateTime.getTime();
    }

    @Override
    public void setStartTime(IHRTime time) {
        // Read-only events are not modifiable.
    }

    @Override
    public boolean hasEndTime() {
        return !isAllDay();
    }

    @Override
    public IHRTime getEndTime() {
        return endDateTime == null ? HRTime.midnight() : endDateTime.getTime();
    }

    @Override
    public void setEndTime(IHRTime time) {
        // Read-only events are not modifiable.
    }

    @Override
    public boolean isAllDay() {
        return allDay;
    }

    @Override
    public boolean drawAsAllDay() {
        // Returns true for every event, timed or all-day alike, independent of isAllDay.
        return true;
    }

    @Override
    public int getGroupId() {
        return 0;
    }

    @Override
    public IZCalendarEventGroup getGroup() {
        return null;
    }

    @Override
    public boolean hasIcon() {
        return false;
    }

    @Override
    public Drawable getIcon(Context context) {
        return null;
    }

    @Override
    public boolean canModify() {
        return false;
    }

    @Override
    public boolean hasLinkedInformation() {
        return false;
    }

    @Override
    public int getLinkedInformationColor(Context context) {
        return 0;
    }

    @Override
    public boolean hasMapPoint() {
        return false;
    }

    @Override
    public IMapPoint getMapPoint(Context context) {
        return null;
    }
}
