/*
 * Lists the logged user's company communications, filtered by the host's read status, and attaches
 * each one's published notification link. The background load fetches the communications and the
 * user's notification links, then pairs them by user id and item id. onStart tells the
 * communications adapter to invalidate its download queue.
 */
package com.renvalor.hruilib.ERM.fragments;

import android.content.Context;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hrobjects.ERM.PublishedCommunicationNotificationLink;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.ERM.adapters.HRCommunicationsRecyclerAdapter;
import com.renvalor.hruilib.ERM.adapters.HRDocumentsRecyclerAdapter;
import com.renvalor.hruilib.R;

import java.util.List;

public class HRCommunicationsFragment extends AbsDocumentsListFragment<HRUserCompanyCommunication> {

    /**
     * Holds the adapter with its concrete type so onStart can reach invalidateDownloadQueue;
     * createAdapter returns this same object to the base class.
     */
    private HRCommunicationsRecyclerAdapter adapter;

    public static HRCommunicationsFragment newInstance() {
        return new HRCommunicationsFragment();
    }

    @Override
    protected HRDocumentsRecyclerAdapter<HRUserCompanyCommunication> createAdapter(Context context) {
        this.adapter = new HRCommunicationsRecyclerAdapter(context);
        return this.adapter;
    }

    @Override
    protected int getEmptyDescriptionResourceId() {
        return R.string.not_exist_company_communications;
    }


    @Override
    public List<HRUserCompanyCommunication> onExecuteInBackground(Bundle parameters, errorInfo error) {
        final List<HRUserCompanyCommunication> communications = HRUserCompanyCommunication.getUserCommunicationsByIsRead(
                HRAppBasket.get().getLoggedUser(),
                getIsReadFilter(),
                false,
                error
        );

        final List<PublishedCommunicationNotificationLink> notificationLinks = PublishedCommunicationNotificationLink.getUserCommunicationsNotificationsLinks(
                HRAppBasket.get().getLoggedUser(),
                error
        );

        if (notificationLinks != null) {
            // Each communication takes the first link whose user id and item id both match, and
            // one with no match is left as it was. Example: 20 communications and 50 links need at
            // most 1000 comparisons.
            for (final HRUserCompanyCommunication communication: communications) {
                for (final PublishedCommunicationNotificationLink notificationLink: notificationLinks) {
                    if (communication.getUserId() == notificationLink.getUserId() && communication.getItemId().equals(notificationLink.getItemId())) {
                        communication.setPublishedNotificationLink(notificationLink);
                        break;
                    }
                }
            }
        }
        return communications;
    }

    @Override
    public void onNullResult() {}

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so the adapter field is already set here.
        this.adapter.invalidateDownloadQueue();
    }
}
