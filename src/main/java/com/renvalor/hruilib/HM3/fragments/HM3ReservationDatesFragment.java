/*
 * Lists upcoming dates for the user to pick one during a reservation. The host supplies the dates
 * with setDateList, and onViewCreated gives them to a vertical list adapter. A tap on a date is
 * passed on to the host activity if it implements the date-selection interface. The dates are kept
 * in the memory bundle so they survive recreation of the fragment.
 */
package com.renvalor.hruilib.HM3.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HM3.IHM3NextDate;
import com.renvalor.hruilib.HM3.adapters.HM3ReservationSelectDateAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.List;

public class HM3ReservationDatesFragment extends HRFragment {

    /**
     * Assigned only in onAttach when the context implements the interface; if it stays null, date
     * taps have no effect.
     */
    OnSelectDateActionListener onSelectDateActionListener;

    RecyclerView listView;

    private List<IHM3NextDate> dateList;

    public static final String DATES_LIST_TAG = "datesList";

    public interface OnSelectDateActionListener {
        void onDateClick(IHM3NextDate date);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hm3_fragment_reservation_select_date, container, false);

        listView = view.findViewById(R.id.hm3_select_date_recycler_view);

        return view;
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);
        bundle.put(DATES_LIST_TAG, dateList);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);
        // Unchecked cast of whatever onSaveMemoryData stored under the dates tag.
        this.dateList = (List<IHM3NextDate>) bundle.get(DATES_LIST_TAG);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        HM3ReservationSelectDateAdapter adapter = new HM3ReservationSelectDateAdapter();
        // The adapter gets the list once, at view creation; later setDateList calls only change
        // the field.
        adapter.setDatesList(dateList);
        listView.setAdapter(adapter);
        adapter.setOnDateClickListener(new HM3ReservationSelectDateAdapter.OnDateClickListener() {
            @Override
            public void onDateClick(IHM3NextDate date) {
                // Taps are ignored when the host did not provide a listener.
                if (onSelectDateActionListener != null)
                    onSelectDateActionListener.onDateClick(date);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The listener comes from the host activity only.
        if (context instanceof HM3ReservationDatesFragment.OnSelectDateActionListener) {
            onSelectDateActionListener = (HM3ReservationDatesFragment.OnSelectDateActionListener) context;
        }
    }

    /**
     * Call before the view is created so the dates reach the adapter.
     */
    public void setDateList(List<IHM3NextDate> dateList) {
        this.dateList = dateList;
    }


}
