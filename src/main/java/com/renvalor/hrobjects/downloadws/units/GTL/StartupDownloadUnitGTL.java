/*
 * Fetches the startup tables for production quantities as a single download job. The job targets
 * three tables: quantities, their properties, and the linked properties. Its parameters hold the
 * date range and a modules bitmask taken from HRModuleConfigGTL. The job runs only when the
 * gtlGetTablesProtoTransport feature is enabled. runJob passes both parameters to the tables
 * client and writes the response for the processor that getProcessorName names.
 */
package com.renvalor.hrobjects.downloadws.units.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantityProperty;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantityPropertyLinked;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.GTL.StartupTablesProcessorGTL;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsGTLGetTablesClient;

import java.util.Collections;
import java.util.List;

public class StartupDownloadUnitGTL extends HRBaseDownloadUnit
{
	private IHRDateRange dates;

	public StartupDownloadUnitGTL(IHRDateRange dates)
	{
		this.dates = dates;
	}

	@Override
	public List<IDownloadJob> configureJobs(Context context)
	{
		// One job covers all three table targets, added by repeated onTarget calls on the same
		// builder.
		IDownloadJob job = createDefaultJobBuilder()
				.ofName(GET_TABLES_GTL_JOB_NAME)
				.onTarget( HRCompanyProductionQuantity.getTableNameSTATIC() )
				.onTarget( HRCompanyProductionQuantityProperty.getTableNameSTATIC() )
				.onTarget( HRCompanyProductionQuantityPropertyLinked.getTableNameSTATIC() )
				.withParam(DATE_RANGE_PARAM_KEY, dates)
				.withParam(MODULES_BITMASK_PARAM_KEY, HRModuleConfigGTL.HRWS_GTL_TMW_Modules())
				.build();

		return Collections.singletonList(job);
	}

	@Override
	public void setRequirements(IDownloadJob job)
	{
		switch ( job.getJobName() )
		{
			case GET_TABLES_GTL_JOB_NAME:
				// Reaches the app model through AppConfiguration.get().getAppModel(), where the
				// other units use AppConfiguration.getModel().
				job.withRequirement( AppConfiguration.get().getAppModel().getFeature("gtlGetTablesProtoTransport").isEnabled() );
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
			case GET_TABLES_GTL_JOB_NAME:
				HRwsGTLGetTablesClient client = new HRwsGTLGetTablesClient();
				client.registerProgressPublisher(progressPublisher);
				// The bitmask is read with no default, unlike the other units' integer parameters.
				client.addParameterInjector( job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY), job.getParameters().getInt(MODULES_BITMASK_PARAM_KEY) );

				client.execute(info);
				// The change flag comes from the client, as in the other fetch units.
				job.setInfo(info).setHasChanges(client.hasChanges());

				if (job.shouldWritePayload()) job.writePayload( context, client.getResponseObject() );
				break;
		}

		return job;
	}

	@Override
	public String getProcessorName()
	{
		return StartupTablesProcessorGTL.class.getName();
	}

	public static final String GET_TABLES_GTL_JOB_NAME = "GetTablesGTLJob";
	public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";
	public static final String MODULES_BITMASK_PARAM_KEY = "ModuleBitmaskKey";
}
