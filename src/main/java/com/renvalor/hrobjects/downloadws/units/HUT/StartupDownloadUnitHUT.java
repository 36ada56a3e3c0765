/*
 * Defines a startup download unit whose single job pulls a batch of eleven HUT scheduling tables
 * for one date range. The job only runs if at least one of four scheduling modules is available.
 * runJob returns at once if an earlier step already put an error in the shared errorInfo.
 * Otherwise it picks one of three transports by feature flag: transport 2 first, then transport 1,
 * then the older web-service object. Whichever runs records its result, change flag and optional
 * payload on the job the same way.
 */
package com.renvalor.hrobjects.downloadws.units.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRCommonReason;
import com.renvalor.hrobjects.HUT.HRActivityAltCarTypeHUT;
import com.renvalor.hrobjects.HUT.HRActivityHUT;
import com.renvalor.hrobjects.HUT.HRActivitySchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRJobOrderHUT;
import com.renvalor.hrobjects.HUT.HRJobOrderSchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRRequirementHUT;
import com.renvalor.hrobjects.HUT.HRSchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRShiftHUT;
import com.renvalor.hrobjects.HUT.HRTaskHUT;
import com.renvalor.hrobjects.HUT.HRUserCarFleetSchdGroupHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HUT.StartupTablesProcessorHUT;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_HUT_GetTables;
import com.renvalor.hrobjects.ws.HRwsHUTGetTablesClient;
import com.renvalor.hrobjects.ws.HRwsHUTGetTablesClient2;

import java.util.Collections;
import java.util.List;

public class StartupDownloadUnitHUT extends HRBaseDownloadUnit
    {
        /**
         * Job name used by configureJobs, setRequirements and runJob alike; changing it in one
         * place only breaks the switches.
         */
        public static final String GET_HUT_TABLES_JOB_NAME = "GetTablesHUT";
        /**
         * Parameter key under which the date range is stored and later read back.
         */
        public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";

        /**
         * Date range passed in at construction and handed to the job as a parameter.
         */
        private IHRDateRange dates;

        public StartupDownloadUnitHUT(IHRDateRange dates)
        {
            this.dates = dates;
        }

		/**
		 * configure job for downloading HUT tables  
		 *
		 * @return list of jobs to be performed
		 */
		@Override
		public List<IDownloadJob> configureJobs(Context context)
		{
            // Eleven target tables share one job and one date range; a table added here is only
            // filled if the chosen transport returns it.
            return Collections.singletonList(createDefaultJobBuilder().ofName(GET_HUT_TABLES_JOB_NAME)
                    .onTarget(HRSchdGroupHUT.getTableNameSTATIC())
                    .onTarget(HRShiftHUT.getTableNameSTATIC())
                    .onTarget(HRRequirementHUT.getTableNameSTATIC())
                    .onTarget(HRTaskHUT.getTableNameSTATIC())
                    .onTarget(HRCommonReason.getTableNameSTATIC())
                    .onTarget(HRJobOrderHUT.getTableNameSTATIC())
					.onTarget(HRActivityHUT.getTableNameSTATIC())
					.onTarget(HRActivityAltCarTypeHUT.getTableNameSTATIC())
					.onTarget(HRJobOrderSchdGroupHUT.getTableNameSTATIC())
					.onTarget(HRActivitySchdGroupHUT.getTableNameSTATIC())
					.onTarget(HRUserCarFleetSchdGroupHUT.getTableNameSTATIC())
                    .withParam(DATE_RANGE_PARAM_KEY, dates).build());
		}

        /**
         *
         * @param job  job to check if it should be run
         */
        @Override
        public void setRequirements(IDownloadJob job)
        {
            // Only the named job gets a requirement; other job names get none from this unit.
            switch (job.getJobName())
            {
                case GET_HUT_TABLES_JOB_NAME:
                    // One available module out of the four is enough; this checks isAvailable,
                    // unlike the isEnabled checks in the requirements unit.
                    job.withRequirement(AppConfiguration.getModel().getModule("SCHEDAPP").isAvailable() ||
                            AppConfiguration.getModel().getModule("SCHEDMP").isAvailable() ||
                            AppConfiguration.getModel().getModule("WFSCHE").isAvailable() ||
                            AppConfiguration.getModel().getModule("WFSCHEAPP").isAvailable());
                    break;
            }
		}
		/**
		 * The errorInfo is shared across calls, so an error set earlier stops this download before
		 * any client is created.
		 */
		@Override
		public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo error)
        {

			// skip the download when a previous error occurred
			if (!error.isAllOk())
				return job;

			// Any other job name falls through and returns the job unchanged.
			switch (job.getJobName())
            {
                case GET_HUT_TABLES_JOB_NAME:
                    // When both transport flags are on, transport 2 wins and transport 1 is never
                    // tried.
                    if (AppConfiguration.getModel().getFeature("hutProtoTransport2").isEnabled())
                    {
                        // Of the three paths, only the last one registers the progress publisher,
                        // so this path and the next report no progress.
                        HRwsHUTGetTablesClient2 client2 = new HRwsHUTGetTablesClient2();
                        client2.addParameterInjector(0L, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                        client2.execute(error);

                        // The error info is stored on the job whether or not execute succeeded.
                        job.setInfo(error).setHasChanges(client2.hasChanges());
                        if (job.shouldWritePayload()) job.writePayload(context, client2.getResponseObject());
                    }
                    else if (AppConfiguration.getModel().getFeature("hutProtoTransport1").isEnabled())
                    {
                        HRwsHUTGetTablesClient client = new HRwsHUTGetTablesClient();
                        client.addParameterInjector(0L, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                        client.execute(error);

                        job.setInfo(error).setHasChanges(client.hasChanges());
                        if (job.shouldWritePayload()) job.writePayload(context, client.getResponseObject());
                    }
                    else
                    {
                        // Fallback used when neither transport flag is enabled.
                        HRWS_HUT_GetTables hutTables = new HRWS_HUT_GetTables();
                        hutTables.registerProgressPublisher(progressPublisher);
                        hutTables.addParameterInjector(0L, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                        hutTables.execute(error);

                        job.setInfo(error).setHasChanges(hutTables.hasChanges());
                        if (job.shouldWritePayload()) job.writePayload(context, hutTables.getResponseObject());
                    }
                    break;
            }
            return job;
        }

        @Override
        public String getProcessorName()
        {
            // The processor is named by its fully qualified class name.
            return StartupTablesProcessorHUT.class.getName();
        }
    }
