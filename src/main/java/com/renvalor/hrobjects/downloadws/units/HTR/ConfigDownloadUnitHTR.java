/*
 * Builds one download job that fetches the HTR user configuration for a date range and hands the
 * server response to ConfigTablesProcessorHTR. The date range given to the constructor is attached
 * to the job in configureJobs, read back from the job parameters in runJob, and sent with the
 * request. runJob chooses between a newer client and the legacy web service by the
 * "htrProtoTransport1" feature flag. Both paths store the error state and change flag on the job
 * before writing the payload.
 */
package com.renvalor.hrobjects.downloadws.units.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HTR.ConfigTablesProcessorHTR;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_HTR_GetUserConfig;
import com.renvalor.hrobjects.ws.HRwsHTRGetConfigClient;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class ConfigDownloadUnitHTR extends HRBaseDownloadUnit {

    /**
     * Job name set in configureJobs and matched in setRequirements and runJob; changing it in only
     * one place makes runJob skip the job.
     */
    public static final String GET_CONFIG_HTR_JOB = "GetConfigHTRJob";
    /**
     * Key under which the date range is stored on the job and later read with getDateRange.
     */
    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";
    /**
     * Range held from construction until configureJobs attaches it to the job.
     */
    private IHRDateRange dates;

    public ConfigDownloadUnitHTR(IHRDateRange dates){
        this.dates = dates;
    }
    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        // singletonList returns an immutable one-element list, and the target is this class's own
        // name.
        return Collections.singletonList(createDefaultJobBuilder()
                .ofName(GET_CONFIG_HTR_JOB)
                .onTarget(ConfigDownloadUnitHTR.class.getName())
                .withParam(DATE_RANGE_PARAM_KEY, dates)
                .build());
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        // No requirement is added for the config job, so nothing here gates it.
        String jobname = job.getJobName();
        switch (jobname) {
            case GET_CONFIG_HTR_JOB:
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher publisher, errorInfo serverError_inout) {
        // When an earlier error is already recorded the request is skipped, and the job comes back
        // without info, change flag or payload.
        if (serverError_inout.isAllOk()) {
            switch (job.getJobName()) {
                case GET_CONFIG_HTR_JOB:
                    // When the flag is on, the progress publisher is never registered, so this
                    // path reports no progress to it.
                    if (AppConfiguration.getModel().getFeature("htrProtoTransport1").isEnabled()){
                        HRwsHTRGetConfigClient request = new HRwsHTRGetConfigClient();
                        request.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                        request.execute(serverError_inout);
                        // Info and change flag are set before the payload check, so they stay
                        // current even when no payload is written.
                        job.setInfo(serverError_inout).setHasChanges(request.hasChanges());
                        if (job.shouldWritePayload()) {
                            job.writePayload(context, request.getResponseObject());
                        }
                    }else {
                        // legacy user config web service
                        HRWS_HTR_GetUserConfig request = new HRWS_HTR_GetUserConfig();
                        request.registerProgressPublisher(publisher);
                        request.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                        request.execute(serverError_inout);
                        job.setInfo(serverError_inout).setHasChanges(request.hasChanges());
                        if (job.shouldWritePayload()) {
                            job.writePayload(context, request.getResponseObject());
                        }
                    }

                    break;
            }
        }
        return job;
    }

    @Override
    public String getProcessorName() {
        return ConfigTablesProcessorHTR.class.getName();
    }

}
