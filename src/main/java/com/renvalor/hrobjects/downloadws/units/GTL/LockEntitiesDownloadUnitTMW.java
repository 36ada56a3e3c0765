/*
 * Sends a locked-status action, together with a filling mode, for a list of entities as one
 * download job aimed at the HRUsersLockedEntitiesTMW table. The action and mode are stored in the
 * job as integer codes and decoded in runJob. The entity list travels as an object parameter. The
 * only requirement is that the TMWAPP module is enabled. The response payload is left to the
 * processor named by getProcessorName.
 */
package com.renvalor.hrobjects.downloadws.units.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.GTL.IHREntityList;
import com.renvalor.hrinterfaces.GTL.IHRFillingModeTMW;
import com.renvalor.hrinterfaces.GTL.IHRLockedStatus;
import com.renvalor.hrobjects.GTL.HREntityList;
import com.renvalor.hrobjects.GTL.HRUsersLockedEntitiesTMW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.GTL.LockEntitiesProcessorTMW;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_GTL_LockEntities;

import java.util.Collections;
import java.util.List;

public class LockEntitiesDownloadUnitTMW extends HRBaseDownloadUnit
{
	private IHRLockedStatus.Action action;
	private IHRFillingModeTMW.Mode mode;
	private IHREntityList list;

	public LockEntitiesDownloadUnitTMW(IHRLockedStatus.Action action, IHRFillingModeTMW.Mode mode, IHREntityList list)
	{
		this.action = action;
		this.mode = mode;
		this.list = list;
	}

	@Override
	public List<IDownloadJob> configureJobs(Context context)
	{
		IDownloadJob job = createDefaultJobBuilder()
				.ofName(GET_LOCK_ENTITIES_TMW_JOB_NAME)
				.onTarget(HRUsersLockedEntitiesTMW.getTableNameSTATIC())
				.withParam(LOCK_STATUS_PARAM_KEY, action.getCode())
				.withParam(FILLING_MODE_PARAM_KEY, mode.getAppCode())
				.withParam(ENTITY_LIST_PARAM_KEY, list, list)
				.build();

		return Collections.singletonList(job);
	}

	@Override
	public void setRequirements(IDownloadJob job)
	{
		switch ( job.getJobName() )
		{
			case GET_LOCK_ENTITIES_TMW_JOB_NAME:
				job.withRequirement( AppConfiguration.getModel().getModule("TMWAPP").isEnabled() );
				break;
		}
	}

	@Override
	public IDownloadJob runJob(Context context, IDownloadJob job,
							   IProgressPublisher progressPublisher, errorInfo info)
	{
		if ( ! info.isAllOk() ) return job;

		switch ( job.getJobName() )
		{
			case GET_LOCK_ENTITIES_TMW_JOB_NAME:
				HRWS_GTL_LockEntities client = new HRWS_GTL_LockEntities();
				client.registerProgressPublisher(progressPublisher);
				// The injector takes the mode first, then the action, then the list, which is not
				// the order they were stored in. Missing codes decode from 0, and a missing list
				// becomes an empty HREntityList.
				client.addParameterInjector(
						IHRFillingModeTMW.Mode.fromAppCode(job.getParameters().getInt(FILLING_MODE_PARAM_KEY,0)),
						IHRLockedStatus.Action.fromCode( job.getParameters().getInt(LOCK_STATUS_PARAM_KEY,0) ),
						job.getParameters().<IHREntityList>getObject(ENTITY_LIST_PARAM_KEY, new HREntityList()) );
				client.execute(info);
				// The job is marked changed whatever the response or the outcome recorded in info.
				job.setInfo(info).setHasChanges(true);

				if (job.shouldWritePayload()) job.writePayload( context, client.getResponse() );
				break;
		}

		return job;
	}

	@Override
	public String getProcessorName()
	{
		return LockEntitiesProcessorTMW.class.getName();
	}

	/**
	 * The three parameter keys must stay in step between configureJobs and runJob. Changing one
	 * side only would make runJob fall back to its defaults.
	 */
	public static final String GET_LOCK_ENTITIES_TMW_JOB_NAME = "LockEntitiesTMWJob";
	public static final String LOCK_STATUS_PARAM_KEY = "LockStatusKey";
	public static final String FILLING_MODE_PARAM_KEY = "FillingModeKey";
	public static final String ENTITY_LIST_PARAM_KEY = "EntityListKey";
}
