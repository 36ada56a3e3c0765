package com.renvalor.hruilib.HTR.activities.lists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hruilib.HTR.fragments.lists.ElectronicPaymentAttachableReportTravelsListFragment;
import com.renvalor.hruilib.R;

/**
 * Activity listing the report travels that the credit card transaction passed in the intent can be
 * linked to; the list itself comes from the fragment built in createNewFragment.
 */
public class ElectronicPaymentAttachableReportTravelsListActivity extends ElectronicPaymentAttachableObjectActivity<ElectronicPaymentAttachableReportTravelsListFragment, IHTRReportTravel>{

    /**
     * Called when activity is started the first time.
     *
     * @param savedInstanceState The saved instance state (should be retrieved in onRestoreInstanceState()).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        /* Imposta il titolo dell'activity */
        setTitle(R.string.electronic_payment_link_report_travel_title);
    }

    @Override
    protected ElectronicPaymentAttachableReportTravelsListFragment createNewFragment(){
        return ElectronicPaymentAttachableReportTravelsListFragment.newInstance();
    }

    /**
     * Ritorna l'intent che permette di invocare questa activity, salvando i dati in input nell'intent passato.
     *
     * @param caller            Il chiamante che intende aprire l'activity.
     * @param creditCardTransMgr La transazione della carta di credito da collegare.
     * @return L'intent che permette di aprire questa activity.
     */
    public static Intent getIntent(Context caller, IHTRCreditCardTrans creditCardTransMgr){
        Intent intent = new Intent(caller, ElectronicPaymentAttachableReportTravelsListActivity.class);

        /* Salva il manager da passare all'activity */
        MemoryBundle data = new MemoryBundle();
        // The manager is stored under MANAGER_TAG so that HTRListActivity.onCreate can read it
        // back with the same tag.
        data.put(MANAGER_TAG, creditCardTransMgr);

        /* Genera una chiave per poter conservare nell'intent il riferimento ai dati veri e propri */
        MemoryBundleMap storage = MemoryBundleMap.getInstance();
        // An Intent extra holds only an int key, so the manager object stays in the in-memory
        // MemoryBundleMap. HTRListActivity.onCreate removes the bundle with this key, so each key
        // is meant to be read once.
        int key = storage.addBundle(data);
        intent.putExtra(MANAGER_KEY_TAG, key);

        return intent;
    }
}
