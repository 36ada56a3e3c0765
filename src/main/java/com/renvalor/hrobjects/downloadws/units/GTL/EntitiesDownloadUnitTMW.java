/*
 * Builds the single entity-download job for the TMW application, required only to have the TMWAPP
 * module enabled. The job stores the date range and declares five target tables: entities, entity
 * details, workflow groups, TMW dependencies and TMW reasons. When run, it passes the date range
 * to the TMW entity-list client. It always marks the job as changed, and it can write the response
 * as payload for EntitiesProcessor.
 */
package com.renvalor.hrobjects.downloadws.units.GTL;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.GTL.HREntitiesWorkflowGroups;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HREntityDependenciesTMW;
import com.renvalor.hrobjects.GTL.HREntityDetail;
import com.renvalor.hrobjects.GTL.HREntityReasonsTMW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.GTL.EntitiesProcessor;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_GTL_GetEntityListTMW;

import java.util.Collections;
import java.util.List;

public class EntitiesDownloadUnitTMW extends HRBaseDownloadUnit {

    public static final String GET_ENTITIES_TMW_JOB_NAME = "GetEntitiesTMWJob";

    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";

    private IHRDateRange dates;

    public EntitiesDownloadUnitTMW(@NonNull final IHRDateRange dates) {
        this.dates = dates;
    }

    /**
     * The date range is the only parameter; unlike the GTL entities unit, no employee or module
     * bitmask is sent.
     */
    @Override
    public List<IDownloadJob> configureJobs(final Context context) {
        return Collections.singletonList(createDefaultJobBuilder()
                .ofName(GET_ENTITIES_TMW_JOB_NAME)
                .onTarget(HREntity.getTableNameSTATIC())
                .onTarget(HREntityDetail.getTableNameSTATIC())
                .onTarget(HREntitiesWorkflowGroups.getTableNameSTATIC())
                .onTarget(HREntityDependenciesTMW.getTableNameSTATIC())
                .onTarget(HREntityReasonsTMW.getTableNameSTATIC())
                .withParam(DATE_RANGE_PARAM_KEY, dates)
                .build());
    }

    /**
     * Jobs with any other name pass through with no requirement added.
     */
    @Override
    public void setRequirements(final @NonNull IDownloadJob downloadJob) {
        switch (downloadJob.getJobName()) {
            case GET_ENTITIES_TMW_JOB_NAME:
                downloadJob.withRequirement(AppConfiguration.getModel().getModule("TMWAPP").isEnabled());
                break;
        }
    }

    /**
     * When the incoming info already reports an error the client is never built and the job comes
     * back unchanged; otherwise setHasChanges(true) is unconditional, so the job counts as changed
     * even if execute recorded a failure in info.
     */
    @Override
    public IDownloadJob runJob(final @NonNull Context context,
                               final @NonNull IDownloadJob downloadJob,
                               final @NonNull IProgressPublisher publisher,
                               final @NonNull errorInfo info) {
        final HRWS_GTL_GetEntityListTMW webServiceGetEntities;
        if (info.isAllOk()) {
            switch (downloadJob.getJobName()) {
                case GET_ENTITIES_TMW_JOB_NAME:
                    webServiceGetEntities = new HRWS_GTL_GetEntityListTMW();
                    webServiceGetEntities.registerProgressPublisher(publisher);
                    webServiceGetEntities.addParameterInjector(
                            downloadJob.getParameters().getDateRange(DATE_RANGE_PARAM_KEY)
                    );
                    webServiceGetEntities.execute(info);
                    downloadJob.setInfo(info).setHasChanges(true);
                    if (downloadJob.shouldWritePayload()) {
                        downloadJob.writePayload(context, webServiceGetEntities.getResponse());
                    }
                    break;
            }
        }
        return downloadJob;
    }

    /**
     * Names the same processor as EntitiesDownloadUnitGTL, so payloads from both units go to
     * EntitiesProcessor.
     */
    @Nullable
    @Override
    public String getProcessorName() {
        return EntitiesProcessor.class.getName();
    }

}
