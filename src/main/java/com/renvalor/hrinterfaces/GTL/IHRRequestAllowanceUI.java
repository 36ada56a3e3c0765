/*
 * Workflow request UI that also formats its quantity and total quantity as text using the given
 * Context.
 */
package com.renvalor.hrinterfaces.GTL;

import android.content.Context;

import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;

public interface IHRRequestAllowanceUI extends IHRWorkflowRequestUI{

    String getFormattedQuantity(Context oContext);

    String getFormattedTotalQuantity(Context oContext);

}
