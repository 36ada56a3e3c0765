/*
 * Defines the request durations with their HR codes, a lookup from a code and a localized label
 * taken from string resources.
 */
package com.renvalor.hrinterfaces.GTL;

import android.content.Context;

import com.renvalor.hrinterfaces.R;

public interface IHRRequestGTL
{
    /**
     * HR codes do not follow declaration order, e.g. DayReq is 3 and WeekReq 2, so the ordinal is
     * not the code.
     */
    enum RequestDuration
    {
        Unknown (0),
        DayReq (3),
        WeekReq (2),
        TenDaysReq ( 4),
        FifteenDaysReq (6),
        MonthReq (5),
        MonthReq_OLD (1),
        WeekReqMonthBreak ( 7);

        private final int code;

        RequestDuration (int nCode)
        {
            this.code = nCode;
        }

        public int getHRcode()
        {
            return this.code;
        }
        /**
         * Returns 0, an int of the same type as getHRcode.
         */
        public static int getHRcodeTYPE(){return 0;}

        /**
         * Code 0 and any unlisted code, e.g. 9, return Unknown; both 1 and 5 are monthly, as
         * MonthReq_OLD and MonthReq.
         */
        public static RequestDuration fromHRcode (int nCode)
        {
            switch (nCode)
            {
                case 1:
                    return MonthReq_OLD;

                case 2:
                    return WeekReq;

                case 3:
                    return DayReq;

                case 4:
                    return TenDaysReq;

                case 5:
                    return MonthReq;

                case 6:
                    return FifteenDaysReq;

                case 7:
                    return WeekReqMonthBreak;

                default:
                    return Unknown;
            }
        }

        /**
         * An overload taking a Context, separate from Object.toString(); codes 1 and 5 share the
         * monthly label, and Unknown returns the fixed text "Unknown", which is not localized.
         */
        public String toString (Context oContext)
        {
            switch (this)
            {
                case DayReq:
                    return oContext.getString (R.string.daily);

                case WeekReq:
                    return oContext.getString (R.string.weekly);

                case TenDaysReq:
                    return oContext.getString (R.string.decadal);

                case FifteenDaysReq:
                    return oContext.getString (R.string.fortnightly);

                case MonthReq:
                case MonthReq_OLD:
                    return oContext.getString (R.string.monthly);

                case WeekReqMonthBreak:
                    return oContext.getString (R.string.weekly_month_break);

                case Unknown:
                default:
                    return "Unknown";
            }
        }
    }
}
