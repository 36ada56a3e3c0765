/*
 * Single-selection list of every HRStampCause from HRStampCause.getAllItems. It is built on
 * SelectableItemsActivity rather than the filterable base used by the other pickers, and it needs
 * no arguments or saved state.
 */
package com.renvalor.hruilib.apps.activities.search;

import android.content.Context;
import android.content.Intent;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.TandA.HRStampCause;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.utilities.SelectableItemsActivity;

import java.util.List;

public class SelectStampCauseActivity extends SelectableItemsActivity<HRStampCause> {

    @Override
    protected boolean hasMultiSelection() {
        return false;
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.select_stamp_cause);
    }

    @Override
    protected List<HRStampCause> getItemsList(errorInfo errInfo) {
        return getItemsListSTATIC(errInfo);
    }

    /**
     * The static form lets the same list be loaded without an activity instance; errInfo is
     * accepted but not passed on.
     */
    public static List<HRStampCause> getItemsListSTATIC(errorInfo errInfo) {
        return HRStampCause.getAllItems();
    }

    /**
     * No extras are needed, because the list does not depend on any input from the caller.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, SelectStampCauseActivity.class);
    }
}
