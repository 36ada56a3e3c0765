/*
 * Parses each "jobHRWgetTimecardsDIFF" payload with HRwsHRWGetTimecardsParser, passing the
 * response's task id and the executing user. It stores the response in a field that
 * getNextDownloadUnit reads afterwards. A null field, before any matching job, ends the chain.
 */
package com.renvalor.hrobjects.downloadws.processors.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.downloadws.units.HRW.HRduHRWGetTimecards;
import com.renvalor.hrobjects.ws.HRwsHRWGetTimecardsParser;
import com.renvalor.hrobjects.ws.HRwsHRWGetTimecardsResponse;

public class HRprHRWGetTimecards extends HRBaseJobsProcessor
{
	/**
	 * The most recent timecards response, kept between the processing call and the next-unit
	 * query.
	 */
	HRwsHRWGetTimecardsResponse response;
	@Override
	protected void internalProcessJobs(Context p_poContext, IDownloadJob p_poJob, IProgressPublisher p_poPublisher, errorInfo p_poErrorInfoOutput)throws Exception
	{
			if(p_poErrorInfoOutput.isAllOk())
			{
				switch(p_poJob.getJobName())
				{
				case "jobHRWgetTimecardsDIFF":
					response = (HRwsHRWGetTimecardsResponse)p_poJob.readPayload(p_poContext);
					HRwsHRWGetTimecardsParser loParser = new HRwsHRWGetTimecardsParser(p_poContext,response.getTaskId(), this.getExecutionUserId());						
					loParser.parseResponse(response, getSyncContext(), p_poPublisher, p_poErrorInfoOutput);				
					break;
				}
			}	
	}


	
	@Override
	public IDownloadUnit getNextDownloadUnit(){
		// Returns another cache-ignoring HRduHRWGetTimecards unit as long as the last response
		// says more data remains, and null once it reports end of data.
		if(response != null && !response.isEndOfData())
			return new HRduHRWGetTimecards().setIgnoreCache(true);
		else
			return null;
	}
}
