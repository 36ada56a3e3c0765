package com.renvalor.hruilib.ERM.activities.accesscontrol;

import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hruilib.apps.helpers.greenpass.GreenPassDeserializer;
import com.renvalor.hruilib.apps.helpers.greenpass.GreenPassSdkInfoHolder;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;

/**
 * The green pass step of the safe access wizard, validating on the device: a pass is valid when
 * its payload decodes into a health certificate that matches the bundled schema.
 */
public class ValidateGreenPassLocalStepActivity extends ValidateGreenPassStepActivity {

    private static final String PAYLOAD_TAG = "greenPassPayload";

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // nothing is downloaded for a local validation: only the last known update is shown
        setDownloadInProgress(false, GreenPassSdkInfoHolder.getInstance().getLastUpdate());
    }

    @Override
    protected void startValidation(String payload) {
        showValidationDialog();
        Bundle args = new Bundle();
        // The payload travels in the job's bundle and is read back in the background as jobArgs.
        args.putString(PAYLOAD_TAG, payload);
        AsyncJobManager.create(this, args, new AsyncJob<Boolean>() {
            // This runs in the background. The pass is valid only when decoding yields a non-null
            // string. A fresh errorInfo keeps decoding errors out of the job's own info.
            @Override
            public Boolean onExecuteInBackground(Bundle jobArgs, errorInfo info) {
                // a payload that doesn't decode is an invalid pass, not a failed validation
                return new GreenPassDeserializer().getJsonStringFromQrContent(ValidateGreenPassLocalStepActivity.this,
                        jobArgs.getString(PAYLOAD_TAG), new errorInfo()) != null;
            }

            @Override
            public void onJobExecuted(Boolean valid) {
                // The dialog is dismissed before the result is reported, whether the pass is valid
                // or not.
                dismissValidationDialog();
                onValidationCompleted(valid);
            }

            @Override
            public void onJobError(errorInfo info) {
                // reported by onNullResult, which follows
            }

            @Override
            public void onNullResult() {
                // A job that produces no result counts as a validation error, not as an invalid
                // pass.
                onValidationError();
            }
        }, new errorInfo()).execute();
    }
}
