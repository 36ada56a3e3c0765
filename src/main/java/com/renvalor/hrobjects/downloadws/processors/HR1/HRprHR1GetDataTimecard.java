/*
 * Parses the "jobHR1getDataTIMECARD" payload with HRwsHR1GetDataTimecardParser, which receives the
 * executing user id and the "paramDateRange" date range from the job parameters. The payload must
 * be an HRwsHR1GetDataTimecardResponse, otherwise the cast throws. The work is skipped when the
 * error info already holds a failure or the job name differs.
 */
package com.renvalor.hrobjects.downloadws.processors.HR1;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsHR1GetDataTimecardParser;
import com.renvalor.hrremotedatalib.ws.HRwsHR1GetDataTimecardResponse;

public class HRprHR1GetDataTimecard extends HRBaseJobsProcessor {
	@Override
	protected void internalProcessJobs(Context p_poContext, IDownloadJob p_poJob, IProgressPublisher p_poPublisher, errorInfo p_poErrorInfoOutput) throws Exception {
		if (p_poErrorInfoOutput.isAllOk()) {
			switch (p_poJob.getJobName()) {
				case "jobHR1getDataTIMECARD":
					HRwsHR1GetDataTimecardParser loParserPS = new HRwsHR1GetDataTimecardParser(getExecutionUserId(), p_poJob.getParameters().getDateRange("paramDateRange"));
					loParserPS.parseResponse((HRwsHR1GetDataTimecardResponse) p_poJob.readPayload(p_poContext), getSyncContext(), p_poPublisher, p_poErrorInfoOutput);				
					break;
			}
		}
	}
}
