/*
 * Lists travels as selectable cards. Each card has a header naming the destination and counting
 * the extra stops, a status badge, a date range, the reason, an optional employee line and a
 * horizontal strip of requested services. Selection comes from SelectableRecyclerAdapter, which is
 * given a SelectionPredicateAnything. Each TravelViewHolder builds its own
 * ServiceCounterSmallAdapter once, and every nested strip shares one view pool.
 * onBindBaseViewHolder then feeds the strip either the full service manager or summary data. A
 * click on any service in the strip is passed on as a click on the travel through
 * performItemClick.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HTR.IHRCompanyTravelServiceHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelSummaryUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.SelectableRecyclerAdapter;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.selectiontracker.SelectionPredicate;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.selectiontracker.SelectionPredicateAnything;
import com.renvalor.zcontrolslib.utlis.ColorHelper;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

public class TravelsListAdapter extends SelectableRecyclerAdapter<IHTRTravelBO, TravelsListAdapter.TravelViewHolder>
{
    /**
     * One pool per adapter is shared by all nested service lists, so service item views scrolled
     * off one card can be reused in another.
     */
    private RecyclerView.RecycledViewPool sharedServicePool = new RecyclerView.RecycledViewPool();

    @Override
    protected SelectionPredicate<IHTRTravelBO> createSelectionPredicate()
    {
        return new SelectionPredicateAnything<>();
    }

    @Override
    public TravelViewHolder onCreateBaseViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.htr_layout_planned_travel_list_item, parent, false);
        return new TravelViewHolder(view);
    }

    @Override
    protected void onBindBaseViewHolder(TravelViewHolder holder, IHTRTravelBO item, int position, int overrideType)
    {
        Context context = holder.itemView.getContext();

        // getRoutePointMgr and its intermediate list must be non-null here, because both are
        // dereferenced without a check.
        int intermediatePointsCount = item.getRoutePointMgr().getIntermediatePoints().size();
        String headerText;
        IHTRTravelSummaryUI travelSummary = item.getSummary();
        // With 3 intermediate points, the plural header is used with quantity 2 and the
        // destination title plus the number 2. With 0 or 1 points, the single-destination header
        // shows only the title.
        if (intermediatePointsCount > 1)
        {
            headerText = context.getResources().getQuantityString(R.plurals.htr_travel_item_many_destinations_header_format,
                    intermediatePointsCount - 1, travelSummary.getDestinationPoint().getPointTitle(context), (intermediatePointsCount - 1));
        }
        else
            headerText = context.getString(R.string.htr_travel_item_header_format, travelSummary.getDestinationPoint().getPointTitle(context));
        holder.travelHeaderText.setText(headerText);

        boolean hasStatus;
        int statusBackgroundColor;
        int statusForegroundColor;
        String statusDescription;
        // Errors override the request status. The badge is always shown, with theme error colors
        // and the generic error text. Otherwise, visibility follows isStatusVisible and the text
        // color is derived from the status color for contrast.
        if (item.hasOwnErrors() || item.hasUnderlyingErrors())
        {
            statusBackgroundColor = ThemeColorHelper.getThemeColor(context, R.attr.colorError);
            statusForegroundColor = ThemeColorHelper.getThemeColor(context, R.attr.colorOnError);
            statusDescription = context.getString(R.string.error);
            hasStatus = true;
        }
        else
        {
            hasStatus = item.isStatusVisible();
            statusBackgroundColor = item.getRequestStatus().getColor(context);
            statusForegroundColor = ColorHelper.getTextColorForBackground(statusBackgroundColor, context);
            statusDescription = item.getRequestStatusDescription(context);
        }
        // All four badge properties are set on every bind, so a recycled badge never keeps the
        // previous travel's colors or text.
        holder.travelHeaderStatus.setVisibility(hasStatus ? View.VISIBLE : View.GONE);
        holder.travelHeaderStatus.setText(statusDescription);
        holder.travelHeaderStatus.setBackgroundColor(statusBackgroundColor);
        holder.travelHeaderStatus.setTextColor(statusForegroundColor);

        holder.travelDatesRange.setText(travelSummary.getFormattedDateRangeInProgress(context));

        // Reuses the header format string, this time around the destination's reason description.
        holder.travelReasonText.setText(context.getString(R.string.htr_travel_item_header_format,
                travelSummary.getDestinationPoint().getReasonDescription(context)));

        if (item.showPersonInfo())
        {
            holder.travelEmployeeText.setVisibility(View.VISIBLE);
            holder.travelEmployeeText.setText(item.getPersonInfoViewTitle(context));
        }
        else
            holder.travelEmployeeText.setVisibility(View.GONE);

        // The full service manager is used only when the summary has full detail and a manager
        // exists. Otherwise, the strip is built from the summary and the list of allowed services.
        if (travelSummary.hasFullDetailData() && item.getServiceMgr() != null)
        {
            holder.servicesCounterAdapter.setTravelServiceMgr(item.getServiceMgr());
        }
        else
        {
            holder.servicesCounterAdapter.setTravelSummaryUI(travelSummary, item.listAllowedTravelServices());
        }
        // Replaced on each bind so that the captured item is the travel this holder currently
        // shows.
        holder.servicesCounterAdapter.setOnServiceClick(new ServiceCounterSmallAdapter.OnServiceClick()
        {
            @Override
            public void onServiceClick(IHRCompanyTravelServiceHTR companyTravelServiceHTR)
            {
                performItemClick(item);
            }
        });
    }

    /**
     * An inner, non-static class so that each holder can reach the adapter's sharedServicePool.
     */
    class TravelViewHolder extends RecyclerView.ViewHolder
    {
        TextView travelHeaderText;
        Button travelHeaderStatus;
        TextView travelDatesRange;
        TextView travelReasonText;
        TextView travelEmployeeText;
        RecyclerView servicesListView;
        ServiceCounterSmallAdapter servicesCounterAdapter;

        TravelViewHolder(View itemView)
        {
            super(itemView);

            travelHeaderText = itemView.findViewById(R.id.report_header_text);
            travelHeaderStatus = itemView.findViewById(R.id.report_header_status);
            travelDatesRange = itemView.findViewById(R.id.report_dates_range);
            travelReasonText = itemView.findViewById(R.id.report_reason_text);
            travelEmployeeText = itemView.findViewById(R.id.report_employee_text);
            servicesListView = itemView.findViewById(R.id.report_requested_services);
            // The shared pool, the horizontal layout manager and the adapter are set once per
            // holder. Binding only swaps the data inside the existing adapter.
            servicesListView.setRecycledViewPool(sharedServicePool);
            servicesListView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            servicesCounterAdapter = new ServiceCounterSmallAdapter();
            servicesListView.setAdapter(servicesCounterAdapter);
        }
    }

}
