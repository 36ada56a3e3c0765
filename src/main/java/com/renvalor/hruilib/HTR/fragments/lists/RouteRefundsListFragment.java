/*
 * Shows a travel report's route and its refunds in two sections. The first section is a compact
 * list of route points. The second is a list of refund rows with actions to calculate refunds, add
 * one, open one or delete one. onCreateView looks up the views, and initViews wires adapters and
 * listeners around the refund manager it receives. bindData then refreshes action availability and
 * both lists from a manager. Route editing and refund calculation are not done here: they go to
 * the attach context when it implements OnRouteEditRequestedListener, and are dropped otherwise.
 */
package com.renvalor.hruilib.HTR.fragments.lists;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hruilib.HTR.adapters.RoutePointsMiniListAdapter;
import com.renvalor.hruilib.HTR.adapters.TravelRouteRefundsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.zcontrolslib.material.layouts.SectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for showing refunds summary routes
 */
public class RouteRefundsListFragment extends HTRListFragment<IHTRReportTravelRouteRefundMgr, IHTRReportTravelRouteRefundBO> {

    /**
     * Refund row adapter created in initViews, so bindData's setItems call depends on initViews
     * having run first.
     */
    private TravelRouteRefundsAdapter adapter;

    private SectionView routeSection;
    private RecyclerView routeListView;
    private SectionView routeRefundsSection;
    private HRSupportedEmptyRecyclerView refundsView;
    private Button addRefundButton;

    private RoutePointsMiniListAdapter routePointsMiniListAdapter;

    /**
     * Set in onAttach only when the context implements the interface; it stays null otherwise, and
     * every call site checks for that.
     */
    private OnRouteEditRequestedListener onRouteEditRequestedListener;

    /**
     * Factory with an empty argument bundle; nothing in this class reads arguments.
     */
    static public RouteRefundsListFragment newInstance() {
        Bundle args = new Bundle();
        RouteRefundsListFragment fragment = new RouteRefundsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the attach context is tested, so a parent fragment implementing the listener would
        // not be picked up.
        if (context instanceof OnRouteEditRequestedListener) {
            this.onRouteEditRequestedListener = (OnRouteEditRequestedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.htr_fragment_travel_route_refunds_summary, container, false);

        routeSection = view.findViewById(R.id.route_section);
        routeListView = view.findViewById(R.id.route_points_view);
        routeRefundsSection = view.findViewById(R.id.route_refunds_section);
        refundsView = view.findViewById(R.id.refunds_list_view);
        addRefundButton = view.findViewById(R.id.add_refund_button);

        return view;
    }

    @Override
    protected void initViews(final IHTRReportTravelRouteRefundMgr routeRefundMgr) {
        // Passes the route point manager of the manager captured when initViews ran, not of any
        // later manager given to bindData.
        routeSection.setOnMainActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRouteEditRequestedListener != null) {
                    onRouteEditRequestedListener.onRouteEditRequested(routeRefundMgr.getRoutePointMgr());
                }
            }
        });
        // Tapping the empty placeholder of the refund list takes the same calculation path as the
        // refunds section action below.
        refundsView.setOnEmptyViewClickedListener(new HRSupportedEmptyRecyclerView.OnEmptyViewClickedListener() {
            @Override
            public void onEmptyViewClicked() {
                calculateRefunds(routeRefundMgr);
            }
        });

        routeListView.setLayoutManager(new LinearLayoutManager(getContext()));
        routePointsMiniListAdapter = new RoutePointsMiniListAdapter();
        routeListView.setAdapter(routePointsMiniListAdapter);

        routeRefundsSection.setOnMainActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculateRefunds(routeRefundMgr);
            }
        });
        refundsView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TravelRouteRefundsAdapter();
        refundsView.setAdapter(adapter);
        addRefundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewItem();
            }
        });
        // Long presses on refund rows do nothing; only a tap opens the detail.
        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHTRReportTravelRouteRefundBO>() {
            @Override
            public void onItemClick(IHTRReportTravelRouteRefundBO item) {
                openDetail(item);
            }

            @Override
            public void onItemLongClick(IHTRReportTravelRouteRefundBO item) {

            }
        });
        adapter.setOnRefundItemActionListener(new TravelRouteRefundsAdapter.OnRefundItemActionListener() {
            @Override
            public void onDeleteRefund(IHTRReportTravelRouteRefundBO refund) {
                deleteItem(refund);
            }
        });
    }

    /**
     * Forwards to the host only when the route point manager allows generating refunds; otherwise
     * the tap is ignored with no feedback. Both the empty-view tap and the section action come
     * through here.
     */
    private void calculateRefunds(IHTRReportTravelRouteRefundMgr routeRefundMgr) {
        if (routeRefundMgr.getRoutePointMgr().canGenerateRouteRefunds()) {
            if (onRouteEditRequestedListener != null) {
                onRouteEditRequestedListener.onCalculateRefunds(routeRefundMgr);
            }
        }
    }

    @Override
    protected void bindData(IHTRReportTravelRouteRefundMgr data) {
        // Recomputed on every bind: when canGenerateRouteRefunds is false, the refunds action is
        // hidden, the empty view is forced gone, and calculateRefunds would refuse anyway.
        routeSection.setHasAction(data.getRoutePointMgr().canChangeManager());
        routeRefundsSection.setHasAction(data.getRoutePointMgr().canGenerateRouteRefunds());
        addRefundButton.setVisibility(data.canAddRouteRefund() ? View.VISIBLE : View.GONE);
        adapter.setItems(getItems());

        // If can't calculate refunds, don't show empty view
        refundsView.setForceEmptyViewVisibilityGone(!data.getRoutePointMgr().canGenerateRouteRefunds());

        // Order is depart point, then the intermediate points in manager order, then the arrival
        // point; with two intermediate points the mini list gets four entries.
        List<IHTRRoutePointUI> allPoints = new ArrayList<>();

        allPoints.add(data.getRoutePointMgr().getDepartPoint());
        allPoints.addAll(data.getRoutePointMgr().getIntermediatePoints());
        allPoints.add(data.getRoutePointMgr().getArrivalPoint());

        routePointsMiniListAdapter.setRoutePoints(allPoints);
    }


    @Override
    protected List<? extends IHTRReportTravelRouteRefundBO> getItemsFromManager(IHTRReportTravelRouteRefundMgr routeRefundMgr, errorInfo error) {
        // Refund rows come straight from the manager; the error argument is not used.
        return routeRefundMgr.getRouteRefunds();
    }

    /**
     * Implemented by the host activity to receive route edit and refund calculation requests from
     * this fragment.
     */
    public interface OnRouteEditRequestedListener {
        void onRouteEditRequested(IHTRRoutePointMgr routePointMgr);
        void onCalculateRefunds(IHTRReportTravelRouteRefundMgr reportTravelRouteRefundMgr);
    }
}
