/*
 * Reads each job's payload as a JSON object, keeps it with its api_level for subclasses, and then
 * calls processJSON. It extends HRBaseJobsProcessor directly, so it gets the transaction and sync
 * handling but not the module logging the section-based processors add.
 */
package com.renvalor.hrobjects.downloadws.processors;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;

@Deprecated
public abstract class HRJobsProcessorJSON extends HRBaseJobsProcessor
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

		// A payload of any other type throws ClassCastException, which processJob catches and
		// records as an error.
		this.response = (JSONObjectExt)downloadJob.readPayload(context);
		this.api_level = this.response.optInt("api_level", 0);
		
		if (!error.isAllOk()) { return; }

		// Runs only while no error is recorded, so subclasses can rely on getResponse being set.
		processJSON(context, downloadJob, progressPublisher, error);
    }
    protected abstract void processJSON(Context context, IDownloadJob downloadJob, IProgressPublisher progressPublisher, errorInfo error) throws Exception;
}
