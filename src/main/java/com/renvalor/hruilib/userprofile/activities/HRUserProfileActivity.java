/*
 * Profile screen that shows one master fragment with an identity view in the toolbar and a bottom
 * navigation. onCreate builds the helper from the main configurator, and onCreateFragments hands
 * it to a new fragment, while a restored fragment is found again by tag. The manager's download
 * targets are registered as observed targets. onAllowedToDataDownload downloads with the cache
 * allowed and a refresh request downloads ignoring it. update refreshes the fragment when an
 * observed event matches one of those targets.
 */
package com.renvalor.hruilib.userprofile.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrobjects.userprofile.HRUserProfileConfigurator;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRLoggedActivity;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.userprofile.HRUserProfileHelper;
import com.renvalor.hruilib.userprofile.fragments.HRUserProfileFragment;
import com.renvalor.hruilib.userprofile.views.HRUserProfileIdentView;

import java.util.List;
import java.util.Set;

public class HRUserProfileActivity extends HRLoggedActivity {

    private static final String USER_PROFILE_FRAGMENT_TAG = "userProfileFragment";

    private HRUserProfileFragment fragment;
    private HRUserProfileHelper userProfileHelper;
    private HRUserProfileIdentView userProfileView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFixedHomeIndicator(HOME_INDICATOR_BACK);

        // A new helper and manager are built on every onCreate, including after the activity is
        // recreated.
        userProfileHelper = HRUserProfileHelper.factory(HRUserProfileConfigurator.factoryMain());
    }

    @Override
    protected void inflateToolbarChildren(LayoutInflater inflater, ViewGroup toolbarContainer) {
        super.inflateToolbarChildren(inflater, toolbarContainer);

        inflater.inflate(R.layout.user_profile_ident_view_container, toolbarContainer);
        // The ident view is looked up inside the toolbar container the layout was just inflated
        // into, then bound at once.
        userProfileView = toolbarContainer.findViewById(R.id.user_profile_view);

        userProfileView.bind();
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    protected boolean shouldMasterShowButtonsActions() {
        return false;
    }

    @Override
    protected boolean hasSingleFrameBehaviour() {
        return true;
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();

        fragment = HRUserProfileFragment.newInstance();
        fragment.setHelper(userProfileHelper);
        // The tag must match the one onRetrieveFragments searches for, or a restored fragment is
        // not found.
        displayMasterFragment(fragment , USER_PROFILE_FRAGMENT_TAG);
    }

    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();
        fragment = (HRUserProfileFragment) getSupportFragmentManager().findFragmentByTag(USER_PROFILE_FRAGMENT_TAG);
    }

    @Override
    protected void addTargetingObjects(Set<String> downloadTargets) {
        super.addTargetingObjects(downloadTargets);

        // Merges the manager's targets into the shared set, so targets already added by the base
        // class are not duplicated.
        downloadTargets.addAll(userProfileHelper.getManager().getDownloadTargets());
    }

    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();
        // false lets the first load use cached data.
        downloadData(false);
    }

    @Override
    protected boolean onRefreshDataRequested() {
        super.onRefreshDataRequested();
        // Reports the refresh as handled after queuing downloads that bypass the cache.
        downloadData(true);
        return true;
    }

    private void downloadData(boolean forceRefresh) {
        for (IDownloadUnit downloadUnit: userProfileHelper.getManager().getDownloadUnits()) {
            // The flag is set on every unit on every call, so a forced refresh does not leave
            // later plain loads ignoring the cache.
            downloadUnit.setIgnoreCache(forceRefresh);
            DownloadManager.get().addDownloadUnitUIPriority(this, downloadUnit);
            // Each unit is watched by its tag with the swipe-refresh waiter, so the refresh
            // indicator follows these downloads.
            startListeningOnUnit(downloadUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
        }
    }

    @Override
    public void update(IObservableTarget target, List<String> events) {
        super.update(target, events);

        // Only events that share at least one value with the manager's targets refresh the
        // fragment; the null check covers events that arrive before a fragment exists.
        if (ListUtils.intersected(events, userProfileHelper.getManager().getDownloadTargets())) {
            if (fragment != null)
                fragment.refreshData();
        }

    }

    /**
     * These three overrides only call the base class and add no actions of their own.
     */
    @Override
    protected void onCreateButtonsActions(ActionsMenu actionsMenu) {
        super.onCreateButtonsActions(actionsMenu);
    }

    @Override
    protected void onPrepareButtonsActions(ActionsMenu actionsMenu) {
        super.onPrepareButtonsActions(actionsMenu);
    }

    @Override
    protected void onMasterButtonActionMenuItemSelected(ActionsMenu actionsMenu, ActionMenuItem actionMenuItem) {
        super.onMasterButtonActionMenuItemSelected(actionsMenu, actionMenuItem);
    }
}
