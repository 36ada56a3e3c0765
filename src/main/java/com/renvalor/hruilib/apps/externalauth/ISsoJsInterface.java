/*
 * Contract for the object exposed to page scripts in a WebView.
 */
package com.renvalor.hruilib.apps.externalauth;

import android.webkit.JavascriptInterface;

public interface ISsoJsInterface {
	@JavascriptInterface
	void setAuthenticationData(String ssoData);
}
