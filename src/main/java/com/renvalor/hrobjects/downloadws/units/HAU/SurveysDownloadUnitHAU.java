/*
 * Downloads HAU surveys and their audit rules in one job, with SurveysProcessorHAU named as its
 * processor. The constructor fixes a date range, a flag for whether expired surveys are wanted,
 * and a limit on them. configureJobs copies these into the job's parameters under the three key
 * constants, and runJob reads them back from the job, not from the fields, before it calls
 * HRWS_HAU_GetSurveys. The job runs only when the AUISPE module is enabled and, outside demo mode,
 * no survey send is queued or pending.
 */
package com.renvalor.hrobjects.downloadws.units.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HAU.HRAuditRule;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HAU.SurveysProcessorHAU;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_HAU_GetSurveys;
import com.renvalor.hrobjects.webservices.HRWS_HAU_SendSurveys;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

public class SurveysDownloadUnitHAU extends HRBaseDownloadUnit {

    // Constants
    public static final String GET_HAU_SURVEYS_JOB_NAME = "GetSurveysHAU";
    /**
     * configureJobs stores the parameter values under these keys and runJob reads them back with
     * the same keys. Renaming a key on one side only leaves runJob asking for a key that was never
     * stored.
     */
    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";
    public static final String GET_EXPIRED_PARAM_KEY = "getExpiredKey";
    public static final String LIMIT_EXPIRED_PARAM_KEY = "limitExpiredKey";

    private final boolean get_expired;
    private final int limit_expired;
    private final IHRDateRange dates;

    /**
     * The values are kept unchanged until configureJobs copies them into the job's parameters.
     */
    public SurveysDownloadUnitHAU(IHRDateRange dates, boolean get_expired, int limit_expired) {

        this.dates = dates;
        this.get_expired = get_expired;
        this.limit_expired = limit_expired;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        List<IDownloadJob> jobs = new ArrayList<>();

        IDownloadJob tablesDownloadHAUJob = createDefaultJobBuilder()
                .ofName(GET_HAU_SURVEYS_JOB_NAME)
                .onTarget(HRAuditSurvey.getTableNameSTATIC())
                .onTarget(HRAuditRule.getTableNameSTATIC())
                .withParam(DATE_RANGE_PARAM_KEY, dates)
                .withParam(GET_EXPIRED_PARAM_KEY, get_expired)
                .withParam(LIMIT_EXPIRED_PARAM_KEY, limit_expired)
                .build();

        jobs.add(tablesDownloadHAUJob);

        return jobs;
    }

    @Override
    public void setRequirements(IDownloadJob job) {

        errorInfo pInfo = new errorInfo();

        switch (job.getJobName()) {

            case GET_HAU_SURVEYS_JOB_NAME: {

                // AUISPE must be enabled, and outside demo mode there must be neither a queued
                // HRWS_HAU_SendSurveys task nor unsent survey data. The local pInfo only receives
                // errors from the queue lookup.
                job.withRequirement(AppConfiguration.getModel().getModule("AUISPE").isEnabled())
                   .withRequirement(ZPrefsContext.get().isInDemoMode() ||
                                       (!HRQueueTask.isTaskQueuedByType("HRWS_HAU_SendSurveys", pInfo) && (!HRWS_HAU_SendSurveys.thereIsDataToSend())));
                break;
            }
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo pInfo) {

        if (pInfo.isAllOk()) {

            switch (job.getJobName()) {

                case GET_HAU_SURVEYS_JOB_NAME: {

                    HRWS_HAU_GetSurveys surveysWS = new HRWS_HAU_GetSurveys();

                    long rulesCRC = job.getCurrentCrc(HRAuditRule.getTableNameSTATIC());

                    surveysWS.registerProgressPublisher(progressPublisher);
                    // The arguments go in a fixed order: rules CRC, date range, expired flag, then
                    // the expired limit.
                    surveysWS.addParameterInjector(rulesCRC, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY),
                                                             job.getParameters().getBoolean(GET_EXPIRED_PARAM_KEY),
                                                             job.getParameters().getInt(LIMIT_EXPIRED_PARAM_KEY));
                    surveysWS.execute(pInfo);

                    // These are recorded after execute so the job holds the call's outcome and the
                    // CRC returned by the service.
                    job.setInfo(pInfo)
                       .setHasChanges(surveysWS.hasChanges())
                       .setCrc(surveysWS.getCrc());


                    if (job.shouldWritePayload()) {

                        job.writePayload(context, surveysWS.getResponseObject());
                    }
                    break;
                }
            }
        }
        return job;
    }

    @Override
    public String getProcessorName() {
        return SurveysProcessorHAU.class.getName();
    }
}
