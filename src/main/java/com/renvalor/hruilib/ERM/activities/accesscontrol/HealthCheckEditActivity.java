/*
 * Hosts the health-check questionnaire step of the access-control wizard. onCreate reuses the
 * editor fragment already present under its tag and gives it a form helper built from the shared
 * procedure's check answer. The bottom action button checks the form and then saves it. The
 * fragment's answers-calculated callback then moves the wizard to the next step.
 */
package com.renvalor.hruilib.ERM.activities.accesscontrol;

import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.ERM.IERMCheckAnswer;
import com.renvalor.hruilib.ERM.fragments.HealthCheckEditorFragment;
import com.renvalor.hruilib.ERM.helpers.HealthCheckFormHelper;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;

public class HealthCheckEditActivity extends AccessControlWizardActivity implements HealthCheckEditorFragment.OnFormSavedListener {

    private static final String FRAGMENT_TAG = "HealthCheckEditorFragment";
    private HealthCheckEditorFragment healthCheckEditorFragment;
    private HealthCheckFormHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base step closes when its procedure cannot be rebuilt; then there is nothing to show.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.erm_health_check_actvity_editor);
        setTitle(R.string.health_check_self_evaluation_title);
        // The fragment is looked up, not created, so it must already exist in the layout or
        // restored state; if the lookup returns null it gets no helper and the calculate button
        // does nothing.
        this.healthCheckEditorFragment = (HealthCheckEditorFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (helper == null) {
            helper = HealthCheckFormHelper.factory(accessControlProc.getCheckAnswerProcedure(), this, new errorInfo());
        }
        if(healthCheckEditorFragment != null) {
            healthCheckEditorFragment.setHelper(helper);
            healthCheckEditorFragment.setTitleOverride(false);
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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreateButtonsActions(ActionsMenu actionsMenu) {
        super.onCreateButtonsActions(actionsMenu);
        // Adds the one extra bottom action; its id is the one matched in
        // onButtonActionMenuItemSelected.
        actionsMenu.addMenuItem(new ActionMenuItem()
                .setColorId(R.color.color_theme_main)
                .setTextColorId(R.color.color_theme_on_main)
                .setId(R.id.calc_health_check_level_item)
                .setTitleId(R.string.calc_health_check_level)
        );
    }

    @Override
    protected void onButtonActionMenuItemSelected(ActionsMenu actionsMenu, ActionMenuItem menuItem) {
        super.onButtonActionMenuItemSelected(actionsMenu, menuItem);
        if (menuItem.getId() == R.id.calc_health_check_level_item) {
            errorInfo error = new errorInfo();

            // The form is saved only when checkForm accepts it; the errorInfo it fills is not read
            // here, so a rejected form simply stays on screen.
            if (healthCheckEditorFragment != null && healthCheckEditorFragment.checkForm(error)) {
                healthCheckEditorFragment.saveForm();
            }
        }
    }

    @Override
    public void onFormAnswersCalculatedListener(IERMCheckAnswer checkAnswer) {
        advance();
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    protected boolean needNestedScrollingBehavior() {
        return true;
    }
}
