/*
 * Downloads the HAU startup tables through one job that targets the HRAuditModel table, with
 * StartupTablesProcessorHAU named as its processor. setRequirements gates the job on the AUISPE or
 * AUINCI module being available and, outside demo mode, on no unsent surveys or reportings. runJob
 * picks a HRWebServiceMobileCrc by job name and executes it, then records the outcome on the job.
 * It then invalidates the cached rule, survey and reporting tables keyed by the current site
 * username.
 */
package com.renvalor.hrobjects.downloadws.units.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbCacheManager;
import com.renvalor.dblib.DbCacheParamsHash;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HAU.HRAuditModel;
import com.renvalor.hrobjects.HAU.HRAuditReporting;
import com.renvalor.hrobjects.HAU.HRAuditRule;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HAU.StartupTablesProcessorHAU;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_HAU_GetTables;
import com.renvalor.hrobjects.webservices.HRWS_HAU_SendReportings;
import com.renvalor.hrobjects.webservices.HRWS_HAU_SendSurveys;
import com.renvalor.hrobjects.webservices.HRWebServiceMobileCrc;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

public class StartupDownloadUnitHAU extends HRBaseDownloadUnit {

    // Constant
    public static final String GET_HAU_TABLES_JOB_NAME = "GetTablesHAU";

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        List<IDownloadJob> jobs = new ArrayList<>();

        IDownloadJob tablesDownloadHAUJob = createDefaultJobBuilder()
                .ofName(GET_HAU_TABLES_JOB_NAME)
                .onTarget(HRAuditModel.getTableNameSTATIC())
                .build();

        jobs.add(tablesDownloadHAUJob);

        return jobs;
    }

    @Override
    public void setRequirements(IDownloadJob job) {

        switch (job.getJobName()) {

            case GET_HAU_TABLES_JOB_NAME: {

                // Java precedence makes the second requirement read as demo mode || (no surveys to
                // send && no reportings to send). Outside demo mode, pending data of either kind
                // blocks the job, for example two unsent surveys and no reportings. The module
                // check here uses isAvailable, while the other HAU units use isEnabled.
                job.withRequirement(AppConfiguration.getModel().getModule("AUISPE").isAvailable()
                                || AppConfiguration.getModel().getModule("AUINCI").isAvailable())
                   .withRequirement(ZPrefsContext.get().isInDemoMode()
                                || !(HRWS_HAU_SendSurveys.thereIsDataToSend())
                                && !(HRWS_HAU_SendReportings.thereIsDataToSend()));
                break;
            }
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo pInfo) {

        if (pInfo.isAllOk()) {

            // ws stays null for an unknown job name. The block below is then skipped and the job
            // comes back untouched.
            HRWebServiceMobileCrc ws = null;

            switch (job.getJobName()) {

                case GET_HAU_TABLES_JOB_NAME: {

                    ws = new HRWS_HAU_GetTables();

                    break;
                }
            }

            if (ws != null) {

                ws.registerProgressPublisher(progressPublisher);
                // The CRC sent is always 0L here, and no CRC is saved onto the job afterwards.
                ws.addParameterInjector(0L);
                ws.execute(pInfo);

                job.setInfo(pInfo)
                   .setHasChanges(ws.hasChanges());

                if (job.shouldWritePayload()) {

                    job.writePayload(context, ws.getResponse());
                }

                // Invalido tutte le cache possibili
                errorInfo pDbInfo = new errorInfo();
                // Cache errors go into the separate pDbInfo, so they never change the job's pInfo.
                // The hash is built only from the site username, and all three invalidations reuse
                // it. Invalidation runs whatever the web service call produced, because it follows
                // execute without checking pInfo.
                DbCacheParamsHash paramsSTD = new DbCacheParamsHash();
                paramsSTD.updateHash(ZPrefsContext.get().getSiteUsername());

                DbCacheManager.invalidateTableCache(HRAuditRule.getTableNameSTATIC(), paramsSTD.getParamsHashValue(), pDbInfo, false);
                DbCacheManager.invalidateTableCache(HRAuditSurvey.getTableNameSTATIC(), paramsSTD.getParamsHashValue(), pDbInfo, false);
                DbCacheManager.invalidateTableCache(HRAuditReporting.getTableNameSTATIC(), paramsSTD.getParamsHashValue(), pDbInfo, false);
            }
        }
        return job;
    }

    @Override
    public String getProcessorName() {
        return StartupTablesProcessorHAU.class.getName();
    }
}
