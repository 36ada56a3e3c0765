/*
 * Parses each "jobHRWgetReasonsDIFF" payload with HRwsHRWGetReasonsParser and keeps the response
 * so that getNextDownloadUnit can ask for more. internalProcessJobs must run first; until then the
 * stored response is null and no further unit is requested.
 */
package com.renvalor.hrobjects.downloadws.processors.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.downloadws.units.HRW.HRduHRWGetReasons;
import com.renvalor.hrobjects.ws.HRwsHRWGetReasonsParser;
import com.renvalor.hrobjects.ws.HRwsHRWGetReasonsResponse;

public class HRprHRWGetReasons extends HRBaseJobsProcessor
{
	/**
	 * The last payload read. Its end-of-data flag decides whether another page is fetched.
	 */
	HRwsHRWGetReasonsResponse response;
	@Override
	protected void internalProcessJobs(Context p_poContext, IDownloadJob p_poJob, IProgressPublisher p_poPublisher, errorInfo p_poErrorInfoOutput)throws Exception
	{
			if(p_poErrorInfoOutput.isAllOk())
			{
				switch(p_poJob.getJobName())
				{
				case "jobHRWgetReasonsDIFF":
					 response = (HRwsHRWGetReasonsResponse)p_poJob.readPayload(p_poContext);
					HRwsHRWGetReasonsParser loParser = new HRwsHRWGetReasonsParser(p_poContext, response.getTaskId(), this.getExecutionUserId());						
					loParser.parseResponse(response, getSyncContext(), p_poPublisher, p_poErrorInfoOutput);				
					break;
				}
			}	
	}


	@Override
	public IDownloadUnit getNextDownloadUnit() {
		// While the last response is not at end of data, a fresh HRduHRWGetReasons with the cache
		// ignored is returned, so downloading repeats until a response reports end of data.
		if(response != null && !response.isEndOfData())
			return new  HRduHRWGetReasons().setIgnoreCache(true);
		else
			return null;
	}
}
