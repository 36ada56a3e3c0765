/*
 * Builds one operator calendar download job per date range, each aimed at the shift, shift-task
 * and activity tables. At run time a feature flag chooses which of two web service clients runs
 * each job. No requirements are attached, so this unit never holds a job back. The written payload
 * is later consumed by the processor named in getProcessorName.
 */
package com.renvalor.hrobjects.downloadws.units.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HUT.HRPlanningDaoActivity;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShift;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShiftTask;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HUT.CalendarProcessorOperator;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_HUT_GetCalendar_Operator;
import com.renvalor.hrobjects.ws.HRwsHUTGetPlanCalendarClient;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

import java.util.ArrayList;
import java.util.List;

public class CalendarDownloadUnitOperator extends HRBaseDownloadUnit {

	public final static String GET_OPERATOR_CALENDAR_JOB_NAME = "GetOperatorCalendarJob";

	public final static String DATE_RANGE_PARAM_KEY = "DateRangeParamKey";

	public final static String BEHAVIOUR_PARAM_KEY = "BehaviourParamKey";

	/**
	 * One job is created per entry; an empty list yields no jobs.
	 */
	List<IHRDateRange> ranges;

	String behaviour;

	public CalendarDownloadUnitOperator(List<IHRDateRange> _ranges, String _behaviour) {

		ranges = _ranges;
		behaviour = _behaviour;
	}

	@Override
	public List<IDownloadJob> configureJobs(Context context) {


		List<IDownloadJob> result = new ArrayList<>();

		// Each range becomes its own job under the same name, so the jobs differ only in their
		// date-range parameter; all of them share the unit's behaviour string.
		for (IHRDateRange range : ranges) {

			result.add(

				createDefaultJobBuilder()
					.ofName(GET_OPERATOR_CALENDAR_JOB_NAME)
					.onTarget(HRPlanningDaoShift.getTableNameSTATIC())
					.onTarget(HRPlanningDaoShiftTask.getTableNameSTATIC())
					.onTarget(HRPlanningDaoActivity.getTableNameSTATIC())
					.withParam(DATE_RANGE_PARAM_KEY, range)
					.withParam(BEHAVIOUR_PARAM_KEY, behaviour)
					.build()
			);
		}

		return result;
	}

	@Override
	public void setRequirements(IDownloadJob job) {

	}

	@Override
	public IDownloadJob runJob(Context appContext, IDownloadJob job, IProgressPublisher publisher, errorInfo resultInfo) {

		if (resultInfo.isAllOk()) {

			switch (job.getJobName()) {

				case GET_OPERATOR_CALENDAR_JOB_NAME:

					// The flag is read on every run, so the choice of client is made when a job
					// runs, not when it is configured.
					if (AppConfiguration.getModel().getFeature("hutProtoTransport1").isEnabled()) {

						HRwsHUTGetPlanCalendarClient service = new HRwsHUTGetPlanCalendarClient(false);

						service.registerProgressPublisher(publisher);

						// The client built with false receives a zero first argument, the job's
						// date range and the unit's behaviour string under the name pBEHAVIOUR.
						service.addParameterInjector(0L, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY))
							.addParameterInjector(StringParameterInjector.get("pBEHAVIOUR", behaviour));

						service.execute(resultInfo);

						job.setInfo(resultInfo).setHasChanges(service.hasChanges());

						if (job.shouldWritePayload()) {

							job.writePayload(appContext, service.getResponseObject());
						}

					} else {

						HRWS_HUT_GetCalendar_Operator service = new HRWS_HUT_GetCalendar_Operator();

						service.registerProgressPublisher(publisher);

						// The older service receives only the zero value and the date range, so
						// the behaviour string has no effect on this path.
						service.addParameterInjector(0L, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY)

						);

						service.execute(resultInfo);

						job.setInfo(resultInfo).setHasChanges(service.hasChanges());

						if (job.shouldWritePayload()) {

							// This path writes getResponse() where the other writes
							// getResponseObject().
							job.writePayload(appContext, service.getResponse());
						}

					}

					break;
			}
		}


		return job;
	}

	@Override
	public String getProcessorName() {

		return CalendarProcessorOperator.class.getName();
	}
}
