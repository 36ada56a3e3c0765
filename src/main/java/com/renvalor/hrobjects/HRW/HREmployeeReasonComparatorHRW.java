/*
 * Sorts employee reasons with missing-stamp reasons first, then change-shift reasons, then all
 * others. Within each group the order is view order, lowercased description and reason id, all
 * read from one string key per reason.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.hrinterfaces.HRW.IHREmployeeReason;

import java.util.Comparator;

public class HREmployeeReasonComparatorHRW implements Comparator<IHREmployeeReason> {

	@Override
	public int compare(IHREmployeeReason reason1, IHREmployeeReason reason2) {
		String string1 = getComparisonString(reason1);
		String string2 = getComparisonString(reason2);
        return string1.compareTo(string2);
	}
	
	public static String getComparisonString(IHREmployeeReason reason) {
		String level_sort = "";
		switch(reason.getWorkflowUsage()) {
			case MissingStamp:
				level_sort = "A";
				break;
			case ChangeShift:
				level_sort = "B";
				break;
			default:
				level_sort = "Z"; 
				break;
		}
		// For a MissingStamp reason with view order 7, description Late and id R1, the key is
		// A0007lateR1; zero padding lets view orders from 0 to 9999 compare numerically.
		return level_sort + String.format("%04d", reason.getViewOrder()) + reason.getDescription().toLowerCase() + reason.getHrReasonId();
	}
}
