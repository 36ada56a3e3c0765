/*
 * Shared logic for downloading employee reasons in user and approver mode. getAllJobs builds one
 * job per target set, storing the constructor's date range, the targets, and a behaviour string
 * taken from module configuration. runJob reads those three parameters back and passes them to the
 * reasons web service, which it creates with the isApprover flag. Subclasses supply getName, which
 * both names the job and filters which jobs runJob handles.
 */
package com.renvalor.hrobjects.downloadws.units.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.downloadws.processors.HRW.ReasonsProcessorHRW;
import com.renvalor.hrobjects.webservices.HRWS_HRW_GetReasons;

import java.util.Collections;
import java.util.List;

public abstract class DataDownloadUnitHRWReasons extends DataDownloadUnitHRW {

    protected IHRDateRange dates;

    DataDownloadUnitHRWReasons(HRTargetsHRW targets, IHRDateRange dates) {
        super(targets);

        this.dates = dates;
    }

    @Override
    public List<IDownloadJob> getAllJobs(Context context, HRTargetsHRW targets)
    {
        return Collections.singletonList(
                createDefaultJobBuilder()
                        .ofName(getName())
                        .onTarget(HREmployeeReason.getTableNameSTATIC())
                        .withParam(DATE_RANGE_PARAM_KEY, dates)
                        .withParam(TARGETS_PARAM_KEY, targets, targets)
                        .withParam(BEHAVIOUR_PARAM_KEY, getConfig().HRWS_HRW_GetReasons_BEHAVIOUR(isApprover))
                        .build());
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob downloadJob, IProgressPublisher progressPublisher, errorInfo info) {
        // If an earlier error is recorded or the job belongs to another unit, the job is returned
        // unchanged.
        if(info.isAllOk() && StringUtilities.Equal(downloadJob.getJobName(), getName())) {
            HRWS_HRW_GetReasons request = new HRWS_HRW_GetReasons(isApprover);

            request.registerProgressPublisher(progressPublisher);
            // The parameters are injected in this order: 0L, date range, targets, behaviour. If
            // the targets lookup finds nothing, a new HRTargetsHRW is used instead.
            request.addParameterInjector(0L,
                    downloadJob.getParameters().getDateRange(DATE_RANGE_PARAM_KEY),
                    downloadJob.getParameters().getObject(TARGETS_PARAM_KEY, new HRTargetsHRW()),
                    downloadJob.getParameters().getString(BEHAVIOUR_PARAM_KEY)
            );
            request.execute(info);

            // The outcome and change flag are stored on the job before the payload decision.
            downloadJob.setInfo(info).setHasChanges(request.hasChanges());

            // The response object is written only when the job asks for its payload.
            if (downloadJob.shouldWritePayload())
                downloadJob.writePayload(context, request.getResponseObject());

        }

        return downloadJob;
    }

    @Override
    public String getProcessorName() {
        return ReasonsProcessorHRW.class.getName();
    }

}
