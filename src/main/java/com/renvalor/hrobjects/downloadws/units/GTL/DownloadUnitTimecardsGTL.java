/*
 * Builds two alternative attendance-download jobs for a set of employees over a date range, both
 * writing into the same four workflow attendance tables for stamps, reasons, anomalies and
 * overtimes. configureJobs always creates both jobs, and setRequirements then splits them on
 * HRfunctions.backwardDownloadTimecardGTL(): the legacy job, which sends a single employee, is
 * required when it returns true, and the newer job, which sends the whole target set, when it
 * returns false. runJob reads back the parameters stored at configuration time, calls the matching
 * web service client and records the outcome in the shared errorInfo. The response can then be
 * written as payload for the processor named by getProcessorName.
 */
package com.renvalor.hrobjects.downloadws.units.GTL;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.cache.IHashable;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.json.JSONSerializable;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceOvertimes;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceReasons;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceStamps;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.downloadws.processors.GTL.TimecardsProcessorGTL;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_GTL_GetAttendanceData;
import com.renvalor.hrobjects.webservices.HRWS_GTL_GetAttendanceData2;

import java.util.ArrayList;
import java.util.List;

public class DownloadUnitTimecardsGTL extends HRBaseDownloadUnit {

    /**
     * Job names double as the switch labels in setRequirements and runJob, so a renamed constant
     * still has to match in both switches; the OLD name is the variant that sends only one
     * employee.
     */
    public static final String GET_TIMECARD_GTL_JOB_NAME = "TimeCardGTLTag";
    public static final String GET_TIMECARD_GTL_JOB_NAME_OLD = "TimeCardGTLOLDTag";
    /**
     * Keys under which configureJobs stores values and runJob reads them back; both sides must use
     * the same key or runJob falls back to the defaults it passes to getObject.
     */
    public static final String TARGETS_PARAM_KEY = "TargetsParamKey";
    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";
    public static final String EMPLOYEE_PARAM_KEY = "EmployeeKey";
    public static final String MODULES_BITMASK_PARAM_KEY = "ModuleBitmaskKey";

    private HRTargetsHRW targets;
    private IHRDateRange dates;

    public DownloadUnitTimecardsGTL(@NonNull final HRTargetsHRW targets, @NonNull final IHRDateRange dates) {
        this.targets = targets;
        this.dates = dates;
    }

    /**
     * Creates both jobs unconditionally, and which one applies is decided later in
     * setRequirements. Both carry the date range and the GTL module bitmask; they differ only in
     * sending either the full targets object or just its first employee.
     */
    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        List<IDownloadJob> jobList = new ArrayList<>();
        jobList.add(
                createDefaultJobBuilder()
                        .ofName(GET_TIMECARD_GTL_JOB_NAME)
                        .onTarget(HRWorkFlowAttendanceStamps.getTableNameSTATIC())
                        .onTarget(HRWorkFlowAttendanceReasons.getTableNameSTATIC())
                        .onTarget(HRWorkFlowAttendanceAnomalies.getTableNameSTATIC())
                        .onTarget(HRWorkFlowAttendanceOvertimes.getTableNameSTATIC())
                        .withParam(TARGETS_PARAM_KEY, targets, targets)
                        .withParam(DATE_RANGE_PARAM_KEY, dates)
                        .withParam(MODULES_BITMASK_PARAM_KEY, HRModuleConfigGTL.HRWS_GTL_Modules())
                        .build()
        );
        // The legacy job needs at least one employee in the targets' identity list, because get(0)
        // is evaluated here while jobs are configured; with an empty list it throws
        // IndexOutOfBoundsException even though this job may later be excluded.
        jobList.add(
                createDefaultJobBuilder()
                        .ofName(GET_TIMECARD_GTL_JOB_NAME_OLD)
                        .onTarget(HRWorkFlowAttendanceStamps.getTableNameSTATIC())
                        .onTarget(HRWorkFlowAttendanceReasons.getTableNameSTATIC())
                        .onTarget(HRWorkFlowAttendanceAnomalies.getTableNameSTATIC())
                        .onTarget(HRWorkFlowAttendanceOvertimes.getTableNameSTATIC())
                        .withParam(EMPLOYEE_PARAM_KEY, (JSONSerializable) targets.getEmpIdentList().getEmpIdents().get(0), (IHashable) targets.getEmpIdentList().getEmpIdents().get(0))
                        .withParam(DATE_RANGE_PARAM_KEY, dates)
                        .withParam(MODULES_BITMASK_PARAM_KEY, HRModuleConfigGTL.HRWS_GTL_Modules())
                        .build()
        );
        return jobList;
    }

    /**
     * Both jobs need module AP405 or TMWAPP enabled, and the backward flag then keeps exactly one
     * of them: true keeps the OLD job, false keeps the current one. Any other job name gets no
     * requirement added.
     */
    @Override
    public void setRequirements(@NonNull final IDownloadJob job) {
        switch (job.getJobName()) {
            case GET_TIMECARD_GTL_JOB_NAME_OLD:
                job.withRequirement(AppConfiguration.getModel().getModule("AP405").isEnabled() || AppConfiguration.getModel().getModule("TMWAPP").isEnabled())
                        .withRequirement(HRfunctions.backwardDownloadTimecardGTL());
                break;
            case GET_TIMECARD_GTL_JOB_NAME:
                job.withRequirement(AppConfiguration.getModel().getModule("AP405").isEnabled() || AppConfiguration.getModel().getModule("TMWAPP").isEnabled())
                        .withRequirement(!HRfunctions.backwardDownloadTimecardGTL());
                break;
        }
    }

    /**
     * When the incoming info already reports an error, no client is built and the job is returned
     * unchanged. Otherwise the client for the job's name gets the stored parameters in the order
     * its injector takes them, runs against info, and the job is marked as changed whatever
     * execute recorded.
     */
    @Override
    public IDownloadJob runJob(@NonNull final Context context,
                               @NonNull final IDownloadJob thisJob,
                               @NonNull final IProgressPublisher progressPublisher,
                               @NonNull final errorInfo info) {

        if (info.isAllOk()) {
            switch (thisJob.getJobName()) {
                case GET_TIMECARD_GTL_JOB_NAME_OLD:
                    final HRWS_GTL_GetAttendanceData ws = new HRWS_GTL_GetAttendanceData();
                    ws.registerProgressPublisher(progressPublisher);
                    // HREmpIdent.empty() is the default handed to getObject if the job has no
                    // stored employee.
                    ws.addParameterInjector(
                            thisJob.getParameters().getObject(EMPLOYEE_PARAM_KEY, HREmpIdent.empty()),
                            thisJob.getParameters().getDateRange(DATE_RANGE_PARAM_KEY),
                            thisJob.getParameters().getInt(MODULES_BITMASK_PARAM_KEY)
                    );
                    ws.execute(info);
                    thisJob.setInfo(info).setHasChanges(true);
                    // The raw response is written only when the job itself asks for a payload.
                    if (thisJob.shouldWritePayload())
                        thisJob.writePayload(context, ws.getResponse());
                    break;
                case GET_TIMECARD_GTL_JOB_NAME:
                    final HRWS_GTL_GetAttendanceData2 ws2 = new HRWS_GTL_GetAttendanceData2();
                    ws2.registerProgressPublisher(progressPublisher);
                    // A new, empty HRTargetsHRW is the default if the targets parameter is absent.
                    ws2.addParameterInjector(
                            thisJob.getParameters().getObject(TARGETS_PARAM_KEY, new HRTargetsHRW()),
                            thisJob.getParameters().getDateRange(DATE_RANGE_PARAM_KEY),
                            thisJob.getParameters().getInt(MODULES_BITMASK_PARAM_KEY)
                    );
                    ws2.execute(info);
                    thisJob.setInfo(info).setHasChanges(true);
                    if (thisJob.shouldWritePayload())
                        thisJob.writePayload(context, ws2.getResponse());
                    break;
            }
        }
        return thisJob;
    }

    /**
     * The processor is referred to by its fully qualified class name rather than by an instance.
     */
    @Nullable
    @Override
    public String getProcessorName() {
        return TimecardsProcessorGTL.class.getName();
    }

}
