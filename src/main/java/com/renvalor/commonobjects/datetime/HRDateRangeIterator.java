package com.renvalor.commonobjects.datetime;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;

import java.util.Iterator;

/**
 * Iterator that loops over the days that compose the date range
 */
public class HRDateRangeIterator implements Iterator<IHRDate> {
    /**
     * The iterator reads the range bounds on every call, so changes to the range show up during
     * iteration.
     */
    IHRDateRange dateRange;
    private IHRDate cursorDate;

    public HRDateRangeIterator(IHRDateRange dateRange) {
        this.dateRange = dateRange;
        cursorDate = null;
    }

    /**
     * Another day exists if iteration has not started yet or the cursor is before the end date
     * @return Whether another day exists in the range
     */
    @Override
    public boolean hasNext() {
        // A null cursor means next() has not run yet; the end date ends iteration because the
        // check is a strict before.
        return cursorDate == null || cursorDate.before( dateRange.getEndDate() );
    }

    @Override
    public IHRDate next() {

        if ( hasNext() ) {
            // The first call returns the start date itself; later calls move forward one day.
            if ( cursorDate == null )
                cursorDate = dateRange.getStartDate();
            else
                cursorDate = cursorDate.addDays(1);
        } else
            IllegalConditionException.throwNew( "Iterator does not have next value" );

        return cursorDate;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Invalid operation for this list.");
    }
}
