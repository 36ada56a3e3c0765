/*
 * Shows reservations in a horizontal list on a dashboard and forwards taps on them to the hosting
 * activity. onCreateView finds the RecyclerView, onViewCreated gives it a layout manager, a
 * decoration and the adapter, and refreshData reloads the adapter from HM3Lister over the
 * configured download range. refreshData works on the adapter created in onViewCreated, so it
 * needs the view to exist first. The click listener comes from the context in onAttach; if the
 * host does not implement it, taps are ignored.
 */
package com.renvalor.hruilib.HM3.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HM3.IHM3Reservation;
import com.renvalor.hrobjects.HM3.HRModuleConfigHM3;
import com.renvalor.hrobjects.HM3.workobjects.HM3Lister;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HM3.adapters.HM3DashboardReservationsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.DashboardListsFragment;

public class HM3ReservationsListFragment extends DashboardListsFragment {

    /**
     * Set only when the attached context implements the interface; otherwise it stays null and
     * clicks are dropped.
     */
    private OnDashboardItemActionListener onDashboardItemActionListener;
    private RecyclerView reservationsListView;
    private HM3DashboardReservationsAdapter reservationsAdapter;

    public static HM3ReservationsListFragment newInstance() {
        Bundle args = new Bundle();
        HM3ReservationsListFragment fragment = new HM3ReservationsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDashboardItemActionListener) {
            this.onDashboardItemActionListener = ((OnDashboardItemActionListener) context);
        }
    }

    @Override
    public void refreshData() {
        // Passed to HM3Lister to collect failures from the listing call.
        errorInfo errorInfo = new errorInfo();

        // Reads the range from the module registered as "MENAP"; the cast requires its config to
        // be an HRModuleConfigHM3, or a ClassCastException is thrown.
        IHRDateRange downloadRange = ((HRModuleConfigHM3) AppConfiguration.getModel().getModule("MENAP").getModuleConfig()).getReservationsDownloadRange();

        reservationsAdapter.setReservationsList(HM3Lister.listReservations(downloadRange, errorInfo));
        // The whole list is replaced, so every row is rebound rather than single items.
        reservationsAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hm3_fragment_dashboard, container, false);
        reservationsListView = rootView.findViewById(R.id.reservation_list_view);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Horizontal and not reversed, so the first reservation sits at the start edge.
        reservationsListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        reservationsListView.addItemDecoration(getDefaultItemDecoration());
        reservationsAdapter = new HM3DashboardReservationsAdapter();
        reservationsAdapter.setOnReservationActionListener(new HM3DashboardReservationsAdapter.OnReservationActionListener() {
            @Override
            public void onReservationClick(IHM3Reservation reservation) {
                // Guards against hosts that do not implement OnDashboardItemActionListener.
                if (onDashboardItemActionListener != null) {
                    onDashboardItemActionListener.onReservationClicked(reservation);
                }
            }
        });
        reservationsListView.setAdapter(reservationsAdapter);
    }

    public interface OnDashboardItemActionListener {
        void onReservationClicked(IHM3Reservation reservation);
    }
}
