/*
 * Shows the services of a travel service manager. A grid of counters sits on top and a list of
 * service rows below it. An add button opens a bottom dialog for picking a company travel service;
 * the picked item is passed to the base addNewItem. Row taps open the detail, and the row delete
 * action removes the service. The counter grid's column count is recomputed from the manager on
 * every bindData.
 */
package com.renvalor.hruilib.HTR.fragments.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRCompanyTravelServiceHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceMgr;
import com.renvalor.hruilib.HTR.adapters.ServicesCounterAdapter;
import com.renvalor.hruilib.HTR.adapters.ServicesListAdapter;
import com.renvalor.hruilib.HTR.dialogs.NewTravelServiceBottomDialogFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

import java.util.List;

/**
 * Fragment for showing services for TravelServiceMgr.
 */
public class TravelServicesListFragment extends HTRListFragment<IHTRTravelServiceMgr, IHTRTravelServiceBO> {

    /**
     * Tag under which the new-service dialog is shown in the child fragment manager.
     */
    private static final String NEW_SERVICE_DIALOG_TAG = "newServiceDialog";

    private RecyclerView servicesCounterView;
    private RecyclerView servicesListView;

    private Button addServiceButton;

    private ServicesCounterAdapter servicesCounterAdapter;
    private ServicesListAdapter servicesListAdapter;

    public static TravelServicesListFragment newInstance() {
        Bundle args = new Bundle();
        TravelServicesListFragment fragment = new TravelServicesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.htr_fragment_travel_services_list, container, false);

        servicesCounterView = view.findViewById(R.id.services_types_view);
        servicesListView = view.findViewById(R.id.services_list);
        addServiceButton = view.findViewById(R.id.add_service_button);

        return view;
    }

    @Override
    protected void initViews(final IHTRTravelServiceMgr travelServiceMgr) {
        // The counter view gets its adapter here but its layout manager only in bindData, because
        // the column count depends on the bound manager's data.
        servicesCounterAdapter = new ServicesCounterAdapter();
        servicesCounterView.setAdapter(servicesCounterAdapter);
        servicesListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        servicesListAdapter = new ServicesListAdapter();
        servicesListView.setAdapter(servicesListAdapter);

        servicesListAdapter.setOnServiceItemActionListener(new ServicesListAdapter.OnServiceItemActionListener() {
            @Override
            public void onDeleteService(IHTRTravelServiceBO service) {
                deleteItem(service);
            }
        });
        servicesListAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHTRTravelServiceBO>() {
            @Override
            public void onItemClick(IHTRTravelServiceBO travelServiceBO) {
                openDetail(travelServiceBO);
            }

            @Override
            public void onItemLongClick(IHTRTravelServiceBO travelServiceBO) {
            }
        });

        addServiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on each tap and given the manager captured by initViews,
                // so a later manager passed to bindData is not used here.
                NewTravelServiceBottomDialogFragment newServiceFragment = new NewTravelServiceBottomDialogFragment();
                newServiceFragment.setServiceMgr(travelServiceMgr);
                newServiceFragment.setOnItemClickedListener(new NewTravelServiceBottomDialogFragment.OnItemClickedListener() {
                    @Override
                    public void onItemClicked(IHRCompanyTravelServiceHTR item) {
                        addNewItem(item);
                    }
                });
                newServiceFragment.show(getChildFragmentManager(), NEW_SERVICE_DIALOG_TAG);
            }
        });
    }

    @Override
    protected void bindData(IHTRTravelServiceMgr serviceMgr) {

        // Set the layout manager with span size depending on the allowed services count
         GridLayoutManager servicesCounterLayoutManager = new GridLayoutManager(getContext(), Math.max(1, serviceMgr.listAllowedCompanyTravelServices().size()));
         // One column per allowed service keeps all counters on one row, e.g. 3 allowed services
         // give 3 columns. Math.max keeps the span at 1 when the list is empty, since
         // GridLayoutManager rejects a span count below 1.
         servicesCounterView.setLayoutManager(servicesCounterLayoutManager);

        // The counter adapter receives the whole manager rather than a list of items.
        servicesCounterAdapter.setTravelServiceMgr(serviceMgr);
        servicesListAdapter.setItems(getItems());

        // The add button shows only when the manager allows adding a service.
        addServiceButton.setVisibility(serviceMgr.canAddService() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected List<? extends IHTRTravelServiceBO> getItemsFromManager(IHTRTravelServiceMgr serviceMgr, errorInfo error) {
        // Service rows come straight from the manager; the error argument is not used.
        return serviceMgr.getServices();
    }
}
