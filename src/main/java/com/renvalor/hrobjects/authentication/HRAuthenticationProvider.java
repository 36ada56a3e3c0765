/*
 * Adds HR-specific hooks to the common authentication flow. Around login, it may call the SSO
 * activation web service synchronously on the calling thread. After an online success, it stores
 * the credentials in ZPrefsContext and handles a switched user (cache invalidated, resync forced)
 * or a changed password (queue rows rewritten). It records each outcome in HRAppBasket as ONLINE,
 * OFFLINE or NOT_AUTHENTICATED. The stayLoggedIn flag is set by callers or forced in onPostLogin,
 * and is only read when an online success is saved. The class also supplies the HR startup data
 * provider and writes a text summary of the online and offline results to a file.
 */
package com.renvalor.hrobjects.authentication;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.renvalor.commoninterfaces.authentication.IAuthenticationProvider;
import com.renvalor.commoninterfaces.authentication.IStartupDataProvider;
import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.commoninterfaces.enums.AuthenticationStatus;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.authentication.AuthenticationProvider;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.os.FileUtils;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbCacheManager;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRDownloadQueueTask;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.dms.HRDmsUploadQueue;
import com.renvalor.hrobjects.ws.HRwsERMActivateSSO;
import com.renvalor.zobjects.app.SSOManager;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.io.File;

/**
 * Performs the entire Synchro/Assenze authentication process during startup.
 *
 */
public class HRAuthenticationProvider extends AuthenticationProvider {
    /**
     * Used both for the app Logger and for android.util.Log, so entries from this class can be
     * found under one tag in either log.
     */
    public static final String LOG_TAG = "HRAuthentication";

    /**
     * Defaults to false. It is copied to ZPrefsContext only on online success, and onPostLogin can
     * force it to true but never back to false.
     */
    private boolean stayLoggedIn;

    public HRAuthenticationProvider(Context context) {
        super(context);
    }

    /**
     * Sets whether the credentials will be persisted after a successful online authentication.
     * @param value the value
     */
    public void setStayLoggedIn(boolean value) {
        stayLoggedIn = value;
    }

    /**
     * When a certificate can be obtained, the SSO activation result replaces
     * preAuthenticationResult entirely. Otherwise the incoming result is returned unchanged.
     */
    @Override
    protected IAuthenticationProvider.AuthenticationResult onPreLogin(IAuthenticationProvider.AuthenticationResult preAuthenticationResult,
                                                                      errorInfo e) {
        // activates SSO when an authentication certificate can be obtained
        if (SSOManager.get().canGetAuthenticationCertificate()) {
            return activateSSO(e);
        }
        return preAuthenticationResult;
    }

    @Override
    protected boolean canLogin() {
        // delegates the decision to the SSO manager
        return SSOManager.get().canLogin();
    }

    /**
     * Runs activation again unless the login already ended with SSO_cert_issued_error. In that
     * case activation is skipped even if SSO is required or has an authorization error.
     */
    @Override
    protected IAuthenticationProvider.AuthenticationResult onPostLogin(IAuthenticationProvider.AuthenticationResult authenticationResult,
                                                                       errorInfo e) {
        // if issuing the SSO certificate failed do not schedule a new attempt
        if (authenticationResult != IAuthenticationProvider.AuthenticationResult.SSO_cert_issued_error &&
            (SSOManager.get().isSSORequired() ||
             SSOManager.get().hasAuthorizationError())) {
            // The activation result overrides the login result, so a successful login can end as
            // an SSO error result here.
            authenticationResult = activateSSO(e);
        }

        // checks whether the SSO credentials should be persisted
        if (SSOManager.get().isSSOAuthorized() && e.isAllOk()) {
            // e also holds errors that activateSSO appended, so a failed activation in this call
            // keeps the flag unchanged. A CERT_ISSUE_PENDING reply is not added to e, so it does
            // not block this.
            stayLoggedIn = true;
        }

        return authenticationResult;
    }

    /**
     * The previous username is read from ZPrefsContext before it is overwritten below. For
     * example, stored "anna" and entered "marco" trigger a cache invalidation and a forced resync
     * for "marco".
     */
    @Override
    protected IAuthenticationProvider.OnlineAuthenticationResult onOnlineAuthenticationSuccess() {
        // Handles the case when the user changes: the cache is invalidated and a resync is forced for the new user.
        // Performed before updating ZPrefsContext, because that's where we get the previous username.
        if (!StringUtilities.Equal(ZPrefsContext.get().getSiteUsername(), getUserCredentials().getUsername())) {
            // The format arguments are the old username first, then the new one.
            String msg =  String.format(context.getString(R.string.auth_user_changed_detected),
                                        ZPrefsContext.get().getSiteUsername(),
                                        getUserCredentials().getUsername());
            Logger.LogInformation(LOG_TAG, msg);
            Log.i(LOG_TAG, msg);

            // Each step gets a fresh errorInfo so that a failed invalidation is logged on its own
            // and does not stop the resync. These errors are only logged and never change the
            // returned result.
            errorInfo e = new errorInfo();
            DbCacheManager.invalidate(e);
            Logger.Log(LOG_TAG, e, context);

            e = new errorInfo();
            HRDownloadQueueTask.doForceResync(getUserCredentials().getUsername(), e);
            Logger.Log(LOG_TAG, e, context);
        }

        ZPrefsContext.get().setSiteUsername(getUserCredentials().getUsername());
        ZPrefsContext.get().setSitePassword(getUserCredentials().getPassword());
        ZPrefsContext.get().setStayLoggedIn(stayLoggedIn);
        // The new username, password and stayLoggedIn value are saved together in one persist call
        // after they are set.
        ZPrefsContext.get().SaveSiteDataToSP();

        HRAppBasket.get().setAuthStatus(AuthenticationStatus.ONLINE);

        if (SSOManager.get().isDisabled()) {
            // Handles the case where the password changes for the current username and SSO is not enabled:
            // the queue rows are updated with the new credentials.
            HRUser user = new HRUser();
            // A throwaway errorInfo is used, so if the user is not found locally, nothing is
            // updated and no error reaches the caller.
            if (user.fillByUsername(ZPrefsContext.get().getSiteUsername(), new errorInfo())) {
                // Compares the password stored with the local user against the one just saved in
                // ZPrefsContext. A difference means the same user logged in with a new password.
                if (!StringUtilities.Equal(user.getPassword(), ZPrefsContext.get().getSitePassword())) {
                    errorInfo e = new errorInfo();
                    // The HR queue and the DMS upload queue are updated separately, each with its
                    // own errorInfo and its own count of affected rows in the log.
                    int numAffectedRows = HRQueueTask.updatePasswordForUser(ZPrefsContext.get().getSiteUsername(), ZPrefsContext.get().getSitePassword(), true, e);
                    Logger.Log(LOG_TAG, e);
                    Logger.LogInformation(LOG_TAG, "user " +  ZPrefsContext.get().getSiteUsername() + " changed password. Updated " + numAffectedRows + " rows in HR queue");

                    e = new errorInfo();
                    numAffectedRows = HRDmsUploadQueue.updatePasswordForUser(ZPrefsContext.get().getSiteUsername(), ZPrefsContext.get().getSitePassword(), true, e);
                    Logger.Log(LOG_TAG, e);
                    Logger.LogInformation(LOG_TAG, "user " +  ZPrefsContext.get().getSiteUsername() + " changed password. Updated " + numAffectedRows + " rows in DMS queue");
                }
            }
        }

        // HR state is updated before the base class handling runs, and the base class result is
        // returned unchanged.
        return super.onOnlineAuthenticationSuccess();
    }

    @Override
    protected void onOfflineAuthenticationSuccess() {
        // The OFFLINE status is set before the base class runs its offline handling.
        HRAppBasket.get().setAuthStatus(AuthenticationStatus.OFFLINE);

        super.onOfflineAuthenticationSuccess();
    }


    /**
     * Needs both the base check and a non-empty site URL, so an empty or null URL makes this
     * false.
     */
    @Override
    public boolean hasCommunicationData() {
        // in HR if there was no URL no communication data is available
        return super.hasCommunicationData() && !TextUtils.isEmpty(ZPrefsContext.get().getSiteUrl());
    }

    @Override
    protected void onAuthenticationFailed() {
        // The base class implementation is not called here; only the HR status is reset.
        HRAppBasket.get().setAuthStatus(AuthenticationStatus.NOT_AUTHENTICATED);
    }

    @Override
    public void logoff() {
        super.logoff();
        // The status is reset after the base logoff completes.
        HRAppBasket.get().setAuthStatus(AuthenticationStatus.NOT_AUTHENTICATED);
    }

    @Override
    protected void onAuthenticationSuccess() {
    }

    /**
     * Activates the SSO by using the user credentials.
     * @param e the error info to fill
     * @return the result of the SSO activation
     */
    private IAuthenticationProvider.AuthenticationResult activateSSO(errorInfo e) {
        // The entered username is written to ZPrefsContext before the call, and it stays there
        // even if activation fails.
        ZPrefsContext.get().setSiteUsername(getUserCredentials().getUsername());

        // Remains Success when the web service call reports no errors.
        IAuthenticationProvider.AuthenticationResult authenticationResult = IAuthenticationProvider.AuthenticationResult.Success;

        errorInfo nErrLocal = new errorInfo();
        // run synchronously because we need to access the result from the caller thread
        HRwsERMActivateSSO wsActive = new HRwsERMActivateSSO();
        // Progress from the web service is forwarded to the publisher that the running task
        // registered on this provider.
        wsActive.registerProgressPublisher(progressPublisher);

        wsActive.PrepareCall(nErrLocal);

        wsActive.ExecuteWebserviceMobile(nErrLocal);
        if (!nErrLocal.isAllOk()) {
            // A pending certificate is retagged, so getAuthenticationResult maps it to the pending
            // result. It is deliberately not added to e, so the caller's error info stays clean.
            if (nErrLocal.getFirstErrorItem().getNativeErrorMessage().equalsIgnoreCase("CERT_ISSUE_PENDING")) {
                nErrLocal.getFirstErrorItem().setErrorType(IErrorItem.errorType.WebService_SSO_cert_issued_pending);
                authenticationResult = IAuthenticationProvider.AuthenticationResult.getAuthenticationResult(nErrLocal);
            }
            else {
                // For any other failure, SSO is invalidated if it was required, and the local
                // errors are copied into the caller's e.
                if (SSOManager.get().isSSORequired()) {
                    SSOManager.get().invalidateSSO();
                }

                e.add(nErrLocal);
                authenticationResult = IAuthenticationProvider.AuthenticationResult.getAuthenticationResult(nErrLocal);
            }
        }
        else {
            // On success, the credentials in use are replaced with those that ZPrefsContext now
            // holds.
            setUserCredentials(ZPrefsContext.get().getCredentials());
        }

        return authenticationResult;
    }

    @Override
    protected IStartupDataProvider createStartupDataProvider(IUserCredentials userCredentials, IProgressPublisher progressPublisher) {
        // The provider gets this provider's context and the credentials passed in. The progress
        // publisher is attached afterwards.
        HRStartupDataProvider dataProvider = new HRStartupDataProvider(context, userCredentials);
        dataProvider.setProgressPublisher(progressPublisher);
        return dataProvider;
    }

    /**
     * Only the attempts that ran get a section, each with its error text when errors exist. For
     * example, online only with Success gives "online authentication result: Success" and two
     * newlines. If neither attempt ran, an empty string is written.
     */
    @Override
    protected void handleAuthenticationResults(boolean onlineAuthenticated,
                                               IAuthenticationProvider.AuthenticationResult onlineResult,
                                               errorInfo onlineError,
                                               boolean offlineAuthenticated,
                                               IAuthenticationProvider.AuthenticationResult offlineResult,
                                               errorInfo offlineError,
                                               IUserCredentials userCredentials) {

        StringBuilder buffer = new StringBuilder();

        if (onlineAuthenticated) {
            buffer.append("online authentication result: ");
            buffer.append(onlineResult);
            buffer.append("\n\n");

            if (!onlineError.isAllOk()) {
                buffer.append(onlineError.toString(context, false));
            }
        }

        if (offlineAuthenticated) {
            buffer.append("offline authentication result: ");
            buffer.append(offlineResult);
            buffer.append("\n\n");

            if (!offlineError.isAllOk()) {
                buffer.append(offlineError.toString(context, false));
            }
        }

        writeLogFile(buffer.toString());
    }

    /**
     * Writes a log file to disk.
     * @param contents Text contents of the log file
     */
    public static void writeLogFile(String contents) {
        // The fixed name in the app files directory means each run targets the same file. Save
        // errors go into a throwaway errorInfo and are not reported.
        File logFile = new File(ZPrefsContext.get().getFilesDir(), "authentication-result.txt");
        FileUtils.saveFile(logFile.getPath(), contents, new errorInfo());
    }
}
