/*
 * Runs the expense drafts screen as a master-detail layout: a filtered list of drafts is the
 * master, and a summary of the tapped draft is the detail. Downloads expense data, plus credit
 * card transactions when the PAYIMP module is enabled, and refreshes the list when the observer
 * reports either unit. A selection-mode flag, set from the options menu, from back presses or by
 * the list fragment, controls the options menu, the bulk send/detach/delete buttons and whether
 * the bottom sheet shows a count hint or the filter controls. New expenses start from a background
 * template lookup that shows a template picker dialog or opens a blank editor, and editor results
 * refresh the list and reload the shown draft. The filter object is shared by the list fragment,
 * the filter view and the bottom sheet, and it is kept across recreation.
 */
package com.renvalor.hruilib.HTR.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerIdent;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerUI;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpense;
import com.renvalor.hrobjects.HTR.workobjects.HTRFactory;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetCreditCardTransactions;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetDataExpense;
import com.renvalor.hrobjects.ws.HRwsHTRSendDataExpenseClient;
import com.renvalor.hruilib.HTR.activities.editors.DocumentManagerEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.helpers.DocumentManagerActionHelper;
import com.renvalor.hruilib.HTR.activities.filters.DraftsFilterInfo;
import com.renvalor.hruilib.HTR.dialogs.NewExpenseBottomDialogFragment;
import com.renvalor.hruilib.HTR.fragments.lists.DocumentManagersListFragment;
import com.renvalor.hruilib.HTR.fragments.summaries.DocumentManagerContainerLinkFragment;
import com.renvalor.hruilib.HTR.views.DraftsFilterView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;

import java.util.List;
import java.util.Set;

/**
 * Registers as the listener for both fragments and the new-expense dialog, so clicks, selection
 * changes, container links and template choices all come back to this activity.
 */
public class ExpensesDraftsActivity extends HRLoggedAppActivity
        implements DocumentManagersListFragment.OnNewExpensesRequestedListener,
                   NewExpenseBottomDialogFragment.OnNewExpenseRequestedListener,
                   DocumentManagersListFragment.OnDocumentClickedListener,
                   DocumentManagersListFragment.OnSelectionModeChangedListener,
                   DocumentManagerContainerLinkFragment.OnDocumentManagerEditRequestedListener,
                   DocumentManagerContainerLinkFragment.OnCandidateContainerChangedListener,
                   DocumentManagerContainerLinkFragment.OnReportTravelCreateListener,
                   DocumentManagersListFragment.OnSelectionChangedListener {
    // Tags
    private static final String DRAFTS_LIST_FRAGMENT_TAG = "documentManagersListFragment";
    /**
     * Tag used by onDocumentClicked when it opens the summary as the detail fragment.
     */
    private static final String DRAFT_SUMMARY_FRAGMENT_TAG = "draftSummaryFragment";
    /**
     * Bundle key read in onCreate for the selection flag when the activity is recreated.
     */
    private static final String SELECTION_MODE_TAG = "selectionMode";
    private static final String NEW_EXPENSE_BOTTOM_DIALOG_TAG = "newExpenseBottomDialog";
    /**
     * Used as both the launch intent extra (see getIntentWithFilter) and the saved-state key, so
     * the filter comes back from either source under one name.
     */
    public static final String FILTER_INFO_TAG = "filterInfo";

    // Codes
    private static final int NEW_EXPENSE_DOCUMENT_REQUEST_CODE = 9232;
    /**
     * onActivityResult uses the two request codes to tell new-document editor results (9232,
     * above) from edit-document results (9612), and handles each differently.
     */
    private static final int EDIT_DOCUMENT_REQUEST_CODE = 9612;

    // Data
    private DraftsFilterInfo filterInfo;
    /**
     * When true, the options menu shows "end selection", the master button actions are visible,
     * and the bottom sheet shows the selected-count hint instead of the filters.
     */
    private boolean isSelectionMode;
    /**
     * Built once in onCreate and executed again on each FAB press; its result decides between the
     * template picker and a blank editor.
     */
    private AsyncJob<List<IHTRDocumentManagerBO>> favouritesLoader;
    /**
     * Expense module config; downloadData reads its download range for both download units.
     */
    private HRModuleConfigHTRExpense config;

    // Fragments
    private DocumentManagersListFragment documentManagersListFragment;
    /**
     * Created in onCreateFragments and recreated in onDocumentClicked if it is null, so most
     * callers check it for null first.
     */
    private DocumentManagerContainerLinkFragment draftSummaryFragment;

    // Views
    private TextView selectionHint;
    private DraftsFilterView draftsFilterView;
    private MaterialButton activeFilterButton;
    /**
     * The four bottom sheet views are looked up in onCreateBottomSheet; invalidateBottomSheet uses
     * them without null checks.
     */
    private Button removeFiltersButton;

    @Override protected boolean shouldInflateBottomSheet() {return true;}

    @Override
    protected IChoice getCurrentMenuChoice() { return  AppConfiguration.getModel().getChoice("htrExpenseDrafts");}
    @Override protected boolean needDetailNestedScrollingBehavior() {return true;}

    @Override protected boolean checkCanRefreshAsync() {return true;}

    @Override protected boolean shouldDetailShowMainAction() {return true;}
    @Override protected boolean shouldShowBottomMenu() {return true;}
    /**
     * Bulk action buttons on the master only appear while items are being selected.
     */
    @Override protected boolean shouldMasterShowButtonsActions() {return isSelectionMode;}

    @Override protected int getBottomButtonsWithIconsType() {return ActionsMenuView.WITH_ICONS_FORCED;}
    @Override protected boolean shouldMasterShowMainAction() {return true;}

    //region · LifeCycle Override ·
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated activity takes its flag and filter from saved state; a fresh launch always
        // starts outside selection mode and takes any filter from the intent extra.
        if (savedInstanceState != null) {
            isSelectionMode = savedInstanceState.getBoolean(SELECTION_MODE_TAG, false);
            filterInfo = savedInstanceState.getParcelable(FILTER_INFO_TAG);
        } else {
            isSelectionMode = false;
            filterInfo = getIntent().getParcelableExtra(FILTER_INFO_TAG);
        }
        // Cast to the expense-specific config type, which provides getDownloadRange for
        // downloadData.
        config = (HRModuleConfigHTRExpense)AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig();
        // Covers both a fresh launch without the extra and saved state that lacks the key, so
        // filterInfo is not null after onCreate.
        if (filterInfo == null) {
            filterInfo = DraftsFilterInfo.getDefault(this);
        }

        // Loads the favourite templates before creating a new expense
        favouritesLoader = new SimpleAsyncJob<List<IHTRDocumentManagerBO>>() {
            @Override
            public List<IHTRDocumentManagerBO> onExecuteInBackground(Bundle backgroundBundle, errorInfo theEI) {
                return HTRLister.doListTemplateDocumentManagerBO(theEI);
            }

            @Override
            public void onJobExecuted(List<IHTRDocumentManagerBO> result) {
                // With at least one template, the picker dialog is shown; with an empty list,
                // control falls to onMainActionSelected(false), the same from-scratch path that
                // onNewExpenseFromScratch uses.
                if (result.size() > 0) {
                    NewExpenseBottomDialogFragment dialogFragment = NewExpenseBottomDialogFragment.newInstance();
                    dialogFragment.setFavourites(result);
                    dialogFragment.show(getSupportFragmentManager(), NEW_EXPENSE_BOTTOM_DIALOG_TAG);
                } else {
                    onMainActionSelected(false);
                }
            }

            // A failed template lookup does not block creation: after the base error handling, it
            // falls back to the from-scratch path.
            @Override
            public void onJobError(errorInfo theEI) {
                super.onJobError(theEI);
                onMainActionSelected(false);
            }
        };
    }

    //region · OnSaveInstanceState ·
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the filter is written here; the activity also restores it again in
        // onRestoreInstanceState.
        outState.putParcelable(FILTER_INFO_TAG, filterInfo);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after the base restore and reassigns the filter from the same key that onCreate
        // already read.
        filterInfo = savedInstanceState.getParcelable(FILTER_INFO_TAG);
    }
    //endregion

    @Override
    public void onBackPressed() {
        // The first back press only leaves selection mode; a second one reaches the normal back
        // handling.
        if (isSelectionMode) {
            setSelectionMode(false);
        } else {
            super.onBackPressed();
        }
    }
    //endregion

    //region · Fragments Override ·
    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();

        // Master list
        documentManagersListFragment = DocumentManagersListFragment.newInstance(filterInfo);

        // Detail summary
        draftSummaryFragment = DocumentManagerContainerLinkFragment.newInstance(false);

        // Show master
        displayMasterFragment(documentManagersListFragment, DRAFTS_LIST_FRAGMENT_TAG);
    }

    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();

        // A launch from a notification bypasses the download cache; other launches may serve
        // cached data.
        downloadData(isFromNotificationIntent);
    }

    @Override
    protected boolean onRefreshDataRequested() {
        super.onRefreshDataRequested();

        // A manual refresh always ignores the cache, so both units fetch fresh data.
        downloadData(true);
        return true;
    }

    @Override
    protected boolean canRefreshDataAsync(errorInfo theEI) {
        // Async refresh is allowed only when no expense objects are waiting to be sent. The count
        // runs first and fills theEI, so a failed count also blocks the refresh even though it may
        // return 0.
        return new HRwsHTRSendDataExpenseClient().countSendPendingObjects(theEI) == 0 && theEI.isAllOk();
    }

    @Override
    protected void sendDataAsync(errorInfo theEI) {
        HRwsHTRSendDataExpenseClient logic = new HRwsHTRSendDataExpenseClient();
        // The web service task is queued only when call preparation reported no error in theEI.
        logic.PrepareCall(null, theEI);
        if( theEI.isAllOk() ) {
            logic.QueueWebserviceTask(theEI);
        }
    }

    /**
     * isRefresh maps directly to setIgnoreCache on every unit queued here. Each unit is queued
     * with UI priority, and the activity listens on it by tag, so the swipe-refresh indicator
     * follows its progress.
     */
    private void downloadData(boolean isRefresh) {
        // Related to expenses
        HRduHTRGetDataExpense expensesGet = new HRduHTRGetDataExpense(config.getDownloadRange());
        expensesGet.setIgnoreCache(isRefresh);
        DownloadManager.get().addDownloadUnitUIPriority(ExpensesDraftsActivity.this, expensesGet);
        startListeningOnUnit(expensesGet.getTag(), WAITER_TYPE_SWIPE_REFRESH);

        // Credit card transactions are downloaded too when the PAYIMP module is enabled
        if (AppConfiguration.getModel().getModule("PAYIMP").isEnabled()) {
            HRduHTRGetCreditCardTransactions transactionsGet = new HRduHTRGetCreditCardTransactions(config.getDownloadRange());
            transactionsGet.setIgnoreCache(isRefresh);
            DownloadManager.get().addDownloadUnitUIPriority(ExpensesDraftsActivity.this, transactionsGet);
            startListeningOnUnit(transactionsGet.getTag(), WAITER_TYPE_SWIPE_REFRESH);
        }
    }

    @Override
    protected void addTargetingObjects(Set<String> theTargets) {
        // These class names must match the checks in update; a unit that is not added here would
        // not reach update as a target.
        super.addTargetingObjects(theTargets);

        // Related to expenses
        theTargets.add(HRduHTRGetDataExpense.class.getName());

        // Credit card transactions are targeted too when the PAYIMP module is enabled
        if (AppConfiguration.getModel().getModule("PAYIMP").isEnabled()) {
            theTargets.add(HRduHTRGetCreditCardTransactions.class.getName());
        }
    }

    @Override
    public void update(IObservableTarget theTarget, List<String> theData) {
        super.update(theTarget, theData);

        // A notification about either download unit reloads the list from local data; other
        // notifications only get the base handling.
        if (theData.contains(HRduHTRGetDataExpense.class.getName()) ||
                theData.contains(HRduHTRGetCreditCardTransactions.class.getName())) {
            if (documentManagersListFragment != null) documentManagersListFragment.refreshData();
        }
    }
    //endregion

    //region · Menu Override ·
    @Override
    public boolean onCreateActivityOptionsMenu(Menu menu) {
        super.onCreateActivityOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_options_generic_selection_mode, menu);
        return true;
    }
    @Override
    public boolean onPrepareActivityOptionsMenu(Menu menu) {
        super.onPrepareActivityOptionsMenu(menu);
        // Exactly one of the start/end selection items is visible, based on the current flag.
        menu.findItem(R.id.start_selection_mode_menu_item).setVisible(!isSelectionMode);
        menu.findItem(R.id.end_selection_mode_menu_item).setVisible(isSelectionMode);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.start_selection_mode_menu_item) {
            setSelectionMode(true);
            return true;
        }
        else if (item.getItemId() == R.id.end_selection_mode_menu_item) {
            setSelectionMode(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Unlike onSelectionModeChanged, which reacts to a change reported by the list, this also
     * pushes the new mode down to the list fragment. It assumes the list fragment already exists.
     */
    private void setSelectionMode(boolean isSelectionMode) {
        this.isSelectionMode = isSelectionMode;
        invalidateOptionsMenu();
        invalidateBottomAppBar();
        invalidateBottomSheet();

        documentManagersListFragment.setSelectionMode(isSelectionMode);
    }

    @Override
    protected boolean getDetailMainActionEnabled() {
        // The link-to-container main action is enabled only when a summary exists and it can
        // attach its draft to a container.
        return draftSummaryFragment != null && draftSummaryFragment.canAttachToContainer();
    }
    @Override
    protected Drawable getDetailMainActionIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.icon_convertmoney);
    }
    @Override
    protected String getDetailMainActionDescription(Context context) {
        return context.getString(R.string.travel_link_expense);
    }
    @Override
    protected void onDetailMainActionSelected() {
        // Checks the same condition again because the action can be triggered after the state has
        // changed.
        if (draftSummaryFragment != null && draftSummaryFragment.canAttachToContainer()) {
            draftSummaryFragment.attachToContainer();
        }
    }

    @Override
    protected int getDetailBottomMenuId() {
        return R.menu.menu_single_expense_send_detach_delete;
    }

    @Override
    protected void onPrepareBottomMenu(Menu menu) {
        super.onPrepareBottomMenu(menu);

        // There are three cases. A draft that can be sent shows only Send. Otherwise a travel-type
        // item shows only Detach, enabled if it can be detached. Any other item hides both. For
        // example, a travel draft that cannot be sent but can be detached shows an enabled Detach
        // and no Send. Delete stays visible in every case and is only enabled or disabled.
        if (draftSummaryFragment != null) {
            if (draftSummaryFragment.canSendDraft()) {
                menu.findItem(R.id.send_draft_menu_item).setVisible(true);
                menu.findItem(R.id.detach_expense_menu_item).setVisible(false);
                menu.findItem(R.id.send_draft_menu_item).setEnabled(true);
            } else if (draftSummaryFragment.getItem().getType() == IHTRDocumentManagerUI.TYPE_TRAVEL) {
                menu.findItem(R.id.send_draft_menu_item).setVisible(false);
                menu.findItem(R.id.detach_expense_menu_item).setVisible(true);
                menu.findItem(R.id.detach_expense_menu_item).setEnabled(draftSummaryFragment.canDetachExpenseFromContainer());
            } else {
                menu.findItem(R.id.send_draft_menu_item).setVisible(false);
                menu.findItem(R.id.detach_expense_menu_item).setVisible(false);
            }

            // delete
            menu.findItem(R.id.delete_draft_menu_item).setEnabled(draftSummaryFragment.canDeleteDraft());
        } else {
            // Without a summary fragment, all three items are disabled but keep their current
            // visibility.
            menu.findItem(R.id.send_draft_menu_item).setEnabled(false);
            menu.findItem(R.id.detach_expense_menu_item).setEnabled(false);
            menu.findItem(R.id.delete_draft_menu_item).setEnabled(false);
        }
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item) {
        // These detail bottom-menu actions are handed to the summary fragment, which performs them
        // on its own draft.
        if( item.getItemId() == R.id.send_draft_menu_item ) {
            draftSummaryFragment.sendDraft();
            return true;
        } else if( item.getItemId() == R.id.delete_draft_menu_item ) {
            draftSummaryFragment.deleteDraft();
            return true;
        } else if ( item.getItemId() == R.id.detach_expense_menu_item ) {
            draftSummaryFragment.doDetachExpense();
            return true;
        }
        return super.onActionSelected(menu, item);
    }
    
    @Override
    protected void onCreateButtonsActions(ActionsMenu theActionsMenu) {
        super.onCreateButtonsActions(theActionsMenu);

        // The three bulk actions use ids that are checked again in onPrepareButtonsActions and
        // onMasterButtonActionMenuItemSelected. Delete alone gets a red color and a separate text
        // color.
        ActionMenuItem sendAction = new ActionMenuItem()
                .setId(R.id.drafts_send_item)
                .setTitleId(R.string.send_drafts)
                .setIconId(R.drawable.icon_send)
                .setColorId(R.color.hrapp_button_text_color_surface);

        ActionMenuItem detachAction = new ActionMenuItem()
                .setId(R.id.expense_detach_item)
                .setTitleId(R.string.travel_detach_expense)
                .setIconId(R.drawable.icon_link_delete)
                .setColorId(R.color.hrapp_button_text_color_surface);

        ActionMenuItem deleteAction = new ActionMenuItem()
                .setId(R.id.drafts_delete_item)
                .setTitleId(R.string.delete_drafts)
                .setIconId(R.drawable.icon_bin)
                .setColorId(R.color.hrapp_text_button_text_color_red)
                .setTextColorId(R.color.color_theme_on_red);

        theActionsMenu.addMenuItem(sendAction);
        theActionsMenu.addMenuItem(detachAction);
        theActionsMenu.addMenuItem(deleteAction);
    }

    @Override
    protected void onPrepareButtonsActions(ActionsMenu menu) {
        super.onPrepareButtonsActions(menu);

        // Enable disable actions
        List<IHTRDocumentManagerBO> items = documentManagersListFragment != null
                                            ? documentManagersListFragment.getSelectedItems()
                                            : null;
        // Each flag starts true and becomes false as soon as one selected item fails its check. An
        // empty selection therefore leaves all three enabled, and
        // onMasterButtonActionMenuItemSelected catches that case with a toast. For example, if 3
        // items are selected and only the second cannot be deleted, Delete is disabled while Send
        // and Detach depend only on their own loops.
        if (items != null) {
            // One errorInfo is shared by every canUserSaveDraft call in the send check.
            errorInfo theEI = new errorInfo();
            boolean canSend = true;
            for (IHTRDocumentManagerBO item : items) {
                if (!item.canUserSaveDraft(this, theEI)) {
                    canSend = false;
                    break;
                }
            }
            boolean canDetach = true;
            for (IHTRDocumentManagerBO item : items) {
                IHTRDocumentManagerContainer itemContainer = item.getContainer();
                // An item with no container cannot be detached, so a single unlinked item disables
                // Detach for the whole selection.
                if (itemContainer == null || !itemContainer.canDetachDocumentManager(item)) {
                    canDetach = false;
                    break;
                }
            }
            boolean canDelete = true;
            for (IHTRDocumentManagerBO item : items) {
                if (!item.canUserDeleteDraft()) {
                    canDelete = false;
                    break;
                }
            }

            menu.findItemById(R.id.drafts_send_item).setEnabled(canSend);
            menu.findItemById(R.id.expense_detach_item).setEnabled(canDetach);
            menu.findItemById(R.id.drafts_delete_item).setEnabled(canDelete);
        } else {
            menu.findItemById(R.id.drafts_send_item).setEnabled(false);
            menu.findItemById(R.id.expense_detach_item).setEnabled(false);
            menu.findItemById(R.id.drafts_delete_item).setEnabled(false);
        }
    }
    
    @Override
    protected void onMasterButtonActionMenuItemSelected(ActionsMenu theActionsMenu, ActionMenuItem item) {
        List<IHTRDocumentManagerBO> items = documentManagersListFragment.getSelectedItems();

        // An empty selection shows a hint toast instead of running any action.
        if( items.size() == 0 ) {
            Toast.makeText(this, R.string.select_an_expense, Toast.LENGTH_SHORT).show();
        } else if( item.getId() == R.id.drafts_send_item ) {
            errorInfo theEI = new errorInfo();
            new DocumentManagerActionHelper(items)
                    .sendDocumentsManager(this, theEI, new DocumentManagerActionHelper.DocumentsSendCallback() {
                        @Override
                        public void onDocumentsManagerSendEnqueued() {
                            // After a send is enqueued, the screen leaves selection mode before
                            // reloading the list. Detach and delete below only reload, so
                            // selection mode stays on after them.
                            setSelectionMode(false);
                            documentManagersListFragment.refreshData();
                        }
                    });
        } else if( item.getId() == R.id.expense_detach_item ) {
            errorInfo theEI = new errorInfo();
            new DocumentManagerActionHelper(items)
                    .detachDocumentsManager(this, true, theEI, new DocumentManagerActionHelper.DocumentsDetachCallback() {
                        @Override
                        public void onDocumentsManagerDetached() {
                            documentManagersListFragment.refreshData();
                        }
                    });
        } else if( item.getId() == R.id.drafts_delete_item ) {
            errorInfo theEI = new errorInfo();
            new DocumentManagerActionHelper(items)
                    .deleteDocumentsManager(this, theEI, new DocumentManagerActionHelper.DocumentsDeleteCallback() {
                        @Override
                        public void onDocumentsManagerDeleted() {
                            documentManagersListFragment.refreshData();
                        }
                    });
        }
    }

    //endregion

    //region · Bottom Sheet Override ·
    @Override
    protected boolean onCreateBottomSheet(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated into the container, and the four views are then looked up within
        // that container.
        inflater.inflate(R.layout.htr_layout_expenses_filter_bottom_sheet, container);

        activeFilterButton = container.findViewById(R.id.active_filters_button);
        removeFiltersButton = container.findViewById(R.id.remove_filters_button);
        selectionHint = container.findViewById(R.id.items_selected_hint);
        draftsFilterView = container.findViewById(R.id.drafts_filter_view);

        return true;
    }

    @Override
    protected void invalidateBottomSheet() {
        super.invalidateBottomSheet();

        // Visibility
        if (isSelectionMode) {
            // Show text selection hint
            int count = documentManagersListFragment != null ? documentManagersListFragment.getSelectedItems().size() : 0;
            String text = getResources() .getQuantityString(R.plurals.travel_selected_expense_items, count, count);
            selectionHint.setText(text);
        }
        selectionHint.setVisibility(isSelectionMode ? View.VISIBLE : View.GONE);
        activeFilterButton.setVisibility(isSelectionMode ? View.GONE : View.VISIBLE);
        // Outside selection mode the remove button starts as INVISIBLE, so it keeps its space; the
        // block below makes it VISIBLE only when filters are active.
        removeFiltersButton.setVisibility(isSelectionMode ? View.GONE : View.INVISIBLE);
        draftsFilterView.setVisibility(!isSelectionMode ? View.VISIBLE : View.GONE);

        // Filter data
        if (filterInfo != null && !isSelectionMode) {
            // The filter view is refreshed from filterInfo only outside selection mode, when the
            // view is visible.
            draftsFilterView.setFilterInfo(filterInfo);

            activeFilterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checked state is recomputed on each tap before the sheet expands, so the
                    // toggle reflects the live filter count rather than the button's own toggle.
                    activeFilterButton.setChecked(filterInfo.getNumberOfActiveFilters() > 0);
                    expandBottomSheet();
                }
            });

            // Remove filters button
            if (filterInfo != null) {
                // Example: with 2 active filters, the button is checked, shows the plural text for
                // 2 and the remove button is visible. With 0, the button is unchecked, shows the
                // no-filter text and the remove button stays invisible.
                int numberOfFilters = filterInfo.getNumberOfActiveFilters();
                activeFilterButton.setChecked(numberOfFilters > 0);

                if (numberOfFilters > 0) {
                    activeFilterButton.setText(getResources().getQuantityString(R.plurals.number_of_active_filters, numberOfFilters, numberOfFilters));
                } else {
                    activeFilterButton.setText(R.string.no_active_filter);
                }

                removeFiltersButton.setVisibility(numberOfFilters > 0 ? View.VISIBLE : View.INVISIBLE);

                removeFiltersButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the filter changes the shared object itself, then passes it to
                        // the list and redraws the sheet so the count and buttons update.
                        filterInfo.resetFilter();
                        documentManagersListFragment.setFilterInfo(filterInfo);
                        invalidateBottomSheet();
                    }
                });
            } else {
                removeFiltersButton.setVisibility(View.INVISIBLE);
                activeFilterButton.setChecked(false);
            }
        }
        // The listener is set again on every invalidation, in either mode, and replaces the
        // previous one.
        draftsFilterView.setOnFilterChangedListener(new DraftsFilterView.OnFilterChangedListener() {
            @Override
            public void onFilterChanged(DraftsFilterInfo newFilterInfo) {
                // The view's new filter replaces the shared reference, so later saves and resets
                // act on it.
                filterInfo = newFilterInfo;
                documentManagersListFragment.setFilterInfo(filterInfo);
                invalidateBottomSheet();
            }
        });
    }

    //endregion

    //region · Document manager Actions ·
    @Override
    protected Drawable getMasterMainActionIcon(Context context) {
        return context.getDrawable(R.drawable.icon_plus);
    }
    @Override
    protected String getMasterMainActionDescription(Context context) {
        return context.getString(R.string.create_new_draft_expense);
    }
    @Override
    protected void onMasterMainActionSelected(boolean fromFAB) {

        // The FAB path first looks up templates in the background; any other trigger opens a blank
        // new-document editor directly.
        if (fromFAB) {
            errorInfo theEI = new errorInfo();
            createAsyncJobManager(favouritesLoader, theEI).execute();
        } else {
            Intent newExpenseIntent = DocumentManagerEditorActivity.getIntentForNewDocument(this);
            startActivityForResult(newExpenseIntent, NEW_EXPENSE_DOCUMENT_REQUEST_CODE);
        }
    }

    //endregion

    //region · Document manager Callbacks ·

    @Override
    public void onNewExpenseRequested() {
        // A new-expense request from the list takes the FAB path, so templates are offered when
        // they exist.
        onMainActionSelected(true);
    }
    //endregion

    //region · OnNewExpenseRequestedListener Implementation ·
    @Override
    public void onNewExpenseFromScratch() {
        onMainActionSelected(false);
    }

    @Override
    public void onNewExpenseFromTemplate(IHTRDocumentManagerBO favourite) {
        // A template-based editor reports back under the same request code as a blank one, so both
        // share one result branch.
        Intent newExpenseIntent = DocumentManagerEditorActivity.getIntentForNewDocumentFromTemplate(this, favourite);
        startActivityForResult(newExpenseIntent, NEW_EXPENSE_DOCUMENT_REQUEST_CODE);
    }
    //endregion

    //region · DocumentManagersListFragment Implementation ·
    @Override
    public void onDocumentClicked(IHTRDocumentManagerBO item) {
        // The summary is created again if it is missing, then given the clicked draft before it is
        // shown as the detail.
        if (draftSummaryFragment == null) {
            draftSummaryFragment = DocumentManagerContainerLinkFragment.newInstance(false);
        }
        draftSummaryFragment.setItem(item);
        openDetailFragment(draftSummaryFragment, DRAFT_SUMMARY_FRAGMENT_TAG);
        // Resets the detail scroll state after opening so each newly clicked draft is shown from
        // the initial scroll position.
        resetDetailScrollingState();
    }

    @Override
    public void onDocumentLongClicked(IHTRDocumentManagerBO item) {

    }
    //endregion

    //region · Send Job Action ·

    @Override
    protected void onSendTaskEndDequeue() {
        // When the send queue finishes, the list is reloaded and the shown draft is rebuilt from
        // its key in the background. This happens because sending changes which bottom-menu
        // actions apply.
        super.onSendTaskEndDequeue();

        // Refresh master
        if (documentManagersListFragment != null) {
            documentManagersListFragment.refreshData();
        }

        // Refresh detail
        if (draftSummaryFragment != null && draftSummaryFragment.getItem() != null) {
            errorInfo theEI = new errorInfo();
            createAsyncJobManager(new SimpleAsyncJob<IHTRDocumentManagerBO>() {
                @Override
                public IHTRDocumentManagerBO onExecuteInBackground(Bundle backgroundBundle, errorInfo theEI) {
                    // Reads the summary's current item key on the background thread to rebuild the
                    // draft from that key.
                    IHTRDocumentManagerIdent documentManagerId = draftSummaryFragment.getItem().getKey();

                    return HTRFactory.factoryFromKey(documentManagerId, theEI);
                }

                @Override
                public void onJobExecuted(IHTRDocumentManagerBO result) {
                    draftSummaryFragment.setItem(result);
                    // After the fresh item is set, both menus are invalidated so canSendDraft and
                    // canDeleteDraft are evaluated again against it.
                    invalidateOptionsMenu();
                    invalidateBottomAppBar();
                }
            }, theEI).execute();
        }
    }

    //endregion

    //region · Activity Result Implementation ·
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if( requestCode == NEW_EXPENSE_DOCUMENT_REQUEST_CODE ) {
            // RESULT_DELETE_ITEM means the editor handed back a draft to delete. It is deleted and
            // a send of pending expense data is queued, all off the main thread, and each step
            // runs only if the previous one left theEI clean.
            if( resultCode == HTREditorActivity.RESULT_DELETE_ITEM ) {
                // Delete the returned document and queue the send
                errorInfo theEI = new errorInfo();
                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle backgroundBundle, errorInfo theEI) {
                        // If the item cannot be recovered, nothing is deleted and the job returns
                        // the state of a fresh errorInfo.
                        IHTRDocumentManagerBO item = getItemFromIntent(data);
                        if( item != null ) {
                            item.doDeleteManager(theEI);
                            if( theEI.isAllOk() ) {
                                HRwsHTRSendDataExpenseClient logic = new HRwsHTRSendDataExpenseClient();
                                logic.PrepareCall(null, theEI);
                                if( theEI.isAllOk() ) {
                                    logic.QueueWebserviceTask(theEI);
                                }
                            }
                        }
                        return theEI.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean result) {
                        // The list is reloaded whether or not the deletion succeeded; the Boolean
                        // result is not used.
                        if (documentManagersListFragment != null) {
                            documentManagersListFragment.refreshData();
                        }
                    }
                }, theEI).execute();

            } else {
                if (documentManagersListFragment != null) {
                    documentManagersListFragment.refreshData();
                }
            }
            // if is on detail refresh item data
            if (isOnDetail() && draftSummaryFragment != null) {
                errorInfo theEI = new errorInfo();
                createAsyncJobManager(new SimpleAsyncJob<IHTRDocumentManagerBO>() {
                    @Override
                    public IHTRDocumentManagerBO onExecuteInBackground(Bundle backgroundBundle, errorInfo theEI) {
                        IHTRDocumentManagerIdent documentManagerId = draftSummaryFragment.getItem().getKey();

                        return HTRFactory.factoryFromKey(documentManagerId, theEI);
                    }

                    @Override
                    public void onJobExecuted(IHTRDocumentManagerBO result) {
                        draftSummaryFragment.setItem(result);
                    }
                }, theEI).execute();
            }
        } else if (requestCode == EDIT_DOCUMENT_REQUEST_CODE) {
            // Refresh listing and detail
            if (documentManagersListFragment != null) {
                documentManagersListFragment.refreshData();
            }
            if (isOnDetail() && draftSummaryFragment != null) {
                errorInfo theEI = new errorInfo();
                createAsyncJobManager(new SimpleAsyncJob<IHTRDocumentManagerBO>() {
                    @Override
                    public IHTRDocumentManagerBO onExecuteInBackground(Bundle backgroundBundle, errorInfo theEI) {
                        IHTRDocumentManagerIdent documentManagerId = draftSummaryFragment.getItem().getKey();

                        return HTRFactory.factoryFromKey(documentManagerId, theEI);
                    }

                    @Override
                    public void onJobExecuted(IHTRDocumentManagerBO result) {
                        draftSummaryFragment.setItem(result);
                    }
                }, theEI).execute();
            }
        }
    }

    protected IHTRDocumentManagerBO getItemFromIntent(Intent data) {
        IHTRDocumentManagerBO result = null;
        // A missing extra gives -1, which skips the lookup; a non-negative key with no bundle in
        // MemoryBundleMap also gives null.
        int key = data.getIntExtra("itemKey", -1);

        if( key >= 0 ) {
            MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(key);
            if( bundle != null ) {
                // The bundle's "item" entry is cast to the draft type expected by the delete job.
                result = (IHTRDocumentManagerBO) bundle.get("item");
            }
        }

        return result;
    }
    //endregion

    //region · DocumentManagerContainerLinkFragment Callbacks ·
    @Override
    public void onDocumentManagerEditRequested(IHTRDocumentManagerBO documentManager) {
        // Sends the document key rather than the object, and the result comes back as
        // EDIT_DOCUMENT_REQUEST_CODE.
        Intent documentEditIntent = DocumentManagerEditorActivity.getIntentForDocumentEdit(this, documentManager.getKey(), false);
        startActivityForResult(documentEditIntent, EDIT_DOCUMENT_REQUEST_CODE);
    }

    @Override
    public void onDocumentAttachedToContainer(IHTRDocumentManagerContainer container) {
        Toast.makeText(this, getString(R.string.document_manager_attached_to_container, container.getItemViewTitle(this)), Toast.LENGTH_SHORT).show();
        // After confirming the link with the container title, control goes through onBackPressed,
        // so the selection-mode check there still applies.
        onBackPressed();
    }

    @Override
    public void onDocumentDetachedFromContainer(IHTRDocumentManagerContainer container) {
        Toast.makeText(this, getString(R.string.document_manager_detached_from_container, container.getItemViewTitle(this)), Toast.LENGTH_SHORT).show();
        // Detaching is handled the same way as attaching: a toast with the container title, then
        // onBackPressed.
        onBackPressed();
    }
    //endregion

    //region · DocumentManagersListFragment.OnSelectionModeChangedListener Implementation ·

    @Override
    public void onSelectionModeChanged(boolean isSelectionMode) {
        // The list fragment reports this change itself, so only the flag and the menus, bottom bar
        // and sheet are updated here; the fragment is not called back.
        this.isSelectionMode = isSelectionMode;
        invalidateOptionsMenu();
        invalidateBottomAppBar();
        invalidateBottomSheet();
    }

    @Override
    public void onItemSelected(IHTRDocumentManagerBO item, int countSelected) {
        // Updates the hint from the count the list passes in, so the plural form follows it; for
        // example 1 and 3 use different plural forms.
        String selection = getResources().getQuantityString(R.plurals.travel_selected_expense_items, countSelected, countSelected);
        selectionHint.setText(selection);
    }

    @Override
    public void onItemDeselected(IHTRDocumentManagerBO item, int countSelected) {
        String selection = getResources().getQuantityString(R.plurals.travel_selected_expense_items, countSelected, countSelected);
        selectionHint.setText(selection);
    }

    @Override
    public void onSelectionChanged(List<IHTRDocumentManagerBO> items) {
        // Recomputes which bulk buttons are enabled each time the selection changes.
        invalidateButtonsActionsMenu();
    }

    //endregion

    //region · Candidate Container Callbacks ·
    @Override
    public void onCandidateContainerChanged() {
        // The detail main action depends on canAttachToContainer, so a new candidate container
        // requires the bottom bar to be redrawn.
        invalidateBottomAppBar();
    }

    //endregion

    //region · Static convenience ·
    public static Intent getIntentWithFilter(Context context, DraftsFilterInfo filter) {
        // Builds a launch intent carrying the filter under FILTER_INFO_TAG; onCreate reads it only
        // when there is no saved state.
        return new Intent(context, ExpensesDraftsActivity.class)
                .putExtra(FILTER_INFO_TAG, filter);
    }
    //endregion

    //region · ReportTravelListener Callbacks ·
    @Override
    public void onReporTravelCreateComplete() {
        // Back to list
        onBackPressed();
    }

    //endregion
}
