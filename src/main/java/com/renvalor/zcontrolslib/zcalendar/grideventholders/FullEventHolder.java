/*
 * Produces the full text for an event placed in a day column. setEvent fetches the event's
 * full-view info once and keeps it. getText then joins the title, subtitle and description, one
 * per line, followed by each detail as "header - content". Any part that is null is skipped, and
 * null info gives an empty string.
 */
package com.renvalor.zcontrolslib.zcalendar.grideventholders;

import android.content.Context;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventDetail;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventFullViewInfo;

import java.util.List;

public class FullEventHolder extends AbsDayEventHolder {

    private IEventFullViewInfo fullViewInfo;

    public FullEventHolder(Context context) {
        super(context);
    }

    @Override
    public void setEvent(IZCalendarEvent event) {
        super.setEvent(event);

        // Fetched only when the event is set, so getText uses the info as it was at that moment.
        fullViewInfo = event.getFullViewInfo(context);
    }

    @Override
    protected String getText() {
        StringBuilder builder = new StringBuilder();

        if(fullViewInfo != null){
            String title = fullViewInfo.getTitle(context);
            String subtitle = fullViewInfo.getSubtitle(context);
            String description = fullViewInfo.getDescription(context);
            List<IEventDetail> eventDetails = fullViewInfo.getEventDetails(context);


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

            if(eventDetails != null) {
                // A detail with header "Room" and content "B2" adds "Room - B2\n". A header
                // without content adds "Room - " with no newline, so the next part continues on
                // the same line.
                for(IEventDetail detail : eventDetails) {
                    if (detail != null) {
                        String header = detail.getHeaderText(context);
                        String content = detail.getContentText(context);
                        if(header != null) {
                            builder.append(header);
                            builder.append(" - ");
                        }

                        if(content != null) {
                            builder.append(content);
                            builder.append("\n");
                        }
                    }
                }
            }
        }

        // The result usually ends with a newline. The sanitizer keeps newlines unless a comma
        // follows them directly.
        return builder.toString();
    }
}
