/*
 * Changes the user's password through the web service that the app preferences select, then
 * rewrites the stored password in the local HR and DMS queues and reports the outcome to an
 * optional callback. setOldPassword and setNewPassword must be called before the task runs,
 * because doOnlineOperations sends those fields. doLocalOperations does its work only when the
 * error info is still clean and the inherited isWebserviceExecuted flag is set. onPostExecute
 * chooses between the success callback and one of the two error overloads.
 */
package com.renvalor.hrobjects.asynctasks.ERM;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.dms.HRDmsUploadQueue;
import com.renvalor.hrobjects.ws.HRwsERMChangePassword;
import com.renvalor.hrremotedatalib.SELESTAdtoToken;
import com.renvalor.hrremotedatalib.SELESTAwsChangePassword;
import com.renvalor.zobjects.app.ZPrefsContext;

public class ERM_ChangePasswordTask extends HRWebserviceAsyncTask<Void>
{
	private final static String LOG_TAG = "ERM_ChangePasswordTask";
	private static final int OLD_PASS_INCORRECT_WS_CODE = 71;
	private PasswordChangeCallback callback;
	private String oldPassword;
	private String newPassword;


	public void setOldPassword(String oldPassword)
	{
		this.oldPassword = oldPassword;
	}

	public void setNewPassword(String newPassword)
	{
		this.newPassword = newPassword;
	}
	
	public void setCallback(PasswordChangeCallback callback)
	{
		this.callback = callback;
	}

	@Override
	protected boolean doOnlineOperations(errorInfo ei, Void... params)
	{
		// The unknown target falls through to the HR web service together with the HR target. A
		// target that matches no case makes no call, and the method still returns true.
		switch (ZPrefsContext.get().getAppWsTarget())
		{
		case ZPrefsContext.APP_WS_TARGET_UNKNOWN:
		case ZPrefsContext.APP_WS_TARGET_HR:
			HRwsERMChangePassword ws = new HRwsERMChangePassword();
			ws.PrepareCall(oldPassword, newPassword, ei);

			ws.ExecuteWebserviceMobile(ei);
			break;

		case ZPrefsContext.APP_WS_TARGET_SELESTA:
			// REST webservice: the new tokens replace the stored ones
			SELESTAwsChangePassword restws = new SELESTAwsChangePassword(oldPassword, newPassword);
			restws.execute(ei);

			// The tokens are replaced only when the call-level error info is clean and the REST
			// response carries no error. If the call itself failed, ei already holds that failure
			// and nothing more is added.
			if(ei.isAllOk() && !restws.hasError())
			{
				final SELESTAdtoToken response = restws.getResponse();
				ZPrefsContext.get().setAccessToken(response.getAccessToken());
				ZPrefsContext.get().setRefreshToken(response.getRefreshToken());
			}
			else if(restws.hasError())
			{
				// The REST error code and description are copied into an errorItem, so callers see
				// a service-side rejection through ei like any other error.
				final errorItem err = new errorItem();
				err.setErrorNumber(restws.getErrorResponse().getErrorCode());
				err.setNativeErrorMessage(restws.getErrorResponse().getErrorDescription());
				ei.addError(err);
			}
			break;
		}
		

		// This returns true for every branch, whether or not the call succeeded.
		return true;
	}

	@Override
	protected void doLocalOperations(errorInfo ei, Void... params)
	{
		if (ei.isAllOk() && isWebserviceExecuted)
		{
			// reset the password on the old queues
			errorInfo curEI;
			int count;

			// Each queue update gets its own errorInfo. Its errors are only logged, so a failure
			// on the HR queue neither marks the task as failed nor stops the DMS queue update.
			curEI = new errorInfo();
			count = HRQueueTask.updatePasswordForUser(ZPrefsContext.get().getSiteUsername(), newPassword, true, curEI);
			Logger.Log(LOG_TAG, curEI);
			Logger.LogInformation(LOG_TAG, "user " + ZPrefsContext.get().getSiteUsername() + " changed password. Updated " + count + " rows in HR queue");

			curEI = new errorInfo();
			count = HRDmsUploadQueue.updatePasswordForUser(ZPrefsContext.get().getSiteUsername(), newPassword, true, curEI);
			Logger.Log(LOG_TAG, curEI);
			Logger.LogInformation(LOG_TAG, "user " + ZPrefsContext.get().getSiteUsername() + " changed password. Updated " + count + " rows in DMS queue");
		}
	}

	@Override
	protected void onPostExecute(errorInfo ei)
	{
		super.onPostExecute(ei);

		if (callback != null)
		{
			if (ei.isAllOk())
			{
				if (isWebserviceExecuted)
				{
					callback.onPasswordChangeSuccess();
				} else
				{
					// A clean ei with no executed web service is reported as the server being
					// unavailable, not as success.
					callback.onPasswordChangeError(getContext().getString(R.string.server_not_available));
				}
			} else
			{
				callback.onPasswordChangeError(ei);
			}
		}

	}

	/**
	 * Errors arrive either as the full errorInfo (service failures) or as a ready message string
	 * (server unavailable).
	 */
	public interface PasswordChangeCallback
	{

		void onPasswordChangeError(errorInfo ei);

		void onPasswordChangeSuccess();

		void onPasswordChangeError(String string);

	}

}
