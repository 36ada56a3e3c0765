/*
 * Handles "jobHRCGetCommunicationConfig" by parsing its HRwsHRCGetConfigResponse payload with
 * HRwsHRCGetConfigParser. The parser is built with both the executing user id and the username and
 * works through the shared sync context. Nothing happens after a previous error or for other job
 * names.
 */
package com.renvalor.hrobjects.downloadws.processors.HRC;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.ConfigDownloadJobsBaseProcessor;
import com.renvalor.hrobjects.ws.HRwsHRCGetConfigParser;
import com.renvalor.hrremotedatalib.ws.HRwsHRCGetConfigResponse;

import java.util.List;

public class HRprHRCGetCommunicationConfig  extends ConfigDownloadJobsBaseProcessor 
{
    /**
     * Contributes "WFCOM" as the single module code handled by this config processor.
     */
    @Override
    protected void addManagedModulesCodes(List<String> p_poModulesList) 
    {
        p_poModulesList.add("WFCOM");
    }
    
    @Override
    protected void internalProcessJobs(Context p_poContext, IDownloadJob p_poJob, IProgressPublisher p_poPublisher, errorInfo p_poErrorInfoOutput)throws Exception 
    {
        if(p_poErrorInfoOutput.isAllOk())
        {
            switch(p_poJob.getJobName())
            {
                case "jobHRCGetCommunicationConfig":
                    // No job parameters are read here; the parser is keyed only by the executing
                    // user's id and username.
                    HRwsHRCGetConfigParser loParser = new HRwsHRCGetConfigParser(this.getExecutionUserId(), this.getExecutionUsername());
                    loParser.parseResponse((HRwsHRCGetConfigResponse)p_poJob.readPayload(p_poContext), getSyncContext(), p_poPublisher, p_poErrorInfoOutput);                
                    break;
            }
        }        
    }
}
