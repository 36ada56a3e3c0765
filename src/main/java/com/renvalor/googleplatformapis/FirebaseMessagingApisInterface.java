/*
 * Provides the Firebase Cloud Messaging token through the platform messaging interface and reports
 * a fixed service id and description.
 */
package com.renvalor.googleplatformapis;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renvalor.platformapis.interfaces.IMessagingApisInterface;

public class FirebaseMessagingApisInterface implements IMessagingApisInterface {

	@Override
	public int getServiceId() {
		return 1;
	}

	@Override
	public String getServiceDescription() {
		return "Firebase Cloud Messaging";
	}


	@Override
	public void getTokenAsync(Context context, final OnTokenResultCallback onTokenResultCallback) {
		try {
			// The token arrives asynchronously. The callback fires only for a successful,
			// non-null, non-empty token. On failure nothing is sent back and the exception is only
			// printed.
			FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
				@Override
				public void onComplete(Task<String> task) {
					// Firebase.Messaging get token
					if (!task.isSuccessful()) {
						task.getException().printStackTrace();
					} else if (task.getResult() != null) {
						String messagingToken = task.getResult();
						if (onTokenResultCallback != null && !messagingToken.isEmpty()) {
							onTokenResultCallback.onTokenResult(messagingToken);
						}
					}
				}
			});
		} catch (Exception ex) {
			// Exceptions thrown while starting the request are caught here, so the caller never
			// sees them.
			ex.printStackTrace();
		}
	}

	@Override
	public void deleteMessagesTokenAsync(Context context) {
	}

	/**
	 * Runs deleteToken off the main thread through AsyncTask; doInBackground returns null because
	 * there is no result.
	 */
	private static class DeleteTokenTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			FirebaseMessaging.getInstance().deleteToken();
			return null;
		}
	}

}
