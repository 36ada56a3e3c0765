/*
 * Downloads two country-scoped datasets, zip codes and provinces, as two independent jobs of one
 * unit. configureJobs builds both with the same country id parameter, targeting the zip code and
 * province tables. setRequirements gates each job with its own feature flag. runJob picks the
 * client by job name, passes the country from the job parameters to its constructor along with a
 * CRC injector, and writes the response as payload. Both jobs share the processor
 * HRprERMGetCountryInfos.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRProvince;
import com.renvalor.hrobjects.HRZipCode;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.ERM.HRprERMGetCountryInfos;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.parametersinjectors.CommonParametersInjectors;
import com.renvalor.hrobjects.ws.HRwsERMGetProvinceClient;
import com.renvalor.hrobjects.ws.HRwsERMGetZipCodesClient;

import java.util.ArrayList;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

/**
 * Used to call WS ERM getProvince and getZipCodes.
 */

public class HRduERMGetCountryInfos extends HRBaseDownloadUnit
{
    public final static String JOB__ERM_ZIP_CODES = "jobERMgetZipCodes";
    public final static String JOB__ERM_PROVINCE = "jobERMgetProvince";
    public static final String COUNTRY_PARAM_KEY = "CountryKey";

    /**
     * Package-visible and set only by the constructors; it is copied into both jobs' parameters.
     */
    String country_id;

    /**
     * Delegates with "IT", so a unit built without arguments downloads data for that country code.
     */
    public HRduERMGetCountryInfos() {
        this("IT");
    }

    public HRduERMGetCountryInfos(String country) {
        country_id = country;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context) {

        // The zip code job is added before the province job, and the list is returned in that
        // order.
        List<IDownloadJob> JobList= new ArrayList<>();

        JobList.add(createDefaultJobBuilder()
                .ofName(JOB__ERM_ZIP_CODES)
                .onTarget(HRZipCode.getTableNameSTATIC())
                .withParam(COUNTRY_PARAM_KEY, country_id)
                .build());

        JobList.add(createDefaultJobBuilder()
                .ofName(JOB__ERM_PROVINCE)
                .onTarget(HRProvince.getTableNameSTATIC())
                .withParam(COUNTRY_PARAM_KEY, country_id)
                .build());
        return JobList;
    }

    @Override
    public void setRequirements(IDownloadJob job_to_customize) {
        // Each job gets only its own flag, so one dataset can be enabled without the other; a job
        // with any other name gets no requirement.
        switch(job_to_customize.getJobName())
        {

            // Zip Codes jobs requirement
            case JOB__ERM_ZIP_CODES:
                job_to_customize
                        .withRequirement(AppConfiguration.getModel().getFeature("erm_download_zip_codes").isEnabled());
                break;
            // Province jobs requirement
            case JOB__ERM_PROVINCE:
                job_to_customize
                        .withRequirement(AppConfiguration.getModel().getFeature("erm_download_province").isEnabled());
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job_to_run, IProgressPublisher progress_publisher, errorInfo info)
    {
        // Neither client runs when info already carries an error, and the job is returned without
        // info or change flag set.
        if (info.isAllOk())
        {
            switch (job_to_run.getJobName()) {

                case JOB__ERM_ZIP_CODES:
                    // The country is read from the job parameters, the copy stored when
                    // configureJobs built the job.
                    HRwsERMGetZipCodesClient getZipCodesWS = new HRwsERMGetZipCodesClient(
                            job_to_run.getParameters().getString(COUNTRY_PARAM_KEY));
                    getZipCodesWS.registerProgressPublisher(progress_publisher);
                    // Both clients receive the same CRC injector built from the initial CRC value.
                    getZipCodesWS.addParameterInjector(CommonParametersInjectors.getCrcParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE));
                    getZipCodesWS.execute(info);
                    // The info shared with execute is attached to the job, and only this client's
                    // hasChanges sets the change flag.
                    job_to_run.setInfo(info).setHasChanges(getZipCodesWS.hasChanges());
                    if (job_to_run.shouldWritePayload())
                        job_to_run.writePayload(context, getZipCodesWS.getResponseObject());
                    break;

                case JOB__ERM_PROVINCE:
                    HRwsERMGetProvinceClient getProvinceWS = new HRwsERMGetProvinceClient(
                            job_to_run.getParameters().getString(COUNTRY_PARAM_KEY));
                    getProvinceWS.registerProgressPublisher(progress_publisher);
                    getProvinceWS.addParameterInjector(CommonParametersInjectors.getCrcParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE));
                    getProvinceWS.execute(info);

                    // Each runJob call handles one job object, so the province result never
                    // overwrites the zip code job's info or flag.
                    job_to_run.setInfo(info).setHasChanges(getProvinceWS.hasChanges());
                    if (job_to_run.shouldWritePayload())
                        job_to_run.writePayload(context, getProvinceWS.getResponseObject());

                    break;
            }

        }
        return job_to_run;
    }

    @Override
    public String getProcessorName() {
        return HRprERMGetCountryInfos.class.getName();
    }
}
