/*
 * Fetches the ERM configuration as one job with no parameters. configureJobs names the job and
 * targets it at this class's own name. runJob calls the config client seeded with the initial CRC
 * constant, records the outcome on the job and writes the response as payload. getProcessorName
 * directs that payload to ConfigTablesProcessorERM.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.ERM.ConfigTablesProcessorERM;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsERMGetConfigClient;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class ConfigDownloadUnitERM extends HRBaseDownloadUnit
{
    public static final String GET_CONFIG_ERM_JOB = "GetConfigERMJob";

    @Override
    public List<IDownloadJob> configureJobs(Context context)
    {
        return Collections.singletonList(createDefaultJobBuilder()
                .ofName(GET_CONFIG_ERM_JOB)
                .onTarget(ConfigDownloadUnitERM.class.getName())
                .build());
    }

    @Override
    public void setRequirements(IDownloadJob job_to_customize)
    {
        // No requirement is added for this job, and jobs with other names are left as they are.
        switch(job_to_customize.getJobName())
        {
            case GET_CONFIG_ERM_JOB:
                // no constraints;
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job_to_run, IProgressPublisher progress_publisher, errorInfo info)
    {
        // Skipped entirely when info already carries an error; the job then comes back without
        // info or change flag set.
        if (info.isAllOk())
        {
            switch (job_to_run.getJobName())
            {
                case GET_CONFIG_ERM_JOB:
                    HRwsERMGetConfigClient getConfigWS = new HRwsERMGetConfigClient();
                    // The initial CRC value is passed as is to the client injector.
                    getConfigWS.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE);
                    getConfigWS.execute(info);

                    // The info shared with execute travels with the job, and the client's
                    // hasChanges alone decides the change flag.
                    job_to_run.setInfo(info).setHasChanges(getConfigWS.hasChanges());

                    if (job_to_run.shouldWritePayload())
                        job_to_run.writePayload(context, getConfigWS.getResponseObject());
                    break;
            }
        }

        return job_to_run;
    }

    @Override
    public String getProcessorName()
    {
        return ConfigTablesProcessorERM.class.getName();
    }
}
