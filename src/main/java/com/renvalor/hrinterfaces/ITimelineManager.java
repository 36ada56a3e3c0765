package com.renvalor.hrinterfaces;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Codes shared by the timeline and its items: the actions a timeline item allows and the phase in
 * which a request is sent.
 */
public interface ITimelineManager {

    /**
     * With SOURCE retention the check is done by lint only; at run time any int is accepted.
     */
    @IntDef({
        IHRRequest.ACTION_APPROVE,
        IHRRequest.ACTION_REJECT,
        IHRRequest.ACTION_CANCEL,
        IHRRequest.ACTION_CHANGE_NOTES})
    @Retention(RetentionPolicy.SOURCE)
    @interface ACTIONS {
    }

    /**
     * A quick send from the list, with no editor: actions that need approver notes are not
     * allowed in it.
     */
    int SEND_MODE_SHORT = 1;
    /**
     * A send with the full editor or for several selected requests.
     */
    int SEND_MODE_FULL = 2;

    /**
     * Only lint checks that a send mode is 1 or 2; nothing rejects other ints at run time.
     */
    @IntDef({SEND_MODE_SHORT, SEND_MODE_FULL})
    @Retention(RetentionPolicy.SOURCE)
    @interface SEND_MODE_RESOURCES {
    }
}
