/*
 * Builds a user-profile manager from a configurator and turns a clicked profile item into the
 * Intent that opens its detail screen. The factory creates the helper, constructs the manager and
 * calls its init before returning, so callers of getManager on a factory-made helper get a manager
 * that has been initialized. getActionIntent reads the item's click action, casts the item to the
 * interface that action implies, and returns null for any action it does not handle.
 */
package com.renvalor.hruilib.userprofile;

import android.content.Context;
import android.content.Intent;

import com.renvalor.hrinterfaces.HRC.IHRCommunicationBO;
import com.renvalor.hrinterfaces.HRC.IHRUserProfileCardCommunicationBO;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileCardDetail;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileItem;
import com.renvalor.hrobjects.userprofile.HRUserProfileConfigurator;
import com.renvalor.hrobjects.userprofile.HRUserProfileManager;
import com.renvalor.hruilib.HRC.activities.HRCRequestSummaryActivity;
import com.renvalor.hruilib.HRC.activities.HRCommunicationRequestsDocumentsActivity;
import com.renvalor.hruilib.HRC.activities.HRCommunicationSummaryActivity;
import com.renvalor.hruilib.userprofile.activities.HRUserProfileSummaryActivity;

public class HRUserProfileHelper {
    /**
     * Package-private and set only by factory; a helper built through the protected constructor
     * alone keeps this null.
     */
    HRUserProfileManager manager;

    protected HRUserProfileHelper() {}

    public HRUserProfileManager getManager() {
        return manager;
    }

    public static HRUserProfileHelper factory(HRUserProfileConfigurator configurator) {
        HRUserProfileHelper userProfileHelper = new HRUserProfileHelper();
        userProfileHelper.manager = new HRUserProfileManager(configurator);
        // init runs before the helper is returned, so the manager is ready by the time anyone
        // calls getManager.
        userProfileHelper.manager.init();
        return userProfileHelper;
    }

    public Intent getActionIntent(IHRUserProfileItem item, Context context) {
        // The casts below assume the item implements the interface matching its click action; an
        // item whose action and type disagree throws ClassCastException here.
        switch (item.getUserProfileItemClickAction()) {
            // Summary of the card details
            case IHRUserProfileItem.USER_PROFILE_ITEM_CLICK_ACTION_ERM_SUMMARY_DATA:
                return HRUserProfileSummaryActivity.buildIntent(context, ((IHRUserProfileCardDetail)item).getSummaryOrEmpty());
            // Communication requests
            case IHRUserProfileItem.USER_PROFILE_ITEM_CLICK_ACTION_HRC_COMMUNICATION:
                IHRUserProfileCardCommunicationBO communication = ((IHRUserProfileCardCommunicationBO)item);
                Intent communicationIntent;
                IHRCommunicationBO itemCommunication = communication.getBusinessObject();
                // The checks run in order, so multiple-request communications always open the
                // documents list, even when hasRequest is also true; only single-request
                // communications that already have a request open that request's summary.
                if (itemCommunication.allowMultipleRequests())
                    communicationIntent = HRCommunicationRequestsDocumentsActivity.buildIntent(context, itemCommunication);
                else if (itemCommunication.hasRequest())
                    communicationIntent = HRCRequestSummaryActivity.buildIntent(context, itemCommunication.getSingleRequest());
                else
                    communicationIntent = HRCommunicationSummaryActivity.buildIntent(context, itemCommunication);
                // Only the communication branch adds NEW_TASK; the summary Intent is returned
                // exactly as buildIntent made it.
                communicationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return communicationIntent;
            default:
                break;
        }
        // Reached for unhandled click actions, so callers must handle a null Intent.
        return null;
    }
}
