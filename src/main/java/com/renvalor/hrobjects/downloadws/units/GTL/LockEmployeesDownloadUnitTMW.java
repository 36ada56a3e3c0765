/*
 * Sends a locked-status action for a set of targets as a single download job aimed at the
 * HRUsersLockedTMW table. The constructor's targets and action are stored in the job's parameters,
 * with the action kept as its integer code. runJob turns that code back into an Action before
 * passing it to the web service client. The only requirement is that the TMWAPP module is enabled.
 * The response is written as a payload for the processor class returned by getProcessorName.
 */
package com.renvalor.hrobjects.downloadws.units.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.GTL.IHRLockedStatus;
import com.renvalor.hrobjects.GTL.HRUsersLockedTMW;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.GTL.LockEmployeesProcessorTMW;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_GTL_LockEmployees;

import java.util.Collections;
import java.util.List;

public class LockEmployeesDownloadUnitTMW extends HRBaseDownloadUnit
{
	private HRTargetsHRW targets;
	private IHRLockedStatus.Action action;

	public LockEmployeesDownloadUnitTMW(HRTargetsHRW targets, IHRLockedStatus.Action action)
	{
		this.targets = targets;
		this.action = action;

	}

	@Override
	public List<IDownloadJob> configureJobs(Context context)
	{
		IDownloadJob job = createDefaultJobBuilder()
				.ofName(GET_LOCK_EMPLOYEES_TMW_JOB_NAME)
				.onTarget( HRUsersLockedTMW.getTableNameSTATIC() )
				.withParam(TARGETS_PARAM_KEY, targets, targets)
				.withParam(ACTION_PARAM_KEY, action.getCode())
				.build();

		return Collections.singletonList(job);
	}

	@Override
	public void setRequirements(IDownloadJob job)
	{
		switch ( job.getJobName() )
		{
			case GET_LOCK_EMPLOYEES_TMW_JOB_NAME:
				job.withRequirement( AppConfiguration.getModel().getModule("TMWAPP").isEnabled() );
				break;
		}
	}

	@Override
	public IDownloadJob runJob(Context context, IDownloadJob job,
							   IProgressPublisher progressPublisher, errorInfo info)
	{
		if ( ! info.isAllOk() ) return job;  // TODO: is this okay? we are not saying anything about it in the registered info we return.

		switch ( job.getJobName() )
		{
			case GET_LOCK_EMPLOYEES_TMW_JOB_NAME:
				HRWS_GTL_LockEmployees client = new HRWS_GTL_LockEmployees();
				client.registerProgressPublisher(progressPublisher);
				// If a parameter is missing, the action code falls back to 0 and the targets to an
				// empty HRTargetsHRW. Which Action code 0 maps to is decided by fromCode.
				client.addParameterInjector( IHRLockedStatus.Action.fromCode( job.getParameters().getInt(ACTION_PARAM_KEY,0) ), job.getParameters().<HRTargetsHRW>getObject(TARGETS_PARAM_KEY, new HRTargetsHRW()) );
				client.execute(info);
				// The job is marked changed whatever the response or the state execute left in
				// info, unlike the fetch units, which ask the client.
				job.setInfo(info).setHasChanges(true);
				if (job.shouldWritePayload()) job.writePayload( context, client.getResponse() );
				break;
		}

		return job;  // we return the same job object after setting its member variables in this method.
	}

	@Override
	public String getProcessorName()
	{
		return LockEmployeesProcessorTMW.class.getName();
	}
	/**
	 * Job name matched by both switches below; the targets key string is the same one the other
	 * units use.
	 */
	public static final String GET_LOCK_EMPLOYEES_TMW_JOB_NAME = "LockEmployeesTMWJob";
	public static final String TARGETS_PARAM_KEY   = "TargetsParamKey";
	public static final String ACTION_PARAM_KEY = "ActionParamKey";
}
