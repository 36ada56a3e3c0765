/*
 * Downloads timecard data for a date range through one web service job and forwards the response
 * as payload. The range given to the constructor travels inside the job as a parameter. runJob
 * reads it from there, injects it after the initial CRC value and executes the call. It then
 * records the error state and the client's own changes flag on the job.
 */
package com.renvalor.hrobjects.downloadws.units.HR1;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HR1.HRprHR1GetDataTimecard;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsHR1GetDataTimecardClient;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class HRduHR1GetDataTimecard extends HRBaseDownloadUnit {
    public static final String JOB__HR1_GET_DATA_TIMECARD = "jobHR1getDataTIMECARD";
    public static final String PARAM__DATE_RANGE = "paramDateRange";
    /**
     * Read only when configureJobs builds the job.
     */
    private IHRDateRange dates;


    public HRduHR1GetDataTimecard(IHRDateRange paramDateRange) {
        dates = paramDateRange;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        return Collections.singletonList(createDefaultJobBuilder().ofName(JOB__HR1_GET_DATA_TIMECARD) //
                .onTarget(HRduHR1GetDataTimecard.class.getName()).withParam(PARAM__DATE_RANGE, dates).build());
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        switch (job.getJobName())
        {
            case JOB__HR1_GET_DATA_TIMECARD: {
                // The requirement is the isEnabled flag of the PWAP1 module.
                job.withRequirement(AppConfiguration.getModel().getModule("PWAP1").isEnabled());
                break;
            }
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher publisher, errorInfo error) {
        IHRDateRange pLocalDate;

        switch (job.getJobName()) {
            case JOB__HR1_GET_DATA_TIMECARD: {
                HRwsHR1GetDataTimecardClient wsMethod = new HRwsHR1GetDataTimecardClient();
                // The same initial CRC value is passed by the other HR1 and HRC units;
                // it is injected before the date range and must stay first.
                wsMethod.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE);
                pLocalDate = job.getParameters().getDateRange(PARAM__DATE_RANGE);
                // The whole range object is injected as one parameter, unlike the reservations
                // unit, which splits it into two named dates.
                wsMethod.addParameterInjector(pLocalDate);

                wsMethod.execute(error);
                // Unlike the HM3 units, the changes flag comes from the client, so a call whose
                // client reports no changes leaves hasChanges false.
                job.setInfo(error).setHasChanges(wsMethod.hasChanges());
                // The payload is written only when the job asks for it, and the response is read
                // after execute so that it belongs to this call.
                if (job.shouldWritePayload())
                    job.writePayload(context, wsMethod.getResponseObject());
                break;
            }
        }

        return job;
    }

    @Override
    public String getProcessorName() {
        return HRprHR1GetDataTimecard.class.getName();
    }
}
