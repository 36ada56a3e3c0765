/*
 * Orders travel requests by running the parent comparison first, then breaking ties with the
 * reference date/time (only under reference-date ordering) and finally with the difference of the
 * travel numbers.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;

class HTRTravelBOComparator extends HTRRequestComparator<IHTRTravelBO> {
    /**
     * Default ordering is by reference date, descending.
     */
    HTRTravelBOComparator() {
        this(ORDER_BY_REQ_REF_DATE, ORDER_TYPE_DESC);
    }

    private HTRTravelBOComparator(int pOrderField, int pOrderMode) {
        super(pOrderField, pOrderMode);
    }


    @Override
    int internalCompare(IHTRTravelBO lhs, IHTRTravelBO rhs) {
        int lResult = super.internalCompare(lhs, rhs);

        // order field 3: compare by reference date/time
        if ( lResult == 0 && orderField == ORDER_BY_REQ_REF_DATE) {
            lResult = lhs.getReferenceDateTime().compareTo(rhs.getReferenceDateTime());
        }

        if (lResult == 0) {
            lResult = lhs.getTravelNumber()-rhs.getTravelNumber();
        }
        return lResult;
    }



}
