/*
 * Contract for a parcelable span of time measured from milliseconds up to years, with arithmetic,
 * rounding to a minute step, comparison, and conversion to whole units and text. The nested Format
 * enum maps integer codes from two different numbering schemes to display styles, and maps those
 * styles to localized labels read from string resources.
 */
package com.renvalor.commoninterfaces.datetime;

import android.content.Context;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.R;

/**
 * Interfaccia dedicata all'inquadramento di cantità di tempo nel range di utilizzo di software HR.<br />
 * Abbraccia intervalli di tempo misurati ininiziando dai millisecondi fino agli anni,
 * offrendo funzioni di comparazione e calcolo tra di loro.<br />
 * Tiene conto troncamento di suddivisioni di caratterizzazione come ad esempio "Minuto" rispetto alla misurazione dei "Secondi"
 * o i "Minuti" rispetto all' "Ora".
 *
 */
@SuppressWarnings("unused")
public interface IHRInterval extends Parcelable {

    IHRInterval addInterval(IHRInterval value);

    IHRInterval subtractInterval(IHRInterval value);

    boolean isZero();

    boolean isLowerThan(IHRInterval interval);

    boolean isGreaterThan(IHRInterval interval);

    String toString(int format);

    long toSeconds();


    long toWebService_Minutes();

    IHRInterval roundUpToMinute(int min_to_round);

    IHRInterval roundDownToMinute(int min_to_round);

    IHRInterval roundToMinute(int min_to_round);

    IHRInterval nearestToMinute(int min_to_round);

    String toISO8601();

    long toDays();

    long toYears();

    String toShortString();

    @Override
    String toString();

    boolean isMultipleOfMinutes(int amount);

    long toMinutes();

    long toHours();

    long toMilliseconds();

    String getFormattedCentsValue(int format);

    IHRInterval clone();

    long toDbField();

    boolean isSameInterval(IHRInterval interval);

    String toString(String value_format);

    /**
     * Generic has code -1 and is the fallback for any code that neither lookup recognises.
     */
    enum Format {
        Generic(-1),
        HoursMins(0),
        HoursCents(1),
        Minutes(2),
        Days(3);

        private final int code;

        Format(int code) {
            this.code = code;
        }

        /**
         * Inverse of getCode: fromCode(2) returns Minutes, while -1 or an unknown value such as 7
         * returns Generic, so fromCode(f.getCode()) gives back f for every constant, Generic
         * included.
         */
        public static Format fromCode(int code) {
            switch (code) {
                case 0:
                    return HoursMins;
                case 1:
                    return HoursCents;
                case 2:
                    return Minutes;
                case 3:
                    return Days;
                default:
                    return Generic;
            }
        }

        /**
         * A second numbering in which 0 and 1 are swapped relative to getCode and 2 means Days:
         * fromHRcodeHRW(0) is HoursCents, although HoursCents.getCode() is 1. Minutes is never
         * returned, and 3 or any other code gives Generic.
         */
        public static Format fromHRcodeHRW(int code) {
            switch (code) {
                case 0:
                    return HoursCents;
                case 1:
                    return HoursMins;
                case 2:
                    return Days;
                default:
                    return Generic;
            }
        }

        public int getCode() {
            return code;
        }

        /**
         * Labels come from the module's string resources through the given Context; Generic
         * returns an empty string without reading any resource.
         */
        public String toString(Context context) {
            switch (this) {
                case HoursMins:
                    return context.getString(R.string.hr_interval_hours_minutes);
                case HoursCents:
                    return context.getString(R.string.hr_interval_hours_cents);
                case Minutes:
                    return context.getString(R.string.hr_interval_minutes);
                case Days:
                    return context.getString(R.string.hr_interval_days);
                default:
                    return "";
            }
        }

        /**
         * Static and constant: it returns 0 on every call, independent of any Format value.
         */
        public static int getCodeTYPE() {
            return 0;
        }
    }
}
