/*
 * Status filter that offers every request status as a chip, keyed by app code and labelled with
 * the localized text. It has no fields of its own, so it can rely on the base constructor's call
 * to setupItems.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.hrinterfaces.IChipFilterItemProvider;
import com.renvalor.hrinterfaces.IHRRequest;

import java.util.ArrayList;
import java.util.List;

public class HRReqStatusOLDFilter extends HRReqStatusFilter {

	public HRReqStatusOLDFilter(Context p_context) {
		super(p_context);
	}

	@Override
	protected List<IChipFilterItemProvider.ChipFilterItem> getAllItems(Context p_context) {
		List<IChipFilterItemProvider.ChipFilterItem> res = new ArrayList<IChipFilterItemProvider.ChipFilterItem>();
		for (IHRRequest.RequestStatus src : IHRRequest.RequestStatus.values()) {
			int key = src.getAppCode();
			String label = src.toString(p_context);
			res.add(new IChipFilterItemProvider.ChipFilterItem(key, label));
		}
		return res;
	}
}
