/*
 * Tracks the app's login mode, either one of the single sign-on stages or external login, with the
 * status number kept in ZPrefsContext and read back by the is* and can* checks. The SSO stages
 * move through savedRegistrationToken, savedAuthorizedCertificate, setRequiredStatus and
 * setErrorStatus. Each of these writes status, registration token, certificate and stay-logged-in
 * together, then calls SaveSiteDataToSP. External login keeps its own id and token in the ext_auth
 * shared preferences, which initialize loads and the setters write, so initialize must run before
 * any setter or enable/disable call touches sp.
 */
package com.renvalor.zobjects.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.cryptography.EncryptedSharedPreferencesUtil;
import com.renvalor.commonobjects.cryptography.PrivateDataCryptoMgr;
import com.renvalor.commonobjects.cryptography.RSACryptoManager;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.zinterfaces.enums.Zvalues;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

import org.json.JSONObject;

public class SSOManager {

	// ============================================== //
	// region STATUSES

	@Retention(RetentionPolicy.SOURCE)
	public @interface StatusSSO {
	}

	/**
	 * Values stored as the SSO status in ZPrefsContext: 1 to 4 count as SSO enabled, 9 marks
	 * external login and 0 means neither.
	 */
	public static final int DISABLED = 0;
	public static final int SSO_REQUIRED = 1;
	public static final int SSO_PENDING = 2;
	public static final int SSO_AUTHORIZED = 3;
	public static final int SSO_AUTHORIZED_ERROR = 4;
	public static final int EXTERNAL_LOGIN = 9;
	
	// endregion

	// ============================================== //
	// region Constants and properties

	private static final String FILENAME_PUBLIC_KEY = "SSOPublicKey.txt";
	/**
	 * Chunk size for reading the key asset; a longer key is read over several chunks.
	 */
	private static final int PAYLOAD_READ_BUFFER_LENGTH = 1024;
	private static final String FILE_DIRECTORY = "cryptography";

	/**
	 * Key of the certificate string in the authorization response JSON.
	 */
	private static final String JSON_auth_cert = "auth_cert";
	private static final String SP_FILENAME = "ext_auth";
	/**
	 * Older preferences file, read only by the migration in initialize and then cleared.
	 */
	private static final String SP_FILENAME_OLD = "SSO";
	private static final String SP_TAG_EXTERNAL_LOGIN_SSO_ID = "sso_id";
	private static final String SP_TAG_EXTERNAL_LOGIN_TOKEN = "token";

	/**
	 * Shared instance, created lazily by get().
	 */
	private static SSOManager instance;

	/**
	 * Key text read from the asset, cached after the first successful initialize; it is empty if
	 * the asset could not be read, and later calls then retry the read.
	 */
	private String first_public_key;
	private SharedPreferences sp;
	private String external_login_sso_id;
	private String external_login_token;

	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static SSOManager get() {
		if (instance == null)
			instance = new SSOManager();

		return instance;
	}

	// endregion

	public void initialize(Context context) {
		// first actual public key: from asset
		if (StringUtilities.isEmpty(first_public_key)) {
			InputStream inputStream;
			try {
				inputStream = context.getAssets().open(FILE_DIRECTORY + "/" + FILENAME_PUBLIC_KEY);
				StringBuilder buffer = new StringBuilder();
				byte[] readBuffer = new byte[PAYLOAD_READ_BUFFER_LENGTH];
				int read;
				// read returns -1 at end of stream, which stops the loop; each chunk is decoded as
				// UTF-8 and appended.
				while ((read = inputStream.read(readBuffer)) > 0) {
					buffer.append(new String(readBuffer, 0, read, Charset.forName("UTF-8")));
				}
				inputStream.close();
				first_public_key = buffer.toString();
			} catch (IOException e) {
				// ignore
				first_public_key = "";
			}
		}
		//saved external login settings

		sp = context.getSharedPreferences(SP_FILENAME, Context.MODE_PRIVATE);
		// Both values default to empty; the stored token goes through PrivateDataCryptoMgr.decrypt
		// before being kept in the field.
		external_login_sso_id = sp.getString(SP_TAG_EXTERNAL_LOGIN_SSO_ID, "");
		String stringToDecrypt = sp.getString(SP_TAG_EXTERNAL_LOGIN_TOKEN, "");
		external_login_token = PrivateDataCryptoMgr.decrypt(stringToDecrypt, "");

		//migration from the old encrypted shared preferences
		if (isEnabledExternalLogin() && !sp.contains(SP_TAG_EXTERNAL_LOGIN_SSO_ID)) {

			// Runs only while external login is the active mode and the new file has no sso_id
			// yet, so once sso_id has been written to the new file it does not run again.
			Logger.LogInformation("LOG_TAG_UI", "SSOManager" + " migration procedure from encrypted shared preferences");
			try {
				SharedPreferences oldSP = EncryptedSharedPreferencesUtil.getSharedPreferencesInstance(context, SP_FILENAME_OLD);

				if (oldSP.contains(SP_TAG_EXTERNAL_LOGIN_SSO_ID)) {
					external_login_sso_id = oldSP.getString(SP_TAG_EXTERNAL_LOGIN_SSO_ID, "");
					// The setter writes the id into the new file, which is what keeps later
					// launches from migrating again.
					setExternalLoginSSOid(external_login_sso_id);
				}

				if (oldSP.contains(SP_TAG_EXTERNAL_LOGIN_TOKEN)) {
					external_login_token = oldSP.getString(SP_TAG_EXTERNAL_LOGIN_TOKEN, "");
					// The setter stores the token in the new file in its
					// PrivateDataCryptoMgr.encrypt form.
					setExternalLoginToken(external_login_token);
				}

				// Old entries are wiped after copying, and commit writes them out synchronously.
				// Any exception, including one from opening the old file, is printed and the
				// remaining steps are skipped.
				oldSP.edit().clear().commit();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public String getFirstPublicKey() {
		return first_public_key;
	}

	/**
	 * A certificate may be requested only in the pending stage, meaning status 2 with a
	 * registration token stored.
	 */
	public boolean canGetAuthenticationCertificate() {
		return isSSOPending();
	}

	public boolean isDisabled() {
		return (ZPrefsContext.get().getStatusSSO() == DISABLED);
	}

	/**
	 * True for statuses 1 through 4, the stages of the SSO flow.
	 */
	public boolean isEnabledSSO() {
		return (ZPrefsContext.get().getStatusSSO() == SSO_REQUIRED ||
				ZPrefsContext.get().getStatusSSO() == SSO_PENDING ||
				ZPrefsContext.get().getStatusSSO() == SSO_AUTHORIZED ||
				ZPrefsContext.get().getStatusSSO() == SSO_AUTHORIZED_ERROR);
	}

	public boolean isEnabledExternalLogin() {
		return (ZPrefsContext.get().getStatusSSO() == EXTERNAL_LOGIN);
	}

	/**
	 * Status 2 alone is not enough: a registration token must also be stored.
	 */
	public boolean isSSOPending() {
		return (ZPrefsContext.get().getStatusSSO() == SSO_PENDING &&
				!StringUtilities.isEmpty(ZPrefsContext.get().getRegistrationTokenSSO()));
	}

	/**
	 * Required means status 1 with no registration token yet; status 1 with a leftover token
	 * returns false here.
	 */
	public boolean isSSORequired() {
		return (ZPrefsContext.get().getStatusSSO() == SSO_REQUIRED &&
				StringUtilities.isEmpty(ZPrefsContext.get().getRegistrationTokenSSO()));
	}

	/**
	 * Status 3 also needs a stored certificate, so an authorized status with an empty certificate
	 * counts as not authorized.
	 */
	public boolean isSSOAuthorized() {
		return (ZPrefsContext.get().getStatusSSO() == SSO_AUTHORIZED &&
				!StringUtilities.isEmpty(ZPrefsContext.get().getAuthCertSSO()));
	}

	public boolean hasAuthorizationError() {
		return (ZPrefsContext.get().getStatusSSO() == SSO_AUTHORIZED_ERROR);
	}

	/**
	 * Takes the auth_cert string from the response, trims it, marks the status authorized and
	 * enables stay-logged-in. A missing key or any failure while storing falls back to
	 * setErrorStatus, which clears token and certificate, and a cert-issued error is added to
	 * errInfo.
	 */
	public void savedAuthorizedCertificate(JSONObject jsonObject, errorInfo errInfo) {
		try {
			ZPrefsContext.get().setAuthCertSSO(jsonObject.getString(JSON_auth_cert).trim());
			ZPrefsContext.get().setStatusSSO(SSO_AUTHORIZED);
			ZPrefsContext.get().setStayLoggedIn(true);
			ZPrefsContext.get().SaveSiteDataToSP();

		}
		// error trying to store the authorization certificate or the JSON object is malformed
		catch (Exception e) {
			setErrorStatus();

			// signal it
			errorItem err = new errorItem();
			err.setErrorType(IErrorItem.errorType.WebService_SSO_cert_issued_error);
			errInfo.addError(err);
		}
	}

	/**
	 * An empty token puts the flow back at required (1), and a non-empty one moves it to pending
	 * (2). Any previous certificate is cleared either way, so isSSOAuthorized is false afterwards.
	 */
	public void savedRegistrationToken(String token) {
		ZPrefsContext.get().setStatusSSO(StringUtilities.isEmpty(token) ? SSO_REQUIRED : SSO_PENDING);
		ZPrefsContext.get().setRegistrationTokenSSO(token);
		ZPrefsContext.get().setAuthCertSSO("");
		ZPrefsContext.get().setStayLoggedIn(false);
		ZPrefsContext.get().SaveSiteDataToSP();
	}

	public void setRequiredStatus() {
		// regresses to being required
		ZPrefsContext.get().setStatusSSO(SSO_REQUIRED);
		ZPrefsContext.get().setRegistrationTokenSSO("");
		ZPrefsContext.get().setAuthCertSSO("");
		ZPrefsContext.get().setStayLoggedIn(false);
		ZPrefsContext.get().SaveSiteDataToSP();
	}

	/**
	 * Status 4 with token and certificate cleared; hasAuthorizationError reports it, and
	 * getPublicKey returns empty for it.
	 */
	public void setErrorStatus() {
		ZPrefsContext.get().setStatusSSO(SSO_AUTHORIZED_ERROR);
		ZPrefsContext.get().setRegistrationTokenSSO("");
		ZPrefsContext.get().setAuthCertSSO("");
		ZPrefsContext.get().setStayLoggedIn(false);
		ZPrefsContext.get().SaveSiteDataToSP();
	}

	@Deprecated
	public void invalidateSSO() {
		ZPrefsContext.get().reset_SSO_status();
		ZPrefsContext.get().SaveSiteDataToSP();
	}

	/**
	 * Resets SSO state and turns off stay-logged-in and biometric login, including the stored
	 * biometric-request user value.
	 */
	public void disableSSO() {
		ZPrefsContext.get().reset_SSO_status();
		ZPrefsContext.get().setStayLoggedIn(false);
		ZPrefsContext.get().setBiometricAuthEnabled(false);
		ZPrefsContext.get().SaveSiteDataToSP();
		ZPrefsContext.get().setUserValue("isEnableBiometricRequested", false);
	}

	/**
	 * Chooses the key by stage: status 1 gives the asset key, pending gives the registration token
	 * and authorized gives the certificate. Status 0, 4 or 9, or a status 2 or 3 whose token or
	 * certificate is empty, gives an empty string.
	 */
	protected String getPublicKey() {
		return (ZPrefsContext.get().getStatusSSO() == SSO_REQUIRED) ? first_public_key :
				isSSOPending() ? ZPrefsContext.get().getRegistrationTokenSSO() :
						isSSOAuthorized() ? ZPrefsContext.get().getAuthCertSSO() : "";
	}

	/**
	 * An empty token counts as valid; any other token must pass the RSA manager's public key
	 * check.
	 */
	public boolean validateTemporaryToken(String token) {
		RSACryptoManager crypto = new RSACryptoManager();
		return (StringUtilities.isEmpty(token) || crypto.validatePublicKey(token));
	}

	/**
	 * Login is allowed with SSO off, after SSO authorization with a stored certificate, or in
	 * external login mode; the other SSO stages block it.
	 */
	public boolean canLogin() {
		return (isDisabled() || isSSOAuthorized() || isEnabledExternalLogin());
	}

	public String getExternalLoginSSOid() {
		return external_login_sso_id;
	}

	public void setExternalLoginSSOid(String external_login_sso_id) {
		this.external_login_sso_id = external_login_sso_id;
		// apply writes asynchronously; sp is set only by initialize, so calling this before it
		// throws a NullPointerException.
		sp.edit().putString(SP_TAG_EXTERNAL_LOGIN_SSO_ID, this.external_login_sso_id).apply();
	}

	public String getExternalLoginToken() {
		return external_login_token;
	}

	public void setExternalLoginToken(String external_login_token) {
		this.external_login_token = external_login_token;
		// The value written is the PrivateDataCryptoMgr.encrypt result, while the field keeps the
		// plain token that getExternalLoginToken returns.
		String stringToEncrypt = PrivateDataCryptoMgr.encrypt(external_login_token, external_login_token);
		sp.edit().putString(SP_TAG_EXTERNAL_LOGIN_TOKEN, stringToEncrypt).apply();
	}

	/**
	 * Logout is offered only with SSO off or in external login; every SSO stage returns false.
	 */
	public boolean canLogout() {
		return (isDisabled() || (isEnabledExternalLogin()));
	}

	/**
	 * False only when external login is already on with the same id, compared by
	 * StringUtilities.equalsOrNulls; any other case asks for enabling.
	 */
	public boolean shouldEnableExternalLogin(String sso_id) {
		return !(isEnabledExternalLogin() && StringUtilities.equalsOrNulls(sso_id, external_login_sso_id));
	}

	/**
	 * Clears the stored site username and password and any SSO state, sets status 9, turns off
	 * stay-logged-in and biometric login, and only then stores the new id.
	 */
	public void enableExternalLogin(String sso_id) {

		ZPrefsContext.get().setSiteUsername("");
		ZPrefsContext.get().setSitePassword("");
		ZPrefsContext.get().reset_SSO_status();
		ZPrefsContext.get().setStatusSSO(EXTERNAL_LOGIN);
		ZPrefsContext.get().setStayLoggedIn(false);
		ZPrefsContext.get().setBiometricAuthEnabled(false);
		ZPrefsContext.get().SaveSiteDataToSP();
		ZPrefsContext.get().setUserValue("isEnableBiometricRequested", false);

		setExternalLoginSSOid(sso_id);
	}

	/**
	 * Works like enableExternalLogin but sets status 0 and blanks the id; the stored token is left
	 * as it is.
	 */
	public void disableExternalLogin() {

		ZPrefsContext.get().setSiteUsername("");
		ZPrefsContext.get().setSitePassword("");
		ZPrefsContext.get().reset_SSO_status();
		ZPrefsContext.get().setStatusSSO(DISABLED);
		ZPrefsContext.get().setStayLoggedIn(false);
		ZPrefsContext.get().setBiometricAuthEnabled(false);
		ZPrefsContext.get().SaveSiteDataToSP();
		ZPrefsContext.get().setUserValue("isEnableBiometricRequested", false);

		setExternalLoginSSOid("");
	}

	/**
	 * Built from the site URL and "servlet", each given a trailing delimiter by
	 * AddTrailingDelimiter, then the ushp_btrustsite path with the current external id as the
	 * idSSO query value.
	 */
	public String getExternalLoginUrl() {
		String site_url = StringUtilities.AddTrailingDelimiter(ZPrefsContext.get().getSiteUrl());
		String servlet_url = StringUtilities.AddTrailingDelimiter("servlet");
		return site_url + servlet_url + "ushp_btrustsite" + "?idSSO=" + external_login_sso_id;
	}

	/**
	 * Only URLs on the configured site's host, compared ignoring case, can be banned. A path is
	 * banned when it starts with the site path, with its trailing delimiter removed, followed by
	 * one of the EXTERNAL_LOGIN_BANNED_URLS suffixes. A malformed url or site URL is recorded in
	 * errorInfo, and the result is then false.
	 */
	public boolean isBannedUrl(String url, errorInfo errorInfo) {
		boolean isBanned = false;
		try {
			URL mUrl = new URL(url);
			URL prefsUrl = new URL(ZPrefsContext.get().getSiteUrl());

			String host = mUrl.getHost();
			String prefsHost = prefsUrl.getHost();

			if (host.equalsIgnoreCase(prefsHost)) {
				for (String bannedUrlSuffix : Zvalues.WebService.EXTERNAL_LOGIN_BANNED_URLS) {
					String entryUrl = StringUtilities.RemoveTrailingDelimiter(prefsUrl.getPath()) + bannedUrlSuffix;
					if (mUrl.getPath().startsWith(entryUrl)) {
						isBanned = true;
						break;
					}
				}
			}
		} catch (MalformedURLException e) {
			errorInfo.addError(e);
		}

		return isBanned;
	}
}
