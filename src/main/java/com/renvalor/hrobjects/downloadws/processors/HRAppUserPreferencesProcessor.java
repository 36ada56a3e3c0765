/*
 * Stores the user's app preferences from the GetAppUserPreferencesJob response. It registers the
 * preferences table with the shared sync context for the end-of-run sync. It then writes each
 * entry of the "user_options" array through a single preferences record.
 */
package com.renvalor.hrobjects.downloadws.processors;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRAppUserPreferences;

import org.json.JSONArray;

public class HRAppUserPreferencesProcessor extends HRJobsProcessorJSON
{
	//CALLBACK - PROCESS JSON
	@Override
	protected void processJSON(Context context, IDownloadJob downloadJob, IProgressPublisher progressPublisher, errorInfo error) throws Exception
    {
		if (!error.isAllOk()) { return; }

		// Only this job name is handled; any other job passes through without writing anything.
		switch(downloadJob.getJobName())
		{
			case "GetAppUserPreferencesJob":

				if (!error.isAllOk()) { return; }

				// Registering the table under the executing user lets onPostProcessJobs in
				// HRBaseJobsProcessor sync it once all jobs succeed.
				this.getSyncContext().getSyncManager().addSyncTable(HRAppUserPreferences.getTableNameSTATIC(), this.getExecutionUserId());
				
				// One record is reused for every option, so its sync stamp and user id are set
				// once and each option only overwrites the values it carries.
				HRAppUserPreferences app_user_preferences = new HRAppUserPreferences();
				this.getSyncContext().setSyncStamp(app_user_preferences);
				app_user_preferences.setUserId(this.getExecutionUserId());

				{
					JSONArray user_options = this.getResponse().getJSONArray("user_options");
			
					// Stops at the first error from doReplace, which leaves the later options
					// unwritten and makes post-processing roll back.
					for (int n=0; n<user_options.length() && error.isAllOk(); n++)
					{
						JSONObjectExt userOption = JSONObjectExt.getCopy(user_options.getJSONObject(n));
						app_user_preferences.fromWebServiceValues(userOption);
						app_user_preferences.doReplace(error);
					}
				}
				break;
		}
    }
}
