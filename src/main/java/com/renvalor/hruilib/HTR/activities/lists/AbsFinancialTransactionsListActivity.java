/*
 * Base list screen for financial transactions: the subclass supplies the title through
 * onInvalidateTitle, and this class sets up the bottom close menu, the checkmark main action and
 * the item callbacks. Adding creates a transaction in a background job and then opens the editor,
 * while opening an existing item goes to the editor directly, and both editor launches share one
 * request code. When the editor returns, onActivityResult either deletes the item the editor
 * handed back through MemoryBundleMap or reloads the fragment's list. Closing finishes with
 * RESULT_CANCELED; the main action finishes with RESULT_OK and getActivityReturnData().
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
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionMgr;
import com.renvalor.hruilib.HTR.activities.editors.FinancialTransactionEditorActivityIntentResolver;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.fragments.lists.AbsFinancialTransactionsListFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

public abstract class AbsFinancialTransactionsListActivity
    <Fragment extends AbsFinancialTransactionsListFragment<T>, T extends IHTRReportFinancialTransactionMgr>
    extends HTRListActivity<AbsFinancialTransactionsListFragment<T>, T, IHTRReportFinancialTransactionBO> {

    /**
     * Tags every editor launch from this screen so onActivityResult can tell those results apart
     * from others reaching the activity.
     */
    private final static int FINANCIAL_TRANSACTION_DETAIL_REQUEST_CODE = 7108;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so the subclass sets its title once the base activity has
        // been created.
        onInvalidateTitle();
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
        // The base class gets the first chance at the selected item; the close item is handled
        // here only when the base class returned false.
        boolean res = super.onActionSelected(menu, item);
        if (!res) {
            if (item.getItemId() == R.id.close_item_id) {
                setResult(RESULT_CANCELED);
                finish();
                // Returning true tells the caller the selection was consumed.
                res = true;
            }
        }
        return res;
    }


    @Override
    protected void onMainActionSelected(boolean isValid) {
        super.onMainActionSelected(isValid);
        // The caller receives RESULT_OK together with whatever getActivityReturnData() builds,
        // then the screen closes.
        setResult(RESULT_OK, getActivityReturnData());
        finish();
    }

    @Override
    public void onAddNewItem(final T financialTransactionMgr, Object... args) {
        final errorInfo ei = new errorInfo();
        // Creating the transaction runs off the UI thread; only when the job completes does
        // onJobExecuted start the editor with the new object.
        createAsyncJobManager(
                new SimpleAsyncJob<IHTRReportFinancialTransactionBO>() {

                    @Override
                    public IHTRReportFinancialTransactionBO onExecuteInBackground(Bundle args, errorInfo ei) {
                        // The new transaction is created through getManager(), while the
                        // financialTransactionMgr argument is only forwarded to the editor intent.
                        return getManager().doAddFinancialTransaction(ei);
                    }

                    @Override
                    public void onJobExecuted(IHTRReportFinancialTransactionBO financialTransactionBO) {
                        // true marks a newly added item, where onOpenItemDetail passes false for
                        // an existing one.
                        Intent intent = FinancialTransactionEditorActivityIntentResolver.getIntent(AbsFinancialTransactionsListActivity.this, financialTransactionBO, true, financialTransactionMgr);
                        AbsFinancialTransactionsListActivity.this.startActivityForResult(intent, FINANCIAL_TRANSACTION_DETAIL_REQUEST_CODE);
                    }
                }, ei).execute();
    }

    @Override
    public void onOpenItemDetail(T financialTransactionMgr, IHTRReportFinancialTransactionBO financialTransactionBO) {
        Intent intent = FinancialTransactionEditorActivityIntentResolver.getIntent(this, financialTransactionBO, false, financialTransactionMgr);
        startActivityForResult(intent, FINANCIAL_TRANSACTION_DETAIL_REQUEST_CODE);
    }

    @Override
    public void onDeleteItem(final T financialTransactionMgr, final IHTRReportFinancialTransactionBO item) {
        final errorInfo ei = new errorInfo();
        createAsyncJobManager(
                new SimpleAsyncJob<Boolean>() {

                    @Override
                    public Boolean onExecuteInBackground(Bundle args, errorInfo ei) {
                        // The background delete uses the manager passed in with the item;
                        // onJobExecuted then reloads the list.
                        return financialTransactionMgr.doDeleteFinancialTransaction(item, ei);
                    }

                    @Override
                    public void onJobExecuted(Boolean aBoolean) {
                        refreshFragmentData();
                    }
                }, ei).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent activityReturnData) {
        // Results for other request codes are left to the superclass.
        super.onActivityResult(requestCode, resultCode, activityReturnData);
        if (requestCode == FINANCIAL_TRANSACTION_DETAIL_REQUEST_CODE) {
            // the editor asks for the item to be deleted
            if (resultCode == HTREditorActivity.RESULT_DELETE_ITEM) {
                // The editor returns only an int key under "itemKey", and getIntExtra yields 0
                // when that extra is absent; the object itself is held in MemoryBundleMap.
                int bundleKey = activityReturnData.getIntExtra("itemKey", 0);
                // removeBundle takes the entry out of the map, so each key is used once; a null
                // bundle means nothing is deleted and the list is not refreshed. Example: key 12
                // arrives with RESULT_DELETE_ITEM, bundle 12 is removed, its "item" is deleted in
                // the background, then the list reloads.
                MemoryBundle itemBundle = MemoryBundleMap.getInstance().removeBundle(bundleKey);
                if (itemBundle != null) {
                    final IHTRReportFinancialTransactionBO financialTransactionBO = (IHTRReportFinancialTransactionBO) itemBundle.get("item");
                    final errorInfo ei = new errorInfo();
                    createAsyncJobManager(
                            new SimpleAsyncJob<Boolean>() {

                                @Override
                                public Boolean onExecuteInBackground(Bundle args, errorInfo ei) {
                                    return getManager().doDeleteFinancialTransaction(financialTransactionBO, ei);
                                }

                                @Override
                                public void onJobExecuted(Boolean aBoolean) {
                                    refreshFragmentData();
                                }
                            }, ei).execute();

                }

            } else {
                // Any other result code from the editor still reloads the list so changes made
                // there show up.
                refreshFragmentData();
            }
        }
    }

    /**
     * Subclasses set the screen title here; onCreate calls it once.
     */
    @Override
    protected abstract void onInvalidateTitle();
}
