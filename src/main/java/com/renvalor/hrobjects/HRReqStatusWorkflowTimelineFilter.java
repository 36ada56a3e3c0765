/*
 * Status filter limited to statuses that have a non-empty HRW code; with onlyTodo set, only
 * Pending is offered. It assigns onlyTodo before calling setupItems, because getAllItems reads it.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IChipFilterItemProvider;
import com.renvalor.hrinterfaces.IHRRequest;

import java.util.ArrayList;
import java.util.List;

public class HRReqStatusWorkflowTimelineFilter extends HRReqStatusFilter {

	boolean onlyTodo;
	public HRReqStatusWorkflowTimelineFilter(Context p_context, boolean p_only_todo) {
		onlyTodo = p_only_todo;
		setupItems(p_context, true);
	}

	@Override
	protected List<IChipFilterItemProvider.ChipFilterItem> getAllItems(Context p_context) {
		List<IChipFilterItemProvider.ChipFilterItem> res = new ArrayList<IChipFilterItemProvider.ChipFilterItem>();
		for (IHRRequest.RequestStatus src : IHRRequest.RequestStatus.values()) {
			// Both conditions must hold: with onlyTodo true, a Pending status that has no HRW code
			// is still left out.
			if (StringUtilities.isEmpty(src.getHRcodeHRW()) == false && (!onlyTodo || src == IHRRequest.RequestStatus.Pending)) {
				int key = src.getAppCode();
				String label = src.toString(p_context);
				res.add(new IChipFilterItemProvider.ChipFilterItem(key, label));
			}
		}
		return res;
	}
}
