/*
 * Shows a compact row of travel-service icons, one per service type that is actually present, each
 * optionally labelled with how many services of that type exist. One of two setters fills the
 * rows: setTravelServiceMgr counts the manager's booked services per type and keeps only allowed
 * types, while setTravelSummaryUI adds one row with a count of 1 for each type the summary flags
 * and hides the count. Both setters replace the whole list and refresh the view, and
 * onBindViewHolder reads the shared hasNumbers flag they set to decide whether the count text is
 * visible. Row clicks go to the optional OnServiceClick listener.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.IHRCompanyTravelServiceHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelSummaryUI;
import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceCounterSmallAdapter extends RecyclerView.Adapter<ServiceCounterSmallAdapter.ServiceCounterViewHolder> {

    /**
     * Row data in display order; null until one of the two setters runs, which getItemCount treats
     * as an empty list.
     */
    private List<ServiceNumberWrapper> services;
    /**
     * Set to true by setTravelServiceMgr and to false by setTravelSummaryUI; it applies to every
     * row, so the most recent setter decides whether counts appear.
     */
    private boolean hasNumbers;
    private OnServiceClick onServiceClick;

    public ServiceCounterSmallAdapter() {
        // do nothing
    }

    /**
     * Builds the rows in two passes, counting first and then filtering and ordering. For example,
     * booked services with ids A, H and A, and allowed services listed as H, T, A, give rows H (1)
     * and A (2): T has no booking and is dropped, and the rows follow the allowed list's order.
     */
    public void setTravelServiceMgr(IHTRTravelServiceMgr travelServiceMgr) {
        hasNumbers = true;
        Map<String, ServiceNumberWrapper> numberOfServices = new HashMap<>();
        for (IHTRTravelServiceBO travelServiceBO : travelServiceMgr.getServices()) {
            // Assumes each business object has a service UI with a non-null service, because the
            // id is read straight through both getters.
            String serviceId = travelServiceBO.getServiceUI().getService().getTravelServiceId();
            ServiceNumberWrapper countService = numberOfServices.get(serviceId);
            // The first booking of a type creates its wrapper with count 0, and the next line
            // raises it to 1; later bookings of that type only increment it.
            if (countService == null) {
                countService = new ServiceNumberWrapper();
                countService.service = travelServiceBO.getServiceUI().getService();
                numberOfServices.put(serviceId, countService);
            }
            countService.numberOfServices++;
        }
        // A LinkedHashMap keeps rows in the allowed list's order, and if an id appears twice in
        // that list, only its first position is kept.
        Map<String, ServiceNumberWrapper> allowedServices = new LinkedHashMap<>();
        for (IHRCompanyTravelServiceHTR service: travelServiceMgr.listAllowedCompanyTravelServices()) {
            ServiceNumberWrapper wrapper = numberOfServices.get(service.getTravelServiceId());
            if (wrapper != null)
                allowedServices.put(wrapper.service.getTravelServiceId(), wrapper);
        }
        services = new ArrayList<>(allowedServices.values());
        // The whole list is replaced, so a full refresh is needed rather than per-item change
        // calls.
        notifyDataSetChanged();
    }

    /**
     * Adds one row with count 1 for each entry in listItems whose id is one of the five checked
     * ids and whose flag on the summary is set; an entry with any other id never produces a row.
     * Rows are keyed by id, so a repeated id yields a single row. Because the map is a HashMap,
     * the row order follows its iteration order, not the order of listItems.
     */
    public void setTravelSummaryUI(IHTRTravelSummaryUI travelSummaryUI, List<IHRCompanyTravelServiceHTR> listItems) {
        this.hasNumbers = false;
        Map<String, ServiceNumberWrapper> allowedServices = new HashMap<>();
        for (IHRCompanyTravelServiceHTR service: listItems) {
            if (travelSummaryUI.harFerry() && service.getTravelServiceId().equals("N")) {
                ServiceNumberWrapper wrapper = new ServiceNumberWrapper();
                wrapper.service = service;
                wrapper.numberOfServices = 1;
                allowedServices.put(service.getTravelServiceId(), wrapper);
            }
            if (travelSummaryUI.hasCarRental() && service.getTravelServiceId().equals("C")) {
                ServiceNumberWrapper wrapper = new ServiceNumberWrapper();
                wrapper.service = service;
                wrapper.numberOfServices = 1;
                allowedServices.put(service.getTravelServiceId(), wrapper);
            }
            if (travelSummaryUI.hasFlight() && service.getTravelServiceId().equals("A")) {
                ServiceNumberWrapper wrapper = new ServiceNumberWrapper();
                wrapper.service = service;
                wrapper.numberOfServices = 1;
                allowedServices.put(service.getTravelServiceId(), wrapper);
            }
            if (travelSummaryUI.hasHotel() && service.getTravelServiceId().equals("H")) {
                ServiceNumberWrapper wrapper = new ServiceNumberWrapper();
                wrapper.service = service;
                wrapper.numberOfServices = 1;
                allowedServices.put(service.getTravelServiceId(), wrapper);
            }
            if (travelSummaryUI.hasTrain() && service.getTravelServiceId().equals("T")) {
                ServiceNumberWrapper wrapper = new ServiceNumberWrapper();
                wrapper.service = service;
                wrapper.numberOfServices = 1;
                allowedServices.put(service.getTravelServiceId(), wrapper);
            }
        }
        services = new ArrayList<>(allowedServices.values());
        notifyDataSetChanged();
    }

    @Override
    public ServiceCounterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.htr_layout_service_counter_small_item, parent, false);
        return new ServiceCounterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceCounterViewHolder holder, int position) {
        // The wrapper is captured by the click listener below, so a click reports the service this
        // row was bound to.
        ServiceNumberWrapper wrapper = services.get(position);
        // service icon
        switch (wrapper.service.getTravelServiceId()) {
            case "T":
                holder.serviceImageView.setImageResource(R.drawable.icon_train_checkable);
                break;
            case "A":
                holder.serviceImageView.setImageResource(R.drawable.icon_plane_checkable);
                break;
            case "C":
                holder.serviceImageView.setImageResource(R.drawable.icon_car_rental_checkable);
                break;
            case "H":
                holder.serviceImageView.setImageResource(R.drawable.icon_bed_checkable);
                break;
            case "N":
                holder.serviceImageView.setImageResource(R.drawable.icon_e97a_checkable);
                break;
        }
        // Every row here stands for a type with at least one service, so its icon and count are
        // always drawn in the selected state.
        holder.serviceImageView.setSelected(true);
        holder.numberOfServiceView.setSelected(true);
        if (hasNumbers) {
            holder.numberOfServiceView.setVisibility(View.VISIBLE);
            holder.numberOfServiceView.setText(String.valueOf(wrapper.numberOfServices));
        } else {
            holder.numberOfServiceView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the click happens rather than when the row is bound,
                // so a listener set after binding still receives clicks.
                OnServiceClick listener = onServiceClick;
                if (listener != null)
                    listener.onServiceClick(wrapper.service);
            }
        });
    }

    @Override
    public int getItemCount() {
        return services == null ? 0 : services.size();
    }

    /**
     * Caches the icon and count views once per inflated item so binding does not repeat the
     * lookups.
     */
    static class ServiceCounterViewHolder extends RecyclerView.ViewHolder {

        ImageView serviceImageView;
        TextView numberOfServiceView;

        ServiceCounterViewHolder(View itemView) {
            super(itemView);
            serviceImageView = itemView.findViewById(R.id.travel_service_type_icon);
            numberOfServiceView = itemView.findViewById(R.id.number_of_service_view);
        }

    }

    /**
     * Pairs a company travel service with its count for one row; the count is filled by whichever
     * setter built the list.
     */
    private static class ServiceNumberWrapper {

        IHRCompanyTravelServiceHTR service;
        int numberOfServices;

        ServiceNumberWrapper() {
            // do nothing
        }

    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public ServiceCounterSmallAdapter setOnServiceClick(OnServiceClick onServiceClick) {
        this.onServiceClick = onServiceClick;
        return this;
    }

    interface OnServiceClick {
        void onServiceClick(IHRCompanyTravelServiceHTR service);
    }

}
