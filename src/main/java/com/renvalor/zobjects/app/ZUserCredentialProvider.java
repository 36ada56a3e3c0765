/*
 * Builds the credentials for a login from the username and password it was given and the current
 * mode in SSOManager. SSO stages get an SSO object with the device id and that stage's public key,
 * external login gets only the stored token, and otherwise plain username and password are used.
 * The domain always comes from the site environment.
 */
package com.renvalor.zobjects.app;

import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.commonobjects.authentication.UserCredentials;
import com.renvalor.zobjects.app.credentials.UserCredentialsExternalLogin;
import com.renvalor.zobjects.app.credentials.UserCredentialsSSO;

public class ZUserCredentialProvider {

	public ZUserCredentialProvider(String username, String password) {
		this.username = username;
		this.password = password;
	}

	private String username;
	private String password;

	/**
	 * Blanks the stored pair; later calls still build credentials, now with an empty username and
	 * password.
	 */
	public void invalidate() {
		username = "";
		password = "";
	}

	public IUserCredentials getUserCredentials() {

		UserCredentials credentials;

		if (SSOManager.get().isEnabledSSO()) {
			credentials = new UserCredentialsSSO();

			UserCredentialsSSO sso = (UserCredentialsSSO) credentials;

			sso.setUsername(username);
			sso.setDeviceId(ZPrefsContext.get().getDeviceId());
			sso.setDomain(ZPrefsContext.get().getSiteEnvironment());
			// The key depends on the SSO stage and is empty in the error stage.
			sso.setPublicKey(SSOManager.get().getPublicKey());
		} else if (SSOManager.get().isEnabledExternalLogin()) {

			credentials = new UserCredentialsExternalLogin();

			UserCredentialsExternalLogin externallogin = (UserCredentialsExternalLogin) credentials;

			externallogin.setDomain(ZPrefsContext.get().getSiteEnvironment());
			externallogin.setToken(SSOManager.get().getExternalLoginToken());

		} else {
			credentials = new UserCredentials();
			credentials.setUsername(username);
			credentials.setPassword(password);
			credentials.setDomain(ZPrefsContext.get().getSiteEnvironment());
		}

		return credentials;
	}
}
