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
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.RoutePointEditorActivity;
import com.renvalor.hruilib.HTR.fragments.lists.RoutePointsListFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

/**
 * List of the intermediate points of a route. The main action validates and saves the route when
 * it can change, and otherwise just closes the stack with a positive result.
 */
public class RouteListActivity extends HTRListActivity<RoutePointsListFragment, IHTRRoutePointMgr, IHTRRoutePointUI>{

    /** Codice di richiesta per l'apertura del dettaglio di una tappa intermedia. */
    private static final int ROUTE_POINT_REQUEST_CODE = 8216;

    /** Tag del fragment che mostra gli errori di validazione. */
    private static final String VALIDATION_ERROR_MESSAGE_FRAGMENT = "validationErrorFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        /* Imposta il titolo dell'activity */
        setTitle(R.string.route_edit);
    }

    @Override
    protected int getBottomMenuId(){
        return R.menu.menu_bottom_close_default_menu;
    }

    @Override
    protected Drawable getMainActionIcon(Context context) {
        return context.getDrawable(R.drawable.icon_checkmark);
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item){
        boolean ok = super.onActionSelected(menu, item);

        /* Se non è stato gestito il click e il menu selezionato è quello di chiusura, chiude l'activity */
        int id = item.getItemId();
        if (!ok && id == R.id.close_item_id){
            ok = true;
            setResult(RESULT_FINISH_STACK_CANCEL);
            finish();
        }

        return ok;
    }

    @Override
    protected void onMainActionSelected(boolean enabledAtTime) {
        super.onMainActionSelected(enabledAtTime);

        final errorInfo info = new errorInfo();

        // A manager that cannot change is returned as it is, without validation or saving.
        if (getManager().canChangeManager() == true) {
            if (getManager().validate(this, info) == true) {
                createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                    @Override
                    public Boolean onExecuteInBackground(Bundle params, errorInfo error) {
                        getManager().doSave(error);
                        return error.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean result) {
                        // The stack closes as positive only when the save succeeded; otherwise the error is shown.
                        if (Boolean.TRUE.equals(result)) {
                            setResult(RESULT_FINISH_STACK_OK, getActivityReturnData());
                            finish();
                        } else {
                            GenericMessageDialogFragment errorMessagesFragment = GenericMessageDialogFragment.newInstance("", info.toStringUI(RouteListActivity.this));
                            errorMessagesFragment.show(getSupportFragmentManager(), VALIDATION_ERROR_MESSAGE_FRAGMENT);
                        }
                    }
                }, info).execute();
            } else {
                // Se non ha superato la validazione mostro il messaggio di errore
                GenericMessageDialogFragment errorMessagesFragment = GenericMessageDialogFragment.newInstance("", info.toStringUI(this));
                errorMessagesFragment.show(getSupportFragmentManager(), VALIDATION_ERROR_MESSAGE_FRAGMENT);
            }
        } else {
            setResult(RESULT_FINISH_STACK_OK, getActivityReturnData());
            finish();
        }
    }

    @Override
    protected RoutePointsListFragment createNewFragment(){
        return RoutePointsListFragment.newInstance();
    }

    @Override
    public void onAddNewItem(final IHTRRoutePointMgr routePointMgr, Object... extraParameters){
        final errorInfo info = new errorInfo();

        createAsyncJobManager(new SimpleAsyncJob<IHTRRoutePointUI>(){
            @Override
            public IHTRRoutePointUI onExecuteInBackground(Bundle params, errorInfo error){
                return routePointMgr.doAddIntermediatePoint(error);
            }

            @Override
            public void onJobExecuted(IHTRRoutePointUI result){
                Intent detailIntent = RoutePointEditorActivity.getIntent(RouteListActivity.this, result, true);
                startActivityForResult(detailIntent, ROUTE_POINT_REQUEST_CODE);
            }
        }, info).execute();
    }

    @Override
    public void onOpenItemDetail(IHTRRoutePointMgr routePointMgr, IHTRRoutePointUI item){
        Intent detailIntent = RoutePointEditorActivity.getIntent(this, item,false);
        startActivityForResult(detailIntent, ROUTE_POINT_REQUEST_CODE);
    }

    /**
     * On requested to delete an item.
     *
     * @param manager The manager that contains that item to manage
     * @param item    Item to manage
     */
    @Override
    public void onDeleteItem(IHTRRoutePointMgr manager, IHTRRoutePointUI item){
        // Deletion here is synchronous, so the list is refreshed right after it.
        manager.deleteIntermediatePoint(item);
        refreshFragmentData();
    }

    /**
     * Intercetta il risultato del ritorno dal dettaglio della tappa intermedia.
     * @param requestCode Il codice della richiesta.
     * @param resultCode Il codice del risultato.
     * @param data I dati contenuti nel ritorno dell'activity precedente.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ROUTE_POINT_REQUEST_CODE){
            /* Se è richiesto di eliminare l'item, recupera dal contenitore lo specifico oggetto */
            if (resultCode == HTREditorActivity.RESULT_DELETE_ITEM){
                int key = data.getIntExtra("itemKey", 0);
                MemoryBundleMap storage = MemoryBundleMap.getInstance();
                // The bundle is removed, so a repeated key finds nothing and nothing is deleted.
                MemoryBundle bundle = storage.removeBundle(key);
                if (bundle != null){
                    IHTRRoutePointUI item = bundle.get("item");
                    getManager().deleteIntermediatePoint(item);
                    refreshFragmentData();
                }
            }
            else{
                // Any other result reloads the list because the editor may have edited the point
                // in place.
                refreshFragmentData();
            }
        }
    }

    /**
     * Ritorna l'intent che permette di invocare questa activity, salvando i dati in input nell'intent passato.
     *
     * @param caller        Il chiamante che intende aprire l'activity.
     * @param routePointMgr Il gestore dell'item che contiene tutte le informazioni sugli oggetti gestiti.
     * @return L'intent che permette di aprire questa activity.
     */
    public static Intent getIntent(Context caller, IHTRRoutePointMgr routePointMgr){
        Intent intent = new Intent(caller, RouteListActivity.class);

        /* Salva il manager da passare all'activity */
        MemoryBundle data = new MemoryBundle();
        data.put(MANAGER_TAG, routePointMgr);

        /* Genera una chiave per poter conservare nell'intent il riferimento ai dati veri e propri */
        MemoryBundleMap storage = MemoryBundleMap.getInstance();
        // HTRListActivity.onCreate removes this bundle and reads the manager under MANAGER_TAG.
        int key = storage.addBundle(data);
        intent.putExtra(MANAGER_KEY_TAG, key);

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
