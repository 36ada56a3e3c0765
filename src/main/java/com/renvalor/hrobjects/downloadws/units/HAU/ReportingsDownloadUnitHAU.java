/*
 * Downloads HAU audit reportings in one job that targets the HRAuditReporting table, with
 * ReportingsProcessorHAU named as its processor. setRequirements lets the job run only when the
 * AUINCI module is enabled and, outside demo mode, no reportings are waiting to be sent. runJob
 * passes the table's current CRC to HRWS_HAU_GetReportings and stores the CRC the service returns
 * on the job.
 */
package com.renvalor.hrobjects.downloadws.units.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HAU.HRAuditReporting;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HAU.ReportingsProcessorHAU;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_HAU_GetReportings;
import com.renvalor.hrobjects.webservices.HRWS_HAU_SendReportings;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

public class ReportingsDownloadUnitHAU extends HRBaseDownloadUnit {

    // Constant
    public static final String GET_HAU_REPORTINGS_JOB_NAME = "GetReportingsHAU";

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        List<IDownloadJob> jobs = new ArrayList<>();

        IDownloadJob tablesDownloadHAUJob = createDefaultJobBuilder()
                .ofName(GET_HAU_REPORTINGS_JOB_NAME)
                .onTarget(HRAuditReporting.getTableNameSTATIC())
                .build();

        jobs.add(tablesDownloadHAUJob);

        return jobs;
    }

    @Override
    public void setRequirements(IDownloadJob job) {

        errorInfo pInfo = new errorInfo();

        switch (job.getJobName()) {

            case GET_HAU_REPORTINGS_JOB_NAME: {

                // There are two requirements. The AUINCI module must be enabled, and either demo
                // mode is on or there is neither a queued HRWS_HAU_SendReportings task nor unsent
                // reporting data. For example, outside demo mode a single queued send task makes
                // the second requirement false.
                job.withRequirement(AppConfiguration.getModel().getModule("AUINCI").isEnabled())
                        .withRequirement(ZPrefsContext.get().isInDemoMode()
                                || (!HRQueueTask.isTaskQueuedByType("HRWS_HAU_SendReportings", pInfo) && (!HRWS_HAU_SendReportings.thereIsDataToSend())));
                break;
            }
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo pInfo) {

        // When pInfo already carries an error, the web service is not called and the job is
        // returned as it was received.
        if (pInfo.isAllOk()) {

            switch (job.getJobName()) {

                case GET_HAU_REPORTINGS_JOB_NAME: {

                    HRWS_HAU_GetReportings reportingsWS = new HRWS_HAU_GetReportings();

                    long reportingsCRC = job.getCurrentCrc(HRAuditReporting.getTableNameSTATIC());

                    reportingsWS.registerProgressPublisher(progressPublisher);
                    reportingsWS.addParameterInjector(reportingsCRC);
                    reportingsWS.execute(pInfo);

                    // These setters follow execute so the job carries the call's outcome, its
                    // change flag and the CRC the service returned.
                    job.setInfo(pInfo)
                        .setHasChanges(reportingsWS.hasChanges())
                        .setCrc(reportingsWS.getCrc());


                    if (job.shouldWritePayload()) {

                        job.writePayload(context, reportingsWS.getResponseObject());
                    }
                    break;
                }
            }
        }
        return job;
    }

    @Override
    public String getProcessorName() {
        return ReportingsProcessorHAU.class.getName();
    }
}
