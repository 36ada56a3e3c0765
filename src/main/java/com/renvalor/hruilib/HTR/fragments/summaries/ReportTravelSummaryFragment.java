/*
 * Adapts the generic travel summary screen to report travels: each presence check asks the item
 * for its own flag and treats a null item as having nothing. The option menu is turned off. The
 * factory attaches an empty argument bundle, so the framework can later recreate the fragment
 * through the public no-argument constructor.
 */
package com.renvalor.hruilib.HTR.fragments.summaries;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;

public class ReportTravelSummaryFragment extends AbsTravelSummaryFragment<IHTRReportTravel> {

    public ReportTravelSummaryFragment() {
        super();
    }

    public static ReportTravelSummaryFragment newInstance() {
        Bundle args = new Bundle();
        ReportTravelSummaryFragment fragment = new ReportTravelSummaryFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected boolean hasExpenses(@Nullable IHTRReportTravel item) {
        return item != null && item.hasExpenses();
    }

    @Override
    protected boolean hasFinancialTransactions(@Nullable IHTRReportTravel item) {
        return item != null && item.hasFinancialTransactions();
    }

    @Override
    protected boolean hasRouteRefunds(@Nullable IHTRReportTravel item) {
        return item != null && item.hasRouteRefunds();
    }

    @Override
    boolean hasOptionMenu() {
        return false;
    }
}
