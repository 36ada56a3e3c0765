/*
 * Builds the chip filter items for a workflow timeline, keyed by the integer constants. When the
 * filter is built for to-do records only, the stamps chip is left out. onlyTodo is assigned before
 * setupItems runs, so any call to getAllItems made from there already sees the flag.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.hrinterfaces.IChipFilterItemProvider;
import com.renvalor.hrobjects.ChipTimelineFilterItemProvider;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.List;

public class HRWorkFlowObjectTimelineFilter extends ChipTimelineFilterItemProvider
{
	public static final int OVERTIMES_FILTER_KEY = 1;
	public static final int ANOMALIES_FILTER_KEY = 2;
	public static final int WARNING_ANOMALIES_FILTER_KEY = 3;
	public static final int REQUESTS_FILTER_KEY = 4;
	public static final int STAMPS_FILTER_KEY = 5;
	
	private boolean onlyTodo;
	
	public HRWorkFlowObjectTimelineFilter(final Context context,final boolean onlyTodoRecords)
	{
		this.onlyTodo = onlyTodoRecords;
		setupItems(context,true);
	}
	
	/**
	 * The list is rebuilt on each call in a fixed order, overtimes, anomalies, warning anomalies,
	 * requests, then stamps, with labels read from the context's resources.
	 */
	@Override protected List<IChipFilterItemProvider.ChipFilterItem> getAllItems(final Context context)
	{
		List<IChipFilterItemProvider.ChipFilterItem> tmp = new ArrayList<>();
		tmp.add(new IChipFilterItemProvider.ChipFilterItem(OVERTIMES_FILTER_KEY,context.getString(R.string.overtimes_chip_text)));
		tmp.add(new IChipFilterItemProvider.ChipFilterItem(ANOMALIES_FILTER_KEY,context.getString(R.string.anomalies_chip_text)));
		tmp.add(new IChipFilterItemProvider.ChipFilterItem(WARNING_ANOMALIES_FILTER_KEY,context.getString(R.string.warning_anomalies_chip_text)));
		tmp.add(new IChipFilterItemProvider.ChipFilterItem(REQUESTS_FILTER_KEY,context.getString(R.string.requests_chip_text)));
		if(!this.onlyTodo) tmp.add(new IChipFilterItemProvider.ChipFilterItem(STAMPS_FILTER_KEY,context.getString(R.string.stamps_chip_text)));
		return tmp;
	}
}
