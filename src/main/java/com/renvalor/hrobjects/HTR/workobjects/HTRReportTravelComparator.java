package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;

/**
 * Orders travels by reference date-time, then by travel number when the dates tie.
 */
class HTRReportTravelComparator extends HTRComparator<IHTRReportTravel> {

    int orderField;

    HTRReportTravelComparator() {
        // Order field 1 selects the date comparison; the start compare level is passed to the base
        // comparator as is.
        this(1, 1);
    }

    private HTRReportTravelComparator(final int orderField, int startCompareLevel) {
        super(startCompareLevel);
        this.orderField = orderField;
    }

    @Override
    int internalCompare(IHTRReportTravel a, IHTRReportTravel b) {
        int outCompare = 0;
        switch (orderField) {
            case 1:
                outCompare = a.getReferenceDateTime().compareTo(b.getReferenceDateTime());
                break;

            // Any other order field skips straight to the travel-number tiebreak.
            default:
                break;
        }
        if (outCompare == 0) {
            // Subtraction tiebreak: travel 5 against 3 yields 2, so the lower number sorts first.
            outCompare = a.getTravelNumber() - b.getTravelNumber();
        }

        return outCompare;
    }

}
