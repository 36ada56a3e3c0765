/*
 * Master-detail screen for reviewing stamps. Subclasses supply the list fragment and decide
 * whether person information is shown, while this class opens the detail fragment for the selected
 * stamp and drives the bottom-menu action that creates a stamp. Stamp data is queued for download
 * when downloading is allowed or a refresh is requested. The list is refreshed when a send-stamps
 * action is dequeued or when a stamps targeting object changes. The main action is built in
 * onCreate and its visibility is corrected from the module configuration in onPostCreate.
 */
package com.renvalor.hruilib.apps.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.StampsReviewListAdapter;
import com.renvalor.hruilib.apps.fragments.stamps.HRStampsReviewDetailFragment;
import com.renvalor.hruilib.apps.fragments.stamps.HRStampsReviewListFragment;
import com.renvalor.hruilib.hrbase.activities.HRModuleLoggedAppActivity;
import com.renvalor.hruilib.hrbase.helpers.BottomMenuMainActionItemHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public abstract class HRStampsReviewAbsActivity extends HRModuleLoggedAppActivity implements StampsReviewListAdapter.OnStampListener {

    /**
     * Fragment tags used to find the list and detail fragments again after recreation.
     */
    protected static final String STAMP_REVIEW_MASTER_FRAGMENT_TAG = "stampsReviewListMasterFragment";
    private static final String STAMP_REVIEW_DETAIL_FRAGMENT_TAG = "stampReviewDetailFragment";

    private HRStampsReviewListFragment stampsReviewListMasterFragment;
    private HRStampsReviewDetailFragment stampReviewDetailFragment;

    /**
     * State id under which the create-stamp main action is configured and later looked up.
     */
    protected final static String MAIN_ACTION__ON_DO_STAMP__STATE_ID = "ON_DO_STAMP";

    /**
     * Configuration of a Bottom Menu Main Action Item to handle the creation of stamps actions invoked from the Master View
     */
    protected BottomMenuMainActionItemHelper mainActionMenuItem;

    /**
     * Casts the base class's module configuration to the stamps configuration; any other type
     * throws ClassCastException.
     */
    protected HRModuleConfigStamps getModuleConfig() {
        return (HRModuleConfigStamps) moduleConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built here so that onPostCreate and the main-action getters find it ready.
        setupMainActionMenuItem();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The visible flag set during setup is replaced by whether the module allows adding
        // stamps, and then the main action is redrawn.
        mainActionMenuItem.configState(MAIN_ACTION__ON_DO_STAMP__STATE_ID)
                .setVisible(getModuleConfig().canAddStamp());

        invalidateMainAction();
    }

    @Override
    protected void onNotifyDequeueBroadcastReceiver(String actionCode, boolean hasResponse, String responseMessage) {
        super.onNotifyDequeueBroadcastReceiver(actionCode, hasResponse, responseMessage);

        // Only these two send-stamps action codes refresh the list; every other dequeue is left to
        // the base class.
        if (Arrays.asList("HRWS_ERM_SendStamps", "HRWS_GTL_SendStamps").contains(actionCode)) {
            refreshView();
        }
    }

    private void refreshView() {

        // The list fragment is null until fragments have been created or retrieved.
        if (stampsReviewListMasterFragment != null) {
            stampsReviewListMasterFragment.refreshValues();
        }
    }


    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();

        stampsReviewListMasterFragment = getStampsReviewListFragmentOnRetrieve();
        // The detail fragment is null when none was attached under its tag, for example on
        // single-pane layouts before a selection.
        stampReviewDetailFragment = (HRStampsReviewDetailFragment) getSupportFragmentManager().findFragmentByTag(STAMP_REVIEW_DETAIL_FRAGMENT_TAG);
    }

    /**
     * Getter for {@link HRStampsReviewListFragment} to use in onRetrieveFragments
     */
    protected abstract HRStampsReviewListFragment getStampsReviewListFragmentOnRetrieve();

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();

        // After the list is shown, onClearSelectedStamp opens an empty detail pane when the layout
        // is master-detail.
        stampsReviewListMasterFragment = getStampsReviewListFragmentOnCreate();
        displayMasterFragment(stampsReviewListMasterFragment, STAMP_REVIEW_MASTER_FRAGMENT_TAG);

        //Visualize no stamp in detail
        onClearSelectedStamp();

    }

    /**
     * Getter for {@link HRStampsReviewListFragment} to use in onCreateFragments
     */
    protected abstract HRStampsReviewListFragment getStampsReviewListFragmentOnCreate();

    /**
     * If true, personal info about managed person will be shown in DetailStampFragment
     */
    protected abstract boolean showPersonInfo();

    /**
     * Overridable factory; a null stamp produces an empty detail fragment.
     */
    protected HRStampsReviewDetailFragment getStampsReviewDetailFragmentOnCreate(IHRStamp selectedStamp) {
        return HRStampsReviewDetailFragment.newInstance(getModuleCode(), selectedStamp, showPersonInfo());
    }

    private void openDetailStampFragment(IHRStamp stampToShow) {

        stampReviewDetailFragment = getStampsReviewDetailFragmentOnCreate(stampToShow);
        openDetailFragment(stampReviewDetailFragment, STAMP_REVIEW_DETAIL_FRAGMENT_TAG);
    }

    @Override
    public void onStampSelected(IHRStamp selectedStamp) {
        openDetailStampFragment(selectedStamp);
    }

    @Override
    public void onClearSelectedStamp() {
        // On single-pane layouts clearing the selection does nothing; on master-detail layouts a
        // detail with no stamp replaces the current one.
        if (hasMasterDetailBehaviour()) {
            openDetailStampFragment(null);
        }
    }

    /**
     * {@link BottomMenuMainActionItemHelper} setup. It activates and configures a MainAction to do a Generic Stamp
     */
    protected void setupMainActionMenuItem() {
        // The state starts visible and enabled, with a plus icon and the generic stamp title;
        // onPostCreate later corrects its visibility.
        mainActionMenuItem = new BottomMenuMainActionItemHelper(true);

        mainActionMenuItem.configState(MAIN_ACTION__ON_DO_STAMP__STATE_ID)
                .setIcon(ContextCompat.getDrawable(this, R.drawable.icon_plus))
                .setVisible(true)
                .setEnabled(true)
                .setTitle(getString(R.string.stamps__main_menu__generic_stamp))
                .activate();
    }

    /**
     * Whether the Action Item that'll do a stamp can be visualized
     */
    @Override
    protected boolean shouldMasterShowMainAction() {
        return mainActionMenuItem.isVisible();
    }


    /**
     * Return the {@link Drawable} icon to be represented by the Action Item inside Master Activity
     */
    @Override
    protected Drawable getMasterMainActionIcon(Context context) {
        return mainActionMenuItem.getIcon(context);
    }

    /**
     * Action Item that'll do a stamp title getter
     */
    @Override
    protected String getMasterMainActionDescription(Context context) {
        return mainActionMenuItem.getTitle(context);
    }

    @Override
    protected boolean getMasterMainActionEnabled() {
        return mainActionMenuItem.isEnabled();
    }

    @Override
    protected void addTargetingObjects(Set<String> targetingObjects) {
        super.addTargetingObjects(targetingObjects);

        // Registers every stamps targeting object, so that update receives their changes.
        targetingObjects.addAll(HRModuleConfigStamps.getAllTargetingObjects());
    }

    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();

        // The initial download runs in non-refresh mode.
        download_data(false);
    }

    @Override
    protected boolean onRefreshDataRequested() {
        // Returns whether any download unit was queued, ignoring the base class's result.
        super.onRefreshDataRequested();
        return download_data(true);
    }

    @Override
    public void update(IObservableTarget source, List<String> changedTargetingObjects) {
        super.update(source, changedTargetingObjects);

        // Refreshes only when the changed objects overlap the stamps targeting objects.
        if (ListUtils.intersected(changedTargetingObjects, HRModuleConfigStamps.getAllTargetingObjects())) {

            refreshView();
        }
    }

    /**
     * Queues every view-stamps download unit from the module configuration at UI priority and
     * listens on each with the swipe-refresh waiter. It returns true if at least one unit was
     * queued, and false when there is no configuration or no unit.
     */
    private boolean download_data(boolean pRefreshData) {

        if (getModuleConfig() != null) {
            boolean downloadStamps = false;

            for (IDownloadUnit unit : getModuleConfig().getAllViewStampsDownloadUnits(true, pRefreshData)) {
                DownloadManager.get().addDownloadUnitUIPriority(this, unit);
                startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH, getString(R.string.downloading_stamp_data));
                downloadStamps = true;
            }

            return downloadStamps;
        } else {

            return false;
        }
    }
}
