/*
 * Binds production quantity items to numeric input rows and writes each edit straight back into
 * its item. Each row takes its hint and decimal places from the item's company production quantity
 * and its enabled state from one adapter-wide flag. After every value change the optional
 * OnQuantityUpdateListener gets onQuantityUpdated.
 */
package com.renvalor.hruilib.GTL.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.views.NumberInputAndTitleView;

import java.util.List;

public class QuantitiesItemsAdapter extends RecyclerView.Adapter<QuantitiesItemsAdapter.QuantityItemHolder> {
    private List<HRProductionQuantityItemData> quantityEvents;
    private OnQuantityUpdateListener listener;
    private boolean enabled;

    @Override
    public QuantityItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_quantity_item, parent, false);
        return new QuantityItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final QuantityItemHolder holder, int position) {
        final HRProductionQuantityItemData quantityItemData = quantityEvents.get(position);

        // Values of zero or below are shown as 0.0; an item holding -2.5 displays 0 but keeps -2.5
        // until the user edits it.
        if (quantityItemData.getQuantityValue() > 0) {
            holder.quantityView.setValue(quantityItemData.getQuantityValue());
        } else {
            holder.quantityView.setValue(0.0);
        }

        // The hint and decimal count below come from the item's company production quantity,
        // looked up with a fresh errorInfo.
        errorInfo error = new errorInfo();
        HRCompanyProductionQuantity companyProductionQuantityDao = quantityItemData.getCompanyProductionQuantityDao(error);
        companyProductionQuantityDao.getUnitMeasureDao(error);

        holder.quantityView.setHint(companyProductionQuantityDao.getDescription());
        holder.quantityView.setDecimalPoints(companyProductionQuantityDao.getNumberOfDecimals());

        holder.quantityView.setEnabled(enabled);

        // Replaced on each bind so a recycled view writes into the item it now shows; the value is
        // stored in the item before the listener is told.
        holder.quantityView.setOnValueChangedListener(new NumberInputAndTitleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double value) {
                quantityItemData.setQuantityValue(value);

                if (listener != null) {
                    listener.onQuantityUpdated();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (quantityEvents == null) ? 0 : quantityEvents.size();
    }

    public void setData(List<HRProductionQuantityItemData> quantityEvents) {
        this.quantityEvents = quantityEvents;
        notifyDataSetChanged();
    }

    public void setListener(OnQuantityUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnQuantityUpdateListener {
        void onQuantityUpdated();

        void onQuantityClicked(HRProductionQuantityItemData quantityItemData);
    }

    class QuantityItemHolder extends RecyclerView.ViewHolder {
        private final NumberInputAndTitleView quantityView;

        QuantityItemHolder(View itemView) {
            super(itemView);
            quantityView = (NumberInputAndTitleView) itemView.findViewById(R.id.quantity_view);
        }
    }

    /**
     * No refresh is triggered here, so the flag reaches only rows bound afterwards; visible rows
     * need setData or a notify call to pick it up.
     */
    public void setEnabled(boolean pEnabled) {
        enabled = pEnabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
