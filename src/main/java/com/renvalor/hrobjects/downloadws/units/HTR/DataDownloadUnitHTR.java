/*
 * Builds three download jobs, for expense draft rows, generic items and preferences, and runs the
 * matching web service for each, passing the responses to DataTablesProcessorHTR. configureJobs
 * attaches the date range only to the draft-row and generic-item jobs. setRequirements gates each
 * job on the "htrExpenseOld" feature, the EXPENSE module and the absence of a queued send task of
 * its own kind. runJob maps the job name to a request, injects parameters, and stores the result,
 * change flag and payload on the job. The job-name constants tie the three methods together.
 */
package com.renvalor.hrobjects.downloadws.units.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HTR.HRZTravelExpDraftRow;
import com.renvalor.hrobjects.HTR.HRZTravelExpPreference;
import com.renvalor.hrobjects.HTR.HRZTravelExpenseGenericItem;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HTR.DataTablesProcessorHTR;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_HTR_GetExpDraftRows;
import com.renvalor.hrobjects.webservices.HRWS_HTR_GetExpGenItems;
import com.renvalor.hrobjects.webservices.HRWS_HTR_GetExpPreferences;
import com.renvalor.hrobjects.webservices.HRWebServiceMobileCrc;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

public class DataDownloadUnitHTR extends HRBaseDownloadUnit {

    public static final String GET_EXPENSE_DRAFT_ROWS_JOB_NAME = "ExpenseDraftRowsJob";
    public static final String GET_PREFERENCES_JOB_NAME = "ExpensePreferencesJob";
    public static final String GET_EXPENSE_GENERIC_ITEM_JOB_NAME = "ExpenseGenericItemJob";
    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";
    /**
     * Range held from construction and attached to two of the three jobs in configureJobs.
     */
    private IHRDateRange dates;

    public DataDownloadUnitHTR(IHRDateRange dates){
        this.dates = dates;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        List<IDownloadJob> jobs = new ArrayList<>();
        jobs.add(createDefaultJobBuilder()
                .ofName(GET_EXPENSE_DRAFT_ROWS_JOB_NAME)
                .onTarget(HRZTravelExpDraftRow.getTableNameSTATIC())
                .withParam(DATE_RANGE_PARAM_KEY, dates)
                .build());
        jobs.add(createDefaultJobBuilder()
                .ofName(GET_EXPENSE_GENERIC_ITEM_JOB_NAME)
                .onTarget(HRZTravelExpenseGenericItem.getTableNameSTATIC())
                .withParam(DATE_RANGE_PARAM_KEY, dates)
                .build());
        // No date-range parameter is attached here, and runJob never reads one for this job.
        jobs.add(createDefaultJobBuilder()
                .ofName(GET_PREFERENCES_JOB_NAME)
                .onTarget(HRZTravelExpPreference.getTableNameSTATIC())
                .build());

        return jobs;
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        // Local error holder for the queue lookups; nothing returns or reads it after the calls.
        errorInfo serverError_inout = new errorInfo();

        String jobName = job.getJobName();
        switch (jobName) {
            case GET_EXPENSE_DRAFT_ROWS_JOB_NAME:
                // The requirements chain on the same job. In demo mode the third requirement is
                // true without calling isTaskQueuedByType, because || short-circuits. Outside demo
                // mode, with an "HRWS_HTR_SendExpDraftRows" task queued, that requirement is
                // false.
                job.withRequirement(AppConfiguration.getModel().getFeature("htrExpenseOld").isEnabled())
                        .withRequirement(AppConfiguration.getModel().getModule("EXPENSE").isEnabled())
                        .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HTR_SendExpDraftRows", serverError_inout));
                break;
            // Same three checks as the draft-row job, but against queued
            // "HRWS_HTR_SendExpPreferences" tasks.
            case GET_PREFERENCES_JOB_NAME:
                job.withRequirement(AppConfiguration.getModel().getFeature("htrExpenseOld").isEnabled())
                        .withRequirement(AppConfiguration.getModel().getModule("EXPENSE").isEnabled())
                        .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HTR_SendExpPreferences", serverError_inout));
                break;
            // Same checks again, against queued "HRWS_HTR_SendExpGenItems" tasks.
            case GET_EXPENSE_GENERIC_ITEM_JOB_NAME:
                job.withRequirement(AppConfiguration.getModel().getFeature("htrExpenseOld").isEnabled())
                        .withRequirement(AppConfiguration.getModel().getModule("EXPENSE").isEnabled())
                        .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HTR_SendExpGenItems", serverError_inout));
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher publisher, errorInfo serverError_inout) {
        // With an error already present nothing runs, and the job is returned untouched.
        if (serverError_inout.isAllOk()) {
            // Each case assigns a subclass of HRWebServiceMobileCrc, so the shared code below
            // drives any of them.
            HRWebServiceMobileCrc request=null;

            switch (job.getJobName()) {
                case GET_EXPENSE_DRAFT_ROWS_JOB_NAME:
                    request = new HRWS_HTR_GetExpDraftRows();
                    break;
                case GET_PREFERENCES_JOB_NAME:
                    request = new HRWS_HTR_GetExpPreferences();
                    break;
                case GET_EXPENSE_GENERIC_ITEM_JOB_NAME:
                    request = new HRWS_HTR_GetExpGenItems();
                    break;
            }
            // An unknown job name leaves request null, so no call is made and the job is returned
            // as received.
            if (request != null) {
                request.registerProgressPublisher(publisher);

                // The preferences job carries no date range, so only 0L is injected. The other two
                // jobs get 0L followed by the range read under DATE_RANGE_PARAM_KEY.
                if (job.getJobName().equals(GET_PREFERENCES_JOB_NAME)){
                    request.addParameterInjector(0L);
                } else {
                    request.addParameterInjector(0L, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                }

                request.execute(serverError_inout);
                job.setInfo(serverError_inout).setHasChanges(request.hasChanges());
                if (job.shouldWritePayload()) {
                    // This unit writes getResponse(), while the other units in this package write
                    // getResponseObject().
                    job.writePayload(context, request.getResponse());
                }
            }
        }

        return job;
    }

    @Override
    public String getProcessorName() {
        return DataTablesProcessorHTR.class.getName();
    }

}
