/*
 * Runs a master/detail audit screen: a list of clickable audit items on the master side and, on
 * the detail side, either one item's form or a new reporting-type form. The list filter is taken
 * from saved state, then from the launching intent, then from a default. It is handed to the list
 * fragment at creation and pushed again whenever the bottom-sheet filter view changes it or
 * filters are reset. The bottom-bar main action is resolved by comparing the current detail tag
 * against the two detail fragment tags and delegating to the matching fragment. Saving a reporting
 * type closes that form and opens the saved reporting as an item.
 */
package com.renvalor.hruilib.HAU.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.button.MaterialButton;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HAU.IHRAuditBottomBarButtonsHolder;
import com.renvalor.hrinterfaces.HAU.IHRAuditClickableListItem;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HAU.HRAuditReporting;
import com.renvalor.hrobjects.HAU.HRAuditRule;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HAU.activities.filters.ZAuditClickableItemsFilterInfo;
import com.renvalor.hruilib.HAU.fragments.ZAuditClickableItemFragment;
import com.renvalor.hruilib.HAU.fragments.ZAuditClickableItemsListFragment;
import com.renvalor.hruilib.HAU.fragments.ZAuditReportingTypeFragment;
import com.renvalor.hruilib.HAU.views.ZAuditClickableItemsFilterView;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.contextmenu.ZContextMenu;

import java.util.Arrays;
import java.util.List;

public class ZAuditClickableItemsListActivity extends ZAuditActivity implements ZAuditClickableItemsListFragment.OnClickableItemActionListener,
        ZAuditClickableItemsListFragment.OnReportingTypeFragmentListener, ZAuditReportingTypeFragment.OnReportingTypeSavedListener {

    /**
     * One key serves both the intent extra written by getIntentWithFilter and the
     * saved-instance-state entry, so both sources are read the same way.
     */
    private static final String CLICKABLE_ITEM_LIST_FILTER_INFO_TAG = "filterInfo";
    private static final String CLICKABLE_ITEM_LIST_FRAGMENT_TAG = "clickableItemListFragment";
    private static final String CLICKABLE_ITEM_FRAGMENT_TAG = "clickableItemFragment";
    private static final String REPORTING_TYPE_FRAGMENT_TAG = "reportingTypeFragment";

    /**
     * Only null before onCreate runs; onRestoreInstanceState assigns it straight from the bundle
     * with no default fallback, which is why invalidateBottomSheet checks it for null.
     */
    private ZAuditClickableItemsFilterInfo filterInfo = null;
    private MaterialButton activeFilterButton;
    private Button removeFiltersButton;
    private ZAuditClickableItemsFilterView filterView;
    private ZAuditReportingTypeFragment reportingTypeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the intent so that a filter edited in the bottom sheet
        // survives recreation; the intent extra is only read on a fresh launch.
        if (savedInstanceState != null) {
            filterInfo = savedInstanceState.getParcelable(CLICKABLE_ITEM_LIST_FILTER_INFO_TAG);
        } else {
            Intent intent = getIntent();
            filterInfo = intent.getParcelableExtra(CLICKABLE_ITEM_LIST_FILTER_INFO_TAG);
        }
        // Covers a launch without the extra (a plain Intent) as well as a bundle missing the
        // entry.
        if (filterInfo == null){
            filterInfo = ZAuditClickableItemsFilterInfo.getDefault();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate and onRestoreInstanceState read back.
        outState.putParcelable(CLICKABLE_ITEM_LIST_FILTER_INFO_TAG, filterInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        filterInfo = savedInstanceState.getParcelable(CLICKABLE_ITEM_LIST_FILTER_INFO_TAG);
    }

    @Override
    protected boolean shouldInflateBottomSheet() {
        return true;
    }

    @Override
    protected void onMasterMainActionSelected(boolean longClick) {
        openNewReportingTypeActivity();
    }

    @Override
    protected boolean shouldMasterShowMainAction() {
        // The new-reporting main action on the master side only appears when hasModule reports
        // this module; selecting it opens the reporting-type form.
        return hasModule("AUINCI");
    }

    @Override
    protected String getMasterMainActionDescription(Context context) {
        return context.getString(R.string.new_reporting);
    }

    @Override
    protected boolean shouldDetailShowMainAction() {
        // The instanceof check confirms the shared formContainerFragment field holds the item
        // fragment before delegating to it; otherwise the superclass decides.
        if (getCurrentDetailTag().equals(CLICKABLE_ITEM_FRAGMENT_TAG) && formContainerFragment instanceof ZAuditClickableItemFragment) {
            return  formContainerFragment.isVisibleAction(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN);
        } else if (getCurrentDetailTag().equals(REPORTING_TYPE_FRAGMENT_TAG)) {
            // reportingTypeFragment is non-null here because both onRetrieveFragments and
            // onCreateFragments assign it.
            return  reportingTypeFragment.isVisibleAction(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN);
        } else {
            return super.shouldDetailShowMainAction();
        }
    }

    @Override
    protected boolean getDetailMainActionEnabled() {
        if (getCurrentDetailTag().equals(CLICKABLE_ITEM_FRAGMENT_TAG) && formContainerFragment instanceof ZAuditClickableItemFragment) {
            return  formContainerFragment.isEnabledAction(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN);
        } else if (getCurrentDetailTag().equals(REPORTING_TYPE_FRAGMENT_TAG)) {
            return  reportingTypeFragment.isEnabledAction(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN);
        } else {
            return super.getDetailMainActionEnabled();
        }
    }

    @Override
    protected Drawable getDetailMainActionIcon(Context context) {
        // Unlike the visibility and enabled checks, no instanceof test is made here; any other tag
        // yields no icon.
        if (getCurrentDetailTag().equals(CLICKABLE_ITEM_FRAGMENT_TAG)){
            return formContainerFragment.getActionIcon(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN, context);
        } else if (getCurrentDetailTag().equals(REPORTING_TYPE_FRAGMENT_TAG)) {
            return reportingTypeFragment.getActionIcon(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN, context);
        } else {
            return null;
        }
    }

    @Override
    protected String getDetailMainActionDescription(Context context) {
        if (getCurrentDetailTag().equals(CLICKABLE_ITEM_FRAGMENT_TAG)) {
            return formContainerFragment.getActionDescription(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN, context);
        } else if (getCurrentDetailTag().equals(REPORTING_TYPE_FRAGMENT_TAG)) {
            return reportingTypeFragment.getActionDescription(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN, context);
        } else {
            return null;
        }
    }

    @Override
    protected void onDetailMainActionSelected() {
        super.onDetailMainActionSelected();
        // Delegation only happens when some detail fragment is showing; the superclass handling
        // above runs either way.
        if (getCurrentDetailTag() != null) {
            if (getCurrentDetailTag().equals(CLICKABLE_ITEM_FRAGMENT_TAG) && formContainerFragment instanceof ZAuditClickableItemFragment) {
                formContainerFragment.execAction(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN);
            } else if (getCurrentDetailTag().equals(REPORTING_TYPE_FRAGMENT_TAG)) {
                reportingTypeFragment.execAction(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN);
            }
        }
    }

    @Override
    protected boolean shouldShowBottomMenu() {
        // Adds the item detail as a reason to show the bottom menu on top of whatever the
        // superclass requires.
        return super.shouldShowBottomMenu() || getCurrentDetailTag().equals(CLICKABLE_ITEM_FRAGMENT_TAG);
    }

    @Override
    public boolean onPrepareActivityOptionsMenu(Menu menu) {
        // Both entries are hidden before the superclass prepares the rest of the menu.
        menu.findItem(R.id.audit_download_data_item).setVisible(false);
        menu.findItem(R.id.filter_item).setVisible(false);
        return super.onPrepareActivityOptionsMenu(menu);
    }

    @Override
    protected void onRetrieveFragments() {
        // After recreation, fragments are reused by tag. The list and reporting-type fragments
        // fall back to new instances. The item fragment is only set when one is attached, because
        // it cannot be rebuilt without the pressed item.
        super.onRetrieveFragments();
        if(getSupportFragmentManager().findFragmentByTag(CLICKABLE_ITEM_LIST_FRAGMENT_TAG) != null){
            listFragment = (ZAuditClickableItemsListFragment) getSupportFragmentManager().findFragmentByTag(CLICKABLE_ITEM_LIST_FRAGMENT_TAG);
        } else {
            listFragment = new ZAuditClickableItemsListFragment();
        }
        if(getSupportFragmentManager().findFragmentByTag(CLICKABLE_ITEM_FRAGMENT_TAG) != null) {
            formContainerFragment = (ZAuditClickableItemFragment) getSupportFragmentManager().findFragmentByTag(CLICKABLE_ITEM_FRAGMENT_TAG);
        }
        if(getSupportFragmentManager().findFragmentByTag(REPORTING_TYPE_FRAGMENT_TAG) != null) {
            reportingTypeFragment = (ZAuditReportingTypeFragment) getSupportFragmentManager().findFragmentByTag(REPORTING_TYPE_FRAGMENT_TAG);
        } else {
            reportingTypeFragment = new ZAuditReportingTypeFragment();
        }
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();
        // The list receives the filter resolved in onCreate. The reporting-type fragment is
        // created here but not displayed until openNewReportingTypeActivity.
        listFragment = ZAuditClickableItemsListFragment.newInstance(filterInfo);
        reportingTypeFragment = new ZAuditReportingTypeFragment();
        displayMasterFragment(listFragment, CLICKABLE_ITEM_LIST_FRAGMENT_TAG);
    }

    @Override
    public void onClickableItemPress(IHRAuditClickableListItem clickableItem) {
        // Each press builds a fresh item fragment and stores it in the shared field, so the
        // main-action methods target the item now shown.
        formContainerFragment = ZAuditClickableItemFragment.getInstance(clickableItem);
        openDetailFragment(formContainerFragment, CLICKABLE_ITEM_FRAGMENT_TAG);
    }

    @Override
    public void onClickableItemLongPress(IHRAuditClickableListItem clickableItem) {
        // Items that refuse a long press get no menu. For the others, send and delete entries are
        // shown individually from canItemSent and canItemDeleted.
        if (clickableItem.canLongPressItem()){
            ZContextMenu.create(this, R.menu.menu_context_hau_clickableitem_list,
                    new ZContextMenu.OnContextMenuListener() {
                @Override
                public void onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.send_clickableitem) {
                        // The send runs off the main thread with errors collected into err.
                        // onPostExecute runs on the UI thread and refreshes the list whatever err
                        // contains.
                        new AsyncTask<Void, Void, errorInfo>() {
                            @Override
                            protected errorInfo doInBackground(Void... voids) {
                                errorInfo err = new errorInfo();
                                clickableItem.setItemSent(err);
                                return err;
                            }

                            @Override
                            protected void onPostExecute(errorInfo err) {
                                super.onPostExecute(err);
                                refreshIgnoreExistingItems();
                            }
                        }.execute();
                    } else if (item.getItemId() == R.id.delete_clickableitem) {
                        // Same pattern as sending: the deletion runs in the background, then the
                        // list is refreshed.
                        new AsyncTask<Void, Void, errorInfo>() {
                            @Override
                            protected errorInfo doInBackground(Void... voids) {
                                errorInfo err = new errorInfo();
                                clickableItem.setItemDeleted(err);
                                return err;
                            }

                            @Override
                            protected void onPostExecute(errorInfo err) {
                                super.onPostExecute(err);
                                refreshIgnoreExistingItems();
                            }
                        }.execute();
                    }
                }

                @Override
                public CharSequence onPrepareContextMenu(int rowPosition, Menu menu) {
                    menu.findItem(R.id.send_clickableitem).setVisible(clickableItem.canItemSent());
                    menu.findItem(R.id.delete_clickableitem).setVisible(clickableItem.canItemDeleted());
                    return null;
                }
            }).show();
        }
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("auditActions");
    }

    @Override
    protected List<String> getTargets() {
        // Names the survey, rule and reporting tables handed to the superclass as this screen's
        // targets.
        return Arrays.asList(HRAuditSurvey.getTableNameSTATIC(), HRAuditRule.getTableNameSTATIC(), HRAuditReporting.getTableNameSTATIC());
    }

    @Override
    public void openNewReportingTypeActivity() {
        // A new instance replaces the field each time, so the bottom-menu and main-action code
        // address the form actually displayed.
        reportingTypeFragment = new ZAuditReportingTypeFragment();
        openDetailFragment(reportingTypeFragment, REPORTING_TYPE_FRAGMENT_TAG);
    }

    @Override
    public void onReportingTypeSaved(HRAuditReporting audit) {
        // The order matters: first the reporting-type detail is popped, then the saved reporting
        // is opened as an item detail. This works because HRAuditReporting is accepted as an
        // IHRAuditClickableListItem.
        onBackPressed();
        onClickableItemPress(audit);
    }

    @Override
    protected void onPrepareBottomMenu(Menu menu) {
        super.onPrepareBottomMenu(menu);
        // isAdded restricts left and right button evaluation to when the reporting-type form is
        // attached, since the field is non-null even when it is not showing.
        if (reportingTypeFragment != null && reportingTypeFragment.isAdded()) {
            evaluateEnableBottomBarButton(menu, R.id.left_button_item, reportingTypeFragment, IHRAuditBottomBarButtonsHolder.ButtonType.LEFT);
            evaluateEnableBottomBarButton(menu, R.id.right_button_item, reportingTypeFragment, IHRAuditBottomBarButtonsHolder.ButtonType.RIGHT);
        }
    }

    @Override
    protected boolean onCreateBottomSheet(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.hau_layout_clickable_items_filter_bottom_sheet, container);
        // These views are kept for invalidateBottomSheet, which dereferences them and so depends
        // on this method having run first.
        this.activeFilterButton = (MaterialButton) container.findViewById(R.id.active_filters_button);
        this.removeFiltersButton = (Button) container.findViewById(R.id.remove_filters_button);
        this.filterView = (ZAuditClickableItemsFilterView) container.findViewById(R.id.clickable_items_filter_view);
        return true;
    }

    @Override
    protected void invalidateBottomSheet() {
        super.invalidateBottomSheet();

        // Visibilities are reset on each pass before the filter state adjusts them.
        activeFilterButton.setVisibility(View.VISIBLE);
        removeFiltersButton.setVisibility(View.GONE);
        filterView.setVisibility(View.VISIBLE);

        if (filterInfo != null) {

            filterView.setFilterInfo(filterInfo);

            activeFilterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a MaterialButton toggles its checked state, so the state is
                    // re-synced from the filter count before the sheet is expanded.
                    activeFilterButton.setChecked(filterInfo.getNumberOfActiveFilters() > 0);
                    expandBottomSheet();
                }
            });

            if (filterInfo != null) {
                int activeFilters = filterInfo.getNumberOfActiveFilters();
                activeFilterButton.setChecked(activeFilters > 0);
                if (activeFilters > 0) {
                    // The count is passed both as the plural quantity and as the format argument;
                    // with 2 active filters, the plural form for 2 is chosen and 2 is filled into
                    // the text.
                    activeFilterButton.setText(getResources().getQuantityString(R.plurals.number_of_active_filters, activeFilters, activeFilters));
                } else {
                    activeFilterButton.setText(R.string.no_active_filter);
                }
                removeFiltersButton.setVisibility(activeFilters > 0 ? View.VISIBLE : View.GONE);
                removeFiltersButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same filter object is reset in place, pushed to the list, and the
                        // sheet is redrawn so the label and remove button reflect zero filters.
                        filterInfo.resetFilter();
                        ((ZAuditClickableItemsListFragment) listFragment).setFilterInfo(filterInfo);
                        invalidateBottomSheet();
                    }
                });
            } else {
                removeFiltersButton.setVisibility(View.GONE);
                activeFilterButton.setChecked(false);
            }
        }

        // Registered even when filterInfo is null. The filter view's object becomes the activity's
        // filter, goes to the list fragment, and the sheet is rebuilt with the new count.
        filterView.setOnFilterChangedListener(new ZAuditClickableItemsFilterView.OnFilterChangedListener() {
            @Override
            public void onFilterChanged(ZAuditClickableItemsFilterInfo filterInfo) {
                ZAuditClickableItemsListActivity.this.filterInfo = filterInfo;
                ((ZAuditClickableItemsListFragment) listFragment).setFilterInfo(filterInfo);
                invalidateBottomSheet();
            }
        });
    }

    /**
     * Produces the intent whose extra onCreate reads on a fresh launch.
     */
    public static Intent getIntentWithFilter(Context context, ZAuditClickableItemsFilterInfo filterInfo){
        return new Intent(context, ZAuditClickableItemsListActivity.class).putExtra(CLICKABLE_ITEM_LIST_FILTER_INFO_TAG, filterInfo);
    }
}
