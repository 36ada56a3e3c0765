package com.renvalor.hruilib.hrbase.activities;

import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hruilib.hrbase.helpers.WizardActivitiesController;

/**
 * One step of a wizard run by the {@link WizardActivitiesController} that started it. Without a
 * controller, as when the step is opened on its own, closing the step just finishes it.
 */
public class WizardActivity extends HRBottomComponentsActivity {

    private static final String WIZARD_CONTROLLER_TAG = "wizardController";

    private WizardActivitiesController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The controller is taken out of the intent once; after a recreation it comes back from
        // the memory data.
        controller = WizardActivitiesController.getInstanceFromIntent(getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        memoryBundle.put(WIZARD_CONTROLLER_TAG, controller);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        // Null when the step was opened without a controller.
        controller = (WizardActivitiesController) memoryBundle.get(WIZARD_CONTROLLER_TAG);
    }

    protected WizardActivitiesController getWizardController() {
        return controller;
    }

    /**
     * Starts the next step with the given data.
     */
    protected void advance(Bundle extras) {
        // Without a controller, or when it cannot advance, nothing happens and the step stays
        // open.
        if (controller != null && controller.canAdvance()) {
            controller.advance(this, extras);
        }
    }

    /**
     * Without a controller the count is ignored.
     */
    protected void skipNextSteps(int steps) {
        if (controller != null) {
            controller.skipNextSteps(steps);
        }
    }

    /**
     * Leaves the step as the wizard's back policy says.
     */
    protected void manageBack() {
        if (controller != null) {
            controller.manageBack(this);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Ends the wizard successfully: every step closes and the caller gets the data.
     */
    protected void deliverOkResult(Intent data) {
        // When there is no controller, or it does not take the result (false), the step ends on
        // its own with the data.
        if (controller == null || !controller.deliverResult(this, RESULT_OK, data)) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Results that the step handles itself, such as those of the pickers it starts, return true
     * here and are not taken as the result of the next step.
     */
    protected boolean selfConsumeResult(int requestCode, int resultCode) {
        // By default no result is kept by the step, so every result may end the wizard.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A later step that ended the wizard closes this one too, with the same result.
        if (controller != null && !selfConsumeResult(requestCode, resultCode)
                && (resultCode == RESULT_OK || controller.getBackPolicy() == WizardActivitiesController.BACK_POLICY_FINISH_WIZARD)) {
            // Cancelled results go on only under the finish-wizard back policy. Under any other
            // policy, going back from a later step leaves this one open.
            controller.deliverResult(this, resultCode, data);
        }
    }
}
