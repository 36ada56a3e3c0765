/*
 * Lists the company's allowed travel service types as rows that each show an icon and a title, and
 * reports a tapped type to an optional listener. The list comes from the manager passed to
 * setManager, which must run before the rows can have content. Until then, getItemCount reports
 * zero.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.IHRCompanyTravelServiceHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceMgr;
import com.renvalor.hruilib.R;

import java.util.List;

public class ServiceTypeAdapter extends RecyclerView.Adapter<ServiceTypeAdapter.ServiceTypeHolder> {

    /**
     * Allowed service types taken from the manager; null until setManager runs.
     */
    private List<IHRCompanyTravelServiceHTR> serviceTypes;
    private OnServiceTypeClickListener listener;

    public interface OnServiceTypeClickListener {
        void onServiceTypeClicked(IHRCompanyTravelServiceHTR serviceType);
    }

    public ServiceTypeAdapter() {
    }

    public void setManager(IHTRTravelServiceMgr travelServiceMgr) {
        // Stores the list the manager returns; setManager makes no refresh call of its own.
        this.serviceTypes = travelServiceMgr.listAllowedCompanyTravelServices();
    }

    public void setCallback(OnServiceTypeClickListener callback) {
        this.listener = callback;
    }

    @Override
    public ServiceTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.htr_service_type_adapter_item, parent, false);
        return new ServiceTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceTypeHolder holder, int position) {
        // Final so the click listener can capture the service type bound to this row.
        final IHRCompanyTravelServiceHTR serviceType = serviceTypes.get(position);
        Context context = holder.itemView.getContext();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so a callback set after binding still
                // receives clicks, and a null callback makes clicks do nothing.
                if (listener != null)
                    listener.onServiceTypeClicked(serviceType);
            }
        });
        // The title comes from the service itself and needs the item's context to resolve its
        // text.
        holder.descriptionView.setText(serviceType.getItemViewTitle(context));
        // service icon
        switch (serviceType.getTravelServiceId()) {
            case "T":
                holder.imageView.setImageResource(R.drawable.icon_train_checkable);
                break;
            case "A":
                holder.imageView.setImageResource(R.drawable.icon_plane_checkable);
                break;
            case "C":
                holder.imageView.setImageResource(R.drawable.icon_car_rental_checkable);
                break;
            case "H":
                holder.imageView.setImageResource(R.drawable.icon_bed_checkable);
                break;
            case "N":
                holder.imageView.setImageResource(R.drawable.icon_e97a_checkable);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero before setManager has supplied a list.
        return serviceTypes == null ? 0 : serviceTypes.size();
    }

    static class ServiceTypeHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView descriptionView;

        ServiceTypeHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
            descriptionView = view.findViewById(R.id.description_view);
        }
    }

}
