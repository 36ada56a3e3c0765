/*
 * Runs the authentication of the provider passed to execute, online or offline, and registers
 * itself as that provider's progress publisher. Published strings and integers become progress
 * dialog updates and listener callbacks. When the work finishes, the result is mapped to one of
 * three listener callbacks, and the listener is then released. setAuthenticateAsOffline must be
 * called before the background work starts to have any effect.
 */
package com.renvalor.hrobjects.authentication;

import android.app.ProgressDialog;

import com.renvalor.commoninterfaces.authentication.IAuthenticationProvider;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.os.AsyncHRPBaseTask;
import com.renvalor.commonobjects.os.DelayedProgressDialog;

/**
 * Used by HR to asynchronously execute the entire authentication process.
 *
 */
public class HRAuthenticationTask extends AsyncHRPBaseTask<IAuthenticationProvider, Object, IAuthenticationProvider.AuthenticationResult> implements IProgressPublisher {
    /**
     * Can be null, and it is set back to null after the final callback, so later progress updates
     * reach only the dialog.
     */
    private AuthenticatorListener authenticator;
    private boolean authenticateAsOffline = false;

    /**
     * Sets the authenticator listener responsible for handling the authentication result.
     * @param handler the handler
     */
    public void setAuthenticator(AuthenticatorListener handler) {
        authenticator = handler;
    }

    /**
     * Sets if the authentication should happen offline.
     * @param value true if the authentication should happen offline, false otherwise
     */
    public void setAuthenticateAsOffline(boolean value) {
        authenticateAsOffline = value;
    }

    @Override
    protected IAuthenticationProvider.AuthenticationResult doInBackground(IAuthenticationProvider... params) {
        // Only the first provider passed to execute is used.
        IAuthenticationProvider authenticationProvider = params[0];

        // activates the current task as a progress publisher
        authenticationProvider.setProgressPublisher(this);

        // launches the correct authentication
        if (authenticateAsOffline) {
            return authenticationProvider.authenticateOffline();
        }
        return authenticationProvider.authenticate();
    }

    @Override
    protected void onPrepareDialog(DelayedProgressDialog delayedProgressDialog) {
        // Because canPublishPercentage always returns false in this class, the spinner branch is
        // the one taken. The horizontal bar is used only if a subclass returns true.
        if (canPublishPercentage()) {
            delayedProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            delayedProgressDialog.setIndeterminate(false);
        }
        else {
            delayedProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            delayedProgressDialog.setIndeterminate(true);
        }
    }

    @Override
    protected void onProgressUpdate(Object... params) {
        super.onProgressUpdate(params);

        // A String updates the message, and an Integer updates the progress value. Other types and
        // empty calls are ignored. The dialog and the listener are each checked for null on their
        // own.
        if (params != null && params.length > 0) {
            Object oResult = params[0];
            if (dialog != null) {
                if (oResult instanceof String) {
                    dialog.setMessage((String)params[0]);
                }
                else if (oResult instanceof Integer) {
                    dialog.setProgress((Integer)params[0]);
                }
            }

            if (authenticator != null) {
                if (oResult instanceof String) {
                    authenticator.onProgressUpdate((String)params[0]);
                }
                else if (oResult instanceof Integer) {
                    authenticator.onProgressPercentageChanged((Integer)params[0]);
                }
            }
        }
    }

    @Override
    protected void onPostExecute(IAuthenticationProvider.AuthenticationResult authenticationResult) {
        super.onPostExecute(authenticationResult);

        if (authenticator != null) {
            // Success and MustChangePassword get their own callbacks. Every other result,
            // including null, goes to onAuthenticationFailure with the result attached.
            if (authenticationResult == IAuthenticationProvider.AuthenticationResult.Success) {
                authenticator.onAuthenticationSuccess();
            }
            else if (authenticationResult == IAuthenticationProvider.AuthenticationResult.MustChangePassword) {
                authenticator.onAuthenticationMustChangePassword();
            }
            else {
                authenticator.onAuthenticationFailure(authenticationResult);
            }

            // unlink from the listener to make sure the listener is not reused
            authenticator = null;
        }
    }

    /**
     * Resolves the string resource and formats it with the arguments. If no context is available,
     * the message is dropped silently.
     */
    @Override
    public void publishProgressInfo(int resKey, Object... formatArgs) {
        if (getContext() != null) {
            publishProgress(String.format(getContext().getString(resKey), formatArgs));
        }
    }

    @Override
    public void publishProgressPluralsInfo(int resKey, int quantity, Object... formatArgs) {
        // Android picks the plural form from quantity. For example, quantity 1 and quantity 3 can
        // give different strings for the same resKey.
        if (getContext() != null) {
            publishProgress(getContext().getResources().getQuantityString(resKey, quantity, formatArgs));
        }
    }

    @Override
    public boolean canPublishPercentage() {
        // Fixed to false, which is why onPrepareDialog picks an indeterminate spinner.
        return false;
    }

    /**
     * The first two methods are called for each progress item. Exactly one of the last three is
     * called per run, and then the listener is released.
     */
    public interface AuthenticatorListener {
        void onProgressUpdate(String detail);

        void onProgressPercentageChanged(int progress);

        void onAuthenticationSuccess();

        void onAuthenticationMustChangePassword();

        void onAuthenticationFailure(IAuthenticationProvider.AuthenticationResult authenticationResult);
    }
}
