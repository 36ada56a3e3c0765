package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.os.Parcelable;

import com.renvalor.commoninterfaces.adapters.ISelectableItem;
import com.renvalor.hrinterfaces.IHRPersonInfo;

import java.util.List;

/* Interface implemented by all objects that can be a candidate
 * for an IHTRExpenseIdentifiedGuestUI.
 */
public interface IHTRExpenseIdentifiedGuestCandidate extends Parcelable, ISelectableItem {

	/**
	 * Multi guest type ids this candidate may take; these narrow the list from
	 * listAllowedMultiGuestTypes.
	 */
	List<Integer> getMultiGuestTypeIds();

	IHRPersonInfo getPersonInfo();

}
