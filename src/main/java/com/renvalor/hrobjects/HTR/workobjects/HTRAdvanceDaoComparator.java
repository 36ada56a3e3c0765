/*
 * Orders advances by date, earliest first, using the date's own compareTo.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import java.util.Comparator;

public class HTRAdvanceDaoComparator implements Comparator<HTRAdvanceDao> {
	@Override
	public int compare(HTRAdvanceDao first, HTRAdvanceDao second) {
		return first.getDate().compareTo(second.getDate());
	}
}
