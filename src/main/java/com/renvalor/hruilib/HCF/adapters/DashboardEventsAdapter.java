/*
 * Shows a dashboard list of car fleet events headed by a fixed card for adding a new event.
 * Position 0 is always the add card, and each later position maps to the event at position minus
 * one. getItemCount, getItemViewType and onBindViewHolder must all keep this one-slot offset. Taps
 * go to an optional listener: the add card calls onAddNewEvent, and an event row calls
 * onEventClick with its event.
 */
package com.renvalor.hruilib.HCF.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hruilib.HCF.helpers.CarfleetEventColorResolver;
import com.renvalor.hruilib.R;

import java.util.List;

public class DashboardEventsAdapter extends RecyclerView.Adapter {

    /**
     * View types: 0 for the add card at the top and 1 for event rows, chosen by position in
     * getItemViewType.
     */
    private static final int VIEW_TYPE_ADD_NEW = 0;
    private static final int VIEW_TYPE_REQUEST = 1;

    /**
     * May be null until setEvents runs; the count then covers only the add card.
     */
    private List<IHRCarFleetHistoryEvent> events;
    private OnEventsActionListener onEventsActionListener;

    public void setEvents(List<IHRCarFleetHistoryEvent> list) {
        this.events = list;
        this.notifyDataSetChanged();
    }

    public void setOnEventsActionListener(OnEventsActionListener listener) {
        this.onEventsActionListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ADD_NEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hcf_layout_dashboard_add_new_event, parent, false);
            return new CarfleetEventAddNewViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hcf_layout_dashboard_event_list_item, parent, false);
            return new EventViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type comes from the holder, which was created for the type that getItemViewType gave
        // this position.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case VIEW_TYPE_ADD_NEW:
                // The listener field is read at click time, so a listener set after binding still
                // receives the tap.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onEventsActionListener != null) {
                            onEventsActionListener.onAddNewEvent();
                        }
                    }
                });
                break;
            case VIEW_TYPE_REQUEST:
                Context context = holder.itemView.getContext();
                EventViewHolder eventHolder = (EventViewHolder) holder;
                // Shifted by one because position 0 is the add card: position 1 shows events[0],
                // and position 3 shows events[2].
                IHRCarFleetHistoryEvent event = events.get(position-1);
                // The click reports the event captured for this bind. A rebind sets a new listener
                // with the new event, so recycled rows report the right one.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onEventsActionListener != null) {
                            onEventsActionListener.onEventClick(event);
                        }
                    }
                });
                eventHolder.eventStatusMarker.setImageTintList(ColorStateList.valueOf(CarfleetEventColorResolver.getColorForEvent(context, event)));
                // Set event date time
                eventHolder.eventDateView.setText(event.getHistoryDateTime().getDate().toShortestString());
                String reportDescription = event.getServiceDescription();
                // The report description is shown when present. When it is empty, the event's
                // history title for this context is used instead.
                String description = StringUtilities.isEmpty(reportDescription)?
                        event.getHistoryTitle(context) : reportDescription;
                eventHolder.eventDescriptionView.setText(description);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Example: three events give four rows, and a null or empty list still gives one row.
        int count = 1; // card for add new event;
        count += events != null ? events.size() : 0;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_ADD_NEW;
        } else {
            return VIEW_TYPE_REQUEST;
        }
    }

    /**
     * Receives taps from the add card and from event rows. Registering it is optional, and taps
     * are dropped while none is set.
     */
    public interface OnEventsActionListener {

        void onAddNewEvent();

        void onEventClick(IHRCarFleetHistoryEvent event);
    }

    class CarfleetEventAddNewViewHolder extends RecyclerView.ViewHolder {

        CarfleetEventAddNewViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class EventViewHolder extends RecyclerView.ViewHolder {

        ImageView eventStatusMarker;
        TextView eventDateView;
        TextView eventDescriptionView;

        EventViewHolder(@NonNull View itemView) {
            super(itemView);
            eventStatusMarker =
                    itemView.findViewById(R.id.event_status_marker);
            eventDateView = itemView.findViewById(R.id.event_date_text);
            eventDescriptionView = itemView.findViewById(R.id.event_description);
        }
    }
}
