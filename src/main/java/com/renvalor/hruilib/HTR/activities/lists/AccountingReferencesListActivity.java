/*
 * List screen for accounting references, with a bottom close menu and a checkmark main action.
 * Adding creates a reference through the manager in a background job and then opens
 * AccountingReferencesEditorActivity; opening an existing reference goes to the editor directly;
 * deleting runs in the background before the list is reloaded. Editor results come back through
 * onActivityResult, which deletes the item the editor handed over in MemoryBundleMap or otherwise
 * refreshes the list. Callers start the screen with getIntent, which parks the manager in
 * MemoryBundleMap and passes only its key.
 */
package com.renvalor.hruilib.HTR.activities.lists;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceMgr;
import com.renvalor.hruilib.HTR.activities.editors.AccountingReferencesEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.fragments.lists.AccountingReferencesListFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.helpers.BottomMenuItemHelper;

public class AccountingReferencesListActivity extends HTRListActivity<AccountingReferencesListFragment, IHTRAccountingReferenceMgr, IHTRAccountingReferenceBO> {

    private BottomMenuItemHelper saveMenuItem;
    /**
     * Shared by the add and open editor launches; onActivityResult matches on it to pick up the
     * editor's answer.
     */
    private final static int ACCOUNTING_REFERENCE_DETAIL_REQUEST_CODE = 9234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.travel_accounting_references);
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    protected boolean shouldShowBottomMenu() {
        return true;
    }

    @Override
    protected boolean needNestedScrollingBehavior() {
        return true;
    }

    @Override
    protected int getBottomMenuId() {
        return R.menu.menu_bottom_close_default_menu;
    }

    @Override
    protected boolean shouldShowMainAction() {
        return true;
    }

    @Override
    protected Drawable getMainActionIcon(Context context) {
        return context.getDrawable(R.drawable.icon_checkmark);
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item) {
        // The superclass handles the selection first; the close item is checked here only if it
        // did not.
        boolean res = super.onActionSelected(menu, item);
        if (!res) {
            if (item.getItemId() == R.id.close_item_id) {
                setResult(RESULT_CANCELED);
                finish();
                // true reports that the selection was consumed.
                res = true;
            }
        }
        return res;
    }

    @Override
    protected void onMainActionSelected(boolean isValid) {
        super.onMainActionSelected(isValid);
        // Returns RESULT_OK with the data from getActivityReturnData() and closes the screen.
        setResult(RESULT_OK, getActivityReturnData());
        finish();
    }

    @Override
    protected AccountingReferencesListFragment createNewFragment() {
        // Each call yields a fresh fragment from newInstance.
        return AccountingReferencesListFragment.newInstance();
    }

    @Override
    public void onAddNewItem(final IHTRAccountingReferenceMgr accountingReferenceMgr, Object... args) {
        final errorInfo ei = new errorInfo();
        // The new reference is created by getManager() in the background; onJobExecuted opens the
        // editor on it once it exists.
        createAsyncJobManager(
                new SimpleAsyncJob<IHTRAccountingReferenceBO>() {

                    @Override
                    public IHTRAccountingReferenceBO onExecuteInBackground(Bundle args, errorInfo ei) {
                        return getManager().doAddAccountingReference(ei);
                    }

                    @Override
                    public void onJobExecuted(IHTRAccountingReferenceBO referenceBO) {
                        // true marks a freshly added reference; onOpenItemDetail passes false.
                        Intent intent = AccountingReferencesEditorActivity.getIntent(AccountingReferencesListActivity.this, referenceBO, true);
                        startActivityForResult(intent, ACCOUNTING_REFERENCE_DETAIL_REQUEST_CODE);
                    }
                }, ei).execute();
    }

    @Override
    public void onOpenItemDetail(IHTRAccountingReferenceMgr accountingReferenceMgr, IHTRAccountingReferenceBO referenceBO) {
        Intent intent = AccountingReferencesEditorActivity.getIntent(this, referenceBO, false);
        startActivityForResult(intent, ACCOUNTING_REFERENCE_DETAIL_REQUEST_CODE);
    }

    @Override
    public void onDeleteItem(final IHTRAccountingReferenceMgr accountingReferenceMgr, final IHTRAccountingReferenceBO item) {
        final errorInfo ei = new errorInfo();
        createAsyncJobManager(
                new SimpleAsyncJob<Boolean>() {

                    @Override
                    public Boolean onExecuteInBackground(Bundle args, errorInfo ei) {
                        // Deletion uses the manager handed in with the item, and the list is
                        // reloaded when the job completes.
                        return accountingReferenceMgr.doDeleteAccountingReference(item, ei);
                    }

                    @Override
                    public void onJobExecuted(Boolean aBoolean) {
                        refreshFragmentData();
                    }
                }, ei).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent activityReturnData) {
        // Only results for this screen's request code are handled below; everything else stays
        // with the superclass.
        super.onActivityResult(requestCode, resultCode, activityReturnData);
        if (requestCode == ACCOUNTING_REFERENCE_DETAIL_REQUEST_CODE) {
            // the editor asks for the item to be deleted
            if (resultCode == HTREditorActivity.RESULT_DELETE_ITEM) {
                // The deleted item is not in the Intent itself: only an int key under "itemKey"
                // is, defaulting to 0 when the extra is missing.
                int bundleKey = activityReturnData.getIntExtra("itemKey", 0);
                // removeBundle takes the bundle out of the map so it is not kept after use. With
                // key 4 and RESULT_DELETE_ITEM, bundle 4 is removed, its "item" is deleted through
                // getManager() in the background, and the list refreshes; if no bundle is found,
                // nothing happens.
                MemoryBundle itemBundle = MemoryBundleMap.getInstance().removeBundle(bundleKey);
                if (itemBundle != null) {
                    final IHTRAccountingReferenceBO accountingReferenceBO = (IHTRAccountingReferenceBO) itemBundle.get("item");
                    final errorInfo ei = new errorInfo();
                    createAsyncJobManager(
                            new SimpleAsyncJob<Boolean>() {

                                @Override
                                public Boolean onExecuteInBackground(Bundle args, errorInfo ei) {
                                    return getManager().doDeleteAccountingReference(accountingReferenceBO, ei);
                                }

                                @Override
                                public void onJobExecuted(Boolean aBoolean) {
                                    refreshFragmentData();
                                }
                            }, ei).execute();

                }

            } else {
                // Any other result from the editor reloads the list so edits or new references
                // appear.
                refreshFragmentData();
            }
        }
    }



    /**
     * Builds the launch intent. The manager is stored in a MemoryBundle under "manager", the
     * bundle is added to the shared MemoryBundleMap, and only the int key addBundle returns goes
     * into the extra "keyManager". For example, if addBundle returns 3, the intent carries
     * keyManager=3 and the manager is found again by that key.
     */
    public static Intent getIntent(final Context context, final IHTRAccountingReferenceMgr accountingReferenceMgr) {
        final Intent intent = new Intent(context, AccountingReferencesListActivity.class);
        final MemoryBundle dataBundle = new MemoryBundle();
        dataBundle.put("manager", accountingReferenceMgr);
        final int itemKey = MemoryBundleMap.getInstance().addBundle(dataBundle);
        intent.putExtra("keyManager", itemKey);
        return intent;
    }
}
