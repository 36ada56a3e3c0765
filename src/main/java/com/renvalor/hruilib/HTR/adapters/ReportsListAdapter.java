/*
 * Binds selectable report rows showing a header with optional number and month, a status badge,
 * date range, travel count, an optional employee line and a total amount.
 * SelectableRecyclerAdapter inflates and binds through the Base callbacks and receives its
 * selection rule from createSelectionPredicate. Each field's visibility is set on every bind, so
 * recycled rows never keep the previous report's state.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportSummaryUI;
import com.renvalor.hrobjects.HTR.HTRReportHelper;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.SelectableRecyclerAdapter;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.selectiontracker.SelectionPredicate;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.selectiontracker.SelectionPredicateAnything;
import com.renvalor.zcontrolslib.utlis.ColorHelper;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

public class ReportsListAdapter extends SelectableRecyclerAdapter<IHTRReportBO, ReportsListAdapter.ReportViewHolder> {

    @Override
    protected SelectionPredicate<IHTRReportBO> createSelectionPredicate() {
        // Returns SelectionPredicateAnything as the rule passed to the selection tracker.
        return new SelectionPredicateAnything<>();
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateBaseViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.htr_layout_report_list_item, parent, false);
        return new ReportViewHolder(itemView);
    }

    @Override
    protected void onBindBaseViewHolder(@NonNull ReportViewHolder holder, IHTRReportBO report, int position, int viewType) {
        Context context = holder.itemView.getContext();
        IHTRReportSummaryUI reportSummary = report.getSummary();

        // Set the report header
        String reportHeaderText = context.getString(HTRReportHelper.withReportNumber(reportSummary.getReportNumber()) ? R.string.htr_report_header_format_with_number : R.string.htr_report_header_format_without_number,
                HTRReportHelper.getFormattedTravelNumber(context, reportSummary.getReportNumber()),
                reportSummary.getReferenceMonth().toMonthYearString());
        holder.reportHeaderText.setText(reportHeaderText);
        // Set the report header status
        int statusBackgroundColor, statusTextColor;
        boolean shouldShowStatus;
        String statusDescription;

        // Errors take priority: the badge is forced visible with error colors and the warnings
        // text, whatever the request status.
        if (report.hasOwnErrors() || report.hasUnderlyingErrors()){
            shouldShowStatus = true;
            statusBackgroundColor = ThemeColorHelper.getThemeColor(context, R.attr.colorError);
            statusTextColor = ThemeColorHelper.getThemeColor(context, R.attr.colorOnError);
            statusDescription = context.getString(R.string.warnings);

        }
        else{
            // Without errors, the report decides visibility, the request status supplies the
            // color, and ColorHelper picks a text color that suits that background.
            shouldShowStatus = report.isStatusVisible();
            statusBackgroundColor = report.getRequestStatus().getColor(context);
            statusTextColor = ColorHelper.getTextColorForBackground(statusBackgroundColor, context);
            statusDescription = report.getRequestStatusDescription(context);
        }

        // Text and colors are set even when the badge is GONE, so it is already correct if a later
        // bind shows it.
        holder.reportHeaderStatus.setVisibility(shouldShowStatus ? View.VISIBLE : View.GONE);
        holder.reportHeaderStatus.setText(statusDescription);
        holder.reportHeaderStatus.setBackgroundColor(statusBackgroundColor);
        holder.reportHeaderStatus.setTextColor(statusTextColor);


        holder.reportDatesRange.setText(reportSummary.getFormattedDateRange(context));

        // Set the number of travels
        holder.reportNumberOfTravels.setVisibility(reportSummary.getTravelsCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Html.fromHtml lets the plural resource carry inline markup.
        holder.reportNumberOfTravels.setText(Html.fromHtml(context.getResources().getQuantityString(R.plurals.htr_report_number_of_travels, reportSummary.getTravelsCount(), reportSummary.getTravelsCount())));
        if (report.showPersonInfo()){
            holder.reportEmployeeText.setVisibility(View.VISIBLE);
            holder.reportEmployeeText.setText(report.getPersonInfoViewTitle(context));
        }
        else{
            holder.reportEmployeeText.setVisibility(View.GONE);
        }

        // Hidden only when the total is exactly 0; the view stays INVISIBLE, so the layout does
        // not shift.
        holder.reportTotalAmount.setVisibility(reportSummary.getTotalAmount() == 0 ? View.INVISIBLE : View.VISIBLE);
        // Set the report total amount
        String reportTotalAmount = reportSummary.getCurrency().getFormattedValueWithSymbolOrId(context, reportSummary.getTotalAmount());
        holder.reportTotalAmount.setText(reportTotalAmount);

    }

    static class ReportViewHolder extends RecyclerView.ViewHolder {

        TextView reportHeaderText;
        Button reportHeaderStatus;
        TextView reportDatesRange;
        TextView reportNumberOfTravels;
        TextView reportEmployeeText;
        TextView reportTotalAmount;

        ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            reportHeaderText = itemView.findViewById(R.id.report_header_text);
            reportHeaderStatus = itemView.findViewById(R.id.report_header_status);
            reportDatesRange = itemView.findViewById(R.id.report_dates_range);
            reportNumberOfTravels = itemView.findViewById(R.id.report_number_of_travels);
            reportEmployeeText = itemView.findViewById(R.id.report_employee_text);
            reportTotalAmount = itemView.findViewById(R.id.report_total_amount_text);
        }
    }
}
