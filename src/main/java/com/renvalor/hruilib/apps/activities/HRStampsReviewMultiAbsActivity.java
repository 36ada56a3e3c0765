/*
 * Shared base for the review screens that list stamps of several employees. The module code comes
 * from the stamps module configuration. One list fragment is cached, and it is filled either by a
 * tag lookup or by the subclass factory. The "do stamp" main action opens the multi-stamp screen,
 * and person info is always shown.
 */
package com.renvalor.hruilib.apps.activities;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hruilib.apps.fragments.stamps.HRStampsReviewListFragment;
import com.renvalor.hruilib.apps.fragments.stamps.HRStampsReviewMultiEmpListFragment;
import com.renvalor.hruilib.hrbase.application.MenuChoiceResolver;

public abstract class HRStampsReviewMultiAbsActivity extends HRStampsReviewAbsActivity {

    /**
     * Whichever of the two getters runs first fills this cache, and later calls return the same
     * instance.
     */
    private HRStampsReviewMultiEmpListFragment stampsReviewListMasterFragment;

    /**
     * Package-private factory; each subclass picks its own newInstance arguments here.
     */
    abstract HRStampsReviewMultiEmpListFragment getNewHRStampsReviewMultiEmpListFragment();

    @Override
    protected String getModuleCode() {
        // The code is resolved from HRModuleConfigStamps with true, not taken from the intent.
        return HRModuleConfigStamps.resolveModule(true).getModule().getModuleCode();
    }

    @Override
    protected HRStampsReviewListFragment getStampsReviewListFragmentOnRetrieve() {
        // The tag lookup runs only while nothing is cached; a null result leaves the cache empty,
        // so the next call tries again.
        if (this.stampsReviewListMasterFragment == null) {
            this.stampsReviewListMasterFragment = (HRStampsReviewMultiEmpListFragment) getSupportFragmentManager()
                    .findFragmentByTag("stampsReviewListMasterFragment");
        }
        return stampsReviewListMasterFragment;
    }

    @Override
    protected HRStampsReviewListFragment getStampsReviewListFragmentOnCreate() {
        // A fragment that is already cached, for example one found by the retrieve path, is reused
        // instead of being replaced.
        if (this.stampsReviewListMasterFragment == null) {
            this.stampsReviewListMasterFragment = getNewHRStampsReviewMultiEmpListFragment();
        }
        return this.stampsReviewListMasterFragment;
    }

    @Override
    protected void onMasterMainActionSelected(boolean setting) {
        if (StringUtilities.Equal(mainActionMenuItem.getActiveStateId(), "ON_DO_STAMP")) {
            // Here the stamps screen is opened through the resolver with this activity, not
            // through a choice id.
            MenuChoiceResolver.showMultiStampsActivity(this.getModuleConfig(),this);
        } else {
            super.onMasterMainActionSelected(setting);
        }
    }



    @Override
    protected boolean showPersonInfo() {
        // Person info is shown because the list mixes stamps of several people.
        return true;
    }
}
