/*
 * Downloads the HAU user configuration in a single job and leaves the stored result for
 * ConfigTablesProcessorHAU. configureJobs builds the one job against the HRUserConfigHAU table.
 * runJob calls HRWS_HAU_GetUserConfig only while the incoming errorInfo is still OK, copies the
 * call's outcome and change flag onto the job, and writes the raw response as payload when the job
 * asks for it.
 */
package com.renvalor.hrobjects.downloadws.units.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HAU.HRUserConfigHAU;
import com.renvalor.hrobjects.downloadws.processors.HAU.ConfigTablesProcessorHAU;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_HAU_GetUserConfig;

import java.util.Collections;
import java.util.List;

public class ConfigDownloadUnitHAU extends HRBaseDownloadUnit {

    // Costanti
    public static final String GET_CONFIG_HAU_JOB = "GetConfigHAUJob";

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        IDownloadJob getConfigHAUJob = createDefaultJobBuilder()
                .ofName(GET_CONFIG_HAU_JOB)
                .onTarget(HRUserConfigHAU.getTableNameSTATIC())
                .build();

        // The list holds one element and cannot be modified, so this unit only ever yields this
        // single job.
        return Collections.singletonList(getConfigHAUJob);
    }

    @Override
    public void setRequirements(IDownloadJob job) {

        // The config job gets no requirements, so it is not held back by module state or by data
        // waiting to be sent.
        switch (job.getJobName()) {

            case GET_CONFIG_HAU_JOB: {

                break;
            }
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo pInfo) {

        if (pInfo.isAllOk()) {

            switch (job.getJobName()) {

                case GET_CONFIG_HAU_JOB: {

                    HRWS_HAU_GetUserConfig getConfigHAU = new HRWS_HAU_GetUserConfig();

                    getConfigHAU.registerProgressPublisher(progressPublisher);
                    // The CRC sent is a fixed 0L rather than a stored table CRC, and no CRC is
                    // saved back onto the job after the call.
                    getConfigHAU.addParameterInjector(0L);
                    getConfigHAU.execute(pInfo);

                    job.setInfo(pInfo)
                            .setHasChanges(getConfigHAU.hasChanges());

                    if (job.shouldWritePayload()) {

                        job.writePayload(context, getConfigHAU.getResponse());
                    }
                    break;
                }
            }
        }
        return job;
    }

    @Override
    public String getProcessorName() {
        return ConfigTablesProcessorHAU.class.getName();
    }
}
