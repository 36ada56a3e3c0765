/*
 * Forwards analytics events and user properties to Firebase Analytics, using the Context supplied
 * at construction.
 */
package com.renvalor.googleplatformapis;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renvalor.platformapis.interfaces.IAnalyticsApisInterface;

public class FirebaseAnalyticsApisInterface implements IAnalyticsApisInterface {

	private Context context;

	public FirebaseAnalyticsApisInterface(Context context) {
		this.context = context;
	}

	@Override
	public void logEvent(String eventName, Bundle eventParameters) {
		// The instance is fetched on every call rather than stored; getInstance returns the shared
		// per-app FirebaseAnalytics object.
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
		firebaseAnalytics.logEvent(eventName, eventParameters);
	}

	@Override
	public void setUserProperty(String propertyName, String propertyValue) {
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
		firebaseAnalytics.setUserProperty(propertyName, propertyValue);
	}
}
