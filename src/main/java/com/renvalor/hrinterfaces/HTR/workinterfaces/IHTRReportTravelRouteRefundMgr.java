/*
 * Manages a travel's route refunds. Adding and deleting each pair a can... query with a do...
 * action that takes an errorInfo, and getRouteRefunds lists the refunds. doSetCar takes a car
 * type, a car model and a license plate as filter arguments, and getRoutePointMgr exposes the
 * route points.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRCarModelHTR;
import com.renvalor.hrinterfaces.HTR.IHRCarTypeHTR;

import java.util.List;

/**
 * Manager for Report Travel Route Refund collection
 */

public interface IHTRReportTravelRouteRefundMgr {

    boolean canAddRouteRefund();
    IHTRReportTravelRouteRefundBO doAddRouteRefund(errorInfo error);

    boolean canDeleteRouteRefund(IHTRReportTravelRouteRefundBO routeRefund);
    boolean doDeleteRouteRefund(IHTRReportTravelRouteRefundBO routeRefund, errorInfo error);

    void doSetCar(IHRCarTypeHTR filterCarType, IHRCarModelHTR filterCarModel, String filterLicensePlate, errorInfo error);

    List<? extends IHTRReportTravelRouteRefundBO> getRouteRefunds();
    IHTRRoutePointMgr getRoutePointMgr();

}
