/*
 * Bridge registered in a WebView under the name "sso" that hands the string a page script passes
 * to setAuthenticationData straight to the listener given at construction.
 */
package com.renvalor.hruilib.apps.externalauth;

import android.webkit.JavascriptInterface;

public class SsoJsInterface implements ISsoJsInterface {

	/**
	 * This is the name of the global object that page scripts call.
	 */
	public static final String INTERFACE_NAME = "sso";

	interface OnDataAuthReceivedListener {
		void			onDataAuthReceived( String ssoData );
		void 			onDataAuthErrorReceived( String currentUrl, Exception exception   );
	}

	private OnDataAuthReceivedListener onDataAuthReceivedListener;

	public SsoJsInterface(OnDataAuthReceivedListener onDataAuthReceivedListener) {
		this.onDataAuthReceivedListener = onDataAuthReceivedListener;
	}

	@Override
	@JavascriptInterface
	public void setAuthenticationData(String ssoData) {
		// JavaScript interface calls arrive on a WebView background thread, so the receiver posts
		// its work back to the view.
		onDataAuthReceivedListener.onDataAuthReceived( ssoData );
	}

}
