/*
 * Changes the logged-in user's password. The new and confirmation fields are checked for
 * emptiness, then the values are validated through HRChangePasswordMgr, and ERM_ChangePasswordTask
 * runs with the old and new passwords. On success the new password is stored in the site
 * preferences, the user is marked not authenticated and the login screen opens. Validation and
 * task errors are shown as toasts.
 */
package com.renvalor.hruilib.preferences;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.enums.AuthenticationStatus;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.app.HRChangePasswordMgr;
import com.renvalor.hrobjects.asynctasks.ERM.ERM_ChangePasswordTask;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRToolbarActivity;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zobjects.app.ZPrefsContext;

public class HRPasswordChangeActivity extends HRToolbarActivity {

    private TextInputEditText currentPasswordEditText;
    private TextInputEditText newPasswordEditText;
    private TextInputEditText confirmNewPasswordEditText;

    private TextInputLayout currentPasswordLayout;
    private TextInputLayout newPasswordLayout;
    private TextInputLayout confirmNewPasswordLayout;

    private MaterialButton changePasswordButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);
        setTitle(getText(R.string.password_change_do_it));

        // Enables the toolbar up arrow, handled in onOptionsItemSelected.
        setDisplayHomeAsUpEnabled(true);

        currentPasswordLayout = findViewById(R.id.current_password_layout);
        newPasswordLayout = findViewById(R.id.new_password_layout);
        confirmNewPasswordLayout = findViewById(R.id.confirm_new_password_layout);

        currentPasswordEditText = findViewById(R.id.current_password_edit_text);
        newPasswordEditText = findViewById(R.id.new_password_edit_text);
        confirmNewPasswordEditText = findViewById(R.id.confirm_new_password_edit_text);

        changePasswordButton = findViewById(R.id.change_password_button);
        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isFieldEmpty flags the first empty field and returns true, in which case nothing
                // is validated or sent.
                if(!isFieldEmpty()) {

                    String pass = newPasswordEditText.getText().toString();
                    String confermaPass = confirmNewPasswordEditText.getText().toString();

                    // The manager receives the user name, current, new and confirmation passwords;
                    // the confirmation goes only to the manager, never to the task.
                    HRChangePasswordMgr changePasswordMgr = new HRChangePasswordMgr(HRAppBasket.get().getLoggedUser().getUserName(),
                                                                                    currentPasswordEditText.getText().toString(),
                                                                                    pass,
                                                                                    confermaPass);
                    errorInfo errorInfo = new errorInfo();

                    // The first argument is true for every web-service target except
                    // APP_WS_TARGET_SELESTA. On a false result the else branch shows whatever
                    // validate put into errorInfo.
                    if(changePasswordMgr.validate(ZPrefsContext.get().getAppWsTarget() != ZPrefsContext.APP_WS_TARGET_SELESTA, errorInfo)) {

                        String oldPass = currentPasswordEditText.getText().toString();

                        ERM_ChangePasswordTask changePasswordTask = new ERM_ChangePasswordTask();
                        changePasswordTask.setCallback(new ERM_ChangePasswordTask.PasswordChangeCallback() {
                            @Override
                            public void onPasswordChangeSuccess() {
                                Toast.makeText(getApplicationContext(), R.string.pass_change_success, Toast.LENGTH_LONG).show();

                                //aggiorna la password salvata nelle preferenze
                                ZPrefsContext.get().setSitePassword(pass);
                                // Persists the updated site data, so the stored password matches
                                // the new one before the user logs in again.
                                ZPrefsContext.get().SaveSiteDataToSP();

                                // Resetting the auth status forces a fresh login. The
                                // "loadPassword" flag is passed to startLoginActivity in the
                                // bundle.
                                HRAppBasket.get().setAuthStatus(AuthenticationStatus.NOT_AUTHENTICATED);

                                Bundle bundle = new Bundle();
                                bundle.putBoolean("loadPassword", true);
                                startLoginActivity(bundle);
                            }

                            @Override
                            public void onPasswordChangeError(String userMessage) {
                                // There are two error callbacks: this one gets a ready-made
                                // message, and the other gets an errorInfo that is rendered with
                                // this activity as context.
                                Toast.makeText(getApplicationContext(), userMessage, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onPasswordChangeError(errorInfo error) {

                                Toast.makeText(getApplicationContext(), error.toString(HRPasswordChangeActivity.this, false), Toast.LENGTH_LONG).show();
                            }
                        });
                        // Old and new passwords and the wait message must be set before execute
                        // starts the task.
                        changePasswordTask.setOldPassword(oldPass);
                        changePasswordTask.setNewPassword(pass);
                        changePasswordTask.setShowWait(getApplicationContext(), R.string.process_request);
                        changePasswordTask.execute();
                    } // end - if
                    else {
                        Toast.makeText(HRPasswordChangeActivity.this, errorInfo.toString(HRPasswordChangeActivity.this, false), Toast.LENGTH_LONG).show();
                    } // end - else
                } // end - if
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow behaves exactly like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } // end - if

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the new and confirmation fields are checked, in that order, and only the first empty
     * one gets focus and an error; if both are empty, only the new-password field is marked.
     */
    private boolean isFieldEmpty() {
        boolean emptyField = false;

        if(TextUtils.isEmpty(newPasswordEditText.getText())) {
            emptyField = true;
            newPasswordEditText.requestFocus();
            TextInputLayoutHelper.setErrorStatus(newPasswordLayout, R.string.password_required);
        }
        else if(TextUtils.isEmpty(confirmNewPasswordEditText.getText())) {
            emptyField = true;
            confirmNewPasswordEditText.requestFocus();
            TextInputLayoutHelper.setErrorStatus(confirmNewPasswordLayout, R.string.password_required);
        }

        return emptyField;
    }
}
