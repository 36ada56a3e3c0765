/*
 * Builds planner calendar download jobs by splitting the unit's targets and date range into
 * planning windows, one job per window, each aimed at eight planning-related tables. Every job
 * carries its own window's schedule-group targets and date range, so runJob needs nothing from the
 * unit's fields. setRequirements applies the same module, payload and queue conditions to every
 * job. runJob picks between two web service clients by a feature flag before writing the response
 * for the processor named in getProcessorName.
 */
package com.renvalor.hrobjects.downloadws.units.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.HUT.IHRPlanningWindowIdent;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrobjects.HRCarFleetUnavailability;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HUT.HRActivityAvailableShiftHUT;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUTPlanner;
import com.renvalor.hrobjects.HUT.HRPlanningDaoActivity;
import com.renvalor.hrobjects.HUT.HRPlanningDaoReason;
import com.renvalor.hrobjects.HUT.HRPlanningDaoRequirement;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShift;
import com.renvalor.hrobjects.HUT.HRPlanningProcessedHUT;
import com.renvalor.hrobjects.HUT.HRPlanningPublishedHUT;
import com.renvalor.hrobjects.HUT.HRPlanningWindowIdentList;
import com.renvalor.hrobjects.HUT.HRTargetsHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HUT.CalendarProcessorPlanner;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.parametersinjectors.HRTargetsParameterInjectorHUT;
import com.renvalor.hrobjects.webservices.HRWS_HUT_GetCalendar_Planner;
import com.renvalor.hrobjects.ws.HRwsHUTGetPlanCalendarClient;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

public class CalendarDownloadUnitPlanner extends HRBaseDownloadUnit {

    public final static String GET_PLANNER_CALENDAR_JOB_NAME = "GetPlannerCalendarJob";
    public final static String TARGETS_PARAM_KEY = "TargetsParamKey";
    public final static String DATE_RANGE_PARAM_KEY = "DateRangeParamKey";

    /**
     * Checked for a payload by setRequirements and passed to the splitting step in configureJobs;
     * jobs never read this field directly.
     */
    protected HRTargetsHUT targets;

    protected IHRDateRange dates;

    public CalendarDownloadUnitPlanner(HRTargetsHUT hruirTARGETSHUT, IHRDateRange hrdrDATES) {

        targets = hruirTARGETSHUT;
        dates = hrdrDATES;
    }

    @Override
    public void setRequirements(IDownloadJob job) {

        // Receives any error from the queue lookup and is discarded when the method returns.
        errorInfo info = new errorInfo();

        // There is no switch on the job name, so these conditions go on any job given to this
        // unit. A null targets field, or one without payload, fails the second condition. In demo
        // mode the short-circuiting OR skips the queue lookup.
        job
                .withRequirement(AppConfiguration.getModel().getModule("SCHEDMP").isEnabled())
                .withRequirement(targets != null && targets.hasPayload())
                .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HUT_Operations", info));
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context) {

        ArrayList<IDownloadJob> result = new ArrayList<>();

        // The module configuration does the splitting, with 4 as its third argument. The number of
        // jobs equals the number of idents it returns, so an empty ident list yields no jobs.
        HRPlanningWindowIdentList config = HRModuleConfigHUTPlanner.SplitTargets(targets, dates, 4);
        List<IHRPlanningWindowIdent> idenList = config.getIdents();

        HRTargetsHUT targ;
        IHRDateRange rang;

        for (IHRPlanningWindowIdent ident : idenList) {

            // A fresh targets object wraps only this window's schedule group, so each job requests
            // data for one group over one range.
            targ = new HRTargetsHUT(ident.getSchdGroupIdent());
            rang = ident.getDateRange();

            // All jobs share one name and the same eight table targets; they differ only in their
            // date-range and targets parameters.
            result.add(

                    createDefaultJobBuilder()
                            .ofName(GET_PLANNER_CALENDAR_JOB_NAME)

                            .onTarget(HRPlanningDaoShift.getTableNameSTATIC())

                            .onTarget(HRPlanningDaoActivity.getTableNameSTATIC())

                            .onTarget(HRPlanningDaoRequirement.getTableNameSTATIC())

                            .onTarget(HRPlanningPublishedHUT.getTableNameSTATIC())

                            .onTarget(HRPlanningProcessedHUT.getTableNameSTATIC())

                            .onTarget(HRCarFleetUnavailability.getTableNameSTATIC())

                            .onTarget(HRPlanningDaoReason.getTableNameSTATIC())

                            .onTarget(HRActivityAvailableShiftHUT.getTableNameSTATIC())

                            .withParam(DATE_RANGE_PARAM_KEY, rang)

                            .withParam(TARGETS_PARAM_KEY, targ, targ)
                            .build()
            );
        }

        return result;
    }

    @Override
    public IDownloadJob runJob(Context appContext, IDownloadJob job, IProgressPublisher publisher, errorInfo resultInfo) {

        if (resultInfo.isAllOk()) {

            switch (job.getJobName()) {

                case GET_PLANNER_CALENDAR_JOB_NAME:

                    if (AppConfiguration.getModel().getFeature("hutProtoTransport1").isEnabled()) {

                        // Constructed with true here, where the operator unit passes false.
                        HRwsHUTGetPlanCalendarClient service = new HRwsHUTGetPlanCalendarClient(true);

                        service.registerProgressPublisher(publisher);

                        // The job's targets, or an empty targets object if the parameter is
                        // missing, are wrapped in an injector typed as an activity plan.
                        service.addParameterInjector(0L, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY))
                                .addParameterInjector(new HRTargetsParameterInjectorHUT(job.getParameters().getObject(TARGETS_PARAM_KEY, new HRTargetsHUT()), HRPlanningType.ActivityPlan));

                        service.execute(resultInfo);

                        job.setInfo(resultInfo).setHasChanges(service.hasChanges());

                        if (job.shouldWritePayload()) {

                            job.writePayload(appContext, service.getResponseObject());
                        }

                    } else {

                        HRWS_HUT_GetCalendar_Planner service = new HRWS_HUT_GetCalendar_Planner();

                        service.registerProgressPublisher(publisher);

                        // The older service takes the zero value, the date range and the raw
                        // targets object in a single call, without the planning type.
                        service.addParameterInjector(0L, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY),
                                job.getParameters().getObject(TARGETS_PARAM_KEY, new HRTargetsHUT()));

                        service.execute(resultInfo);

                        job.setInfo(resultInfo).setHasChanges(service.hasChanges());

                        if (job.shouldWritePayload()) {

                            // Written via getResponse() on this path instead of
                            // getResponseObject().
                            job.writePayload(appContext, service.getResponse());
                        }
                    }

                    break;
            }
        }


        return job;
    }

    @Override
    public String getProcessorName() {

        return CalendarProcessorPlanner.class.getName();
    }
}
