/*
 * Extends the year-month header row for travel lists with a totals view. The view is found once in
 * the constructor, and each bind makes it visible after the base binding has run.
 */
package com.renvalor.hruilib.HTR.viewholders;

import android.content.Context;
import android.view.View;

import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.viewholders.YearMonthViewHolder;

public class TravelYearMonthHolder extends YearMonthViewHolder {

    private final View totalsView;

    public TravelYearMonthHolder(View itemView) {
        super(itemView);

        totalsView = itemView.findViewById(R.id.tv_goto_totals);
    }

    @Override
    public void onBindViewHolder(Context ctx, IHRYearMonth item) {
        super.onBindViewHolder(ctx, item);

        totalsView.setVisibility(View.VISIBLE);
    }
}
