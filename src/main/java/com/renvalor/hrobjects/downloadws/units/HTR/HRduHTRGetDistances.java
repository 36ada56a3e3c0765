/*
 * Builds one parameterless job that downloads distances and passes the response to
 * HRprHTRGetDistances. The job requires the "htrExpenseFull" feature and the EXPENSE module, and
 * runJob injects only the CRC constant before executing the client.
 */
package com.renvalor.hrobjects.downloadws.units.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HTR.HRprHTRGetDistances;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsHTRGetDistancesClient;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class HRduHTRGetDistances extends HRBaseDownloadUnit {

	public final static String	JOB__HTR_GET_DISTANCES	= "jobHTRgetDistances";

	@Override
	public List<IDownloadJob> configureJobs(Context context) {
		// No date-range or other parameter is attached, so runJob reads none.
		return Collections.singletonList(createDefaultJobBuilder().ofName(JOB__HTR_GET_DISTANCES).onTarget(HRduHTRGetDistances.class.getName()).build());
	}

	@Override
	public void setRequirements(IDownloadJob job) {
		String jobName = job.getJobName();
		switch (jobName) {
		case JOB__HTR_GET_DISTANCES:
			job.withRequirement(AppConfiguration.getModel().getFeature("htrExpenseFull").isEnabled())
			.withRequirement(AppConfiguration.getModel().getModule("EXPENSE").isEnabled());
			break;
		}
	}

	@Override
	public IDownloadJob runJob(Context appContext, IDownloadJob job, IProgressPublisher publisher, errorInfo error) {
		String jobName = job.getJobName();
		switch (jobName) {
		case JOB__HTR_GET_DISTANCES:
			HRwsHTRGetDistancesClient wsGetDistances = new HRwsHTRGetDistancesClient();
			wsGetDistances.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE);
			wsGetDistances.execute(error);
			// Error state and change flag go onto the job before the payload check, so they are
			// recorded even when shouldWritePayload is false.
			job.setInfo(error).setHasChanges(wsGetDistances.hasChanges());
			if (job.shouldWritePayload()) { 
				job.writePayload(appContext, wsGetDistances.getResponseObject());
			}
			break;
		}
		return job;
	}

	@Override
	public String getProcessorName() {
		return HRprHTRGetDistances.class.getName();
	}

}
