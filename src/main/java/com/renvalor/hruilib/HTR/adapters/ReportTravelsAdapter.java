/*
 * Binds each report travel into a list row showing its attachments or an error icon, its date
 * range, a destination header and its total amount. ClickableListRecyclerAdapter supplies the item
 * for each row, so binding receives the travel object directly rather than a position.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelSummaryUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.images.DmsImageLoaderHelper;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

public class ReportTravelsAdapter extends ClickableListRecyclerAdapter<IHTRReportTravel, ReportTravelsAdapter.ReportTravelViewHolder> {

    @NonNull
    @Override
    public ReportTravelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.htr_layout_travel_list_item, parent, false);
        return new ReportTravelViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ReportTravelViewHolder holder, IHTRReportTravel reportTravel) {
        Context context = holder.itemView.getContext();
        IHTRReportTravelSummaryUI reportTravelSummary = reportTravel.getSummary();

        // Load the travel attachments
        DmsImageLoaderHelper helper = DmsImageLoaderHelper.createDefault(context)
                .clear()
                .addAllDmsImages(reportTravel.getSummary().getAllContainedAttachments());
        // Any error on the travel or beneath it makes the error icon, tinted with the theme's
        // colorError, replace the attachment images.
        if (reportTravel.hasOwnErrors() || reportTravel.hasUnderlyingErrors()){
            helper.withOverrideImage(context.getDrawable(R.drawable.icon_error))
                    .withOverrideImageColor(ThemeColorHelper.getThemeColor(context, R.attr.colorError));
        }
        // The attach icon appears when there are no images, and loadImages runs last, after all
        // options are set.
        helper.withNoImagePlaceholder(context.getDrawable(R.drawable.icon_attach))
                .into(holder.attachmentsImageView)
                .loadImages();

        // Set the travel date range
        holder.travelDateRangeText.setText(reportTravelSummary.getFormattedDateRange(context));
        // Set the travel description
        int numberOfIntermediateDestinations = reportTravel.getRoutePointMgr().getIntermediatePoints().size();
        String travelDescription;
        // With more than one intermediate point the header names the destination plus the others
        // as a count. For 3 points the plural quantity and the number shown are both 2. With 0 or
        // 1 points only the destination is named.
        if (numberOfIntermediateDestinations > 1) {
            travelDescription = context.getResources().getQuantityString(R.plurals.htr_travel_item_many_destinations_header_format,
                    numberOfIntermediateDestinations - 1,
                    reportTravelSummary.getDestinationPoint().getPointTitle(context),
                    numberOfIntermediateDestinations - 1);
        } else {
            travelDescription = context.getString(R.string.htr_travel_item_header_format,
                    reportTravelSummary.getDestinationPoint().getPointTitle(context));
        }

        holder.travelHeaderDescription.setText(travelDescription);
        // Set the travel total amount
        String travelAmount = reportTravel.getSummary().getCurrency().getFormattedValueWithSymbolOrId(context, reportTravel.getSummary().getTotalAmount());
        holder.totalAmount.setText(travelAmount);
    }

    /**
     * Static holder that caches the four row views once, so binding avoids repeated lookups.
     */
    static class ReportTravelViewHolder extends RecyclerView.ViewHolder {

        ImageView attachmentsImageView;
        TextView travelDateRangeText;
        TextView travelHeaderDescription;
        TextView totalAmount;

        ReportTravelViewHolder(@NonNull View itemView) {
            super(itemView);
            attachmentsImageView = itemView.findViewById(R.id.travel_attachment_image_view);
            travelDateRangeText = itemView.findViewById(R.id.travel_date_range_text);
            travelHeaderDescription = itemView.findViewById(R.id.travel_header_text);
            totalAmount = itemView.findViewById(R.id.travel_total_amount_text);
        }
    }
}
