/*
 * Lets the user pick a single job order, with the title taken from a string resource. Callers get
 * the launch Intent from the static factory, which places the accounting reference UI object in
 * the shared MemoryBundleMap and puts only the returned int key into the Intent. onCreate reads
 * that key back, takes the bundle out of the map and restores the object into a field.
 */
package com.renvalor.hruilib.HTR.activities.searchactivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceUI;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchEntityActivity;

import java.util.List;

//-----------------------------------------------------------------------------
/**
* Questa activity consente di selezionare le commesse
*/
public class SearchJobOrderActivity extends SearchEntityActivity
{
  //Values
  private static final String ENTITIES_LISTER_TAG = "listerTag";

  /**
   * Extra name for the map key; the factory and onCreate must use the same name.
   */
  private static final String ARGS_BUNDLE_KEY = "args";

  /**
   * Stays null when no bundle is found for the key.
   */
  private IHTRAccountingReferenceUI accountingReferenceUI;


  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    //Recupero il service dalla memoria
    Intent activityIntent = getIntent();
    // Falls back to 0 when the extra is absent.
    int argsKey = activityIntent.getIntExtra(ARGS_BUNDLE_KEY, 0);
    MemoryBundle argsBundle = MemoryBundleMap.getInstance().removeBundle(argsKey);
    if(argsBundle!=null) {
      // The cast holds because the factory stores an IHTRAccountingReferenceUI under this tag.
      accountingReferenceUI = (IHTRAccountingReferenceUI) argsBundle.get(ENTITIES_LISTER_TAG);
    }
  }

  /*
   * (non-Javadoc)
   * @see com.renvalor.hruilib.apps.activities.search.SearchEntityActivity#getTitle(android.content.Context)
   */
  @Override
  protected String getTitle (Context context) {
    return context.getString(R.string.select_job_order);
  }

  /*
  * (non-Javadoc)
  * @see com.renvalor.hruilib.apps.activities.search.SearchEntityActivity#hasMultiSelection()
  */
  @Override
  protected boolean hasMultiSelection () {
    // Only one job order can be selected.
    return false;
  }

  /*
  * (non-Javadoc)
  * @see com.renvalor.hruilib.apps.activities.search.SearchEntityActivity#getEntityList(android.content.Context, com.renvalor.commonobjects.error.errorInfo)
  */
  @Override
  protected List<IHREntityIdent> getEntityList (Context context, errorInfo errorInfo) {
    return null;
  }

  /**
   * The object itself never enters the Intent, so the activity must run in the same process as the
   * caller.
   */
  public static Intent getSearchJobOrderIntent(final Context callingContext, IHTRAccountingReferenceUI accountingReferenceUI) {
    //Conservo il riferimento al servizio in memoria
    MemoryBundle argsBundle = new MemoryBundle();
    argsBundle.put(ENTITIES_LISTER_TAG, accountingReferenceUI);
    
    int key = MemoryBundleMap.getInstance().addBundle(argsBundle);
    
    Intent callingIntent = new Intent(callingContext, SearchJobOrderActivity.class);
    callingIntent.putExtra(ARGS_BUNDLE_KEY, key);
    return callingIntent;
  }

}
//-----------------------------------------------------------------------------
