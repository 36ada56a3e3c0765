/*
 * Downloads the communication configuration through a single web service call and forwards the
 * response as payload. The job carries no parameters of its own. runJob injects only the initial
 * CRC value and records the error state and the client's changes flag on the job. It writes the
 * response only when the job asks for it.
 */
package com.renvalor.hrobjects.downloadws.units.HRC;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HRC.HRprHRCGetCommunicationConfig;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsHRCGetConfigClient;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class HRduHRCGetCommunicationConfig extends HRBaseDownloadUnit {
    public static final String JOB__HRC_GET_COMMUNICATION_CONFIG = "jobHRCGetCommunicationConfig";

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        return Collections.singletonList(createDefaultJobBuilder().ofName(JOB__HRC_GET_COMMUNICATION_CONFIG) //
                .onTarget(HRduHRCGetCommunicationConfig.class.getName()).build());
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        switch (job.getJobName())
        {
            case JOB__HRC_GET_COMMUNICATION_CONFIG: {
                // Depends on the isAvailable flag of the WFCOM module, whereas the requests unit
                // checks isEnabled on the same module.
                job.withRequirement(AppConfiguration.getModel().getModule("WFCOM").isAvailable());
                break;
            }
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher publisher, errorInfo error) {
        switch (job.getJobName()) {
            case JOB__HRC_GET_COMMUNICATION_CONFIG: {
                HRwsHRCGetConfigClient wsMethod = new HRwsHRCGetConfigClient();
                // Only the initial CRC value is injected; no date range applies here.
                wsMethod.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE);
                wsMethod.execute(error);
                // setInfo and setHasChanges are called separately here; both run after execute, so
                // they see the final error state and the client's result.
                job.setInfo(error);
                job.setHasChanges(wsMethod.hasChanges());
                if (job.shouldWritePayload())
                    job.writePayload(context, wsMethod.getResponseObject());
                break;
            }
        }

        // Any other job name is returned as given.
        return job;
    }

    @Override
    public String getProcessorName() {
        return HRprHRCGetCommunicationConfig.class.getName();
    }
}
