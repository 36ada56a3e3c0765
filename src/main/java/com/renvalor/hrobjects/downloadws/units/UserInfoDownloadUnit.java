/*
 * Downloads the current user's information in one job whose target is the user table, with no
 * extra requirements. runJob drops out on an earlier error or a different job name, then publishes
 * a downloading message. It calls the user-info web service with the app id only when the HR
 * target is selected. When the job asks for a payload, the response object is written for
 * UserInfoProcessor.
 */
package com.renvalor.hrobjects.downloadws.units;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.downloadws.processors.UserInfoProcessor;
import com.renvalor.hrobjects.ws.HRwsERMGetUserInfo;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;

public class UserInfoDownloadUnit extends HRBaseDownloadUnit {
    public static final String GET_USER_INFO_JOB_NAME = "GetUserInfoJob";

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        return Collections.singletonList(
                createDefaultJobBuilder()
                        .ofName(GET_USER_INFO_JOB_NAME)
                        .onTarget(HRUser.getTableNameSTATIC())
                        .build()
        );
    }

    @Override
    public void setRequirements(IDownloadJob downloadUnitJob) {
        switch (downloadUnitJob.getJobName()) {
            case GET_USER_INFO_JOB_NAME:
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job,
                               IProgressPublisher publisher, errorInfo info) {
        // A failure already recorded in info stops the job before any request.
        if (!info.isAllOk()) {
            return job;
        }

        // Any other job name returns the job as it came in.
        if (!StringUtilities.Equal(job.getJobName(), GET_USER_INFO_JOB_NAME)) {
            return job;
        }

        // Shown before the target check, so a non-HR target shows this message and then returns
        // without a call or a change flag.
        publisher.publishProgressInfo(R.string.erm_user_info_data_downloading);

        if (ZPrefsContext.get().getAppWsTarget() != ZPrefsContext.APP_WS_TARGET_HR) {
            return job;
        }

        // The app id from HRPrefsContext is the only value handed to the web service.
        HRwsERMGetUserInfo userInfoGetWs = new HRwsERMGetUserInfo(HRPrefsContext.get().getAppId());
        userInfoGetWs.execute(info);
        // Marked as changed whether or not execute succeeded; the result travels in info.
        job.setInfo(info).setHasChanges(true);
        if (job.shouldWritePayload()) {
            job.writePayload(context, userInfoGetWs.getResponseObject());
        }
        return job;
    }

    @Override
    public String getProcessorName() {
        return UserInfoProcessor.class.getName();
    }
}
