/*
 * Orders route refunds by reference date, earliest first, using the date type's natural ordering.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrobjects.HTR.HTRReportTravelRouteRefund;

import java.util.Comparator;

public class HTRReportTravelRouteRefundComparator implements Comparator<HTRReportTravelRouteRefund> {

  @Override
  public int compare(HTRReportTravelRouteRefund lhs, HTRReportTravelRouteRefund rhs) {

    return lhs.getRefDate().compareTo(rhs.getRefDate());
    
  }

}
