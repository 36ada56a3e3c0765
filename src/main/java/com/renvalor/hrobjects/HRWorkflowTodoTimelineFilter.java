package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.hrinterfaces.IChipFilterItemProvider;

import java.util.ArrayList;
import java.util.List;

public class HRWorkflowTodoTimelineFilter extends ChipTimelineFilterItemProvider {

    public static final int TODO_FILTER_KEY = 1;

    public HRWorkflowTodoTimelineFilter(Context context) {
        this.setupItems(context,false);
    }

    @Override
    protected List<ChipFilterItem> getAllItems(Context c) {
        List<ChipFilterItem> result = new ArrayList<IChipFilterItemProvider.ChipFilterItem>();
        // Each call builds a single item, with its label read from the string resources through
        // the given Context.
        result.add( new ChipFilterItem( TODO_FILTER_KEY, c.getString(R.string.overtimes_chip_text)) );
        return result;
    }

    @Override
    public boolean emptyForAll(){ return true; }
}
