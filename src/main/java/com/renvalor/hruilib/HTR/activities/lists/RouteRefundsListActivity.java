/*
 * Lists the route refunds of a manager handed over through MemoryBundleMap, and lets the user add,
 * open, delete and generate them. Adding and deleting run as jobs through createAsyncJobManager
 * and end by opening RouteRefundEditorActivity or by reloading the fragment. The refund editor and
 * the route editor report back through onActivityResult, where the two request codes decide
 * whether to reload the list or to delete the item the editor handed back. Closing through the
 * bottom menu or the main action finishes with RESULT_CANCELED, or with RESULT_OK plus
 * getActivityReturnData().
 */
package com.renvalor.hruilib.HTR.activities.lists;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.commonobjects.os.AsyncHRPBaseTask;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointMgr;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.RouteEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.RouteRefundEditorActivity;
import com.renvalor.hruilib.HTR.fragments.lists.RouteRefundsListFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

/**
 * Besides the add, open and delete callbacks of the list base class, handles route edits and
 * refund generation requested by the fragment.
 */
public class RouteRefundsListActivity extends HTRListActivity<RouteRefundsListFragment, IHTRReportTravelRouteRefundMgr, IHTRReportTravelRouteRefundBO> implements RouteRefundsListFragment.OnRouteEditRequestedListener {

    /**
     * Tag under which the error dialog from a failed refund generation is shown.
     */
    private static final String VALIDATE_ERROR_FRAGMENT_TAG = "validateErrorFragment";
    /**
     * Request codes that let onActivityResult tell a return from the route editor apart from a
     * return from the refund editor.
     */
    private static final int OPEN_ROUTE_POINT_REQUEST_CODE = 7589;
    private static final int ROUTE_REFUND_DETAIL_REQUEST_CODE = 7588;

    @Override
    public void onAddNewItem(IHTRReportTravelRouteRefundMgr refundMgr, Object... params) {
        final errorInfo err = new errorInfo();

        // The background step creates the refund through getManager() rather than the refundMgr
        // argument. The completion step opens the editor on the new item with true, where
        // onOpenItemDetail passes false for an existing one.
        createAsyncJobManager(new SimpleAsyncJob<IHTRReportTravelRouteRefundBO>() {

            @Override
            public IHTRReportTravelRouteRefundBO onExecuteInBackground(Bundle bundle, errorInfo err) {
                return getManager().doAddRouteRefund(err);
            }

            @Override
            public void onJobExecuted(IHTRReportTravelRouteRefundBO newItem) {
                Intent intent = RouteRefundEditorActivity.getIntent(RouteRefundsListActivity.this, newItem, true);
                startActivityForResult(intent, ROUTE_REFUND_DETAIL_REQUEST_CODE);
            }
        }, err).execute();

    }

    @Override
    public void onOpenItemDetail(IHTRReportTravelRouteRefundMgr refundMgr, IHTRReportTravelRouteRefundBO routeRefund) {
        Intent intentForRouteRefundDetail = RouteRefundEditorActivity.getIntent(this, routeRefund, false);
        startActivityForResult(intentForRouteRefundDetail, ROUTE_REFUND_DETAIL_REQUEST_CODE);
    }

    @Override
    public void onDeleteItem(final IHTRReportTravelRouteRefundMgr routeRefundMgr, final IHTRReportTravelRouteRefundBO routeRefund) {
        final errorInfo err = new errorInfo();

        // Deletes through the manager the fragment passed in, then reloads the list.
        createAsyncJobManager(new SimpleAsyncJob<Boolean>() {

            @Override
            public Boolean onExecuteInBackground(Bundle bundle, errorInfo err) {
                return routeRefundMgr.doDeleteRouteRefund(routeRefund, err);
            }

            @Override
            public void onJobExecuted(Boolean isDeleted) {
                refreshFragmentData();
            }
        }, err).execute();
    }

    @Override
    protected RouteRefundsListFragment createNewFragment() {
        return RouteRefundsListFragment.newInstance();
    }

    /**
     * The manager does not go into the Intent itself. It goes into a MemoryBundle registered in
     * MemoryBundleMap, and only the integer key returned by addBundle travels as the keyManager
     * extra, so the manager object reaches the new activity without being serialized.
     */
    public static Intent getIntent(final Context context, IHTRReportTravelRouteRefundMgr travelMgr) {
        Intent intent = new Intent(context, RouteRefundsListActivity.class);

        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put("manager", travelMgr);

        intent.putExtra("keyManager", MemoryBundleMap.getInstance().addBundle(memoryBundle));
        return intent;
    }

    @Override
    protected int getBottomMenuId() {
        return R.menu.menu_bottom_close_save_default_menu;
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
    protected boolean shouldShowMainAction() {
        return true;
    }

    @Override
    protected Drawable getMainActionIcon(Context context) {
        return context.getDrawable(R.drawable.icon_checkmark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.route_refunds_list);
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item) {
        // The base class gets the first chance, and only unconsumed items reach the close and save
        // checks. Close finishes with RESULT_CANCELED and save with RESULT_OK and
        // getActivityReturnData(); any other item returns false.
        boolean consumed = super.onActionSelected(menu, item);

        if (!consumed) {

            if (item.getItemId() == R.id.close_item_id) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (item.getItemId() == R.id.save_item_id) {
                setResult(RESULT_OK, getActivityReturnData());
                finish();
            } else {
                return consumed;
            }
            consumed = true;
        }

        return consumed;
    }

    @Override
    protected void onMainActionSelected(boolean variationRequested) {
        super.onMainActionSelected(variationRequested);

        // The checkmark main action ends the activity like the save menu item, whatever
        // variationRequested is.
        setResult(RESULT_OK, getActivityReturnData());
        finish();
    }

    @Override
    public void onRouteEditRequested(IHTRRoutePointMgr mgr) {
        Intent intent = RouteEditorActivity.getIntentForEdit(this, mgr, false);
        startActivityForResult(intent, OPEN_ROUTE_POINT_REQUEST_CODE);
    }

    @Override
    public void onCalculateRefunds(IHTRReportTravelRouteRefundMgr mgr) {
        // The task is registered and given a wait message before execute; doInBackground ignores
        // the empty string argument.
        GenerateRefundsAsyncTask task = new GenerateRefundsAsyncTask(mgr);
        registerAsyncTask(task);
        task.setShowWait(this, R.string.htr_load_generate_route_refund);
        task.execute("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // From the refund editor, RESULT_DELETE_ITEM comes with an itemKey into MemoryBundleMap.
        // That bundle is removed here so it is taken only once, and the item under "item" is
        // deleted in a job before the list reloads. A missing bundle means nothing is deleted, and
        // any other result just reloads.
        if(requestCode == ROUTE_REFUND_DETAIL_REQUEST_CODE) {
            if (resultCode == HTREditorActivity.RESULT_DELETE_ITEM) {

                int key = data.getIntExtra("itemKey", 0);
                MemoryBundle b = (MemoryBundleMap.getInstance().removeBundle(key));

                if (b != null) {

                    final IHTRReportTravelRouteRefundBO routeRefundBO = (IHTRReportTravelRouteRefundBO) b.get("item");

                    final errorInfo err = new errorInfo();

                    createAsyncJobManager(new SimpleAsyncJob<Boolean>() {

                        @Override
                        public Boolean onExecuteInBackground(Bundle bundle, errorInfo err) {
                            return getManager().doDeleteRouteRefund(routeRefundBO, err);
                        }

                        @Override
                        public void onJobExecuted(Boolean isDeleted) {
                            refreshFragmentData();
                        }
                    }, err).execute();
                }


            } else {
                refreshFragmentData();
            }
        } else if (requestCode == OPEN_ROUTE_POINT_REQUEST_CODE) {
            //Data is not necessary: manager, in getIntent, is passed by reference
            refreshFragmentData();
        }
    }


    /**
     * This async task is used to generate refunds using routes defined
     */
    public class GenerateRefundsAsyncTask extends AsyncHRPBaseTask<String, Void, errorInfo> {

        /**
         * Set in doInBackground from doGenerateRouteRefunds and read in onPostExecute to choose
         * between closing the activity and reloading the list.
         */
        boolean fromWs = false;

        IHTRReportTravelRouteRefundMgr refundMgr;

        public GenerateRefundsAsyncTask(IHTRReportTravelRouteRefundMgr routeRefundMgr){
            refundMgr = routeRefundMgr;
        }

        @Override
        protected errorInfo doInBackground(String... strings) {
            errorInfo ret = new errorInfo();

            // Generation goes through the route point manager obtained from the refund manager;
            // errors collect in ret, which becomes the task's result.
            fromWs = refundMgr.getRoutePointMgr().doGenerateRouteRefunds(ret);

            return ret;
        }

        @Override
        protected void onPostExecute(errorInfo errorInfo) {
            super.onPostExecute(errorInfo);

            // On success a toast is shown. If fromWs is true the activity finishes with result
            // code 4 for the caller; otherwise the list reloads. On failure the collected errors
            // are shown in a message dialog.
            if(errorInfo.isAllOk()){
                Toast.makeText(getContext(), R.string.htr_success_generate_route_refund, Toast.LENGTH_SHORT).show();

                if(fromWs){

                    //Close activity and notify the caller
                    setResult(4);

                    finish();
                }else{
                    refreshFragmentData();
                }
            }else {
                GenericMessageDialogFragment dialog = GenericMessageDialogFragment.newInstance(
                    "", errorInfo.toStringUI(getContext()));
                dialog.show(getSupportFragmentManager(), VALIDATE_ERROR_FRAGMENT_TAG);
            }

        }
    }
}
