package com.renvalor.hrinterfaces.HTR.workinterfaces;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A single page of a guest search result.
 */
public interface IHTRSearchGuestsExpense
{

	/**
	 * The list of guest for the current component instance
	 * @return  A list of guests found
	 */
	@NonNull
	List<IHTRExpenseIdentifiedGuestCandidate> getGuestsList();



	/**
	 * Test if the data engine found some more record upstream or, conversely, if this search response
	 * was sufficient to retrieve all the records or not
	 * @return  True if there are more records to get, false otherwise
	 */
	boolean hasMoreRecords();



}
