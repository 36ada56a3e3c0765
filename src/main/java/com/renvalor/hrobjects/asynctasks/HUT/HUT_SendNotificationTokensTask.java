/*
 * Sends confirmation for calendar-change notification links through one queued web service call
 * and then marks each link locally. doLocalOperations passes all links as a single list to
 * PrepareCall, queues the call, then sets each link's feedback-sent flag and saves it with
 * doReplace, with every step sharing ei. doOnlineOperations does nothing, and the task has no
 * callback.
 */
package com.renvalor.hrobjects.asynctasks.HUT;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HUT.PlanningCalendarChangeNotificationLink;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_HUT_CalendarNotificationConfirmation;

import java.util.Arrays;

public class HUT_SendNotificationTokensTask extends HRWebserviceAsyncTask<PlanningCalendarChangeNotificationLink> {


    @Override
    protected void doLocalOperations(errorInfo ei, PlanningCalendarChangeNotificationLink... notificationLinks) {
        HRWS_HUT_CalendarNotificationConfirmation confirmation = new HRWS_HUT_CalendarNotificationConfirmation();
        // Arrays.asList wraps the varargs array, so every link goes into one call rather than one
        // call per link.
        confirmation.PrepareCall(Arrays.asList(notificationLinks), ei);
        confirmation.QueueWebserviceTask(ei);
        for (PlanningCalendarChangeNotificationLink link : notificationLinks){
            link.setIsFeedbackSent(true);
            link.doReplace(ei);
        }
    }

    @Override
    protected boolean doOnlineOperations(errorInfo ei, PlanningCalendarChangeNotificationLink... notificationLinks) {
        return true;
    }
}
