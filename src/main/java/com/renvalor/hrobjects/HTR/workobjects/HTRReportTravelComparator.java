/*
 * Orders travels by reference date-time and breaks ties by travel number. The order type
 * (ascending by default) is passed to HTRComparator, which applies it to the result of
 * internalCompare.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;

class HTRReportTravelComparator extends HTRComparator<IHTRReportTravel> {

    int orderField;

    HTRReportTravelComparator() {
        // Order field 1 selects the date comparison; the order type is passed to the base
        // comparator as is.
        this(ORDER_BY_TRAVEL_REF_DATE, ORDER_TYPE_ASC);
    }

    /**
     * Reachable only through the no-arg constructor, so orderField is always
     * ORDER_BY_TRAVEL_REF_DATE here.
     */
    private HTRReportTravelComparator(final int orderField, int orderType) {
        super(orderType);
        this.orderField = orderField;
    }

    @Override
    int internalCompare(IHTRReportTravel a, IHTRReportTravel b) {
        int outCompare = 0;
        switch (orderField) {
            case ORDER_BY_TRAVEL_REF_DATE:
                outCompare = a.getReferenceDateTime().compareTo(b.getReferenceDateTime());
                break;

            default:
                break;
        }
        // Equal dates, or an order field with no case, fall back to travel number; e.g. numbers 3
        // and 5 give -2, so travel 3 sorts first.
        if (outCompare == 0) {
            outCompare = a.getTravelNumber() - b.getTravelNumber();
        }

        return outCompare;
    }

}
