/*
 * Downloads the GTL user configuration for a date range, with one job targeting the user, company,
 * employee and entity-type config tables, and names ConfigTablesProcessorGTL to process the
 * result. configureJobs stores the range and a module bitmask as job parameters. runJob reads both
 * back by key and passes them, with a literal true between them, to the HRWS_GTL_GetUserConfig
 * client. setRequirements adds no requirement for this job.
 */
package com.renvalor.hrobjects.downloadws.units.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.GTL.HRCompanyConfigGTL;
import com.renvalor.hrobjects.GTL.HREmployeeConfigGTL;
import com.renvalor.hrobjects.GTL.HREntityTypesConfig;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL;
import com.renvalor.hrobjects.GTL.HRUserConfigGTL;
import com.renvalor.hrobjects.downloadws.processors.GTL.ConfigTablesProcessorGTL;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_GTL_GetUserConfig;

import java.util.Collections;
import java.util.List;

public class ConfigDownloadUnitGTL extends HRBaseDownloadUnit
{
    public static final String GET_CONFIG_GTL_JOB = "GetConfigGTLJob";

    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";
    /**
     * Key for an int parameter: configureJobs stores HRModuleConfigGTL.HRWS_GTL_Modules() under it
     * and runJob reads it back with getInt.
     */
    public static final String MODULES_BITMASK_PARAM_KEY = "ModuleBitmaskKey";

    private IHRDateRange dates;

    public ConfigDownloadUnitGTL(IHRDateRange dateRange)
    {
        super();
        dates = dateRange;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context)
    {
        // The bitmask is computed each time configureJobs runs, not in the constructor, so the job
        // carries the module set in force when the jobs are configured.
        IDownloadJob config = createDefaultJobBuilder()
                .ofName(GET_CONFIG_GTL_JOB)
                .onTarget(HRUserConfigGTL.getTableNameSTATIC())
                .onTarget(HRCompanyConfigGTL.getTableNameSTATIC())
                .onTarget(HREmployeeConfigGTL.getTableNameSTATIC())
                .onTarget(HREntityTypesConfig.getTableNameSTATIC())
                .withParam(DATE_RANGE_PARAM_KEY, dates)
                .withParam(MODULES_BITMASK_PARAM_KEY, HRModuleConfigGTL.HRWS_GTL_Modules())
                .build();

        return Collections.singletonList(config);
    }

    @Override
    public void setRequirements(IDownloadJob job)
    {
        // The one known job name is matched but given no requirement, and every other name falls
        // to an empty default.
        switch (job.getJobName())
        {
            case GET_CONFIG_GTL_JOB:
                break;
            default:
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob iJob, IProgressPublisher progressPublisher, errorInfo errorInfo)
    {
        if (errorInfo.isAllOk())
        {
            switch (iJob.getJobName())
            {
                case GET_CONFIG_GTL_JOB:
                {
                    HRWS_GTL_GetUserConfig ws = new HRWS_GTL_GetUserConfig();
                    ws.registerProgressPublisher(progressPublisher);
                    // The arguments are the stored range, a literal true, and the module bitmask
                    // that configureJobs stored under MODULES_BITMASK_PARAM_KEY.
                    ws.addParameterInjector(iJob.getParameters().getDateRange(DATE_RANGE_PARAM_KEY), true, iJob.getParameters().getInt(MODULES_BITMASK_PARAM_KEY));
                    ws.execute(errorInfo);


                    // The change flag is always true here, and setInfo runs before the payload is
                    // written, so the job carries the call's error state alongside the payload.
                    iJob.setInfo(errorInfo).setHasChanges(true);
                    if (iJob.shouldWritePayload()) {
                        iJob.writePayload(context, ws.getResponse());
                    }
                    break;
                }
                default:
            }
        }
        return iJob;
    }

    @Override
    public String getProcessorName()
    {
        return ConfigTablesProcessorGTL.class.getName();
    }
}
