/*
 * Lists canteens for the user to pick one during a reservation. The host passes the list through
 * setCanteens, and onViewCreated hands it to a vertical list adapter. A tap on a canteen is
 * forwarded to the host activity when it implements the selection interface. The list is kept in
 * the memory bundle so a recreated fragment can rebuild the same list.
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
import com.renvalor.hrinterfaces.HM3.IHM3Canteen;
import com.renvalor.hruilib.HM3.adapters.HM3ReservationSelectCanteenAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.List;

public class HM3ReservationCanteenFragment extends HRFragment {

    /**
     * Set only in onAttach, and only when the host context implements the interface; otherwise
     * taps are dropped.
     */
    OnSelectCanteenItemActionListener onSelectCanteenItemActionListener;

    RecyclerView listView;

    private List<IHM3Canteen> canteens;

    public static final String CANTEENS_LIST_TAG = "canteensListTag";

    public interface OnSelectCanteenItemActionListener {
        void onCanteenClick(IHM3Canteen canteen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hm3_fragment_reservation_select_canteen, container, false);

        listView = view.findViewById(R.id.hm3_select_canteen_recycler_view);

        return view;
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);
        bundle.put(CANTEENS_LIST_TAG, canteens);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);
        // Unchecked cast; the bundle returns whatever was stored under the tag in
        // onSaveMemoryData.
        this.canteens = (List<IHM3Canteen>) bundle.get(CANTEENS_LIST_TAG);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Vertical, non-reversed list.
        listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        HM3ReservationSelectCanteenAdapter adapter = new HM3ReservationSelectCanteenAdapter();
        // The adapter takes the list only here, so calling setCanteens after the view exists does
        // not change what is shown.
        adapter.setCanteensList(canteens);
        listView.setAdapter(adapter);
        adapter.setOnCanteenClickListener(new HM3ReservationSelectCanteenAdapter.OnCanteenClickListener() {
            @Override
            public void onCanteenClick(IHM3Canteen canteen) {
                // Null check covers hosts that don't implement the interface.
                if (onSelectCanteenItemActionListener != null)
                    onSelectCanteenItemActionListener.onCanteenClick(canteen);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host activity is the only source of the listener; there is no setter.
        if (context instanceof OnSelectCanteenItemActionListener) {
            onSelectCanteenItemActionListener = (OnSelectCanteenItemActionListener) context;
        }
    }

    /**
     * Must be called before the view is created for the list to appear.
     */
    public void setCanteens(List<IHM3Canteen> canteens) {
        this.canteens = canteens;
    }


}
