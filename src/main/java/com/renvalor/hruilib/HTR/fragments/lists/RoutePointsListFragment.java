/*
 * Shows a route's points in order, with departure, then intermediate points, then arrival, loaded
 * from an IHTRRoutePointMgr through the HTRListFragment base. The base calls getItemsFromManager
 * in the background and calls bindData again once the items are ready; initViews wires the
 * adapter, the add button and deletion. Only intermediate points open a detail, and adding and
 * opening are handed to the host while deletion goes to the manager.
 */
package com.renvalor.hruilib.HTR.fragments.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hruilib.HTR.adapters.TravelRouteDestinationsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of route points.
 */
public class RoutePointsListFragment extends HTRListFragment<IHTRRoutePointMgr, IHTRRoutePointUI> {

    private TravelRouteDestinationsAdapter adapter;

    private RecyclerView destinationsView;
    private Button addDestinationButton;

    public static RoutePointsListFragment newInstance() {
        Bundle args = new Bundle();
        RoutePointsListFragment fragment = new RoutePointsListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.htr_fragment_travel_route_points_summary, container, false);

        destinationsView = (RecyclerView) rootView.findViewById(R.id.destinations_list_view);

        addDestinationButton = (Button) rootView.findViewById(R.id.add_destination_button);

        return rootView;
    }

    /**
     * Needs the views found in onCreateView; the base calls it before each bindData that it
     * triggers when a manager is set.
     */
    @Override
    protected void initViews(final IHTRRoutePointMgr routePointMgr) {
        destinationsView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TravelRouteDestinationsAdapter();
        destinationsView.setAdapter(adapter);

        addDestinationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewItem();
            }
        });

        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHTRRoutePointUI>() {
            @Override
            public void onItemClick(IHTRRoutePointUI itemBO) {
                // Departure and arrival clicks are ignored; only intermediate points raise an
                // open-detail request.
                if (itemBO.isIntermediate()) {
                    openDetail(itemBO);
                }
            }

            @Override
            public void onItemLongClick(IHTRRoutePointUI itemBO) {

            }
        });

        adapter.setOnRoutePointItemActionListener(new TravelRouteDestinationsAdapter.OnRoutePointItemActionListener() {
            @Override
            public void onDeleteRoutePoint(IHTRRoutePointUI item) {
                // The manager decides whether the point can be removed; reloadData runs either
                // way, so the list is always rebuilt from the manager's current state.
                if (routePointMgr.canDeleteIntermediatePoint(item)) {
                    routePointMgr.deleteIntermediatePoint(item);
                }

                reloadData();
            }
        });

    }

    @Override
    protected void bindData(IHTRRoutePointMgr routePointMgr) {
        // The add button is hidden entirely, not just disabled, when the manager allows no more
        // intermediate points.
        addDestinationButton.setVisibility(routePointMgr.canAddIntermediatePoint() ? View.VISIBLE : View.GONE);

        // On the first call, made by the base right after it starts the load, getItems is still
        // null; the call from the finished job supplies the list.
        adapter.setItems(getItems());
    }

    @Override
    protected List<? extends IHTRRoutePointUI> getItemsFromManager(IHTRRoutePointMgr manager, errorInfo asErrorInfo) {
        // Example: with two intermediate points the list holds four entries, the departure first
        // and the arrival last.
        ArrayList<IHTRRoutePointUI> routePoints = new ArrayList<>();
        routePoints.add(manager.getDepartPoint());
        routePoints.addAll(manager.getIntermediatePoints());
        routePoints.add(manager.getArrivalPoint());

        return routePoints;
    }
}
