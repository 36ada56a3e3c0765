/*
 * Produces the shortest text for an event: its tiny-view info title, followed by a newline. The
 * info is fetched once when the event is set. A null info or title gives an empty string.
 */
package com.renvalor.zcontrolslib.zcalendar.grideventholders;

import android.content.Context;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventTinyViewInfo;
import com.renvalor.zcontrolslib.utlis.ColorHelper;

public class TinyEventHolder extends GridEventHolder {


    private IEventTinyViewInfo tinyViewInfo;

    public TinyEventHolder(Context context) {
        super(context);
    }

    @Override
    public void setEvent(IZCalendarEvent event) {
        super.setEvent(event);

        // Kept for getText so that each layout rebuild does not have to ask the event again.
        tinyViewInfo = event.getTinyViewInfo(context);
    }

    @Override
    protected String getText() {
        StringBuilder builder = new StringBuilder();

        if(tinyViewInfo != null){
            String title = tinyViewInfo.getTitle(context);

            if(title != null) {
                builder.append(title);
                builder.append("\n");
            }
        }

        return builder.toString();
    }

    @Override
    public int getTextColor(Context context) {
        // Works out the text color from the event color in the same way as the GridEventHolder
        // version.
        return ColorHelper.getTextColorForBackground(getEventColor(context), context);
    }
}
