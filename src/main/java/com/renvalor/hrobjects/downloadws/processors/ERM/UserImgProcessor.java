/*
 * Hands the payload of the user-image download job to HRwsERMGetUserImgParser. The parser gets the
 * executing user's id and name, the context, the sync context and the progress publisher. Any
 * other job name passes through untouched.
 */
package com.renvalor.hrobjects.downloadws.processors.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsERMGetUserImgParser;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetUserImgResponse;

public class UserImgProcessor extends HRBaseJobsProcessor {

    @Override
	protected void internalProcessJobs(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo Err) throws Exception {
		// Le eccezioni di readPayload o parseResponse non vengono catturate; si procede solo se Err è ok.
		if (Err.isAllOk()) {
            if (StringUtilities.Equal(job.getJobName(), "jobERMgetUserImg") ) {
            	// A new parser is built on each call. The cast on the next line needs readPayload
            	// to return an HRwsERMGetUserImgResponse; otherwise a ClassCastException leaves
            	// the method.
            	HRwsERMGetUserImgParser parser = new HRwsERMGetUserImgParser(getExecutionUserId(), getExecutionUsername(), context);
            	parser.parseResponse((HRwsERMGetUserImgResponse)job.readPayload(context), getSyncContext(), progressPublisher, Err);
            }
        }
	}

}
