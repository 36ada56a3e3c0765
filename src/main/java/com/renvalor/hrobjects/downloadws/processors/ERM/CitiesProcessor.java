/*
 * Handles the "GetCitiesJob" download. Every element of the payload's "cities" array is written as
 * an HRCity row, and HRCity.customSyncTable is then run for the job's country. The country key
 * read from the job parameters is kept in country_id, and getNextDownloadUnit uses it to chain an
 * HRduERMGetCountryInfos unit for the same country.
 */
package com.renvalor.hrobjects.downloadws.processors.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetCountryInfos;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import org.json.JSONArray;

public class CitiesProcessor extends HRBaseJobsProcessor {

	/**
	 * Each GetCitiesJob overwrites this field, so getNextDownloadUnit chains the key of the last
	 * such job handled by this instance.
	 */
	String country_id;
	
	public CitiesProcessor() {}

	@Override
	protected void internalProcessJobs(Context poContext,
			IDownloadJob poSingleDownloadJob,
			IProgressPublisher poProgressPublisher, errorInfo poErrorInfo)
			throws Exception {
		if (poErrorInfo.isAllOk()) {
			String lsDownloadJob = poSingleDownloadJob.getJobName();
			if ("GetCitiesJob".equals(lsDownloadJob)) {
				country_id = poSingleDownloadJob.getParameters().getString("CountryKey");
				ZWebServiceResponseJSON loJsonObject = (ZWebServiceResponseJSON) poSingleDownloadJob.readPayload(poContext);
				// The key is passed on explicitly, so processDataJson does not depend on the
				// field.
				processDataJson(loJsonObject, country_id, poErrorInfo);
			}
		}
	}
	
	protected void processDataJson(ZWebServiceResponseJSON poJsonObject, String psCountry, errorInfo poErrorInfo) throws Exception 
	{
		JSONObjectExt loJsonObject = poJsonObject.getPayload();

		JSONArray loCitiesArray = loJsonObject.getJSONArray("cities");
		
		HRCity loCity = new HRCity();
		// One HRCity instance is stamped before the loop and reused for every row, with
		// emptyValues called before each fill.
		this.getSyncContext().setSyncStamp(loCity);
		
		// The loop stops at the first row whose write records an error in poErrorInfo. An empty
		// array writes nothing and goes straight to the sync step.
		for (int nIndex = 0; nIndex<loCitiesArray.length() && poErrorInfo.isAllOk(); nIndex++) 
		{
			JSONObjectExt loCityJson = JSONObjectExt.getCopy(loCitiesArray.getJSONObject(nIndex));
			loCity.emptyValues();
			loCity.fromWebServiceValues(loCityJson);
			loCity.doReplace(poErrorInfo);
		} //for
		
		// Runs only when every row was written without error, using the same sync context that
		// stamped the rows.
		if (poErrorInfo.isAllOk())
			HRCity.customSyncTable(psCountry, this.getSyncContext(), poErrorInfo);
		
	} //processDataJson

	@Override
	public IDownloadUnit getNextDownloadUnit() {
		// Example: after a GetCitiesJob with CountryKey "IT", this returns
		// HRduERMGetCountryInfos("IT"). While StringUtilities.isEmpty reports the key empty, it
		// returns null and nothing is chained.
		if (!StringUtilities.isEmpty(country_id)) {
			return new HRduERMGetCountryInfos(country_id);
		}
		return null;
	}
} //CitiesProcessor
