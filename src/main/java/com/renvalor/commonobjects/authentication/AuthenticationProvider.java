/*
 * Runs the login sequence. authenticate tries an online login when a network is connected or
 * connecting, falls back to an offline login for communication-type failures, and reports both
 * attempts to the subclass through handleAuthenticationResults. After an online success it
 * downloads and sets up user data through a startup data provider made by the subclass; after an
 * offline success it only sets up web apps and the logged user. Subclasses supply the pre- and
 * post-login hooks, canLogin and the result callbacks, while credential checks go to the
 * ILoginProvider chosen at construction.
 */
package com.renvalor.commonobjects.authentication;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvalor.commoninterfaces.authentication.IAuthenticationProvider;
import com.renvalor.commoninterfaces.authentication.ILoginProvider;
import com.renvalor.commoninterfaces.authentication.IStartupDataProvider;
import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.R;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;

public abstract class AuthenticationProvider implements IAuthenticationProvider {
	protected Context context;
	protected IProgressPublisher progressPublisher;
	private IUserCredentials credentials;
	private IStartupDataProvider startupDataProvider;
	private boolean authenticated = false;
	private ILoginProvider loginprovider;

	public AuthenticationProvider(Context context) {
		this.context = context;
		// This runs inside the constructor, so an override executes before the subclass's own
		// fields are initialized.
		loginprovider = createLoginProvider(context);
	}

	protected ILoginProvider createLoginProvider(Context context) {
		return LoginProviderFactory.getLoginProvider(context);
	}

	@Override
	public IUserCredentials getUserCredentials() {
		return credentials;
	}
	@Override
	public void setUserCredentials(IUserCredentials credentials) {
		this.credentials = credentials;
	}
	@Override
	public boolean hasCorrectCredentials() {
		return credentials != null && credentials.isOk();
	}
	@Override
	public boolean hasCommunicationData() {
		// Every mandatory communication data subclasses of AuthenticationProvider must be checked here
		return !StringUtilities.isEmpty(credentials.getDomain());
	}
	@Override
	public void setProgressPublisher(IProgressPublisher progressPublisher) {
		this.progressPublisher = progressPublisher;
	}
	@Override 
	public AuthenticationResult authenticate() {
		// A missing context or ConnectivityManager counts as offline, which sends
		// authenticate(false) straight to the offline attempt.
		boolean onlineavailable = false;
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				onlineavailable = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
			}
		}
		return authenticate(onlineavailable);
	}

	@Override
	public AuthenticationResult authenticate(boolean onlineAvailable) {
		// Try online first, then fall back to offline login if needed
		errorInfo onlinert = new errorInfo();
		AuthenticationResult firstresult = null;
		if (onlineAvailable) {
			firstresult = loginOnline(onlinert);
			// Only a real online success triggers the data download. A locked user, a locked
			// device or a forced password change reported by the download replaces Success with
			// that result, and those results then block the offline fallback.
			if (firstresult == AuthenticationResult.Success) {
				OnlineAuthenticationResult oar = onOnlineAuthenticationSuccess();
				switch (oar) {
				case UserLocked:
					firstresult = AuthenticationResult.UserIsLocked;
					break;
				case DeviceLocked:
					firstresult = AuthenticationResult.DeviceIsLocked;
					break;
				case MustChangePassword:
					firstresult = AuthenticationResult.MustChangePassword;
					break;
				default:
				}
			}
		} else {
			firstresult = AuthenticationResult.CommunicationError;
		}

		errorInfo offlinert = new errorInfo();
		AuthenticationResult finalresult = firstresult;
		// The offline login is tried for CommunicationError and for any result not listed in
		// onOnlineAuthenticationFailed, for example UnknownError.
		boolean triedOffline = onOnlineAuthenticationFailed(firstresult);
		if (triedOffline) {
			finalresult = loginOffline(offlinert);
			if (finalresult == AuthenticationResult.Success)
				onOfflineAuthenticationSuccess();
		}
			
		
		// The subclass always gets both attempts' results here, before the success or failure
		// callback runs.
		handleAuthenticationResults(onlineAvailable, firstresult, onlinert, triedOffline, finalresult, offlinert, credentials);

		if (finalresult == AuthenticationResult.Success){
			authenticated = true;
			onAuthenticationSuccess();
		} else {
			authenticated = false;
			onAuthenticationFailed();
		}
		// On failure the online result is returned, not the offline one. For example, an offline
		// CommunicationError after an online CommunicationError returns the online result.
		return authenticated ? finalresult : firstresult;
	}


	@Override
	public AuthenticationResult authenticateOffline() {
		errorInfo offlinert = new errorInfo();
		AuthenticationResult finalresult = loginOffline(offlinert);
		if (finalresult == AuthenticationResult.Success)
			onOfflineAuthenticationSuccess();
		// A null online result and a null errorInfo tell the subclass that no online attempt was
		// made.
		handleAuthenticationResults(false, null, null, true, finalresult, offlinert, credentials);
		if (finalresult == AuthenticationResult.Success){
			authenticated = true;
			onAuthenticationSuccess();
		} else {
			authenticated = false;
			onAuthenticationFailed();
		}
		return finalresult;
	}

	private AuthenticationResult loginOnline(errorInfo errinfo) {
		AuthenticationResult ans = null;
		// An already authenticated provider reports success without calling the login provider,
		// and authenticate still runs the startup download afterwards.
		if (isAuthenticated()) {
			ans = AuthenticationResult.Success;
		} else if (!hasCorrectCredentials()) {
			ans = AuthenticationResult.CredentialsMissing;
		} else if (!hasCommunicationData()) {
			ans = AuthenticationResult.CommunicationDataMissing;
		} else {
			// The login provider is called only when onPreLogin left errinfo clean and canLogin is
			// true; otherwise onPostLogin receives onPreLogin's result. onPostLogin has the last
			// word, and a null from it becomes UnknownError.
			ans = onPreLogin(null, errinfo); 
			ans = onPostLogin(
							errinfo.isAllOk() && canLogin() ? loginprovider.onlineLogin(credentials, errinfo) : ans,
							errinfo);
			if (ans == null)
				ans = AuthenticationResult.UnknownError;
		}
		return ans;
	}
	
	private AuthenticationResult loginOffline(errorInfo errinfo) {
		return loginprovider.offlineLogin(credentials, errinfo);
	}
	
	//
	// Handling of results
	private boolean onOnlineAuthenticationFailed(AuthenticationResult firstResult) {
		boolean doOfflineLogin = false;
		// authenticate always passes a non-null result here, which matters because a null enum in
		// a switch throws NullPointerException.
		switch (firstResult) {
		// Results for which we don't want to try an offline login
		case Success:
		case CredentialsMissing:
		case WrongCredentials:
		case SSO_enabled:
		case SSO_cert_issued_pending:
		case SSO_cert_issued_error:
		case SSO_cert_revoked:
		case SSO_login_error:
		case SSO_cannot_start_new_cert_handshake:
		case SSO_invalid_time_error:
		case CommunicationDataMissing:
		case MustChangePassword:
		case DeviceIsLocked:
		case UserIsLocked:
		case ServerError:
		case SSLCertificatesChainError:
		case ExtAuthStateChanged:
			break;
		// Results for which we want to try an offline login
		case CommunicationError:
		// Any value not listed above also leads to an offline attempt.
		default:
			doOfflineLogin = true; 
		}
		return doOfflineLogin;
	}
	
	//
	// Reports the results of the online and offline login attempts
	abstract protected void handleAuthenticationResults(
			boolean hadToTryOnline, 
			AuthenticationResult firstAttemptResult,
			errorInfo firsterrinfo, 
			boolean hadToTryOffline, 
			AuthenticationResult finalResultt, 
			errorInfo finalerrinfo,
			IUserCredentials credentials
			); 

	
	
	//
	// Called before the online login
	abstract protected AuthenticationResult onPreLogin(AuthenticationResult defaultResult,errorInfo errinfo);

	
	// Called after the online login attempt
	abstract protected AuthenticationResult onPostLogin(AuthenticationResult defaultResult,errorInfo errinfo);

	/**
	 * This is called after a successful online or offline authentication.
	 */
	abstract protected void onAuthenticationSuccess();

	/**
	 * This is called after an unsuccessful authentication.
	 */
	abstract protected void onAuthenticationFailed();

	/**
	 * This is called after a successful online login.
	 * It downloads and sets up the user data.
	 */
	protected OnlineAuthenticationResult onOnlineAuthenticationSuccess() {
		// Each success creates a new startup data provider that replaces the previous one.
		startupDataProvider = createStartupDataProvider(credentials, progressPublisher);
		errorInfo downloadErrInfo = new errorInfo();
		startupDataProvider.downloadUserData(downloadErrInfo);
		// Only the last error item of the user-data download is examined. Other download errors
		// let the remaining setup steps run, and errors collected by those steps are not
		// inspected, so this path ends in Success.
		if (!downloadErrInfo.isAllOk()) {
			switch (downloadErrInfo.getLastErrorItem().getErrorType()) {
			case UserLocked:
				return OnlineAuthenticationResult.UserLocked;
			case DeviceLocked:
				return OnlineAuthenticationResult.DeviceLocked;
			case MustChangePassword:
				return OnlineAuthenticationResult.MustChangePassword;
			default:
				break;
			}
		}
		errorInfo webappsErrinfo = new errorInfo();
		startupDataProvider.setupAvailableWebApps(webappsErrinfo);
		if (progressPublisher != null) {
			progressPublisher.publishProgressInfo(R.string.basket_initialization_in_progress);
		}
		errorInfo usersetupErrinfo = new errorInfo();
		startupDataProvider.setupLoggedUser(usersetupErrinfo);
		errorInfo downloadCfgErrinfo = new errorInfo();
		startupDataProvider.downloadLoggedUserConfiguration(downloadCfgErrinfo);
		if (progressPublisher != null) {
			progressPublisher.publishProgressInfo(R.string.basket_initialization_in_progress);
		}
		errorInfo downloadDataErrinfo = new errorInfo();
		startupDataProvider.downloadLoggedUserStartupData(downloadDataErrinfo);
		return OnlineAuthenticationResult.Success;
	}

	/**
	 * This is called after a successful offline login.
	 * It sets up the available web apps and the logged user.
	 */
	protected void onOfflineAuthenticationSuccess() {
		// The offline path skips every download and only rebuilds the local setup.
		startupDataProvider = createStartupDataProvider(credentials, progressPublisher);
		errorInfo webappsErrinfo = new errorInfo();
		startupDataProvider.setupAvailableWebApps(webappsErrinfo);
		errorInfo usersetupErrinfo = new errorInfo();
		startupDataProvider.setupLoggedUser(usersetupErrinfo);
	}

	/**
	 * Called when logging off
	 */
	@Override
	public void logoff() {
		// Only the flag is cleared; the stored credentials stay in place for the next authenticate
		// call.
		this.authenticated = false;
	}

	@Override
	public boolean isAuthenticated() {
		return this.authenticated;
	}

	abstract protected IStartupDataProvider createStartupDataProvider(IUserCredentials credentials, IProgressPublisher progressPublisher);

	abstract protected boolean canLogin();
	
}
