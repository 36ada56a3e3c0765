package com.renvalor.hrinterfaces.enums;

/**
 * Maps the day-of-week numbers of the HR sources to the app's days of the week (HRDate, ISO:
 * 1 Monday ... 7 Sunday); anything unrecognised becomes Monday.
 */
public final class DayOfWeekParserHR {

    /**
     * HR numbering starts the week on Sunday: 1 Sunday, 2 Monday ... 7 Saturday.
     */
    public static int parse(int hrDayOfWeek) {
        // An out of range value gives 1, Monday, not an error.
        if (hrDayOfWeek < 1 || hrDayOfWeek > 7)
            return 1;
        // E.g. 1 (Sunday) gives 7, 2 (Monday) gives 1, 7 (Saturday) gives 6.
        return hrDayOfWeek == 1 ? 7 : hrDayOfWeek - 1;
    }

    /**
     * Scheduling (HUT) numbering: 0 Sunday, 1 Monday ... 6 Saturday.
     */
    public static int parseHUT(int hutDayOfWeek) {
        if (hutDayOfWeek < 0 || hutDayOfWeek > 6)
            return 1;
        // 0 (Sunday) gives 7; 1 to 6 keep their value, as Monday to Saturday already match.
        return hutDayOfWeek == 0 ? 7 : hutDayOfWeek;
    }
}
