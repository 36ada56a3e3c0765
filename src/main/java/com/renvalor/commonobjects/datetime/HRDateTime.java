package com.renvalor.commonobjects.datetime;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;

import java.util.Locale;

import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Datetime object
 */
public class HRDateTime implements IHRDateTime, Comparable<IHRDateTime> {

    @SuppressWarnings("FieldCanBeLocal")
    private static final String ZERO_DATETIME_STRING_DEBUG = "[ NULL DATE+TIME ]";  /// Debug value for zero date/datetime/time string
    @SuppressWarnings("FieldCanBeLocal")
    private static final String ZERO_DATETIME_STRING_RELEASE = "";  /// Same but for release-mode apk

    private LocalDateTime pDateTime;  /// Wrapped

    protected HRDateTime(LocalDateTime datatime) {
        // Copies the argument so later changes to the caller's object do not affect this one.
        pDateTime = new LocalDateTime(datatime);
    }

    private HRDateTime() {}

    /**
     * Datetime from existing
     * @param dateTime Provided by date and time getters
     */
    public HRDateTime(IHRDateTime dateTime) {
        pDateTime = new LocalDateTime(
                dateTime.getYear(),
                dateTime.getMonth(),
                dateTime.getDayOfMonth(),
                dateTime.getHourOfDay(),
                dateTime.getMinute(),
                dateTime.getSecond(),
                dateTime.getMillisecond()
        );
    }

    /**
     * Datetime from date
     * @param date Provided by a date object
     */
    public HRDateTime(IHRDate date) {
        // Sets the time to midnight, with milliseconds at 0.
        pDateTime = new LocalDateTime(
                date.getYear(),
                date.getMonth(),
                date.getDayOfMonth(),
                0,
                0,
                0);
    }

    /**
     * Datetime from date and time objects
     * @param date From
     * @param time From
     */
    public HRDateTime(IHRDate date, IHRTime time) {
        pDateTime = new LocalDateTime(
                date.getYear(),
                date.getMonth(),
                date.getDayOfMonth(),
                time.getHourOfDay(),
                time.getMinute(),
                time.getSecond(),
                time.getMillisecond()
        );
    }

    /**
     * Datetime from date int parameters
     * @param year From
     * @param month From
     * @param day From
     */
    public HRDateTime(int year, int month, int day) {
        pDateTime = new LocalDateTime(
                year,
                month,
                day,
                0,
                0,
                0);
    }

    /**
     * Datetime from primitive int types
     * @param year From
     * @param month From
     * @param day From
     * @param hour From
     * @param minute From
     * @param second From
     */
    public HRDateTime(int year, int month, int day, int hour, int minute, int second) {
        pDateTime = new LocalDateTime(
                year,
                month,
                day,
                hour,
                minute,
                second);
    }

    /**
     * Create a datetime object with UTC from milliseconds, in Linux format where it starts 1 jan 1970.
     *
     * @param millis From epoch
     */
    public HRDateTime(long millis) {
        // The millis are read as UTC wall time, so toMillisSinceEpoch returns the same value.
        pDateTime = new LocalDateTime(millis, DateTimeZone.UTC);
    }

    /**
     * Create a datetime object with Local timezone
     *
     * @param millis From epoch
     */
    public static HRDateTime getLocalDateTime(long millis) {

        HRDateTime hrDateTime = new HRDateTime();
        // Uses the default zone, so toMillisSinceEpoch, which reads the time as UTC, will not give
        // back these millis unless the zone offset is 0.
        hrDateTime.pDateTime = new LocalDateTime(millis);

        return hrDateTime;
    }

    protected HRDateTime(Parcel in) {
        // Must match the writeSerializable call in writeToParcel.
        pDateTime = (LocalDateTime) in.readSerializable();
    }

    /**
     * From database UTC millis
     * @param d From db
     * @return From params
     */
    public static IHRDateTime buildFromDbField(long d) {
        return new HRDateTime( d );
    }

    /**
     * From "now"
     * @return Current DateTime object
     */
    public static HRDateTime now()  {
        LocalDateTime now = LocalDateTime.now();
        // Built from fields, which drops the milliseconds of the current time.
        return new HRDateTime(now.getYear() ,
                now.getMonthOfYear(),
                now.getDayOfMonth(),
                now.getHourOfDay(),
                now.getMinuteOfHour(),
                now.getSecondOfMinute() );
    }

    /**
     * Same as now()
     * @return Current DateTime object
     */
    public static IHRDateTime trustedNow()  {
        return now();
    }

    /**
     * Datetime 0 (from 1970)
     * @return The zeroday
     */
    public static HRDateTime zero() {
        // Epoch 0 in UTC, which counts as zero for isZero.
        return new HRDateTime((long)0);
    }

    public static HRDateTime parseISO8601(String iso_date) throws IllegalArgumentException {

        // Parsed with no zone applied; an offset in the text does not shift the stored wall time.
        LocalDateTime value = LocalDateTime.parse(iso_date);

        return new HRDateTime(value);
    }

    @Override
    public int getYear() {
        return pDateTime.getYear();
    }

    @Override
    public int getMonth() {
        return pDateTime.getMonthOfYear();
    }

    @Override
    public int getDayOfMonth() { return pDateTime.getDayOfMonth(); }

    @Override
    public String getLocalizedDayOfWeekString(Locale locale) {
        return pDateTime.dayOfWeek().getAsText(locale);
    }

    @Override
    public String getLocalizedMonthString(Locale locale) {
        return pDateTime.monthOfYear().getAsText(locale);
    }

    @Override
    public int getHourOfDay() {
        return pDateTime.getHourOfDay();
    }

    @Override
    public int getMinute() {
        return pDateTime.getMinuteOfHour();
    }

    @Override
    public int getSecond() {
        return pDateTime.getSecondOfMinute();
    }

    @Override
    public int getMillisecond() {
        return pDateTime.getMillisOfSecond();
    }

    /**
     * The contained date only
     * @return Date-only object
     */
    @Override
    public IHRDate getDate() {
        // A zero datetime gives HRDate.zero() rather than 1 January 1970.
        if ( isZero() ) return HRDate.zero();
        return new HRDate(this.getYear(), this.getMonth() , this.getDayOfMonth());
    }

    /**
     * The contained time only
     * @return Time-only object
     */
    @Override
    public IHRTime getTime() {
        if ( isZero() ) return HRTime.zero();
        // Milliseconds are not carried into the HRTime.
        return new HRTime(getHourOfDay(), getMinute(), getSecond());
    }

    /**
     * Supply the datetime with a new time part
     * @param time_part New object
     * @return The date part joined by the time passed by arguments
     */
    @Override
    public IHRDateTime setTime(IHRTime time_part) {
        return new HRDateTime(getDate(), time_part);
    }

    @Override
    public IHRDateTime addInterval(IHRInterval interval) {
        // Works on a copy, so every add method leaves this object unchanged.
        HRDateTime dt = new HRDateTime( this ); // clona
        // A Duration adds a fixed number of milliseconds on the local timeline, with no time-zone
        // adjustment.
        dt.pDateTime = dt.pDateTime.plus( new Duration( interval.toMilliseconds() ) );
        return dt;
    }

    @Override
    public IHRDateTime addYears(int years) {
        HRDateTime dt = new HRDateTime( this ); // clona
        dt.pDateTime = dt.pDateTime.plusYears(years);
        return dt;
    }

    @Override
    public IHRDateTime addMonths(int months) {
        HRDateTime dt = new HRDateTime( this ); // clona
        dt.pDateTime = dt.pDateTime.plusMonths(months);
        return dt;
    }

    @Override
    public IHRDateTime addDays(int days) {
        HRDateTime dt = new HRDateTime( this ); // clona
        dt.pDateTime = dt.pDateTime.plusDays(days);
        return dt;
    }

    @Override
    public IHRDateTime addHours(int hours) {
        HRDateTime dt = new HRDateTime( this ); // clona
        dt.pDateTime = dt.pDateTime.plusHours(hours);
        return dt;
    }

    @Override
    public IHRDateTime addMinutes(int minutes) {
        HRDateTime dt = new HRDateTime( this ); // clona
        dt.pDateTime = dt.pDateTime.plusMinutes(minutes);
        return dt;
    }

    @Override
    public IHRDateTime addSeconds(int seconds) {
        HRDateTime dt = new HRDateTime( this ); // clona
        dt.pDateTime = dt.pDateTime.plusSeconds(seconds);
        return dt;
    }

    @Override
    public IHRDateTime addMilliseconds(int milliseconds) {
        HRDateTime dt = new HRDateTime( this ); // clona
        dt.pDateTime = dt.pDateTime.plusMillis(milliseconds);
        return dt;
    }

    /**
     * Difference
     * @param another_date_time Date being subtracted
     * @return The difference as interval
     */
    @Override
    public IHRInterval subtract(IHRDateTime another_date_time) {
        // Both sides are read as UTC wall time, so the difference ignores daylight saving changes.
        return new HRInterval( this.toMillisSinceEpoch() - another_date_time.toMillisSinceEpoch() );
    }

    @Override
    public IHRDateTime subtractInterval(IHRInterval interval) {
        HRDateTime dt = new HRDateTime( this ); // clona
        dt.pDateTime = dt.pDateTime.minus( new Duration( interval.toMilliseconds() ) );
        return dt;
    }

    @Override
    public boolean before(IHRDateTime dateTime) {
        // Compares by milliseconds, so any IHRDateTime implementation can be compared; only the
        // millis from toMillisSinceEpoch matter.
        return this.toMillisSinceEpoch() < dateTime.toMillisSinceEpoch();
        /* the compare between this and a generic IHRDateTime is based on single stored milliseconds */

    }

    @Override
    public boolean after(IHRDateTime dateTime) {

        return this.toMillisSinceEpoch() > dateTime.toMillisSinceEpoch();
    }

    @Override
    public boolean beforeOrEqual(IHRDateTime dateTime) {
        return this.toMillisSinceEpoch() <= dateTime.toMillisSinceEpoch();
        /* the compare between this and a generic IHRDateTime is based on single stored milliseconds */

    }

    @Override
    public boolean afterOrEqual(IHRDateTime dateTime) {
        return this.toMillisSinceEpoch() >= dateTime.toMillisSinceEpoch();
    }

    @Override
    public boolean between(IHRDateTime date_start, IHRDateTime date_end) {
        return afterOrEqual(date_start) && beforeOrEqual(date_end);
    }

    @Override
    public String toString() {
        // Uses the same date;time format as the HRDate and HRTime toString methods.
        return isZero() ? "" : getDate().toString() + ";" + getTime().toString();
    }

    @Override
    public String toString(String pattern) {
        // The pattern uses Joda DateTimeFormat syntax; zero values print as an empty string.
        return isZero() ? "" : pDateTime.toString(pattern);
    }

    @Override
    public String toLongDateTimeString() {
        return toString("EEE dd/MM/yyyy - HH:mm");
    }

    @Override
    public long toMillisSinceEpoch() {

        // The local fields are read as UTC, which is why this matches the millis taken by the long
        // constructor.
        return pDateTime.toDateTime(DateTimeZone.UTC).getMillis();
    }

    /**
     * Milliseconds since epoch, reading the datetime in the default time zone
     * @return The milliseconds
     */
    @Override
    public long toMillisSinceEpochWithDefaultTimeZone() {

        return pDateTime.toDateTime(DateTimeZone.getDefault()).getMillis();
    }


    @Override
    public long toDbField() {
        // Stored as UTC millis, the counterpart of buildFromDbField.
        return toMillisSinceEpoch();
    }

    /**
     * ISO 8601 representation
     * @return ISO date
     */
    @Override
    public String toISO8601() {

        return ISODateTimeFormat.dateTime().print(pDateTime);
    }

    /**
     * ISO 8601 representation with the default time zone offset
     * @return ISO date
     */
    @Override
    public String toISO8601_Z() {

        // Applies the default zone, so the offset depends on the device settings.
        return ISODateTimeFormat.dateTime().print(pDateTime.toDateTime());
    }

    @Override
    public String toISO8601_UTC()
    {
        // The wall time is read in the default zone and then converted to UTC, so the printed hour
        // changes with the device zone.
        return ISODateTimeFormat.dateTime().print(pDateTime.toDateTime().withZone(DateTimeZone.UTC));
    }

    @Override
    public boolean isSameMinute(IHRDateTime dt) {
        // Compares calendar date and minute of the day; seconds are ignored.
        return this.getDate().isSameDate(dt.getDate()) && this.getTime().getMinuteOfDay() == dt.getTime().getMinuteOfDay();
    }

    @Override
    public String toShortString() {
        return DateTimeFormat.shortDateTime().print(pDateTime);
    }

    @Override
    public String toLongString() {
        return getDate().toLongString() + " " + getTime().toShortString();
    }

    /**
     * Create a new copy of the datetime object
     * @return The clone
     */
    @Override
    public IHRDateTime clone() {

        return new HRDateTime(this);
    }

    @Override
    public boolean isZero() {
        // Anything earlier than one day after the epoch (86,400,000 ms) counts as zero, not only
        // epoch 0.
        return toMillisSinceEpoch() < 24*3600*1000;
    }

    /**
     * A datetime is "less" than another if it comes earlier
     * @param another The reference other date
     * @return For signum function
     */
    @Override
    public int compareTo(IHRDateTime another) {

        // The other value is rebuilt from its fields, so this also works for other IHRDateTime
        // implementations.
        return pDateTime.compareTo(fromIHRDateTime(another));
    }

    private LocalDateTime fromIHRDateTime(IHRDateTime another) {
        return new LocalDateTime( another.getYear(), another.getMonth(), another.getDayOfMonth(), another.getHourOfDay(), another.getMinute(), another.getSecond(), another.getMillisecond() );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable( pDateTime );
    }

    public static final Parcelable.Creator<HRDateTime> CREATOR = new Parcelable.Creator<HRDateTime>() {
        @Override public HRDateTime createFromParcel(Parcel in) {
            return new HRDateTime(in);
        }

        @Override public HRDateTime[] newArray(int size) {
            return new HRDateTime[size];
        }
    };

    /**
     * Lowest value: 00:00:00 01.01.1970 UTC
     * @return The date object
     */
    public static IHRDateTime minValue() {
        return new HRDateTime((long)0);
    }

    /**
     * Upper bound: Integer.MAX_VALUE seconds since epoch, UTC
     * @return The date object
     */
    public static IHRDateTime maxValue() {
        // Integer.MAX_VALUE seconds is 03:14:07 19.01.2038 UTC.
        return new HRDateTime((long)Integer.MAX_VALUE * 1000);
    }

    @Override
    public int hashCode() {
        return this.pDateTime.hashCode();
    }

    @Override
    public boolean equals(Object another) {
        // Equal only to another HRDateTime with the same local fields; the double negation is just
        // an instanceof test.
        return !(!(another instanceof HRDateTime)) && pDateTime.equals( ((HRDateTime) another).pDateTime );
    }
}
