/*
 * Wraps a Joda LocalDate as a calendar date with no time of day. It implements IHRDate for
 * arithmetic, comparison, week and month boundaries, range building, locale-formatted strings and
 * Android parceling. Arithmetic and boundary methods return a new HRDate built from a derived
 * LocalDate, so an instance's date is not changed after construction. Dates are stored as an
 * integer Julian day through toDbField and buildFromDbField, and the date built from day number 0
 * is the zero sentinel that isZero checks and the string methods treat specially. Comparison,
 * equality and hashing all delegate to the wrapped LocalDate.
 */
package com.renvalor.commonobjects.datetime;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.logger.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Instant;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Date.
 *
 */
public class HRDate implements IHRDate
{
    /* CONSTANTS */
    private final static String ZERO_DATE_STRING_RELEASE = "";
    private final static String ZERO_DATE_STRING_DEBUG = "[ NULL DATE ]";

    /**
     * Android rebuilds instances from a parcel through this creator, which reads the single
     * serialized LocalDate written by writeToParcel.
     */
    public static final Parcelable.Creator<HRDate> CREATOR = new Parcelable.Creator<HRDate>()
    {
        @Override
        public HRDate createFromParcel(Parcel source)
        {
            return new HRDate(source);
        }

        @Override
        public HRDate[] newArray(int size)
        {
            return new HRDate[size];
        }
    };

    /* ENUMERATIONS */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DaysOfTheWeek {}

    /* PROPERTIES */
    private LocalDate pDate;

    /* ACCESSORS */
    @Override
    public int getYear() { return pDate.getYear(); }

    @Override
    public int getMonth() { return pDate.getMonthOfYear(); }

    @Override
    public int getDayOfMonth() { return pDate.getDayOfMonth(); }

    /**
     * Returns the day of the week.
     * @return a DaysOfTheWeek.
     */
    @Override
    public @DaysOfTheWeek
    int getDayOfWeek()
    {
        return pDate.getDayOfWeek();
    }

    @Override
    public int getWeekOfYear() {
        return pDate.getWeekOfWeekyear();
    }

    @Override
    public long toMillis() { return pDate.toDateTime(new LocalTime()).getMillis(); }

    /**
     * Converts the date into a UTC timestamp.
     * @return UTC timestamp representing the date.
     */
    @Override
    public long toMillisUTC() { return pDate.toDateTime(new LocalTime(DateTimeZone.UTC), DateTimeZone.UTC).getMillis(); }

    @Override
    public IHRDate addYears(int amount)
    {
        return new HRDate( pDate.plusYears(amount) );
    }

    @Override
    public IHRDate addMonths(int amount)
    {
        return new HRDate( pDate.plusMonths(amount) );
    }

    @Override
    public IHRDate addDays(int amount)
    {
        return new HRDate( pDate.plusDays(amount) );
    }

    @Override
    public IHRDate addWeeks(int amount)
    {
        HRDate retDate = new HRDate(this);
        // LocalDate is immutable, so plusWeeks returns a new value that replaces only the copy's
        // field; this instance is untouched.
        retDate.pDate = retDate.pDate.plusWeeks(amount);
        return retDate;
    }

    @Override
    public IHRInterval subtract(IHRDate endDate)
    {
        // Each side takes the current time of day separately, so the difference is close to a
        // whole number of days, positive when this date is later.
        return new HRInterval(this.toMillis() - endDate.toMillis());
    }

    @Deprecated
    @Override
    public int daysFrom(IHRDate pOtherDate)
    {
        // Same calculation as daysTo: the result is positive when the other date is later.
        return Days.daysBetween(pDate, fromIHRDate(pOtherDate)).getDays();
    }

    @Override
    public int daysTo(IHRDate pOtherDate)
    {
        // Counts whole days from this date to the other: 2016-08-08 to 2016-08-10 gives 2, and an
        // earlier date gives a negative count. The other date is rebuilt from its year, month and
        // day, so any IHRDate implementation is accepted.
        return Days.daysBetween(pDate, fromIHRDate(pOtherDate)).getDays();
    }

    @Override
    public boolean before(IHRDate otherDate)
    {
        return (compareTo(otherDate) < 0);
    }

    @Override
    public boolean after(IHRDate otherDate)
    {
        return (compareTo(otherDate) > 0);
    }

    @Override
    public boolean between(IHRDate firstDate, IHRDate secondDate)
    {
        // Both bounds are inclusive, and the result is false whenever firstDate is after
        // secondDate.
        return compareTo(firstDate) >= 0 &&
               compareTo(secondDate) <= 0;
    }

    @Override
    public boolean isSameDate(IHRDate otherDate)
    {
        return (compareTo(otherDate) == 0);
    }

    /* SUB-DAY FUNCTIONS */
    @Override
    public IHRDateTime addTime(IHRTime pTime)
    {
        return new HRDateTime(this, pTime);
    }

    /* MONTH FUNCTIONS */
    @Override
    public IHRDate getFirstDayOfMonth()
    {
        return new HRDate( pDate.withDayOfMonth(1) );
    }

    @Override
    public HRDate getLastDayOfMonth()
    {
        // Going to the first of next month and stepping back a day handles every month length. For
        // 2016-01-31, plus one month clamps to 2016-02-29, day 1 gives 2016-02-01, and minus one
        // day gives 2016-01-31.
        return new HRDate(
                pDate
                    .plusMonths(1)
                    .withDayOfMonth(1)
                    .minusDays(1)
        );
    }

    /* WEEK FUNCTIONS */
    @Override
    public IHRDate getFirstDayOfWeek(@DaysOfTheWeek int weekDay)
    {
        //      WeekDay  : LUN MAR MER  G   V   S   D
        //  JOda WeekDay : 1   2   3   4   5   6   7

        int addWeeks = -1; //per default sposto indietro di una settimana

        // weekDay arrives 0-based from Sunday, as getFirstDayOfWeek() builds it from Calendar.
        // That matches Joda's Monday 1 to Saturday 6, so only Sunday 0 is mapped to Joda's 7, and
        // it keeps the default one-week step back.
        if(weekDay == 0)
        {
            //Joda considera la domenica = 7, il resto segue Android
            weekDay += 7;
        }
        else if(weekDay > 7)
        {
            // Values above 7 are folded back into 1 to 7, and the result moves forward a week
            // instead of back.
            weekDay -= 7;
            addWeeks = 1; //sposto avanti a causa del off-set -7
        }
        else if(weekDay <= getDayOfWeek())
        {
            //il giorno richiesto cade nella stessa settimana Joda: nessuno spostamento
            addWeeks = 0;
        }

        HRDate firstDayOfWeek = new HRDate(this);
        firstDayOfWeek.pDate = firstDayOfWeek.pDate.withDayOfWeek(weekDay);

        // withDayOfWeek stays inside this date's Joda week, Monday to Sunday, so a requested day
        // later than today lands in the future and is pulled back a week. From Wednesday
        // 2016-08-10, Sunday gives 2016-08-14, then 2016-08-07, while Monday gives 2016-08-08
        // unchanged. When the adjusted day equals this date, no shift is applied.
        if( compareTo(firstDayOfWeek) != 0 )
            firstDayOfWeek.pDate = firstDayOfWeek.pDate.plusWeeks(addWeeks);

        return firstDayOfWeek;
    }

    @Override
    public IHRDate getFirstDayOfWeek()
    {
        // Calendar numbers Sunday as 1, so subtracting one gives the 0-based value that
        // getFirstDayOfWeek(int) expects; Monday, for example, 2 becomes 1.
        return getFirstDayOfWeek(Calendar.getInstance().getFirstDayOfWeek() - 1);
    }

    @Override
    public IHRDate getLastDayOfWeek(@DaysOfTheWeek int weekDay)
    {
        return getFirstDayOfWeek(weekDay).addDays(6);
    }

    @Override
    public IHRDate getLastDayOfWeek()
    {
        return getFirstDayOfWeek().addDays(6);
    }

    @Deprecated
    @Override
    public int getJulianDay()
    {
        // Truncates the fractional Julian day. Midnight falls halfway through a Julian day, so
        // this is the number whose noon precedes this date's midnight; HRDate(int) undoes this by
        // adding one.
        return (int)toJulianDay();
    }

    @Override
    public double toJulianDay()
    {
        // Midnight UTC of the date; Joda's Julian day starts at noon, so the returned value ends
        // in .5.
        Instant millisOnJulianEpocNoonUTC = pDate
                .toDateTime(LocalTime.MIDNIGHT, DateTimeZone.UTC)
                .toInstant();

        return DateTimeUtils.toJulianDay(millisOnJulianEpocNoonUTC.getMillis());
    }

    @Override
    public boolean isToday()
    {
        return pDate.equals( LocalDate.now() );
    }

    @Override
    public boolean isSaturday()
    {
        // Joda numbers days Monday 1 to Sunday 7, so Saturday is 6.
        return getDayOfWeek() == 6;
    }

    @Override
    public boolean isSunday()
    {
        return getDayOfWeek() == 7;
    }

    /* TO STRING */
    @Override
    public String toString()
    {
        // A zero date prints the release placeholder constant; any other date prints Joda's ISO
        // form, such as 2016-08-08.
        return isZero() ? ZERO_DATE_STRING_RELEASE : pDate.toString();
    }

    private String toString(DateTimeFormatter formatter)
    {
        return isZero() ? ZERO_DATE_STRING_RELEASE : pDate.toString(formatter);
    }

    @Override
    public String toLongString()
    {
        return toString(DateTimeFormat.fullDate());
    }

    @Override
    public String toShortestString()
    {
        return toString(DateTimeFormat.shortDate());
    }

    @Override
    public String toMediumString()
    {
        return toString(DateTimeFormat.longDate());
    }

    @Override
    public String toShortString()
    {
        return toString(DateTimeFormat.mediumDate());
    }

    @Override
    public String toMonthYearString()
    {
        return toString(DateTimeFormat.forPattern("MMMM yyyy"));
    }

    @Override
    public String toNumberMonthString()
    {
        /* e.g. 2016-08-08 @ fr
         * 8 Août */
        return toString(DateTimeFormat.forPattern("d MMMM"));
    }

    @Override
    public String toNumberMonthShortString()
    {
        /* e.g. 2016-08-08 @ it
         * 8 Ago */
        return toString(DateTimeFormat.forPattern("d MMM"));
    }

    @Override
    public String toRelativeTimeSpanString()
    {
        return toShortString();
    }

    /**
     * Returns a pre-determined format string of the date.
     * @param type the format type, determines the format.
     * @return the formatted string.
     */
    @Override
    public String toFormattedString(int type)
    {
        switch (type)
        {
            case FORMAT_MEDIUM:
                return toMediumString();

            case FORMAT_LONG:
                return toLongString();

            case FORMAT_SHORTEST:
                return toShortestString();
        }

        // Any type value other than the three cases above falls back to toShortString.
        return toShortString();
    }

    @Override
    public String toString(String textFormat)
    {
        return isZero() ? ZERO_DATE_STRING_RELEASE : pDate.toString(textFormat);
    }

    /* CONVERTERS */
    @Override
    public IHRDateTime toDateTime()
    {
        return new HRDateTime(this);
    }

    @Override
    public IHRDateRange toOneDayRange()
    {
        return new HRDateRange(this, this);
    }

    @Override
    public IHRDateRange toDayRange(int firstDay, int lastDay)
    {
        // Both offsets are days relative to this date, so -1 and 1 give the three days around it.
        return new HRDateRange(this.addDays(firstDay), this.addDays(lastDay));
    }

    @Override
    public IHRDateRange toWeekRange()
    {
        return new HRDateRange(getFirstDayOfWeek(), getLastDayOfWeek());
    }

    @Override
    public IHRDateRange toWeekRange(int firstWeek, int lastWeek)
    {
        // The start is the first day of this week shifted by firstWeek weeks; the end is the last
        // day of the week reached by shifting lastWeek weeks. With -1 and 1 the range spans three
        // whole weeks, each starting on the locale's first day.
        return new HRDateRange(getFirstDayOfWeek().addWeeks(firstWeek),
                               getFirstDayOfWeek().addWeeks(lastWeek).getLastDayOfWeek());
    }

    @Override
    public IHRDateRange toMonthRange()
    {
        return new HRDateRange(getFirstDayOfMonth(), getLastDayOfMonth());
    }

    @Override
    public IHRDateRange toMonthRange(int firstMonth, int lastMonth)
    {
        // Works as the week version does: 0 and 2 run from the first day of this month to the last
        // day of the month two later.
        return new HRDateRange(getFirstDayOfMonth().addMonths(firstMonth),
                               getFirstDayOfMonth().addMonths(lastMonth).getLastDayOfMonth());
    }

    @Override
    public IHRDateRange toYearRange()
    {
        return new HRDateRange( new HRDate(getYear(), 1, 1),
                                new HRDate(getYear(), 12, 31) );
    }

    /* TEXT PROCESSING */
    @Override
    public String toDayWeekAndShortDateString()
    {
        /* e.g. 2014-06-25 fr
            mercredi 25/06/14 */
        return String.format("%1$s %2$s", toDayWeekString(), toShortString());
    }

    @Override
    public String toDayWeekString()
    {
        /* e.g. 2016-08-08 @ fr
            lundi */
        return toString(DateTimeFormat.forPattern("EEEE"));
    }

    @Override
    public String toDayNumberString()
    {
        /* e.g. 2016-08-08 @ fr
         * lundi 8 */
        return toString(DateTimeFormat.forPattern("EEEE d"));
    }

    @Override
    public String toDayMonthString()
    {
        /* e.g. 2016-08-08 @ it
         * lunedi, 8 Agosto */
        return toString(DateTimeFormat.forPattern("EEEE, d MMMM"));
    }

    @Override
    public String toShortDayMonthString()
    {
        // e.g. 2017-05-20 @ [it]
        // 20 mag

        // e.g. 2017-05-20 @ [en]
        // 20 May

        return toString(DateTimeFormat.forPattern("dd MMM"));
    }

    /* GETTER */
    @Override
    public IHRYearMonth getYearMonth()
    {
        HRYearMonth monthYear = new HRYearMonth();
        // For a year of 0 or less, the HRYearMonth is returned as its constructor left it.
        if(getYear() > 0)
            monthYear.setYearMonth(getYear(), getMonth());

        return monthYear;
    }

    /* PRIVATE METHODS */
    private LocalDate fromIHRDate(IHRDate pDate)
    {
        return new LocalDate(pDate.getYear(),
                             pDate.getMonth(),
                             pDate.getDayOfMonth());
    }

    /* CONSTRUCTORS */
    public HRDate()
    {
        LocalDate today = LocalDate.now();
        // Copies today's fields into a fresh LocalDate, so the result equals today().
        pDate = new LocalDate(today.getYear(), today.getMonthOfYear(), today.getDayOfMonth());
    }

    @Deprecated
    public HRDate(int julianDay)
    {
        // Adding one to the stored number lands on noon UTC of the date that getJulianDay
        // truncated, so buildFromDbField(toDbField()) returns the same date.
        long millisOnJulianEpoc = DateTimeUtils.fromJulianDay(julianDay + 1);
        pDate = new LocalDate(millisOnJulianEpoc, DateTimeZone.UTC);
    }

    public static HRDate fromJulianDay(double dJulianDay)
    {
        // Starts from today only to get an instance, then replaces its date with the UTC date of
        // the given fractional Julian day.
        HRDate pDate = new HRDate();
        long millisOnJulianEpoc = DateTimeUtils.fromJulianDay(dJulianDay);
        pDate.pDate = new LocalDate(millisOnJulianEpoc, DateTimeZone.UTC);

        return pDate;
    }

    public HRDate(IHRDate pDate)
    {
        this.pDate = new LocalDate(pDate.getYear(), pDate.getMonth(), pDate.getDayOfMonth());
    }

    public HRDate(int year, int monthOfYear, int dayOfMonth)
    {
        pDate = new LocalDate(year, monthOfYear, dayOfMonth);
    }

    protected HRDate(LocalDate date)
    {
        this.pDate = new LocalDate(date);
    }

    protected HRDate(Parcel source)
    {
        // Must read exactly what writeToParcel wrote: one serializable LocalDate.
        this.pDate = (LocalDate)source.readSerializable();
    }

    /* STATICS */
    /**
     * Returns the string identifying the timezone's offset
     * @return string
     */
    public static String getCurrentTimeZoneOffset()
    {
        String offsetStr = "";

        try
        {
            TimeZone timeZone = TimeZone.getDefault();
            int offset = timeZone.getOffset(GregorianCalendar.getInstance(timeZone).getTimeInMillis());
            // Hours and minutes are taken separately and made positive, and the sign is prefixed
            // afterwards. An offset of -12600000 ms gives hours -3 and minutes -210 % 60 = -30,
            // printed as GMT-03:30.
            offsetStr = String.format("%02d:%02d", Math.abs(offset / (int)DateUtils.HOUR_IN_MILLIS),
                                                   Math.abs((offset / (int)DateUtils.MINUTE_IN_MILLIS) % 60));
            offsetStr = "GMT" + (offset >= 0 ? "+" : "-") + offsetStr;
        }
        catch(Exception e)
        {
            // Failures are logged rather than thrown, and the value built so far is returned.
            Logger.Log(e);
        }

        return offsetStr;
    }

    public static HRDate today()
    {
        LocalDate ld = LocalDate.now();
        return new HRDate(ld.getYear(), ld.getMonthOfYear(), ld.getDayOfMonth());
    }

    public static IHRDate trustedToday()
    {
        return HRDateTime.trustedNow().getDate();
    }

    public static HRDate zero()
    {
        // The zero sentinel is whatever date HRDate(int) builds from day number 0; isZero compares
        // against it.
        return new HRDate(0);
    }

    public static boolean IsLeap(int nYear)
    {
        // A year is leap when divisible by 4 and not by 100, or divisible by 400: 2016 and 2000
        // are leap, 1900 is not.
        return ((nYear % 4 == 0) && !(nYear % 100 == 0)) || ((nYear % 4 == 0) && (nYear % 100 == 0) && (nYear % 400 == 0));
    }

    public static int getLastDayOfMonth(int nYear, int nMonth)
    {
        // Years before 1899, and months below 0 or above 12, are replaced by the current year or
        // month before the lookup.
        if (nYear < 1899)
            nYear = LocalDate.now().getYear();

        if (nMonth < 0 || nMonth > 12)
            nMonth = LocalDate.now().getMonthOfYear();

        // Months 1, 3, 5, 7, 8, 10 and 12 have 31 days, February depends on IsLeap, and every
        // other value gives 30.
        if (nMonth == 1 ||
            nMonth == 3 ||
            nMonth == 5 ||
            nMonth == 10 ||
            nMonth == 12 ||
            nMonth == 7 ||
            nMonth == 8)
            return 31;
        else if (nMonth == 2 && IsLeap(nYear))
            return 29;
        else if (nMonth == 2 && !IsLeap(nYear))
            return 28;
        else
            return 30;
    }

    /* FACTORY METHODS */
    public static HRDate parseISO8601(String dateString) throws IllegalArgumentException
    {
        // Joda's parse accepts ISO dates such as 2016-08-08 and throws IllegalArgumentException on
        // malformed text.
        LocalDate localDate = LocalDate.parse(dateString);
        return new HRDate(localDate);
    }

    public static HRDate parseReceiptsTextRecognition(String textRecognition) throws IllegalArgumentException
    {
        // Slashes become dashes, so 2016/08/08 is parsed as 2016-08-08, the inverse of
        // toReceiptsTextRecognitionParameter.
        return parseISO8601( textRecognition.replace("/","-") );
    }

    public static HRDate parseFormat(String dateString, DateTimeFormatter dateFormat) throws IllegalArgumentException
    {
        LocalDate localDate = LocalDate.parse(dateString, dateFormat);
        return new HRDate(localDate);
    }

    /* STATIC CONVERTERS */
    public static HRDate buildFromDbField(int dbField)
    {
        return new HRDate(dbField);
    }

    public static HRDate buildFromMillis(long millis)
    {
        // LocalDate(millis) uses the default time zone, so near midnight the same instant can give
        // a different date than buildFromMillisUTC.
        return new HRDate(new LocalDate(millis));
    }

    public static HRDate buildFromMillisUTC(long millis)
    {
        return new HRDate(new LocalDate(millis, DateTimeZone.UTC));
    }

    /* COMPARABLE INTERFACE */
    /**
     * Compares this date object to the specified date by year, month and day.
     *  @param other the date to compare this date against.
     *  @return a negative value, zero or a positive value if this date is before, equal to or after the given date.
     */
    @Override
    public int compareTo(IHRDate other)
    {
        // The argument is cast to HRDate, so other must be an HRDate; a different IHRDate
        // implementation raises ClassCastException.
        return this.pDate.compareTo(((HRDate)other).pDate);
    }

    /* OVERRIDES */
    @Override
    public int hashCode() {
        return this.pDate.hashCode();
    }

    @Override
    public boolean equals(Object o)
    {
        // Consistent with hashCode, since both depend only on the wrapped LocalDate.
        return o instanceof HRDate && this.pDate.equals(((HRDate)o).pDate);
    }

    /* PARCELABLE INTERFACE */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeSerializable(this.pDate);
    }

    /* CONVERTERS */
    @Override
    public String toISO8601()
    {
        return toString( ISODateTimeFormat.date() );
    }

    /**
     * Needed to pass the date as a parameter to the Text Recognition service.
     * @return A string representing this date, as the text recognition service as parameter needs.
     */
    @Override
    public String toReceiptsTextRecognitionParameter()
    {
        // ISO form with slashes, so 2016-08-08 becomes 2016/08/08.
        return toISO8601().replace("-", "/");
    }

    @Override
    public int toDbField()
    {
        // Stored as the truncated Julian day, which buildFromDbField turns back into the same
        // date.
        return getJulianDay();
    }

    @Override
    public boolean isZero()
    {
        // Builds a fresh zero date on each call and compares by value.
        return this.equals( zero() );
    }

    @Override
    public IHRDate clone()
    {
        return new HRDate(this);
    }

    public static IHRDate getMax(IHRDate date1, IHRDate date2)
    {
        // When the two dates are equal, date2 is returned; getMin behaves the same.
        return date1.after(date2) ? date1 : date2;
    }

    public static IHRDate getMin(IHRDate date1, IHRDate date2)
    {
        return date1.before(date2) ? date1 : date2;
    }

    public static IHRDateRange getWeekWindow(IHRDate mDate, @HRDate.DaysOfTheWeek int firstDayOfWeek)
    {
        // Both ends come from the same first-day value, so the window runs seven days from that
        // day.
        IHRDate windowStartDate = mDate.getFirstDayOfWeek(firstDayOfWeek),
                windowEndDate = mDate.getLastDayOfWeek(firstDayOfWeek);

        return new HRDateRange(windowStartDate, windowEndDate);
    }

    public IHRDateRange getWeekWindow(@HRDate.DaysOfTheWeek int firstDayOfWeek)
    {
        return getWeekWindow(this, firstDayOfWeek);
    }
}
