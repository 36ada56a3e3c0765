/*
 * Parses reason data from a JSON payload for two job names that differ only in the approver flag
 * handed to HRwsHRWGetReasonParserJSON. The targets and date range are read from job parameters
 * into fields and passed to the parser together with the executing user id.
 */
package com.renvalor.hrobjects.downloadws.processors.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsHRWGetReasonParserJSON;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

public class ReasonsProcessorHRW extends HRBaseJobsProcessor
{
	private HRTargetsHRW 							p_targets;
	private IHRDateRange 							p_dates;
	private boolean p_approver;
	
	@Override
	protected void internalProcessJobs(Context p_poContext, IDownloadJob p_poJob, IProgressPublisher p_poPublisher, errorInfo p_poErrorInfoOutput) throws Exception 
	{
		if(p_poErrorInfoOutput.isAllOk())
		{
			// An unknown job name clears this flag so nothing is parsed, and the fields keep
			// whatever a previous call stored.
			boolean lbKnownJob = true;
			switch(p_poJob.getJobName())
			{
				case "HRWReasonsUserJob":
					p_approver = false;
					break;
				case "HRWReasonsApproverJob":
					p_approver = true;
					break;
				default:
					lbKnownJob = false;
					break;
			}
			if(lbKnownJob && p_poErrorInfoOutput.isAllOk())
			{
				// The targets come from "TargetsParamKey", with a new HRTargetsHRW passed
				// alongside; the date range comes from "DateRangeParamKey".
				p_targets = p_poJob.getParameters().getObject("TargetsParamKey", new HRTargetsHRW());
				p_dates = p_poJob.getParameters().getDateRange("DateRangeParamKey");
				
				HRwsHRWGetReasonParserJSON loParser = new HRwsHRWGetReasonParserJSON(this.getExecutionUserId(),p_targets, p_dates, p_approver);
				// The payload must be a ZWebServiceResponseJSON, or the cast throws before
				// anything is parsed.
				loParser.parseResponse((ZWebServiceResponseJSON)p_poJob.readPayload(p_poContext), getSyncContext(), p_poPublisher, p_poErrorInfoOutput);
			}
		}
	}
}
