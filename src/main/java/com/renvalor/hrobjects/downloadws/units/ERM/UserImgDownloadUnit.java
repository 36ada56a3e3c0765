/*
 * Downloads the user image through the ERM web service as a single job whose target is this unit's
 * own class name. configureJobs builds that one job, setRequirements ties it to the
 * "erm_download_user_img" feature flag, and runJob calls the client, records the shared errorInfo
 * and the client's change flag on the job, and writes the response object as payload.
 * getProcessorName names UserImgProcessor to handle that payload.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.ERM.UserImgProcessor;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.parametersinjectors.CommonParametersInjectors;
import com.renvalor.hrobjects.ws.HRwsERMGetUserImgClient;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class UserImgDownloadUnit extends HRBaseDownloadUnit
{
    /**
     * setRequirements and runJob both compare the job name against this constant, and a job with
     * any other name passes through both methods untouched.
     */
    public static final String JOB__ERM_GET_USER_IMG = "jobERMgetUserImg";

    @Override
    public List<IDownloadJob> configureJobs(Context context)
    {
        // The target is this class's name rather than a table name.
        IDownloadJob job = createDefaultJobBuilder()
                .ofName(JOB__ERM_GET_USER_IMG)
                .onTarget(UserImgDownloadUnit.class.getName())
                .build();
        return Collections.singletonList(job);
    }

    @Override
    public void setRequirements(IDownloadJob job)
    {
        if (StringUtilities.Equal(job.getJobName(), JOB__ERM_GET_USER_IMG))
        {
            job.withRequirement(AppConfiguration.getModel().getFeature("erm_download_user_img").isEnabled());
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob iJob, IProgressPublisher progressPublisher, errorInfo errorInfo)
    {
        // When errorInfo already reports a failure, no request is made and the job is returned
        // exactly as it came in, so an earlier error is not overwritten.
        if (errorInfo.isAllOk() && StringUtilities.Equal(iJob.getJobName(), JOB__ERM_GET_USER_IMG))
        {
            HRwsERMGetUserImgClient wsClient = new HRwsERMGetUserImgClient();
            wsClient.registerProgressPublisher(progressPublisher);
            // The CRC parameter is built from the initial CRC value.
            wsClient.addParameterInjector(CommonParametersInjectors.getCrcParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE));
            wsClient.execute(errorInfo);

            // The change flag comes from the client's hasChanges() rather than being fixed to
            // true, and the info is set before the optional payload write.
            iJob.setInfo(errorInfo).setHasChanges(wsClient.hasChanges());
            if (iJob.shouldWritePayload()) {
                iJob.writePayload(context, wsClient.getResponseObject());
            }
        }
        return iJob;
    }

    @Override
    public String getProcessorName()
    {
        return UserImgProcessor.class.getName();
    }
}
