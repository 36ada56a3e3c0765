/*
 * Serves as the base holder for events placed in day columns. setEvent records the start and end
 * both as epoch milliseconds and as minute of day. The column and maxColumns fields are set from
 * outside to place overlapping events side by side. drawAsAllDay combines the event's own flags
 * with its length to choose between the all-day strip and a timed slot.
 */
package com.renvalor.zcontrolslib.zcalendar.grideventholders;

import android.content.Context;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.zcontrolslib.utlis.ColorHelper;

public abstract class AbsDayEventHolder extends GridEventHolder {
	
	/**
	 * Assigned only when the event has a start time; otherwise it keeps its earlier value, which
	 * is 0 for a new holder. The end fields follow the same rule.
	 */
	private int startTime;
	private int endTime;
    private long startMillis;
	private long endMillis;
	/**
	 * Zero-based position among maxColumns columns, as set by the layout code.
	 */
	private int column;
    private int maxColumns;
	private boolean drawAsAllDay;
	private boolean isAllDay;

	public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public long getStartMillis(){
		return startMillis;
	}

	public long getEndMillis(){
		return endMillis;
	}

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getMaxColumns() {
        return maxColumns;
    }

    public void setMaxColumns(int maxColumns) {
        this.maxColumns = maxColumns;
    }

    public boolean drawAsAllDay() {
        // an event lasting at least one day (86400000 ms) counts as all-day
        return (isAllDay || (endMillis - startMillis >= 86400000L)) && drawAsAllDay;
    }
	
	AbsDayEventHolder(Context context) {
		super(context);
	}

    @Override
    public void setEvent(IZCalendarEvent event) {
        super.setEvent(event);

	    drawAsAllDay = event.drawAsAllDay();
	    isAllDay = event.isAllDay();
	    if (event.hasStartTime()){
		    startMillis = event.getStartDate().addTime(event.getStartTime()).toMillisSinceEpoch();
		    startTime = event.getStartTime().getMinuteOfDay();
	    }
	    if (event.hasEndTime()) {
            // An all-day event drawn in timed slots ends one minute early, so an end of 18:00
            // gives endTime 1079 instead of 1080 and the event ends within its last minute rather
            // than on the boundary.
            if (isAllDay && !drawAsAllDay) {
                endMillis = event.getEndDate().addTime(event.getEndTime().addMinutes(-1)).toMillisSinceEpoch();
                endTime = event.getEndTime().addMinutes(-1).getMinuteOfDay();
            } else {
                endMillis = event.getEndDate().addTime(event.getEndTime()).toMillisSinceEpoch();
                endTime = event.getEndTime().getMinuteOfDay();
            }
        }
    }

	@Override
	public int getTextColor(Context context) {
		// Chooses the text color against the event's own background color.
		return ColorHelper.getTextColorForBackground(getEventColor(context), context);
	}

}
