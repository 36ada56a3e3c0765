/*
 * Reads check answers. The payload of a "jobERMgetCheckAnswers" job is parsed by
 * HRwsERMGetCheckAnswerParser for the executing user and the job's "paramDateRange" range, writing
 * through the shared sync context. After the jobs, onPostProcessJobs runs the base post-processing
 * first and then, only if no error was recorded, calls HealthCheckGreenPassCoordinator.doLoadData.
 */
package com.renvalor.hrobjects.downloadws.processors.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.ERM.HealthCheckGreenPassCoordinator;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsERMGetCheckAnswerParser;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetCheckAnswerResponse;

/**
 * Processor che legge le risposte ai check
 *
 */
public class HRprERMGetCheckAnswers extends HRBaseJobsProcessor
{
	
	public HRprERMGetCheckAnswers() {}
	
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
				case "jobERMGetCheckAnswers":
				{
					HRwsERMGetCheckAnswerResponse loResponse = (HRwsERMGetCheckAnswerResponse) poSingleDownloadJob.readPayload(poContext);
					// The date range is taken from the job parameters under "paramDateRange" and
					// handed to the parser together with the executing user id.
					HRwsERMGetCheckAnswerParser loParser = new HRwsERMGetCheckAnswerParser(this.getExecutionUserId(), poSingleDownloadJob.getParameters().getDateRange("paramDateRange"));
					loParser.parseResponse(loResponse, this.getSyncContext(), poProgressPublisher, poErrorInfo);
					break;
				} //case
				// Any other job name is skipped without touching poErrorInfo.
				default:
					break;
			} //switch
		}//if(poErrorInfo.isAllOk())
    } //internalProcessJobs
	
	@Override
    public void onPostProcessJobs(Context poContext, errorInfo poErrorInfo) 
    {
        // The base post-processing runs first, and the check below follows it, so an error
        // recorded there also prevents the health check data load.
        super.onPostProcessJobs(poContext, poErrorInfo);

        if(poErrorInfo.isAllOk())
        {
            //Carico i dati di health check / green pass
            HealthCheckGreenPassCoordinator.get().doLoadData(poErrorInfo);
        }
    }
}
