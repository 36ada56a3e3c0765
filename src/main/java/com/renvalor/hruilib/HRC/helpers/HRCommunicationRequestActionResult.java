/*
 * Holds the outcome of a button action on a communication request: the request, the action code
 * from HRCommunicationRequestStatusHelper, and the errorInfo the action filled. startNextActivity
 * turns a successful result into navigation. It picks the next screen from the action and from
 * whether the request's communication allows multiple requests. It returns whether an activity was
 * started, which is false both when errors block the result and when the action leads to no
 * screen.
 */
package com.renvalor.hruilib.HRC.helpers;

import android.content.Intent;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationRequestBO;
import com.renvalor.hruilib.HRC.activities.HRCDynamicFormActivity;
import com.renvalor.hruilib.HRC.activities.HRCommunicationRequestsDocumentsActivity;
import com.renvalor.hruilib.HRC.activities.HRCommunicationSummaryActivity;
import com.renvalor.hruilib.hrbase.activities.HRBaseActivity;

public class HRCommunicationRequestActionResult {

    IHRCommunicationRequestBO request;
    protected int action;
    protected errorInfo info;

    public HRCommunicationRequestActionResult(IHRCommunicationRequestBO theRequest, int theAction, errorInfo theInfo){
        request = theRequest;
        action = theAction;
        info = theInfo;
    }

    public int getAction(){
        return action;
    }

    public errorInfo getInfo(){
        return info;
    }

    /**
     * True only when the action reported no errors in its errorInfo.
     */
    public boolean canProceed(){
        return info.isAllOk();
    }

    public boolean startNextActivity(HRBaseActivity activity)
    {
        boolean res = canProceed();
        Intent intent = null;

        if (res){
            switch (action){
                // Delete returns to the documents list when the communication allows several
                // requests, and to the communication summary otherwise. CLEAR_TOP removes the
                // screens above an existing instance of the target.
                case HRCommunicationRequestStatusHelper.ACTION_DELETE:
                    if (request.getCommunicationUI().allowMultipleRequests()){
                        intent = HRCommunicationRequestsDocumentsActivity.buildIntent(activity, request.getCommunicationUI());
                    } else {
                        intent = HRCommunicationSummaryActivity.buildIntent(activity, request.getCommunicationUI());
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case HRCommunicationRequestStatusHelper.ACTION_CHANGE:
                    // Change opens the dynamic form for this request on top of the current
                    // screens.
                    intent = HRCDynamicFormActivity.buildIntent(activity, request);
                    break;
                // After a send, only multi-request communications return to the list; otherwise
                // intent stays null and nothing starts. ACTION_NONE and unknown codes also leave
                // intent null.
                case HRCommunicationRequestStatusHelper.ACTION_SEND:
                    if (request.getCommunicationUI().allowMultipleRequests()){
                        intent = HRCommunicationRequestsDocumentsActivity.buildIntent(activity, request.getCommunicationUI());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    break;
            }
        }

        // res is recomputed here, so a result that could proceed but has no target screen still
        // returns false.
        res = intent != null;
        if (res){
            activity.startActivity(intent);
        }

        return res;
    }
}
