/*
 * Handles the "jobHM3GetUserConfig" job by passing its JSON payload to HRwsHM3GetCanteensParser,
 * which is built for the executing user, together with the sync context, the publisher and the
 * shared error info. Any other job name, or an error already recorded, makes the call a no-op.
 */
package com.renvalor.hrobjects.downloadws.processors.HM3;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.ConfigDownloadJobsBaseProcessor;
import com.renvalor.hrobjects.ws.HRwsHM3GetCanteensParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.List;

public class HRprHM3GetUserConfig extends ConfigDownloadJobsBaseProcessor
{
	
	/**
	 * Registers "MENAP" as the one module code this processor adds to the base class's module
	 * list.
	 */
	@Override
	protected void addManagedModulesCodes(List<String> p_poModulesList) 
	{		
		p_poModulesList.add("MENAP");		
	}

	@Override
	protected void internalProcessJobs(Context p_poContext, IDownloadJob p_poJob, IProgressPublisher p_poPublisher, errorInfo p_poErrorInfoOutput)throws Exception 
	{
		if(p_poErrorInfoOutput.isAllOk())
		{
			switch(p_poJob.getJobName())
			{
			case "jobHM3GetUserConfig":
				// Create canteens parser ws
				HRwsHM3GetCanteensParser loParser = new HRwsHM3GetCanteensParser(this.getExecutionUserId());						
				loParser.parseResponse((ZWebServiceResponseJSON)p_poJob.readPayload(p_poContext), getSyncContext(), p_poPublisher, p_poErrorInfoOutput);
				break;
			}
		}	
	}
}
