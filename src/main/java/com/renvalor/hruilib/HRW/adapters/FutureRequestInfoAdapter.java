/*
 * Lists future requests, optionally grouped under person header rows, by reading row kinds and
 * values from a FutureRequestUIHelper. For non-approvers every adapter position is shifted by one
 * into the helper and the count shrinks by one, hiding the helper's first item. setRequest must
 * supply the helper before the list is laid out, because getItemCount and getItemViewType read it
 * directly and setRequest triggers no refresh.
 */
package com.renvalor.hruilib.HRW.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HRW.IHRFutureRequest;
import com.renvalor.hrinterfaces.HRW.IHRFutureRequestUI;
import com.renvalor.hruilib.HRW.helpers.FutureRequestUIHelper;
import com.renvalor.hruilib.R;

public class FutureRequestInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PERSON_HEADER = 1;
    /**
     * Constants used only as RecyclerView view types, chosen from helper types in getItemViewType.
     */
    private static final int TYPE_FUTURE_REQUEST = 0;
    private FutureRequestUIHelper helper;
    private boolean isApprover;

    /**
     * Stores the helper and mode without notifying, so the caller must refresh the adapter after
     * changing them on a shown list.
     */
    public void setRequest(FutureRequestUIHelper helper, boolean isApprover) {
        this.helper = helper;
        this.isApprover = isApprover;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Any view type other than TYPE_PERSON_HEADER gets the future request layout.
        if (viewType != TYPE_PERSON_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hrw_layout_future_request_info, parent, false);
            holder = new FutureRequestViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hrw_layout_future_request_person, parent, false);
            holder = new PersonViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context ctx = holder.itemView.getContext();
        // non-approvers skip the first helper item
        final int valuePosition = isApprover ? position : position + 1;
        switch (holder.getItemViewType()) {
            case TYPE_FUTURE_REQUEST:
                // The request row reads the helper at the shifted position, the same index
                // getItemViewType used to pick this row's type.
                IHRFutureRequest requestAtPosition = helper.getRequestAtPostion(valuePosition);
                FutureRequestViewHolder futureRequestViewHolder = (FutureRequestViewHolder) holder;
                futureRequestViewHolder.futureRequestCaption.setText(requestAtPosition.getCaptionRequestHelper(ctx));
                futureRequestViewHolder.futureRequestBehaviourCaption.setText(requestAtPosition.getBehaviourDescription(ctx));
                break;
            case TYPE_PERSON_HEADER:
                // The header row reads the helper at the raw adapter position.
                IHRFutureRequestUI personAtPosition = helper.getPersonAtPosition(position);
                PersonViewHolder personViewHolder = (PersonViewHolder) holder;
                personViewHolder.personInfoCaption.setText(personAtPosition.getPersonInfo().getSbjInfo().getFriendlyFullName(ctx));
                // The request count is passed twice: once to pick the plural form and once as the
                // format argument.
                personViewHolder.requestNumberDesc.setText(ctx.getResources().getQuantityString(R.plurals.person_header_new_requests_formatted, personAtPosition.getFutureRequests().size(), personAtPosition.getFutureRequests().size()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same shift as onBindViewHolder; helper type 1 maps to a future request row and
        // any other type to a person header.
        final int valuePosition = isApprover ? position : position + 1;
        return helper.getTypeAtPosition(valuePosition) != 1 ? TYPE_PERSON_HEADER : TYPE_FUTURE_REQUEST;
    }

    @Override
    public int getItemCount() {
        // Example: a helper with 5 items shows 5 rows to an approver and 4 otherwise, with row 0
        // reading helper index 1.
        return helper.getItemCount() - (isApprover ? 0 : 1);
    }

    class PersonViewHolder extends RecyclerView.ViewHolder {

        TextView personInfoCaption;
        TextView requestNumberDesc;

        PersonViewHolder(View itemView) {
            super(itemView);
            personInfoCaption = itemView.findViewById(R.id.person_description);
            requestNumberDesc = itemView.findViewById(R.id.request_number_desc);
        }
    }

    class FutureRequestViewHolder extends RecyclerView.ViewHolder {

        TextView futureRequestCaption;
        TextView futureRequestBehaviourCaption;

        FutureRequestViewHolder(View itemView) {
            super(itemView);
            futureRequestCaption = itemView.findViewById(R.id.future_request_info);
            futureRequestBehaviourCaption = itemView.findViewById(R.id.future_request_behaviour_caption);
        }
    }
}
