/*
 * Downloads the city list for one country. DownloadManager runs a CitiesDownloadUnit
 * synchronously, and the result is then reported to an optional callback. The callback also
 * supplies the Context used for the download.
 */
package com.renvalor.hrobjects.asynctasks.ERM;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.downloadws.units.ERM.CitiesDownloadUnit;

public class ERM_CitiesDownloadTask extends HRWebserviceAsyncTask<HRCountry>
{
	private GetCitiesCallback callback;

	public interface GetCitiesCallback
	{
		void onSuccessGetCitiesDownload();

		void onErrorGetCitiesDownload(errorInfo ei);

		/**
		 * The download step calls this to get the Context, so the callback must be set before the
		 * task runs whenever a download happens.
		 */
		Context getContext();
	}

	public void setCallback(GetCitiesCallback callback)
	{
		this.callback = callback;
	}

	@Override
	protected void doLocalOperations(errorInfo ei, HRCountry... params)
	{

	}

	@Override
	protected boolean doOnlineOperations(errorInfo ei, HRCountry... params)
	{
		// The download is skipped when earlier errors exist, the country is null, or HRfunctions
		// disallows it. In each of these cases ei stays as it was, so a clean ei still leads to
		// the success callback.
		if (ei.isAllOk() && params[0] != null && HRfunctions.allowCitiesListDownload())
		{
			CitiesDownloadUnit unit = new CitiesDownloadUnit(params[0].getCountryId());
			// The ignoreCache value from the inherited setter is passed on to the unit.
			unit.setIgnoreCache(ignoreCache);
			DownloadManager.get().runSyncDownloadUnit(callback.getContext(), unit, this, ei);
		}

		return false;
	}

	@Override
	protected void onPostExecute(errorInfo ei)
	{
		super.onPostExecute(ei);

		if (callback != null)
		{
			if (ei.isAllOk())
			{
				callback.onSuccessGetCitiesDownload();
			} else
			{
				callback.onErrorGetCitiesDownload(ei);
			}
		}

	}

}
