/*
 * Wraps one travel route refund: getReportTravelRouteRefund gives its fields, validate takes a
 * Context and errorInfo and returns a boolean, and doSave saves it.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRBidirectionalErrors;

/**
 * BO for Report Travel Refund Route
 */

public interface IHTRReportTravelRouteRefundBO extends IHRBidirectionalErrors  {

    IHTRReportTravelRouteRefundUI getReportTravelRouteRefund();

    boolean validate(Context context, errorInfo error);
    void doSave(errorInfo error);
}
