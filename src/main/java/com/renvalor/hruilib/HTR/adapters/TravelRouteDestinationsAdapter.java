/*
 * Shows the route points of a travel as expandable cards in a RecyclerView, with point type, date,
 * destination, optional subtitle, reason and notes. onCreateViewHolder inflates one item layout
 * per holder, and RoutePointViewHolder looks up its child views once. onBindViewHolder fills those
 * views for each item after running the base adapter's bind. A delete request goes out through an
 * optional listener set with setOnRoutePointItemActionListener. The listener field is read only
 * when the button is clicked, so it can be set before or after binding.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.views.ExpandableCardView;

public class TravelRouteDestinationsAdapter extends ClickableListRecyclerAdapter<IHTRRoutePointUI, TravelRouteDestinationsAdapter.RoutePointViewHolder>
{
    @Override
    public RoutePointViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent is passed so the item's layout params resolve against the list, and
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.htr_layout_route_point_list_item, parent, false);
        return new RoutePointViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RoutePointViewHolder holder, IHTRRoutePointUI item)
    {
        // Runs the base adapter's bind before this method fills the fields.
        super.onBindViewHolder(holder, item);

        holder.dateText.setText(item.getDate().toShortString());
        // Departure is checked before arrival, so an item that reports both shows as a departure.
        // Setting null when it is neither clears the label a recycled holder may still carry.
        if (item.isDeparture())
            holder.pointTypeText.setText(R.string.travel_departure);
        else if (item.isArrival())
            holder.pointTypeText.setText(R.string.htr_travel_arrival);
        else
            holder.pointTypeText.setText(null);

        holder.destinationText.setText(item.getPointTitle(holder.itemView.getContext()));

        String destinationSubtitle = item.getPointSubtitle(holder.itemView.getContext());
        // Each optional row is shown or hidden on every bind because holders are recycled: a row
        // left GONE by an earlier item must be made VISIBLE again.
        if (!StringUtilities.isEmpty(destinationSubtitle))
        {
            holder.destinationSubtitleText.setText(destinationSubtitle);
            holder.destinationSubtitleText.setVisibility(View.VISIBLE);
        }
        else
            holder.destinationSubtitleText.setVisibility(View.GONE);

        // Starts empty so that a null reason and a reason with an empty title both hide the row
        // the same way.
        String reasonText = "";
        if (item.getReason() != null)
            reasonText = item.getReason().getItemViewTitle(holder.itemView.getContext());
        if (!StringUtilities.isEmpty(reasonText))
        {
            holder.reasonText.setText(reasonText);
            holder.reasonText.setVisibility(View.VISIBLE);
        }
        else
            holder.reasonText.setVisibility(View.GONE);

        if (!StringUtilities.isEmpty(item.getNotes()))
        {
            holder.noteText.setText(item.getNotes());
            holder.noteText.setVisibility(View.VISIBLE);
        }
        else
            holder.noteText.setVisibility(View.GONE);

        // Only deletable points get a card that can be toggled. All other cards go through
        // disableToggleCollapsed.
        if (item.canDeleteThis())
            holder.cardViewContainer.setToggleEnabled(true);
        else
            holder.cardViewContainer.disableToggleCollapsed();
        holder.deleteButton.setVisibility(item.canDeleteThis() ? View.VISIBLE : View.GONE);
        // A new click handler is set on each bind and captures the item shown now, so a recycled
        // holder reports the point it currently displays.
        holder.deleteButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (onRoutePointItemActionListener != null)
                    onRoutePointItemActionListener.onDeleteRoutePoint(item);
            }
        });
    }

    /**
     * Holds the child views found once at inflation, so binding does no further view lookups.
     */
    static class RoutePointViewHolder extends RecyclerView.ViewHolder
    {
        ExpandableCardView cardViewContainer;
        TextView pointTypeText;
        TextView dateText;
        TextView destinationText;
        TextView destinationSubtitleText;
        TextView reasonText;
        TextView noteText;
        Button deleteButton;

        RoutePointViewHolder(View itemView)
        {
            super(itemView);

            cardViewContainer = itemView.findViewById(R.id.card_view_container);
            pointTypeText = itemView.findViewById(R.id.route_point_type_text);
            dateText = itemView.findViewById(R.id.route_point_date_text);
            destinationText = itemView.findViewById(R.id.route_point_destination_title);
            destinationSubtitleText = itemView.findViewById(R.id.route_point_destination_subtitle);
            reasonText = itemView.findViewById(R.id.route_point_reason_text);
            noteText = itemView.findViewById(R.id.route_point_note_text);
            deleteButton = itemView.findViewById(R.id.delete_button);
        }
    }

    /**
     * Optional; while it is null, delete clicks do nothing.
     */
    private OnRoutePointItemActionListener onRoutePointItemActionListener;
    public void setOnRoutePointItemActionListener(OnRoutePointItemActionListener listener)
    {
        onRoutePointItemActionListener = listener;
    }

    public interface OnRoutePointItemActionListener
    {
        void onDeleteRoutePoint(IHTRRoutePointUI routePoint);
    }

}
