/*
 * Parses every job it receives as a positions response, with no check on the job name. It uses
 * HRwsERMGetPositionsParser, built on the employee list from the job's "paramEmployees" parameter.
 * Five module codes are declared as managed.
 */
package com.renvalor.hrobjects.downloadws.processors.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HREmpIdentList;
import com.renvalor.hrobjects.downloadws.processors.StartupDownloadJobBaseProcessor;
import com.renvalor.hrobjects.ws.HRwsERMGetPositionsParser;
import com.renvalor.hrobjects.ws.HRwsERMGetPositionsResponse;

import java.util.Arrays;
import java.util.List;

public class HRprERMGetPositions extends StartupDownloadJobBaseProcessor 
{
	
	public HRprERMGetPositions() {}
	
	@Override
	protected void internalProcessJobs(Context poContext,
			IDownloadJob poSingleDownloadJob,
			IProgressPublisher poProgressPublisher, errorInfo poErrorInfo)
			throws Exception 
	{
		
		//Verifico l'errore
		if (poErrorInfo.isAllOk()) 
		{
			//Dipendenti passati come parametro del job
			HREmpIdentList loEmpList = poSingleDownloadJob.getParameters().getObject("paramEmployees", new HREmpIdentList());
			
			// The employee list from the job parameters is the only input given to the parser
			// before parsing. A new empty HREmpIdentList is supplied as getObject's second
			// argument.
			HRwsERMGetPositionsParser loParser = new HRwsERMGetPositionsParser(loEmpList);
			HRwsERMGetPositionsResponse loResponse = (HRwsERMGetPositionsResponse) poSingleDownloadJob.readPayload(poContext);
			// Errors are reported through poErrorInfo. Nothing is returned here.
			loParser.parseResponse(loResponse, this.getSyncContext(), poProgressPublisher, poErrorInfo);

		} //if (poErrorInfo.isAllOk()) 
	} //internalProcessJobs
	
	@Override
	protected void addManagedModulesCodes(List<String> poModulesCodes)
	{
		String[] loArray = new String[] {"AP010","AP011","AP012","AP400","AP401"};
		// Arrays.asList wraps the five literals, and addAll appends them while keeping any codes
		// already in the list.
		poModulesCodes.addAll(Arrays.asList(loArray));
	} //addManagedModulesCodes
	
} //HRprERMGetPositions
