package com.renvalor.hrinterfaces.notifications;

import com.renvalor.commonobjects.error.errorInfo;

// Interface representing the information that links a notification with a "real" object

public interface INotificationLink {

    // Returns the Id of the object linked to the notification
    String getObjectLinkId();

    // Returns a "real" ISystemNotification object that is linked with this link
    ISystemNotification getNotification(errorInfo Err);
}
