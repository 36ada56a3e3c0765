/*
 * Handles the "jobERMgetUserData" download. Its payload, read as an HRwsERMGetUserDataResponse, is
 * parsed by HRwsERMGetUserDataParser for the executing user, writing through this processor's sync
 * context. Any other job name is skipped.
 */
package com.renvalor.hrobjects.downloadws.processors.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsERMGetUserDataParser;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetUserDataResponse;

/**
 * Processor che legge i dati dell'utente.
 *
 */
public class HRprERMGetUserData extends HRBaseJobsProcessor
{
    public HRprERMGetUserData() {}

    @Override
	protected void internalProcessJobs(Context poContext,
                                    IDownloadJob poSingleDownloadJob,
                                    IProgressPublisher poProgressPublisher, errorInfo poErrorInfo)
            throws Exception 
    {
        //Verifico l'errore e intercetto il job che devo elaborare
        if(poErrorInfo.isAllOk())
        {
            //Nome del job da elaborare
            String lsJobName = poSingleDownloadJob.getJobName(); 
            //Processamento del job
            switch (lsJobName) {
                // This case has no braces, so loResponse and loParser are scoped to the whole
                // switch block. A new case that declares the same names will not compile unless
                // braces are added.
                case "jobERMgetUserData":
                	HRwsERMGetUserDataResponse loResponse = (HRwsERMGetUserDataResponse) poSingleDownloadJob.readPayload(poContext);
                	// A new parser is built for each job with the executing user id. Its errors
                	// come back through poErrorInfo.
                	HRwsERMGetUserDataParser loParser = new HRwsERMGetUserDataParser(this.getExecutionUserId());
                	loParser.parseResponse(loResponse, this.getSyncContext(), poProgressPublisher, poErrorInfo);
                	break;
                // Other job names arrive here and leave poErrorInfo untouched.
                default:
                    break;
            } //switch
        }//if(poErrorInfo.isAllOk())
    } //internalProcessJobs
    
} //HRprERMGetUserData
