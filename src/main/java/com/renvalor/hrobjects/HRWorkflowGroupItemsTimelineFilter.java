/*
 * Gives the timeline one chip, keyed GROUP_ITEMS_FILTER_KEY, built when the constructor calls
 * setupItems with false. emptyForAll reports true.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.hrinterfaces.IChipFilterItemProvider;

import java.util.ArrayList;
import java.util.List;

public class HRWorkflowGroupItemsTimelineFilter extends ChipTimelineFilterItemProvider {

    public static final int GROUP_ITEMS_FILTER_KEY = 2;

    public HRWorkflowGroupItemsTimelineFilter(Context context) {
        this.setupItems(context,false);
    }

    @Override
    protected List<IChipFilterItemProvider.ChipFilterItem> getAllItems(Context c) {
        List<IChipFilterItemProvider.ChipFilterItem> result = new ArrayList<IChipFilterItemProvider.ChipFilterItem>();
        // Each call builds a single item. Its label comes from the string resources through the
        // Context passed in.
        result.add( new IChipFilterItemProvider.ChipFilterItem( GROUP_ITEMS_FILTER_KEY, c.getString(R.string.overtimes_chip_text)) );
        return result;
    }
    @Override
    public boolean emptyForAll(){ return true; }

}
