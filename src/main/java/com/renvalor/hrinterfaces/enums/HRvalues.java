package com.renvalor.hrinterfaces.enums;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTimeRange;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.hrinterfaces.IHRIdTag;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fixed values shared by the HR modules: date bounds, origin codes, asset names and the like.
 */
public final class HRvalues
{
    public static final class DateTime
    {
        /**
         * Lowest date the HR data uses: 01.01.1900. A zero (empty) date lies before it.
         */
        public static IHRDate getMinDate() { return new HRDate(1900, 1, 1); }

        /**
         * Highest date the HR data uses: 31.12.2099, the end of an open validity.
         */
        public static IHRDate getMaxDate() { return new HRDate(2099, 12, 31); }

        /**
         * Each getter builds a new object on every call, so two calls never return the same
         * instance.
         */
        public static IHRTime getMinTime() { return new HRTime(0, 0, 0); }

        public static IHRTime getMaxTime() { return new HRTime(23, 59, 59); }

        public static IHRDateTime getMinDateTime() { return new HRDateTime(getMinDate(), getMinTime()); }

        /**
         * 31.12.2099 23:59:59 closes the last day, making the maximum inclusive to the second.
         */
        public static IHRDateTime getMaxDateTime() { return new HRDateTime(getMaxDate(), getMaxTime()); }

        public static IHRDateRange getMinMaxDateRange() { return new HRDateRange(getMinDate(), getMaxDate()); }

        public static IHRDateTimeRange getMinMaxDateTimeRange() { return new HRDateTimeRange(getMinDateTime(), getMaxDateTime()); }

        /**
         * True for the minimum date and for any date not after it (the zero date included).
         */
        public static boolean isMinDate(IHRDate date) { return !date.after(getMinDate()); }

        /**
         * A start of validity: null, zero or earlier dates become the minimum date.
         */
        public static IHRDate filterStartDate(IHRDate date)
        {
            // The null check comes first so isZero and before are never called on null.
            if (date == null || date.isZero() || date.before(getMinDate())) return getMinDate();
            return date;
        }

        /**
         * An end of validity: null, zero (no end) or later dates become the maximum date.
         */
        public static IHRDate filterEndDate(IHRDate date)
        {
            if (date == null || date.isZero() || date.after(getMaxDate())) return getMaxDate();
            return date;
        }

        /**
         * Same rule as filterStartDate, with 01.01.1900 00:00:00 as the floor.
         */
        public static IHRDateTime filterStartDateTime(IHRDateTime date_time)
        {
            if (date_time == null || date_time.isZero() || date_time.before(getMinDateTime())) return getMinDateTime();
            return date_time;
        }

        /**
         * Same rule as filterEndDate, with 31.12.2099 23:59:59 as the ceiling.
         */
        public static IHRDateTime filterEndDateTime(IHRDateTime date_time)
        {
            if (date_time == null || date_time.isZero() || date_time.after(getMaxDateTime())) return getMaxDateTime();
            return date_time;
        }
    }

    public static final class ERM
    {
        /**
         * The form id is compared as this exact string, in upper case.
         */
        private static final String HEALTH_CHECK_FORM_ID = "HEALTHCHECK";

        /**
         * Id of the company check form used as health check; other forms of the config are skipped.
         */
        public static String getHealthCheckFormId() { return HEALTH_CHECK_FORM_ID; }
    }

    public static final class GTL_GTL
    {
        /**
         * Last day the classic multi-stamp screen is offered.
         */
        public static final IHRDate MULTI_STAMPS_CLASSIC_END_OF_LIFE = new HRDate(2025, 12, 31);
    }

    public static final class HRMasterDB
    {
        /**
         * Badge codes of the master database: trimmed and left-padded with zeros to the given
         * length, e.g. "1234" with 6 gives "001234"; longer codes stay as they are.
         */
        public static String normalize(String code, int length)
        {
            // A null code throws NullPointerException at trim; a length of zero or less returns
            // the code only trimmed.
            StringBuilder sb = new StringBuilder(code.trim());
            while (sb.length() < length) sb.insert(0, '0');
            return sb.toString();
        }
    }

    public static final class HRW
    {
        /** Asset files with the SQL run after the download of reasons and timecards. */
        public static final String GET_REASONS_PARSER_SQL_SCRIPT_FILE = "hrw_get_reasons_parser.sql";
        /**
         * These are asset file names, so renaming a file needs the same change here.
         */
        public static final String GET_TIMECARDS_PARSER_SQL_SCRIPT_FILE = "hrw_get_timecards_parser.sql";
    }

    public static final class HTR
    {
        /**
         * Expense origins: PP prepaid, MV card movement, TRF imported from a travel, CRM imported
         * from the CRM. Each list names the origins whose field the user may not change.
         */
        public static final String[] EXPENSE_ORIGINS_ALLOCATED = {"PP"};
        /**
         * An origin listed here locks that field: an MV expense, e.g., may not change amount, date
         * or payment type, but is absent from the expense type list.
         */
        public static final String[] EXPENSE_ORIGINS_BANNED_AMOUNT = {"PP", "MV"};
        public static final String[] EXPENSE_ORIGINS_BANNED_DATE = {"PP", "MV"};
        public static final String[] EXPENSE_ORIGINS_BANNED_EXPENSE_TYPE = {"PP"};
        public static final String[] EXPENSE_ORIGINS_BANNED_CHECKINOUT = {"PP"};
        public static final String[] EXPENSE_ORIGINS_BANNED_COST_CENTER = {"PP"};
        public static final String[] EXPENSE_ORIGINS_BANNED_PAYMENT_TYPE = {"PP", "MV"};
        public static final String[] EXPENSE_ORIGINS_BANNED_DOCUMENT_TYPE = {"MV"};
        public static final String[] EXPENSE_ORIGINS_BANNED_INVOICE_DATA = {"MV"};
        public static final String[] EXPENSE_ORIGINS_BANNED_DELETED_DRAFT = {"MV"};
        /**
         * No listed origin allows deleting the report or travel entry.
         */
        public static final String[] EXPENSE_ORIGINS_BANNED_DELETED_REPORT_TRAVEL = {"PP", "MV", "TRF", "CRM"};
    }

    public static final class SELESTA
    {
        public static final IHRIdTag.TokenType PHYSICAL_BADGE_TOKEN_TYPE = IHRIdTag.TokenType.BadgeRenvalor;
        public static final IHRIdTag.TokenType VIRTUAL_BADGE_TOKEN_TYPE = IHRIdTag.TokenType.MobileTag5;
    }

    public static final class localization
    {
        /**
         * The locales the device knows for a country (ISO 3166 alpha-2, any case); none for an
         * unknown country.
         */
        public static List<Locale> listLocalesByCountry(String iso2)
        {
            List<Locale> result = new ArrayList<>();
            // Only locales with no variant are kept, in the order getAvailableLocales gives; a
            // null iso2 matches none, since equalsIgnoreCase(null) is false.
            for (Locale locale : Locale.getAvailableLocales())
                if (locale.getCountry().equalsIgnoreCase(iso2) && locale.getVariant().isEmpty())
                    result.add(locale);
            return result;
        }
    }
}
