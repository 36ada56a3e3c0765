package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundBO;

import java.util.List;

/**
 * Declares a holder of report travel route refunds that lists its existing items and accepts new
 * ones.
 */
public interface IHTRReportTravelRouteRefundContainerProvider {
    List<? extends IHTRReportTravelRouteRefundBO> getReportTravelRouteRefundsList();
    void addReportTravelRouteRefundItem(IHTRReportTravelRouteRefundBO item);
}
