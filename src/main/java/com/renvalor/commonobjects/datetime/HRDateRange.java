package com.renvalor.commonobjects.datetime;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * A date range class, that allows the construction of automatically
 *  closed ranges (ex. the entire month)
 */
public class HRDateRange implements IHRDateRange {

    /**
     * Both bounds may be null; isConsistent reports which one is missing, and most other methods
     * dereference them without checking.
     */
    private IHRDate startDate;
    private IHRDate endDate;

    public HRDateRange() {

    }

    public HRDateRange(IHRDate createFrom, IHRDate createTo) {
        startDate = createFrom;
        endDate = createTo;
    }

    @Override
    public IHRDate getStartDate() {
        return startDate;
    }

    @Override
    public IHRDateRange setStartDate(IHRDate value) {
        this.startDate = value;

        return this;
    }

    @Override
    public IHRDate getEndDate() {
        return endDate;
    }

    @Override
    public IHRDateRange setEndDate(IHRDate value) {
        this.endDate = value;
        return this;
    }

    /**
     * Check if the range is logically correct
     *
     * @return 0 is OK, 1 is end is before start, 2 if start is null, 3 if end is null, 4 is both are null
     */
    @Override
    public int isConsistent() {

        // The both-null case must be tested first, otherwise the single-null checks below would
        // return 3 instead of 4.
        if (startDate == null && endDate == null) return 4;
        if (endDate == null) return 3;
        if (startDate == null) return 2;

        // Equal start and end is consistent and gives a one-day range.
        if (startDate.after(endDate)) return 1; else return 0;
    }

    @Override
    public int getDays() {
        // Inclusive count: 1 to 3 March gives daysFrom 2, plus 1, so 3 days; -1 signals an
        // inconsistent range.
        if ( isConsistent() == 0 )
            return Math.abs(getEndDate().daysFrom(getStartDate())) + 1 ;
        else
            return -1;
    }

    @Override
    public boolean containsDate(IHRDate date)
    {
        // Both bounds are passed to between, so a null bound reaches IHRDate.between unchecked.
        return date.between(startDate, endDate);
    }

    @Override
    public boolean containsRange(IHRDateRange range)
    {
        // Bounds are inclusive: a range contains itself and any range sharing its edges.
        return getStartDate().compareTo(range.getStartDate()) <= 0 &&
                getEndDate().compareTo(range.getEndDate())    >= 0;
    }

    @Override
    public boolean intersectRange(IHRDateRange range) {
        // Ranges touching on a single day count as intersecting.
        return getStartDate().compareTo(range.getEndDate() )   <= 0 &&
                getEndDate().compareTo(range.getStartDate())   >= 0;
    }

    /**
     * Verify if two date ranges represent the same time window
     */
    @Override
    public boolean isSameRange(IHRDateRange other) {
        return     getStartDate().isSameDate( other.getStartDate() )
                && getEndDate().isSameDate( other.getEndDate() );
    }

    /**
     * Get the count of weeks to display
     * @return The number of weeks, rounded up when the days do not fill the last week completely
     */
    @Override
    public int getWeeksCount() {

        // The start's day-of-week offset is added so a partial first week still takes a row; for
        // example, offset 3 plus 30 days gives 33, and ceil(33/7) is 5.
        int total_days = this.getStartDate().getDayOfWeek();
        total_days += this.getDays();

        return (int) (Math.ceil( total_days/7.0));
    }

    /**
     * Set the range for the calendar month
     * @param y Year number
     * @param m Month number
     */
    @Override
    public void setToYearMonth(int y, int m) {
        // Month numbering follows HRDate's constructor; the end day comes from HRDate so month
        // length and leap years are handled there.
        startDate = new HRDate(y,m,1);
        endDate = new HRDate(y,m,HRDate.getLastDayOfMonth(y,m));
    }

    /**
     * Set the range to the current month
     */
    @Override
    public void setToCurrentMonth() {

        LocalDate anow = LocalDate.now();

        setToYearMonth(anow.getYear(), anow.getMonthOfYear());
    }

    /**
     * Get the single days composing this range
     * @return The list of days
     */
    @Override
    public List<IHRDate> getDayList() {

        List<IHRDate> result = new ArrayList<>();

        // Depends on HRDateRangeIterator, which yields the start date first even when the range is
        // inconsistent.
        Iterator<IHRDate> iterate = getIterator();
        while( iterate.hasNext() )
            result.add( iterate.next() );

        return result;
    }

    /**
     * Get the months composing this range
     * @return The list of months
     */
    @Override
    public List<IHRYearMonth> getYearMonthList() {

        List<IHRYearMonth> result = new ArrayList<>();

        // Starting from the first day of the start month means a range beginning mid-month still
        // includes that month.
        IHRDate first_day_of_month = getStartDate().getFirstDayOfMonth();

        while(!first_day_of_month.after(getEndDate())) {
            result.add( first_day_of_month.getYearMonth() );
            first_day_of_month = first_day_of_month.addMonths(1);
        }

        return result;
    }

    /**
     * Get an iterator object to traverse the days in the range
     */
    @Override
    public Iterator<IHRDate> getIterator() {
        return new HRDateRangeIterator( this );
    }

    @Override
    public IHRDateRange clone() {
        // Shallow copy: the clone shares the same date objects as this range.
        return new HRDateRange(startDate, endDate);
    }

    /**
     * Extend one side of the range by a number of months
     *
     * @param x months; with mode 0 the start is moved back by x, with mode 1 the end is moved forward by x
     * @param mode 0 = start ; 1 = end
     * @return The same object, modified
     */
    @Override
    public IHRDateRange addMonths(int x, int mode) {
        // Any mode other than 0 or 1 leaves the range unchanged.
        switch (mode) {
            case TO_START:
                // x is negated, so a positive x widens the range backwards.
                startDate = startDate.addMonths(-x);
                break;
            case TO_END:
                endDate = endDate.addMonths(x);
                break;
        }
        return this;
    }
    
    @Override
    public String toString() {
        return getStartDate().toString() + ".." + getEndDate().toString();
    }

    @Override
    public String toShortString() {
        return getStartDate().toShortString() + ".." +
                getEndDate().toShortString();
    }

    @Override
    public boolean equals(Object reference) {

        // Ranges built by other IHRDateRange implementations are never equal to this one.
        if ( ! (reference instanceof HRDateRange) ) return false;

        HRDateRange help_obj = (HRDateRange) reference;

        return this.getStartDate().equals( help_obj.getStartDate() ) &&
                this.getEndDate().equals( help_obj.getEndDate() );
    }

    public int hashCode() {
        // Derived from the start..end text, so it stays consistent with equals as long as equal
        // dates print the same.
        return toString().hashCode();
    }

    @SuppressWarnings("JavadocReference")
    @Override
    public String toString(Context ctx, int formatting_rid_string) {
        return String.format( ctx.getString(formatting_rid_string), getStartDate().toShortString(), getEndDate().toShortString() );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The read order in the Parcel constructor must match this write order.
        parcel.writeParcelable(startDate, flags);
        parcel.writeParcelable(endDate, flags);
    }

    public static final Parcelable.Creator<HRDateRange> CREATOR = new Parcelable.Creator<HRDateRange>() {
        @Override
        public HRDateRange createFromParcel(Parcel in) {
            return new HRDateRange(in);
        }

        @Override
        public HRDateRange[] newArray(int size) {
            return new HRDateRange[size];
        }
    };

    protected HRDateRange(Parcel in) {

        // Reads start then end, mirroring writeToParcel.
        startDate = in.readParcelable(IHRDate.class.getClassLoader());
        endDate = in.readParcelable(IHRDate.class.getClassLoader());
    }

    public static List<IHRDateRange> getWeekWindows(IHRDateRange date_range, int startOfWeek) {

        List<IHRDateRange> result_list = new ArrayList<>();

        IHRDateRange current_window = HRDate.getWeekWindow(date_range.getStartDate(), startOfWeek);

        // Loops while the window start is not after the range end; the last window may run past
        // that end.
        while ( !( current_window.getStartDate().compareTo(date_range.getEndDate()) > 0 ) ) {
            result_list.add(current_window);

            IHRDate next_date = current_window.getEndDate().addDays(1);
            current_window = HRDate.getWeekWindow(next_date, startOfWeek);
        }

        return result_list;
    }

    public List<IHRDateRange> getWeekWindows(int startOfWeek) {
        return getWeekWindows(this, startOfWeek);
    }

    /**
     * Return null if no intersection exists
     */
    public static IHRDateRange intersecate(IHRDateRange one, IHRDateRange another) {
        // The later start and the earlier end; disjoint ranges yield start after end, and that is
        // turned into null.
        IHRDateRange intersecated = new HRDateRange(
                one.getStartDate().after(another.getStartDate())?one.getStartDate():another.getStartDate(),
                one.getEndDate().before(another.getEndDate()    )?one.getEndDate()  :another.getEndDate()
        );

        if ( intersecated.isConsistent() != 0) return null;
        return intersecated;
    }

    /**
     * get intersecated, but if null, returns the third param
     */
    public static IHRDateRange intersecate(IHRDateRange one, IHRDateRange another, IHRDateRange if_null_value) {
        IHRDateRange intersecated = intersecate(one, another);
        return (intersecated == null)?if_null_value:intersecated;
    }

    /**
     * Return null if the resulting boundary is not consistent
     */
    public static IHRDateRange boundary(IHRDateRange one, IHRDateRange another) {

        // The earlier start and the later end, so any gap between the two ranges is covered too.
        IHRDateRange home_range = new HRDateRange(
                one.getStartDate().before(another.getStartDate())?one.getStartDate():another.getStartDate(),
                one.getEndDate().after(another.getEndDate()    )?one.getEndDate():another.getEndDate()
        );

        if ( home_range.isConsistent() != 0) return null;
        return home_range;
    }

    public static IHRDateRange boundary(IHRDateRange one, IHRDateRange another, IHRDateRange if_null_value) {

        IHRDateRange boundary = boundary(one, another);
        return (boundary == null)?if_null_value:boundary;
    }

    /**
     * Order of date ranges: start date and then end date
     */
    @Override
    public int compareTo(IHRDateRange o) {
        // Ties on start are broken by end, so shorter ranges sort before longer ones with the same
        // start.
        int c = this.getStartDate().compareTo(o.getStartDate());
        if (c == 0) {
            c = this.getEndDate().compareTo(o.getEndDate());
        }
        return c;
    }

    /*******************************   CALENDAR SPECIAL   ****************************************************************************************************************/

    /**
     * Get the collection of intervals contained in this range
     *
     * @param interval_type 0 = whole range, 1 = weeks, 2 = months, 3 = days, 4 = years
     * @param week_starting_day_of_week In case the interval type is weeks
     * @return The collection of weeks, months etc. contained in this range
     */
    public List<IHRDateRange> calculateWindows(int interval_type, int week_starting_day_of_week) {
        return calculateWindows(this, interval_type, week_starting_day_of_week);
    }

    /**
     * Get the collection of intervals contained in this range
     *
     * @param mainInterval The source range from which to calculate windows
     * @param interval_type 0 = whole range, 1 = weeks, 2 = months, 3 = days, 4 = years; any other value gives an empty list
     * @param week_starting_day_of_week In case the interval type is weeks
     * @return The collection of weeks, months etc. contained in this range
     */
    public static List<IHRDateRange> calculateWindows(IHRDateRange mainInterval, int interval_type, int week_starting_day_of_week) {

        List<IHRDateRange> windows;

        switch (interval_type) {

            case 0: // whole interval
                // The list is immutable and holds a shallow clone, so the caller's range is not
                // shared.
                windows = Collections.singletonList(mainInterval.clone());
                break;

            case 1: // weeks

                windows = new ArrayList<>();

                /* list of windows */
                IHRDateRange current_window;

                /*
                 ENTIRE WEEK, applied to the start date;
                 this might exceed the given range
                 */
                current_window = HRDate.getWeekWindow(mainInterval.getStartDate(), week_starting_day_of_week);

                // Same stepping as getWeekWindows: each next window starts the day after the
                // previous one ends.
                while ( ! ( current_window.getStartDate().compareTo(mainInterval.getEndDate()) > 0 ) )
                {
                    windows.add(current_window);

                    /*
                        Go to the next window, next to the current windows end date
                        The window might actually exceed the date range on the right
                     */
                    IHRDate next_date = current_window.getEndDate().addDays(1);

                    current_window = HRDate.getWeekWindow(next_date, week_starting_day_of_week);
                }

                break;

            case 2: // MONTH

                windows = new ArrayList<>();

                // Each month range is full, so the first and last may extend beyond mainInterval.
                for (IHRYearMonth month : mainInterval.getYearMonthList() ) {
                    windows.add(month.getMonthRange());
                }

                break;

            case 3: // Single day intervals

                windows = new ArrayList<>();
                for (IHRDate day : mainInterval.getDayList()) {
                    windows.add(day.toOneDayRange());
                }

                break;

            case 4: // year ranges

                windows = new ArrayList<>();

                // Each year from the start's is listed once; the loop stops at the end date's year,
                // which is added after it.
                IHRDate next_date = mainInterval.getStartDate();

                while (!next_date.toYearRange().isSameRange(mainInterval.getEndDate().toYearRange()))
                {
                    windows.add(next_date.toYearRange());

                    /*
                        Go to the next year
                     */
                   next_date = next_date.addYears(1);
                }
                windows.add(mainInterval.getEndDate().toYearRange());

                break;

            default:
                windows = new ArrayList<>();
                break;
        }
        return windows;
    }

    /**
     * Get the calculate windows function but call it for the collection of dates
     *
     * @param collection The collection of dates
     * @param interval_type The interval type, as in the range version
     * @param week_starting_day_of_week If necessary (in case the interval type is weeks)
     * @return The sorted windows, without duplicates
     */
    public static List<IHRDateRange> calculateWindows(Collection<IHRDate> collection, int interval_type, int week_starting_day_of_week) {

        /*
        Creiamo la collezione di periodi intervallati
        da uno o più periodi (per quanti capita) secondo
        il raggruppamento indicato
        */
        HashSet<IHRDateRange> set = new HashSet<>();

        /*
            Scorriamo sui records, per valorizzare l'array
            di intervalli necesessario
         */
        for (IHRDate in_date : collection) {

            // Each date goes in as a one-day range, so every date produces exactly one window of
            // the given type.
            for ( IHRDateRange span : calculateWindows(in_date.toOneDayRange(), interval_type, week_starting_day_of_week) ) {
                // The set drops windows shared by several dates, relying on equals and hashCode.
                set.add( span );
            }
        }

        //// JOB DONE -- List based on the set
        List<IHRDateRange> interval_window_array = new ArrayList<>(set);

        // Uses compareTo: start date first, then end date.
        Collections.sort(interval_window_array);

        return interval_window_array;
    }

}
