/*
 * Builds two GTL jobs for one employee and date range: one downloads the entity list into the
 * entity, employee-entity and entity-dependency tables, and one downloads entity ID tags into
 * their own table. Both carry the employee, the date range and the GTL module bitmask.
 * setRequirements gates the list job on any of three modules. It gates the tag job on four checks:
 * the entity-tag need reported by HRfunctions, the given module being enabled, and that module's
 * GTL company config existing and allowing NFC tags. runJob calls the matching web service client,
 * and both results go to EntitiesProcessor.
 */
package com.renvalor.hrobjects.downloadws.units.GTL;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.GTL.HREmployeeEntity;
import com.renvalor.hrobjects.GTL.HREntitiesIdTag;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HREntityDependencies;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.downloadws.processors.GTL.EntitiesProcessor;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_GTL_GetEntityList;
import com.renvalor.hrobjects.webservices.HRWS_GTL_GetIDTagEntities;

import java.util.ArrayList;
import java.util.List;

public class EntitiesDownloadUnitGTL extends HRBaseDownloadUnit {

    public static final String GET_ENTITIES_GTL_JOB_NAME = "GetEntitiesGTLJob";
    public static final String GET_ENTITIES_ID_TAGS_GTL_JOB_NAME = "GetEntitiesIdTagsGTLJob";

    public static final String EMPLOYEE_PARAM_KEY = "EmployeeKey";
    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";
    public static final String MODULES_BITMASK_PARAM_KEY = "ModuleBitmaskKey";

    private IHREmpIdent empIdent;
    /**
     * Read only by setRequirements, which casts its module config to HRModuleConfigGTL, so the
     * module passed in must carry that config type or the tag-job check throws ClassCastException.
     */
    private IModule module;
    private IHRDateRange dates;

    public EntitiesDownloadUnitGTL(@NonNull final IHREmpIdent empIdent, @NonNull final IModule module, @NonNull final IHRDateRange dates) {
        this.empIdent = empIdent;
        this.module = module;
        this.dates = dates;
    }

    /**
     * Both jobs are always created with identical parameters; only their names and target tables
     * differ, and setRequirements decides which of them apply.
     */
    @Override
    public List<IDownloadJob> configureJobs(final Context context) {
        List<IDownloadJob> jobList = new ArrayList<>();
        jobList.add(
                createDefaultJobBuilder()
                        .ofName(GET_ENTITIES_GTL_JOB_NAME)
                        .onTarget(HREntity.getTableNameSTATIC())
                        .onTarget(HREmployeeEntity.getTableNameSTATIC())
                        .onTarget(HREntityDependencies.getTableNameSTATIC())
                        .withParam(EMPLOYEE_PARAM_KEY, empIdent, empIdent)
                        .withParam(DATE_RANGE_PARAM_KEY, dates)
                        .withParam(MODULES_BITMASK_PARAM_KEY, HRModuleConfigGTL.HRWS_GTL_Modules())
                        .build()
        );
        jobList.add(
                createDefaultJobBuilder()
                        .ofName(GET_ENTITIES_ID_TAGS_GTL_JOB_NAME)
                        .onTarget(HREntitiesIdTag.getTableNameSTATIC())
                        .withParam(EMPLOYEE_PARAM_KEY, empIdent, empIdent)
                        .withParam(DATE_RANGE_PARAM_KEY, dates)
                        .withParam(MODULES_BITMASK_PARAM_KEY, HRModuleConfigGTL.HRWS_GTL_Modules())
                        .build()
        );
        return jobList;
    }

    @Override
    public void setRequirements(final @NonNull IDownloadJob downloadJob) {
        switch (downloadJob.getJobName()) {
            case GET_ENTITIES_GTL_JOB_NAME:
                // Satisfied when any one of AP405, AP400 or AP401 is enabled.
                downloadJob.withRequirement(AppConfiguration.getModel().getModule("AP405").isEnabled() || AppConfiguration.getModel().getModule("AP400").isEnabled() || AppConfiguration.getModel().getModule("AP401").isEnabled());
                break;
            case GET_ENTITIES_ID_TAGS_GTL_JOB_NAME:
                // The fourth requirement repeats the null check on the company config before
                // calling getAllowTagNfc, and the && short-circuits, so a missing config yields
                // false instead of a NullPointerException.
                downloadJob.withRequirement(HRfunctions.needEntityTags())
                           .withRequirement(module.isEnabled())
                           .withRequirement(((HRModuleConfigGTL) module.getModuleConfig()).getCompanyConfigGTL() != null)
                           .withRequirement(((HRModuleConfigGTL) module.getModuleConfig()).getCompanyConfigGTL() != null
                                   && ((HRModuleConfigGTL) module.getModuleConfig()).getCompanyConfigGTL().getAllowTagNfc());
                break;
        }
    }

    /**
     * Returns the job unchanged when info already reports an error, so neither client is built.
     */
    @Override
    public IDownloadJob runJob(final @NonNull Context context,
                               final @NonNull IDownloadJob downloadJob,
                               final @NonNull IProgressPublisher publisher,
                               final @NonNull errorInfo info) {
        final HRWS_GTL_GetEntityList webServiceGetEntities;
        final HRWS_GTL_GetIDTagEntities webServiceGetEntitiesIdTag;
        if (info.isAllOk()) {
            switch (downloadJob.getJobName()) {
                case GET_ENTITIES_GTL_JOB_NAME:
                    webServiceGetEntities = new HRWS_GTL_GetEntityList();
                    webServiceGetEntities.registerProgressPublisher(publisher);
                    // The fixed values true, null and true sit between the date range and the
                    // bitmask and are positional, so any change has to follow the client's
                    // injector signature.
                    webServiceGetEntities.addParameterInjector(
                            downloadJob.getParameters().getObject(EMPLOYEE_PARAM_KEY, HREmpIdent.empty()),
                            downloadJob.getParameters().getDateRange(DATE_RANGE_PARAM_KEY),
                            true,
                            null,
                            true,
                            downloadJob.getParameters().getInt(MODULES_BITMASK_PARAM_KEY)
                    );
                    webServiceGetEntities.execute(info);
                    downloadJob.setInfo(info).setHasChanges(true);
                    if (downloadJob.shouldWritePayload()) {
                        downloadJob.writePayload(context, webServiceGetEntities.getResponse());
                    }
                    break;
                case GET_ENTITIES_ID_TAGS_GTL_JOB_NAME:
                    webServiceGetEntitiesIdTag = new HRWS_GTL_GetIDTagEntities();
                    webServiceGetEntitiesIdTag.registerProgressPublisher(publisher);
                    // The ID-tag call takes a fixed 0L ahead of the employee, date range and
                    // bitmask.
                    webServiceGetEntitiesIdTag.addParameterInjector(
                            0L,
                            downloadJob.getParameters().getObject(EMPLOYEE_PARAM_KEY, HREmpIdent.empty()),
                            downloadJob.getParameters().getDateRange(DATE_RANGE_PARAM_KEY),
                            downloadJob.getParameters().getInt(MODULES_BITMASK_PARAM_KEY)
                    );
                    webServiceGetEntitiesIdTag.execute(info);
                    // Unlike the list job, which is always marked as changed, this job is marked
                    // only when the client reports changes.
                    downloadJob.setInfo(info).setHasChanges(webServiceGetEntitiesIdTag.hasChanges());
                    if (downloadJob.shouldWritePayload()) {
                        downloadJob.writePayload(context, webServiceGetEntitiesIdTag.getResponse());
                    }
                    break;
            }
        }
        return downloadJob;
    }

    /**
     * Both jobs of this unit name EntitiesProcessor.
     */
    @Nullable
    @Override
    public String getProcessorName() {
        return EntitiesProcessor.class.getName();
    }

}
