/*
 * Produces the summary text for an event placed in a day column, and is used by WeekView. setEvent
 * fetches the summary-view info once. getText joins the title, subtitle and description, each
 * followed by a newline. Parts that are null are skipped, and null info gives an empty string.
 */
package com.renvalor.zcontrolslib.zcalendar.grideventholders;

import android.content.Context;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventSummaryViewInfo;

@SuppressWarnings("unused")
public class SummaryEventHolder extends AbsDayEventHolder {

    private IEventSummaryViewInfo summaryViewInfo;

    public SummaryEventHolder(Context context) {
        super(context);
    }

    @Override
    public void setEvent(IZCalendarEvent event) {
        super.setEvent(event);

        // Called after the superclass has recorded times and days, so one setEvent call fills in
        // all of the holder's state.
        summaryViewInfo = event.getSummaryViewInfo(context);
    }

    @Override
    protected String getText() {
        StringBuilder builder = new StringBuilder();

        if(summaryViewInfo != null){
            String title = summaryViewInfo.getTitle(context);
            String subtitle = summaryViewInfo.getSubtitle(context);
            String description = summaryViewInfo.getDescription(context);

            if(title != null) {
                builder.append(title);
                builder.append("\n");
            }

            if(subtitle != null) {
                builder.append(subtitle);
                builder.append("\n");
            }

            if(description != null) {
                builder.append(description);
                builder.append("\n");
            }
        }

        // A title and description with no subtitle give "title\ndescription\n".
        return builder.toString();
    }
}
