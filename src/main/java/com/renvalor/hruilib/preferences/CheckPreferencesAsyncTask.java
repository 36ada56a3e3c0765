package com.renvalor.hruilib.preferences;

import android.content.Context;

import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrobjects.app.HRConnectionChecker;
import com.renvalor.hruilib.R;

/**
 * Tests in background the connection to the server URL and environment typed in the settings,
 * and tells the callback whether they work and whether the server asks for an external login.
 */
public class CheckPreferencesAsyncTask extends AsyncObservableTask<Void, Void, HRConnectionChecker> {

    public interface CheckPreferencesAsyncCallback {
        void onPreferencesOk(boolean showExternalLogin, String externalLoginPage);

        /**
         * @param allowSaveAnyway whether the user may keep the values all the same
         * @param titleRes        string resource of the error title
         * @param messageRes      string resource of the error message
         */
        void onPreferencesError(boolean allowSaveAnyway, int titleRes, int messageRes);
    }

    private final CheckPreferencesAsyncCallback callback;
    private final String url;
    private final String environment;

    private CheckPreferencesAsyncTask(CheckPreferencesAsyncCallback callback, String url, String environment) {
        this.callback = callback;
        this.url = url;
        this.environment = environment;
    }

    /**
     * The task itself keeps only the callback, URL and environment.
     */
    public static CheckPreferencesAsyncTask newInstance(Context context, CheckPreferencesAsyncCallback callback, String url, String environment) {
        return new CheckPreferencesAsyncTask(callback, url, environment);
    }

    @Override
    protected HRConnectionChecker doInBackground(Void... params) {
        // Runs off the main thread, because the check reaches the server.
        return HRConnectionChecker.do_work(url, environment);
    }

    @Override
    protected void onPostExecute(HRConnectionChecker checker) {
        super.onPostExecute(checker);
        // Without a callback, the check still runs but nobody hears the result.
        if (callback == null) {
            return;
        }
        if (checker.getError().isAllOk()) {
            // The second value is the server's SSO id. AbsSettingsActivity stores it as
            // externalAuthenticationSsoId.
            callback.onPreferencesOk(checker.getExternalLoginEnabled(), checker.getExternalLoginSSOid());
        } else {
            // Every failure is reported the same way, and the user may always save anyway.
            callback.onPreferencesError(true, R.string.wrong_connection_data, R.string.server_not_available);
        }
    }
}
