/*
 * Turns the downloaded payload of the "jobHM3getReservations" job into stored reservation data by
 * handing it to HRwsHM3GetReservationsParser, along with the job's date range and the shared sync
 * context. Nothing runs when the error info already reports a failure or the job has another name.
 */
package com.renvalor.hrobjects.downloadws.processors.HM3;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsHM3GetReservationsParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

public class HRprHM3GetReservations extends HRBaseJobsProcessor
{

	@Override
	protected void internalProcessJobs(Context p_poContext, IDownloadJob p_poJob, IProgressPublisher p_poPublisher, errorInfo p_poErrorInfoOutput)throws Exception
	{
		if(p_poErrorInfoOutput.isAllOk())
		{
			switch(p_poJob.getJobName())
			{
			case "jobHM3getReservations":
				// The date range comes from the job parameter "paramDateRange" and only configures
				// the parser. The payload must be a ZWebServiceResponseJSON, or the cast throws.
				IHRDateRange loDateRange = p_poJob.getParameters().getDateRange("paramDateRange");
				// Create revervation parser ws 
				HRwsHM3GetReservationsParser loParser = new HRwsHM3GetReservationsParser(loDateRange);						
				loParser.parseResponse((ZWebServiceResponseJSON)p_poJob.readPayload(p_poContext), getSyncContext(), p_poPublisher, p_poErrorInfoOutput);				
				break;
			}
		}
	}

	
}
