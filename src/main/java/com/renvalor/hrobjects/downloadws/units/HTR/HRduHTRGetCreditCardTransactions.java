/*
 * Builds one job that downloads credit card transactions for a date range and passes the response
 * to HRprHTRGetCreditCardTransactions. configureJobs stores the constructor's range on the job,
 * and runJob reads it back. runJob then injects Zvalues.WebService.INITIAL_CRC_VALUE and the range
 * into the client before executing it. The job is gated on the "htrExpenseFull" feature and the
 * PAYIMP module.
 */
package com.renvalor.hrobjects.downloadws.units.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HTR.HRprHTRGetCreditCardTransactions;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsHTRGetCreditCardTransanctionsClient;

import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

public class HRduHTRGetCreditCardTransactions extends HRBaseDownloadUnit {

	public final static String	JOB__HTR_GET_CREDIT_CARD_TRANSACTIONS	= "jobHTRgetCreditCardTransactions";
	/**
	 * Key linking withParam in configureJobs to getDateRange in runJob.
	 */
	public final static String	PARAM__DATE_RANGE						= "paramDateRange";

	private IHRDateRange		dates;

	public HRduHTRGetCreditCardTransactions(IHRDateRange dates) {
		this.dates = dates;
	}

	@Override
	public List<IDownloadJob> configureJobs(Context context) {
		return Collections.singletonList(createDefaultJobBuilder().ofName(JOB__HTR_GET_CREDIT_CARD_TRANSACTIONS).onTarget(HRduHTRGetCreditCardTransactions.class.getName()).withParam(PARAM__DATE_RANGE, dates).build());
	}

	@Override
	public void setRequirements(IDownloadJob job) {
		String jobName = job.getJobName();
		switch (jobName) {
		case JOB__HTR_GET_CREDIT_CARD_TRANSACTIONS:
			// Both flags must hold; unlike the expense and travel units, this unit checks no
			// queued send task.
			job.withRequirement(AppConfiguration.getModel().getFeature("htrExpenseFull").isEnabled())
			.withRequirement(AppConfiguration.getModel().getModule("PAYIMP").isEnabled());
			break;
		}
	}

	@Override
	public IDownloadJob runJob(Context appContext, IDownloadJob job, IProgressPublisher publisher, errorInfo error) {
		// There is no isAllOk check here, so the request runs whatever error state is passed in.
		String jobName = job.getJobName();
		switch (jobName) {
		case JOB__HTR_GET_CREDIT_CARD_TRANSACTIONS:
			HRwsHTRGetCreditCardTransanctionsClient wsGetCreditCardTransaction = new HRwsHTRGetCreditCardTransanctionsClient();
			wsGetCreditCardTransaction.addParameterInjector(Zvalues.WebService.INITIAL_CRC_VALUE);
			wsGetCreditCardTransaction.addParameterInjector(job.getParameters().getDateRange(PARAM__DATE_RANGE));
			wsGetCreditCardTransaction.execute(error);
			// Info and change flag are stored before the payload decision, so they are set even
			// when nothing is written.
			job.setInfo(error).setHasChanges(wsGetCreditCardTransaction.hasChanges());
			if (job.shouldWritePayload()) { 
				job.writePayload(appContext, wsGetCreditCardTransaction.getResponseObject());
			}
			break;
		}
		return job;
	}

	@Override
	public String getProcessorName() {
		return HRprHTRGetCreditCardTransactions.class.getName();
	}

}
