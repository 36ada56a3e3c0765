/*
 * Declares what a notification exposes: id, tag, type, linked object id, user id, a status and a
 * separate silent status. manageIntent hands an incoming Intent to the notification and reports
 * problems through the errorInfo argument.
 */
package com.renvalor.hrinterfaces.notifications;

import android.content.Context;
import android.content.Intent;

import com.renvalor.commonobjects.error.errorInfo;

/**
 * This interface defines a common API for notifications
 */

public interface ISystemNotification {
    // All the negative status values represent "dismiss events", positive ones intentional actions
    // performed by user, 0 unknown
    public static final int NOTIFICATION_STATUS_REMOTELY_DISMISSED = -3;
    public static final int NOTIFICATION_STATUS_APP_DISMISSED = -2;
    public static final int NOTIFICATION_STATUS_USER_DISMISSED = -1;
    public static final int NOTIFICATION_STATUS_UNKNOWN = 0;
    public static final int NOTIFICATION_STATUS_RECEIVED = 1;
    /**
     * Positive statuses are grouped by tens: 1 for received, 10 and 11 for click and consumption,
     * and 21 to 23 for actions, where action N is 20 + N.
     */
    public static final int NOTIFICATION_STATUS_CLICKED = 10;
    public static final int NOTIFICATION_STATUS_USER_CONSUMED = 11;
    public static final int NOTIFICATION_STATUS_ACTION_1 = 21;
    public static final int NOTIFICATION_STATUS_ACTION_2 = 22;
    public static final int NOTIFICATION_STATUS_ACTION_3 = 23;
    /**
     * Silent statuses form their own scale. Their values overlap the main status values, since
     * both scales use 0 for unknown and -1 appears in each with a different meaning, so a value
     * must be read against the scale of the getter it came from.
     */
    public static final int NOTIFICATION_SILENT_STATUS_UNKNOWN = 0;
    public static final int NOTIFICATION_SILENT_STATUS_PENDING_CONTENT = 1;
    public static final int NOTIFICATION_SILENT_STATUS_CONTENT_RETRIEVED = 2;
    public static final int NOTIFICATION_SILENT_STATUS_CONTENT_ERROR = -1;

    public int getNotificationId();
    public String getNotificationTag();
    public String getType();
    public String getLinkedObjectId();
    public int getUserId();
    public int getStatus();
    public int getSilentStatus();
    public void manageIntent(Context context, Intent intent, errorInfo Err);
}
