/*
 * Maps a communication request's logical status to the state of two buttons, left and right. For
 * each button it gives visibility, enabled state, highlight, caption and action code, plus whether
 * a confirm dialog is shown and its title and message resources. The action codes are int
 * constants checked by the Action IntDef. doLeftButtonAction and doRightButtonAction look up their
 * button's action and run it through doAction. doAction checks the request's permission, performs
 * a send or delete, and wraps the request, action and errors in an
 * HRCommunicationRequestActionResult for navigation. Every query reads the status again, so each
 * result follows the request's current status.
 */
package com.renvalor.hruilib.HRC.helpers;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationRequestBO;
import com.renvalor.hrinterfaces.enums.BusinessObjectLogicalStatus;
import com.renvalor.hruilib.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HRCommunicationRequestStatusHelper {

    /**
     * ACTION_NONE marks a status with no action for that button; doAction does not perform it.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_CHANGE = 1;
    public static final int ACTION_SEND = 2;
    public static final int ACTION_DELETE = 3;
    /**
     * SOURCE retention keeps the annotation for lint checks only; at run time the actions are
     * plain ints.
     */
    @IntDef({ACTION_NONE, ACTION_CHANGE, ACTION_SEND, ACTION_DELETE })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {}

    /**
     * Fixed at construction; every method reads the logical status from it.
     */
    final protected IHRCommunicationRequestBO request;
    public HRCommunicationRequestStatusHelper(@NonNull IHRCommunicationRequestBO aRequest){
        request = aRequest;
    }

    // The cases below are values of the request's logical status.
    public boolean isLeftButtonVisible(){
        // The button is visible for exactly five raw status values; any other value hides it.
        int val = request.getLogicalStatus().getValue();
        boolean res=
            val == 3 ||
            val == 6 ||
            val == 5 ||
            val == 4 ||
            val == 7;
        return res;
    }

    public boolean isLeftButtonEnabled(){
        // Enabling depends on a permission of the request: change for the two draft statuses and
        // delete for frozen and rejected. Pending is not listed, so it stays false like every
        // other status.
        boolean res = false;
        switch (request.getLogicalStatus().getValue()){
            case BusinessObjectLogicalStatus.STATUS_DRAFT_VALID:
            case BusinessObjectLogicalStatus.STATUS_DRAFT_ERROR:
                res = request.canChangeRequest();
                break;
            case BusinessObjectLogicalStatus.STATUS_FREEZED:
            case BusinessObjectLogicalStatus.STATUS_REJECTED:
                 res = request.canDeleteRequest();
                break;

        }
        return res;
    }

    public boolean isLeftButtonHighlighted(){
        int val = request.getLogicalStatus().getValue();
        // Highlighted for three of the five values that make the left button visible.
        boolean res =
                    val == 7 ||
                    val == 5 ||
                    val == 4;
        return res;
    }

    public String getLeftButtonCaption(Context context){
        // Statuses that are not listed get an empty caption. Draft valid reads edit and draft
        // error reads fix, and both map to ACTION_CHANGE in getLeftButtonAction.
        String res = "";
        switch (request.getLogicalStatus().getValue()) {
            case BusinessObjectLogicalStatus.STATUS_DRAFT_VALID:
                res = context.getResources().getString(R.string.hrc_edit_button);
                break;
            case BusinessObjectLogicalStatus.STATUS_DRAFT_ERROR:
                res = context.getResources().getString(R.string.hrc_fix_button);
                break;
            case BusinessObjectLogicalStatus.STATUS_FREEZED:
            case BusinessObjectLogicalStatus.STATUS_PENDING:
            case BusinessObjectLogicalStatus.STATUS_REJECTED:
                res = context.getResources().getString(R.string.delete);
                break;
        }
        return res;
    }

    protected @Action int getLeftButtonAction(){
        // Starts as ACTION_NONE, so any status not listed produces no action.
        @Action int res = ACTION_NONE;
        switch (request.getLogicalStatus().getValue()) {
            case BusinessObjectLogicalStatus.STATUS_DRAFT_VALID:
                res = ACTION_CHANGE;
                break;
            case BusinessObjectLogicalStatus.STATUS_DRAFT_ERROR:
                res = ACTION_CHANGE;
                break;
            case BusinessObjectLogicalStatus.STATUS_FREEZED:
            case BusinessObjectLogicalStatus.STATUS_PENDING:
            case BusinessObjectLogicalStatus.STATUS_REJECTED:
                res = ACTION_DELETE;
                break;
        }
        return res;
    }

    public boolean isRightButtonVisible(){
        int val = request.getLogicalStatus().getValue();
        boolean res =
                val == 3 ||
                val == 5 ||
                val == 4 ||
                val == 6 ||
                val == 7;
        return res;

    }

    public boolean isRightButtonEnabled(){
        // The permission checked follows the button's action: send for draft valid and frozen,
        // change for rejected and pending. Draft error is not listed, so it stays false while its
        // caption and action are send.
        boolean res = false;
        switch (request.getLogicalStatus().getValue()) {
            case BusinessObjectLogicalStatus.STATUS_DRAFT_VALID:
                res = request.canSendRequest();
                break;
            case BusinessObjectLogicalStatus.STATUS_REJECTED:
                res = request.canChangeRequest();
                break;
            case BusinessObjectLogicalStatus.STATUS_FREEZED:
                res = request.canSendRequest();
                break;
            case BusinessObjectLogicalStatus.STATUS_PENDING:
                res = request.canChangeRequest();
                break;
        }
        return res;
    }

    public String getRightButtonCaption(Context context){
        // Send caption for the two draft statuses and frozen; edit for pending and fix for
        // rejected, both of which lead to ACTION_CHANGE.
        String res = "";
        switch (request.getLogicalStatus().getValue()) {
            case BusinessObjectLogicalStatus.STATUS_DRAFT_VALID:
                res = context.getResources().getString(R.string.hrc_send_button);
                break;
            case BusinessObjectLogicalStatus.STATUS_DRAFT_ERROR:
                res = context.getResources().getString(R.string.hrc_send_button);
                break;
            case BusinessObjectLogicalStatus.STATUS_FREEZED:
                res = context.getResources().getString(R.string.hrc_send_button);
                break;
            case BusinessObjectLogicalStatus.STATUS_PENDING:
                res = context.getResources().getString(R.string.hrc_edit_button);
                break;
            case BusinessObjectLogicalStatus.STATUS_REJECTED:
                res = context.getResources().getString(R.string.hrc_fix_button);
                break;
        }
        return res;
    }

    protected @Action int getRightButtonAction(){
        // Same default as the left side: statuses that are not listed give ACTION_NONE.
        @Action int res = ACTION_NONE;
        switch (request.getLogicalStatus().getValue()) {
            case BusinessObjectLogicalStatus.STATUS_DRAFT_VALID:
                res = ACTION_SEND;
                break;
            case BusinessObjectLogicalStatus.STATUS_DRAFT_ERROR:
                res = ACTION_SEND;
                break;
            case BusinessObjectLogicalStatus.STATUS_FREEZED:
                res = ACTION_SEND;
                break;
            case BusinessObjectLogicalStatus.STATUS_PENDING:
                res = ACTION_CHANGE;
                break;
            case BusinessObjectLogicalStatus.STATUS_REJECTED:
                res = ACTION_CHANGE;
                break;
        }
        return res;
    }

    protected HRCommunicationRequestActionResult doAction(@Action int action){
        // A fresh errorInfo for each call collects errors from send or delete. It goes into the
        // result so the caller can check canProceed.
        errorInfo info = new errorInfo();
        switch (action){
            case ACTION_NONE:
                // ACTION_NONE, and any action the request does not permit, call
                // IllegalConditionException.throwNew instead of recording an error in info.
                IllegalConditionException.throwNew();
                break;
            case ACTION_CHANGE:
                // Change only checks the permission here; the edit itself happens in the form that
                // HRCommunicationRequestActionResult opens for ACTION_CHANGE.
                if (!request.canChangeRequest()) IllegalConditionException.throwNew();
                break;
            case ACTION_SEND:
                if (request.canSendRequest()) {
                    request.doSendRequest(info);
                } else {
                    IllegalConditionException.throwNew();
                }
                break;
            case ACTION_DELETE:
                if (request.canDeleteRequest()){
                    request.doDeleteRequest(info);
                } else {
                    IllegalConditionException.throwNew();
                }
                break;
        }
        // Built even when info holds errors, in which case startNextActivity starts nothing.
        return new HRCommunicationRequestActionResult(request, action, info);
    }

    public HRCommunicationRequestActionResult doLeftButtonAction(){
        // Example: for a pending request the left action is ACTION_DELETE, so doAction checks
        // canDeleteRequest and then calls doDeleteRequest.
        int action = getLeftButtonAction();
        return doAction(action);
    }

    public HRCommunicationRequestActionResult doRightButtonAction(){
        int action = getRightButtonAction();
        return doAction(action);
    }

    public int getActionConfirmDialogMessage(@Action int action) {
        // 0 is returned for change and none, which have no dialog, matching
        // hasActionConfirmDialog.
        int message = 0;
        switch (action){
            case ACTION_SEND:
                message = R.string.hrc_confirm_send_request_message;
                break;
            case ACTION_DELETE:
                message = R.string.hrc_confirm_delete_request_message;
                break;
        }
        return message;
    }

    public int getActionConfirmDialogTitle(@Action int action){
        int title = 0;
        switch (action){
            case ACTION_SEND:
                title = R.string.hrc_confirm_send_request_title;
                break;
            case ACTION_DELETE:
                title = R.string.hrc_confirm_delete_request_title;
                break;
        }
        return title;
    }


    /**
     * Each left or right wrapper derives the action from the status at the moment it is called.
     */
    public boolean hasLeftButtonActionConfirmDialog(){
        @Action int action = getLeftButtonAction();
        return hasActionConfirmDialog(action);
    }

    public int getLeftButtonActionConfirmDialogMessage(){
        @Action int action = getLeftButtonAction();
        return getActionConfirmDialogMessage(action);
    }

    public int getLeftButtonActionConfirmDialogTitle(){
        @Action int action = getLeftButtonAction();
        return getActionConfirmDialogTitle(action);
    }

    public boolean hasRightButtonActionConfirmDialog(){
        @Action int action = getRightButtonAction();
        return hasActionConfirmDialog(action);
    }

    public int getRightButtonActionConfirmDialogMessage(){
        @Action int action = getRightButtonAction();
        return getActionConfirmDialogMessage(action);
    }

    public int getRightButtonActionConfirmDialogTitle(){
        @Action int action = getRightButtonAction();
        return getActionConfirmDialogTitle(action);
    }

    public boolean hasActionConfirmDialog(@Action int action) {
        boolean res;
        // Only send and delete ask for confirmation. Example: a rejected request's right button is
        // ACTION_CHANGE, so there is no dialog and its title and message are both 0.
        res = action == ACTION_DELETE || action == ACTION_SEND;
        return  res;
    }

}
