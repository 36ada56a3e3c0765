/*
 * Configures the shared travel list for the user's own travels. The factory puts the filter into
 * the arguments, which the base onCreate reads when no saved state exists. The loader queries with
 * the approver flag off, selection mode can be activated, and the empty view shows a plus icon
 * beside its message.
 */
package com.renvalor.hruilib.HTR.fragments.lists;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.renvalor.hruilib.HTR.activities.filters.TravelsFilterInfo;
import com.renvalor.hruilib.R;

public class TravelsListUserFragment extends TravelsListFragment {

    /**
     * Returns a new instance of {@link TravelsListUserFragment}.
     * @param filterInfo - travels filter info.
     * @return new instance of {@link TravelsListUserFragment}
     */
    public static TravelsListUserFragment newInstance(TravelsFilterInfo filterInfo) {
        Bundle args = newBaseArgs(filterInfo);
        TravelsListUserFragment travelsListUserFragment = new TravelsListUserFragment();
        travelsListUserFragment.setArguments(args);
        return travelsListUserFragment;
    }

    @Override
    protected String getEmptyViewMessage() {
        return getString(R.string.no_travel_available);
    }

    @Override
    protected Drawable getEmptyViewImage() {
        // getContext() is non-null here because the base class calls this from onCreateView, while
        // the fragment is attached.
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
