/*
 * Fills dashboard card rows from the HRPlanningRequestContainer items kept by the base
 * ClickableListRecyclerAdapter, showing a date, a shift caption, a time range and a person name
 * for each request. Every row uses one layout. Binding picks each value by fallback: the date
 * comes from the request's own event when there is one, otherwise from the request planning. The
 * caption, times and person come from the first of the other events, then from the own event, and
 * are otherwise cleared.
 */
package com.renvalor.hruilib.HUT.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.renvalor.hrobjects.HUT.HRPlanningEvent_Shift;
import com.renvalor.hruilib.HUT.containers.HRPlanningRequestContainer;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

/**
 * An adapter to display the received planning requests in the dashboard list
 */
public class DashboardReceivedRequestsAdapter extends ClickableListRecyclerAdapter<HRPlanningRequestContainer, DashboardReceivedRequestsAdapter.RequestViewHolder> {


    public DashboardReceivedRequestsAdapter() {
        super();
    }


    @NonNull
    @Override
    public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.hut_layout_request_dashboard_list_item, parent, false);

        return new RequestViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RequestViewHolder holder, int position) {
        // The base class binds the row first, so whatever it sets up per row is in place before
        // the fields below are filled.
        super.onBindViewHolder(holder, position);
        HRPlanningRequestContainer req = this.getItemAt(position);
        Context context = holder.itemView.getContext();

        // Set the date
        if (req.getPlanningRequest().getMyEvent() != null) {
            // The own event's start date wins; the request planning's start date is used only when
            // the request has no own event.
            holder.dateView.setText(req.getPlanningRequest().getMyEvent().getStartDate().toMediumString());
        } else {
            holder.dateView.setText(req.getRequestPlanning().getStartDate().toMediumString());
        }

        // Set the title (from the first row)
        if (req.getPlanningRequest().getOtherEvents().size() > 0) {
            // Only index 0 of the other events is shown. With three target shifts, the row shows
            // the first one's caption, times and person and ignores the other two.
            HRPlanningEvent_Shift target = req.getPlanningRequest().getOtherEvents().get(0);
            holder.descriptionView.setText(target.getShiftCaption(context));
            holder.timesView.setText(target.getShiftTimeRangeCaption(context));
            holder.requestPersonView.setText(target.getSbjInfo().getFriendlyFullName(context));
        } else {
            if (req.getPlanningRequest().getMyEvent() != null) {
                holder.descriptionView.setText(req.getPlanningRequest().getMyEvent().getShiftCaption(context));
                holder.timesView.setText(req.getPlanningRequest().getMyEvent().getShiftTimeRangeCaption(context));
            } else {
                // Holders are recycled, so the text is cleared with null here; otherwise a row
                // would keep the caption and times of the request it showed before.
                holder.descriptionView.setText(null);
                holder.timesView.setText(null);
            }
            // The person is blank whenever there are no other events, even when the own event
            // fills the caption and times.
            holder.requestPersonView.setText(null);
        }
    }

    /**
     * Class to hold the visual controls of the list's row
     */
    class RequestViewHolder extends RecyclerView.ViewHolder {
        /**
         * The main request's date
         */
        TextView dateView;

        /**
         * The main request's source time
         */
        TextView timesView;

        /**
         * The main request's description
         */
        TextView descriptionView;

        /**
         * The request container
         */
        MaterialCardView container;

        TextView requestPersonView;

        /**
         * The child views are looked up once, when the holder is created, and reused on every
         * later bind.
         */
        RequestViewHolder(View v) {
            super(v);
            container = v.findViewById(R.id.container);
            dateView = v.findViewById(R.id.request_date);
            timesView = v.findViewById(R.id.request_times);
            descriptionView = v.findViewById(R.id.request_description);
            requestPersonView = v.findViewById(R.id.request_person_view);
        }
    }

}
