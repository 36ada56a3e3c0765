/*
 * Downloads the ERM startup reference data: common tables for countries, cities and currencies,
 * attendance stamp reasons through one of two services, and exchange rates. configureJobs builds
 * one job per service, setRequirements attaches boolean conditions to each job by name, and runJob
 * matches the name again to call the right web service client and hand its response to the job.
 * The job-name constants are the only link between these three methods. getProcessorName names
 * StartupTablesProcessorERM as the class tied to these jobs.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.HRExchangeRates;
import com.renvalor.hrobjects.TandA.HRStampCause;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.downloadws.processors.ERM.StartupTablesProcessorERM;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.parametersinjectors.CommonParametersInjectors;
import com.renvalor.hrobjects.webservices.HRWS_ERM_GetCommonTables;
import com.renvalor.hrobjects.webservices.HRWS_ERM_GetStampReasons;
import com.renvalor.hrobjects.webservices.HRWS_ERM_GetStampReasons_OLD;
import com.renvalor.hrobjects.ws.HRwsERMGetExchangeRatesClient;

import java.util.ArrayList;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

/**
 * Each job-name constant must appear as a case in both switches below; a job whose name matches no
 * case gets no requirement, and runJob returns it untouched.
 */
public class StartupDownloadUnitERM extends HRBaseDownloadUnit {
    public static final String JOB__ERM_EXCHANGE_RATES = "jobERMgetExchangeRates";
    public static final String GET_COMMON_TABLE_JOB_NAME = "GetCommonTableJob";
    public static final String GET_STAMP_REASONS_JOB_NAME = "GetStampReasonJob";
    public static final String GET_STAMP_REASONS_OLD_JOB_NAME = "GetStampReasonJobOLD";

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        List<IDownloadJob> jobs = new ArrayList<>();
        // The common-tables job lists three target tables, but runJob makes a single client call
        // for it, so one written payload covers all three.
        jobs.add(createDefaultJobBuilder()
                .ofName(StartupDownloadUnitERM.GET_COMMON_TABLE_JOB_NAME)
                .onTarget(HRCountry.getTableNameSTATIC())
                .onTarget(HRCity.getTableNameSTATIC())
                .onTarget(HRCurrency.getTableNameSTATIC())
                .build());

        // The OLD and new stamp-reason jobs target the same table; setRequirements gives a true
        // backwardDownloadStampReasons requirement to only one of them.
        jobs.add(createDefaultJobBuilder()
                .ofName(StartupDownloadUnitERM.GET_STAMP_REASONS_OLD_JOB_NAME)
                .onTarget(HRStampCause.getTableNameSTATIC())
                .build());

        jobs.add(createDefaultJobBuilder()
                .ofName(StartupDownloadUnitERM.GET_STAMP_REASONS_JOB_NAME)
                .onTarget(HRStampCause.getTableNameSTATIC())
                .build());

        jobs.add(createDefaultJobBuilder()
                .ofName(StartupDownloadUnitERM.JOB__ERM_EXCHANGE_RATES)
                .onTarget(HRExchangeRates.getTableNameSTATIC())
                .build());


        return jobs;
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        String jobName = job.getJobName();
        // Requirement values are computed when this method is called, because each withRequirement
        // receives an already evaluated boolean, so a later flag change does not alter a
        // configured job.
        switch (jobName){
            case StartupDownloadUnitERM.JOB__ERM_EXCHANGE_RATES:
                // Exchange rates get a true requirement only while the erm_daily_changes feature
                // is enabled.
                job.withRequirement(AppConfiguration.getModel().getFeature("erm_daily_changes").isEnabled());
                break;
            case StartupDownloadUnitERM.GET_COMMON_TABLE_JOB_NAME:
                // Common tables need needCommonTables true and backwardDownloadCommonTables false;
                // this unit has no alternative job for the backward case.
                job.withRequirement(HRfunctions.needCommonTables())
                        .withRequirement(!HRfunctions.backwardDownloadCommonTables());
                break;
            case StartupDownloadUnitERM.GET_STAMP_REASONS_JOB_NAME:
                // Worked case: with needAttendanceReasons true and backwardDownloadStampReasons
                // true, this job gets true and false while the OLD job gets true and true, so only
                // the OLD job has every requirement true; with the flag false the roles swap.
                job.withRequirement(HRfunctions.needAttendanceReasons())
                        .withRequirement(!HRfunctions.backwardDownloadStampReasons());
                break;
            case StartupDownloadUnitERM.GET_STAMP_REASONS_OLD_JOB_NAME:
                job.withRequirement(HRfunctions.needAttendanceReasons())
                        .withRequirement(HRfunctions.backwardDownloadStampReasons());
                break;
            default:
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo errorinfo) {
        // When errorinfo already reports a failure, nothing runs and the job is returned as
        // received, with no setInfo and no payload.
        if (errorinfo.isAllOk()) {
            switch (job.getJobName()){
                case StartupDownloadUnitERM.JOB__ERM_EXCHANGE_RATES:
                    HRwsERMGetExchangeRatesClient wsExchangeRates = new HRwsERMGetExchangeRatesClient();
                    wsExchangeRates.registerProgressPublisher(progressPublisher);

                    // The exchange-rates client gets a CRC parameter seeded with
                    // INITIAL_CRC_VALUE, and its own hasChanges result, not a constant, decides
                    // whether the job is marked changed.
                    wsExchangeRates.addParameterInjector(CommonParametersInjectors.getCrcParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE));
                    wsExchangeRates.execute(errorinfo);

                    // setInfo stores the same errorinfo that was handed to execute, so the job
                    // carries this call's outcome whether or not it succeeded.
                    job.setInfo(errorinfo).setHasChanges(wsExchangeRates.hasChanges());
                    // A payload is written only when the job asks for one; otherwise the response
                    // goes no further.
                    if (job.shouldWritePayload()) {
                        job.writePayload(context,wsExchangeRates.getResponseObject());
                    }
                    break;
                case StartupDownloadUnitERM.GET_COMMON_TABLE_JOB_NAME:
                    HRWS_ERM_GetCommonTables wsCommonTables = new HRWS_ERM_GetCommonTables();
                    wsCommonTables.registerProgressPublisher(progressPublisher);
                    // Change detection again comes from the client; its injector argument is the
                    // literal 0L.
                    wsCommonTables.addParameterInjector(0L);
                    wsCommonTables.execute(errorinfo);

                    job.setInfo(errorinfo).setHasChanges(wsCommonTables.hasChanges());
                    if (job.shouldWritePayload()) {
                        job.writePayload(context, wsCommonTables.getResponse());
                    }
                    break;
                case StartupDownloadUnitERM.GET_STAMP_REASONS_JOB_NAME:
                    HRWS_ERM_GetStampReasons wsGetStampReasons = new HRWS_ERM_GetStampReasons();
                    wsGetStampReasons.registerProgressPublisher(progressPublisher);
                    wsGetStampReasons.addParameterInjector();
                    wsGetStampReasons.execute(errorinfo);

                    // Stamp reasons are always marked as changed, whatever the response holds.
                    job.setInfo(errorinfo).setHasChanges(true);
                    if (job.shouldWritePayload()) {
                        job.writePayload(context, wsGetStampReasons.getResponse());
                    }
                    break;
                case StartupDownloadUnitERM.GET_STAMP_REASONS_OLD_JOB_NAME:
                    HRWS_ERM_GetStampReasons_OLD wsGetStampReasonsOLD = new HRWS_ERM_GetStampReasons_OLD();
                    wsGetStampReasonsOLD.registerProgressPublisher(progressPublisher);
                    wsGetStampReasonsOLD.addParameterInjector();
                    wsGetStampReasonsOLD.execute(errorinfo);

                    job.setInfo(errorinfo).setHasChanges(true);
                    if (job.shouldWritePayload()) {
                        job.writePayload(context, wsGetStampReasonsOLD.getResponse());
                    }
                    break;
                default:
                    break;
            }
        }

        return job;
    }

    @Override
    public String getProcessorName() {
        // Returns the fully qualified class name of the processor, not an instance.
        return StartupTablesProcessorERM.class.getName();
    }


}
