/*
 * Builds one on-demand employee-lookup job for the TMW application. The date range, a filter
 * string and a result limit are stored as job parameters. The job is required to have both the
 * TMWAPP module and the getEmployeeOnDemandGtlTmw feature enabled. When it runs, those values go
 * to the TMW employee web service client, and the response can be written as payload for
 * EmployeesProcessorTMW.
 */
package com.renvalor.hrobjects.downloadws.units.GTL;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.GTL.EmployeesProcessorTMW;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_GTL_GetEmployeeTMW;

import java.util.Collections;
import java.util.List;

public class EmployeesDownloadUnitTMW extends HRBaseDownloadUnit {

    public static final String GET_TMW_EMPLOYEE_DOWNLOAD_JOB_NAME = "GetEmployeeTmwJob";
    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";
    public static final String FILTER_PARAM_KEY = "filterKey";
    public static final String LIMIT_PARAM_KEY = "limitKey";

    /**
     * Limit used by the two-argument constructor, so callers that pass no limit ask the service
     * for at most this many results.
     */
    private final static int DEFAULT_LIMIT = 100;
    private IHRDateRange dates;
    private String filter;
    private int limit;

    public EmployeesDownloadUnitTMW(@NonNull final IHRDateRange dates, @NonNull final String filter) {
        this.dates = dates;
        this.filter = filter;
        this.limit = DEFAULT_LIMIT;
    }

    public EmployeesDownloadUnitTMW(@NonNull final IHRDateRange dates, @NonNull final String filter, final int limit) {
        this(dates, filter);
        // Overwrites the default of 100 that the delegated constructor set first, e.g. a caller's
        // 25 replaces it; the value is not range-checked, so zero or a negative number reaches the
        // service as given.
        this.limit = limit;
    }

    @Override
    public List<IDownloadJob> configureJobs(final Context context) {
        // This job declares no target tables, unlike the other units here, and carries only the
        // three parameters.
        return Collections.singletonList(
                createDefaultJobBuilder()
                        .ofName(GET_TMW_EMPLOYEE_DOWNLOAD_JOB_NAME)
                        .withParam(FILTER_PARAM_KEY, filter)
                        .withParam(DATE_RANGE_PARAM_KEY, dates)
                        .withParam(LIMIT_PARAM_KEY, limit)
                        .build());
    }

    @Override
    public void setRequirements(final @NonNull IDownloadJob downloadJob) {
        // Both conditions must hold for this job to qualify; any other job name passes through
        // with no requirement.
        if (downloadJob.getJobName().equals(GET_TMW_EMPLOYEE_DOWNLOAD_JOB_NAME))
            downloadJob.withRequirement(AppConfiguration.getModel().getModule("TMWAPP").isEnabled())
                       .withRequirement(AppConfiguration.getModel().getFeature("getEmployeeOnDemandGtlTmw").isEnabled());
    }

    @Override
    public IDownloadJob runJob(final @NonNull Context context,
                               final @NonNull IDownloadJob downloadJob,
                               final @NonNull IProgressPublisher publisher,
                               final @NonNull errorInfo info) {
        // The call is skipped when info already reports an error. Otherwise the parameters are
        // read back with the same keys configureJobs used and passed in date range, filter, limit
        // order.
        final HRWS_GTL_GetEmployeeTMW ws;
        if (info.isAllOk()) {
            switch (downloadJob.getJobName()) {
                case GET_TMW_EMPLOYEE_DOWNLOAD_JOB_NAME:
                    ws = new HRWS_GTL_GetEmployeeTMW();
                    ws.registerProgressPublisher(publisher);
                    ws.addParameterInjector(
                            downloadJob.getParameters().getDateRange(DATE_RANGE_PARAM_KEY),
                            downloadJob.getParameters().getString(FILTER_PARAM_KEY),
                            downloadJob.getParameters().getInt(LIMIT_PARAM_KEY)
                    );
                    ws.execute(info);
                    downloadJob.setInfo(info).setHasChanges(true);
                    if (downloadJob.shouldWritePayload()) {
                        downloadJob.writePayload(context, ws.getResponse());
                    }
                    break;
            }
        }
        return downloadJob;
    }

    @Nullable
    @Override
    public String getProcessorName() {
        return EmployeesProcessorTMW.class.getName();
    }

}
