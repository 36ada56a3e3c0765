/*
 * Shows a dashboard list of reports, optionally led by an "add new" tile. canAddReports drives
 * getListOffset, which in turn sets the item count, decides which position is the tile, and maps
 * adapter positions back to indexes in reports; the three must stay consistent. Each report row
 * gets a header built from report number and reference month, a date range, and a total shown only
 * when positive. Taps go to the optional listener and do nothing while it is null.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportBO;
import com.renvalor.hrobjects.HTR.HTRReportHelper;
import com.renvalor.hruilib.R;

import java.util.List;

public class DashboardReportsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ADD_NEW = 0;
    private static final int VIEW_TYPE_REPORT_MANAGER = 1;


    private RecyclerView.RecycledViewPool sharedServicePool = new RecyclerView.RecycledViewPool();

    private List<IHTRReportBO> reports = null;
    /**
     * False by default, so no add-new tile appears until setCanAddReports(true).
     */
    private boolean canAddReports =  false;

    /**
     * Stores the list and rebinds everything; null leaves only the tile, or nothing when adding is
     * off.
     */
    public void setReports(List<IHTRReportBO> newReports) {

        reports = newReports;
        notifyDataSetChanged();
    }

    private OnReportManagerActionListener onReportManagerActionListener = null;

    public interface OnReportManagerActionListener {
        public void onReportManagerClick(IHTRReportBO travelManager);
        public void onAddNewReportManager();
    }

    public void setOnReportManagerActionListener(OnReportManagerActionListener listener) {

        onReportManagerActionListener = listener;
    }


    /**
     * Changes count and position mapping but triggers no redraw; setting it before setReports lets
     * that call's notifyDataSetChanged apply it.
     */
    public void setCanAddReports(boolean value) {

        canAddReports = value;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // Any code other than VIEW_TYPE_ADD_NEW gets the report holder, matching the cast in
        // onBindViewHolder.
        if(viewType != VIEW_TYPE_ADD_NEW ) {

            view = LayoutInflater.from(parent.getContext()).inflate( R.layout.htr_layout_dashboard_draft_report_list_item, parent, false);
            return new DashboardReportsAdapter.DashboardReportViewHolder(view);
        } else {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_dashboard_report_add_new_item, parent, false);
            return new DashboardReportsAdapter.DashboardReportAddNewViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch(holder.getItemViewType()) {

            case VIEW_TYPE_ADD_NEW:

                // The listener field is read at tap time, so a later
                // setOnReportManagerActionListener still takes effect.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(onReportManagerActionListener != null) {

                            onReportManagerActionListener.onAddNewReportManager();
                        }
                    }
                });
                break;

            case VIEW_TYPE_REPORT_MANAGER:

                Context context = holder.itemView.getContext();

                final DashboardReportsAdapter.DashboardReportViewHolder reportViewHolder = (DashboardReportsAdapter.DashboardReportViewHolder) holder;

                // Shifts by the tile offset: with the tile, position 1 maps to index 0; without
                // it, position 0 maps to index 0.
                final IHTRReportBO reportManager = reports.get(position-getListOffset());

                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        if(onReportManagerActionListener != null) {

                            onReportManagerActionListener.onReportManagerClick(reportManager);
                        }
                    }
                });

                // HTRReportHelper.withReportNumber chooses between two header formats; both
                // receive the formatted report number and the reference month as month and year.
                final int titleResId = HTRReportHelper.withReportNumber(reportManager.getSummary().getReportNumber()) ? R.string.htr_report_header_format_with_number : R.string.htr_report_header_format_without_number;
                final String headerStr = context.getString(titleResId, HTRReportHelper.getFormattedTravelNumber(context, reportManager.getSummary().getReportNumber()), reportManager.getSummary().getReferenceMonth().toMonthYearString());
                reportViewHolder.dateText.setText(reportManager.getSummary().getFormattedDateRange(context));
                reportViewHolder.headerText.setText(headerStr);

                // Only a strictly positive total is shown; zero or negative hides the field with
                // GONE. Both branches set visibility so a recycled row never keeps an earlier
                // state.
                if(reportManager.getSummary().getTotalAmount() > 0.0) {

                    String s = reportManager.getSummary().getCurrency().getFormattedValueWithSymbolOrId(context, reportManager.getSummary().getTotalAmount());
                    reportViewHolder.amountText.setText(s);
                    reportViewHolder.amountText.setVisibility(View.VISIBLE);
                } else {

                    reportViewHolder.amountText.setVisibility(View.GONE);
                }
                break;
        }
    }

    // 1 when the "add new" item occupies position 0
    private int getListOffset() {

        return canAddReports ? 1 : 0;
    }

    @Override
    public int getItemCount() {

        // Offset plus list size, e.g. 3 reports give 4 items with the tile and 3 without; a null
        // list gives 1 or 0.
        return reports ==null ? getListOffset(): getListOffset() + reports.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Both tests are needed: with adding off, position 0 is a report row.
        if(position == 0 && canAddReports)
            return VIEW_TYPE_ADD_NEW;
        else
            return VIEW_TYPE_REPORT_MANAGER;
    }





    class DashboardReportAddNewViewHolder extends RecyclerView.ViewHolder {

        DashboardReportAddNewViewHolder(@NonNull View itemView) {

            super(itemView);
        }
    }





    /**
     * Caches the three text views once per holder for reuse on every bind.
     */
    class DashboardReportViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        TextView headerText;
        TextView amountText;

        DashboardReportViewHolder(@NonNull View itemView) {

            super(itemView);






            dateText = (TextView) itemView.findViewById(R.id.draft_report_date_text);
            headerText = (TextView) itemView.findViewById(R.id.draft_report_header_text);
            amountText = (TextView) itemView.findViewById(R.id.draft_report_amount_text);


        }

    }


}
