/*
 * Defines one download job that fetches allowance requests for a set of targets over a date range.
 * The constructor only stores targets and dates. configureJobs copies them into the job's
 * parameters, and runJob reads them back from those parameters rather than from the fields. Each
 * switch acts only on the job name set in configureJobs. The written payload is left to the
 * processor class that getProcessorName names.
 */
package com.renvalor.hrobjects.downloadws.units.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HREmpIdentListProtobuf;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.GTL.HRprGetRequestsAllowanceTMW;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsGTLGetRequestsAllowanceTMWClient;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class HRduGetRequestsAllowanceTMW extends HRBaseDownloadUnit
{
	private HRTargetsHRW targets;
	private IHRDateRange dates;

	public HRduGetRequestsAllowanceTMW(HRTargetsHRW targets, IHRDateRange dates)
	{
		this.targets = targets;
		this.dates = dates;
	}

	@Override
	public List<IDownloadJob> configureJobs(Context context)
	{
		// Exactly one job is built, and its parameters are how the constructor's targets and date
		// range reach runJob.
		IDownloadJob job = createDefaultJobBuilder()
				.ofName(GET_REQUESTS_ALLOWANCE_TMW_JOB_NAME)
				.onTarget( HRduGetRequestsAllowanceTMW.class.getName() )  // we currently put the Unit name in here.
				.withParam(DATE_RANGE_PARAM_KEY, dates)
				.withParam(TARGETS_PARAM_KEY, targets, targets)
				.build();

		return Collections.singletonList(job);
	}

	@Override
	public void setRequirements(IDownloadJob job)
	{
		switch ( job.getJobName() )
		{
			case GET_REQUESTS_ALLOWANCE_TMW_JOB_NAME:
				// The three requirements are chained on the job. The last one holds in demo mode;
				// outside demo mode it holds only when no queued task has the send-requests type.
				// It gets its own new errorInfo.
				job
						.withRequirement( AppConfiguration.getModel().getFeature("gtlTmwRequestsAllowanceMgmt").isEnabled() )
						.withRequirement( AppConfiguration.getModel().getModule("TMWAPP").isEnabled() )
						.withRequirement( ZPrefsContext.get().isInDemoMode()
										  || !HRQueueTask.isTaskQueuedByType("HRwsGTLSendRequestsAllowanceTMWClient", new errorInfo()) );
				break;
		}
	}

	@Override
	public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo info)
	{
		// If an earlier step already recorded a failure in info, no request is made and the job
		// comes back without its info or change flag being set.
		if ( ! info.isAllOk() ) return job;

		switch ( job.getJobName() )
		{
			case GET_REQUESTS_ALLOWANCE_TMW_JOB_NAME:
				HRwsGTLGetRequestsAllowanceTMWClient client = new HRwsGTLGetRequestsAllowanceTMWClient();
				client.registerProgressPublisher(progressPublisher);
				client.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE);
				client.addParameterInjector(job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
				// A missing targets parameter falls back to an empty HRTargetsHRW, which the
				// factory turns into the request's parameter injector.
				client.addParameterInjector(HREmpIdentListProtobuf.factoryFromTargets(job.getParameters().<HRTargetsHRW>getObject(TARGETS_PARAM_KEY, new HRTargetsHRW())).getParameterInjectorGetRequestAllowanceTMW());
				client.execute(info);
				// The change flag is taken from the client, so a response the client reports as
				// unchanged marks the job unchanged.
				job.setInfo(info).setHasChanges(client.hasChanges());
				if (job.shouldWritePayload()) job.writePayload( context, client.getResponseObject() );
				break;
		}

		return job;
	}

	@Override
	public String getProcessorName()
	{
		return HRprGetRequestsAllowanceTMW.class.getName();
	}

	/**
	 * Both switches compare against this constant, so renaming it in one place only would leave
	 * the job without requirements and unexecuted.
	 */
	public static final String GET_REQUESTS_ALLOWANCE_TMW_JOB_NAME = "GetRequestsAllowanceTMWJob";
	public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";
	public static final String TARGETS_PARAM_KEY = "TargetsParamKey";
}
