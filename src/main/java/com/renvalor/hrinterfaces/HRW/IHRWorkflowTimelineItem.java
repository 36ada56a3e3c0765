/*
 * Adds a Context-based colour, a to-do check and deadline queries (days left, urgent, warning,
 * expired) to the base timeline item.
 */
package com.renvalor.hrinterfaces.HRW;

import android.content.Context;

public interface IHRWorkflowTimelineItem extends IHRWorkflowBaseTimelineItem{

    int getColor(Context ctx);
    boolean isTodo(boolean hasAlreadyToDo);
    int daysToEndOfDeadline();
    boolean isDeadlineUrgent();
    boolean isDeadlineWarning();
    boolean isDeadlineExpired();


}
