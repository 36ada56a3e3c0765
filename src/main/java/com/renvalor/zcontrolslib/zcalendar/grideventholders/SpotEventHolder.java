/*
 * Produces the text for an event shown as a spot. setEvent fetches the event's spot-view info
 * once, and getText returns its spot string, or an empty string when the info or the spot is null.
 * Unlike the day-column holders, it has no start or end times.
 */
package com.renvalor.zcontrolslib.zcalendar.grideventholders;

import android.content.Context;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventSpotViewInfo;
import com.renvalor.zcontrolslib.utlis.ColorHelper;

public class SpotEventHolder extends GridEventHolder {

    private IEventSpotViewInfo spotViewInfo;

    public SpotEventHolder(Context context) {
        super(context);
    }

    @Override
    public void setEvent(IZCalendarEvent event) {
        super.setEvent(event);

        // Fetched once here, so getText does not query the event again.
        spotViewInfo = event.getSpotViewInfo(context);
    }

    @Override
    protected String getText() {
        StringBuilder builder = new StringBuilder();

        if(spotViewInfo != null) {
            String spot = spotViewInfo.getSpot(context);

            if(spot != null) {
                builder.append(spot);
            }
        }

        // Unlike the other holders, the spot text has no trailing newline.
        return builder.toString();
    }

    @Override
    public int getTextColor(Context context) {
        return ColorHelper.getTextColorForBackground(getEventColor(context), context);
    }
}
