/*
 * Shows the days handed to the base fragment as a vertical scrolling list and keeps it scrolled
 * near the current date. The base class's onViewCreated calls initViews, which builds the adapter
 * on the list found in onCreateView, then bindData, which loads the days and scrolls.
 * getCurrentDayBo reads back the day at the top of the visible area.
 */
package com.renvalor.hruilib.HR1.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hruilib.HR1.adapters.HR1DaysListAdapter;
import com.renvalor.hruilib.R;

public class HR1AgendaFragment extends HR1DayDetailsTabFragment {
    private RecyclerView daysListview;
    private HR1DaysListAdapter adapter;



    public static HR1AgendaFragment newInstance() {
        Bundle args = new Bundle();
        HR1AgendaFragment fragment = new HR1AgendaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // The adapter gets the listener taken from the host in the base class's onAttach, so item
        // taps reach the host.
        adapter = new HR1DaysListAdapter(getContext(), onItemSelectedListener);
        daysListview.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hr1_fragment_days_list, container, false);
        daysListview = view.findViewById(R.id.days_list);
        daysListview.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void bindData() {
        adapter.setItems(daysBoArray);
        goToFirstVisibleDay();
    }

    // Scrolls to the earliest trailing day that is not before the current date
    private void goToFirstVisibleDay() {
        // Starts at the last index so that, when even the last day is before currentDate, the list
        // still scrolls to the end.
        int visibleIndex =adapter.getItemCount()-1;
        // Walks backward while days are on or after currentDate. For example, with days 1..4 and
        // current day 3, it keeps index 3, then 2, and stops at day 2, so position 2 is used.
        for (int i = adapter.getItemCount()-1;  i>=0 && !adapter.getItemAt(i).getDate().before(currentDate) ; i--) {
            visibleIndex = i;
        }
        daysListview.getLayoutManager().scrollToPosition(visibleIndex);
    }

    @Override
    public IHR1DayBO getCurrentDayBo(){
        if (adapter!=null && adapter.getItemCount()>0) {
            // Prefers the first fully shown row. When no row is fully visible this returns -1, and
            // the first partly shown row is used instead.
            int i = ((LinearLayoutManager) daysListview.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (i < 0) i = ((LinearLayoutManager) daysListview.getLayoutManager()).findFirstVisibleItemPosition();
            if (i >= 0)
                return adapter.getItemAt(i);
        }
        return null;
    }

    @Override
    public boolean canAddItem(){
        return true;
    }

    @Override
    public String getType(){
        return "agendaType";
    }
}
