/*
 * Configures the shared travel list for approvers. The factory stores the filter in the arguments
 * bundle through newBaseArgs, so the loader in the base class builds its query with the approver
 * flag set. Multi-selection stays off, and the empty view shows only a text message.
 */
package com.renvalor.hruilib.HTR.fragments.lists;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.renvalor.hruilib.HTR.activities.filters.TravelsFilterInfo;
import com.renvalor.hruilib.R;

public class TravelsListApproverFragment extends TravelsListFragment {

    /**
     * Returns a new instance of {@link TravelsListApproverFragment}.
     * @param filterInfo - travels filter info.
     * @return new instance of {@link TravelsListApproverFragment}
     */
    public static TravelsListApproverFragment newInstance(TravelsFilterInfo filterInfo) {
        Bundle args = newBaseArgs(filterInfo);
        TravelsListApproverFragment travelsListApproverFragment = new TravelsListApproverFragment();
        travelsListApproverFragment.setArguments(args);
        return travelsListApproverFragment;
    }

    @Override
    protected String getEmptyViewMessage() {
        return getString(R.string.no_travel_available_approver);
    }

    @Override
    protected Drawable getEmptyViewImage() {
        return null;
    }

    @Override
    protected boolean allowMultiSelection() {
        // Read once in onViewCreated and handed to setSelectionModeActivable on the new adapter.
        return false;
    }

    @Override
    protected boolean isApprover() {
        return true;
    }
}
