/*
 * Downloads the city list for one country as a single job. configureJobs stores the country id as
 * a job parameter and targets the cities table. setRequirements attaches a condition taken from
 * HRfunctions. runJob calls the cities web service with the country read back from the parameters
 * and hands the response to the job as payload. getProcessorName names CitiesProcessor, and the
 * static EnqueueCall creates one unit per country returned by the lookup and adds each to the
 * DownloadManager singleton.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.downloadws.processors.ERM.CitiesProcessor;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_ERM_GetCities;

import java.util.Collections;
import java.util.List;

public class CitiesDownloadUnit extends HRBaseDownloadUnit
{
    /**
     * Only a job with this exact name gets a requirement in setRequirements or a web-service call
     * in runJob; any other job name passes through both unchanged.
     */
    public static final String GET_CITIES_JOB_NAME = "GetCitiesJob";
    public static final String COUNTRY_PARAM_KEY = "CountryKey";

    /**
     * Set once in the constructor and copied into the job parameters; runJob reads the country
     * from those parameters, not from this field.
     */
    private String country_id;

    public CitiesDownloadUnit(String country)
    {
        country_id = country;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context)
    {
        return Collections.singletonList(
                createDefaultJobBuilder()
                        .ofName(GET_CITIES_JOB_NAME)
                        .onTarget(HRCity.getTableNameSTATIC())
                        .withParam(COUNTRY_PARAM_KEY, country_id)
                        .build());
    }


    /**
     * The requirement value is computed when this method runs, not later when the job itself runs.
     */
    @Override
    public void setRequirements(IDownloadJob job_to_customize)
    {
        switch(job_to_customize.getJobName())
        {
            case GET_CITIES_JOB_NAME:
                job_to_customize
                        .withRequirement(HRfunctions.allowCitiesListDownload());
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job_to_run, IProgressPublisher progress_publisher, errorInfo info)
    {
        // If info already holds an error, no call is made and the job is returned without its info
        // or change flag being set.
        if (info.isAllOk())
        {
            switch (job_to_run.getJobName())
            {
                case GET_CITIES_JOB_NAME:
                    HRWS_ERM_GetCities getCitiesWS = new HRWS_ERM_GetCities();
                    getCitiesWS.registerProgressPublisher(progress_publisher);
                    // The country is the copy stored in the job parameters when configureJobs
                    // built the job.
                    getCitiesWS.addParameterInjector(0L, job_to_run.getParameters().getString(COUNTRY_PARAM_KEY));
                    // execute records its outcome in the same info object, which is then attached
                    // to the job, so a service failure reaches the caller through the returned
                    // job.
                    getCitiesWS.execute(info);
                    job_to_run.setInfo(info).setHasChanges(getCitiesWS.hasChanges());
                    // The payload is written only when the job asks for it; otherwise the response
                    // is dropped after the change flag is taken.
                    if (job_to_run.shouldWritePayload())
                        job_to_run.writePayload(context, getCitiesWS.getResponseObject());
                    break;
            }
        }
        return job_to_run;
    }

    @Override
    public String getProcessorName()
    {
        return CitiesProcessor.class.getName();
    }

    /**
     * Enqueues a cities download for each of the given countries whose cities are not downloaded yet
     * @param context context
     * @param country_ids countries
     * @param info info
     */

    public static void EnqueueCall(Context context, List<String> country_ids, errorInfo info) {

        // The lookup also reports into info; if it fails, the loop is skipped and nothing is
        // enqueued. Example: a returned list of two countries adds two separate units, each with
        // its own single job.
        List<HRCountry> countriesList = HRCountry.getNotDownloadedCountriesWithCities(country_ids,info);

        if (info.isAllOk()) {
            for (HRCountry country : countriesList) {
                DownloadManager.get().addDownloadUnit(context,
                        new CitiesDownloadUnit(country.getCountryId()));
            }
        }
    }
}
