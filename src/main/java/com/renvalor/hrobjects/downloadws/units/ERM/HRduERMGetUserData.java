/*
 * Downloads ERM user data as one job with no parameters, targeted at this class's name. The job is
 * enabled when either of two feature flags is on. runJob calls the user-data client with a CRC
 * injector built from the initial CRC value, records the result on the job, and writes the
 * response as payload for HRprERMGetUserData.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.ERM.HRprERMGetUserData;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.parametersinjectors.CommonParametersInjectors;
import com.renvalor.hrobjects.ws.HRwsERMGetUserDataClient;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

/**
 * Used to download the ERM user data
 */

public class HRduERMGetUserData extends HRBaseDownloadUnit
{
    public final static String JOB__ERM_GET_USER_DATA = "jobERMgetUserData";

    @Override
    public List<IDownloadJob> configureJobs(Context context) {

       return Collections.singletonList(createDefaultJobBuilder()
                .ofName(JOB__ERM_GET_USER_DATA)
                .onTarget(HRduERMGetUserData.class.getName())
                .build());
    }

    @Override
    public void setRequirements(IDownloadJob job_to_customize) {
        switch(job_to_customize.getJobName())
        {
            case JOB__ERM_GET_USER_DATA:
                // Either flag is enough. Example: erm_download_user_data off and
                // erm_download_user_data2 on still gives a true requirement.
                job_to_customize
                        .withRequirement(AppConfiguration.getModel().getFeature("erm_download_user_data").isEnabled() ||
                        AppConfiguration.getModel().getFeature("erm_download_user_data2").isEnabled());
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job_to_run, IProgressPublisher progress_publisher, errorInfo info)
    {
        // When info already holds an error, the client is not created and the job is returned
        // without info or change flag set.
        if (info.isAllOk())
        {
            switch (job_to_run.getJobName()) {

                case JOB__ERM_GET_USER_DATA:
                    HRwsERMGetUserDataClient getUserDataWS = new HRwsERMGetUserDataClient();
                    getUserDataWS.registerProgressPublisher(progress_publisher);
                    // The initial CRC value goes through the shared CRC injector rather than straight to the
                    // client.
                    getUserDataWS.addParameterInjector(CommonParametersInjectors.getCrcParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE));
                    getUserDataWS.execute(info);
                    // The info filled by execute is attached to the job, and the client's
                    // hasChanges decides the change flag.
                    job_to_run.setInfo(info).setHasChanges(getUserDataWS.hasChanges());
                    if (job_to_run.shouldWritePayload())
                        job_to_run.writePayload(context, getUserDataWS.getResponseObject());
                    break;
            }
        }
        return job_to_run;
    }

    @Override
    public String getProcessorName() {
        return HRprERMGetUserData.class.getName();
    }
}
