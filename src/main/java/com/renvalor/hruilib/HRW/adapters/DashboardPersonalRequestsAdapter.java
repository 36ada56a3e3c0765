/*
 * Shows a user's own requests on the dashboard, with a fixed "add new" row always at position 0
 * and one row per request after it. getItemViewType picks the row kind from the position.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills request rows and
 * wires clicks. Clicks on either kind go to the optional OnRequestActionListener, and setRequests
 * replaces the backing list and redraws.
 */
package com.renvalor.hruilib.HRW.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HRW.IHRRequestHRW;
import com.renvalor.hruilib.R;

import java.util.List;

public class DashboardPersonalRequestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ADD_NEW = 0;
    private static final int VIEW_TYPE_REQUEST = 1;

    private OnRequestActionListener onRequestActionListener;
    /**
     * Kept as the list passed in, not a copy, so changes made by the caller show at the next bind.
     */
    private List<IHRRequestHRW> requests;

    public void setRequests(List<IHRRequestHRW> requests) {
        this.requests = requests;
        notifyDataSetChanged();
    }

    public void setOnRequestActionListener(OnRequestActionListener onRequestActionListener) {
        this.onRequestActionListener = onRequestActionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ADD_NEW gets the request row layout.
        if (viewType == VIEW_TYPE_ADD_NEW) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hrw_layout_dashboard_add_new_request, parent, false);
            return new PersonalRequestAddNewViewHolder(v);
        } else {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hrw_layout_dashboard_request_list_item, parent, false);
            return new PersonalRequestViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        switch (type) {
            case VIEW_TYPE_ADD_NEW:

                // The listener is read when the click happens, so one set after binding still
                // receives it; with none set the click does nothing.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRequestActionListener != null) {
                            onRequestActionListener.onAddNewRequest();
                        }
                    }
                });

                break;
            case VIEW_TYPE_REQUEST:
                final Context context = holder.itemView.getContext();
                final PersonalRequestViewHolder prvh = (PersonalRequestViewHolder) holder;
                // position 0 is the "add new" item
                final IHRRequestHRW requestHRW = requests.get(position - 1);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRequestActionListener != null) {
                            onRequestActionListener.onRequestClick(requestHRW);
                        }
                    }
                });

                // Tints the status marker with the request status colour and shows the start date
                // of its date range.
                prvh.requestStatusMarker.setImageTintList(ColorStateList.valueOf(requestHRW.getStatus().getColor(context)));
                prvh.requestDateView.setText(requestHRW.getDateRange().getStartDate().toShortestString());
                prvh.requestDescriptionView.setText(requestHRW.getDashboardDescription(context));

                break;
            // Only the two view types from getItemViewType reach this switch.
            default:
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view still shows the single "add new" row.
        final int requestsCount;
        if (requests != null) {
            requestsCount = requests.size();
        } else {
            requestsCount = 0;
        }
        // The extra row is the "add new" item. Example: 3 requests give 4 rows, and row 2 binds
        // requests.get(1).
        return requestsCount + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_ADD_NEW : VIEW_TYPE_REQUEST;
    }

    class PersonalRequestViewHolder extends RecyclerView.ViewHolder {

        ImageView requestStatusMarker;
        TextView requestDateView;
        TextView requestDescriptionView;

        PersonalRequestViewHolder(View itemView) {
            super(itemView);
            requestStatusMarker = itemView.findViewById(R.id.request_status_marker);
            requestDateView = itemView.findViewById(R.id.request_date_text);
            requestDescriptionView = itemView.findViewById(R.id.request_description);
        }
    }

    class PersonalRequestAddNewViewHolder extends RecyclerView.ViewHolder {

        PersonalRequestAddNewViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Callbacks for the "add new" row and for a tap on a request row, which passes that row's
     * request.
     */
    public interface OnRequestActionListener {
        void onAddNewRequest();

        void onRequestClick(IHRRequestHRW requestHRW);
    }
}
