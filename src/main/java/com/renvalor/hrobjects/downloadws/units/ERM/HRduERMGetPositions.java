/*
 * Base for units that download ERM positions for a list of employees; subclasses supply only the
 * list and the job name. configureJobs makes one job named by the subclass and targeted at the
 * concrete class name. setRequirements gates it on the erm_positions_download feature whatever its
 * name. runJob calls the positions client with the employee list held in the field and the initial
 * CRC value.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.IHREmpIdentList;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.ERM.HRprERMGetPositions;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsERMGetPositionsClient;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public abstract class HRduERMGetPositions extends HRBaseDownloadUnit
{
    public final static String PARAM__EMPLOYEES = "paramEmployees";
    protected final String job_name;
    /**
     * Stored once and used by runJob directly; the copy put into the job parameters is not read
     * back in this class.
     */
    protected final IHREmpIdentList employees;

    public HRduERMGetPositions(IHREmpIdentList employees, String job_name)
    {
        this.job_name = job_name;
        this.employees = employees;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context)
    {
        return Collections.singletonList(createDefaultJobBuilder()
                .ofName(this.job_name)
                .onTarget(getClass().getName())
                .<IHREmpIdentList>withParam(PARAM__EMPLOYEES, employees, employees)
                .build()
        );
    }

    @Override
    public void setRequirements(IDownloadJob job_to_customize)
    {
        // There is no switch on job name: every job passed here gets the feature requirement.
        job_to_customize
                .withRequirement(AppConfiguration.getModel().getFeature("erm_positions_download").isEnabled());
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job_to_run, IProgressPublisher progress_publisher, errorInfo info)
    {
        // The employees come from this instance's field, not from the job parameters.
        HRwsERMGetPositionsClient getPositionsClient = new HRwsERMGetPositionsClient(this.employees);
        getPositionsClient.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE);
        // No isAllOk() check precedes the call, so it runs even when info already holds an error.
        getPositionsClient.execute(info);

        // A skipped execution never counts as a change. Example: with isExecutionSkipped() true,
        // the flag is false whatever hasChanges returns.
        job_to_run.setInfo(info).setHasChanges(!getPositionsClient.isExecutionSkipped() && getPositionsClient.hasChanges());
        if (job_to_run.shouldWritePayload())
            job_to_run.writePayload(context, getPositionsClient.getResponseObject());
        return job_to_run;
    }

    @Override
    public String getProcessorName()
    {
        return HRprERMGetPositions.class.getName();
    }
}
