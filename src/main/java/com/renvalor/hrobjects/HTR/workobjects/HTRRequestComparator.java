/*
 * Compares requests by the field chosen in orderField: status app codes by subtraction or
 * last-modify instants by compareTo. Any other field value treats requests as equal, and ascDesc
 * goes to the base comparator.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRequest;

abstract class HTRRequestComparator<T extends IHTRRequest> extends HTRComparator<T> {

  int orderField;

  HTRRequestComparator(int orderField, int ascDesc) {
    super(ascDesc);
    this.orderField = orderField;
  }

  @Override
  int internalCompare(T lhs, T rhs) {
    int retVal = 0;
    switch (orderField) {
      // status code
      case ORDER_BY_REQ_STATUS: {
        retVal = lhs.getRequestStatus().getAppCode() - rhs.getRequestStatus().getAppCode();
        break;
      }
      // last modify instant
      case ORDER_BY_REQ_LAST_MODIFY: {
        retVal = lhs.getLastModifyInstant().compareTo(rhs.getLastModifyInstant());
        break;
      }
    }
    return retVal;
  }
}
