/*
 * Builds one job that downloads travel data for a date range and a list of travel identifiers, and
 * passes the response to HRprHTRGetDataTravel. configureJobs stores the constructor's range and
 * list on the job, and runJob reads them back. runJob then injects the CRC constant, the range and
 * the list's get-data injector before executing the client. setRequirements ties the job to the
 * "htrTravel" feature, the TRAVEL module, and the absence of queued or pending travel sends.
 */
package com.renvalor.hrobjects.downloadws.units.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HTR.HRprHTRGetDataTravel;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsHTRGetDataTravelClient;
import com.renvalor.hrobjects.ws.HRwsHTRSendDataTravelClient;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class HRduHTRGetDataTravel extends HRBaseDownloadUnit {

	public final static String	JOB__HTR_GET_DATA_TRAVEL	= "jobHTRgetDataTRAVEL";
	public final static String	PARAM__DATE_RANGE			= "paramDateRange";
	public final static String	PARAM__TARGETS				= "paramTargets";

	private IHRDateRange		dates;
	/**
	 * Travel identifiers sent with the request; the one-argument constructor defaults this to a
	 * new HTRTravelIdentList.
	 */
	private HTRTravelIdentList	targets;

	public HRduHTRGetDataTravel(IHRDateRange dates) {
		this(dates, new HTRTravelIdentList());
	}

	public HRduHTRGetDataTravel(IHRDateRange dates, HTRTravelIdentList targets) {
		this.dates = dates;
		this.targets = targets;
	}

	@Override
	public List<IDownloadJob> configureJobs(Context context) {
		// targets fills both value arguments of the second withParam call.
		return Collections.singletonList(createDefaultJobBuilder().ofName(JOB__HTR_GET_DATA_TRAVEL).onTarget(HRduHTRGetDataTravel.class.getName()).withParam(PARAM__DATE_RANGE, dates).withParam(PARAM__TARGETS, targets, targets).build());
	}

	@Override
	public void setRequirements(IDownloadJob job) {
		// Gathers lookup errors; nothing uses it after the requirement calls.
		errorInfo serverError_inout = new errorInfo();
		String jobName = job.getJobName();
		switch (jobName) {
		case JOB__HTR_GET_DATA_TRAVEL:
			// Queued "HRwsHTRSendDataTravelClient" and "HRwsHTRSendCopyTravelClient" tasks block
			// the job only outside demo mode, since || short-circuits on isInDemoMode. The pending
			// count from HRwsHTRSendDataTravelClient must be 0 in every mode.
			job.withRequirement(AppConfiguration.getModel().getFeature("htrTravel").isEnabled())
			.withRequirement(AppConfiguration.getModel().getModule("TRAVEL").isEnabled())
			.withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRwsHTRSendDataTravelClient", serverError_inout))
			.withRequirement(ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRwsHTRSendCopyTravelClient", serverError_inout))
			.withRequirement(new HRwsHTRSendDataTravelClient().countSendPendingObjects(serverError_inout) == 0);
			break;
		}
	}

	@Override
	public IDownloadJob runJob(Context appContext, IDownloadJob job, IProgressPublisher publisher, errorInfo error) {
		String jobName = job.getJobName();
		// There is no isAllOk check, so the client runs even if error already holds a failure.
		switch (jobName) {
		case JOB__HTR_GET_DATA_TRAVEL:
			HRwsHTRGetDataTravelClient wsGetDataTravel = new HRwsHTRGetDataTravelClient();
			wsGetDataTravel.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE);
			wsGetDataTravel.addParameterInjector(job.getParameters().getDateRange(PARAM__DATE_RANGE));
			// A new HTRTravelIdentList is passed as getObject's second argument, and the injector
			// is taken from the returned list.
			wsGetDataTravel.addParameterInjector(job.getParameters().getObject(PARAM__TARGETS, new HTRTravelIdentList()).getParameterInjectorGetData());
			wsGetDataTravel.execute(error);
			// Result and change flag are stored before the payload decision, so they are set
			// whether or not a payload is written.
			job.setInfo(error).setHasChanges(wsGetDataTravel.hasChanges());
			if (job.shouldWritePayload()) { 
				job.writePayload(appContext, wsGetDataTravel.getResponseObject());
			}
			break;
		}
		return job;
	}

	@Override
	public String getProcessorName() {
		return HRprHTRGetDataTravel.class.getName();
	}

}
