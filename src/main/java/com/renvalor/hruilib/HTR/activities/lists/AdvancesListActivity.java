/*
 * List screen for advances, with a bottom close menu and a checkmark main action. Adding asks the
 * manager for a new advance in a background job and then opens AdvanceEditorActivity on it;
 * opening an existing advance goes to the editor directly; deleting runs in the background and
 * then reloads the list. When the editor returns, onActivityResult deletes the advance the editor
 * handed over through MemoryBundleMap, or otherwise refreshes the list. getIntent builds the
 * launch intent by placing the manager in MemoryBundleMap and passing only its key.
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
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceMgr;
import com.renvalor.hruilib.HTR.activities.editors.AdvanceEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.fragments.lists.AdvancesListFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.helpers.BottomMenuItemHelper;

public class AdvancesListActivity extends HTRListActivity<AdvancesListFragment, IHTRAdvanceMgr, IHTRAdvanceBO> {

    private BottomMenuItemHelper saveMenuItem;
    /**
     * Used for both editor launches so onActivityResult can recognise the editor's reply.
     */
    private final static int ADVANCE_DETAIL_REQUEST_CODE = 9134;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.advances_list);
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
        // The superclass gets the first chance; the close item is only looked at when it did not
        // handle the selection.
        boolean res = super.onActionSelected(menu, item);
        if (!res) {
            if (item.getItemId() == R.id.close_item_id) {
                setResult(RESULT_CANCELED);
                finish();
                // true signals the selection was consumed.
                res = true;
            }
        }
        return res;
    }

    @Override
    protected void onMainActionSelected(boolean isValid) {
        super.onMainActionSelected(isValid);
        // Closes the screen, handing RESULT_OK and getActivityReturnData() back to the caller.
        setResult(RESULT_OK, getActivityReturnData());
        finish();
    }

    @Override
    protected AdvancesListFragment createNewFragment() {
        // A new fragment instance comes from newInstance on every call.
        return AdvancesListFragment.newInstance();
    }

    @Override
    public void onAddNewItem(final IHTRAdvanceMgr advanceMgr, Object... args) {
        final errorInfo ei = new errorInfo();
        // The advance is created off the UI thread; only after the job completes does
        // onJobExecuted launch the editor with it.
        createAsyncJobManager(
                new SimpleAsyncJob<IHTRAdvanceBO>() {

                    @Override
                    public IHTRAdvanceBO onExecuteInBackground(Bundle args, errorInfo ei) {
                        return getManager().doAddAdvance(ei);
                    }

                    @Override
                    public void onJobExecuted(IHTRAdvanceBO advanceBO) {
                        // true marks the advance as newly added; onOpenItemDetail passes false for
                        // an existing one.
                        Intent intent = AdvanceEditorActivity.getIntent(AdvancesListActivity.this, advanceBO, true);
                        startActivityForResult(intent, ADVANCE_DETAIL_REQUEST_CODE);
                    }
                }, ei).execute();
    }

    @Override
    public void onOpenItemDetail(IHTRAdvanceMgr advanceMgr, IHTRAdvanceBO advanceBO) {
        Intent intent = AdvanceEditorActivity.getIntent(this, advanceBO, false);
        startActivityForResult(intent, ADVANCE_DETAIL_REQUEST_CODE);
    }

    @Override
    public void onDeleteItem(final IHTRAdvanceMgr advanceMgr, final IHTRAdvanceBO item) {
        final errorInfo ei = new errorInfo();
        createAsyncJobManager(
                new SimpleAsyncJob<Boolean>() {

                    @Override
                    public Boolean onExecuteInBackground(Bundle args, errorInfo ei) {
                        // The delete goes through the manager given with the item; the list is
                        // reloaded once the job completes.
                        return advanceMgr.doDeleteAdvance(item, ei);
                    }

                    @Override
                    public void onJobExecuted(Boolean aBoolean) {
                        refreshFragmentData();
                    }
                }, ei).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent activityReturnData) {
        super.onActivityResult(requestCode, resultCode, activityReturnData);
        // Other request codes are left to the superclass.
        if (requestCode == ADVANCE_DETAIL_REQUEST_CODE) {
            // the editor asks for the item to be deleted
            if (resultCode == HTREditorActivity.RESULT_DELETE_ITEM) {
                // Only an int key travels back from the editor under "itemKey"; getIntExtra gives
                // 0 when it is absent.
                int bundleKey = activityReturnData.getIntExtra("itemKey", 0);
                // removeBundle takes the entry out of MemoryBundleMap, so the key cannot be used
                // again. For key 7 with RESULT_DELETE_ITEM, bundle 7 is removed, its "item"
                // advance is deleted via getManager() in the background, then the list refreshes;
                // a null bundle skips both.
                MemoryBundle itemBundle = MemoryBundleMap.getInstance().removeBundle(bundleKey);
                if (itemBundle != null) {
                    final IHTRAdvanceBO advanceBO = (IHTRAdvanceBO) itemBundle.get("item");
                    final errorInfo ei = new errorInfo();
                    createAsyncJobManager(
                            new SimpleAsyncJob<Boolean>() {

                                @Override
                                public Boolean onExecuteInBackground(Bundle args, errorInfo ei) {
                                    return getManager().doDeleteAdvance(advanceBO, ei);
                                }

                                @Override
                                public void onJobExecuted(Boolean aBoolean) {
                                    refreshFragmentData();
                                }
                            }, ei).execute();

                }

            } else {
                // Any other editor result reloads the list so changes from the editor are shown.
                refreshFragmentData();
            }
        }
    }

    /**
     * The manager object stays in memory: it is stored in a MemoryBundle under "manager",
     * registered with MemoryBundleMap, and the int key that addBundle returns is the only thing
     * put in the intent, under "keyManager".
     */
    public static Intent getIntent(final Context context, final IHTRAdvanceMgr advanceMgr) {
        final Intent intent = new Intent(context, AdvancesListActivity.class);
        final MemoryBundle dataBundle = new MemoryBundle();
        dataBundle.put("manager", advanceMgr);
        final int itemKey = MemoryBundleMap.getInstance().addBundle(dataBundle);
        intent.putExtra("keyManager", itemKey);
        return intent;
    }

}
