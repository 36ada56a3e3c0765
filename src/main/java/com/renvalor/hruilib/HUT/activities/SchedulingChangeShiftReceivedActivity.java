/*
 * Shows a received shift-change request and lets the user accept or reject it. The request travels
 * in memory. getIntentForEdit stores it in a MemoryBundle and puts the returned int key in the
 * intent. On first creation, onCreate takes the bundle back by that key and gives the request to a
 * new fragment. The accept and reject buttons appear only while the fragment says the request can
 * advance. The fragment's reload callback invalidates the button menu so that check runs again.
 */
package com.renvalor.hruilib.HUT.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Received;
import com.renvalor.hrobjects.webservices.HRWS_HUT_AdvanceRequest;
import com.renvalor.hruilib.HUT.fragments.HRRequestChangeShiftReceivedFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.fragments.requests.HRAbsRequestFragment;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;

public class SchedulingChangeShiftReceivedActivity extends HRSingleFrameActivity
        implements HRAbsRequestFragment.OnRequestReloadListener{
    private static final String REQUEST_TAG = "request";
    private static final String REQUEST_KEY_TAG = "requestKey";
    private static final String FRAGMENT_TAG = "fragment";

    /**
     * Filled only on first creation; after recreation it stays null and the request lives in the
     * restored fragment.
     */
    private HRRequest_Planning_Received request;
    private HRRequestChangeShiftReceivedFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 marks a missing key, and any negative key skips the bundle lookup.
        int key = getIntent().getIntExtra(REQUEST_KEY_TAG, -1);
        if(savedInstanceState == null && key >= 0){
            MemoryBundle requestBundle = MemoryBundleMap.getInstance().removeBundle(key);
            // A missing bundle leaves request null, and the fragment is still created with it.
            if(requestBundle != null)
                request = (HRRequest_Planning_Received) requestBundle.get(REQUEST_TAG);
        }

        // A new fragment is built on first creation, even when the request is null; after
        // recreation the fragment restored by the framework is kept.
        if(savedInstanceState == null){
            fragment = HRRequestChangeShiftReceivedFragment.newInstance();
            fragment.setRequest(request);
            openFragment(fragment, FRAGMENT_TAG);
        }
    }

    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {
        // After recreation this is how the field gets the fragment the framework restored under
        // the same tag.
        if(tag.equals(FRAGMENT_TAG))
            this.fragment = (HRRequestChangeShiftReceivedFragment) fragment;
    }

    @Override
    protected boolean shouldShowButtonsActions() {
        // Also false while no fragment is attached, so the buttons stay hidden.
        return fragment != null && fragment.canAdvanceRequest();
    }

    @Override
    protected void onCreateButtonsActions(ActionsMenu actionsMenu) {
        super.onCreateButtonsActions(actionsMenu);

        actionsMenu.setReverseOrder(true);

        // region Creo le action

        ActionMenuItem actionAccept = new ActionMenuItem()
                .setId(R.id.request_change_shift_accept_item)
                .setTitleId(R.string.accept_change_shift)
                .setIconId(R.drawable.icon_eb0a__z_thumbs_up)
                .setColorId(R.color.hrapp_text_button_text_color_green);

        // The accept and reject ids set here are the ones onButtonActionMenuItemSelected matches
        // against.
        ActionMenuItem actionReject = new ActionMenuItem()
                .setId(R.id.request_change_shift_reject_item)
                .setTitleId(R.string.reject_request)
                .setIconId(R.drawable.icon_eb09__z_thumbs_down)
                .setColorId(R.color.hrapp_text_button_text_color_red);

        // endregion

        actionsMenu.addMenuItem(actionAccept);
        actionsMenu.addMenuItem(actionReject);
    }

    @Override
    protected void onButtonActionMenuItemSelected(ActionsMenu actionsMenu, ActionMenuItem item) {

        if(fragment == null)
            return;

        // Maps the two item ids to the Accept and Reject operations; any other id is ignored.
        if (item.getId() == R.id.request_change_shift_accept_item)
            fragment.advanceRequest(HRWS_HUT_AdvanceRequest.Operation.Accept);
        else if(item.getId() == R.id.request_change_shift_reject_item)
            fragment.advanceRequest(HRWS_HUT_AdvanceRequest.Operation.Reject);
    }

    @Override
    protected boolean needNestedScrollingBehavior() {
        return true;
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    protected int getBottomButtonsActionsType() {
        return ActionsMenuView.BUTTON_TYPES_NORMAL;
    }

    public static Intent getIntentForEdit(Context context, HRRequest_Planning_Received request) {
        Intent intent = new Intent(context, SchedulingChangeShiftReceivedActivity.class);

        MemoryBundle requestBundle = new MemoryBundle();
        requestBundle.put(REQUEST_TAG, request);

        // The key returned by addBundle is the int extra that onCreate reads back.
        intent.putExtra(REQUEST_KEY_TAG, MemoryBundleMap.getInstance().addBundle(requestBundle));

        return intent;
    }

    @Override
    public void onRequestReload() {
        // A reload may change whether the request can still advance, so the buttons are rebuilt
        // and shouldShowButtonsActions is asked again.
        invalidateButtonsActionsMenu();
    }
}
