/*
 * User variant of the reports list: it builds its arguments through newBaseArgs, shows a plus icon
 * with its empty message, lets the adapter enter multi-selection mode and asks the base loader for
 * non-approver reports.
 */
package com.renvalor.hruilib.HTR.fragments.lists;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.renvalor.hruilib.HTR.activities.filters.ReportsFilterInfo;
import com.renvalor.hruilib.R;

public class ReportsListUserFragment extends ReportsListFragment {

    public static ReportsListUserFragment newInstance(ReportsFilterInfo filterInfo) {
        Bundle args = newBaseArgs(filterInfo);

        ReportsListUserFragment fragment = new ReportsListUserFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected String getEmptyViewMessage() {
        return getString(R.string.no_report_available);
    }

    @Override
    protected Drawable getEmptyViewImage() {
        // The base class calls this from onCreateView, while the fragment is attached, so
        // getContext() returns a context here.
        return getContext().getDrawable(R.drawable.icon_plus);
    }

    @Override
    protected boolean allowMultiSelection() {
        return true;
    }

    @Override
    protected boolean isApprover() {
        return false;
    }
}
