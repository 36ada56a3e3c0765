/*
 * Shows the scored result of the health-check self-evaluation and lets the user send or reject the
 * access-control request. onCreate binds the three views. onPostCreate then reads the check answer
 * from the shared accessControlProc and fills them with a badge chosen by score status, a caption
 * with the score and the procedure's notes. The two bottom buttons map to rejectAccessControl and
 * acceptAccessControl of the base wizard step.
 */
package com.renvalor.hruilib.ERM.activities.accesscontrol;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvalor.hrinterfaces.ERM.IERMCheckAnswer;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

public class HealthCheckResultActivity extends AccessControlWizardActivity {

    private ImageView healthCheckValidationResultImage;
    private TextView healthCheckValidationText;
    private TextView resultMessageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erm_health_check_activity_validation_result);
        healthCheckValidationResultImage = findViewById(R.id.health_check_validation_result_image);
        healthCheckValidationText = findViewById(R.id.health_check_validation_result_text);
        resultMessageView = findViewById(R.id.result_message);
        setTitle(R.string.health_check_self_evaluation_result);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate, so the views are already bound here; a null answer
        // leaves every view at its layout default.
        IERMCheckAnswer checkAnswer = accessControlProc.getCheckAnswerProcedure();

        if (checkAnswer != null) {
            // The score itself is matched against the status constants; a value equal to none of
            // them leaves the image unchanged, yet the caption below still prints it.
            switch (checkAnswer.getCheckAnswerScore()) {
                case IERMCheckAnswer.STATUS_ALERT: // alert!
                    healthCheckValidationResultImage.setImageResource(R.drawable.access_control_alert_badge);
                    break;
                case IERMCheckAnswer.STATUS_WARNING:
                    healthCheckValidationResultImage.setImageResource(R.drawable.access_control_warning_badge);
                    break;
                case IERMCheckAnswer.STATUS_OK:
                    healthCheckValidationResultImage.setImageResource(R.drawable.access_control_ok_badge);
                    break;
            }
            healthCheckValidationText.setText(getString(R.string.health_check_score_caption, checkAnswer.getCheckAnswerScore()));
            // Notes are shown only when the answer is linked to an access-control procedure;
            // otherwise the message view keeps its layout text.
            if (checkAnswer.getAccessControlProcedure() != null) {
                resultMessageView.setText(checkAnswer.getAccessControlProcedure().getFormNotesHTML());
            }
        }
    }

    @Override
    protected boolean shouldShowButtonsActions() {
        return true;
    }

    @Override
    protected int getBottomButtonsActionsType() {
        return ActionsMenuView.BUTTON_TYPES_NORMAL;
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    protected void onCreateButtonsActions(ActionsMenu actionsMenu) {
        super.onCreateButtonsActions(actionsMenu);
        // Reject is styled as a secondary action in the colorOnBackground theme colour and send as
        // the main action in colorSecondary; reject is added to the menu before send.
        ActionMenuItem secondaryAction = new ActionMenuItem()
                .setId(R.id.health_check_reject_action)
                .setTitleId(R.string.reject_filling_health_check)
                .setMainActionStyle(false)
                .setColor(ThemeColorHelper.getThemeColorStateList(this, R.attr.colorOnBackground));
        ActionMenuItem mainAction = new ActionMenuItem()
                .setId(R.id.health_check_send_action)
                .setTitleId(R.string.send_health_check_form)
                .setMainActionStyle(true)
                .setColor(ThemeColorHelper.getThemeColorStateList(this, R.attr.colorSecondary));
        actionsMenu.addMenuItem(secondaryAction);
        actionsMenu.addMenuItem(mainAction);
    }

    @Override
    protected void onButtonActionMenuItemSelected(ActionsMenu actionsMenu, ActionMenuItem menuItem) {
        super.onButtonActionMenuItemSelected(actionsMenu, menuItem);
        // Only these two ids are acted on here; any other id is left to the super call above.
        if (menuItem.getId() == R.id.health_check_reject_action) {
            rejectAccessControl();
        } else if (menuItem.getId() == R.id.health_check_send_action) {
            acceptAccessControl();
        }
    }

    @Override
    protected boolean needNestedScrollingBehavior() {
        return true;
    }
}
