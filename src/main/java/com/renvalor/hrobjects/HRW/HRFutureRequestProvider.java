/*
 * Gathers the future requests for one person in insertion order and exposes them through the UI
 * interface. addFutureRequest is package-private, so only this package fills the list, and
 * getFutureRequests returns the live list itself.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.hrinterfaces.HRW.IHRFutureRequest;
import com.renvalor.hrinterfaces.HRW.IHRFutureRequestUI;
import com.renvalor.hrinterfaces.IHRPersonInfo;

import java.util.ArrayList;
import java.util.List;

class HRFutureRequestProvider implements IHRFutureRequestUI
{
	private IHRPersonInfo person_info;
	private List<IHRFutureRequest> requests;

	HRFutureRequestProvider(IHRPersonInfo person_info)
	{
		this.person_info = person_info;
		this.requests = new ArrayList<>();
	}

	void addFutureRequest(IHRFutureRequest request)
	{
		// No null or duplicate check is made; each call appends one more entry.
		requests.add(request);
	}

	@Override
	public IHRPersonInfo getPersonInfo()
	{
		return person_info;
	}

	@Override
	public List<IHRFutureRequest> getFutureRequests()
	{
		return requests;
	}

}
