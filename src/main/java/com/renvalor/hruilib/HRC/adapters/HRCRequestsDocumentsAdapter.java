/*
 * Turns a communication's requests into one flat list where a date header row comes before the
 * requests that carry that reference date. refreshData gives out one running index to both the
 * dates map and the requests map, so their keys never overlap and together cover 0 to
 * getItemCount() - 1. getItemViewType picks the row kind by asking the dates map, and
 * onBindViewHolder reads the item from the map that matches that kind. Until setCommunication is
 * called, both maps are empty and the list shows nothing. setOnRequestClickListener must be called
 * before any request row is clicked.
 */
package com.renvalor.hruilib.HRC.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationBO;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationRequestBO;
import com.renvalor.hrinterfaces.enums.BusinessObjectLogicalStatus;
import com.renvalor.hruilib.R;

import java.util.HashMap;

public class HRCRequestsDocumentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull private final Context context;
    /**
     * Keyed by adapter position; a key here means that position is a date header row.
     */
    @NonNull private final HashMap<Integer, IHRDate> dates = new HashMap<>();
    /**
     * Keyed by adapter position; holds every position that is not in dates.
     */
    @NonNull private final HashMap<Integer, IHRCommunicationRequestBO> requests = new HashMap<>();
    @NonNull private OnRequestClickListener onRequestClickListener;
    @NonNull private IHRCommunicationBO communication;
    private static final int VIEW_TYPE_DATE = 0;
    private static final int VIEW_TYPE_REQUEST = 1;

    public HRCRequestsDocumentsAdapter(@NonNull Context context) {
        this.context = context;
    }

    public void setOnRequestClickListener(@NonNull OnRequestClickListener onRequestClickListener) {
        this.onRequestClickListener = onRequestClickListener;
    }

    public void setCommunication(@NonNull IHRCommunicationBO communication) {
        this.communication = communication;
        // Rebuilding here keeps the position maps in step with the new communication before the
        // view redraws.
        refreshData();
    }

    /**
     * Rebuilds the position maps, placing each new reference date
     * right before the requests that follow it.
     */
    private void refreshData() {
        // Clearing first drops positions left from an earlier communication, which would otherwise
        // add to getItemCount.
        dates.clear();
        requests.clear();
        int index = 0;
        // With no requests both maps stay empty, so after the notify below the list shows no rows.
        if (communication.hasRequest()) {
            for (IHRCommunicationRequestBO request : communication.getRequestsList()) {
                IHRDate date = request.getDocumentRequestInfo().getReferenceDate();
                // A header is added only for a date not seen yet, compared by the date's equals.
                // Example: dates A, A, B give A header 0, requests 1 and 2, B header 3, request 4.
                // Dates A, B, A give A header 0, request 1, B header 2, request 3, and the third
                // request at 4 with no header of its own.
                if (!dates.containsValue(date)) {
                    dates.put(index, date);
                    index = index + 1;
                }
                requests.put(index, request);
                index = index + 1;
            }
        }
        // Any position can shift, so the whole list is redrawn rather than single items.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only VIEW_TYPE_DATE gets the header layout; every other type gets the request row.
        if (viewType != VIEW_TYPE_DATE) {
            View requestView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hrc_request_doc_item, parent, false);
            return new RequestViewHolder(requestView);
        }
        View requestDateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hrc_request_doc_date, parent, false);
        return new RequestDateViewHolder(requestDateView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_DATE:
                // Set date for a group of request
                IHRDate date = dates.get(position);
                // A position missing from dates leaves the recycled row's earlier text in place.
                if (date != null) {
                    ((RequestDateViewHolder) holder).requestDate.setText(date.toMediumString());
                }
                break;
            case VIEW_TYPE_REQUEST :
                // Set request
                IHRCommunicationRequestBO request = requests.get(position);
                if (request != null) {
                    RequestViewHolder requestHolder = ((RequestViewHolder) holder);
                    // The lambda captures this position's request, so a recycled row reports the
                    // request it was last bound to.
                    requestHolder.itemView.setOnClickListener(v -> onRequestClickListener.onRequestClick(request));
                    // The status icon is hidden only when the logical status value is
                    // STATUS__UNKNOWN, but its tint is set either way.
                    requestHolder.status.setVisibility((request.getLogicalStatus().getValue() == BusinessObjectLogicalStatus.STATUS__UNKNOWN) ? View.GONE : View.VISIBLE);
                    requestHolder.status.setColorFilter(request.getLogicalStatus().getColor(context));
                    requestHolder.title.setText(request.getDocumentRequestInfo().getDocumentInfoTitle(context));
                    requestHolder.subtitle.setText(request.getDocumentRequestInfo().getDocumentInfoSubtitle(context));
                }
                break;
        }
    }

    /**
     * Each index given out in refreshData lands in exactly one map, so this sum is the number of
     * rows.
     */
    @Override public int getItemCount() {
        // Return the sum of all requests and dates
        return dates.size() + requests.size();
    }

    @Override public int getItemViewType(int position) {
        // Date headers are the keys stored in dates; any other position counts as a request row.
        if (dates.containsKey(position)) {
            return VIEW_TYPE_DATE;
        }
        return VIEW_TYPE_REQUEST;
    }

    public interface OnRequestClickListener {
        void onRequestClick(IHRCommunicationRequestBO communicationRequestBO);
    }

    /**
     * Looks up the title, subtitle and status views once per inflated row, so binding does not
     * search the layout again.
     */
    static class RequestViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subtitle;
        ImageView status;

        public RequestViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.request_doc_title);
            subtitle = itemView.findViewById(R.id.request_doc_subtitle);
            status = itemView.findViewById(R.id.request_doc_status);
        }
    }

    static class RequestDateViewHolder extends RecyclerView.ViewHolder {
        TextView requestDate;

        public RequestDateViewHolder(View itemView) {
            super(itemView);
            requestDate = itemView.findViewById(R.id.request_doc_date);
        }
    }
}
