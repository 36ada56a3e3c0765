/*
 * Changes the user's PIN. All three fields are capped at six characters, and the current-PIN field
 * is hidden when the PIN status is MustChange. The new PIN and its confirmation must be non-empty
 * and equal locally before ERM_ChangePinTask runs. On success the new PIN is written into the
 * module config and the screen closes; errors are shown as toasts.
 */
package com.renvalor.hruilib.preferences;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.hrinterfaces.enums.HRPwdStatus;
import com.renvalor.hrobjects.ERM.HRModuleConfigERM;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.ERM.ERM_ChangePinTask;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRToolbarActivity;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;

public class HRPinChangeActivity extends HRToolbarActivity {

    private TextInputEditText currentPinEditText;
    private TextInputEditText newPinEditText;
    private TextInputEditText confirmNewPinEditText;

    private TextInputLayout currentPinLayout;
    private TextInputLayout newPinLayout;
    private TextInputLayout confirmNewPinLayout;

    private MaterialButton changePinButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_pin);
        setTitle(getString(R.string.change_pin));

        setDisplayHomeAsUpEnabled(true);

        currentPinLayout = findViewById(R.id.current_pin_layout);
        newPinLayout = findViewById(R.id.new_pin_layout);
        confirmNewPinLayout = findViewById(R.id.confirm_new_pin_layout);

        currentPinEditText = findViewById(R.id.current_pin_edit_text);
        newPinEditText = findViewById(R.id.new_pin_edit_text);
        confirmNewPinEditText = findViewById(R.id.confirm_new_pin_edit_text);

        // One filter array is shared by all three fields, capping each at 6 characters; typed or
        // pasted text beyond that is cut off.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(6);

        currentPinEditText.setFilters(filters);
        newPinEditText.setFilters(filters);
        confirmNewPinEditText.setFilters(filters);

        // When the PIN must be changed, the current-PIN layout is gone. Its text is still read as
        // the old PIN, which stays empty unless something was entered earlier.
        currentPinLayout.setVisibility(HRAppBasket.get().getLoggedUser().getPinStatus() == HRPwdStatus.MustChange ? View.GONE : View.VISIBLE);

        changePinButton = findViewById(R.id.change_pin_button);
        changePinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!isFieldEmpty()) {

                    String pin = newPinEditText.getText().toString();
                    String confermaPin = confirmNewPinEditText.getText().toString();

                    // This is an exact string comparison, so "1234" and "01234" differ and only
                    // the mismatch toast is shown, with no task started.
                    if(pin.equals(confermaPin)) {
                        String oldPin = currentPinEditText.getText().toString();

                        ERM_ChangePinTask changePinTask = new ERM_ChangePinTask();
                        changePinTask.setCallback(new ERM_ChangePinTask.PinChangeCallback() {
                            // On success the new PIN is stored in the module config looked up by
                            // module code and cast to HRModuleConfigERM, before the toast and the
                            // return to the previous screen.
                            @Override
                            public void onPinChangeSuccess() {
                                ((HRModuleConfigERM)AppConfiguration.getModel().getModule("AP015").getModuleConfig()).setCurrentPin(pin);

                                Toast.makeText(getApplicationContext(), R.string.pin_change_success, Toast.LENGTH_LONG).show();
                                onBackPressed();
                            }

                            @Override
                            public void onPinChangeError(String userMessage) {
                                // This is the only error callback here, and it receives a message
                                // string that is shown as is.
                                Toast.makeText(getApplicationContext(), userMessage, Toast.LENGTH_LONG).show();
                            }
                        });
                        changePinTask.setOldPin(oldPin);
                        changePinTask.setNewPin(pin);
                        // The wait indicator is tied to this activity rather than the application
                        // context.
                        changePinTask.setShowWait(HRPinChangeActivity.this, R.string.process_request);
                        changePinTask.execute();
                    }
                    else {
                        Toast.makeText(getApplicationContext(), R.string.pin_match_error, Toast.LENGTH_LONG).show();
                    } // end - else
                } // end - if
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } // end - if

        return super.onOptionsItemSelected(item);
    }

    /**
     * Same rule as the password screen: new then confirmation, with the current PIN not checked;
     * only the first empty field is flagged.
     */
    private boolean isFieldEmpty() {
        boolean emptyField = false;

        if(TextUtils.isEmpty(newPinEditText.getText())) {
            emptyField = true;
            newPinEditText.requestFocus();
            TextInputLayoutHelper.setErrorStatus(newPinLayout, R.string.pin_required);
        }
        else if(TextUtils.isEmpty(confirmNewPinEditText.getText())) {
            emptyField = true;
            confirmNewPinEditText.requestFocus();
            TextInputLayoutHelper.setErrorStatus(confirmNewPinLayout, R.string.pin_required);
        }

        return emptyField;
    }
}
