/*
 * Runs an external sign-in page inside a WebView and reports the outcome through
 * OnExternalAuthentication. initializeInterface must run first: it enables JavaScript, installs a
 * WebViewClient that reveals the view, blocks banned redirects and turns main-frame errors into
 * failures, and registers SsoJsInterface so the page can hand back its data.
 * startExternalAuthentication wipes the old session (blank page, history, cache, cookies), then
 * loads the login URL once cookie removal reports back. Every failure path hides the view,
 * destroys the session and reports the current URL. A non-null listener marks an attempt as
 * active.
 */
package com.renvalor.hruilib.apps.externalauth;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.R;
import com.renvalor.zobjects.app.SSOManager;

public class SsoWebViewManager implements SsoJsInterface.OnDataAuthReceivedListener {

	public interface OnExternalAuthentication {

		void			onExternalAuthenticationShow();
		void			onExternalAuthenticationHide();
		void 			onExternalAuthenticationCancel();
		void 			onExternalAuthenticationSuccess(String authenticatedObjectJSon);
		void 			onExternalAuthenticationFailure(String currentUrl, errorInfo errors  );
	}

	private final WebView webView;

	private static final String BLANK_PAGE = "about:blank";
	/**
	 * Pause, in milliseconds, between the end of cookie removal and loading the login page.
	 */
	private static final long BLANK_PAGE_WAIT_TIME = 500; //msec

	/**
	 * Set just before the login URL loads and cleared on the first visible non-blank page or on
	 * session destruction, so the show callback fires once per attempt.
	 */
	private boolean auth_view_pending;

	private OnExternalAuthentication onExternalAuthentication;
	private SsoJsInterface ssoJsInterface;


	public SsoWebViewManager(WebView webView) {
		this.webView = webView;
	}

	public void initializeInterface( Context context   ) {
		webView.getSettings().setJavaScriptEnabled(true);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptThirdPartyCookies(webView, true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				// onPageCommitVisible exists only from API 23, so older devices reveal the view as
				// soon as the page starts loading.
				if(Build.VERSION.SDK_INT< Build.VERSION_CODES.M) {
					showView(url);
				}
			}

			@Override
			public void onPageCommitVisible(WebView view, String url) {
				super.onPageCommitVisible(view, url);

				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					showView(url);
				}

			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse error) {
				super.onReceivedHttpError(view, request, error);
				// Only main-frame responses matter; failing subresources are ignored. Codes below
				// 400 are only logged, while a 404, for example, becomes an error carrying 404 as
				// a parameter.
				if(request.isForMainFrame()) {
					Logger.LogDebug( "LOG_TAG_UI","SsoWebViewManager received HTTP error (" + error.getStatusCode() + ")" );
					if(error.getStatusCode()>=400) {
						final errorInfo errors = new errorInfo();
						errors.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.sso_web_view_http_error, error.getStatusCode() ));
						onHttpErrorReceived( request.getUrl().toString(), errors );
					}
				}
			}


			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Logger.LogDebug( "LOG_TAG_UI", "SsoWebViewManager received generic error [" + description + "]" );
				super.onReceivedError(view, errorCode, description, failingUrl);
				onErrorReceived( view.getUrl(), new Exception(description) );
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Logger.LogDebug( "LOG_TAG_UI", "SsoWebViewManager redirect to [" + url + "]" );

				errorInfo errors = new errorInfo();

				// isBannedUrl may add its own items to errors before the banned-URL message is
				// appended; returning true stops the WebView from loading the URL.
				if(SSOManager.get().isBannedUrl(url,errors)) {
					errors.addError(new errorItem().setNativeErrorMessageId(R.string.sso_web_view_banned_url_intercepted));
					onBannedUrlIntercepted( url, errors );
					return true;
				} else {
					view.loadUrl(url);
				}
				return false;
			}



		});

		ssoJsInterface  = new SsoJsInterface( this );
		webView.addJavascriptInterface( ssoJsInterface, SsoJsInterface.INTERFACE_NAME );
	}

	private void showView( String url ) {

		boolean auth_view_pending_local = auth_view_pending;

		// The about:blank page loaded by destroyWebViewSession never counts as the login page, so
		// a reset cannot reveal an empty view.
		if( !StringUtilities.Equal( url, BLANK_PAGE ) && auth_view_pending_local  ) {
			auth_view_pending = false;

			Logger.LogDebug( "LOG_TAG_UI", "SsoWebViewManager show view" );
			showWebViewHandler();
		}
	}

	private void destroyWebViewSession(  ValueCallback<Boolean> callback   ) {

		// Cleared first, so that pages loading during the teardown cannot trigger the show
		// callback.
		auth_view_pending = false;

		webView.stopLoading();

		webView.loadUrl( BLANK_PAGE );

		webView.clearHistory();

		webView.clearCache(true);

		// The callback is handed to removeAllCookies and runs once removal finishes; the
		// no-argument overload passes null.
		cleanAllCookies( callback );


		Logger.LogDebug( "LOG_TAG_UI","SsoWebViewManager session destroyed !" );

	}

	private void destroyWebViewSession(   ) {
		destroyWebViewSession( null );
	}

	public void startExternalAuthentication(  OnExternalAuthentication onExternalAuthentication   ) {

		this.onExternalAuthentication = onExternalAuthentication;

		// The login page loads inside the cookie callback, so the new attempt starts only after
		// the old cookies are gone; the sleep blocks the callback's thread for 500 ms.
		destroyWebViewSession( result -> {
			Logger.LogDebug( "LOG_TAG_UI","SsoWebViewManager destroy callback received" );

			// attesa prima di caricare la pagina di login
			try {
				Thread.sleep( BLANK_PAGE_WAIT_TIME );
			} catch (InterruptedException e) {
				Logger.Log(e);
			}

			String externalLoginUrl = SSOManager.get().getExternalLoginUrl();
			Logger.LogDebug( "LOG_TAG_UI","SsoWebViewManager start authentication [" + externalLoginUrl + "]" );
			// Armed just before the load, so the blank page loaded earlier has already been passed
			// by showView.
			auth_view_pending = true;

			webView.loadUrl( externalLoginUrl );
		});

	}

	public void interruptExternalAuthentication( ) {
		// The cancel callback runs before the listener is cleared; if the order were reversed, the
		// caller would never hear about the cancellation.
		hideWebViewHandler(  );
		destroyWebViewSession();
		cancelHandler();
		this.onExternalAuthentication = null;
	}

	public boolean 		isActive( ) {
		return onExternalAuthentication!=null;
	}


	private void showWebViewHandler() {
		// A local copy means the null check and the call use the same reference.
		OnExternalAuthentication onExternalAuthentication = this.onExternalAuthentication;

		if( onExternalAuthentication != null )
			onExternalAuthentication.onExternalAuthenticationShow();

	}

	private void hideWebViewHandler() {
		OnExternalAuthentication onExternalAuthentication = this.onExternalAuthentication;

		if( onExternalAuthentication != null )
			onExternalAuthentication.onExternalAuthenticationHide();
	}

	public void	onErrorReceived( String currentUrl, Exception exception   ) {
		hideWebViewHandler();

		destroyWebViewSession();

		errorInfo errors = new errorInfo();
		errors.addError( exception );
		failureHandler( currentUrl, errors );
	}

	public void onHttpErrorReceived( String currentUrl, errorInfo errors   ) {
		hideWebViewHandler();

		destroyWebViewSession();

		failureHandler( currentUrl, errors );
	}

	public void onBannedUrlIntercepted( String currentUrl, errorInfo errors   ) {
		hideWebViewHandler(  );

		destroyWebViewSession();

		failureHandler( currentUrl, errors );
	}


	private void successHandler( String authenticatedObjectJSon ) {
		OnExternalAuthentication onExternalAuthentication = this.onExternalAuthentication;

		if( onExternalAuthentication != null )
			onExternalAuthentication.onExternalAuthenticationSuccess( authenticatedObjectJSon );
	}

	private void failureHandler( String currentUrl, errorInfo errors   ) {

		// Appends the URL as an info item; for example, a 500 error on the login page carries both
		// the status message and that page's URL.
		errors.addInfo( new errorItem().setNativeErrorMessage( currentUrl ) );

		OnExternalAuthentication onExternalAuthentication = this.onExternalAuthentication;

		if( onExternalAuthentication != null )
			onExternalAuthentication.onExternalAuthenticationFailure( currentUrl, errors );
	}

	private void cancelHandler(  ) {
		OnExternalAuthentication onExternalAuthentication = this.onExternalAuthentication ;

		if( onExternalAuthentication != null )
			onExternalAuthentication.onExternalAuthenticationCancel();
	}

	// Dati di autenticazione ricevuti dall'interfaccia Javascript
	@Override
	public void onDataAuthReceived( String ssoData ) {

		// Posted to the view's thread because this call comes from the JavaScript bridge thread,
		// and WebView methods are used inside the block.
		webView.post( () -> {
			// Non-empty data is a success and keeps the session; empty data destroys the session
			// and reports a missing-token error.
			if(!StringUtilities.isEmpty( ssoData )) {
				hideWebViewHandler();
				// SE c'è un token, perfetto.
				successHandler( ssoData);
			} else {
				hideWebViewHandler(  );

				destroyWebViewSession();

				// SE non c'è il token, c'è stato un problema ! Messaggio di errore specifico
				errorInfo errorInfo = new errorInfo( );
				errorInfo.addError( new errorItem( ).setNativeErrorMessageId( R.string.sso_web_view_missing_token_error ) );
				failureHandler( webView.getUrl(), errorInfo );
			}
			// Cleared after either outcome, so isActive turns false and later callbacks reach no
			// one.
			onExternalAuthentication = null;
		});
	}

	@Override
	public void onDataAuthErrorReceived( String currentUrl, Exception exception   ) {
		// Same failure sequence as the error handlers, then the listener is cleared so isActive
		// turns false.
		hideWebViewHandler( );

		destroyWebViewSession();

		errorInfo errorInfo = new errorInfo( );
		errorInfo.addError( exception );
		failureHandler( webView.getUrl(), errorInfo );
		onExternalAuthentication = null;
	}


	private void cleanAllCookies( ValueCallback<Boolean> callback ) {

		CookieManager cookieManager = CookieManager.getInstance();

		cookieManager.removeAllCookies( callback );

	}

}
