/*
 * Approver variant of the reports list: it builds its arguments through newBaseArgs, shows a
 * text-only empty view, turns off multi-selection and makes the base loader build its HTRFilter
 * with the approver flag set.
 */
package com.renvalor.hruilib.HTR.fragments.lists;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.renvalor.hruilib.HTR.activities.filters.ReportsFilterInfo;
import com.renvalor.hruilib.R;

public class ReportsListApproverFragment extends ReportsListFragment {

    public static ReportsListApproverFragment newInstance(ReportsFilterInfo filterInfo) {
        Bundle args = newBaseArgs(filterInfo);

        ReportsListApproverFragment fragment = new ReportsListApproverFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected String getEmptyViewMessage() {
        return getString(R.string.no_report_available_approver);
    }

    @Override
    protected boolean allowMultiSelection() {
        return false;
    }

    @Override
    protected Drawable getEmptyViewImage() {
        // A null image leaves the empty view showing only the message.
        return null;
    }

    @Override
    protected boolean isApprover() {
        return true;
    }
}
