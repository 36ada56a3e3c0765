/*
 * Schedules and runs downloads of teamwork diary data for a set of targets over a date range, into
 * six timesheet, arrears and absence tables. configureJobs builds one job over the whole range
 * plus proto jobs over short chunks of it. setRequirements gates each kind on the
 * gtlTmwProtoTransport1 feature being off or on, on the TMWAPP module, and on the send queue and
 * pending timesheet data. runJob calls the matching web service client and writes its response as
 * payload. setRequirements may set has_selective_download, which runJob copies into proto
 * responses, so requirements must be set before a proto job runs.
 */
package com.renvalor.hrobjects.downloadws.units.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.GTL.HRArrearsTMW;
import com.renvalor.hrobjects.GTL.HREmployeesOtherAbsencesTMW;
import com.renvalor.hrobjects.GTL.HROtherAbsencesTMW;
import com.renvalor.hrobjects.GTL.HRTimesheetAttendanceData;
import com.renvalor.hrobjects.GTL.HRTimesheetDayData;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.GTL.TeamworkDataProcessor;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_GTL_GetTeamworkDiaryData;
import com.renvalor.hrobjects.ws.HRwsGTLGetTeamworkDiaryData2Client;
import com.renvalor.hrremotedatalib.ws.HRwsGTLGetTeamworkDiaryData2Response;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

public class TeamworkDataDownloadUnit extends HRBaseDownloadUnit
{

    /**
     * Job names are the switch keys in setRequirements and runJob, so a job is gated and run by
     * its name's branch.
     */
    public final static String GET_TEAMWORK_DATA_PROTO_JOB_NAME  = "GetTeamworkDataProtoJob";
    public final static String GET_TEAMWORK_DATA_JOB_NAME        = "GetTeamworkDataJob";
    /**
     * runJob reads targets and range back from the job under these keys, not from this unit's
     * fields, so each proto job sees its own chunk range.
     */
    public final static String DATE_RANGE_PARAM_KEY              = "dateRangeKey";
    public final static String TARGETS_PARAM_KEY                 = "TargetsParamKey";

    private HRTargetsHRW targets;
    private IHRDateRange dates;

    /**
     * has_selective_download records whether setRequirements granted the requested selective mode;
     * once set it stays true for this unit's life.
     */
    private boolean      request_selective_download = false;
    private boolean      has_selective_download     = false;

    public TeamworkDataDownloadUnit(HRTargetsHRW targets, IHRDateRange dates)
    {
        this.targets = targets;
        this.dates = dates;
    }

    /**
     * Passing true lets proto jobs skip the queue and pending-data checks when the targets hold a
     * populated employee list.
     */
    public TeamworkDataDownloadUnit(HRTargetsHRW targets, IHRDateRange dates, boolean request_selective_download)
    {
        this(targets, dates);
        this.request_selective_download = request_selective_download;
    }


    @Override public List<IDownloadJob> configureJobs(Context context)
    {
        List<IDownloadJob> jobs = new ArrayList<>();

        // This whole-range job can only pass its requirements while the proto transport feature is
        // off.
        IDownloadJob timesheet_job_template = createDefaultJobBuilder()
                .ofName(GET_TEAMWORK_DATA_JOB_NAME)
                .onTarget(HRTimesheetAttendanceData.getTableNameSTATIC())
                .onTarget(HRTimesheetDayData.getTableNameSTATIC())
                .onTarget(HRTimesheetItemData.getTableNameSTATIC())
                .onTarget(HRArrearsTMW.getTableNameSTATIC())
                .onTarget(HROtherAbsencesTMW.getTableNameSTATIC())
                .onTarget(HREmployeesOtherAbsencesTMW.getTableNameSTATIC())
                .withParam(TARGETS_PARAM_KEY, targets, targets)
                .withParam(DATE_RANGE_PARAM_KEY, dates).build();
        jobs.add(timesheet_job_template);

        // Each chunk ends at the earliest of ten days after its start, its month's last day and
        // the overall end, and the next starts the day after; 25 Jan to 20 Feb gives 25–31 Jan,
        // 1–11 Feb and 12–20 Feb.
        IHRDate itemDate = dates.getStartDate();
        while (!itemDate.after(dates.getEndDate())) {
            IHRDate endDate;
            endDate = HRDate.getMin(itemDate.addDays(10), itemDate.getLastDayOfMonth());
            endDate = HRDate.getMin(endDate, dates.getEndDate());
            final IHRDateRange dateRange = new HRDateRange(itemDate, endDate);
            // Only chunks whose isConsistent() returns 0 get a proto job; the loop still advances
            // past the others.
            if(dateRange.isConsistent() == 0)
            {
                IDownloadJob timesheet_proto_job_template = createDefaultJobBuilder()
                        .ofName(GET_TEAMWORK_DATA_PROTO_JOB_NAME)
                        .onTarget(HRTimesheetAttendanceData.getTableNameSTATIC())
                        .onTarget(HRTimesheetDayData.getTableNameSTATIC())
                        .onTarget(HRTimesheetItemData.getTableNameSTATIC())
                        .onTarget(HRArrearsTMW.getTableNameSTATIC())
                        .onTarget(HROtherAbsencesTMW.getTableNameSTATIC())
                        .onTarget(HREmployeesOtherAbsencesTMW.getTableNameSTATIC())
                        .withParam(TARGETS_PARAM_KEY, targets, targets)
                        .withParam(DATE_RANGE_PARAM_KEY, dateRange).build();
                jobs.add(timesheet_proto_job_template);
            }
            itemDate = endDate.addDays(1);
        }
        return jobs;
    }

    @Override public void setRequirements(IDownloadJob job)
    {
        errorInfo err = new errorInfo();
        switch(job.getJobName()){
            case GET_TEAMWORK_DATA_PROTO_JOB_NAME:
                // Proto jobs need the feature on, the opposite of the whole-range job, so for a
                // given flag state only one kind can pass.
                job.withRequirement(AppConfiguration.getModel().getFeature("gtlTmwProtoTransport1").isEnabled())
                        .withRequirement(AppConfiguration.getModel().getModule("TMWAPP").isEnabled());
                // NB: Il download selettivo non attende l'invio dei dati in coda
                if( request_selective_download
                         &&
                    targets.getEmpIdentList().isPopulated()
                ) has_selective_download = true;
                else
                {
                    // Outside demo mode none of the four send task types may be queued; demo mode
                    // waives only those queue checks, never the zero pending-count check.
                    job.withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_GTL_SendTeamworkDiary", err))
                            .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_GTL_SendTeamworkDiaryDetails", err))
                            .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_GTL_SendArrears", err))
                            .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRwsGTLSendArrearsTMWClient", err))
                            .withRequirement(HRTimesheetItemData.getCountOfPendingData(err) == 0)
                    ;
                }
                break;
            case GET_TEAMWORK_DATA_JOB_NAME:

                // The whole-range job always applies the queue and pending-data checks and has no
                // selective path.
                job.withRequirement(!AppConfiguration.getModel().getFeature("gtlTmwProtoTransport1").isEnabled())
                        .withRequirement(AppConfiguration.getModel().getModule("TMWAPP").isEnabled())
                        .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_GTL_SendTeamworkDiary", err))
                        .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_GTL_SendTeamworkDiaryDetails", err))
                        .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_GTL_SendArrears", err))
                        .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRwsGTLSendArrearsTMWClient", err))
                        .withRequirement(HRTimesheetItemData.getCountOfPendingData(err) == 0);
                break;
        }
    }

    @Override public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher publisher, errorInfo err)
    {
        // If err already reports a failure nothing is called and the job returns unchanged.
        if(err.isAllOk())
        {
            switch(job.getJobName())
            {
                case GET_TEAMWORK_DATA_JOB_NAME:
                    HRWS_GTL_GetTeamworkDiaryData ws = new HRWS_GTL_GetTeamworkDiaryData();
                    ws.registerProgressPublisher(publisher);
                    // If the targets entry is missing, an empty HRTargetsHRW is passed instead.
                    ws.addParameterInjector(job.getParameters().getObject(TARGETS_PARAM_KEY, new HRTargetsHRW()),
                            job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                    ws.execute(err);

                    // The job is marked as changed whatever the call's outcome, with err attached
                    // as its info.
                    job.setInfo(err).setHasChanges(true);
                    if(job.shouldWritePayload()) job.writePayload(context, ws.getResponseObject());
                    break;
                case GET_TEAMWORK_DATA_PROTO_JOB_NAME:
                    HRwsGTLGetTeamworkDiaryData2Client clt = new HRwsGTLGetTeamworkDiaryData2Client();
                    clt.registerProgressPublisher(publisher);
                    clt.addParameterInjector(job.getParameters().getObject(TARGETS_PARAM_KEY, new HRTargetsHRW()),
                            job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                    clt.execute(err);

                    job.setInfo(err).setHasChanges(true);
                    if(job.shouldWritePayload())
                    {
                        // The response is cast to the diary data response type and stamped with
                        // has_selective_download before being written.
                        HRwsGTLGetTeamworkDiaryData2Response rep = (HRwsGTLGetTeamworkDiaryData2Response) clt.getResponseObject();
                        rep.setHasSelectiveDownload(has_selective_download);
                        job.writePayload(context, rep);
                    }
                    break;
            }
        }
        return job;
    }

    /**
     * Returns TeamworkDataProcessor's class name as this unit's processor.
     */
    @Override public String getProcessorName() { return TeamworkDataProcessor.class.getName(); }

}
