/*
 * Orders travel services either by the travel service id string of their service ident or by their
 * start date, both read through getServiceUI(). The default constructor sorts by start date, and
 * newForSummary sorts by service id; both use ascending order.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceBO;

class HTRTravelServiceComparator extends HTRComparator<IHTRTravelServiceBO> {
    /**
     * Used for the summary ordering: service id, ascending.
     */
    static HTRTravelServiceComparator newForSummary() {
        return new HTRTravelServiceComparator(ORDER_BY_SERVICE_ID, ORDER_TYPE_ASC);
    }

    // 1: by travel service id, 2: by start date
    int orderField;
    HTRTravelServiceComparator() {
        this(ORDER_BY_SERVICE_REF_DATE, ORDER_TYPE_ASC);
    }

    private HTRTravelServiceComparator(int pOrderField, int pOrderMode) {
        super(pOrderMode);
        this.orderField = pOrderField;
    }


    @Override
    int internalCompare(IHTRTravelServiceBO lhs, IHTRTravelServiceBO rhs) {
        // Any other orderField value makes every pair compare equal.
        switch (orderField) {
            case ORDER_BY_SERVICE_ID:
                return lhs.getServiceUI().getService().getIdent().getTravelServiceId().compareTo(rhs.getServiceUI().getService().getIdent().getTravelServiceId());
            case ORDER_BY_SERVICE_REF_DATE:
                return lhs.getServiceUI().getStartDate().compareTo(rhs.getServiceUI().getStartDate());
            default:
                return 0;
        }
    }
}
