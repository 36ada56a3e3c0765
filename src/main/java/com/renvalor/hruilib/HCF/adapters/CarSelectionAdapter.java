/*
 * Lists fleet cars for selection and narrows them by a text constraint through a ZFilter. addItem,
 * addItems and clearItems each mirror their change into allItems and then give the filter a copy
 * of allItems as its source. Filtering therefore starts from the full set these methods built. The
 * filter's listener swaps the shown items for the filtered result and refreshes the list.
 */
package com.renvalor.hruilib.HCF.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hruilib.HCF.views.CarSelectorView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;

import java.util.ArrayList;
import java.util.List;

public class CarSelectionAdapter extends ClickableListRecyclerAdapter<HRCarFleet, CarSelectionAdapter.CarViewHolder> {

    private ZFilter<HRCarFleet> filter;

    /**
     * Full set of cars added through this adapter, while items may hold only a filtered part of
     * it.
     */
    private final List<HRCarFleet> allItems = new ArrayList<>();

    @Override
    public void addItem(HRCarFleet item) {
        allItems.add(item);
        super.addItem(item);
        // A new copy is passed each time, so later changes to allItems do not change the list the
        // filter already holds.
        filter.setOriginalItems(new ArrayList<>(allItems));
    }

    @Override
    public void addItems(List<? extends HRCarFleet> newItems) {
        allItems.addAll(newItems);
        super.addItems(newItems);
        filter.setOriginalItems(new ArrayList<>(allItems));
    }

    @Override
    public void clearItems() {
        allItems.clear();
        super.clearItems();
        filter.setOriginalItems(new ArrayList<>(allItems));
    }

    /**
     * The filter is created here because the add and clear overrides call it and would fail on a
     * null filter.
     */
    public CarSelectionAdapter() {
        this.filter = new ZFilter<>();
        filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<HRCarFleet>() {
            @Override
            public void onItemsFiltered(List<HRCarFleet> list) {
                // A null result leaves items as they were, but the list is still refreshed.
                if (list != null) {
                    // After filtering, items holds the filtered list. The full set is kept apart
                    // and a later add passes that to the filter as its source.
                    items = list;
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Results reach the shown list only through the listener set in the constructor.
     */
    public void filter(CharSequence constraint) {
        this.filter.filter(constraint);
    }

    @NonNull
    @Override
    public CarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.hcf_layout_car_list_item, parent, false);
        return new CarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        HRCarFleet carFleet = items.get(position);
        holder.carSelectorView.setCarFleet(carFleet);
    }

    class CarViewHolder extends RecyclerView.ViewHolder {

        CarSelectorView carSelectorView;

        CarViewHolder(@NonNull View itemView) {
            super(itemView);

            carSelectorView = itemView.findViewById(R.id.selector_view);
        }
    }
}
