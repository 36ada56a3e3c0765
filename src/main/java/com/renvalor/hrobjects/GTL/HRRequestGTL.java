package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.hrinterfaces.GTL.IHRRequestGTL;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;

public abstract class HRRequestGTL extends HRRequest implements IHRRequestGTL
{
    
    //######### STATIC ########################################################################################################
    public static IHRDateRange getRequestWindowByDate(IHRDate parDate, RequestDuration requestDuration)
    {
        // The day window, and the fallback before any case changes them, is the single day of
        // parDate.
        IHRDate startDate = parDate;
        IHRDate endDate   = parDate;

        // Code for calculating Start/End date for requests ##################################
        switch(requestDuration)
        {
            case DayReq:
                // Day: Start and End date the same day of request
                break;

            case WeekReq:
                // Standard weeks starting on day 1
                startDate = parDate.getFirstDayOfWeek(1);
                endDate = parDate.getLastDayOfWeek(1);
                break;

            case WeekReqMonthBreak:
                // Special, custom week (start day defined in the TMW module configuration)
                // Same windows method but respect the month, if the week is in 2 different month the week is the the days at same month of parDate
                int firtsDay = ((HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).getCommonConfigTMW().getDiaryStartDay();
                startDate = parDate.getFirstDayOfWeek(firtsDay);
                endDate   = parDate.getLastDayOfWeek(firtsDay);

                // Example with a Monday start: a week running 28 to 3 of the next month, for a
                // date on the 2nd, becomes 1 to 3; for a date on the 29th it becomes 28 to the
                // month's last day.
                if ((startDate.getMonth() != endDate.getMonth()))
                {
                    // Start or End date is on a different month
                    if (parDate.getMonth() != startDate.getMonth())
                    {
                        // Week starts in the previous month: start on the first day of the month
                        startDate = parDate.getFirstDayOfMonth();
                    }
                    else
                    {
                        // Week ends in the next month: end on the last day of the month
                        endDate = parDate.getLastDayOfMonth();
                    }
                }
                break;

            case FifteenDaysReq:
                // Start: first or 16: end last day of month
                if (parDate.getDayOfMonth() <= 15)
                {
                    startDate = new HRDate(parDate.getYear(), parDate.getMonth(), 1 );
                    endDate   = new HRDate(parDate.getYear(), parDate.getMonth(), 15);
                }
                else
                {
                    startDate = new HRDate(parDate.getYear(), parDate.getMonth(), 16);
                    endDate   = parDate.getLastDayOfMonth();
                }
                break;

            case MonthReq:
            case MonthReq_OLD:
                startDate = parDate.getFirstDayOfMonth();
                endDate   = parDate.getLastDayOfMonth();
                break;

            case TenDaysReq:

                // Three windows per month: 1-10, 11-20, and 21 to the last day, so the third
                // window holds 8 to 11 days.
                if (parDate.getDayOfMonth() <= 10)
                {
                    startDate = new HRDate(parDate.getYear(), parDate.getMonth(), 1 );
                    endDate   = new HRDate(parDate.getYear(), parDate.getMonth(), 10);
                }
                else if ( (parDate.getDayOfMonth() > 10)  &&  (parDate.getDayOfMonth() <= 20) )
                {
                    startDate = new HRDate(parDate.getYear(), parDate.getMonth(), 11);
                    endDate   = new HRDate(parDate.getYear(), parDate.getMonth(), 20);
                }
                else
                {
                    startDate = new HRDate(parDate.getYear(), parDate.getMonth(), 21);
                    endDate   = parDate.getLastDayOfMonth();
                }
                break;

            // The returned range then holds null start and end dates.
            default:
                // Other durations have no window
                startDate = null;
                endDate   = null;
                break;

        }

        IHRDateRange dateRange = new HRDateRange(startDate, endDate);
        return dateRange;
    }

    //-----------------------------------------------------------------------------------------------------------------------
    public static ArrayList<IHRDateRange> getRequestWindowsByRange(IHRDateRange range, RequestDuration requestDuration)
    {
        ArrayList<IHRDateRange> requestWindows = new ArrayList<>();
        // The first window contains range start, so it can begin before the range; each later
        // window starts the day after the previous one ends, so windows are contiguous and never
        // overlap.
        IHRDateRange reqWindow = getRequestWindowByDate(range.getStartDate(), requestDuration);
        // A duration with no window yields a null start date here, so only durations handled in
        // the switch may be passed; the last window kept may end after range end.
        while (reqWindow.getStartDate().compareTo(range.getEndDate())<=0)
        {
            requestWindows.add(reqWindow);
            reqWindow = getRequestWindowByDate(reqWindow.getEndDate().addDays(1), requestDuration);
        }
        return requestWindows;
    }

}
