/*
 * Shows a dashboard list of travels, optionally led by an "add new" tile controlled by
 * canAddTravels through getListOffset. Each travel row holds its own horizontal RecyclerView of
 * service counters driven by a ServiceCounterSmallAdapter created with the holder, and all those
 * inner lists draw views from one pool. Binding tints a status marker, fills date and destination,
 * and hands the travel's service manager to the inner adapter. Taps go to the optional listener
 * and do nothing while it is null.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.List;

public class DashboardTravelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ADD_NEW = 0;
    private static final int VIEW_TYPE_TRAVEL_MANAGER = 1;

    // shared by the nested service lists of all travel items
    private RecyclerView.RecycledViewPool sharedServicePool = new RecyclerView.RecycledViewPool();

    private List<IHTRTravelBO> travels = null;
    /**
     * False by default, so no add-new tile appears until setCanAddTravels(true).
     */
    private boolean canAddTravels =  false;

    /**
     * Stores the list and rebinds everything; null leaves only the tile, or nothing when adding is
     * off.
     */
    public void setTravels(List<IHTRTravelBO> newTravels) {

        travels = newTravels;
        notifyDataSetChanged();
    }

    private OnTravelManagerActionListener onTravelManagerActionListener = null;

    public interface OnTravelManagerActionListener {
        public void onTravelManagerClick(IHTRTravelBO travelManager);
        public void onAddNewTravelManager();
    }

    public void setOnTravelManagerActionListener(OnTravelManagerActionListener listener) {

        onTravelManagerActionListener = listener;
    }


    /**
     * Changes count and position mapping without a redraw; set it before setTravels so that call's
     * notifyDataSetChanged applies it.
     */
    public void setCanAddTravels(boolean value) {

        canAddTravels = value;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // Any code other than VIEW_TYPE_ADD_NEW gets the travel holder, which the cast in
        // onBindViewHolder relies on.
        if(viewType != VIEW_TYPE_ADD_NEW ) {

            view = LayoutInflater.from(parent.getContext()).inflate( R.layout.htr_layout_dashboard_travel_list_item, parent, false);
            return new DashboardTravelViewHolder(view);
        } else {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_dashboard_travel_add_new_item, parent, false);
            return new DashboardTravelAddNewViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch(holder.getItemViewType()) {

            case VIEW_TYPE_ADD_NEW:

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(onTravelManagerActionListener != null) {

                            onTravelManagerActionListener.onAddNewTravelManager();
                        }
                    }
                });
                break;

            case VIEW_TYPE_TRAVEL_MANAGER:

                Context context = holder.itemView.getContext();

                final DashboardTravelViewHolder travelViewHolder = (DashboardTravelViewHolder) holder;

                // Shifts by the tile offset, e.g. with the tile, position 2 reads travels index 1.
                final IHTRTravelBO travelManager = travels.get(position-getListOffset());

                int statusColor;
                // Errors win over request status: own or underlying errors tint the marker with
                // the theme's colorError, otherwise the request status supplies its own color.
                if(travelManager.hasOwnErrors() || travelManager.hasUnderlyingErrors()) {

                    statusColor = ThemeColorHelper.getThemeColor(context, R.attr.colorError);
                } else {

                    statusColor = travelManager.getRequestStatus().getColor(context);
                }
                travelViewHolder.statusMarker.setImageTintList(ColorStateList.valueOf(statusColor));


                // Uses the in-progress variant of the summary's date range formatting.
                travelViewHolder.dateText.setText(travelManager.getSummary().getFormattedDateRangeInProgress(context));
                travelViewHolder.headerText.setText(travelManager.getSummary().getDestinationPoint().getPointTitle(travelViewHolder.itemView.getContext()));
                // Feeds the inner adapter belonging to this holder, so a recycled row's service
                // list switches to the new travel on each bind.
                travelViewHolder.servicesCounterAdapter.setTravelServiceMgr(travelManager.getServiceMgr());

                // Captures this bind's travel; rebinding replaces the handler along with the row
                // content.
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        if(onTravelManagerActionListener != null) {

                            onTravelManagerActionListener.onTravelManagerClick(travelManager);
                        }
                    }
                });
                break;
        }
    }

    // 1 when the "add new" item occupies position 0
    private int getListOffset() {

        return canAddTravels ? 1 : 0;
    }

    @Override
    public int getItemCount() {

        // Offset plus list size, e.g. 5 travels give 6 items with the tile and 5 without; null
        // gives 1 or 0.
        return travels==null ? getListOffset(): getListOffset() + travels.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Both tests are needed: with adding off, position 0 is a travel row.
        if(position == 0 && canAddTravels)
            return VIEW_TYPE_ADD_NEW;
        else
            return VIEW_TYPE_TRAVEL_MANAGER;
    }





    class DashboardTravelAddNewViewHolder extends RecyclerView.ViewHolder {

        DashboardTravelAddNewViewHolder(@NonNull View itemView) {

            super(itemView);
        }
    }





    /**
     * Builds the nested service list once per holder; binds only swap its data.
     */
    class DashboardTravelViewHolder extends RecyclerView.ViewHolder {

        ImageView statusMarker;
        TextView dateText;

        TextView headerText;

        RecyclerView servicesListView;
        ServiceCounterSmallAdapter servicesCounterAdapter;

        DashboardTravelViewHolder(@NonNull View itemView) {

            super(itemView);




            statusMarker = itemView.findViewById(R.id.travel_status_marker);
            dateText = (TextView) itemView.findViewById(R.id.travel_date_text);
            headerText = (TextView) itemView.findViewById(R.id.travel_header_text);

            servicesListView = (RecyclerView) itemView.findViewById(R.id.travel_requested_services);
            // Lets the inner lists of different travel rows reuse each other's service views
            // instead of each inflating its own.
            servicesListView.setRecycledViewPool(sharedServicePool);
            // Lays the services out left to right in a single row.
            servicesListView.setLayoutManager(new LinearLayoutManager(itemView.getContext() , RecyclerView.HORIZONTAL, false));
            // One inner adapter per holder, kept for the holder's life and refilled by
            // setTravelServiceMgr on each bind.
            servicesCounterAdapter = new ServiceCounterSmallAdapter();
            servicesListView.setAdapter(servicesCounterAdapter);
        }

    }


}
