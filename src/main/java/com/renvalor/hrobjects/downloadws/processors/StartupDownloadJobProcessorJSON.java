/*
 * Reads each job's payload as a JSON object and keeps it, with its api_level, for subclasses
 * before handing control to processJSON. It sits on the section-2 logging base, so the
 * transaction, the sync context and the module logging after the run come from there.
 */
package com.renvalor.hrobjects.downloadws.processors;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;

public abstract class StartupDownloadJobProcessorJSON extends StartupDownloadJobBaseProcessor
{
	//UNSERIALIZED
	private JSONObjectExt response;
	/**
	 * Holds the payload's api_level, or 0 when the payload has none.
	 */
	private int api_level;
	
	//GETTER
	public JSONObjectExt getResponse() { return response; }
	public int getApiLevel() { return this.api_level; }

	//CALLBACK - INTERNAL PROCESS JOBS
	@Override
	protected void internalProcessJobs(Context context, IDownloadJob downloadJob, IProgressPublisher progressPublisher, errorInfo error) throws Exception
    {
		if (!error.isAllOk()) { return; }
		
		// A payload of any other type throws ClassCastException, which processJob in
		// HRBaseJobsProcessor catches and records as an error.
		this.response = (JSONObjectExt)downloadJob.readPayload(context);
		this.api_level = this.response.optInt("api_level", 0);
		
		if (!error.isAllOk()) { return; }
		
		// Runs only while no error is recorded, so subclasses can rely on getResponse being set.
		processJSON(context, downloadJob, progressPublisher, error);
    }
    protected abstract void processJSON(Context context, IDownloadJob downloadJob, IProgressPublisher progressPublisher, errorInfo error) throws Exception;
}
