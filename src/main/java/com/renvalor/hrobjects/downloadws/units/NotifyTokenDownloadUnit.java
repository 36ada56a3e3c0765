/*
 * Sends a push-notification token to the HR service, with subclasses supplying the token, the
 * messaging service id, an extra requirement and the status saved afterwards. configureJobs makes
 * one job, and setRequirements gates it on the device being registered, the device not being
 * locked, and the subclass condition. runJob chooses between the newer call and the legacy call by
 * the "ermNotifyTokenV2" feature flag. After a clean result it stores the subclass status in
 * ZPrefsContext; no payload is written.
 */
package com.renvalor.hrobjects.downloadws.units;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.webservices.HRWS_ERM_SetNotifyToken;
import com.renvalor.hrobjects.ws.HRwsERMSetNotifyToken;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;

public abstract class NotifyTokenDownloadUnit extends HRBaseDownloadUnit {

    private static final String REGISTER_NOTIFY_TOKEN_JOB_NAME = "RegisterNotifyTokenJob";
    private static final String REGISTER_NOTIFY_TOKEN_TARGET = "NotifyTokenRegistration";

    /**
     * Subclass condition, chained as the third requirement on the job.
     */
    protected abstract boolean getRegistrationRequirement();

    protected abstract String getToken();

    /**
     * Passed to the newer call; in the legacy path it is compared with 2 to decide whether
     * anything is sent.
     */
    protected abstract int getMessagingServiceId(Context context);

    /**
     * Saved into ZPrefsContext only when the call leaves info all OK.
     */
    protected abstract int getNewRegistrationStatus();

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        return Collections.singletonList(
                createDefaultJobBuilder()
                .ofName(REGISTER_NOTIFY_TOKEN_JOB_NAME)
                .onTarget(REGISTER_NOTIFY_TOKEN_TARGET, true)
                .build()
        );
    }

    @Override
    public void setRequirements(IDownloadJob downloadUnitJob) {
        switch (downloadUnitJob.getJobName()) {
            case REGISTER_NOTIFY_TOKEN_JOB_NAME:
                downloadUnitJob.withRequirement(HRPrefsContext.get().isRegistered())
                        .withRequirement(!HRPrefsContext.get().isDeviceLocked())
                        .withRequirement(getRegistrationRequirement());
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job,
                               IProgressPublisher publisher, errorInfo info) {
        if (!info.isAllOk()) {
            return job;
        }

        if (!StringUtilities.Equal(job.getJobName(), REGISTER_NOTIFY_TOKEN_JOB_NAME)) {
            return job;
        }

        // Only the HR web-service target sends the token; any other target returns the job without
        // setting the change flag.
        if (ZPrefsContext.get().getAppWsTarget() != ZPrefsContext.APP_WS_TARGET_HR) {
            return job;
        }

        // Read once, so both branches see the same id.
        final int messagingServiceId = getMessagingServiceId(context);

        if (AppConfiguration.getModel().getFeature("ermNotifyTokenV2").isEnabled()) {
            new HRwsERMSetNotifyToken(messagingServiceId, getToken()).execute(info);
            job.setInfo(info).setHasChanges(true);
            if (info.isAllOk()) {
                ZPrefsContext.get().setNotifyTokenRegistrationStatus(getNewRegistrationStatus());
            }
        } else {
            // The legacy call runs only for ids below 2. For example, -1 passes, while 2 or more
            // with the flag off sends nothing and leaves the job without changes.
            if (messagingServiceId < 2) {
                final HRWS_ERM_SetNotifyToken registerWs = new HRWS_ERM_SetNotifyToken();
                registerWs.PrepareCall(getToken(), info);
                registerWs.ExecuteWebserviceMobile(info);
                job.setInfo(info).setHasChanges(true);
                if (info.isAllOk()) {
                    ZPrefsContext.get().setNotifyTokenRegistrationStatus(getNewRegistrationStatus());
                }
            }
        }
        return job;
    }

    @Override
    public String getProcessorName() {
        // runJob writes no payload, and this fixed name is returned in place of a processor class
        // name.
        return "noProcessor";
    }
}
