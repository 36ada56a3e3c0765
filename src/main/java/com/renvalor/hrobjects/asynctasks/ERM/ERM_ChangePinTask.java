/*
 * Sends the old and new PIN to the HR change-PIN web service and turns the result into one of
 * three callback outcomes. No local work follows the call. Success requires a clean error info and
 * the inherited isWebserviceExecuted flag. Failures are reduced to a message string chosen from
 * the first error code.
 */
package com.renvalor.hrobjects.asynctasks.ERM;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.ws.HRwsERMChangePin;

public class ERM_ChangePinTask extends HRWebserviceAsyncTask<Void>
{
	/**
	 * onPostExecute compares this value with ei.getFirstError() to choose between the old-PIN
	 * message and the generic one.
	 */
	private static final int OLD_PIN_INCORRECT_WS_CODE = 63;
	private PinChangeCallback callback;

	private String newPin;

	private String oldPin;

	public interface PinChangeCallback
	{
		void onPinChangeSuccess();

		void onPinChangeError(String string);
	}

	public void setNewPin(String newPin)
	{
		this.newPin = newPin;
	}

	public void setOldPin(String oldPin)
	{
		this.oldPin = oldPin;
	}

	public void setCallback(PinChangeCallback callback)
	{
		this.callback = callback;
	}

	@Override
	protected void doLocalOperations(errorInfo ei, Void... params)
	{

	}

	@Override
	protected boolean doOnlineOperations(errorInfo ei, Void... params)
	{
		HRwsERMChangePin ws = new HRwsERMChangePin();
		ws.PrepareCall(oldPin, newPin, ei);

		ws.ExecuteWebserviceMobile(ei);

		return false;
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
					callback.onPinChangeSuccess();
				} else
				{
					// The error info is clean, but the web service did not run, so the server is
					// reported as unavailable.
					callback.onPinChangeError(getContext().getString(R.string.server_not_available));
				}
			} else
			{
				if (ei.getFirstError() == OLD_PIN_INCORRECT_WS_CODE) // errore associato in caso di errore su vecchio pin
				{
					callback.onPinChangeError(getContext().getString(R.string.old_pin_incorrect));
				} else
				{
					callback.onPinChangeError(getContext().getString(R.string.pin_change_error));
				}

			}
		}

	}

}
