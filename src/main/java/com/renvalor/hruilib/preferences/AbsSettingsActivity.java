package com.renvalor.hruilib.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.HRInfoActivity;
import com.renvalor.hruilib.hrbase.activities.HRToolbarActivity;
import com.renvalor.zobjects.app.SSOManager;

/**
 * Base of the settings screens. The values are loaded once the screen is built and saved from
 * the save action of the toolbar: when {@link #onSavePreferences(boolean, String)} says so, the
 * screen closes with RESULT_OK. Back and Up leave without saving.
 */
public abstract class AbsSettingsActivity extends HRToolbarActivity {

    /**
     * Request code of the screens opened by startActivityForSaveSettings.
     */
    private static final int SAVE_SETTINGS_REQUEST_CODE = 0x5E7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loading waits until after onCreate, so the views and adapters a subclass builds there
        // exist when filled.
        onLoadPreferences();
    }

    /**
     * Fills the screen with the stored values.
     */
    protected abstract void onLoadPreferences();

    /**
     * Stores the values of the screen.
     *
     * @return true when the screen may close
     */
    protected abstract boolean onSavePreferences(boolean isExternalAuthentication, String externalAuthenticationSsoId);

    /**
     * Starts checking the values against the server; the callback tells the result.
     *
     * @return false when no check is started, and the values are saved at once
     */
    protected boolean checkPreferencesAsync(CheckPreferencesAsyncTask.CheckPreferencesAsyncCallback callback) {
        // By default no check runs, and checkPreferencesAndSave saves at once.
        return false;
    }

    /**
     * Called when the server check refused the values.
     */
    protected void onInvalidPreferences(boolean showSaveAnyway, int errorTitle, int errorMessage) {
        // The default shows only the message. Title and showSaveAnyway are for subclasses that
        // offer to save all the same.
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Saves without checking, keeping the external login state as it is.
     */
    protected void savePreferences() {
        // Takes the external login state now held by SSOManager, since no server check supplied a
        // new one.
        savePreferences(SSOManager.get().isEnabledExternalLogin(), SSOManager.get().getExternalLoginSSOid());
    }

    private void savePreferences(boolean isExternalAuthentication, String externalAuthenticationSsoId) {
        // When the subclass refuses, the screen stays open and no result is set.
        if (onSavePreferences(isExternalAuthentication, externalAuthenticationSsoId)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Checks the values when the screen asks for it, then saves them.
     */
    protected void checkPreferencesAndSave() {
        boolean checking = checkPreferencesAsync(new CheckPreferencesAsyncTask.CheckPreferencesAsyncCallback() {
            @Override
            public void onPreferencesOk(boolean showExternalLogin, String externalLoginPage) {
                // The server's external login state replaces the stored one on save.
                savePreferences(showExternalLogin, externalLoginPage);
            }

            @Override
            public void onPreferencesError(boolean allowSaveAnyway, int titleRes, int messageRes) {
                // A refused check saves nothing unless the subclass saves from here.
                onInvalidPreferences(allowSaveAnyway, titleRes, messageRes);
            }
        });
        // While a check runs, saving happens only through the callback.
        if (!checking) {
            savePreferences();
        }
    }

    /**
     * Opens another settings screen, which saves its own values.
     */
    protected void startActivityForSaveSettings(Intent intent) {
        // The other screen stores its own values; this screen saves nothing for it.
        startActivityForResult(intent, SAVE_SETTINGS_REQUEST_CODE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.preference_save) {
            checkPreferencesAndSave();
            return true;
        } else if (item.getItemId() == R.id.preference_app_info) {
            startActivity(new Intent(this, HRInfoActivity.class));
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // Up behaves as Back, so it also leaves without saving.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
