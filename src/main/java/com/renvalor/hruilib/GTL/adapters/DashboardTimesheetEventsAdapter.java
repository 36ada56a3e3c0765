/*
 * Shows one timesheet day in a RecyclerView as a fixed "add new" row followed by the day's
 * calendar events. setDayInfo stores the day and its event list, then refreshes the whole list.
 * getItemCount and getItemViewType reserve position 0 for the add row, so onBindViewHolder reads
 * event i from position i + 1. Taps go to an optional OnEventActionListener. The add row calls
 * onAddNewEvent only while the day exists and can be modified, and event rows call onEventClick
 * only for IHRTimesheetEvent instances.
 */
package com.renvalor.hruilib.GTL.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventListItemViewInfo;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetEvent;
import com.renvalor.hrobjects.GTL.HRTimesheetDayInfo;
import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.List;

public class DashboardTimesheetEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ADD_NEW = 0;
    private static final int VIEW_TYPE_EVENT = 1;

    /**
     * Null until setDayInfo is called; while null, the add row is bound disabled.
     */
    private HRTimesheetDayInfo dayInfo;
    /**
     * Starts empty so only the add row shows before any day is set; it may become null if the day
     * returns no list, which getItemCount allows for.
     */
    private List<IZCalendarEvent> events = new ArrayList<>();
    private OnEventActionListener onEventActionListener;

    /**
     * @param dayInfo the {@link HRTimesheetDayInfo} to display
     */
    public void setDayInfo(HRTimesheetDayInfo dayInfo) {
        // The argument must not be null, since its events are read on the next line; the returned
        // list is held by reference, not copied here.
        this.dayInfo = dayInfo;
        this.events = dayInfo.getEventsOfDay();
        notifyDataSetChanged();
    }

    public void setOnEventActionListener(OnEventActionListener onEventActionListener) {
        this.onEventActionListener = onEventActionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ADD_NEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gtl_layout_dashboard_add_new_event, parent, false);
            return new DashboardTimesheetEventAddNewViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gtl_layout_dashboard_event_list_item, parent, false);
            return new DashboardTimesheetEventViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type comes from getItemViewType, so position 0 always lands in the add case and
        // every later position in the event case.
        final int viewType = holder.getItemViewType();
        switch (viewType) {
            case VIEW_TYPE_ADD_NEW:
                DashboardTimesheetEventAddNewViewHolder addNewHolder = (DashboardTimesheetEventAddNewViewHolder) holder;
                // Both branches set the click listener and the enabled state of all three views,
                // because a recycled holder would otherwise keep the handler or look from its last
                // bind.
                if (dayInfo == null || !dayInfo.canModify()) {
                    holder.itemView.setOnClickListener(null);
                    holder.itemView.setEnabled(false);
                    addNewHolder.addIcon.setEnabled(false);
                    addNewHolder.addEventText.setEnabled(false);
                } else {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is read at click time, so it may be set or replaced
                            // after the rows are bound.
                            if (onEventActionListener != null) {
                                onEventActionListener.onAddNewEvent();
                            }
                        }
                    });
                    holder.itemView.setEnabled(true);
                    addNewHolder.addIcon.setEnabled(true);
                    addNewHolder.addEventText.setEnabled(true);
                }
                break;
            case VIEW_TYPE_EVENT:
                final Context context = holder.itemView.getContext();
                final DashboardTimesheetEventViewHolder viewHolder = (DashboardTimesheetEventViewHolder) holder;
                // position 0 is the "add new" item, so events are shifted by one
                final IZCalendarEvent event = events.get(position - 1);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Events that are not IHRTimesheetEvent are still shown, but clicks on
                        // them do nothing.
                        if (onEventActionListener != null && event instanceof IHRTimesheetEvent) {
                            onEventActionListener.onEventClick((IHRTimesheetEvent) event);
                        }
                    }
                });
                IEventListItemViewInfo info = event.getListItemViewInfo(context);
                if (info != null) {
                    // The item's end text fills the value view and its start text the details
                    // view.
                    viewHolder.valueText.setText(info.getEndText(context));

                    viewHolder.eventDetails.setText(info.getStartText(context));
                } else {
                    // Cleared rather than left alone so a recycled row does not keep the previous
                    // event's texts.
                    viewHolder.valueText.setText(null);
                    viewHolder.eventDetails.setText(null);
                }

                viewHolder.eventText.setText(event.getSummaryViewInfo(context).getTitle(context));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With three events this returns 4, and position 3 binds events.get(2); a null list still
        // gives 1 so the add row always shows.
        return events != null ? 1 + events.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the add row; every other position is an event.
        if (position == 0) {
            return VIEW_TYPE_ADD_NEW;
        } else {
            return VIEW_TYPE_EVENT;
        }
    }

    class DashboardTimesheetEventViewHolder extends RecyclerView.ViewHolder {
        TextView eventText;
        TextView eventDetails;
        TextView valueText;

        DashboardTimesheetEventViewHolder(View itemView) {
            super(itemView);
            eventText = (TextView) itemView.findViewById(R.id.event_description);
            eventDetails = (TextView) itemView.findViewById(R.id.details);
            valueText = (TextView) itemView.findViewById(R.id.event_value);
        }
    }

    class DashboardTimesheetEventAddNewViewHolder extends RecyclerView.ViewHolder {
        ImageView addIcon;
        TextView addEventText;

        DashboardTimesheetEventAddNewViewHolder(View itemView) {
            super(itemView);
            addIcon = (ImageView) itemView.findViewById(R.id.add_icon);
            addEventText = (TextView) itemView.findViewById(R.id.add_event_card);
        }
    }

    /**
     * Callbacks for the two row kinds, each called from a row's click handler.
     */
    public interface OnEventActionListener {
        void onAddNewEvent();

        void onEventClick(IHRTimesheetEvent event);
    }
}
