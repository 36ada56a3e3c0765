/*
 * Contract for a parcelable time of day: field getters, minute-of-day and second-of-day totals,
 * comparisons between two times, minute stepping and rounding, and conversion to database, ISO
 * 8601 and formatted text. The TimeFormat annotation limits toFormattedString to the three FORMAT
 * constants at source level only.
 */
package com.renvalor.commoninterfaces.datetime;

import android.os.Parcelable;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Interfaccia dedicata alle informazioni di orario.
 */
@SuppressWarnings("unused")
public interface IHRTime extends Parcelable {

    int FORMAT_SHORT = 0;
    int FORMAT_MEDIUM = 1;
    int FORMAT_LONG = 2;


    int getMillisecond();


    int getSecond();


    int getHourOfDay();


    int getMinute();


    int getMinuteOfDay();

    int getSecondOfDay();


    boolean isMultipleOfMinutes(int amount);


    IHRTime addMinutes(int amount);


    boolean after(IHRTime time24);


    boolean before(IHRTime time24);


    boolean between(IHRTime time24_from, IHRTime time24_to);


    boolean isSame(IHRTime time24);


    /**
     * IHRTime does not extend Comparable, so this compareTo is a plain method, and sorting APIs
     * need an explicit Comparator that calls it.
     */
    int compareTo(IHRTime time24);


    IHRTime clone();


    String toString(String value_format);

    String toShortString();

    String toShortestString();


    boolean isSameOrAfter(IHRTime time24);


    boolean isSameOrBefore(IHRTime time24);


    boolean isZero();


    long toDbField();


    /**
     * Returns time formatted as a string, used ISO8601 syntax.
     *
     * @return String representation of current time.
     */
    String toISO8601();


    IHRTime roundUpToMinute(int min_round);

    IHRTime roundDownToMinute(int min_round);

    IHRTime nearestToMinute(int min_round);

    IHRInterval getIntervalFromMidnight();

    int toMillisFromMidnight();

    String toFormattedString(@TimeFormat int type);

    String toLongString();

    String toMediumString();


    /**
     * Lint checks arguments to toFormattedString against 0, 1 and 2; with SOURCE retention nothing
     * is enforced at run time.
     */
    @IntDef({FORMAT_SHORT, FORMAT_MEDIUM, FORMAT_LONG})
    @Retention(RetentionPolicy.SOURCE)
    @interface TimeFormat {
    }

    IHRInterval subtract(IHRTime value);
}
