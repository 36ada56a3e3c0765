/*
 * Handles the GetUserInfoJob download. It parses the user-info response into the database inside
 * its own transaction, turns a server demand for a password change into a MustChangePassword
 * error, and remembers whether the user's image must be fetched. After the base post-processing,
 * and only if no error was recorded, it counts pending attendance and production stamps for the
 * site user. For each kind that has any, it queues the matching send-stamps web service call, and
 * then it queues a user-image download if the parser asked for one. Because it manages its own
 * transaction, the base class neither begins nor commits one, and errors are reported to
 * observers.
 */
package com.renvalor.hrobjects.downloadws.processors;

import android.content.Context;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbSelector;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HRStampData;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.downloadws.units.ERM.UserImgDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_ERM_SendStamps;
import com.renvalor.hrobjects.webservices.HRWS_GTL_SendStamps;
import com.renvalor.hrobjects.ws.HRwsERMGetUserInfoParser;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetUserInfoResponse;
import com.renvalor.zinterfaces.IZTask;
import com.renvalor.zobjects.app.ZPrefsContext;

public class UserInfoProcessor extends HRBaseJobsProcessor
{
	/**
	 * Set from the parser in internalProcessJobs and read in onPostProcessJobs; it stays false if
	 * no GetUserInfoJob ran.
	 */
	protected boolean needUserImageDownload;

	//CALLBACK - INTERNAL PROCESS JOBS
	@Override
	protected void internalProcessJobs(Context context, IDownloadJob downloadJob, IProgressPublisher progressPublisher, errorInfo error) throws Exception
    {
		if (!error.isAllOk()) { return; }

		switch(downloadJob.getJobName())
		{
			// Any other job name passes through without opening a transaction.
			case "GetUserInfoJob":
			{
				progressPublisher.publishProgressInfo(R.string.erm_user_info_data_processing);
				HRwsERMGetUserInfoParser parser = new HRwsERMGetUserInfoParser();
				
				// The base opens no transaction for this processor, so this one covers only the
				// parse.
				DbSelector.get().beginTransaction(error);

				// A failed beginTransaction skips the parse and leads straight to the rollback
				// below.
				if (error.isAllOk()) { parser.parseResponse((HRwsERMGetUserInfoResponse)downloadJob.readPayload(context), getSyncContext(), progressPublisher, error); }
				
				// Both outcomes close the transaction before returning, so none stays open into
				// post-processing.
				if (error.isAllOk())
					DbSelector.get().commit(error);
				else
					DbSelector.get().rollBack(error);

				// Checked after the commit, so the user data is kept. The added error still stops
				// the stamp queuing and image download in onPostProcessJobs.
				if (parser.getUserMustChangePassword())
				{
					errorItem item = new errorItem().setNativeErrorMessageId(R.string.user_must_change_password);
					item.setErrorType(IErrorItem.errorType.MustChangePassword);
					error.addError(item);
				}
				
				// Recorded even when parsing failed, but only acted on when the whole run has no
				// error.
				needUserImageDownload = parser.isNeedUserImageDownload();
				
				break;
			}
		}
    }
	
	//CALLBACK - POST PROCESS JSON + END TRANSACTION
	@Override
	public void onPostProcessJobs(Context context, errorInfo error)
	{
		// With a managed transaction the base only syncs tables here and does no commit or
		// rollback.
		super.onPostProcessJobs(context, error);

		// Any error, including the password-change one, skips all the follow-up work below.
		if (error.isAllOk())
		{
			// The follow-up steps record their failures here and only log them, so they never mark
			// the download as failed. The second errorInfo takes only the queued-task checks.
			errorInfo internal_error = new errorInfo();
			errorInfo internal_error2 = new errorInfo();
			boolean is_queued;
			// Pending stamp count for the current kind; it is reused for the production check.
			int count;
			
			//Enqueue send stamps job
			count = HRStampData.countPendingRecords(IHRStamp.StampType.Attendance, ZPrefsContext.get().getSiteUsername(), internal_error);
			// A failed count is only logged, and no call is queued for attendance stamps.
			if (!internal_error.isAllOk())
				Logger.LogError("send_stamps", this.getClass().getSimpleName() + ": error while checking Attendance stamps pending records: " + internal_error.toString(context));
			else if (count > 0)
			{
				// The result is only logged; the call below is queued either way.
				is_queued = HRQueueTask.isTaskQueuedByType("HRWS_ERM_SendStamps", internal_error2);
				Logger.LogError("send_stamps", this.getClass().getSimpleName() + ": Attendance stamps pending records = " + count + ", task already queued = " + is_queued + ". ");
				
				HRWS_ERM_SendStamps call = new HRWS_ERM_SendStamps();
				call.PrepareCall(internal_error);
				call.QueueWebserviceTask(IZTask.TaskPriority.Normal, 0L, true, true, internal_error);
				// An enqueue failure is logged with the servlet name and does not stop the
				// production check.
				if (!internal_error.isAllOk())
					Logger.LogError("send_stamps", this.getClass().getSimpleName() + ": error while enqueuing [" + call.getServletName() + "] call: " + internal_error.toString(context));
			}
			
			// The same check for production stamps, which are sent through a different web service
			// call.
			count = HRStampData.countPendingRecords(IHRStamp.StampType.Production, ZPrefsContext.get().getSiteUsername(), internal_error);
			if (!internal_error.isAllOk())
				Logger.LogError("send_stamps", this.getClass().getSimpleName() + ": error while checking Production stamps pending records: " + internal_error.toString(context));
			else if (count > 0)
			{
				// As above, this flag is only logged.
				is_queued = HRQueueTask.isTaskQueuedByType("HRWS_GTL_SendStamps", internal_error2);
				Logger.LogError("send_stamps", this.getClass().getSimpleName() + ": Production stamps pending records = " + count + ", task already queued = " + is_queued + ". ");
				
				HRWS_GTL_SendStamps call = new HRWS_GTL_SendStamps();
				call.PrepareCall(internal_error);
				call.QueueWebserviceTask(IZTask.TaskPriority.Normal, 0L, true, true, internal_error);
				if (!internal_error.isAllOk())
					Logger.LogError("send_stamps", this.getClass().getSimpleName() + ": error while enqueuing [" + call.getServletName() + "] call: " + internal_error.toString(context));
			}
			
			// Queued last, after both stamp calls, and only when the parser reported that an image
			// download is needed.
			if (needUserImageDownload)
				DownloadManager.get().addDownloadUnit(context, new UserImgDownloadUnit());
		}
	}
	
	//MANAGE TRANS
	@Override
	protected boolean isTransactionManaged() { return true; }

	//LOG
	@Override
	public boolean notifyObserversOnError() { return true; }
}
