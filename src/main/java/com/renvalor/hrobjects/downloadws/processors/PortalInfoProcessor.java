/*
 * Handles the PortalInfoJob download by letting a parser write the portal-info response into the
 * database under the base transaction and sync context. After the base post-processing, a
 * successful run reloads the web apps and crash-report portal info from preferences. Then, if the
 * device is registered, not locked and a notification-token registration is due, it asks the
 * messaging API for a token and queues a download unit to register it.
 */
package com.renvalor.hrobjects.downloadws.processors;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.downloadws.units.RegisterNotifyTokenDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsERMGetPortalInfoParser;
import com.renvalor.platformapis.MessagingApis;
import com.renvalor.platformapis.interfaces.IMessagingApisInterface;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

public class PortalInfoProcessor extends HRBaseJobsProcessor
{
	//CALLBACK
	@Override
	protected void internalProcessJobs(Context context, IDownloadJob downloadJob, IProgressPublisher progressPublisher, errorInfo error) throws Exception
    {
		if (!error.isAllOk()) { return; }
		
		switch(downloadJob.getJobName())
		{
			// Any other job name passes through without touching the database.
			case "PortalInfoJob":
				progressPublisher.publishProgressInfo(R.string.erm_portal_info_data_processing);
				HRwsERMGetPortalInfoParser parser = new HRwsERMGetPortalInfoParser();

				// The parser registers its tables on the shared sync context, so they are synced
				// and committed in onPostProcessJobs.
				parser.parseResponse((ZWebServiceResponseJSON)downloadJob.readPayload(context), getSyncContext(), progressPublisher, error);
				break;
		}
    }
	
	//CALLBACK - POST PROCESS JSON + END TRANSACTION
	@Override
	public void onPostProcessJobs(Context context, errorInfo error)
	{
		// Runs first, so the data is already committed before preferences are reloaded from it.
		super.onPostProcessJobs(context, error);
		
		if (error.isAllOk())
		{
			HRPrefsContext.get().loadWebAppsFromPrefs(context);
			HRPrefsContext.get().setCrashReportPortalInfo(context);
		}
		
		// This check runs even after a failed download and depends only on the stored registration
		// and lock state.
		if (HRPrefsContext.get().isRegistered() && !HRPrefsContext.get().isDeviceLocked())
		{
			if (ZPrefsContext.get().needNotifyTokenRegistration())
			{
				IMessagingApisInterface imai = MessagingApis.get().ensureApisInterface(context);
				// No messaging interface means no registration is attempted. An empty token from
				// the async callback also queues nothing, so the registration stays pending for a
				// later run.
				if (imai != null)
					imai.getTokenAsync(context, new IMessagingApisInterface.OnTokenResultCallback() { @Override public void onTokenResult(String token) { if (!StringUtilities.isEmpty(token))DownloadManager.get().addDownloadUnit(context, new RegisterNotifyTokenDownloadUnit(token)); } });
			}
		}
	}
}
