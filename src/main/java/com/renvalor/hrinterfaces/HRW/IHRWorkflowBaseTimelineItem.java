/*
 * Timeline item that produces its title, description and employee infos from a Context. A flag
 * limits the employee infos to unbound ones only.
 */
package com.renvalor.hrinterfaces.HRW;

import android.content.Context;

import com.renvalor.hrinterfaces.ITimelineItem;

public interface IHRWorkflowBaseTimelineItem extends ITimelineItem
{

	String getItemTitle( Context o_context );

	String getItemDescription( Context o_context );

	String getEmployeeInfos( Context o_context, boolean opt_getUnboundInfoOnly );

}
