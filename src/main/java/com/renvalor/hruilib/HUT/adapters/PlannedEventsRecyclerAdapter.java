/*
 * Shows each planned event as a row with the person's name, the shift time range and the shift
 * caption, plus a nested vertical list of the event's details. Each row's view holder builds its
 * own EventDetailAdapter once, and binding only hands that adapter the new event. All nested
 * detail lists draw their item views from one pool owned by this adapter.
 */
package com.renvalor.hruilib.HUT.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HUT.IHRPlanningEvent;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class PlannedEventsRecyclerAdapter extends ClickableListRecyclerAdapter<IHRPlanningEvent, PlannedEventsRecyclerAdapter.PlannedEventViewHolder> {

    /**
     * Shared by every row's nested detail list, so detail item views dropped from one row can be
     * reused by another instead of being inflated again.
     */
    private RecyclerView.RecycledViewPool sharedViewPool = new RecyclerView.RecycledViewPool();

    @Override
    public PlannedEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hut_layout_item_planned_event_detail, parent, false);
        return new PlannedEventViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(PlannedEventViewHolder holder, IHRPlanningEvent item) {
        super.onBindViewHolder(holder, item);

        holder.personName.setText(item.getSbjInfo().getFriendlyFullName(holder.itemView.getContext()));
        holder.eventSubtitle.setText(item.getShiftTimeRangeCaption(holder.itemView.getContext()));
        holder.eventDescription.setText(item.getShiftCaption(holder.itemView.getContext()));

        // Set on each bind rather than in the holder, because the pool belongs to this adapter
        // instance and the holder class has no reference to it.
        holder.eventDetailsView.setRecycledViewPool(sharedViewPool);
        // The nested adapter is reused when a holder is recycled, so this call is what swaps the
        // detail rows over to the new event.
        holder.eventDetailAdapter.setPlanningEvent(item);
    }

    class PlannedEventViewHolder extends RecyclerView.ViewHolder {
        TextView personName;
        TextView eventSubtitle;
        TextView eventDescription;
        RecyclerView eventDetailsView;
        EventDetailAdapter eventDetailAdapter;

        PlannedEventViewHolder(View itemView) {
            super(itemView);

            personName = (TextView) itemView.findViewById(R.id.person_name);
            eventSubtitle = (TextView) itemView.findViewById(R.id.planned_event_subtitle);
            eventDescription = (TextView) itemView.findViewById(R.id.planned_event_description);
            eventDetailsView = (RecyclerView) itemView.findViewById(R.id.event_detail_items);

            // Created once per holder; binding replaces only its event, so no new adapter or
            // layout manager is made when rows are rebound.
            eventDetailAdapter = new EventDetailAdapter();
            eventDetailsView.setAdapter(eventDetailAdapter);
            eventDetailsView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        }
    }
}
