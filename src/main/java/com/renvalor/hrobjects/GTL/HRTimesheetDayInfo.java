package com.renvalor.hrobjects.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.calendar.IZCalendarDayInfo;
import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRModuleConfig;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.GTL.attendance_checks.HRConsistencyCheck;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.customtypes.HRStampPair;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *  This  object reflects the draft and request informations about a certain day.
 *
 *  It assumes to work with a specific employee and module configuration.
 *
 */
public class HRTimesheetDayInfo implements IZCalendarDayInfo
{
  // *********************************************
  //
  // Business data
  /**
   *  The owner of the calendar this day info instance belongs to.
   */
  protected HRTimesheet owner = null;

  /**
   *  The date this day info instance is about.
   */
  protected IHRDate date = null;


  // *********************************************
  //
  // Attendance data
  //
  protected boolean has_attendance_data = false;
  protected IHRInterval attendance_ordinary_duration;
  protected IHRInterval attendance_overtime_duration;
  protected ArrayList<HRStampPair> attendance_stamps;

  protected HRTimesheetDayData day_data = null;

  // *********************************************
  //
  // Getter/Setter
  //
  /**
   * Gets the owner
   *
   * @return the owner
   */
  public HRTimesheet getOwner()
  {
    return owner;
  }

  /**
   * Return whether it is available some attendance data for the "day of interest".
   *
   * @return whether it is available some attendance data for the "day of interest". There can also be cases in which the service returns "No Attendance Data".
   */
  public boolean hasAttendanceData()
  {
    return has_attendance_data;
  }

  /**
   * Return the ordinary duration of the "day of interest".
   *
   * @return the ordinary duration of the "day of interest" . This interval of time is considered only if it is available some attendance data ('hasAttendanceData' returns true)
   */
  public IHRInterval getAttendanceOrdinaryDuration()
  {
    // Attendance fields are only meaningful after setAttendanceData; before that a fresh zero
    // interval is returned instead of a possibly null field.
    if ( hasAttendanceData() ) return attendance_ordinary_duration;

    return new HRInterval();
  }

  /**
   * Return the over time duration of the "day of interest".
   *
   * @return the over time duration of the "day of interest" . This interval of time is considered only if it is available some attendance data ('hasAttendanceData' returns true)
   */
  public IHRInterval getAttendanceOvertimeDuration()
  {
    if ( hasAttendanceData() ) return attendance_overtime_duration;

    return new HRInterval();
  }

  /**
   * @return the events sum of the ordinary hours of the "day of interest".
   */
  public IHRInterval getEventsSumOrdinaryDuration()
  {
    IHRInterval interval = new HRInterval();

    // Events are fetched fresh from the owner for a one-day range on every call, so the sum
    // reflects the owner's current event list.
    List<IZCalendarEvent> events = getEventsOfDay();
    for (IZCalendarEvent event : events)
    {
      // Only timesheet events carry ordinary and overtime hours; other event types in the same day
      // are skipped.
      if( event instanceof HRTimesheetEvent)
      {
        HRTimesheetEvent tsh_event = (HRTimesheetEvent) event;
        // An event that cannot hold ordinary hours, or has no ordinary duration, adds nothing to
        // the sum.
        if ( tsh_event.canOrdinary() && tsh_event.getOrdinaryDuration() != null)
        {
          // addInterval returns the sum rather than updating in place, so the result must be
          // reassigned.
          interval = interval.addInterval(tsh_event.getOrdinaryDuration());
        }
      }
    }

    return interval;
  }

  /**
   * @return the events sum of the over time hours of the "day of interest".
   */
  public IHRInterval getEventsSumOvertimeDuration()
  {
    IHRInterval interval = new HRInterval();

    List<IZCalendarEvent> events = getEventsOfDay();
    for (IZCalendarEvent event : events)
    {
      if( event instanceof HRTimesheetEvent)
      {
        HRTimesheetEvent tsh_event = (HRTimesheetEvent) event;
        // Same rule as the ordinary sum, applied to overtime permission and overtime duration.
        if ( tsh_event.canOvertime() && tsh_event.getOvertimeDuration() != null)
        {
          interval = interval.addInterval(tsh_event.getOvertimeDuration());
        }
      }
    }

    return interval;
  }

  /**
   * Return the attendance stamps of the "day of interest".
   *
   * @return  It can be a null array....but else couples of stamp are returned ('start_time1' - 'end_time1' and 'start_time2' - 'end_time2' couples).
   * This stamps are considered only if it is available some attendance data ('hasAttendanceData' returns true)
   */
  public ArrayList<HRStampPair> getAttendanceStamps()
  {
    // Null until setAttendanceData runs; after that it holds zero, one or two pairs.
    return attendance_stamps;
  }

  /**
   * Fill the interface for the service to show "Attendance Data"
   *
   * @param attendance_data the attendance data of the "day of interest", hold by the service.
   */
  public void setAttendanceData(HRTimesheetAttendanceData attendance_data)
  {
    this.attendance_ordinary_duration = attendance_data.getOrdinaryDuration();
    this.attendance_overtime_duration = attendance_data.getOvertimeDuration();

    this.attendance_stamps = new ArrayList<HRStampPair>();

    // A pair is kept if either end is non-zero, so a stamp with only a start or only an end still
    // shows up.
    if ( !attendance_data.getStartTime1().isZero() || !attendance_data.getEndTime1().isZero()) attendance_stamps.add(new HRStampPair(attendance_data.getStartTime1(), attendance_data.getEndTime1()));

    if ( !attendance_data.getStartTime2().isZero() || !attendance_data.getEndTime2().isZero()) attendance_stamps.add(new HRStampPair(attendance_data.getStartTime2(), attendance_data.getEndTime2()));

    // Set last, so the getters switch to the stored durations only after all attendance fields are
    // filled.
    this.has_attendance_data = true;
  }

  /**
   * Gets the optional notes about the daily summary
   *
   * @return the optional notes about the daily summary
   */
  public String getDailyNotes()
  {
    if (day_data != null) return day_data.getNotes();
    return "";
  }

  /**
   * Sets the optional notes about the daily summary
   *
   * @param value the optional notes about the daily summary
   */
  public void setDailyNotes(String value)
  {
    // Day data is created lazily on the first write; this needs a non-null owner and date.
    if (day_data == null)
    {
      day_data = new HRTimesheetDayData();
      day_data.createEmpty(owner.employee, date);
    }
    day_data.setNotes(value);
  }

  // *************************************************
  //
  // IZCalendarDayInfo methods
  //
  @Override
  public IHRDate getDate()
  {
    return date;
  }

  @Override
  public List<IZCalendarEvent> getEventsOfDay()
  {
    // A range from date to date selects exactly this day's events.
    return owner.getEventsList(new HRDateRange(date,date));
  }

  @Override
  public int getEventsCount()
  {
    return owner.getEventsList(new HRDateRange(date,date)).size();
  }

  @Override
  public int getEventsCountByType(int EventType)
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean addEvent(IZCalendarEvent event)
  {
    return owner.addEvent(event);
  }

  @Override
  public boolean removeEvent(IZCalendarEvent event)
  {
    return owner.removeEvent(event);
  }

  @Override
  public IErrorInfo getErrorState()
  {
    // Validation runs on demand the first time; its errors go to a throwaway collector because
    // only the cached state is returned.
    if ( validationErrorState == null )
    {
      errorInfo dummy = new errorInfo();
      validateDayDraft(dummy);
    }
    return validationErrorState;
  }

  /**
   * Cached result of the last draft validation, reused and reset by validateDayDraft.
   */
  protected errorInfo validationErrorState;


  public void validate(errorInfo error)
  {
    validateDayDraft(error);
  }

    /**
   * Gets the validation results after that the last validation was performed
   *
   * @return the errorInfo instance with  last validation results
   */
  public errorInfo getValidationResults()
  {
    return validationErrorState;
  }

  @Override
  public String getSummary(Context context, boolean multiline)
  {
    // Total hours booked on the day's events, ordinary plus overtime.
    IHRInterval sum_daily_duration = getEventsSumOrdinaryDuration().addInterval(getEventsSumOvertimeDuration());

    String summary;

    // With attendance overtime the three-value format is used; otherwise the two-value format, or
    // an empty string when attendance and events are both zero.
    if (getAttendanceOvertimeDuration().toMilliseconds() > 0) {
      summary = String.format(context.getString(R.string.timesheet_day_info_with_overtime_summary),
              getAttendanceOrdinaryDuration().toShortString(), getAttendanceOvertimeDuration().toShortString(),
              sum_daily_duration.toShortString());
    } else {
      if (getAttendanceOrdinaryDuration().toMilliseconds() > 0 || sum_daily_duration.toMilliseconds() > 0) {
        summary = String.format(context.getString(R.string.timesheet_day_info_summary),
                getAttendanceOrdinaryDuration().toShortString(), sum_daily_duration.toShortString());
      } else {
        summary = "";
      }
    }

    // show summary comment in multiline (replacing - with newline)
    if (multiline) summary = summary.replace(" - ", "\n");

    return summary;
  }

  @Override
  public boolean canModify()
  {
    // A day with no owner can never be modified.
    if ( owner != null && owner.canModify() ) return true;
    return  false;
  }


  // *************************************************
  //
  // Local methods
  //
  /**
   * Validates the current status (in display in "draft" mode) using the active consistency check instance defined in the employee configuration
   *
   * @param error the errorInfo instance to manage errors or warnings
   * @return true if the status is valid according to the active consistency check
   */
  boolean validateDayDraft(errorInfo error)
  {
    // Assumes module "AP405" exists and its config is an HRModuleConfigGTL; otherwise this throws.
    IModule module = AppConfiguration.getModel().getModule("AP405");
    IHRModuleConfig module_config = module.getModuleConfig();

    HREmployeeConfigGTL emp_conf = ((HRModuleConfigGTL)module_config).getEmployeeConfigGTL();
    HRConsistencyCheck consistencyCheck = emp_conf.getAttendanceConsistencyCheck();

    // Reset rather than replace, so callers holding the cached instance see the new result.
    if ( validationErrorState == null ) validationErrorState = new errorInfo();
    else validationErrorState.reset();

    boolean is_validated = true;
    // Without a configured consistency check the day counts as valid. The true flag selects draft
    // mode.
    if ( consistencyCheck != null ) is_validated = consistencyCheck.validate(this, emp_conf, true, validationErrorState);

    // Findings are copied into the caller's collector while also staying cached for getErrorState.
    error.add(validationErrorState);

    return is_validated;
  }


  /**
   * Validates the current status (in "request" mode) using the active consistency check instance defined in the employee configuration
   *
   * @param error the errorInfo instance to manage errors or warnings
   * @return true if the status is valid according to the active consistency check
   */
  boolean validateDayRequest(errorInfo error)
  {
    IModule module = AppConfiguration.getModel().getModule("AP405");
    IHRModuleConfig module_config = module.getModuleConfig();

    HREmployeeConfigGTL emp_conf = ((HRModuleConfigGTL)module_config).getEmployeeConfigGTL();
    HRConsistencyCheck consistencyCheck = emp_conf.getAttendanceConsistencyCheck();

    boolean is_validated = true;
    // Request mode passes false and writes straight into the caller's collector, leaving the
    // cached draft state untouched.
    if ( consistencyCheck != null ) is_validated = consistencyCheck.validate(this, emp_conf, false, error);

    return is_validated;
  }

  /**
   * Checks the intersection of the passed interval with every event of the day.
   *
   * @param interval the interval to be checked
   * @param referenceDate the reference date from which the interval start time is referred
   * @param key a possible hours key to be excluded by the check ( null if any hours key is checked )
   * @return true if the interval intersects at least one event interval of the day
   */
  public boolean intersectOneInterval(IHRStampPair interval, IHRDate referenceDate, HRTimesheetItemData key)
  {
    // Stops at the first intersecting interval, so the result is true as soon as any event
    // overlaps.
    boolean intersect = false;

    List<IZCalendarEvent> eventsOfDay = getEventsOfDay();
    for (IZCalendarEvent event: eventsOfDay )
    {
      if ( event instanceof HRTimesheetEvent )
      {
        HRTimesheetEvent tse = (HRTimesheetEvent) event;

        if ( tse.getOrdinaryInterval() != null )
        {
          // if not intersect the same item check for ordinary interval
          if ( key == null || ! tse.ordinaryHours.hasSameKey(key) )
          {
            intersect = tse.getOrdinaryInterval().intersect(date, interval, referenceDate);
            if ( intersect ) break;
          }
        }

        if ( tse.getOvertimeInterval() != null )
        {
          // if not intersect the same item check for overtime interval
          if ( key != null && tse.overtimeHours.hasSameKey(key) ) continue;

          intersect = tse.getOvertimeInterval().intersect(date, interval, referenceDate);
          if ( intersect ) break;
        }
      }
    }

    return intersect;
  }
}
