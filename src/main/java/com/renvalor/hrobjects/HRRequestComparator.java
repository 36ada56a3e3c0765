package com.renvalor.hrobjects;

import com.renvalor.hrinterfaces.IHRRequest;

import java.util.Comparator;

/**
 * Orders requests by reference date, newest first; when dates are equal, the source with the lower
 * UI order comes first.
 */
public class HRRequestComparator implements Comparator<IHRRequest>{
	@Override
	public int compare(IHRRequest lhs, IHRRequest rhs) {
		int res = rhs.getReferenceDate().compareTo(lhs.getReferenceDate());
		if (res == 0) {
			res = lhs.getReqSource().getOrderUI() - rhs.getReqSource().getOrderUI();
		}
		return res;
	}
}
