/*
 * Runs one download job with no parameters that calls a web service and passes its response on as
 * the job payload for the processor named by getProcessorName. setRequirements ties the job to a
 * module flag. runJob makes the call only for the job name that configureJobs created.
 */
package com.renvalor.hrobjects.downloadws.units.HM3;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HM3.HRprHM3GetUserConfig;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsHM3GetCanteensClient;

import java.util.Collections;
import java.util.List;

public class HRduHM3GetUserConfig extends HRBaseDownloadUnit {
    public static final String JOB__HM3_GET_USER_CONFIG = "jobHM3GetUserConfig";

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        return Collections.singletonList(createDefaultJobBuilder() //
                .ofName(JOB__HM3_GET_USER_CONFIG).onTarget(HRduHM3GetUserConfig.class.getName()).build());
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        switch (job.getJobName())
        {
            case JOB__HM3_GET_USER_CONFIG: {
                // Uses the isAvailable flag of the MENAP module, where the reservations unit
                // checks isEnabled on the same module.
                job.withRequirement(AppConfiguration.getModel().getModule("MENAP").isAvailable());
                break;
            }
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher publisher, errorInfo error) {
        switch (job.getJobName()) {
            case JOB__HM3_GET_USER_CONFIG: {
                HRwsHM3GetCanteensClient wsMethod = new HRwsHM3GetCanteensClient();
                // No parameter injectors are added before the call.
                wsMethod.execute(error);
                // Changes are flagged as true on every run, whatever the response holds.
                job.setInfo(error).setHasChanges(true);
                if (job.shouldWritePayload())
                    job.writePayload(context, wsMethod.getResponseObject());
                break;
            }
        }

        // Job names other than the configured one come back unchanged.
        return job;
    }

    @Override
    public String getProcessorName() {
        return HRprHM3GetUserConfig.class.getName();
    }
}
