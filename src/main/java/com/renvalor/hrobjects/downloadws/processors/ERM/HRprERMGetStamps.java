package com.renvalor.hrobjects.downloadws.processors.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsERMGetStampsParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

/**
 * Processor che legge le timbrature (odierne e storiche).
 *
 */
public class HRprERMGetStamps extends HRBaseJobsProcessor 
{
	
	public HRprERMGetStamps() {}
	
	@Override
	protected void internalProcessJobs(Context poContext,
			IDownloadJob poSingleDownloadJob,
			IProgressPublisher poProgressPublisher, errorInfo poErrorInfo) throws Exception
	{
		//Verifico l'errore e intercetto il job che devo elaborare
		if(poErrorInfo.isAllOk())
		{
	        //Nome del job da elaborare
	    	String lsJobName = poSingleDownloadJob.getJobName(); 
	        //Processamento del job
	        switch (lsJobName) 
			{
				// Today's and historical stamps share one payload format and the same parser.
				case "jobERMgetStampsToday":
				case "jobERMgetStampsHistory":
				{
					ZWebServiceResponseJSON loResponse = (ZWebServiceResponseJSON) poSingleDownloadJob.readPayload(poContext);
					// The parser receives the executing user's id, tying the stamps to that user.
					HRwsERMGetStampsParser loParser = new HRwsERMGetStampsParser(this.getExecutionUserId());
					loParser.parseResponse(loResponse, this.getSyncContext(), poProgressPublisher, poErrorInfo);
					break;
				} //case
				default:
					break;
			} //switch
		}//if(poErrorInfo.isAllOk())
    } //internalProcessJobs
}
