/*
 * Shows the current user's stamp review list for a module code that is passed in through the
 * launch intent. getIntentShow puts the code in the intent, and onCreate reads it from the saved
 * state or the intent before the base activity builds the list fragment from getModuleCode. The
 * main action opens the "do stamp" choice, and other actions go to the base class.
 */
package com.renvalor.hruilib.apps.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.apps.fragments.stamps.HRStampsReviewListFragment;
import com.renvalor.hruilib.hrbase.application.MenuChoiceResolver;

public class HRStampsReviewActivity extends HRStampsReviewAbsActivity {

    private static final String MODULE_CODE_TAG = "moduleCode";

    private String module_code;

    /**
     * Builds the launch intent; the module code is the only extra, stored under MODULE_CODE_TAG.
     */
    public static Intent getIntentShow(Context context, String module_code) {
        Intent intent = new Intent(context, HRStampsReviewActivity.class);
        intent.putExtra(MODULE_CODE_TAG, module_code);
        return intent;
    }

    @Override
    protected String getModuleCode() {
        return module_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restore dynamic values of activity
        if (savedInstanceState != null) {
            // On recreation the saved code wins, and a missing entry becomes "" rather than null.
            module_code = savedInstanceState.getString(MODULE_CODE_TAG, "");

        } else {
            // Restore static values of activity
            if (getIntent() != null) {
                // On first launch a missing extra leaves module_code null, unlike the "" fallback
                // above.
                module_code = getIntent().getStringExtra(MODULE_CODE_TAG);
            }
        }

        // module_code is set before the base onCreate runs, so any getModuleCode call made during
        // base creation already sees the value.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save dynamic values of activity
        outState.putString(MODULE_CODE_TAG, module_code);
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("myStampsReview");
    }

    @Override
    protected HRStampsReviewListFragment getStampsReviewListFragmentOnRetrieve() {
        // Finds a list fragment that is already attached by its tag, for example after a
        // configuration change; it returns null if none is attached.
        return (HRStampsReviewListFragment) getSupportFragmentManager()
                .findFragmentByTag("stampsReviewListMasterFragment");
    }

    @Override
    protected HRStampsReviewListFragment getStampsReviewListFragmentOnCreate() {
        // A new list fragment is bound to the same module code this activity resolved in onCreate.
        return HRStampsReviewListFragment.newInstance(getModuleCode());
    }

    @Override
    protected void onMasterMainActionSelected(boolean setting) {
        // Only the "ON_DO_STAMP" state is handled here; every other active state falls through to
        // the base behaviour.
        if (StringUtilities.Equal(mainActionMenuItem.getActiveStateId(), "ON_DO_STAMP")) {
            // If the resolver gives no choice id for this module config, the tap does nothing.
            String doMyStampsChoice = MenuChoiceResolver.resolveDoMyStampsChoice(getModuleConfig());
            if(doMyStampsChoice != null){
                openChoiceActivity(AppConfiguration.getModel().getChoice(doMyStampsChoice));
            }
        } else {
            super.onMasterMainActionSelected(setting);
        }
    }

    @Override
    protected boolean showPersonInfo() {
        // Person details are hidden because this list shows only the user's own stamps.
        return false;
    }

}
