/*
 * Lists the travel services of an `IHTRTravelServiceMgr` and works as a picker screen. The close
 * menu item finishes with `RESULT_CANCELED`, and the checkmark main action finishes with
 * `RESULT_OK` and the base class's return data. Adding needs a service type as the first extra
 * parameter; the service is created in the background and opened in `TravelServiceEditorActivity`.
 * Editor results come back under one request code: a delete result is applied through the manager,
 * and anything else refreshes the list. The manager is handed to this screen through
 * `MemoryBundleMap`, with only its key in the Intent.
 */
package com.renvalor.hruilib.HTR.activities.lists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.IHRCompanyTravelServiceHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceMgr;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.TravelServiceEditorActivity;
import com.renvalor.hruilib.HTR.fragments.lists.TravelServicesListFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

public class TravelServicesListActivity
    extends
    HTRListActivity<
        TravelServicesListFragment,
        IHTRTravelServiceMgr,
        IHTRTravelServiceBO> {

  /**
   * Used both for newly added and for existing services; `onActivityResult` ignores results under
   * any other code.
   */
  private static final int TRAVEL_SERVICE_DETAIL_REQUEST_CODE = 7588;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.travel_services);
  }

  @Override
  protected int getBottomMenuId() {
    return R.menu.menu_bottom_close_default_menu;
  }

  @Override
  protected boolean shouldInflateBottomNavigation() {
    return true;
  }

  @Override
  protected boolean needNestedScrollingBehavior() {
    return true;
  }

  @Override
  protected boolean shouldShowBottomMenu() {
    return true;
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
    // The base class gets the first chance. Only an unhandled close item cancels and finishes the
    // screen.
    boolean handled = super.onActionSelected(menu, item);
    if (!handled && item.getItemId() == R.id.close_item_id) {
      setResult(Activity.RESULT_CANCELED);
      finish();
      handled = true;
    }
    return handled;
  }

  @Override
  protected void onMainActionSelected(boolean isValid) {
    super.onMainActionSelected(isValid);
    // Returns `RESULT_OK` with the base class's return data whatever `isValid` is.
    setResult(Activity.RESULT_OK, getActivityReturnData());
    finish();
  }

  @Override
  protected TravelServicesListFragment createNewFragment() {
    return TravelServicesListFragment.newInstance();
  }

  @Override
  public void onDeleteItem(final IHTRTravelServiceMgr travelServiceMgr, final IHTRTravelServiceBO item) {
    // Deletes without a permission check and refreshes the list whatever the returned flag says.
    errorInfo errorInfo = new errorInfo();
    createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
      @Override
      public Boolean onExecuteInBackground(Bundle jobState, errorInfo errorInfo) {
        return travelServiceMgr.doDeleteService(item, errorInfo);
      }

      @Override
      public void onJobExecuted(Boolean result) {
        refreshFragmentData();
      }
    }, errorInfo).execute();
  }

  @Override
  public void onAddNewItem(final IHTRTravelServiceMgr travelServiceMgr, Object... params) {
    errorInfo errorInfo = new errorInfo();
    // With no parameters, or a first parameter that is not a company travel service type, nothing
    // is created and no feedback is shown.
    if (params.length > 0) {
      if (params[0] instanceof IHRCompanyTravelServiceHTR) {
        final IHRCompanyTravelServiceHTR serviceType = (IHRCompanyTravelServiceHTR) params[0];
        createAsyncJobManager(new SimpleAsyncJob<IHTRTravelServiceBO>() {
          @Override
          public IHTRTravelServiceBO onExecuteInBackground(Bundle jobState, errorInfo errorInfo) {
            // Creation goes through `getManager()`, while the editor below receives the
            // `travelServiceMgr` argument.
            return getManager().doAddService(serviceType, errorInfo);
          }

          @Override
          public void onJobExecuted(IHTRTravelServiceBO result) {
            // The flag is `true` for a just-created service and `false` in `onOpenItemDetail` for
            // an existing one.
            Intent intent = TravelServiceEditorActivity.getIntent(TravelServicesListActivity.this, result, travelServiceMgr, true);
            startActivityForResult(intent, TRAVEL_SERVICE_DETAIL_REQUEST_CODE);
          }
        }, errorInfo).execute();
      }
    }
  }

  @Override
  public void onOpenItemDetail(IHTRTravelServiceMgr travelServiceMgr, IHTRTravelServiceBO item) {
    Intent intent = TravelServiceEditorActivity.getIntent(this, item, travelServiceMgr, false);
    startActivityForResult(intent, TRAVEL_SERVICE_DETAIL_REQUEST_CODE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == TRAVEL_SERVICE_DETAIL_REQUEST_CODE) {
      if (resultCode == HTREditorActivity.RESULT_DELETE_ITEM) {
        // Service removed
        int key = data.getIntExtra("itemKey", 0);
        MemoryBundleMap bundleMap = MemoryBundleMap.getInstance();
        MemoryBundle extras = bundleMap.removeBundle(key);
        if (extras != null) {
          final IHTRTravelServiceBO travelServiceBO = (IHTRTravelServiceBO) extras.get("item");
          errorInfo errorInfo = new errorInfo();
          createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
            @Override
            public Boolean onExecuteInBackground(Bundle jobState, errorInfo errorInfo) {
              return getManager().doDeleteService(travelServiceBO, errorInfo);
            }

            @Override
            public void onJobExecuted(Boolean result) {
              refreshFragmentData();
            }
          }, errorInfo).execute();
        }
      } else {
        // Every non-delete result, including a cancel, reloads the list so editor changes show up.
        refreshFragmentData();
      }
    }
  }

  /**
   * Same hand-off as the expenses list: the manager goes into the shared `MemoryBundleMap` under
   * "manager", and only the returned int key is put in the Intent as "keyManager".
   */
  public static Intent getIntent(Context context, IHTRTravelServiceMgr travelServiceMgr) {
    Intent intent = new Intent(context, TravelServicesListActivity.class);
    MemoryBundle activityParams = new MemoryBundle();
    activityParams.put("manager", travelServiceMgr);
    MemoryBundleMap memoryBundleMap = MemoryBundleMap.getInstance();
    int idParams = memoryBundleMap.addBundle(activityParams);
    intent.putExtra("keyManager", idParams);
    return intent;
  }
}
