package com.renvalor.commoninterfaces.datetime;

import android.os.Parcelable;

import java.util.Locale;

/**
 * Interfaccia dedicata alle informazioni di combinazioni data - orario.
 * <p>
 * La precisione del dato di ora è in millisecondi.
 */
@SuppressWarnings("unused")
public interface IHRDateTime extends Parcelable {

    /**
     * Date part of the instant.
     */
    IHRDate getDate();

    /**
     * Time part of the instant, with millisecond precision as the type comment states.
     */
    IHRTime getTime();

    /**
     * Consente di impostare l'ora.
     */
    IHRDateTime setTime(IHRTime value);


    /**
     * Strict comparison: equal instants give false. Use afterOrEqual to include them.
     */
    boolean after(IHRDateTime value);


    /**
     * Inclusive form of after.
     */
    boolean afterOrEqual(IHRDateTime value);


    /**
     * Strict comparison: equal instants give false.
     */
    boolean before(IHRDateTime value);


    /**
     * Inclusive form of before.
     */
    boolean beforeOrEqual(IHRDateTime value);


    /**
     * True when this instant lies between the two given instants.
     */
    boolean between(IHRDateTime dat1, IHRDateTime dat2);


    /**
     * True for the zero (unset) date-time.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    boolean isZero();


    /**
     * Ordering method declared here because this interface does not extend Comparable.
     */
    int compareTo(IHRDateTime value);


    /**
     * Compares the two instants down to the minute, ignoring seconds and milliseconds.
     */
    boolean isSameMinute(IHRDateTime against);


    /**
     * Calendar fields of the instant follow.
     */
    int getYear();


    int getMonth();


    int getDayOfMonth();

    /**
     * Second within the minute.
     */
    int getSecond();

    /**
     * Millisecond within the second.
     */
    int getMillisecond();


    /**
     * Hour of day.
     */
    int getHourOfDay();


    /**
     * Minute within the hour.
     */
    int getMinute();



    /**
     * Each add* method takes an offset that may be negative and returns an IHRDateTime.
     */
    IHRDateTime addMonths(int months_offset);

    IHRDateTime addDays(int days_offset);

    IHRDateTime addYears(int years_offset);


    IHRDateTime addHours(int hours_offset);


    IHRDateTime addMinutes(int minutes_offset);

    IHRDateTime addSeconds(int seconds_offset);

    IHRDateTime addMilliseconds(int milliseconds_offset);


    /**
     * Adds a whole IHRInterval to the instant.
     */
    IHRDateTime addInterval(IHRInterval interval);


    /**
     * Moves the instant back by the interval.
     */
    IHRDateTime subtractInterval(IHRInterval interval);



    /**
     * Distance from compare_to to this instant, as an IHRInterval.
     */
    IHRInterval subtract(IHRDateTime compare_to);


    /**
     * Genera una stringa leggibile, relativa alla combinazione di data-ora.
     *
     * @return Una stringa riferita all'istante temporale indicato.
     */
    String toLongDateTimeString();


    /**
     * Genera una stringa leggibile, relativa al giorno e all'ora sotto forma di contrazione.
     *
     * @return Una stringa riferita all'istante temporale indicato.
     */
    String toShortString();


    /**
     * Long text form.
     */
    String toLongString();


    /**
     * ISO 8601 text. The _Z and _UTC variants give the zone-marked forms.
     */
    String toISO8601();

    /**
     * Long value used for database storage.
     */
    long toDbField();

    /**
     * Independent copy.
     */
    IHRDateTime clone();


    /**
     * Month name in the given locale.
     */
    String getLocalizedMonthString(Locale locale);


    /**
     * Weekday name in the given locale.
     */
    String getLocalizedDayOfWeekString(Locale locale);


    /**
     * ISO 8601 variant ending with the Z zone marker.
     */
    String toISO8601_Z();


    /**
     * ISO 8601 text in UTC.
     */
    String toISO8601_UTC();


    /**
     * Epoch milliseconds.
     */
    long toMillisSinceEpoch();


    /**
     * Epoch milliseconds computed using the device's default time zone, so the result can differ
     * from toMillisSinceEpoch by the zone offset.
     */
    long toMillisSinceEpochWithDefaultTimeZone();


    /**
     * Overridden so that every implementation defines its text form.
     */
    @Override
    String toString();

    /**
     * Text form in the given pattern.
     */
    String toString(String date_time_format);
}
