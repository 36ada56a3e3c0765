/*
 * Builds one job that downloads TMW request reasons for a set of employees over a date range,
 * gated on the gtlTmwRequestsAllowanceMgmt feature. Unlike the other units, it targets its own
 * class name instead of a table name and uses a client from the ws package. It also converts the
 * targets into a protobuf employee list just before the call and writes the client's response
 * object rather than a raw response. Whether the job counts as changed comes from the client
 * itself.
 */
package com.renvalor.hrobjects.downloadws.units.GTL;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HREmpIdentListProtobuf;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.GTL.HRprGetReasonsTMW;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsGTLGetReasonsTMWClient;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class HRduGetReasonsTMW extends HRBaseDownloadUnit {

    public static final String GET_REASONS_TMW_JOB_NAME = "GetReasonsTMWJob";
    public static final String TARGETS_PARAM_KEY = "TargetsParamKey";
    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";

    /**
     * Held only until configureJobs copies them into the job; runJob reads the job's stored
     * copies, not these fields.
     */
    private HRTargetsHRW targets;
    private IHRDateRange dates;

    public HRduGetReasonsTMW(@NonNull final HRTargetsHRW targets, @NonNull final IHRDateRange dates) {
        this.targets = targets;
        this.dates = dates;
    }

    /**
     * The target is this unit's own class name rather than a table name.
     */
    @Override
    public List<IDownloadJob> configureJobs(final Context context) {
        return Collections.singletonList(
                createDefaultJobBuilder()
                        .ofName(GET_REASONS_TMW_JOB_NAME)
                        .onTarget(HRduGetReasonsTMW.class.getName())
                        .withParam(DATE_RANGE_PARAM_KEY, dates)
                        .withParam(TARGETS_PARAM_KEY, targets, targets)
                        .build()
        );
    }

    @Override
    public void setRequirements(final @NonNull IDownloadJob downloadJob) {
        // Only this job name gets the feature requirement; others pass through untouched.
        if (downloadJob.getJobName().equals(GET_REASONS_TMW_JOB_NAME)) {
            downloadJob.withRequirement(AppConfiguration.getModel().getFeature("gtlTmwRequestsAllowanceMgmt").isEnabled());
        }
    }

    @Override
    public IDownloadJob runJob(final @NonNull Context context,
                               final @NonNull IDownloadJob downloadJob,
                               final @NonNull IProgressPublisher publisher,
                               final @NonNull errorInfo info) {
        // Returns the job unchanged if info already reports an error, so the client is never
        // built.
        final HRwsGTLGetReasonsTMWClient ws;
        if (info.isAllOk()) {
            switch (downloadJob.getJobName()) {
                case GET_REASONS_TMW_JOB_NAME:
                    ws = new HRwsGTLGetReasonsTMWClient();
                    ws.registerProgressPublisher(publisher);
                    // Three injectors are added in a row, the initial CRC value, then the date range,
                    // then the employees, which may be the order the client expects.
                    ws.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE);
                    ws.addParameterInjector(downloadJob.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                    // The targets are read back with an empty HRTargetsHRW as the default,
                    // converted by HREmpIdentListProtobuf.factoryFromTargets, and the resulting
                    // reasons injector is what the client receives.
                    ws.addParameterInjector(
                            HREmpIdentListProtobuf.factoryFromTargets(downloadJob.getParameters().getObject(TARGETS_PARAM_KEY, new HRTargetsHRW())).getParameterInjectorGetReasonsTMW()
                    );
                    ws.execute(info);

                    // The job is marked as changed only when the client reports changes, unlike
                    // the units that always pass true.
                    downloadJob.setInfo(info).setHasChanges(ws.hasChanges());
                    if (downloadJob.shouldWritePayload()) {
                        // getResponseObject, not getResponse, is written here, so
                        // HRprGetReasonsTMW receives the client's response object as payload.
                        downloadJob.writePayload(context, ws.getResponseObject());
                    }
                    break;
            }
        }
        return downloadJob;
    }

    @Nullable
    @Override
    public String getProcessorName() {
        return HRprGetReasonsTMW.class.getName();
    }

}
