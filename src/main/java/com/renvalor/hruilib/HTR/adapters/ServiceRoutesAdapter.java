/*
 * Lists service routes as text rows on top of the shared clickable-list adapter, which hands each
 * item to the two-argument onBindViewHolder. A route that reports itself empty is shown as a
 * manual-input entry, and any other route shows its description.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hruilib.HTR.helpers.ServiceRoute;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class ServiceRoutesAdapter extends ClickableListRecyclerAdapter<ServiceRoute, ServiceRoutesAdapter.ServiceRouteViewHolder> {
    @Override
    public ServiceRouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.htr_layout_travel_route_item, parent, false);
        return new ServiceRouteViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ServiceRouteViewHolder viewHolder, ServiceRoute route) {
        // Lets the base clickable adapter do its part of the binding before the route text is set.
        super.onBindViewHolder(viewHolder, route);
        // An empty route has no description of its own, so the row shows the manual-input label
        // instead.
        if (route.isEmpty()) {
            viewHolder.routeText.setText(R.string.srvsrc_manual_input);
        } else {
            viewHolder.routeText.setText(route.getDescription());
        }
    }

    /**
     * Caches the single description view of the inflated route item.
     */
    static class ServiceRouteViewHolder extends RecyclerView.ViewHolder {
        private TextView routeText;

        public ServiceRouteViewHolder(View itemView) {
            super(itemView);
            routeText = itemView.findViewById(R.id.travel_route_description);
        }
    }
}
