/*
 * Handles the "GetConfigERMJob" download by passing its payload to HRwsERMGetConfigParser, which
 * is built with the executing user's id, username and the context. Module code "AP030" is declared
 * as managed. Jobs with any other name are ignored.
 */
package com.renvalor.hrobjects.downloadws.processors.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.ConfigDownloadJobsBaseProcessor;
import com.renvalor.hrobjects.ws.HRwsERMGetConfigParser;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetConfigResponse;

import java.util.List;

public class ConfigTablesProcessorERM extends ConfigDownloadJobsBaseProcessor 
{

	public ConfigTablesProcessorERM() {}
	
	@Override
	protected void internalProcessJobs(Context poContext,
			IDownloadJob poSingleDownloadJob,
			IProgressPublisher poProgressPublisher, errorInfo poErrorInfo)
			throws Exception {
		
		if (poErrorInfo.isAllOk()) {
			String lsJobFamily = poSingleDownloadJob.getJobName();
			if ("GetConfigERMJob".equals(lsJobFamily))
			{
				// A new parser is created for each job. It writes through this processor's sync
				// context and reports progress and errors through the publisher and poErrorInfo.
				HRwsERMGetConfigParser loParser = new HRwsERMGetConfigParser(getExecutionUserId(), getExecutionUsername(), poContext);
				HRwsERMGetConfigResponse loResponse = (HRwsERMGetConfigResponse) poSingleDownloadJob.readPayload(poContext);
				loParser.parseResponse(loResponse, this.getSyncContext(), poProgressPublisher, poErrorInfo);
			}
		}
		
	} //internalProcessJobs

	@Override
	protected void addManagedModulesCodes(List<String> poModulesCodes)
	{
		// Appends to the caller's list instead of replacing it, so codes already in poModulesCodes
		// are kept.
		poModulesCodes.add("AP030");
	} //addManagedModulesCodes	
	
} //ConfigTablesProcessorERM
