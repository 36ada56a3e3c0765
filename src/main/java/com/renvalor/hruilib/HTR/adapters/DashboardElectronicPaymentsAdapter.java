/*
 * Binds credit card transactions into dashboard rows. Each row gets a status marker tinted with
 * the item's color resource, a relative date, the description, and the amount formatted in its
 * currency.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class DashboardElectronicPaymentsAdapter extends ClickableListRecyclerAdapter<IHTRCreditCardTrans, DashboardElectronicPaymentsAdapter.DashboardElectronicPaymentViewHolder> {

    @Override
    public DashboardElectronicPaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.htr_layout_dashboard_electronic_payment_list_item, parent, false);
        return new DashboardElectronicPaymentViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(Context context, DashboardElectronicPaymentViewHolder dashboardElectronicPaymentViewHolder, IHTRCreditCardTrans item) {
        // The base class binding runs before the row fields are set here.
        super.onBindViewHolder(context, dashboardElectronicPaymentViewHolder, item);

        // getColorRes is a color resource id; it is resolved against the row's own context and
        // wrapped as a single-color tint list for the marker.
        dashboardElectronicPaymentViewHolder.statusMarker.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(dashboardElectronicPaymentViewHolder.itemView.getContext(), item.getColorRes())));

        // Shown relative to now, so the text is only as fresh as the last bind.
        dashboardElectronicPaymentViewHolder.dateRelativeText.setText(item.getRefDate().toRelativeTimeSpanString());

        dashboardElectronicPaymentViewHolder.headerText.setText(item.getDescription());

        // Like the tint, the amount uses the row view's context, not the context parameter.
        Context contextToUse = dashboardElectronicPaymentViewHolder.itemView.getContext();
        dashboardElectronicPaymentViewHolder.amountText.setText(item.getCurrency().getFormattedValueWithSymbolOrId(contextToUse, item.getAmount()));
    }

    /**
     * Holds the four views of a dashboard payment row, looked up once per holder.
     */
    static class DashboardElectronicPaymentViewHolder extends RecyclerView.ViewHolder{
        ImageView statusMarker;
        TextView dateRelativeText;
        TextView headerText;
        TextView amountText;

        DashboardElectronicPaymentViewHolder(View itemView) {
            super(itemView);
            statusMarker = itemView.findViewById(R.id.electronic_payment_status_marker);
            dateRelativeText = itemView.findViewById(R.id.electronic_payment_date_text);
            headerText = itemView.findViewById(R.id.electronic_payment_header);
            amountText = itemView.findViewById(R.id.electronic_payment_amount);
        }
    }
}
