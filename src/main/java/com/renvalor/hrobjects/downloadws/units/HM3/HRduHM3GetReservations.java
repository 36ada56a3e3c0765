/*
 * Runs one download job that fetches reservations for a date range from a web service and passes
 * the raw response on as the job payload. configureJobs puts the range given to the constructor
 * into the job as a parameter. setRequirements ties the job to a module flag. runJob reads the
 * range back from the job parameters, not from the field, then makes the call. getProcessorName
 * returns the name of the processor class paired with this unit.
 */
package com.renvalor.hrobjects.downloadws.units.HM3;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HM3.HRprHM3GetReservations;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsHM3GetReservationsClient;
import com.renvalor.zobjects.parametersinjectors.DateParameterInjector;

import java.util.Collections;
import java.util.List;

public class HRduHM3GetReservations extends HRBaseDownloadUnit {
    public static final String JOB__HM3_GET_RESERVATIONS = "jobHM3getReservations";
    public static final String PARAM__DATE_RANGE = "paramDateRange";

    /**
     * Read only in configureJobs; runJob takes the range from the job parameters instead.
     */
    private IHRDateRange dates;


    public HRduHM3GetReservations(IHRDateRange paramDateRange) {
        dates = paramDateRange;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        return Collections.singletonList(createDefaultJobBuilder() //
                .ofName(JOB__HM3_GET_RESERVATIONS).onTarget(HRduHM3GetReservations.class.getName()) //
                .withParam(PARAM__DATE_RANGE, dates).build());
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        switch (job.getJobName())
        {
            case JOB__HM3_GET_RESERVATIONS: {
                // The requirement is the isEnabled flag of the MENAP module; job names not matched
                // here get no requirement from this unit.
                job.withRequirement(AppConfiguration.getModel().getModule("MENAP").isEnabled());
                break;
            }
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher publisher, errorInfo error) {
        IHRDateRange pLocalDate;

        switch (job.getJobName()) {
            case JOB__HM3_GET_RESERVATIONS: {
                pLocalDate = job.getParameters().getDateRange(PARAM__DATE_RANGE);
                HRwsHM3GetReservationsClient wsMethod = new HRwsHM3GetReservationsClient();
                // The start and end dates are injected as two separate named date parameters,
                // pSTARTDATE and pENDDATE, rather than as one range object.
                wsMethod.addParameterInjector(DateParameterInjector.get("pSTARTDATE", pLocalDate.getStartDate()))
                        .addParameterInjector(DateParameterInjector.get("pENDDATE", pLocalDate.getEndDate()));
                wsMethod.execute(error);
                // setInfo records whatever error state execute left behind, and the changes flag
                // is set to true on every run, whatever the call returned.
                job.setInfo(error).setHasChanges(true);
                if (job.shouldWritePayload())
                    job.writePayload(context, wsMethod.getResponseObject());
                break;
            }
        }

        // Any other job name falls through the switch, and the job is returned untouched.
        return job;
    }

    @Override
    public String getProcessorName() {
        return HRprHM3GetReservations.class.getName();
    }
}
