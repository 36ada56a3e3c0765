/*
 * Defines the HCF startup download unit, with two jobs sharing the caller's date range: one for
 * HCF tables, and one for the country, city and currency tables. Only the common-tables job gets
 * requirements: the CARAPP module must be enabled and HRfunctions.backwardDownloadCommonTables()
 * must return true. runJob picks a web service by job name, injects the range and executes the
 * call. It then stores the error info, the change flag and, when requested, the response on the
 * job.
 */
package com.renvalor.hrobjects.downloadws.units.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.downloadws.processors.HCF.StartupTablesProcessorHCF;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_HCF_GetCommonTables_OLD;
import com.renvalor.hrobjects.webservices.HRWS_HCF_GetTables;
import com.renvalor.hrobjects.webservices.HRWebServiceMobileCrc;

import java.util.ArrayList;
import java.util.List;

public class StartupDownloadUnitHCF extends HRBaseDownloadUnit {

    /**
     * These names must match the case labels in setRequirements and runJob.
     */
    public static final String GET_HCF_TABLES_JOB_NAME = "GetTablesHCF";
    public static final String GET_COMMON_TABLES = "GetCommonTablesHCF";


    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";

    private IHRDateRange dateRange;

    
    public StartupDownloadUnitHCF(IHRDateRange dateRange) {

        this.dateRange = dateRange;
    }
    
    
    @Override
    public List<IDownloadJob> configureJobs(Context ctx) {
        
        List<IDownloadJob> list = new ArrayList<IDownloadJob>();

        // This job targets the unit's own class name instead of a table name, so it is identified
        // by the unit rather than by one table.
        list.add(createDefaultJobBuilder()
                    .ofName(GET_HCF_TABLES_JOB_NAME)
                    .onTarget( StartupDownloadUnitHCF.class.getName() )
                    .withParam(DATE_RANGE_PARAM_KEY, dateRange)
                .build()
                );
                
        // Three tables share one job and so one service call.
        list.add(createDefaultJobBuilder()
                    .ofName(GET_COMMON_TABLES)
                        .onTarget(HRCountry.getTableNameSTATIC())
                        .onTarget(HRCity.getTableNameSTATIC())
                        .onTarget(HRCurrency.getTableNameSTATIC())
                    .withParam(DATE_RANGE_PARAM_KEY, dateRange)
                .build()
                );
        
        return list;
    }


    @Override
    public void setRequirements(IDownloadJob job) {
        String jobName = job.getJobName();
        
        // GET_HCF_TABLES_JOB_NAME has no case here, so that job receives no requirements.
        switch (jobName) {
        case GET_COMMON_TABLES:
            job.withRequirement( AppConfiguration.getModel().getModule("CARAPP").isEnabled() )
               .withRequirement( HRfunctions.backwardDownloadCommonTables() );
            break;

        }
        
    }

    
    @Override
    public IDownloadJob runJob(Context ctx, IDownloadJob job, IProgressPublisher pubProgress, errorInfo errInfo) {

        // Nothing runs when errInfo already reports an error, and the job is returned unchanged.
        if (errInfo.isAllOk()) {
            String jobName = job.getJobName();
    
            HRWebServiceMobileCrc wsCrc = null;
            
            switch (jobName) {
            case GET_HCF_TABLES_JOB_NAME:
                wsCrc = new HRWS_HCF_GetTables();
                break;
            case GET_COMMON_TABLES:
                // This is the last case, so the missing break has no effect.
                wsCrc = new HRWS_HCF_GetCommonTables_OLD();
            }
            
            // wsCrc is null for any name without a case, which leaves the job untouched.
            if (wsCrc != null) {

                wsCrc.registerProgressPublisher(pubProgress);
                
                // Reads the range stored under DATE_RANGE_PARAM_KEY in configureJobs and injects
                // it at index 0.
                wsCrc.addParameterInjector(0, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                
                wsCrc.execute(errInfo);
                
                // Set after execute so the job carries the outcome and change flag of this call.
                job.setInfo(errInfo).setHasChanges(wsCrc.hasChanges());
                
                if(job.shouldWritePayload()) {
                    job.writePayload(ctx, wsCrc.getResponse());
                }
            }
        
        }
        
        return job;
    }

    @Override
    public String getProcessorName() {
        return StartupTablesProcessorHCF.class.getName();
    }

}
