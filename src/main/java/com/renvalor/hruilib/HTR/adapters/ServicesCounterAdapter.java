/*
 * Shows every service type in a given list as an icon, and marks which types are present,
 * optionally with a count. setTravelServiceMgr uses the manager's allowed services as rows and
 * counts booked services per type id into the shared numberOfServices map, with counts shown.
 * setTravelSummaryUI uses the caller's list as rows, puts a 1 in the map for each type flagged by
 * the summary and hides counts. onBindViewHolder looks up each row's id in that map, so a type
 * with no entry is drawn unselected.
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

import java.util.HashMap;
import java.util.List;

public class ServicesCounterAdapter extends RecyclerView.Adapter<ServicesCounterAdapter.ServiceCounterViewHolder> {

    private List<IHRCompanyTravelServiceHTR> services;
    /**
     * Count per travel service id; both setters replace it with a fresh map, so counts from an
     * earlier call never carry over.
     */
    private HashMap<String, Integer> numberOfServices = new HashMap<>();
    private boolean hasNumbers;

    public ServicesCounterAdapter() {
        // do nothing
    }

    /**
     * For example, allowed services A, H and T with bookings A, A and H give the map A=2 and H=1,
     * and then T shows 0 and is drawn unselected.
     */
    public void setTravelServiceMgr(IHTRTravelServiceMgr travelServiceMgr) {
        services = travelServiceMgr.listAllowedCompanyTravelServices();
        numberOfServices = new HashMap<>();
        hasNumbers = true;
        for (IHTRTravelServiceBO travelServiceBO : travelServiceMgr.getServices()) {
            String serviceId = travelServiceBO.getServiceUI().getService().getTravelServiceId();
            Integer realNumberOfServicesForService = numberOfServices.get(serviceId);
            if (realNumberOfServicesForService == null)
                realNumberOfServicesForService = 0;
            // A missing entry is treated as 0, so the first booking of a type stores 1.
            numberOfServices.put(serviceId, realNumberOfServicesForService + 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike the manager path, every item in listItems becomes a row, whatever the summary says;
     * the flags only decide which rows are selected.
     */
    public void setTravelSummaryUI(IHTRTravelSummaryUI travelSummaryUI, List<IHRCompanyTravelServiceHTR> listItems) {
        this.services = listItems;
        numberOfServices = new HashMap<>();
        this.hasNumbers = false;
        // Each flag on the summary maps to one fixed id: ferry N, car rental C, flight A, hotel H
        // and train T.
        if (travelSummaryUI.harFerry())
            numberOfServices.put("N", 1);
        if (travelSummaryUI.hasCarRental())
            numberOfServices.put("C", 1);
        if (travelSummaryUI.hasFlight())
            numberOfServices.put("A", 1);
        if (travelSummaryUI.hasHotel())
            numberOfServices.put("H", 1);
        if (travelSummaryUI.hasTrain())
            numberOfServices.put("T", 1);
        notifyDataSetChanged();
    }

    @Override
    public ServiceCounterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.htr_layout_service_counter_item, parent, false);
        return new ServiceCounterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceCounterViewHolder holder, int position) {
        IHRCompanyTravelServiceHTR service = services.get(position);
        // service icon
        switch (service.getTravelServiceId()) {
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
        if (hasNumbers) {
            // An id with no entry in the map counts as 0, so its icon and count are shown
            // unselected, and the count reads 0.
            Integer realNumberOfServicesForService = numberOfServices.get(service.getTravelServiceId());
            if (realNumberOfServicesForService == null)
                realNumberOfServicesForService = 0;
            holder.serviceImageView.setSelected(realNumberOfServicesForService > 0);
            holder.numberOfServiceView.setSelected(realNumberOfServicesForService > 0);
            holder.numberOfServiceView.setText(String.valueOf(realNumberOfServicesForService));
            holder.numberOfServiceView.setVisibility(View.VISIBLE);
        } else {
            // The count text is hidden in this mode, and only the selected state of the icon shows
            // whether the summary contains this type.
            Integer realNumberOfServicesForService = numberOfServices.get(service.getTravelServiceId());
            if (realNumberOfServicesForService == null)
                realNumberOfServicesForService = 0;
            holder.serviceImageView.setSelected(realNumberOfServicesForService > 0);
            holder.numberOfServiceView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero before either setter has supplied a list.
        return services == null ? 0 : services.size();
    }

    static class ServiceCounterViewHolder extends RecyclerView.ViewHolder {

        ImageView serviceImageView;
        TextView numberOfServiceView;

        ServiceCounterViewHolder(View itemView) {
            super(itemView);
            serviceImageView = itemView.findViewById(R.id.travel_service_type_icon);
            numberOfServiceView = itemView.findViewById(R.id.number_of_service_view);
        }

    }

}
