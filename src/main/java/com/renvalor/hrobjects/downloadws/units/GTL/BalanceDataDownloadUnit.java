/*
 * Downloads Teamwork balance data for a list of entities over a date range and hands the response
 * to BalanceDataProcessor. The constructor keeps the entity list and range, configureJobs copies
 * them into the parameters of one job under ENTITY_LIST_PARAM_KEY and DATE_RANGE_PARAM_KEY, and
 * runJob reads them back from the job rather than from the fields. The keys used when storing and
 * reading must therefore stay identical. setRequirements makes the job depend on the TMWAPP module
 * being enabled.
 */
package com.renvalor.hrobjects.downloadws.units.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.GTL.IHREntityList;
import com.renvalor.hrobjects.GTL.HRBalanceTMW;
import com.renvalor.hrobjects.GTL.HREntityList;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.GTL.BalanceDataProcessor;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_GTL_GetTeamworkBalance;

import java.util.Collections;
import java.util.List;

public class BalanceDataDownloadUnit extends HRBaseDownloadUnit
{
    public static final String GET_BALANCE_DATA_JOB_NAME = "GetBalanceDataJob";
    public static final String ENTITY_LIST_PARAM_KEY = "EntityListParamKey";
    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";

    /**
     * Only configureJobs reads these fields; runJob takes the values from the job's parameters
     * instead.
     */
    private IHREntityList entityList;
    private IHRDateRange dates;

    public BalanceDataDownloadUnit(IHREntityList employees, IHRDateRange dateRangeArg)
    {
        super();
        entityList = employees;
        this.dates = dateRangeArg;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context)
    {

        // The entity list goes to the three-argument withParam with itself as both value
        // arguments, while the date range uses the two-argument form.
        IDownloadJob jobBalance = createDefaultJobBuilder()
                .ofName(GET_BALANCE_DATA_JOB_NAME)
                .onTarget(HRBalanceTMW.getTableNameSTATIC())
                .withParam(ENTITY_LIST_PARAM_KEY, entityList, entityList)
                .withParam(DATE_RANGE_PARAM_KEY, dates)
                .build();

        return Collections.singletonList(jobBalance);
    }

    @Override
    public void setRequirements(IDownloadJob job)
    {
        // A String switch throws NullPointerException on a null job name; any name other than
        // GET_BALANCE_DATA_JOB_NAME gets no requirement.
        switch (job.getJobName())
        {
            case GET_BALANCE_DATA_JOB_NAME:
                    job.withRequirement(AppConfiguration.getModel().getModule("TMWAPP").isEnabled());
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
                case GET_BALANCE_DATA_JOB_NAME:
                {
                    HRWS_GTL_GetTeamworkBalance ws = new HRWS_GTL_GetTeamworkBalance();
                    ws.registerProgressPublisher(progressPublisher);
                    // If the job holds no entity list under the key, a new empty HREntityList is
                    // sent in its place.
                    ws.addParameterInjector(iJob.getParameters().getObject(ENTITY_LIST_PARAM_KEY, new HREntityList()), iJob.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                    ws.execute(errorInfo);

                    // The change flag is set to true after every call, whatever the response
                    // contains.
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
        return BalanceDataProcessor.class.getName();
    }
}
