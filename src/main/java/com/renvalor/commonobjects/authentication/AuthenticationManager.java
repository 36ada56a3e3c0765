/*
 * Process-wide singleton that passes authentication failures on to registered listeners. check
 * notifies each listener only when the errorInfo says it can cause a logout. The listener list
 * exists only after initialize: registrations made before it are ignored, a later initialize drops
 * the existing listeners, and check needs initialize to have run.
 */
package com.renvalor.commonobjects.authentication;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationManager {

	public interface OnAuthenticationChangedListener {
		void onAuthenticationFailure(errorInfo errinfo);
	}

	private static AuthenticationManager instance = null;
	private List<OnAuthenticationChangedListener> listeners;

	public static AuthenticationManager get() {
		if (instance == null)
			instance = new AuthenticationManager();
		return instance;
	}

	public void initialize(Context context) {
		listeners = new ArrayList<>();
	}

	public void check(errorInfo errInfo) {
		if (errInfo.canCauseLogout()) {
			for (OnAuthenticationChangedListener l : listeners)
				l.onAuthenticationFailure(errInfo);
		}
	}

	public void registerAuthenticationListener(OnAuthenticationChangedListener listener) {
		if (listeners != null)
			listeners.add(listener);
	}

	public void unregisterAuthenticationListener(OnAuthenticationChangedListener listener) {
		if (listeners != null)
			listeners.remove(listener);
	}

}
