/*
 * Sends the device registration to the HR service in one job whose target is "HRPrefsContext".
 * runJob drops out on an earlier error or a different job name, then publishes a sending message.
 * Only for the HR target does it call the register-device web service with the app id and terminal
 * group id. When the job wants a payload, the response object is written for
 * RegisterDeviceProcessor.
 */
package com.renvalor.hrobjects.downloadws.units;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.downloadws.processors.RegisterDeviceProcessor;
import com.renvalor.hrobjects.ws.HRwsERMRegisterDevice;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;

public class RegisterDeviceDownloadUnit extends HRBaseDownloadUnit {
    public static final String REGISTER_DEVICE_JOB_NAME = "RegisterDeviceJob";
    /**
     * Target name passed to onTarget together with true when the job is built.
     */
    public static final String REGISTER_DEVICE_TARGET = "HRPrefsContext";

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        return Collections.singletonList(
                createDefaultJobBuilder()
                        .ofName(REGISTER_DEVICE_JOB_NAME)
                        .onTarget(REGISTER_DEVICE_TARGET, true)
                        .build()
        );
    }

    @Override
    public void setRequirements(IDownloadJob downloadUnitJob) {
        switch (downloadUnitJob.getJobName()) {
            case REGISTER_DEVICE_JOB_NAME:
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job,
                               IProgressPublisher publisher, errorInfo info) {
        // An error already in info returns the job without sending anything.
        if (!info.isAllOk()) {
            return job;
        }

        // Any job with a different name comes back unchanged.
        if (!StringUtilities.Equal(job.getJobName(), REGISTER_DEVICE_JOB_NAME)) {
            return job;
        }

        // Shown before the target check, so a non-HR target still shows the sending message but
        // sends nothing and leaves the change flag unset.
        publisher.publishProgressInfo(R.string.erm_register_device_data_sending);

        if (ZPrefsContext.get().getAppWsTarget() != ZPrefsContext.APP_WS_TARGET_HR) {
            return job;
        }

        HRwsERMRegisterDevice registerDeviceWs = new HRwsERMRegisterDevice(HRPrefsContext.get().getAppId());
        // The terminal group id goes in through a parameter injector that is set before execute
        // runs.
        registerDeviceWs.addParameterInjector(HRPrefsContext.get().getTerminalGroupId());
        registerDeviceWs.execute(info);
        // The change flag is set even if execute recorded an error in info.
        job.setInfo(info).setHasChanges(true);
        if (job.shouldWritePayload()) {
            // The response object is stored only when the job requests a payload.
            job.writePayload(context, registerDeviceWs.getResponseObject());
        }
        return job;

    }

    @Override
    public String getProcessorName() {
        return RegisterDeviceProcessor.class.getName();
    }

}
