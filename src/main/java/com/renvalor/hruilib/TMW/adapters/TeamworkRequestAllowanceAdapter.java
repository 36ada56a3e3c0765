/*
 * Shows request allowances in a RecyclerView, one row per item taken from the ListRecyclerAdapter
 * base. Each row carries the reason title, quantity, total quantity, start and end dates and an
 * error marker. Taps on a row and on its delete icon go to an optional
 * OnRequestAllowanceClickListener; the listener field is read at click time, so it can be set
 * before or after rows are bound. The canModify flag is fixed at construction and decides, for
 * every row alike, whether the delete icon is shown and wired.
 */
package com.renvalor.hruilib.TMW.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.GTL.IHRRequestAllowanceUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ListRecyclerAdapter;

public class TeamworkRequestAllowanceAdapter
        extends ListRecyclerAdapter<IHRRequestAllowanceUI,
        TeamworkRequestAllowanceAdapter.RequestViewHolder> {

    private OnRequestAllowanceClickListener listener;
    /**
     * Holds the same value for every row, so a recycled holder never switches between the editable
     * and read-only branches.
     */
    private boolean canModify;

    /**
     * onClick fires for a tap anywhere on the row, and onDeleteClick fires only for the delete
     * icon. That icon is shown only when canModify is true and is enabled only for items that
     * allow user cancellation.
     */
    public interface OnRequestAllowanceClickListener {
        void onClick(IHRRequestAllowanceUI request);
        void onDeleteClick(IHRRequestAllowanceUI request);
    }

    public TeamworkRequestAllowanceAdapter(boolean canModify) {
        this.canModify = canModify;
    }

    public void setOnRequestAllowanceClickListener(OnRequestAllowanceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RequestViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_hr_teamwork_request_allowance_list_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(final RequestViewHolder holder, int position) {
        final IHRRequestAllowanceUI request = getItemAt(position);

        // Context-dependent text, such as the reason title and the formatted quantities, is
        // resolved through the row view's own context.
        holder.description.setText(request.getReason().getItemViewTitle(holder.itemView.getContext()));
        holder.quantity.setText(request.getFormattedQuantity(holder.itemView.getContext()));
        holder.totalQuantity.setText(request.getFormattedTotalQuantity(holder.itemView.getContext()));
        holder.startDate.setText(request.getStartDate().toShortString());
        holder.endDate.setText(request.getEndDate().toShortString());
        // INVISIBLE rather than GONE keeps the marker's space, so rows with and without errors
        // keep the same layout.
        holder.errorView.setVisibility(request.hasRequestError() ? View.VISIBLE : View.INVISIBLE);

        if (this.canModify){
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onDeleteClick(request);
                }
            });

            holder.deleteIcon.setVisibility(View.VISIBLE);
            // When canRequestUserCancel is false the icon stays in place but is disabled, so its
            // click listener cannot fire.
            holder.deleteIcon.setEnabled(request.canRequestUserCancel());
        }
        else
            holder.deleteIcon.setVisibility(View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(request);
            }
        });
    }

    /**
     * Caches the row's views, looked up once per inflated layout; in this layout deleteIcon and
     * errorView are TextViews.
     */
    static class RequestViewHolder extends RecyclerView.ViewHolder {

        TextView description;
        TextView quantity;
        TextView totalQuantity;
        TextView startDate;
        TextView endDate;
        TextView deleteIcon;
        TextView errorView;

        RequestViewHolder(View itemView) {
            super(itemView);
            this.description = itemView.findViewById(R.id.request_allowance_item_description);
            this.quantity = itemView.findViewById(R.id.request_allowance_item_quantity);
            this.totalQuantity = itemView.findViewById(R.id.request_allowance_item_total_quantity);
            this.startDate= itemView.findViewById(R.id.request_allowance_item_start_date);
            this.endDate = itemView.findViewById(R.id.request_allowance_item_end_date);
            this.deleteIcon = itemView.findViewById(R.id.request_allowance_item_delete);
            this.errorView = itemView.findViewById(R.id.request_allowance_item_error);
        }
    }
}
