/*
 * Shared logic for downloading timecard data in user and approver mode; subclasses provide getName
 * and set isApprover. getAllJobs builds one job per target set covering four attendance tables:
 * stamps, reasons, anomalies and overtimes. Each job carries the date range, the targets, and a
 * behaviour string from the module config chosen by isApprover. runJob reads those values back,
 * calls the timecard web service in the matching mode, and records the outcome and change flag on
 * the job. It writes the payload only when the job asks.
 */
package com.renvalor.hrobjects.downloadws.units.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceOvertimes;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceReasons;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceStamps;
import com.renvalor.hrobjects.downloadws.processors.HRW.TimecardsProcessorHRW;
import com.renvalor.hrobjects.webservices.HRWS_HRW_GetTimecard;

import java.util.Collections;
import java.util.List;

public abstract class DataDownloadUnitHRWTimecards extends DataDownloadUnitHRW {

    // Attributes

    protected IHRDateRange dates;

    // Constants

    public static final String GET_TIMECARD_USER_JOB_NAME = "GetTimeCardUserHRWJob";
    /**
     * Both job names are declared here, and the subclass's getName decides which one this unit
     * uses.
     */
    public static final String GET_TIMECARD_APPROVER_JOB_NAME = "GetTimeCardApproverHRWJob";

    //
    // Constructors

    DataDownloadUnitHRWTimecards(HRTargetsHRW targets, IHRDateRange dates) {
        super(targets);

        this.dates = dates;
    }

    @Override
    public List<IDownloadJob> getAllJobs(Context context, HRTargetsHRW targets)
    {
        // All four tables are targets of this single job and are filled by one web service call in
        // runJob.
        return Collections.singletonList(
                createDefaultJobBuilder()
                        .ofName(getName())
                        .onTarget(HRWorkFlowAttendanceStamps.getTableNameSTATIC())
                        .onTarget(HRWorkFlowAttendanceReasons.getTableNameSTATIC())
                        .onTarget(HRWorkFlowAttendanceAnomalies.getTableNameSTATIC())
                        .onTarget(HRWorkFlowAttendanceOvertimes.getTableNameSTATIC())
                        .withParam(DATE_RANGE_PARAM_KEY, dates)
                        .withParam(TARGETS_PARAM_KEY, targets, targets)
                        .withParam(BEHAVIOUR_PARAM_KEY, getConfig().HRWS_HRW_GetTimecard_BEHAVIOUR(isApprover))
                        .build());
    }


    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo info)
    {
        // If an earlier error is recorded or the job has another unit's name, the job is returned
        // unchanged.
        if(info.isAllOk() && StringUtilities.Equal(job.getJobName(), getName())) {
            HRWS_HRW_GetTimecard request = new HRWS_HRW_GetTimecard(isApprover);

            request.registerProgressPublisher(progressPublisher);
            // The values are injected in this order: 0L, date range, targets, behaviour. If the
            // targets lookup finds nothing, a new HRTargetsHRW is used.
            request.addParameterInjector(
                    0L,
                    job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY),
                    job.getParameters().getObject(TARGETS_PARAM_KEY, new HRTargetsHRW()),
                    job.getParameters().getString(BEHAVIOUR_PARAM_KEY)
            );

            request.execute(info);

            job.setInfo(info).setHasChanges(request.hasChanges());

            // The change flag is always set, but the response is written only when the job asks
            // for its payload.
            if(job.shouldWritePayload())
                job.writePayload(context, request.getResponseObject());

        }

        return job;
    }


    @Override
    public String getProcessorName() {
        // This processor is used for both the user and approver timecard downloads.
        return TimecardsProcessorHRW.class.getName();
    }
}
