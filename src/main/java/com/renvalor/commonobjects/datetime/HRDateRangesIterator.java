package com.renvalor.commonobjects.datetime;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;

import java.util.Iterator;

/**
 * Iterator that loops over consecutive ranges of a fixed number of days inside the boundary range
 */
public class HRDateRangesIterator implements Iterator<IHRDateRange> {

    private IHRDateRange boundary;

    /**
     * Range span, amount of days to be contained in a range
     */
    private int range_days;

    private IHRDate current_start_date;

    public HRDateRangesIterator(IHRDateRange bound, int span) {

        boundary = bound;

        // Zero or negative spans are clamped to 1, so the loop always advances.
        if ( span <= 0 ) span = 1;
        range_days = span;

        current_start_date = bound.getStartDate().clone();

    }

    @Override
    public boolean hasNext() {
        return !current_start_date.after(boundary.getEndDate());
    }

    @Override
    public IHRDateRange next() {

        // The last chunk is not clipped, so it may end after the boundary end.
        IHRDate end = current_start_date.addDays(range_days - 1);

        IHRDateRange current = new HRDateRange(current_start_date, end);

        current_start_date = end.addDays(1);

        return current;
    }

    public int size() {
        // Number of chunks, rounded up: 10 days with span 3 gives ceil(10/3) = 4.
        return  (int) Math.round( Math.ceil(   (double) ( boundary.getStartDate().daysTo( boundary.getEndDate() ) + 1 ) / range_days ) );
    }

}
