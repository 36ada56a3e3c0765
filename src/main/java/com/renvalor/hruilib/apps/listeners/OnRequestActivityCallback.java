package com.renvalor.hruilib.apps.listeners;

import com.renvalor.hrinterfaces.IHRRequest;

import java.util.List;

/**
 * Implemented by the activity hosting the requests list, which sends the requests or saves them
 * as drafts.
 */
public interface OnRequestActivityCallback {

    /**
     * Receives the whole list at once, not one request at a time.
     */
    void onSendRequests(List<IHRRequest> requests);

    void onSaveDrafts(List<IHRRequest> requestList);
}
