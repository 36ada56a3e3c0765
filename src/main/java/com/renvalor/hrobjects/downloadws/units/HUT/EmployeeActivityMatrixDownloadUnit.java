/*
 * Downloads the employee activity matrix for a set of schedule group targets over a date range,
 * split into one job per planning window. configureJobs gets window idents from
 * HRModuleConfigHUTPlanner.SplitTargets and builds a target set and a date range for each one.
 * runJob sends each job's own parameters to the matrix web service, and the response goes to
 * EmployeeActivityMatrixProcessor.
 */
package com.renvalor.hrobjects.downloadws.units.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.HUT.IHRPlanningWindowIdent;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HUT.HRActivityEmployeeHUT;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUTPlanner;
import com.renvalor.hrobjects.HUT.HRTargetsHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HUT.EmployeeActivityMatrixProcessor;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_HUT_GetEmployeeActivityMatrix;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

public class EmployeeActivityMatrixDownloadUnit extends HRBaseDownloadUnit {

    public static final String GET_EMPLOYEE_ACTIVITY_MATRIX_JOB_NAME = "GetEmployeeActivityMatrixJob";

    public static final String DATE_RANGE_PARAM_KEY = "DateRangeParamKey";
    public static final String TARGETS_PARAM_KEY = "TargetsParamKey";

    /**
     * The full target set is never sent as it is; it is only the input that SplitTargets breaks
     * into jobs, one per window.
     */
    protected HRTargetsHUT targets;
    protected IHRDateRange dates;

    public EmployeeActivityMatrixDownloadUnit(HRTargetsHUT targets, IHRDateRange dates) {
        this.targets = targets;
        this.dates = dates;
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        // Local error holder for the queue lookup, not read afterwards.
        errorInfo error = new errorInfo();
        // These requirements apply to every job whatever its name: the SCHEDMP module must be on
        // and, outside demo mode, no HRWS_HUT_Operations task may be queued.
        job.withRequirement(AppConfiguration.getModel().getModule("SCHEDMP").isEnabled())
                .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HUT_Operations", error));
    }


    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        List<IDownloadJob> result = new ArrayList<>();

        // Each ident returned by SplitTargets (called with 5) becomes one job; if it returns no
        // idents, no jobs are configured and nothing is downloaded.
        for (IHRPlanningWindowIdent ident : HRModuleConfigHUTPlanner.SplitTargets(this.targets, this.dates, 5).getIdents()) {

            // The targets are rebuilt from the ident's schedule group ident, so each job carries
            // that group with its own date range instead of the whole set.
            HRTargetsHUT localTargets = new HRTargetsHUT(ident.getSchdGroupIdent());
            IHRDateRange localDateRange = ident.getDateRange();

            // All jobs share one name, so runJob handles them in a single case and they differ
            // only in their parameters.
            result.add(
                    createDefaultJobBuilder().ofName(GET_EMPLOYEE_ACTIVITY_MATRIX_JOB_NAME)
                            .onTarget(HRActivityEmployeeHUT.getTableNameSTATIC())
                            .withParam(DATE_RANGE_PARAM_KEY, localDateRange)
                            .withParam(TARGETS_PARAM_KEY, localTargets, localTargets).build()
            );
        }
        return result;
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo error) {
        if (error.isAllOk()) {
            String jobName = job.getJobName();

            switch (jobName) {
                case GET_EMPLOYEE_ACTIVITY_MATRIX_JOB_NAME:
                    HRWS_HUT_GetEmployeeActivityMatrix ws = new HRWS_HUT_GetEmployeeActivityMatrix();
                    ws.registerProgressPublisher(progressPublisher);
                    // If the targets parameter is missing, an empty HRTargetsHUT is used instead
                    // of null.
                    ws.addParameterInjector(0L,
                            job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY),
                            job.getParameters().getObject(TARGETS_PARAM_KEY, new HRTargetsHUT()));
                    ws.execute(error);
                    job.setInfo(error).setHasChanges(ws.hasChanges());
                    if (job.shouldWritePayload()) {
                        // This service's payload comes from getResponse, whereas the other units
                        // in this package write getResponseObject.
                        job.writePayload(context, ws.getResponse());
                    }
                    break;
            }
        }
        return job;
    }

    @Override
    public String getProcessorName() {
        return EmployeeActivityMatrixProcessor.class.getName();
    }
}
