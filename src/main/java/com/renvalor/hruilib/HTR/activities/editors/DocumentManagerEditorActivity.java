/*
 * Editor for an expense document that builds its item in the background from one of four sources:
 * a fresh draft, a stored key, a template or a credit card transaction. The static intent builders
 * record the source as a factory-type extra. For a template or a transaction they also place the
 * object in the memory bundle map. onCreate reads these back, onPostCreate starts the async job,
 * and onJobExecuted either shows the fragment or opens the refund editor. Once the item is
 * completed the expenses list opens, and its result decides whether this screen returns the item
 * to its caller.
 */
package com.renvalor.hruilib.HTR.activities.editors;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerIdent;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hrobjects.HTR.workobjects.HTRFactory;
import com.renvalor.hruilib.HTR.activities.lists.ExpensesListActivity;
import com.renvalor.hruilib.HTR.fragments.editors.DocumentEditorFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.AsyncJob;

public class DocumentManagerEditorActivity extends HTREditorActivity<DocumentEditorFragment, IHTRDocumentManagerBO> implements AsyncJob<IHTRDocumentManagerBO> {

    //<editor-fold desc="CONST / ATTRIBUTES">
    private static final String DOCUMENT_EDITOR_MEMORY_BUNDLE_KEY = "memoryBundleKey";
    /**
     * These are keys inside the MemoryBundle, not Intent extras; the bundle itself is found
     * through the integer extra stored under DOCUMENT_EDITOR_MEMORY_BUNDLE_KEY.
     */
    private static final String DOCUMENT_MANAGER_TEMPLATE_TAG = "documentManagerTemplate";
    private static final String DOCUMENT_MANAGER_CREDIT_CARD_TRANS_TAG = "documentManagerCreditCardTrans";
    private static final String FACTORY_TYPE_EXTRA = "factoryTypeExtra";
    private static final String DOCUMENT_MANAGER_KEY_FACTORY_FROM_KEY_EXTRA = "documentManagerKeyFactoryFromKey";

    /**
     * The factory type selects the build path in onExecuteInBackground. FACTORY_TYPE_NEW is 0,
     * which is also what a missing extra yields, since every read here defaults to 0.
     */
    private static final int FACTORY_TYPE_NEW = 0;
    private static final int FACTORY_TYPE_FROM_KEY = 1;
    private static final int FACTORY_TYPE_FROM_TEMPLATE = 2;
    private static final int FACTORY_TYPE_FROM_CREDIT_CARD_TRANS = 3;

    /**
     * These request codes tell apart the three child-activity results handled in onActivityResult.
     */
    private static final int EXPENSE_DETAIL_REQUEST_CODE = 3112;
    private static final int EXPENSE_REFUND_DETAIL_REQUEST_CODE = 3113;
    private static final int EXPENSES_LIST_REQUEST_CODE = 3123;

    /**
     * template and sourceTransaction are set only on a fresh start, from the memory bundle, and
     * the background job reads them.
     */
    private IHTRDocumentManagerBO template;
    private IHTRCreditCardTrans sourceTransaction;
    /**
     * factoryType and documentManagerKeyFactoryFromKey survive recreation through the saved-state
     * bundle.
     */
    private int factoryType;
    private IHTRDocumentManagerIdent documentManagerKeyFactoryFromKey;
    //</editor-fold>

    //<editor-fold desc="ACTIVITY HOOKS">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation only the two saved values are restored; the memory bundle is read only on
        // a fresh start.
        if(savedInstanceState != null) {
            factoryType = savedInstanceState.getInt(FACTORY_TYPE_EXTRA, 0);
            documentManagerKeyFactoryFromKey = savedInstanceState.getParcelable(DOCUMENT_MANAGER_KEY_FACTORY_FROM_KEY_EXTRA);
        } else {
            factoryType = getIntent().getIntExtra(FACTORY_TYPE_EXTRA, 0);
            documentManagerKeyFactoryFromKey = getIntent().getParcelableExtra(DOCUMENT_MANAGER_KEY_FACTORY_FROM_KEY_EXTRA);
            int memoryBundleKey = getIntent().getIntExtra(DOCUMENT_EDITOR_MEMORY_BUNDLE_KEY, -1);
            // A key of -1 means the intent carried no bundle, as with the new-from-scratch and
            // edit-by-key intents. Otherwise the bundle's entry is cast according to factoryType.
            if (memoryBundleKey >= 0) {
                MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(memoryBundleKey);
                if (factoryType == FACTORY_TYPE_FROM_TEMPLATE) {
                    template = (IHTRDocumentManagerBO) memoryBundle.get(DOCUMENT_MANAGER_TEMPLATE_TAG);
                } else if (factoryType == FACTORY_TYPE_FROM_CREDIT_CARD_TRANS) {
                    sourceTransaction = (IHTRCreditCardTrans) memoryBundle.get(DOCUMENT_MANAGER_CREDIT_CARD_TRANS_TAG);
                }
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The build starts only when no item is present. The job receives the intent extras, so it
        // reads the factory type and the key from them, not from the restored fields.
        if(item == null) {
            errorInfo err = new errorInfo();
            createAsyncJobManager(getIntent().getExtras(), this, err).execute();
        }
    }

    @Override
    protected void onInvalidateTitle() {
        // A non-changeable item always gets the show title, whatever isNewItem says.
        setTitle(getString(canChange() ? (isNewItem() ? R.string.new_expense : R.string.expense_edit_title) : R.string.expense_show_title));
    }

    @Override
    protected DocumentEditorFragment createNewFragment() {
        return DocumentEditorFragment.newInstance(isNewItem());
    }

    @Override
    protected boolean needNestedScrollingBehavior() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(FACTORY_TYPE_EXTRA, factoryType);
        outState.putParcelable(DOCUMENT_MANAGER_KEY_FACTORY_FROM_KEY_EXTRA, documentManagerKeyFactoryFromKey);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        factoryType = savedInstanceState.getInt(FACTORY_TYPE_EXTRA, 0);
        documentManagerKeyFactoryFromKey = savedInstanceState.getParcelable(DOCUMENT_MANAGER_KEY_FACTORY_FROM_KEY_EXTRA);
    }
    //</editor-fold>

    //<editor-fold desc="BOTTOM MENU">
    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    protected boolean shouldShowMainAction() {
        return true;
    }

    @Override
    protected boolean shouldShowBottomMenu() {
        return true;
    }

    @Override
    protected int getBottomMenuId() {
        return R.menu.menu_bottom_close_default_menu;
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem menuItem) {
        boolean actionsDone = super.onActionSelected(menu, menuItem);

        if(!actionsDone && menuItem.getItemId() == R.id.close_item_id) {
            manageActivityCancel();
            finish();
            actionsDone = true;
        }

        return actionsDone;
    }

    @Override
    protected boolean getMainActionEnabled() {
        // The main action stays disabled until the fragment exists, and onMainActionSelected
        // checks again before using it.
        return getFragment() != null;
    }

    @Override
    protected Drawable getMainActionIcon(Context tContext) {
        return tContext.getDrawable(R.drawable.icon_arrow_right);
    }

    @Override
    protected void onMainActionSelected(boolean isBottomMenu) {
        super.onMainActionSelected(isBottomMenu);
        if(getFragment() != null) {
            if (canChange()) {
                // Both fragment calls pass false, where DetailEditorActivity passes true.
                getFragment().saveItemAndCallback(false);
            } else {
                getFragment().goForwardAndCallback(false);
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="EDITOR EVENTS">
    @Override
    public void onItemCompleted(IHTRDocumentManagerBO documentManager, boolean goBack) {
        // The expenses list opens after the item is completed, and its result is handled in
        // onActivityResult under EXPENSES_LIST_REQUEST_CODE.
        super.onItemCompleted(documentManager, goBack);
        if (documentManager.allowMultipleExpenses()) {
            startActivityForResult(ExpensesListActivity.getIntent(this, documentManager, isNewItem()), EXPENSES_LIST_REQUEST_CODE);
        } else {
            startActivityForResult(ExpensesListActivity.getIntent(this, documentManager, isNewItem()), EXPENSES_LIST_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the expense detail request are ignored. The refund editor's return always
        // closes this screen with RESULT_OK and the current item, whatever code it sent back.
        switch (requestCode) {
            case EXPENSE_DETAIL_REQUEST_CODE:
                break;
            case EXPENSE_REFUND_DETAIL_REQUEST_CODE:
                setResult(RESULT_OK, getActivityReturnData(item));
                finish();
                break;
            case EXPENSES_LIST_REQUEST_CODE:
                // Any other code from the expenses list, such as a plain cancel, leaves this
                // screen open.
                switch(resultCode) {
                    case RESULT_FINISH_STACK_CANCEL:
                        // cancel, then fall through to return the item
                        manageActivityCancel();
                        finish();
                    case RESULT_OK:
                    case RESULT_FINISH_STACK_OK:
                        setResult(RESULT_OK, getActivityReturnData(item));
                        finish();
                        break;
                }
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="TOOLBAR NAVIGATION BUTTON">
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isBackButton = false;
        // Only the toolbar home button is handled, and it is routed to onBackPressed; other items
        // return false without reaching the superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                isBackButton = true;
                break;
        }
        return isBackButton;
    }
    //</editor-fold>

    //<editor-fold desc="ASYNCJOB INTERFACE METHODS">
    @Override
    public IHTRDocumentManagerBO onExecuteInBackground(Bundle data, errorInfo err) {
        // data is the intent's extras, so a missing factory type reads as 0 and takes the default
        // branch. A null source gives a null result instead of a factory call.
        switch (data.getInt(FACTORY_TYPE_EXTRA)) {
            case FACTORY_TYPE_FROM_KEY:
                IHTRDocumentManagerIdent documentManagerKey = data.getParcelable(DOCUMENT_MANAGER_KEY_FACTORY_FROM_KEY_EXTRA);
                return (documentManagerKey == null) ? null : HTRFactory.factoryFromKey(documentManagerKey, err);
            case FACTORY_TYPE_FROM_TEMPLATE:
                // template and sourceTransaction come from the fields set in onCreate, whereas the
                // key is read again from data.
                return (template == null) ? null : HTRFactory.factoryNewDraftFromTemplate(template, err);
            case FACTORY_TYPE_FROM_CREDIT_CARD_TRANS:
                return (sourceTransaction == null) ? null : HTRFactory.factoryNewDraftFromCreditCardTrans(sourceTransaction, err);
            default: // FACTORY_TYPE_NEW
                return  HTRFactory.factoryNewDraftFromScratch(err);
        }
    }

    @Override
    public void onNullResult() {
    }

    @Override
    public void onJobExecuted(IHTRDocumentManagerBO data) {
        // item must be non-null here. A refund document goes straight to the refund editor with
        // its first expense, so it needs at least one expense.
        item = data;
        if (item.isRefundDocument()) {
            startActivityForResult(ExpenseRefundEditorActivity.getIntent(this, (IHTRExpenseUI) item.getExpenses().get(0), isNewItem()), EXPENSE_REFUND_DETAIL_REQUEST_CODE);
        }
        else
        {
            // Other documents stay on this screen, and refreshFragment is called only after item
            // has been set.
            refreshFragment();
        }
    }

    @Override
    public void onJobError(errorInfo err) {
    }
    //</editor-fold>

    //<editor-fold desc="PUBLIC STATIC METHODS">
    public static Intent getIntentForNewDocument(Context context) {
        // This intent has no memory bundle and no key, so onExecuteInBackground takes its default
        // branch and builds a draft from scratch.
        Intent documentEditorIntent = new Intent(context, DocumentManagerEditorActivity.class);
        documentEditorIntent.putExtra(FACTORY_TYPE_EXTRA, FACTORY_TYPE_NEW);
        return documentEditorIntent;
    }

    public static Intent getIntentForNewDocumentFromTemplate(Context context, IHTRDocumentManagerBO template) {
        Intent documentEditorIntent = new Intent(context, DocumentManagerEditorActivity.class);
        documentEditorIntent.putExtra(FACTORY_TYPE_EXTRA, FACTORY_TYPE_FROM_TEMPLATE);
        // The template goes into the memory bundle map and only the returned key travels in the
        // Intent; onCreate looks the template up under DOCUMENT_MANAGER_TEMPLATE_TAG.
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(DOCUMENT_MANAGER_TEMPLATE_TAG, template);
        documentEditorIntent.putExtra(DOCUMENT_EDITOR_MEMORY_BUNDLE_KEY, MemoryBundleMap.getInstance().addBundle(memoryBundle));
        return documentEditorIntent;
    }

    public static Intent getIntentForNewDocumentFromCreditCardTransaction(Context context, IHTRCreditCardTrans sourceTransaction) {
        Intent documentEditorIntent = new Intent(context, DocumentManagerEditorActivity.class);
        documentEditorIntent.putExtra(FACTORY_TYPE_EXTRA, FACTORY_TYPE_FROM_CREDIT_CARD_TRANS);
        // This follows the same route as the template, under the credit card transaction tag.
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(DOCUMENT_MANAGER_CREDIT_CARD_TRANS_TAG, sourceTransaction);
        documentEditorIntent.putExtra(DOCUMENT_EDITOR_MEMORY_BUNDLE_KEY, MemoryBundleMap.getInstance().addBundle(memoryBundle));
        return documentEditorIntent;
    }

    public static Intent getIntentForDocumentEdit(Context context,
                                                  IHTRDocumentManagerIdent documentManagerKey,
                                                  boolean canChange) {
        Intent documentEditorIntent = new Intent(context, DocumentManagerEditorActivity.class);
        // The key itself goes into the Intent as a Parcelable, and onCreate keeps it across
        // recreation through saved state.
        documentEditorIntent.putExtra(FACTORY_TYPE_EXTRA, FACTORY_TYPE_FROM_KEY);
        documentEditorIntent.putExtra(DOCUMENT_MANAGER_KEY_FACTORY_FROM_KEY_EXTRA, documentManagerKey);
        documentEditorIntent.putExtra("isNewItem", canChange);
        return documentEditorIntent;
    }
    //</editor-fold>
}
