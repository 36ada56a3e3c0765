/*
 * Fetches team quantity records for a set of targets over a date range as one download job aimed
 * at the HRProductionQuantityItemData2 table. Targets and dates go through the job's parameters
 * from the constructor to runJob. setRequirements lets the job through only when quantity filling
 * is allowed, no send task of the matching type is queued (unless in demo mode), and the send
 * client counts no pending objects. The response goes to the processor that getProcessorName
 * names.
 */
package com.renvalor.hrobjects.downloadws.units.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.downloadws.processors.GTL.QuantitiesProcessorTMW;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsGTLGetTeamworkQuantitiesClient;
import com.renvalor.hrobjects.ws.HRwsGTLSendTeamworkQuantitiesClient;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;

public class QuantitiesDownloadUnitTMW extends HRBaseDownloadUnit
{
	private HRTargetsHRW targets;
	private IHRDateRange dates;

	public QuantitiesDownloadUnitTMW(HRTargetsHRW targets, IHRDateRange dates)
	{
		this.targets = targets;
		this.dates = dates;

	}

	@Override
	public List<IDownloadJob> configureJobs(Context context)
	{
		IDownloadJob job = createDefaultJobBuilder()
				.ofName(GET_TEAMWORK_QUANTITIES_JOB_NAME)
				.onTarget( HRProductionQuantityItemData2.getTableNameSTATIC() )
				.withParam(TARGETS_PARAM_KEY, targets, targets)
				.withParam(DATE_RANGE_PARAM_KEY, dates)
				.build();

		return Collections.singletonList(job);
	}

	@Override
	public void setRequirements(IDownloadJob job)
	{
		switch ( job.getJobName() )
		{
			case GET_TEAMWORK_QUANTITIES_JOB_NAME:
				// All three conditions are chained. The third builds a separate send client just
				// to count pending objects, and it is satisfied only when that count is exactly 0;
				// any unsent item keeps this job from qualifying.
				job
					.withRequirement( HRfunctions.allowQuantityFillingGTL_TMW("000000") )
					.withRequirement( ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRwsGTLSendTeamworkQuantitiesClient", new errorInfo()) )
					.withRequirement( new HRwsGTLSendTeamworkQuantitiesClient().countSendPendingObjects(new errorInfo()) == 0 );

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
			case GET_TEAMWORK_QUANTITIES_JOB_NAME:
				HRwsGTLGetTeamworkQuantitiesClient client = new HRwsGTLGetTeamworkQuantitiesClient();
				client.registerProgressPublisher(progressPublisher);
				// Targets fall back to an empty HRTargetsHRW if missing, while the date range is
				// read with no fallback.
				client.addParameterInjector(job.getParameters().<HRTargetsHRW>getObject(TARGETS_PARAM_KEY, new HRTargetsHRW()),
											job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
				client.execute(info);
				// The change flag reflects the client's own verdict on the response.
				job.setInfo(info).setHasChanges(client.hasChanges());

				if (job.shouldWritePayload()) job.writePayload( context, client.getResponseObject() );
				break;
		}

		return job;
	}

	@Override
	public String getProcessorName()
	{
		return QuantitiesProcessorTMW.class.getName();
	}

	/**
	 * The name is shared by configureJobs and both switches; the keys must match between
	 * configureJobs and runJob.
	 */
	public static final String GET_TEAMWORK_QUANTITIES_JOB_NAME = "GetTeamworkQuantitiesJob";
	public static final String TARGETS_PARAM_KEY   = "TargetsParamKey";
	public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";
}
