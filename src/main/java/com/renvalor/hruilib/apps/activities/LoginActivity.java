/*
 * Hosts the login fragment and sets it up from intent extras: whether to load the password,
 * whether to reopen the last activity, whether the user must change the password, and where to go
 * after success. On recreation the fragment that is already attached is found by tag and reused.
 * Back either stops an active external authentication or moves the task to the background.
 */
package com.renvalor.hruilib.apps.activities;

import android.os.Bundle;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRActivity;
import com.renvalor.hruilib.hrbase.fragments.LoginFragment;
import com.renvalor.zobjects.app.ZPrefsContext;

public class LoginActivity extends HRActivity {

    /**
     * Public extra keys that callers put in the intent and onCreate reads.
     */
    public static final String LOAD_PASSWORD_IF_NOT_REMEMBER_ME = "loadPassword";
    public static final String LOAD_LAST_ACTIVITY = "loadLastActivity";
    public static final String USER_MUST_CHANGE_PASSWORD = "mustChangePassword";
    public static final String SUCCESS_DESTINATION_TAG = "successDestination";
    private static final String LOGIN_FRAGMENT_TAG = "loginFragmentTag";

    private LoginFragment loginFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // Looks for an attached fragment first, so a recreated activity does not add a second
        // copy.
        loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag(LOGIN_FRAGMENT_TAG);
        if (loginFragment == null) {
        // Create the login fragment and set the boolean for loading or not the password and the for open the last activity
        loginFragment = LoginFragment.newInstance(getIntent().getBooleanExtra(LOAD_PASSWORD_IF_NOT_REMEMBER_ME, ZPrefsContext.get().isInDemoMode()),
                getIntent().getBooleanExtra(LOAD_LAST_ACTIVITY, false),
                getIntent().getBooleanExtra(USER_MUST_CHANGE_PASSWORD, false),
                getIntent().getStringExtra(SUCCESS_DESTINATION_TAG));

        // Open the LoginFragment
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, loginFragment,
                LOGIN_FRAGMENT_TAG).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // While external authentication is active, Back only stops it; otherwise the task goes to
        // the background and the activity is not finished.
        if (loginFragment.isExternalAuthManagerActive()) {
            loginFragment.stopExternalAuthManager();
        } else {
            moveTaskToBack(true);
        }
    }
}
