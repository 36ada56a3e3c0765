package com.renvalor.hruilib.HTR.activities.lists;

import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hruilib.HTR.fragments.lists.HTRListFragment;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

/**
 * Activity principale per la visualizzazione di una lista che estende {@link HRSingleFrameActivity}.
 *
 * @param <Fragment> Tipo specifico di fragment contenuto.
 */
public abstract class HTRListActivity <Fragment extends HTRListFragment<Manager, T>, Manager, T>
        extends HRSingleFrameActivity
        implements HTRListFragment.OnItemActionListener<Manager, T> {

    /**
     * The same tag is used both in the launch bundle and in the memory-state bundle.
     */
    protected static final String MANAGER_TAG = "manager";
    protected static final String MANAGER_KEY_TAG = "keyManager";

    private static final String ITEMS_LIST_FRAGMENT_TAG = "itemsListFragment";

    private Manager manager;

    private Fragment listFragment;

    public Fragment getListFragment(){
        return this.listFragment;
    }

    /**
     * Costante che identifica la chiusura dello stack di activity con esito positivo.
     */
    public static final int RESULT_FINISH_STACK_OK = 2;

    /**
     * Ends the activity stack with a negative result; RESULT_FINISH_STACK_OK is the positive
     * counterpart.
     */
    public static final int RESULT_FINISH_STACK_CANCEL = 1;

    /**
     * Called when activity is started the first time.
     *
     * @param savedInstanceState The saved instance state (should be retrieved in onRestoreInstanceState()).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        /* Recupera l'eventuale manager passato come argomento */
        Intent data = getIntent();
        // -1 means no manager was passed. Keys below 0 are never looked up, and the manager stays
        // null.
        int key = data.getIntExtra(MANAGER_KEY_TAG, -1);
        if (key >= 0){
            MemoryBundleMap storage = MemoryBundleMap.getInstance();
            MemoryBundle managerData = storage.removeBundle(key);
            // The bundle is removed even when the manager is already set, so a launch key is used
            // only once.
            if ((managerData != null) && (this.manager == null)){
                this.manager = (Manager) managerData.get(MANAGER_TAG);
            }
        }
    }

    /**
     * Richiede all'activity padre di salvare tutti i dati dell'utente che verranno persi al cambio di orientamento e li registra
     * all'interno della memory bundle.
     *
     * @param data Memory bundle su cui salvare i dati in un formato specifico del framework di memory instance state.
     */
    @Override
    protected void onSaveMemoryData(MemoryBundle data){
        super.onSaveMemoryData(data);
        data.put(MANAGER_TAG, this.manager);
    }

    /**
     * Richiede all'activity padre di recuperare tutti i dati dell'utente salvati al cambio di orientamento e li registra
     * all'interno della memory bundle.
     *
     * @param data Memory bundle da cui recuperare i dati in un formato specifico del framework di memory instance state.
     */
    @Override
    protected void onRestoreMemoryData(MemoryBundle data){
        super.onRestoreMemoryData(data);
        // Restoring overwrites any manager taken from the intent, because this holds the instance
        // from before recreation.
        this.manager = data.get(MANAGER_TAG);
    }

    /**
     * Conserva il riferimento al fragment lista quando viene recuperato dall'activity.
     *
     * @param fragment Il fragment recuperato.
     * @param tag      Il tag del fragment recuperato.
     */
    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag){
        // After recreation, the existing list fragment is matched by tag so that ensureFragment
        // does not open a second one.
        if (tag.equals(ITEMS_LIST_FRAGMENT_TAG))
            this.listFragment = (Fragment) fragment;
    }

    /**
     * Richiamato nel momento in cui il caricamento è stato completato sull'activity padre.
     * Si richiede dunque di rinfrescare eventuali dati caricati all'interno dell'activity.
     *
     * @param savedInstanceState Se esistono informazioni precedenti contenute su questo oggetto.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState){
        super.onPostCreate(savedInstanceState);
        // The fragment is attached in onPostCreate, after the memory data has been restored, so it
        // receives the restored manager.
        refreshFragment();
    }

    @Override
    public void onBackPressed() {
        // Back always reports a plain cancel, which manageResultCode ignores in the default
        // branch.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }



    /**
     * Chiude il dettaglio lanciando lo stesso comando che viene scatenato alla pressione
     * del pulsante back dell'apparato.
     */
    @Override
    public void closeDetail(){
        onBackPressed();
    }

    /**
     * Assicura l'esistenza del fragment lista e gli passa il manager corrente.
     */
    private void refreshFragment(){
        // With no manager, no fragment is created at all, so refreshFragmentData would then fail
        // on a null list fragment.
        if (this.manager != null){
            this.listFragment = ensureFragment();
            this.listFragment.setManager(manager);
        }
    }

    /**
     * Assicura che esista un fragment lista all'interno del documento corrente.
     * @return Fragment specifico contenuto nella activity.
     */
    private Fragment ensureFragment(){
        if (this.listFragment == null){
            this.listFragment = createNewFragment();
            openFragment(this.listFragment, ITEMS_LIST_FRAGMENT_TAG);
        }
        return this.listFragment;
    }

    /**
     * Crea il fragment lista specifico dell'activity.
     * @return Il nuovo fragment lista.
     */
    protected abstract Fragment createNewFragment();

    public Manager getManager(){
        return this.manager;
    }

    /**
     * Richiede di reinizializzare i dati nel fragment.
     */
    protected void refreshFragmentData(){
        this.listFragment.reloadData();
    }

    /**
     * Ritorna l'intent da restituire.
     *
     * @return L'intent da ritornare.
     */
    protected Intent getActivityReturnData(){
        Intent intent = new Intent();

        /* Genera una chiave per poter conservare nell'intent il riferimento al manager */
        MemoryBundle data = new MemoryBundle();
        data.put(MANAGER_TAG, manager);

        MemoryBundleMap storage = MemoryBundleMap.getInstance();
        // Each call stores a new bundle. The receiver has to remove it by this key to take the
        // manager back.
        int key = storage.addBundle(data);
        intent.putExtra(MANAGER_KEY_TAG, key);

        return intent;
    }

    protected void manageResultCode(int resultCode){
        switch (resultCode) {
            case RESULT_FINISH_STACK_OK:
                setResult(RESULT_FINISH_STACK_OK, getActivityReturnData());
                finish();
                break;
            case RESULT_FINISH_STACK_CANCEL:
                setResult(RESULT_FINISH_STACK_CANCEL);
                finish();
                break;
            // The result is set and the activity finishes; control then continues into the empty
            // default branch.
            case RESULT_OK:
                setResult(RESULT_OK, getActivityReturnData());
                finish();
            default:
                break;
        }
    }
}
