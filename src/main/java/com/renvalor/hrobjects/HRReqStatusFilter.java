/*
 * Abstract base for chip filters over request statuses, keyed by each status's app code;
 * subclasses supply getAllItems. The protected no-argument constructor lets a subclass set its own
 * fields before calling setupItems itself. The Context constructor calls setupItems right away.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.hrinterfaces.IChipFilterItemProvider;
import com.renvalor.hrinterfaces.IHRRequest;

import java.util.ArrayList;
import java.util.List;

abstract public class HRReqStatusFilter extends ChipTimelineFilterItemProvider {

	protected HRReqStatusFilter() {
		super();
	}
	public HRReqStatusFilter(Context p_context) {
		setupItems(p_context, true);
	}

	public IChipFilterItemProvider.ChipFilterItem getItem(IHRRequest.RequestStatus p_item) {
		return getItemByKey(p_item.getAppCode());
	}

	public boolean hasItem(IHRRequest.RequestStatus p_item) {
		return getItem(p_item) != null;
	}

	/**
	 * Returns false and changes nothing when the status has no chip.
	 */
	public boolean setEnabledFilterItem(IHRRequest.RequestStatus p_item, boolean p_enabled) {
		boolean res = hasItem(p_item);
		if (res) {
			getItem(p_item).setEnabled(p_enabled);
		}
		return res;
	}

	/**
	 * Results follow enum declaration order and include only statuses that have a chip and are
	 * enabled.
	 */
	public List<IHRRequest.RequestStatus> getEnabledFilterItems() {
		List<IHRRequest.RequestStatus> res = new ArrayList<IHRRequest.RequestStatus>();
		for (IHRRequest.RequestStatus src : IHRRequest.RequestStatus.values()) {
			if (hasItem(src) && getItem(src).getEnabled()) {
				res.add(src);
			}
		}
		return res;
	}
}
