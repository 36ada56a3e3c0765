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
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hruilib.HTR.activities.editors.ExpenseEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.helpers.DocumentManagerActionHelper;
import com.renvalor.hruilib.HTR.activities.editors.helpers.ExpenseDeleteHelper;
import com.renvalor.hruilib.HTR.activities.summaries.DocumentManagerContainerLinkActivity;
import com.renvalor.hruilib.HTR.fragments.lists.ExpensesListFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

/**
 * List of the expenses of a document manager. The main action saves the documents and then shows
 * the validation errors, opens the container link screen or closes the stack with a positive
 * result.
 */
public class ExpensesListActivity extends HTRListActivity<ExpensesListFragment, IHTRDocumentManagerBO, IHTRExpenseUI>{

    private static final int EXPENSE_DETAIL_REQUEST_CODE = 2134;

    private static final int DOCUMENT_MANAGER_SUMMARY_REQUEST_CODE = 5415;

    private static final String VALIDATE_ERROR_FRAGMENT_TAG = "validateErrorFragment";

    private static final String IS_NEW_DOCUMENT_TAG = "isNewDoc";

    /**
     * True when the list was opened for a new document. It is kept across recreation through
     * onSaveInstanceState.
     */
    private boolean isNew = false;
    
    /**
     * Called when activity is started the first time.
     *
     * @param savedInstanceState The saved instance state (should be retrieved in onRestoreInstanceState()).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        /* In base al fatto che sia un activity creata da intent o meno, recupero lo stato */
        if (savedInstanceState != null){
            // On recreation the saved state takes precedence over the intent extra; the intent
            // only seeds the first start.
            this.isNew = savedInstanceState.getBoolean(IS_NEW_DOCUMENT_TAG, false);
        } else{
            this.isNew = getIntent().getBooleanExtra(IS_NEW_DOCUMENT_TAG, false);
        }

        /* Imposta il titolo dell'activity */
        setTitle(R.string.expenses_list);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_NEW_DOCUMENT_TAG, this.isNew);
    }

    @Override
    protected int getBottomMenuId(){
        return R.menu.menu_bottom_close_default_menu;
    }

    /**
     * On performed action in main menu.
     *
     * @param menu Main menu
     * @param item On menu item clicked
     * @return TRUE if manage this click, FALSE to manage in default way
     */
    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item){
        boolean ok = super.onActionSelected(menu, item);

        /* Se non è stato gestito il click e il menu selezionato è quello di chiusura, chiude l'activity */
        int id = item.getItemId();
        if (!ok && id == R.id.close_item_id){
            ok = true;
            // The close item ends the whole activity stack, not just this screen, so callers see
            // RESULT_FINISH_STACK_CANCEL instead of RESULT_CANCELED.
            setResult(RESULT_FINISH_STACK_CANCEL);
            finish();
        }

        return ok;
    }

    @Override
    protected boolean getMainActionEnabled(){
        // The forward action is enabled only when there is at least one expense. A null list
        // counts as empty.
        return getManager().getExpenses() != null && getManager().getExpenses().size() > 0;
    }

    @Override
    protected Drawable getMainActionIcon(Context context){
        return context.getDrawable(R.drawable.icon_arrow_right);
    }

    @Override
    protected void onMainActionSelected(boolean enabledAtTime){
        super.onMainActionSelected(enabledAtTime);

        final errorInfo info = new errorInfo();

        DocumentManagerActionHelper documentManagerActionHelper = new DocumentManagerActionHelper(getManager());

        // The branches run only after the save has completed, inside the callback, so validation
        // and container checks see the saved state.
        documentManagerActionHelper.saveDocumentsManager(this, info, new DocumentManagerActionHelper.DocumentsSaveCallback() {
            @Override
            public void onDocumentsManagerSaved() {
                // Se il doc è modificabile e non supera la validazione mostro il messaggio di errore
                if (getManager().canChange() == true && !getManager().validate(ExpensesListActivity.this, info)) {
                    GenericMessageDialogFragment errorMessagesFragment = GenericMessageDialogFragment.newInstance("", info.toStringUI(ExpensesListActivity.this));
                    errorMessagesFragment.show(getSupportFragmentManager(), VALIDATE_ERROR_FRAGMENT_TAG);
                } else if (getManager().getContainer() == null) {
                    // Se il doc non ha ancora un contenitore apro la schermata di collegamento
                    String newExpenseActivityTitle = getString(R.string.new_expense);
                    // With no container yet, the user must link one first. The outcome comes back
                    // through DOCUMENT_MANAGER_SUMMARY_REQUEST_CODE and is handled by
                    // manageResultCode.
                    Intent summaryIntent = DocumentManagerContainerLinkActivity.getIntent(ExpensesListActivity.this, getManager(), newExpenseActivityTitle, true);
                    startActivityForResult(summaryIntent, DOCUMENT_MANAGER_SUMMARY_REQUEST_CODE);
                } else {
                    setResult(RESULT_FINISH_STACK_OK);
                    finish();
                }
            }
        });
    }

    @Override
    protected ExpensesListFragment createNewFragment(){
        return ExpensesListFragment.newInstance();
    }

    @Override
    public void onAddNewItem(final IHTRDocumentManagerBO manager, Object... extraParams){
        final errorInfo info = new errorInfo();

        createAsyncJobManager(new SimpleAsyncJob<IHTRExpenseUI>(){
            @Override
            public IHTRExpenseUI onExecuteInBackground(Bundle params, errorInfo error){
                // The expense is created off the UI thread; the editor opens only after the job
                // completes.
                return getManager().doAddExpense(error);
            }

            @Override
            public void onJobExecuted(IHTRExpenseUI result){
                // The final argument true marks the editor as opened for a newly added item, while
                // onOpenItemDetail passes false.
                Intent detailIntent = ExpenseEditorActivity.getIntent(ExpensesListActivity.this, result, true);
                startActivityForResult(detailIntent, EXPENSE_DETAIL_REQUEST_CODE);
            }
        }, info).execute();
    }

    @Override
    public void onOpenItemDetail(IHTRDocumentManagerBO manager, IHTRExpenseUI item){
        Intent detailIntent = ExpenseEditorActivity.getIntent(this, item, false);
        startActivityForResult(detailIntent, EXPENSE_DETAIL_REQUEST_CODE);
    }

    /**
     * On requested to delete an item.
     *
     * @param manager The manager that contains that item to manage
     * @param item    Item to manage
     */
    @Override
    public void onDeleteItem(final IHTRDocumentManagerBO manager, final IHTRExpenseUI item){
        final errorInfo info = new errorInfo();
        ExpenseDeleteHelper deleteHelper = new ExpenseDeleteHelper(manager, item);
        deleteHelper.deleteExpense(this, info, new ExpenseDeleteHelper.DeleteExpenseCallback() {
            @Override
            public void onExpenseDeleted() {
                // After a deletion the main action is invalidated too, because its enabled state
                // depends on whether any expenses remain.
                refreshFragmentData();
                invalidateMainAction();
            }
        });
    }

    /**
     * Intercetta il risultato del ritorno dal dettaglio della spesa.
     *
     * @param requestCode Il codice della richiesta.
     * @param resultCode  Il codice del risultato.
     * @param data        I dati contenuti nel ritorno dell'activity precedente.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == EXPENSE_DETAIL_REQUEST_CODE){
            /* Se è richiesto di eliminare l'item, recupera dal contenitore lo specifico oggetto */
            if (resultCode == HTREditorActivity.RESULT_DELETE_ITEM){
                int key = data.getIntExtra("itemKey", 0);
                MemoryBundleMap storage = MemoryBundleMap.getInstance();
                // The bundle is removed, not just read, so a second delivery of the same key
                // yields null and nothing is deleted.
                MemoryBundle bundle = storage.removeBundle(key);
                if (bundle != null){
                    IHTRExpenseUI item = bundle.get("item");

                    final errorInfo info = new errorInfo();
                    ExpenseDeleteHelper deleteHelper = new ExpenseDeleteHelper(getManager(), item);
                    deleteHelper.deleteExpense(this, info, new ExpenseDeleteHelper.DeleteExpenseCallback() {
                        @Override
                        public void onExpenseDeleted() {
                            // Unlike onDeleteItem, this path only refreshes the list and does not
                            // invalidate the main action.
                            refreshFragmentData();
                        }
                    });
                }
            }
            else{
                // Any other result, including cancel, reloads the list because the editor may have
                // changed the item in place.
                refreshFragmentData();
            }
        }
        else if (requestCode == DOCUMENT_MANAGER_SUMMARY_REQUEST_CODE) {
            // The summary screen's result is forwarded, so a positive or cancelled stack close
            // propagates up through this activity.
            manageResultCode(resultCode);
        }
    }

    /**
     * Ritorna l'intent che permette di invocare questa activity, salvando i dati in input nell'intent passato.
     *
     * @param caller            Il chiamante che intende aprire l'activity.
     * @param documentManager Il gestore del documento che contiene tutte le informazioni sugli oggetti gestiti.
     * @param isANewDoc Indica se il documento è nuovo.
     * @return L'intent che permette di aprire questa activity.
     */
    public static Intent getIntent(Context caller, IHTRDocumentManagerBO documentManager, boolean isANewDoc){
        Intent intent = new Intent(caller, ExpensesListActivity.class);

        /* Salva il manager da passare all'activity */
        MemoryBundle data = new MemoryBundle();
        data.put(MANAGER_TAG, documentManager);

        /* Genera una chiave per poter conservare nell'intent il riferimento ai dati veri e propri */
        MemoryBundleMap storage = MemoryBundleMap.getInstance();
        int key = storage.addBundle(data);
        intent.putExtra(MANAGER_KEY_TAG, key);

        // Unlike the manager, this flag is a plain boolean and goes directly into the intent
        // extras.
        intent.putExtra(IS_NEW_DOCUMENT_TAG, isANewDoc);

        return intent;
    }

    @Override
    protected boolean needNestedScrollingBehavior(){
        return true;
    }

    @Override
    protected boolean shouldInflateBottomNavigation(){
        return true;
    }

    @Override
    protected boolean shouldShowBottomMenu(){
        return true;
    }

    @Override
    protected boolean shouldShowMainAction(){
        return true;
    }
}
