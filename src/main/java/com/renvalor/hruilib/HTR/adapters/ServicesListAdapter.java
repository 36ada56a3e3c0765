/*
 * Lists a trip's travel services as cards on top of the shared clickable-list adapter, which
 * passes each business object to the two-argument onBindViewHolder. Each card shows the service
 * type, its time interval and its description from the object's service UI. A delete button, shown
 * only when the service UI allows deletion, reports the item to an optional
 * OnServiceItemActionListener.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceBO;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.views.ExpandableCardView;

public class ServicesListAdapter extends ClickableListRecyclerAdapter<IHTRTravelServiceBO, ServicesListAdapter.ServiceViewHolder> {

    /**
     * Receives delete requests from the cards; it may be null, and then delete clicks do nothing.
     */
    private OnServiceItemActionListener onServiceItemActionListener;

    public ServicesListAdapter() {
        // do nothing
    }

    public void setOnServiceItemActionListener(OnServiceItemActionListener onServiceItemActionListener) {
        this.onServiceItemActionListener = onServiceItemActionListener;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.htr_layout_travel_service_item, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, final IHTRTravelServiceBO travelServiceBO) {
        Context context = holder.itemView.getContext();
        // Without a service there is no title or interval to show, so both texts are cleared
        // explicitly; otherwise a recycled card would keep the text of the item it showed before.
        if (travelServiceBO.getServiceUI().getService() != null) {
            holder.serviceTypeText.setText(travelServiceBO.getServiceUI().getService().getItemViewTitle(context));
            holder.serviceDateTimeText.setText(travelServiceBO.getServiceUI().getIntervalDescription(context));
        } else {
            holder.serviceTypeText.setText(null);
            holder.serviceDateTimeText.setText(null);
        }
        // The description is set whether or not a service is present.
        holder.serviceDescriptionText.setText(travelServiceBO.getServiceUI().getDescription(context));
        // The divider and the button are shown or hidden together, both driven by canDeleteThis,
        // so the divider never appears without a button.
        holder.deleteButtonDivider.setVisibility(travelServiceBO.getServiceUI().canDeleteThis() ? View.VISIBLE : View.GONE);
        holder.deleteCategoryButton.setVisibility(travelServiceBO.getServiceUI().canDeleteThis() ? View.VISIBLE : View.GONE);
        holder.deleteCategoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the button is clicked, so one set after binding still
                // gets the request, and it receives the bound business object.
                if (onServiceItemActionListener != null) {
                    onServiceItemActionListener.onDeleteService(travelServiceBO);
                }
            }
        });
    }

    /**
     * Looks up each card's views once when the item is inflated, including the expandable
     * container and the delete controls.
     */
    static class ServiceViewHolder extends RecyclerView.ViewHolder {

        ExpandableCardView cardViewContainer;
        TextView serviceTypeText;
        TextView serviceDateTimeText;
        TextView serviceDescriptionText;
        Button deleteCategoryButton;
        View deleteButtonDivider;

        ServiceViewHolder(View itemView) {
            super(itemView);
            cardViewContainer = itemView.findViewById(R.id.card_view_container);
            serviceTypeText = itemView.findViewById(R.id.service_type_text);
            serviceDateTimeText = itemView.findViewById(R.id.service_date_time);
            serviceDescriptionText = itemView.findViewById(R.id.service_description);
            deleteCategoryButton = itemView.findViewById(R.id.delete_button);
            deleteButtonDivider = itemView.findViewById(R.id.delete_button_divider);
        }

    }

    /**
     * Implemented by the screen that owns the list, so that it carries out the deletion of the
     * service passed in.
     */
    public interface OnServiceItemActionListener {

        void onDeleteService(IHTRTravelServiceBO service);

    }

}
