/*
 * Builds one job that downloads expense data for a date range and a list of report identifiers,
 * and hands the response to HRprHTRGetDataExpense. configureJobs stores both values on the job.
 * setRequirements blocks the job unless the "htrExpenseFull" feature and EXPENSE module are on and
 * no expense send is queued or pending. runJob reads the values back, injects the CRC constant,
 * the range and the list's get-data injector, and records the result and payload on the job.
 */
package com.renvalor.hrobjects.downloadws.units.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HTR.HRprHTRGetDataExpense;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsHTRGetDataExpenseClient;
import com.renvalor.hrobjects.ws.HRwsHTRSendDataExpenseClient;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class HRduHTRGetDataExpense extends HRBaseDownloadUnit {

	public final static String	JOB__HTR_GET_DATA_EXPENSE	= "jobHTRgetDataEXPENSE";
	public final static String	PARAM__DATE_RANGE			= "paramDateRange";
	public final static String	PARAM__TARGETS				= "paramTargets";

	private IHRDateRange		dates;
	/**
	 * Report identifiers sent with the request; the one-argument constructor supplies a new
	 * HTRReportIdentList.
	 */
	private HTRReportIdentList	targets;

	public HRduHTRGetDataExpense(IHRDateRange dates) {
		this(dates, new HTRReportIdentList());
	}

	public HRduHTRGetDataExpense(IHRDateRange dates, HTRReportIdentList targets) {
		this.dates = dates;
		this.targets = targets;
	}

	@Override
	public List<IDownloadJob> configureJobs(Context context) {
		// targets is passed as both value arguments of the second withParam call.
		return Collections.singletonList(createDefaultJobBuilder().ofName(JOB__HTR_GET_DATA_EXPENSE).onTarget(HRduHTRGetDataExpense.class.getName()).withParam(PARAM__DATE_RANGE, dates).withParam(PARAM__TARGETS, targets, targets).build());
	}

	@Override
	public void setRequirements(IDownloadJob job) {
		// Collects errors from the queue and pending-count lookups; nothing reads it afterwards.
		errorInfo serverError_inout = new errorInfo();
		String jobName = job.getJobName();
		switch (jobName) {
		case JOB__HTR_GET_DATA_EXPENSE:
			// Demo mode satisfies the two queue checks through || short-circuit, but not the last
			// one: countSendPendingObjects runs in every mode and must return 0. For example, in
			// demo mode with 2 pending send objects, the last requirement is false.
			job.withRequirement(AppConfiguration.getModel().getFeature("htrExpenseFull").isEnabled())
			.withRequirement(AppConfiguration.getModel().getModule("EXPENSE").isEnabled())
			.withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRwsHTRSendDataExpenseClient", serverError_inout))
			.withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRwsHTRSendCalculationRefundExpenseClient", serverError_inout))
			.withRequirement(new HRwsHTRSendDataExpenseClient().countSendPendingObjects(serverError_inout) == 0);
			break;
		}
	}

	@Override
	public IDownloadJob runJob(Context appContext, IDownloadJob job, IProgressPublisher publisher, errorInfo error) {
		String jobName = job.getJobName();
		switch (jobName) {
		case JOB__HTR_GET_DATA_EXPENSE:
			HRwsHTRGetDataExpenseClient wsGetDataExpense = new HRwsHTRGetDataExpenseClient();
			wsGetDataExpense.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE);
			wsGetDataExpense.addParameterInjector(job.getParameters().getDateRange(PARAM__DATE_RANGE));
			// getObject takes a new HTRReportIdentList as its second argument, and the injector
			// comes from whichever list it returns.
			wsGetDataExpense.addParameterInjector(job.getParameters().getObject(PARAM__TARGETS, new HTRReportIdentList()).getParameterInjectorGetData());
			wsGetDataExpense.execute(error);
			// Info and change flag are set before the payload check, so both are recorded even
			// when no payload is written.
			job.setInfo(error).setHasChanges(wsGetDataExpense.hasChanges());
			if (job.shouldWritePayload()) { 
				job.writePayload(appContext, wsGetDataExpense.getResponseObject());
			}
			break;
		}
		return job;
		
	}

	@Override
	public String getProcessorName() {
		return HRprHTRGetDataExpense.class.getName();
	}

}
