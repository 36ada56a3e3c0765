/*
 * Defines a download unit for car-fleet operational data, split into two jobs that share the
 * caller's date range. One job covers sixteen fleet and booking tables, and the other covers user
 * booking availability. setRequirements gives both jobs the same conditions: the CARAPP module
 * must be enabled and, outside demo mode, none of nine outgoing HCF task types may still be
 * queued. runJob maps each job name to its web service, injects the range, executes the call, and
 * records the errors, the change flag and an optional payload on the job.
 */
package com.renvalor.hrobjects.downloadws.units.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HCF.HRCarBookingRequest;
import com.renvalor.hrobjects.HCF.HRCarBookingReservation;
import com.renvalor.hrobjects.HCF.HRCarBookingUserAvailability;
import com.renvalor.hrobjects.HCF.HRCarFleetAccident;
import com.renvalor.hrobjects.HCF.HRCarFleetAccidentDetail;
import com.renvalor.hrobjects.HCF.HRCarFleetAttachments;
import com.renvalor.hrobjects.HCF.HRCarFleetConsumption;
import com.renvalor.hrobjects.HCF.HRCarFleetFailure;
import com.renvalor.hrobjects.HCF.HRCarFleetFailureDetail;
import com.renvalor.hrobjects.HCF.HRCarFleetFine;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceDeadline;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistory;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistoryDetail;
import com.renvalor.hrobjects.HCF.HRCarFleetPermit;
import com.renvalor.hrobjects.HCF.HRCarFleetRefuel;
import com.renvalor.hrobjects.HCF.HRCarFleetTelemetry;
import com.renvalor.hrobjects.HCF.HRCarFleetToll;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HCF.DataTablesProcessorHCF;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_HCF_GetCarFleetData;
import com.renvalor.hrobjects.webservices.HRWS_HCF_GetCarFleetUserAvailability;
import com.renvalor.hrobjects.webservices.HRWebServiceMobileCrc;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

public class DataDownloadUnitHCF extends HRBaseDownloadUnit {


    /**
     * Job names are matched as strings in setRequirements and runJob, so each constant must appear
     * in both switches for its job to get requirements and a service.
     */
    public static final String GET_CARFLEET_DATA_JOB_NAME               = "GetCarFleetDataJob";
    public static final String GET_CAR_BOOKING_USER_AVAILABILITY_JOB_NAME = "GetCarBookingUserAvailability";
    
    /**
     * Key under which configureJobs stores the range and runJob reads it back.
     */
    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";


    
    /**
     * Both jobs built here are given this same reference as their date range parameter.
     */
    private IHRDateRange dates;
    
    

    
    public DataDownloadUnitHCF(IHRDateRange dates) {

        this.dates = dates;
    }
    
    
    
    @Override
    public List<IDownloadJob> configureJobs(Context ctx) {

        List<IDownloadJob> list = new ArrayList<IDownloadJob>();
                     
        // One job lists sixteen target tables, and runJob makes a single service call for all of
        // them, with the date range as the job's only parameter.
        list.add(createDefaultJobBuilder()
                    .ofName(GET_CARFLEET_DATA_JOB_NAME)
                        .onTarget(HRCarFleetRefuel.getTableNameSTATIC())
                        .onTarget(HRCarFleetTelemetry.getTableNameSTATIC())
                        .onTarget(HRCarFleetMaintenanceDeadline.getTableNameSTATIC())
                        .onTarget(HRCarFleetMaintenanceHistory.getTableNameSTATIC())
                        .onTarget(HRCarFleetMaintenanceHistoryDetail.getTableNameSTATIC())
                        .onTarget(HRCarFleetFailure.getTableNameSTATIC())
                        .onTarget(HRCarFleetFailureDetail.getTableNameSTATIC())
                        .onTarget(HRCarFleetAccident.getTableNameSTATIC())
                        .onTarget(HRCarFleetAccidentDetail.getTableNameSTATIC())
                        .onTarget(HRCarFleetToll.getTableNameSTATIC())
                        .onTarget(HRCarFleetFine.getTableNameSTATIC())
                        .onTarget(HRCarBookingRequest.getTableNameSTATIC())
                        .onTarget(HRCarBookingReservation.getTableNameSTATIC())
                        .onTarget(HRCarFleetPermit.getTableNameSTATIC())
                        .onTarget(HRCarFleetAttachments.getTableNameSTATIC())
                        .onTarget(HRCarFleetConsumption.getTableNameSTATIC())
                    .withParam(DATE_RANGE_PARAM_KEY, this.dates)
                    .build());

        // Availability gets its own job and service, with a single target but the same date range.
        list.add(createDefaultJobBuilder()
                    .ofName(GET_CAR_BOOKING_USER_AVAILABILITY_JOB_NAME)
                        .onTarget(HRCarBookingUserAvailability.getTableNameSTATIC())
                    .withParam(DATE_RANGE_PARAM_KEY, this.dates)
                    .build());
        
        return list;
    }

    
    
    @Override
    public void setRequirements(IDownloadJob job) {

        errorInfo err = new errorInfo();
        String jobName = job.getJobName();

        switch (jobName) {
        case GET_CARFLEET_DATA_JOB_NAME:
        // The two job names fall through to one branch, so both jobs always carry identical
        // requirements.
        case GET_CAR_BOOKING_USER_AVAILABILITY_JOB_NAME:
            // The first condition needs the CARAPP module enabled. Each later condition holds in
            // demo mode, and otherwise only while no task of the named type is queued.
            // Short-circuit evaluation means the queue is not checked in demo mode. Example:
            // outside demo mode with a queued HRWS_HCF_SendTolls task, that one condition is false
            // while the other eight may still be true.
            job.withRequirement(AppConfiguration.getModel().getModule("CARAPP").isEnabled())
               .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HCF_SendRefuels", err))
               .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HCF_SendTelemetries", err))
               .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HCF_SendDeadlines", err))
               .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HCF_SendMaintenances", err))
               .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HCF_SendFailures", err))
               .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HCF_SendAccidents", err))
               .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HCF_SendTolls", err))
               .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HCF_AdvanceFines", err))
               .withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRWS_HCF_SendBookingRequest", err));                               
            break;
        default:
            break;
        }
    }

    @Override
    public IDownloadJob runJob(Context ctx, IDownloadJob job, IProgressPublisher pubProgress, errorInfo errInfo) {

        // Skips all work when an earlier step has already put an error in errInfo, returning the
        // job unchanged.
        if (errInfo.isAllOk()) {

            String jobName = job.getJobName();
            HRWebServiceMobileCrc wsCrc = null;

            // Any other name leaves wsCrc null, so the job is returned without info or a change
            // flag.
            switch (jobName) {
            case GET_CAR_BOOKING_USER_AVAILABILITY_JOB_NAME:
                wsCrc = new HRWS_HCF_GetCarFleetUserAvailability();
                break;
            case GET_CARFLEET_DATA_JOB_NAME:
                wsCrc = new HRWS_HCF_GetCarFleetData();
                break;
            }

            if (wsCrc != null) {

                // Registered before execute so that progress during the call goes to the caller's
                // publisher.
                wsCrc.registerProgressPublisher(pubProgress);

                // Injects the stored range at index 0; the key must match the one used in
                // configureJobs.
                wsCrc.addParameterInjector(0, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));

                wsCrc.execute(errInfo);

                // errInfo is both the gate checked above and the result filled by execute, and it
                // is set on the job after the call together with the change flag.
                job.setInfo(errInfo).setHasChanges(wsCrc.hasChanges());

                // The response is written only when the job asks for it, and only after the call
                // has completed.
                if (job.shouldWritePayload()) {
                    job.writePayload(ctx, wsCrc.getResponse());
                }
            }
        }
        
        return job;
    }

    
    
    @Override
    public String getProcessorName() {
        // Returns a class name rather than an instance, so only this string ties the unit to its
        // processor.
        return DataTablesProcessorHCF.class.getName();
    }

}
