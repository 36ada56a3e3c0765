/*
 * Processes the "jobHRCGetRequests" job by parsing its HRwsHRCGetRequestsResponse payload with
 * HRwsHRCGetRequestsParser for the executing user id and username. The step runs only while the
 * error info is still OK. Other job names are ignored without any error being set.
 */
package com.renvalor.hrobjects.downloadws.processors.HRC;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsHRCGetRequestsParser;
import com.renvalor.hrremotedatalib.ws.HRwsHRCGetRequestsResponse;

public class HRprHRCGetRequests extends HRBaseJobsProcessor
{
	@Override
	protected void internalProcessJobs(Context p_poContext, IDownloadJob p_poJob, IProgressPublisher p_poPublisher, errorInfo p_poErrorInfoOutput) throws Exception 
	{
		if(p_poErrorInfoOutput.isAllOk())
		{
			switch(p_poJob.getJobName())
			{
				case "jobHRCGetRequests":
					HRwsHRCGetRequestsParser loParser = new HRwsHRCGetRequestsParser(this.getExecutionUserId(), this.getExecutionUsername());
					loParser.parseResponse((HRwsHRCGetRequestsResponse)p_poJob.readPayload(p_poContext), getSyncContext(), p_poPublisher, p_poErrorInfoOutput);				
					break;
			}
		}	
	}
}
