/*
 * Wizard step that shows the outcome of a green pass check for the current access-control
 * procedure. onCreate takes optional green pass data and an image from a memory bundle whose int
 * key arrives with the intent, then sets the screen's title. onPostCreate paints a badge and texts
 * for an OK or alert score. The bottom bar offers either reject and send-health-check actions,
 * when the procedure is interrupted, or a single proceed action. onStart may ask to save the green
 * pass locally when the coordinator requests it and both the data and the image were received.
 */
package com.renvalor.hruilib.ERM.activities.accesscontrol;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.ERM.IERMCheckAnswer;
import com.renvalor.hrobjects.ERM.HealthCheckGreenPassCoordinator;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GreenPassAskForSaveDialogFragment;
import com.renvalor.hruilib.apps.helpers.greenpass.GreenPassData;
import com.renvalor.hruilib.apps.helpers.greenpass.GreenPassDataManager;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

public class GreenPassValidationResultActivity extends AccessControlWizardActivity {

    /**
     * These names are the intent extra for the int bundle key, plus the names of the data and
     * image entries inside that bundle.
     */
    public static String GREEN_PASS_KEY_TAG = "gpKey";
    public static String GREEN_PASS_DATA_TAG = "gpData";
    public static String GREEN_PASS_IMAGE_TAG = "gpImage";

    private ImageView greenPassValidationResultImage;
    private TextView greenPassValidationText;
    private TextView greenPassValidationMessage;

    private static final String ASK_FOR_SAVE_TAG = "askForSave";

    private GreenPassData greenPassData;
    private Bitmap greenPassImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base step closes when its procedure cannot be rebuilt; then there is nothing to show.
        if (isFinishing()) {
            return;
        }
        // A missing extra gives -1, so only non-negative keys are looked up.
        int accessReceiverKey = getIntent().getIntExtra(GREEN_PASS_KEY_TAG, -1);
        if (accessReceiverKey >= 0) {
            // The bundle is removed from the shared map as it is read. With no bundle, data and
            // image stay null, and onStart makes no save offer.
            MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(accessReceiverKey);
            if (bundle != null) {
                greenPassData = (GreenPassData)bundle.get(GREEN_PASS_DATA_TAG);
                greenPassImage = (Bitmap)bundle.get(GREEN_PASS_IMAGE_TAG);
            }
        }
        // The views are looked up only after setContentView, and onPostCreate then fills them.
        setContentView(R.layout.erm_green_pass_activity_validation_result);

        greenPassValidationResultImage = findViewById(R.id.green_pass_validation_result_image);
        greenPassValidationText = findViewById(R.id.green_pass_validation_result_text);
        greenPassValidationMessage = findViewById(R.id.validation_message);

        // For example, an enabled health check with an OK score gives the validation title, while
        // an alert score or no health check gives the self-evaluation result title.
        if(interruptProcedure()){
            setTitle(R.string.health_check_self_evaluation_result);
        }else{
            setTitle(R.string.green_pass_validation_result);
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate, so the views exist here. Only OK and alert are
        // handled; any other score keeps the layout's defaults.
        int accessControlScore = accessControlProc.getAccessControlScore();

        switch (accessControlScore) {
            case IERMCheckAnswer.STATUS_OK:
                greenPassValidationResultImage.setImageResource(R.drawable.access_control_ok_badge);
                greenPassValidationText.setText(R.string.green_pass_validation_positive_result);
                greenPassValidationMessage.setText(R.string.green_pass_validation_message_positive);
                break;
            case IERMCheckAnswer.STATUS_ALERT:
                greenPassValidationResultImage.setImageResource(R.drawable.access_control_alert_badge);
                greenPassValidationText.setText(R.string.green_pass_validation_negative_result);
                greenPassValidationMessage.setText(R.string.green_pass_validation_message_negative);
                break;
        }
    }

    /**
     * True when the coordinator has no health check or the score is alert; the user is then
     * offered accept or reject here instead of proceed.
     */
    private boolean interruptProcedure() {
        return !coordinator.hasAccessControlHealthCheck() || accessControlProc.getAccessControlScore() == IERMCheckAnswer.STATUS_ALERT;
    }

    @Override
    protected boolean needNestedScrollingBehavior() {
        return true;
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    protected int getBottomButtonsActionsType() {
        return ActionsMenuView.BUTTON_TYPES_NORMAL;
    }

    @Override
    protected boolean shouldShowButtonsActions() {
        return true;
    }

    @Override
    protected void onCreateButtonsActions(ActionsMenu menu) {
        super.onCreateButtonsActions(menu);
        // All three actions are added once, and onPrepareButtonsActions decides which of them are
        // visible.
        ActionMenuItem proceed = new ActionMenuItem().setId(R.id.green_pass_proceed_action).setTitleId(R.string.proceed_access_control).setMainActionStyle(true).setColor(ThemeColorHelper.getThemeColorStateList(this, R.attr.colorSecondary));
        ActionMenuItem reject = new ActionMenuItem().setId(R.id.green_pass_reject_action).setTitleId(R.string.reject_filling_health_check).setMainActionStyle(false).setColor(ThemeColorHelper.getThemeColorStateList(this, R.attr.colorOnBackground));
        ActionMenuItem accept = new ActionMenuItem().setId(R.id.green_pass_accept_action).setTitleId(R.string.send_health_check_form).setMainActionStyle(true).setColor(ThemeColorHelper.getThemeColorStateList(this, R.attr.colorSecondary));
        menu.addMenuItem(reject);
        menu.addMenuItem(accept);
        menu.addMenuItem(proceed);
    }

    @Override
    protected void onPrepareButtonsActions(ActionsMenu menu) {
        super.onPrepareButtonsActions(menu);
        // The reject/accept pair and proceed have opposite visibility, so exactly one group shows.
        menu.findItemById(R.id.green_pass_reject_action).setVisible(interruptProcedure());
        menu.findItemById(R.id.green_pass_accept_action).setVisible(interruptProcedure());
        menu.findItemById(R.id.green_pass_proceed_action).setVisible(!interruptProcedure());
    }

    @Override
    protected void onButtonActionMenuItemSelected(ActionsMenu menu, ActionMenuItem item) {
        super.onButtonActionMenuItemSelected(menu, item);
        // Reject goes through the base's confirmation dialog, accept sends right away, and proceed
        // advances without sending anything.
        if(item.getId() == R.id.green_pass_reject_action){
            rejectAccessControl();
        }else if(item.getId() == R.id.green_pass_accept_action){
            acceptAccessControl();
        }else if(item.getId() == R.id.green_pass_proceed_action){
            advance();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Saving is offered only while the coordinator flag is set and both the data and the image
        // came with the intent.
        if (HealthCheckGreenPassCoordinator.get().getAskForGreenPassSave()) {
            if (greenPassImage != null && greenPassData != null) {
                GreenPassDataManager dataManager = new GreenPassDataManager(this);
                dataManager.readData(new GreenPassDataManager.ReadCallback() {
                    @Override
                    public void onDataRead(boolean dataWasModified) {
                        // Se i dati di Green Pass presenti su disco non erano ancora salvati
                        if (!dataWasModified) {
                            // chiedi all'utente di salvarli
                            askGreenPassSave(dataManager);
                        }
                    }

                    @Override
                    public void onDataReadError() {
                        // A read error is treated like unsaved data, so the user is still asked.
                        askGreenPassSave(dataManager);
                    }
                });
            }
        }
    }

    private void askGreenPassSave(GreenPassDataManager dataManager) {
        // Nothing is shown when the coordinator says saving is not possible here.
        if (coordinator.canSaveGreenPass(this)) {
            GreenPassAskForSaveDialogFragment dialogFragment = GreenPassAskForSaveDialogFragment.newInstance();
            dialogFragment.setCallback(new GreenPassAskForSaveDialogFragment.AskForSaveCallback() {
                @Override
                public void onSave() {
                    // Data and image go into the manager before writeData. Only a successful write
                    // enables the green pass in the coordinator; a write error leaves it
                    // unchanged.
                    dataManager.setGreenPassData(greenPassData);
                    dataManager.setGreenPassImage(greenPassImage);
                    dataManager.writeData(new GreenPassDataManager.WriteCallback() {
                        @Override
                        public void onDataWritten() {
                            coordinator.setGreenPassEnabled(true);
                        }

                        @Override
                        public void onDataWriteError() {
                        }
                    });
                }

                // Declining without forgetting leaves the flag set, so a later onStart can ask
                // again.
                @Override
                public void onNotSave() {
                }

                @Override
                public void onNotSaveAndForget() {
                    // Clears the flag, so onStart stops offering to save.
                    HealthCheckGreenPassCoordinator.get().setAskForGreenPassSave(false);
                }
            });
            dialogFragment.show(getSupportFragmentManager(), GreenPassValidationResultActivity.ASK_FOR_SAVE_TAG);
        }
    }

}
