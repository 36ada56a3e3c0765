/*
 * Defines a download unit that produces a single job fetching table data for a date range, gated
 * only by one feature flag. configureJobs stores the range as a job parameter, runJob reads it
 * back for the tables client, and getProcessorName names the processor that consumes the written
 * payload.
 */
package com.renvalor.hrobjects.downloadws.units.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HTR.HRprHTRStartupData;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsHTRGetTablesClient;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class HRduHTRStartupData extends HRBaseDownloadUnit {

    public final static String JOB__HTR_STARTUP_DATA = "jobHTRstartupData";

    public final static String PARAM__DATE_RANGE = "paramDateRange";

    /**
     * Protected, so subclasses can read or replace the range before configureJobs copies it into
     * the job.
     */
    protected IHRDateRange dates;

    public HRduHTRStartupData(IHRDateRange range) {
        this.dates = range;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        return Collections.singletonList(createDefaultJobBuilder()
                .ofName(JOB__HTR_STARTUP_DATA)
                .onTarget(HRduHTRStartupData.class.getName())
                .withParam(PARAM__DATE_RANGE, dates)
                .build()
        );
    }

    @Override
    public void setRequirements(IDownloadJob job) {

        switch (job.getJobName()) {

            case JOB__HTR_STARTUP_DATA:

                job.withRequirement(AppConfiguration.getModel().getFeature("htrProtoTransport1").isEnabled());
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context appContext, IDownloadJob job, IProgressPublisher publisher, errorInfo resultInfo) {

        // When resultInfo already reports an error on entry, no request is made and the job is
        // returned untouched.
        if (resultInfo.isAllOk()) {

            switch (job.getJobName()) {

                case JOB__HTR_STARTUP_DATA:

                    HRwsHTRGetTablesClient ws = new HRwsHTRGetTablesClient();

                    // The initial CRC value and the stored date range are passed together in one
                    // call, rather than through one call per value.
                    ws.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE, job.getParameters().getDateRange(PARAM__DATE_RANGE));
                    ws.execute(resultInfo);

                    job.setInfo(resultInfo).setHasChanges(ws.hasChanges());

                    // The response is written only when the job asks for it; setInfo and
                    // setHasChanges are applied either way.
                    if (job.shouldWritePayload()) {
                        job.writePayload(appContext, ws.getResponseObject());
                    }
                    break;
            }
        }


        return job;
    }

    @Override
    public String getProcessorName() {

        return HRprHTRStartupData.class.getName();
    }
}
