package com.renvalor.hruilib.HRW.helpers;

import android.util.SparseArray;

import com.renvalor.hrinterfaces.HRW.IHRFutureRequest;
import com.renvalor.hrinterfaces.HRW.IHRFutureRequestUI;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;

/**
 * Helper class to manage the future requests list
 */
public class FutureRequestUIHelper {
	/**
	 * Element of type Person
	 */
	public static final int TYPE_PERSON = 0;
	/**
	 * Element of type Request
	 */
	public static final int TYPE_REQUEST = 1;
	/**
	 * Element not found
	 */
	public static final int TYPE_NONE = -1;
	/**
	 * Positions are shared between the two arrays: each index is held by either a person or a
	 * request, never both, so the two sizes add up to the flattened list length.
	 */
	private SparseArray<IHRFutureRequestUI> persons; // gli insert vanno fatti dall'invalidate!
	private SparseArray<IHRFutureRequest> requests;  // gli insert vanno fatti dall'invalidate!
	private IHRWorkflowRequestUI request;

	private FutureRequestUIHelper(IHRWorkflowRequestUI request) {
		persons = new SparseArray<>();
		requests = new SparseArray<>();
		this.request = request;

		invalidate();
	}

	/**
	 * Create a FutureRequestUIHelper for the given request
	 *
	 * @param request
	 * @return the FutureRequestUIHelper
	 */
	public static FutureRequestUIHelper createFromRequestUI(IHRWorkflowRequestUI request) {
		return new FutureRequestUIHelper(request);
	}

	/**
	 * Fills the persons and requests lists from the future requests of the request
	 */
	public void invalidate() {
		int index = 0;
		persons.clear();
		requests.clear();

		// Flattens persons and their requests into one list: a person with two requests followed
		// by a person with one gives person 0, requests 1-2, person 3, request 4. Both arrays are
		// cleared first, so each call rebuilds the list from scratch.
		for (IHRFutureRequestUI person : request.getFutureRequests()) {
			persons.put(index, person);
			index++;

			for (IHRFutureRequest item : person.getFutureRequests()) {
				requests.put(index, item);
				index++;
			}
		}
	}

	/**
	 * Return the future requests count.
	 *
	 * @return the number of persons and future requests
	 */
	public int getItemCount() {
		return persons.size() + requests.size();
	}

	/**
	 * Return the items count by type.
	 *
	 * @return the number of items of the given type
	 */
	public int getItemCountByType(int type) {
		switch (type) {
			case TYPE_PERSON:
				return persons.size();
			case TYPE_REQUEST:
				return requests.size();
			default:
				return 0;
		}
	}

	/**
	 * Return the type for the element at the specific position
	 *
	 * @return the type of the element at position if found, TYPE_NONE otherwise
	 */
	public int getTypeAtPosition(int position) {
		// Persons are checked first; each position holds one kind only.
		if (persons.indexOfKey(position) >= 0)
			return TYPE_PERSON;

		if (requests.indexOfKey(position) >= 0)
			return TYPE_REQUEST;

		return TYPE_NONE;
	}

	/**
	 * Return the person at the specific position
	 *
	 * @return person at the specific position
	 */
	public IHRFutureRequestUI getPersonAtPosition(int position) {
		// Returns null when the position holds a request or nothing.
		return persons.get(position, null);
	}

	/**
	 * Return the future request at the specific position
	 *
	 * @return the future request at the specific position
	 */
	public IHRFutureRequest getRequestAtPostion(int position) {
		return requests.get(position, null);
	}
}
