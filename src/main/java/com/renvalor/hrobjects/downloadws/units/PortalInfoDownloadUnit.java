/*
 * Downloads portal information in one job built from the default builder, with no target and no
 * extra requirements. runJob drops out on an earlier error or a different job name, then publishes
 * a progress message. It calls the portal-info web service with the app id only when the HR target
 * is selected. When the job asks for a payload, the parsed response object is stored for
 * PortalInfoProcessor.
 */
package com.renvalor.hrobjects.downloadws.units;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.downloadws.processors.PortalInfoProcessor;
import com.renvalor.hrobjects.ws.HRwsERMGetHRPortalInfo;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;

public class PortalInfoDownloadUnit extends HRBaseDownloadUnit {
    public static final String PORTAL_INFO_JOB_NAME = "PortalInfoJob";

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        return Collections.singletonList(
                createDefaultJobBuilder()
                    .ofName(PORTAL_INFO_JOB_NAME)
                    .build()
        );
    }

    @Override
    public void setRequirements(IDownloadJob downloadUnitJob) {
        switch (downloadUnitJob.getJobName()) {
            case PORTAL_INFO_JOB_NAME:
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job,
                               IProgressPublisher publisher, errorInfo info) {
        // An error already recorded in info means no request is made.
        if (!info.isAllOk()) {
            return job;
        }

        // A job with any other name is returned untouched, so this method can safely be handed any
        // job.
        if (!StringUtilities.Equal(job.getJobName(), PORTAL_INFO_JOB_NAME)) {
            return job;
        }

        // Published before the target check, so the message appears even when the call is then
        // skipped.
        publisher.publishProgressInfo(R.string.erm_portal_info_data_download);

        if (ZPrefsContext.get().getAppWsTarget() != ZPrefsContext.APP_WS_TARGET_HR) {
            return job;
        }

        // The app id from HRPrefsContext is the only argument given to the web service.
        HRwsERMGetHRPortalInfo portalInfoGetWs
                = new HRwsERMGetHRPortalInfo(HRPrefsContext.get().getAppId());
        portalInfoGetWs.execute(info);
        // Marked as changed whether or not the call succeeded; success or failure is carried in
        // info.
        job.setInfo(info).setHasChanges(true);
        if (job.shouldWritePayload()) {
            // The payload is the parsed getResponseObject result rather than a raw response.
            job.writePayload(context, portalInfoGetWs.getResponseObject());
        }
        return job;
    }

    @Override
    public String getProcessorName() {
        return PortalInfoProcessor.class.getName();
    }
}
