/*
 * Wraps an authentication provider to offer synchronous and background login, and reports outcomes
 * to an optional LoginProviderCallback. Each entry point first reads the app-wide auth status from
 * HRAppBasket. It only tries to log in when that status is NOT_AUTHENTICATED, or, for the
 * online-only variants, anything but ONLINE. Then the stay-logged-in preference decides between
 * authenticating and reporting CredentialsMissing. Background logins run through an
 * HRAuthenticationTask. The callback variants keep that task in a field so
 * cancelLoginTaskIfRunning can stop it and log off.
 */
package com.renvalor.hrobjects.login;

import android.content.Context;
import android.os.AsyncTask;

import com.renvalor.commoninterfaces.authentication.IAuthenticationProvider;
import com.renvalor.commoninterfaces.enums.AuthenticationStatus;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.authentication.HRAuthenticationProvider;
import com.renvalor.hrobjects.authentication.HRAuthenticationTask;
import com.renvalor.zobjects.app.ZPrefsContext;

public class ContextLoginProvider
{
    /**
     * Used by every login and logout call except the overloads that take their own provider.
     */
    private IAuthenticationProvider authenticationProvider;
    private Context context;
    /**
     * Set only by forceAsyncLoginWithCallback; forceAsyncLogin keeps its task in a local variable,
     * so cancelLoginTaskIfRunning cannot reach that one.
     */
    private HRAuthenticationTask authenticationTask;
    /**
     * May stay null; every call on it is guarded by a null check.
     */
    private LoginProviderCallback loginProviderCallback;
    private static final String AUTHENTICATION_LOG = "Authentication";
    /**
     * Read when a task is built, so it must be set before a force method is called to have any
     * effect.
     */
    private boolean showWaitDialog;
    public void setShowWaitDialog(boolean showWaitDialog) { this.showWaitDialog = showWaitDialog; }

    public void setLoginProviderCallback(LoginProviderCallback loginProviderCallback) { this.loginProviderCallback = loginProviderCallback; }

    public ContextLoginProvider(Context context)
    {
        // The default provider is seeded from stored preferences at construction time.
        this(context, getDefaultAuthProvider(context));
    }

    public ContextLoginProvider(Context context, IAuthenticationProvider authenticationProvider)
    {
        this.context = context;
        this.authenticationProvider = authenticationProvider;
        // An Activity or other context that implements the callback is picked up automatically;
        // setLoginProviderCallback can replace it later.
        if (context instanceof LoginProviderCallback) loginProviderCallback = (LoginProviderCallback) context;
    }

    public IAuthenticationProvider.AuthenticationResult trySyncLogin()
    {
        // Any status other than NOT_AUTHENTICATED returns Success without touching the provider.
        // Otherwise, if stay-logged-in is set, authenticate runs on the calling thread; if not,
        // the result is CredentialsMissing.
        return HRAppBasket.get().getAuthStatus() == AuthenticationStatus.NOT_AUTHENTICATED
                ? ZPrefsContext.get().getStayLoggedIn()
                    ? authenticationProvider.authenticate()
                    : IAuthenticationProvider.AuthenticationResult.CredentialsMissing
                : IAuthenticationProvider.AuthenticationResult.Success;
    }

    public IAuthenticationProvider.AuthenticationResult trySyncLoginAsOffline(boolean executeAsyncLogin)
    {
        // Same decision as trySyncLogin, but it calls authenticateOffline.
        IAuthenticationProvider.AuthenticationResult result = HRAppBasket.get().getAuthStatus() == AuthenticationStatus.NOT_AUTHENTICATED
                ? ZPrefsContext.get().getStayLoggedIn()
                    ? authenticationProvider.authenticateOffline()
                    : IAuthenticationProvider.AuthenticationResult.CredentialsMissing
                : IAuthenticationProvider.AuthenticationResult.Success;

        // Runs whatever the result was; passing true means the background login also starts when
        // the status is set but not ONLINE.
        if (executeAsyncLogin) tryAsyncLogin(true);

        return result;
    }

    public void trySyncLoginAsOfflineWithCallback()
    {
        // Defaults to no background online login after the offline attempt.
        trySyncLoginAsOfflineWithCallback(false);
    }

    public void trySyncLoginAsOfflineWithCallback(boolean executeAsyncLogin) {
        if (HRAppBasket.get().getAuthStatus() == AuthenticationStatus.NOT_AUTHENTICATED) {
            if (ZPrefsContext.get().getStayLoggedIn()) {
                // trySyncLoginAsOffline repeats the status and preference checks; they pass here
                // because this branch already confirmed both.
                IAuthenticationProvider.AuthenticationResult result = trySyncLoginAsOffline(executeAsyncLogin);
                if (loginProviderCallback != null) {
                    switch (result) {
                        // Success fires both onAuthenticationSuccess and onPostAuthentication,
                        // while every other result fires only onAuthenticationFailure.
                        case Success:
                            loginProviderCallback.onAuthenticationSuccess();
                            loginProviderCallback.onPostAuthentication();
                            break;
                        default:
                            loginProviderCallback.onAuthenticationFailure(result);
                            break;
                    }
                }
            } else {
                if (loginProviderCallback != null)
                    loginProviderCallback.onAuthenticationFailure(IAuthenticationProvider.AuthenticationResult.CredentialsMissing);
            }
        } else {
            if (loginProviderCallback != null) {
                // When already logged in, the callback gets the current status and then
                // onPostAuthentication, the same closing call as on success.
                loginProviderCallback.onAuthenticationAlreadyPerformed(HRAppBasket.get().getAuthStatus());
                loginProviderCallback.onPostAuthentication();
            }
        }
    }

    public void tryAsyncLoginAsOfflineWithCallback()
    {
        if (HRAppBasket.get().getAuthStatus() == AuthenticationStatus.NOT_AUTHENTICATED)
        {
            if (ZPrefsContext.get().getStayLoggedIn())
            {
                // Same checks as the synchronous variant, but the offline login runs in a
                // background task and reports through the listener.
                forceAsyncLoginWithCallback(true , authenticationProvider);
            }
            else
            {
                if (loginProviderCallback != null) loginProviderCallback.onAuthenticationFailure(IAuthenticationProvider.AuthenticationResult.CredentialsMissing);
            }
        }
        else
        {
            if (loginProviderCallback != null)
            {
                loginProviderCallback.onAuthenticationAlreadyPerformed(HRAppBasket.get().getAuthStatus());
                loginProviderCallback.onPostAuthentication();
            }
        }
    }

    public void tryAsyncLoginWithCallback()
    {
        tryAsyncLoginWithCallback(false);
    }

    public void tryAsyncLoginWithCallback(boolean onlineOnly)
    {
        // With onlineOnly true, an offline session also triggers a login; with false, only
        // NOT_AUTHENTICATED does. For example, status OFFLINE with onlineOnly true starts a task,
        // and with onlineOnly false it reports already performed.
        if ((onlineOnly && HRAppBasket.get().getAuthStatus() != AuthenticationStatus.ONLINE) || HRAppBasket.get().getAuthStatus() == AuthenticationStatus.NOT_AUTHENTICATED)
        {
            if (ZPrefsContext.get().getStayLoggedIn())
            {
                forceAsyncLoginWithCallback(authenticationProvider);
            }
            else
            {
                if (loginProviderCallback != null) loginProviderCallback.onAuthenticationFailure(IAuthenticationProvider.AuthenticationResult.CredentialsMissing);
            }
        }
        else
        {
            if (loginProviderCallback != null)
            {
                loginProviderCallback.onAuthenticationAlreadyPerformed(HRAppBasket.get().getAuthStatus());
                loginProviderCallback.onPostAuthentication();
            }
        }
    }

    public void tryAsyncLogin(boolean onlyOnline)
    {
        // Same condition as above but without a callback; forceAsyncLogin then checks
        // stay-logged-in itself.
        if ((onlyOnline && HRAppBasket.get().getAuthStatus() != AuthenticationStatus.ONLINE) || HRAppBasket.get().getAuthStatus() == AuthenticationStatus.NOT_AUTHENTICATED)
            forceAsyncLogin();
    }

    public void forceAsyncLoginWithCallback()
    {
        forceAsyncLoginWithCallback(authenticationProvider);
    }

    public void forceAsyncLoginWithCallback(IAuthenticationProvider authenticationProvider)
    {
        forceAsyncLoginWithCallback(false , authenticationProvider);
    }

    /**
     * A new task is created on each call and replaces the stored reference without cancelling any
     * earlier task; AsyncTask instances can only be executed once.
     */
    public void forceAsyncLoginWithCallback(boolean executeAsOffline, IAuthenticationProvider authenticationProvider)
    {
        authenticationTask = new HRAuthenticationTask();
        if (showWaitDialog) authenticationTask.setShowWait(context, context.getString(R.string.logging_in_message));
        authenticationTask.setContext(context);
        authenticationTask.setAuthenticateAsOffline(executeAsOffline);
        // The listener forwards each event to the callback if one is set; success also fires
        // onPostAuthentication, matching the synchronous path.
        authenticationTask.setAuthenticator(new HRAuthenticationTask.AuthenticatorListener()
        {
            @Override
            public void onAuthenticationSuccess()
            {
                Logger.LogDebug(AUTHENTICATION_LOG, "Authentication -> Success!!");
                if (loginProviderCallback != null)
                {
                    loginProviderCallback.onAuthenticationSuccess();
                    loginProviderCallback.onPostAuthentication();
                }
            }

            @Override
            public void onAuthenticationMustChangePassword()
            {
                Logger.LogDebug(AUTHENTICATION_LOG, "Authentication -> Must change password");
                if (loginProviderCallback != null) loginProviderCallback.onAuthenticationMustChangePassword();
            }

            @Override
            public void onProgressUpdate(String progressUpdate)
            {
                if (loginProviderCallback != null) loginProviderCallback.onAuthenticationProgressMessage(progressUpdate);
            }

            @Override
            public void onProgressPercentageChanged(int percent)
            {
                if (loginProviderCallback != null) loginProviderCallback.onAuthenticationProgressPercentage(percent);
            }

            @Override
            public void onAuthenticationFailure(IAuthenticationProvider.AuthenticationResult authenticationResult)
            {
                Logger.LogDebug(AUTHENTICATION_LOG, "Authentication -> Failure with result: %1$s", authenticationResult);
                if (loginProviderCallback != null) loginProviderCallback.onAuthenticationFailure(authenticationResult);
            }
        });
        Logger.LogDebug(AUTHENTICATION_LOG, "Authentication -> Starting %1$s authentication", executeAsOffline ? "offline" : "online");
        // The provider is passed as the AsyncTask argument, so the overload's provider, not
        // necessarily the field, is used.
        authenticationTask.execute(authenticationProvider);
    }

    public void forceAsyncLogin()
    {
        if (ZPrefsContext.get().getStayLoggedIn())
        {
            // This task gets no context, listener or offline flag and is not stored, so no
            // callback events come from it.
            HRAuthenticationTask authenticationTask = new HRAuthenticationTask();
            if (showWaitDialog) authenticationTask.setShowWait(context, context.getString(R.string.logging_in_message));
            authenticationTask.execute(authenticationProvider);
        }
    }

    public void logout()
    {
        authenticationProvider.logoff();
    }

    public void cancelLoginTaskIfRunning()
    {
        // Acts only on a stored task that is neither cancelled nor finished; cancel(true) lets a
        // running task be interrupted, then the provider logs off and the callback is told.
        if (authenticationTask != null && !authenticationTask.isCancelled() && authenticationTask.getStatus() != AsyncTask.Status.FINISHED)
        {
            authenticationTask.cancel(true);
            logout();
            if (loginProviderCallback != null) loginProviderCallback.onAuthenticationTaskCancelled();
        }
    }

    private static IAuthenticationProvider getDefaultAuthProvider(Context context)
    {
        HRAuthenticationProvider ap = new HRAuthenticationProvider(context);
        // Credentials and the stay-logged-in flag are read from preferences once, when the
        // provider is built.
        ap.setUserCredentials(ZPrefsContext.get().getCredentials());
        ap.setStayLoggedIn(ZPrefsContext.get().getStayLoggedIn());
        return ap;
    }

    /**
     * Events raised by this class. onPostAuthentication follows only success or an
     * already-performed login, never a failure, a password-change demand or a cancellation.
     */
    public interface LoginProviderCallback
    {
        void onAuthenticationMustChangePassword();

        void onAuthenticationProgressMessage(String progressMessage);

        void onAuthenticationProgressPercentage(int percentage);

        void onAuthenticationSuccess();

        void onAuthenticationFailure(IAuthenticationProvider.AuthenticationResult failure);

        void onAuthenticationAlreadyPerformed(AuthenticationStatus authStatus);

        void onAuthenticationTaskCancelled();

        void onPostAuthentication();
    }
}
