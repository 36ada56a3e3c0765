/*
 * Processes the startup job "jobHR1startupUserConfig" by feeding its HRwsHR1GetUserConfigResponse
 * payload to HRwsHR1GetUserConfigParser, configured with the executing user and the
 * "paramDateRange" parameter. A prior error or any other job name makes the call do nothing.
 */
package com.renvalor.hrobjects.downloadws.processors.HR1;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.StartupDownloadJobBaseProcessor;
import com.renvalor.hrobjects.ws.HRwsHR1GetUserConfigParser;
import com.renvalor.hrremotedatalib.ws.HRwsHR1GetUserConfigResponse;

import java.util.List;

public class HRprHR1StartupUserConfig extends StartupDownloadJobBaseProcessor 
{
	/**
	 * Adds "PWAP1" to the module list collected by StartupDownloadJobBaseProcessor; it is the only
	 * code this processor contributes.
	 */
	@Override
	protected void addManagedModulesCodes(List<String> p_poModulesList) 
	{
		p_poModulesList.add("PWAP1");
	}

	@Override
	protected void internalProcessJobs(Context p_poContext, IDownloadJob p_poJob, IProgressPublisher p_poPublisher, errorInfo p_poErrorInfoOutput) throws Exception 
	{
		if(p_poErrorInfoOutput.isAllOk())
		{
			switch(p_poJob.getJobName())
			{
				case "jobHR1startupUserConfig":
					HRwsHR1GetUserConfigParser loParserUserConfig = new HRwsHR1GetUserConfigParser(this.getExecutionUserId(), p_poJob.getParameters().getDateRange("paramDateRange"));
					// Parse results and failures are reported through the same errorInfo the
					// caller passed in.
					loParserUserConfig.parseResponse((HRwsHR1GetUserConfigResponse)p_poJob.readPayload(p_poContext), getSyncContext(), p_poPublisher, p_poErrorInfoOutput);				
					break;
			}
		}	
	}
}
