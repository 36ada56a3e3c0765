/*
 * RecyclerView adapter that shows one day's events as rows and supplies group headers through
 * HeaderStickyAdapter. setDayData replaces the row list with a sorted copy of the day's events and
 * refreshes the whole list. Rows and headers are then read by position from that list. Each row is
 * bound through MiniDayEventViewHolder together with the day data, and forwards clicks and long
 * clicks to the optional action listener. Each header's id is the event's group id, and its text
 * is the group's titles.
 */
package com.renvalor.zcontrolslib.zcalendar.minidaylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.decorations.HeaderStickyAdapter;
import com.renvalor.zcontrolslib.zcalendar.MiniDayEventViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DayEventsAdapter extends RecyclerView.Adapter implements HeaderStickyAdapter<DayEventsAdapter.HeaderViewHolder> {


    // Data
    // --------------------------------------------------------------------------------------------
    // Context
    private Context context;

    // List of the events to be displayed
    private List<IZCalendarEvent> events;

    // Associated day data
    private CalendarDayData dayData;

    /**
     * Passed to each view holder created in onCreateViewHolder; changing it later does not update
     * holders that already exist.
     */
    private int statusAreaType;

    private DayEventListView.OnEventActionListener onEventActionListener;

    private boolean titleAsHeader;


    // --------------------------------------------------------------------------------------------


    void setOnEventActionListener(DayEventListView.OnEventActionListener onEventActionListener) {
        this.onEventActionListener = onEventActionListener;
    }

    void setDayData(CalendarDayData dayData, Comparator<IZCalendarEvent> comparator) {
        this.dayData = dayData;

        // Empties the previous copy, then points the field at a fresh list from getEventsOfDay, so
        // sorting it never touches the day's TreeMap.
        events.clear();
        this.events = this.dayData.getEventsOfDay();
        // Replaces the TreeMap key order with the caller's order. A null comparator makes
        // Collections.sort use natural ordering.
        Collections.sort(events, comparator);
        // The whole list may have changed, so it is refreshed in full rather than item by item.
        this.notifyDataSetChanged();
    }

    void setTitleAsHeader(boolean titleAsHeaderEnabled) {
        this.titleAsHeader = titleAsHeaderEnabled;
    }

    CalendarDayData getDayData() {
        return dayData;
    }

    void setStatusAreaType(int statusAreaType) {
        this.statusAreaType = statusAreaType;
    }

    // Constructor
    // --------------------------------------------------------------------------------------------
    DayEventsAdapter(Context context) {
        this.context = context;
        // Starts empty, so getItemCount and the clear in setDayData work before any day is bound.
        events = new ArrayList<>();
    }
    // --------------------------------------------------------------------------------------------


    // Overrides
    // --------------------------------------------------------------------------------------------
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View eventLayout = inflater.inflate(R.layout.layout_event_item, parent, false);
        // There is only one row type, so viewType is ignored and every row uses the event item
        // layout.
        return new MiniDayEventViewHolder(eventLayout, statusAreaType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final IZCalendarEvent event = events.get(position);
        MiniDayEventViewHolder eventHolder = (MiniDayEventViewHolder) holder;
        eventHolder.bindEvent(dayData, event);

        // Listeners are set again on each bind and capture this position's event, so a recycled
        // row reports the event it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventActionListener != null) {
                    onEventActionListener.onEventPress(event);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press counts as handled only when a listener exists; without one it
                // returns false.
                if (onEventActionListener != null) {
                    onEventActionListener.onEventLongPress(event);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }

    @Override
    public long getHeaderId(int position) {
        // The event's group id serves as its header id.
        return events.get(position).getGroupId();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view =  LayoutInflater.from(context).inflate(R.layout.layout_day_event_list_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(DayEventsAdapter.HeaderViewHolder viewholder, int position) {
        // For an event without a group, the header's text is left as it was.
        if (events.get(position).getGroup() != null) {
            // Group titles are joined with " - ": titles "Work" and "Site A" give "Work - Site A".
            String headerText = StringUtilities.join(" - ", events.get(position).getGroup().getCalendarEventGroupTitles(context));
            viewholder.headerText.setText(headerText);
        }
    }
    // --------------------------------------------------------------------------------------------


    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView headerText;

        HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.header_text);
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Lets code that holds this object through the HeaderStickyAdapter interface reach it as a
        // RecyclerView.Adapter.
        return this;
    }
}
