/*
 * Bundles a list of IHRFutureRequest entries with one IHRPersonInfo.
 */
package com.renvalor.hrinterfaces.HRW;

import com.renvalor.hrinterfaces.IHRPersonInfo;

import java.util.List;

public interface IHRFutureRequestUI
{
	List< IHRFutureRequest > getFutureRequests();

	IHRPersonInfo getPersonInfo();
}
