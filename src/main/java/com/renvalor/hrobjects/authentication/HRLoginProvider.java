/*
 * Logs in online by calling the password login web service at the site URL held in ZPrefsContext.
 * When that fails, it turns the error into an authentication result. For WrongCredentials and
 * SSO_enabled, it also asks HRUserAuthChecker about the account and SSO state. This can change the
 * result, update SSOManager and log analytics events. Offline login instead checks the entered
 * credentials against the locally stored HRUser. Both methods cast IErrorInfo to the concrete
 * errorInfo class, so callers must pass that type.
 */
package com.renvalor.hrobjects.authentication;

import android.content.Context;
import android.os.Bundle;

import com.renvalor.commoninterfaces.authentication.IAuthenticationProvider;
import com.renvalor.commoninterfaces.authentication.ILoginProvider;
import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.webservices.HRWS_ERM_PasswordLogin;
import com.renvalor.platformapis.AnalyticsApis;
import com.renvalor.zobjects.app.SSOManager;
import com.renvalor.zobjects.app.ZPrefsContext;

/**
 * Performs the actual authentication against the server by using the inputted credentials
 * and analyzes the response to determine its meaning concerning the Synchro/Assenze platform.
 *
 */
public class HRLoginProvider implements ILoginProvider {
    /**
     * Used here only to reach the analytics interface.
     */
    protected Context context;

    public HRLoginProvider(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public IAuthenticationProvider.AuthenticationResult onlineLogin(IUserCredentials userCredentials, IErrorInfo errorInfo) {
        IAuthenticationProvider.AuthenticationResult authenticationResult;

        errorInfo e = (errorInfo)errorInfo;

        // The URL is read fresh on each call, so a change in preferences applies to the next
        // login.
        String RENVALOR_WEBSERVICE_URL = ZPrefsContext.get().getSiteUrl();
        new HRWS_ERM_PasswordLogin().ExecuteService(RENVALOR_WEBSERVICE_URL, userCredentials, e);
        // Any error recorded by the web service makes this a failure, even if a response arrived.
        if ( e.isAllOk() ) {
            authenticationResult = IAuthenticationProvider.AuthenticationResult.Success;
        }
        else {
            // refines the default authentication result with HR specific checks
            authenticationResult = IAuthenticationProvider.AuthenticationResult.getAuthenticationResult(e);

            // Starts true, and is cleared when a more specific outcome is reached (invalid time or
            // automatic SSO reset), so the generic SSO error event is not logged as well.
            boolean canLogSSOErrorMetric = true;
            // Only four results are refined. Any other result from getAuthenticationResult is
            // returned unchanged.
            switch (authenticationResult) {
                case WrongCredentials:
                    // perform explicit login disabled check, since the error message is the same as the one for wrong credentials
                    HRUserAuthChecker checker = HRUserAuthChecker.do_work(userCredentials);
                    // Each branch needs checker.ok(), so if the checker request failed, control
                    // reaches the final else. The order matters: a disabled login beats every
                    // other cause.
                    if (checker.ok() && checker.isLoginDisabled()) {
                        // login explicitly disabled
                        authenticationResult = IAuthenticationProvider.AuthenticationResult.UserIsLocked;
                    }
                    else if (checker.ok() && checker.hasInvalidTimeStatus() && SSOManager.get().isEnabledSSO()) {
                        // replied ok, but timestamp not passing the check
                        authenticationResult = IAuthenticationProvider.AuthenticationResult.SSO_invalid_time_error;
                    }
                    else if (checker.ok() && checker.isEnabledExternalLogin() && SSOManager.get().shouldEnableExternalLogin(checker.getExternalLoginSSOid())) {
                        // replied ok, and external login must be enabled
                        SSOManager.get().enableExternalLogin(checker.getExternalLoginSSOid());
                        // Both enabling and disabling external login produce ExtAuthStateChanged,
                        // so the caller only learns that the mode flipped.
                        authenticationResult = IAuthenticationProvider.AuthenticationResult.ExtAuthStateChanged;
                    }
                    else if (checker.ok() && !checker.isEnabledExternalLogin() && SSOManager.get().isEnabledExternalLogin()) {
                        // replied ok, but the server is not in external login mode while we are
                        SSOManager.get().disableExternalLogin();
                        authenticationResult = IAuthenticationProvider.AuthenticationResult.ExtAuthStateChanged;
                    }
                    else {
                        // only relevant when SSO is authorized
                        if (SSOManager.get().isSSOAuthorized()) {
                            // This is the default for an authorized SSO user, refined below.
                            // Without SSO authorization, the result stays WrongCredentials.
                            authenticationResult = IAuthenticationProvider.AuthenticationResult.SSO_login_error;

                            if (checker.ok()) {
                                // Reached with an invalid time status only when the earlier time
                                // branch did not apply, for example when isEnabledSSO is false.
                                if (checker.hasInvalidTimeStatus()) {
                                    authenticationResult = IAuthenticationProvider.AuthenticationResult.SSO_invalid_time_error;
                                    canLogSSOErrorMetric = false;
                                }
                                else if (!checker.hasValidCertSSO()) {
                                    // certificate no longer valid : invalidate
                                    SSOManager.get().disableSSO();

                                    // The event carries the customer id and license id from
                                    // HRPrefsContext, the same as the generic error event below.
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("SIGE", HRPrefsContext.get().getCustomerId());
                                    bundle.putString("Installazione", HRPrefsContext.get().getLicenseId());
                                    AnalyticsApis.get().ensureApisInterface(context).logEvent("sso_auto_reset", bundle);
                                    canLogSSOErrorMetric = false;
                                }
                            }

                            if (canLogSSOErrorMetric) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("SIGE", HRPrefsContext.get().getCustomerId());
                                bundle.putString("Installazione", HRPrefsContext.get().getLicenseId());
                                AnalyticsApis.get().ensureApisInterface(context).logEvent("sso_login_error_wrong_credentials", bundle);
                            }
                        }
                    }
                    break;
                // This case differs from WrongCredentials in several ways. There is no
                // locked-login check. The time check does not need isEnabledSSO, and the
                // certificate reset also needs response_ok(). The event name is different. When
                // SSO is not authorized, the code chooses between refusing a new handshake and
                // marking SSO as required.
                case SSO_enabled:
                    // same checks as the wrong credentials case, with a few differences
                    checker = HRUserAuthChecker.do_work(userCredentials);
                    if (checker.ok() && checker.hasInvalidTimeStatus()) {
                        // replied ok, but timestamp not passing the check
                        authenticationResult = IAuthenticationProvider.AuthenticationResult.SSO_invalid_time_error;
                    }
                    else if (checker.ok() && checker.isEnabledExternalLogin() && SSOManager.get().shouldEnableExternalLogin(checker.getExternalLoginSSOid())) {
                        // replied ok, and external login must be enabled
                        SSOManager.get().enableExternalLogin(checker.getExternalLoginSSOid());
                        authenticationResult = IAuthenticationProvider.AuthenticationResult.ExtAuthStateChanged;
                    }
                    else if (checker.ok() && !checker.isEnabledExternalLogin() && SSOManager.get().isEnabledExternalLogin()) {
                        // replied ok, but the server is not in external login mode while we are
                        SSOManager.get().disableExternalLogin();
                        authenticationResult = IAuthenticationProvider.AuthenticationResult.ExtAuthStateChanged;
                    }
                    else {
                        if (SSOManager.get().isSSOAuthorized()) {
                            authenticationResult = IAuthenticationProvider.AuthenticationResult.SSO_login_error;

                            if (checker.ok()) {
                                if (checker.hasInvalidTimeStatus()) {
                                    authenticationResult = IAuthenticationProvider.AuthenticationResult.SSO_invalid_time_error;
                                    canLogSSOErrorMetric = false;
                                }
                                else if (checker.response_ok() && !checker.hasValidCertSSO()) {
                                    // certificate no longer valid : invalidate
                                    SSOManager.get().disableSSO();

                                    Bundle bundle = new Bundle();
                                    bundle.putInt("SIGE", HRPrefsContext.get().getCustomerId());
                                    bundle.putString("Installazione", HRPrefsContext.get().getLicenseId());
                                    AnalyticsApis.get().ensureApisInterface(context).logEvent("sso_auto_reset", bundle);
                                    canLogSSOErrorMetric = false;
                                }
                            }

                            if (canLogSSOErrorMetric) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("SIGE", HRPrefsContext.get().getCustomerId());
                                bundle.putString("Installazione", HRPrefsContext.get().getLicenseId());
                                AnalyticsApis.get().ensureApisInterface(context).logEvent("sso_login_error_more_credentials_needed", bundle);
                            }
                        }
                        else {
                            // If response_ok() is false, control reaches setRequiredStatus and the
                            // result stays SSO_enabled.
                            if (checker.response_ok() && !checker.mayStartNewCertHandshakeSSO()) {
                                // replied ok, but a new SSO handshake cannot be started
                                authenticationResult = IAuthenticationProvider.AuthenticationResult.SSO_cannot_start_new_cert_handshake;
                            }
                            else {
                                // the certificate should be downloaded when possible
                                SSOManager.get().setRequiredStatus();
                            }
                        }
                    }
                    break;
                // The result is kept. Only the SSO status is changed so that the certificate
                // download is retried.
                case SSO_cert_issued_error:
                    // schedules a new download of the certificate
                    SSOManager.get().setErrorStatus();
                    break;
                case SSO_cert_revoked:
                    // SSO is disabled, but the result stays SSO_cert_revoked for the caller to
                    // handle.
                    SSOManager.get().disableSSO();
                    break;
            }
        }

        return authenticationResult;
    }

    /**
     * Local only, with no network call.
     */
    @Override
    public IAuthenticationProvider.AuthenticationResult offlineLogin(IUserCredentials userCredentials, IErrorInfo errorInfo) {
        errorInfo e = (errorInfo)errorInfo;
        IAuthenticationProvider.AuthenticationResult authenticationResult;

        HRUser nUsr = new HRUser();
        // If the username is not stored locally, the result is CredentialsMissing, and
        // fillByUsername may also have added errors to e.
        if (nUsr.fillByUsername(userCredentials.getUsername(), e)){
            // The password is compared only when SSO is not authorized. With SSO authorized, any
            // locally known user passes, for example with an empty password.
            if (!SSOManager.get().isSSOAuthorized() && !StringUtilities.Equal(nUsr.getPassword(), userCredentials.getPassword())){
                authenticationResult = IAuthenticationProvider.AuthenticationResult.WrongCredentials;
            }
            else{
                authenticationResult = IAuthenticationProvider.AuthenticationResult.Success;
            }
        }
        else
            authenticationResult = IAuthenticationProvider.AuthenticationResult.CredentialsMissing;

        return authenticationResult;
    }

}
