/*
 * Binds one calendar event to a list row that can be reused. The row shows a colour strip, the
 * start and end texts with an optional end icon, and a subtitle shown only when it is non-empty.
 * It also has a coloured status line that appears only when both the event and the status-area
 * setting given at construction allow it. The child views are looked up once in the constructor
 * and reused on every bind.
 */
package com.renvalor.zcontrolslib.zcalendar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventListItemViewInfo;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.zcalendar.minidaylist.CalendarDayData;

/**
 * Row of an event in the day lists: a strip in the event's colour, its start text and subtitle,
 * its end text and, unless the status area is hidden, its status.
 */
public class MiniDayEventViewHolder extends RecyclerView.ViewHolder {

    /** The status area is not shown. */
    public static final int STATUS_AREA_HIDDEN = 0;

    /**
     * Any value other than STATUS_AREA_HIDDEN lets the status line appear for events that have a
     * status.
     */
    private final int statusAreaType;
    private final View colorView;
    private final TextView startText;
    private final TextView startSubtitle;
    private final TextView endText;
    private final TextView statusText;

    public MiniDayEventViewHolder(@NonNull View itemView, int statusAreaType) {
        super(itemView);
        this.statusAreaType = statusAreaType;
        colorView = itemView.findViewById(R.id.event_color);
        startText = itemView.findViewById(R.id.event_start_text);
        startSubtitle = itemView.findViewById(R.id.event_start_subtitle);
        endText = itemView.findViewById(R.id.event_end_text);
        statusText = itemView.findViewById(R.id.event_status_text);
    }

    public void bindEvent(CalendarDayData dayData, IZCalendarEvent event) {
        Context context = itemView.getContext();
        colorView.setBackgroundColor(event.getEventColor(context));
        IEventListItemViewInfo info = event.getListItemViewInfo(context);
        // Without list info the row keeps only the colour strip; the texts are emptied and the
        // subtitle and status are hidden.
        if (info == null) {
            startText.setText(null);
            startSubtitle.setVisibility(View.GONE);
            endText.setText(null);
            statusText.setVisibility(View.GONE);
            return;
        }
        startText.setText(info.getStartText(context));
        String subtitle = info.getStartTextSubtitle(context);
        startSubtitle.setText(subtitle);
        // Hidden when the subtitle is null or empty, so it takes no space in the row.
        startSubtitle.setVisibility(subtitle != null && !subtitle.isEmpty() ? View.VISIBLE : View.GONE);
        endText.setText(info.getEndText(context));
        // Sets or clears the end-side drawable on each bind that has info, so a reused row does
        // not keep an earlier event's icon.
        endText.setCompoundDrawablesWithIntrinsicBounds(null, null, info.hasEndIcon() ? info.getEndIcon(context) : null, null);
        // Both the row setting and the event must allow a status; the else branch hides it again
        // for rows that showed one before.
        if (statusAreaType != STATUS_AREA_HIDDEN && info.hasStatus()) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(info.getStatusText(context));
            statusText.setTextColor(info.getStatusColor(context));
        } else {
            statusText.setVisibility(View.GONE);
        }
    }
}
