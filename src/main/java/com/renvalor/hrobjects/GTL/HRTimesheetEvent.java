/*
 * Represents one day's timesheet entry that holds up to two hour items, ordinary and overtime, and
 * exposes it to a calendar view. Items are created lazily by check with default values and a
 * pending flag. The interval and duration setters fill an item and clear its flag, and they mark
 * the owning timesheet's request as locally modified when the event is actually contained in that
 * timesheet. The date must be set before any item exists, because new items copy it. Where only
 * one value is shown, such as notes, duration or start time, the ordinary item is read first;
 * EventFactory, pasteToOtherDate and SwapHours build or rearrange items, and checkOverlaps
 * compares intervals with neighbouring days.
 */
package com.renvalor.hrobjects.GTL;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.calendar.IZCalendarDayInfo;
import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventGroup;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventDetail;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventFullViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventListItemViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventSpotViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventSummaryViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventTinyViewInfo;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetEvent;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetItemData;
import com.renvalor.hrinterfaces.IHREntitiesTupleContainer;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStampPair;

import java.util.ArrayList;
import java.util.List;

public class HRTimesheetEvent
        implements IHRTimesheetEvent, IZCalendarEvent, IHREntitiesTupleContainer
 {


    /**
     * Module configuration cast once per instance from the model's module. Every hours-mode test,
     * reason id, employee ident, rounding block and entities manager used below is read through it
     * at call time.
     */
    private final HRModuleConfigGTL_TSH appConfig =
            (HRModuleConfigGTL_TSH)(AppConfiguration.getModel().getModule("AP405").getModuleConfig());

    // starting date of the event
    protected IHRDate date = null;

    // The timesheet that own this event
    protected HRTimesheet owner = null;

    // Id used by API calendar
    protected long calendar_id = 0;


    /**
     * Set to true when check creates a default item of that kind, and back to false once a
     * duration or interval is supplied. While true, the interval getter returns null and validate
     * skips that item. Passing a null interval to the setter also sets the flag while the item
     * itself becomes null.
     */
    protected boolean pendingOrdinary = false;
    protected boolean pendingOvertime = false;

    /**
     * Either item may be null. Getters that return a single value (notes, duration, start and end
     * time) look at ordinaryHours first and fall back to overtimeHours.
     */
    protected HRTimesheetItemData ordinaryHours = null;
    protected HRTimesheetItemData overtimeHours = null;

    /**
     * Entity codes attached to the event. The tuple also serves as the calendar group returned by
     * getGroup and supplies the title text. Its codes are copied into each hour item by check and
     * onEntitySet.
     */
    private HREntitiesTuple entitiesTuple;


     public HREntitiesTuple getEntitiesTuple()
     {
         return this.entitiesTuple;
     }

     /**
      * Replaces the tuple and replays every entity through onEntitySet. Items that already exist
      * therefore receive the new codes, and an attached owner's request is flagged as modified.
      * Items created later pick up their codes through check instead.
      */
     public void setEntitiesTuple(HREntitiesTuple entitiesTuple)
     {
         this.entitiesTuple = entitiesTuple;
         for( int i = 0; i < entitiesTuple.getIdents().size(); i++ )
         {
             onEntitySet(entitiesTuple.getEntityTypeByIndex(i) , entitiesTuple.getEntityCodeByIndex(i) );
         }
     }

    /**
     * Each new event starts with an empty tuple bound to this event and to the module's
     * configuration. Callers then set the date before creating any hours.
     */
    public HRTimesheetEvent()
    {
       entitiesTuple = new HREntitiesTuple( this, AppConfiguration.getModel().getModule("AP405") );
    }

    public HRTimesheet getOwner()
     {
         return owner;
     }


    /**
     * Returns the raw date field, even when there are no hours; getStartDate derives its value
     * through the hour times instead.
     */
    public IHRDate getEventDate() { return date; }

    @Override
    public long getCalendarId()
    {
        return calendar_id;
    }

    public HRTimesheetItemData getOrdinaryHours() { return ordinaryHours; }

    public HRTimesheetItemData getOvertimeHours() { return overtimeHours; }

    //////////////////////////
    //                      //
    //   EVENT SETTINGS     //
    //                      //
    //////////////////////////

    /**
     * If hours are not instantiated create a new one with default values.
     * @param overtimeData
     */
    private HRTimesheetItemData check(HRTimesheetItemData overtimeData, IHRTimesheetItemData.ItemKind worked_type_id)
    {
        // Builds a new item only when none exists; an existing item is returned unchanged, so
        // callers can run this before every write. A new item is local and not persistent and
        // belongs to the logged employee. It takes the event's current date, zero start, end and
        // duration, and the configured reason id of its kind.
        if (overtimeData == null)
        {
            overtimeData = new HRTimesheetItemData();
            overtimeData.emptyValues();

            overtimeData.persistent = false;

            // set the employee of the entity
            overtimeData.setHREmpIdent(appConfig.getLoggedPersonInfo().getEmpInfo().getEmpIdent());

            // set the timesheet date of the hour.
            overtimeData.setItemDate(date);

            // initialize specials values
            overtimeData.item_nr = 0;
            overtimeData.status = IHRTimesheetItemData.ItemStatus.Local;
            overtimeData.cprownum = 0;
            overtimeData.start_time = new HRSpecializedTime( 0, 0 );
            overtimeData.end_time = new HRSpecializedTime(0, 0);
            overtimeData.worked_duration = new HRInterval(0L);
            overtimeData.worked_type_id = worked_type_id;
            // Only Ordinary and Overtime set a reason id here; any other kind leaves hr_reason_id
            // as it was after emptyValues.
            switch( worked_type_id )
            {
                case Ordinary:
                    overtimeData.hr_reason_id = appConfig.getEmployeeConfigGTL().getOrdinaryReasonId();
                    break;
                case Overtime:
                    overtimeData.hr_reason_id = appConfig.getEmployeeConfigGTL().getOvertimeReasonId();
                    break;
            }
            // Every GTL entity type is first set to an empty string, and then the codes held by
            // the event's tuple are copied over. Types the tuple does not carry therefore stay as
            // empty strings.
            for (IHREntity.EntityType t : IHREntity.EntityType.valuesGTL())
            {
                overtimeData.setEntityByType(t, "");
            }
            overtimeData.notes = "";
            overtimeData.server_source = IHRTimesheetItemData.ServerSource.WfTimesheet;
            overtimeData.server_status  = "I";
            overtimeData.server_disabled = false;
            overtimeData.local_modified = true;
            overtimeData.crc = 0L;
            overtimeData.setSyncStamp(0);

            // The loop count comes from the tuple's ident list, while the entity type for index i
            // is taken from the entities manager's list at the same index. The code relies on both
            // lists sharing the same order and on the manager's list being at least as long.
            for(int i = 0; i < entitiesTuple.getIdents().size(); i++)
            {
                HREntitiesMgr.EntityItem entityItem = appConfig.getEntitiesManager().getEntities().get(i);
                overtimeData.setEntityByType( entityItem.getType(), entitiesTuple.getEntityCodeByIndex(i) );
            }
            // Marks the fresh item as pending, so its zero start and end times are not reported as
            // a real interval until a setter fills them.
            switch( worked_type_id )
            {
                case Ordinary:
                    pendingOrdinary = true;
                    break;

                case Overtime:
                    pendingOvertime = true;
                    break;
            }

        }
        return overtimeData;
    }


    private void checkOrdinary()
    {
        // Assigns the result back because check returns either the existing item or a newly built
        // one.
        ordinaryHours = check( ordinaryHours, IHRTimesheetItemData.ItemKind.Ordinary );
    }


    private void checkOvertime()
    {
        overtimeHours = check( overtimeHours, IHRTimesheetItemData.ItemKind.Overtime );
    }





    /**
     * Returns if you can insert an ordinary event in this day
     * in reference to the event configuration and the values
     * already entered on the day.
     * @return true if you can insert an ordinary else otherwise.
     */
    protected boolean canOrdinary()
    {
        // Two conditions must hold. Ordinary hours must be enabled in quantity or interval mode,
        // and the day must not already be used by overtime alone unless double events are allowed.
        // Example: with double events off, an overtime item present and no ordinary item, the
        // result is false; once an ordinary item exists it is true whatever overtime holds.
        return ((appConfig.getEmployeeConfigGTL().getOrdinaryHoursMode() == HoursMode.QUANTITY_MODE ||
                appConfig.getEmployeeConfigGTL().getOrdinaryHoursMode() == HoursMode.INTERVAL_MODE) &&
                (ordinaryHours != null || overtimeHours == null || appConfig.getEmployeeConfigGTL().canDoubleEvents() ));
    }

    /**
     * Returns if you can insert an overtime event in this day
     * in reference to the event configuration and the values
     * already entered on the day.
     * @return true if you can insert an overtime else otherwise.
     */
    protected boolean canOvertime()
    {
        // Mirror of canOrdinary. With double events off, an existing ordinary item blocks overtime
        // until an overtime item already exists.
        return ((appConfig.getEmployeeConfigGTL().getOvertimeHoursMode() == HoursMode.QUANTITY_MODE ||
                 appConfig.getEmployeeConfigGTL().getOvertimeHoursMode() == HoursMode.INTERVAL_MODE  ) &&
                (overtimeHours != null || ordinaryHours == null || appConfig.getEmployeeConfigGTL().canDoubleEvents() ) );
    }





    private  IHRDateTime StartDateTime()
    {
        // Starts from the event date as a date-time. When an interval start exists, that start
        // time on the event date replaces it; quantity-only events keep the value toDateTime
        // gives. The date must be set, or the first call fails.
        IHRDateTime result = date.toDateTime();
        if( getStartSpecializedTime() != null )
        {
            result = getStartSpecializedTime().getDateTime( date );
        }
        return result;
    }


    private  IHRDateTime EndDateTime()
    {
        // Same derivation as StartDateTime, using the end time on the event date.
        IHRDateTime result = date.toDateTime();
        if( getEndSpecializedTime() != null )
        {
            result = getEndSpecializedTime().getDateTime( date );
        }
        return result;
    }




    private IHRSpecializedTime getStartSpecializedTime()
    {
       // Gated by hasStartTime, so quantity-only events get null. When both items exist the
       // ordinary item's start is returned, even when only overtime is configured for interval
       // mode.
       if( hasStartTime() )
       {
           if (ordinaryHours != null)
           {
               return ordinaryHours.getStartTime();
           }
           if (overtimeHours != null)
           {
               return overtimeHours.getStartTime();
           }
       }
       return null;
    }


    private IHRSpecializedTime getEndSpecializedTime()
    {
        // Uses the same gate and the same ordinary-first choice as getStartSpecializedTime.
        if( hasEndTime() )
        {
            if (ordinaryHours != null)
            {
                return ordinaryHours.getEndTime();
            }
            if (overtimeHours != null)
            {
                return overtimeHours.getEndTime();
            }
        }
        return null;
    }


    /** build description for the event on the calendar */
    private String buildSubtitle(Context context)
    {
        // Each kind adds a part only when its duration is above zero. Interval mode shows the
        // label with start and end, quantity mode shows the label with the short duration, and
        // other modes add nothing. Example: an ordinary interval plus an overtime quantity give
        // the two parts joined by one space, followed by " - " and the notes when the notes are
        // not empty.
        StringBuilder description = new StringBuilder();

        // Ordinary hours
        if (getOrdinaryDuration() != null && getOrdinaryDuration().toMilliseconds() > 0)
        {
            String label = context.getString(R.string.ordinary_short_name);
            switch (appConfig.getEmployeeConfigGTL().getOrdinaryHoursMode())
            {
                case INTERVAL_MODE:
                    description.append(String.format(context.getString(R.string.event_subtitle_format_from_to),
                            label,
                            getOrdinaryInterval().getStartTime().toString(),
                            getOrdinaryInterval().getEndTime().toString()));
                    break;
                case QUANTITY_MODE:
                    description.append(String.format(context.getString(R.string.event_subtitle_format_quantity),
                            label,
                            getOrdinaryDuration().toShortString()));
                    break;
                default:
                    break;
            }
        }

        // Overtime hours
        if (getOvertimeDuration() != null && getOvertimeDuration().toMilliseconds() > 0) {
            if (description.length() > 0)
            {
                description.append(" ");
            }
            String label = context.getString(R.string.overtime_short_name);
            switch (appConfig.getEmployeeConfigGTL().getOvertimeHoursMode())
            {
                case INTERVAL_MODE:
                    description.append(String.format(context.getString(R.string.event_subtitle_format_from_to),
                            label,
                            getOvertimeInterval().getStartTime().toString(),
                            getOvertimeInterval().getEndTime().toString()));
                    break;
                case QUANTITY_MODE:
                    description.append(String.format(context.getString(R.string.event_subtitle_format_quantity),
                            label,
                            getOvertimeDuration().toShortString()));
                    break;
                default:
                    break;
            }
        }

        // The separator appears only when both a time part and notes exist. Notes alone are
        // appended without it.
        if ( description.length() > 0 && getEventNotes().length() > 0)
        {
            description.append(" - ");
        }

        description.append(getEventNotes());
        return description.toString();
    }


    /////////////////////////////////////////
    //                                     //
    //      Shared Tools Methods           //
    //                                     //
    /////////////////////////////////////////
    /**
     * Generate an hour interval according to the parameters
     */
    private  IHRStampPair GenerateInterval(IHRInterval interval, IHRTimesheetItemData.ItemKind kind, IHRTime defaultStartTime, HRTimesheetDayInfo dayinfo)
    {
        IHRDateTime startdt;
        // Without a caller default, ordinary hours start at 08:00 and overtime at 16:00.
        IHRTime test = defaultStartTime;
        if( test == null )
        {
            switch (kind)
            {
                case Ordinary:
                    test = new HRTime(8, 0, 0);
                    break;
                case Overtime:
                    test = new HRTime(16, 0, 0);
                    break;
            }
        }

        // the day info does not change the start time yet
        if( dayinfo != null )
        {
            switch (kind)
            {
                default:
                    break;
            }
        }

        // The start is placed on today's date only to measure whether adding the interval crosses
        // midnight. The event's own date plays no part in the result.
        IHRDateTime today = HRDate.today().addTime(test);
        startdt = today;


        IHRDateTime dt = startdt.addInterval(interval);
        // Check if roll over .
        IHRTime endtime = null;
        // An end on the same day is used as it is; otherwise the end is clamped to the start of
        // the day's last rounding block. Example: with a rounding block of 15, an overtime start
        // of 16:00 plus an interval ending at 02:00 the next day becomes 16:00 to 23:45.
        if (dt.getDate().isSameDate(startdt.getDate()))
        {
            endtime = dt.getTime();
        }
        else
        {
            // last rounding block of the day
            endtime = new HRTime(23, 60 - appConfig.getEmployeeConfigGTL().getHoursRoundingBlock(), 0);
        }

        // Only the end can be clamped; the start is always the chosen start time.
        IHRStampPair pair = new HRStampPair( new HRSpecializedTime( test ), new HRSpecializedTime( endtime ) );

        return pair;
    }




    //////////////////////////
    //                      //
    //   EVENT PERSISTENCE  //
    //                      //
    //////////////////////////

    /**
     * Reset the ordinary hours of this event to empty values.
     */
    public void emptyOrdinary()
    {
        // Dropping the item first forces check to build a fresh default one. The result is a
        // pending item with zero times rather than null, and the owner's request is not flagged.
        resetOrdinaryHours();
        checkOrdinary();
    }

    /**
     * Reset the overtime hours of this event to empty values.
     */
    public void emptyOvertime()
    {
        resetOvertimeHours();
        checkOvertime();
    }


    /**
     * clear the hours of the event keeping the dates
     */
    public void clearHours()
    {
        // Unlike emptyOrdinary, this keeps the existing items and clears them in place. Pending
        // flags and the owner's request are left untouched.
        if( ordinaryHours != null )
        {
            ordinaryHours.clearHourKeepDates();
        }
        if( overtimeHours != null )
        {
            overtimeHours.clearHourKeepDates();
        }
    }






    //////////////////////////
    //                      //
    //   EVENT EDITING      //
    //                      //
    //////////////////////////

    /**
     * Retrieve the duration of the ordinary hours of the event
     * @return interval representing the duration, null if there are no ordinary hours
     */
    public IHRInterval getOrdinaryDuration()
    {
        // Returns the item's worked duration even while the item is pending; a fresh item from
        // check reports a zero interval.
        if( ordinaryHours != null )
        {
            return ordinaryHours.getWorkedDuration();
        }
        return null;
    }

    /**
     * Set the duration of the ordinary event.
     * @param duration new duration for the ordinary hour.
     */
    public void setOrdinaryDuration( IHRInterval duration )
    {
        // Creates the item if needed, so the date must already be set. Only the duration changes;
        // start and end times keep their previous or zero values. Pending is still cleared, so
        // getOrdinaryInterval returns those times from now on.
        checkOrdinary();
        ordinaryHours.setWorkedDuration( duration );
        ordinaryHours.setLocalModified(true);

        // The request is flagged only when the owner actually contains this event. An event that
        // has an owner reference but was not added, as EventFactory produces, changes nothing
        // outside itself.
        if( isEventAttachedToOwner() )
        {
            owner.request.setLocalModifiedOLD(true);
        }

        pendingOrdinary = false;
    }


    /**
     * Set the ordinary reason for which this ordinary event has been inserted
     *
     * @param reason the new reason id
     */
    public void setOrdinaryReason(String reason)
    {
        // Creates a pending item if none exists and leaves pendingOrdinary as check set it,
        // because no hours are supplied here.
        checkOrdinary();
        ordinaryHours.setHrReasonId(reason);
        ordinaryHours.setLocalModified(true);
        if( isEventAttachedToOwner() )
        {
            owner.request.setLocalModifiedOLD(true);
        }
    }

    /**
     * Set the overtime reason for which this overtime event has been inserted
     *
     * @param reason the new reason id
     */
    public void setOvertimeReason(String reason)
    {
        checkOvertime();
        overtimeHours.setHrReasonId(reason);
        overtimeHours.setLocalModified(true);
        if( isEventAttachedToOwner() )
        {
            owner.request.setLocalModifiedOLD(true);
        }
    }


    public IHRStampPair getOrdinaryInterval()
    {
        // Builds a new pair from the item's current times on each call. It returns null both when
        // there is no item and while the item is pending.
        if( ordinaryHours != null && !pendingOrdinary )
        {
            return new HRStampPair( ordinaryHours.getStartTime(), ordinaryHours.getEndTime() );
        }
        return null;

    }

    /**
     * set the new interval for the ordinary hours of the event.
     * If the interval is null the ordinary hours are removed.
     *
     * @param interval the new interval for the ordinary event.
     */
    public void setOrdinaryInterval( IHRStampPair interval )
    {
        // A null interval removes the item entirely and sets the pending flag. If overtime is also
        // absent, canStartDate becomes true again.
        if( interval == null )
        {
            ordinaryHours = null;
            pendingOrdinary = true;
            if( isEventAttachedToOwner() )
            {
                owner.request.setLocalModifiedOLD(true);
            }
        }
        else
        {
            // The worked duration is copied from interval.getDuration(), so start, end and
            // duration all come from the same pair.
            checkOrdinary();

            // the ordinary hours are calculated using Ordinary Interval.

            ordinaryHours.setStartTime( interval.getStartTime() );
            ordinaryHours.setEndTime( interval.getEndTime() );
            ordinaryHours.setWorkedDuration( interval.getDuration() );
            ordinaryHours.setLocalModified(true);

            // if the event has been already inserted notify to the timesheet.
            if( isEventAttachedToOwner() )
            {
                owner.request.setLocalModifiedOLD(true);
            }

            pendingOrdinary = false;
        }
    }


    public IHRInterval getOvertimeDuration()
    {
        if( overtimeHours != null )
        {
            return overtimeHours.getWorkedDuration();
        }
        return null;
    }

    public void setOvertimeDuration( IHRInterval duration )
    {
        // Same steps as setOrdinaryDuration: creates the item if needed, changes only the
        // duration, clears pending and flags an attached owner's request.
        checkOvertime();
        overtimeHours.setWorkedDuration( duration );
        overtimeHours.setLocalModified(true);
        if( isEventAttachedToOwner() )
        {
            owner.request.setLocalModifiedOLD(true);
        }

        pendingOvertime = false;
    }

    public IHRStampPair getOvertimeInterval()
    {
        // Null when there is no overtime item or while it is pending; otherwise a new pair from
        // the item's current times.
        if( overtimeHours != null && !pendingOvertime )
        {
            return new HRStampPair( overtimeHours.getStartTime(), overtimeHours.getEndTime() );
        }
        return null;
    }

    public void setOvertimeInterval( IHRStampPair interval )
    {
        // Mirror of setOrdinaryInterval. A null interval removes the overtime item and sets
        // pendingOvertime; otherwise the item is created if needed and filled from the pair.
        if( interval == null )
        {
            overtimeHours = null;
            pendingOvertime = true;
            if( isEventAttachedToOwner() )
            {
                owner.request.setLocalModifiedOLD(true);
            }
        }
        else
        {
            checkOvertime();
            overtimeHours.setStartTime(interval.getStartTime());
            overtimeHours.setEndTime(interval.getEndTime());
            overtimeHours.setWorkedDuration(interval.getDuration());
            overtimeHours.setLocalModified(true);
            if( isEventAttachedToOwner() )
            {
                owner.request.setLocalModifiedOLD(true);
            }
            pendingOvertime = false;
        }
    }



    public String getEventNotes()
    {
        // Notes are stored on the items, not on the event. With both items present only the
        // ordinary notes are read; with neither the result is an empty string.
        if( ordinaryHours != null )
        {
            return ordinaryHours.getNotes();
        }
        else if( overtimeHours != null )
        {
            return overtimeHours.getNotes();
        }
        return "";
    }

    public void setEventNotes( String text )
    {
        // Writes the text to every existing item whose notes differ, and flags the owner's request
        // only if something changed. With no items the call does nothing, so notes set before any
        // hours exist are lost. The text must not be null, since equals is called on it.
        boolean updateNeeded = false;
        if( ordinaryHours != null && text.equals( ordinaryHours.getNotes() ) == false )
        {
            ordinaryHours.setNotes(text);
            ordinaryHours.setLocalModified(true);
            updateNeeded = true;
        }
        if( overtimeHours != null && text.equals( overtimeHours.getNotes() ) == false )
        {
            overtimeHours.setNotes(text);
            overtimeHours.setLocalModified(true);
            updateNeeded = true;
        }
        if( updateNeeded && isEventAttachedToOwner() )
        {
            owner.request.setLocalModifiedOLD(true);
        }
    }





    //////////////////////////
    //                      //
    //    PROCEDURES        //
    //                      //
    //////////////////////////
    /**
     * Create a copy of this event on another date.
     */
    public HRTimesheetEvent pasteToOtherDate( IHRDate anDate, HRTimesheet anTimesheet, Context context, errorInfo anInfo )
    {
        // The copy gets its date before any hours, so check stamps the new date into its items.
        // The copy has no owner, so its setters never flag a request.
        HRTimesheetEvent result = new HRTimesheetEvent();
        result.setStartDate(anDate);

        // canOrdinary is evaluated on this source event and its items, not on the copy.
        if( canOrdinary() )
        {

            if( ordinaryHours != null )
            {
                // Interval mode copies the interval unless it overlaps entries on the target or
                // neighbouring days. On overlap a warning is added, and the copy keeps the empty
                // pending item created by checkOrdinary. Quantity mode copies the duration without
                // any overlap check.
                if( appConfig.getEmployeeConfigGTL().getOrdinaryHoursMode() == IHRTimesheetEvent.HoursMode.INTERVAL_MODE )
                {
                    result.checkOrdinary();
                    if ( checkOverlaps(anTimesheet, anDate,getOrdinaryInterval() ) )
                    {
                        // Show warning
                        errorItem item = new errorItem();
                        item.setNativeErrorMessage(context.getString(R.string.timesheet_interval_overlaps));
                        anInfo.addWarning( item );
                    }
                    else
                    {
                        result.setOrdinaryInterval(getOrdinaryInterval());
                    }
                }
                else if( appConfig.getEmployeeConfigGTL().getOrdinaryHoursMode() == IHRTimesheetEvent.HoursMode.QUANTITY_MODE )
                {
                    result.setOrdinaryDuration(getOrdinaryDuration());
                }
            }
        }

        if( canOvertime() )
        {
            if( overtimeHours != null )
            {
                // Same rules as the ordinary block: an overlapping interval produces a warning and
                // leaves a pending overtime item on the copy.
                if( appConfig.getEmployeeConfigGTL().getOvertimeHoursMode() == IHRTimesheetEvent.HoursMode.INTERVAL_MODE )
                {
                    result.checkOvertime();
                    if ( checkOverlaps(anTimesheet, anDate,getOvertimeInterval() ) )
                    {
                        // Show warning
                        errorItem item = new errorItem();
                        item.setNativeErrorMessage(context.getString(R.string.timesheet_interval_overlaps));
                        anInfo.addWarning( item );
                    }
                    else
                    {
                        result.setOvertimeInterval(getOvertimeInterval());
                    }
                }
                else if( appConfig.getEmployeeConfigGTL().getOvertimeHoursMode() == IHRTimesheetEvent.HoursMode.QUANTITY_MODE )
                {
                    result.setOvertimeDuration(getOvertimeDuration());
                }
            }
        }

        // Copy the Entities Tuple into copied event
        result.entitiesTuple = (HREntitiesTuple) entitiesTuple.getCopy(result);

        // The tuple copy is assigned directly rather than through setEntitiesTuple, so onEntitySet
        // is not replayed. Items created earlier in this method took their codes from the copy's
        // constructor tuple. Notes are set last because setEventNotes writes only to items that
        // already exist.
        result.setEventNotes(getEventNotes());

        return result;
    }


    /**
     * check if day allow to swap hours.
     * event could exists and could have
     *   1) just the pending confirmation status
     *   2) just the duration if not blocked
     *   3) hour interval if not blocked
     * @return true if can swap hours else otherwise.
     */
    public boolean canSwapHours()
    {
        // Swapping requires a modifiable event, days without double events, and at least one kind
        // in a mode other than quantity. Example: when both modes are QUANTITY_MODE the result is
        // false, even though each kind could hold a duration.
        return( canModify() &&
                !appConfig.getEmployeeConfigGTL().canDoubleEvents() &&
                !( appConfig.getEmployeeConfigGTL().getOvertimeHoursMode() == HoursMode.QUANTITY_MODE &&
                appConfig.getEmployeeConfigGTL().getOrdinaryHoursMode() == HoursMode.QUANTITY_MODE ) );
    }


    /**
     * reset ordinary hours
     * forget about the interval or duration of the ordinary hours.
     */
    public void resetOrdinaryHours()
    {
        // Clears the item without touching pendingOrdinary or the owner's request.
        ordinaryHours = null;
    }

    /**
     * reset overtime hours
     * forget about the interval or duration of the overtime hours.
     */
    public void resetOvertimeHours()
    {
        overtimeHours = null;
    }


    /**
     * swap the hours kind of the event
     *    1) ordinary to overtime
     *    2) overtime to ordinary
     *
     * throws if the hours cannot be swapped (see canSwapHours).
     *
     * @param dayInfo - the day containing the hour to swap
     */
    public void SwapHours( HRTimesheetDayInfo dayInfo )
    {
        // IllegalConditionException.throwNew runs when canSwapHours is false.
        if( !canSwapHours() )
        {
            IllegalConditionException.throwNew();
        }

        IHRInterval duration = null;
        IHRStampPair interval = null;
        // Notes and, below, the duration are read before the source item is dropped, because both
        // live on that item. The notes are written back onto the new item at the end.
        String notes = getEventNotes();

        if( ordinaryHours != null )
        {
            duration = getOrdinaryDuration();
            // The target kind's mode decides the path. In interval mode the source interval is
            // carried over only when the source kind is also in interval mode. Otherwise interval
            // stays null, the target is left as an empty pending item, and the source duration is
            // not used.
            switch (appConfig.getEmployeeConfigGTL().getOvertimeHoursMode() )
            {
                case INTERVAL_MODE:
                    switch (appConfig.getEmployeeConfigGTL().getOrdinaryHoursMode() )
                    {
                        case INTERVAL_MODE:
                            interval = getOrdinaryInterval();
                            break;
                    }
                    // The source item is dropped before checkOverlaps runs. The target item is
                    // then created and filled only if the interval is non-null, consistent and
                    // free of overlaps; otherwise it stays pending.
                    resetOrdinaryHours();
                    boolean hasOverlaps = checkOverlaps( dayInfo.owner, dayInfo.getDate(), interval );

                    checkOvertime();

                    if (!hasOverlaps && ( interval != null && interval.isConsistent() ) )
                    {
                        setOvertimeInterval(interval);
                    }
                    break;

                // With a quantity target only the duration moves; any start and end times of the
                // source are not carried over.
                case QUANTITY_MODE:
                    resetOrdinaryHours();
                    checkOvertime();
                    setOvertimeDuration(duration);
                    break;

                default:
                    break;
            }
        }
        else if( overtimeHours != null )
        {
            duration = getOvertimeDuration();
            // Mirror of the ordinary-to-overtime path. The ordinary mode decides the path, and an
            // overtime interval moves only when overtime is also in interval mode.
            switch (appConfig.getEmployeeConfigGTL().getOrdinaryHoursMode() )
            {
                case INTERVAL_MODE:
                    switch (appConfig.getEmployeeConfigGTL().getOvertimeHoursMode() )
                    {
                        case INTERVAL_MODE:
                            interval = getOvertimeInterval();
                            break;
                    }
                    resetOvertimeHours();
                    boolean hasOverlaps = checkOverlaps(dayInfo.owner, dayInfo.getDate(), interval);

                    checkOrdinary();

                    if (!hasOverlaps && (interval != null && interval.isConsistent() ) )
                    {
                        setOrdinaryInterval(interval);
                    }
                    break;

                case QUANTITY_MODE:
                    resetOvertimeHours();
                    checkOrdinary();
                    setOrdinaryDuration(duration);
                    break;

                default:
                    break;
            }
        }
        // Runs after the new item exists so the notes land on it. If no item exists at this point,
        // nothing is written.
        setEventNotes(notes);
    }



    /**
     * check if the interval has at least one overlaps among the anTimesheet day informations
     * @param anTimesheet - the reference timesheet
     * @param anDate - the reference timesheet date
     * @param anInterval - the reference interval
     * @return TRUE if has some overlaps, False otherwise.
     */
    private static boolean checkOverlaps(HRTimesheet anTimesheet, IHRDate anDate, IHRStampPair anInterval )
    {
        // Static, so it re-reads the module configuration instead of using appConfig. It returns
        // false without looking at the timesheet when overlap checking is disabled or the interval
        // is null.
        boolean result = false;
        if(    ( (HRModuleConfigGTL_TSH)(AppConfiguration.getModel()
                         .getModule("AP405").getModuleConfig()))
                 .EmployeeConfigGTL.getCheckHoursOverlaps() &&
               anInterval != null )
        {
            HRTimesheetDayInfo loopDay;
            // Scans the days from the one before anDate to the one after, so intervals near
            // midnight are compared with neighbouring days. Example: for a date D, the range is
            // D-1 to D+1. Null entries are skipped, and the scan stops at the first day that
            // reports an intersection.
            for (IZCalendarDayInfo dayInfo :
                    anTimesheet.getDaysInfo( new HRDateRange( anDate.addDays(-1), anDate.addDays(1) ) ))
            {
                loopDay = (HRTimesheetDayInfo)dayInfo;
                if (loopDay != null)
                {
                    if (loopDay.intersectOneInterval(anInterval, anDate, null))
                    {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }


    /////////////////////////////////////////
    //                                     //
    //               FACTORY               //
    //                                     //
    /////////////////////////////////////////

    /**
     * Create a default event using a date and an time for the event.
     * @param datetime DateTime of the cell selected by the user
     * @param quantityPreferited true if the quantity mode is preferred when allowed
     * @param theTimesheet the timesheet for which the function is invoked
     * @param caller the activity caller for which is invoked
     * @param errorInfo information about the error occurred.
     * @return the new event.
     */
    public static HRTimesheetEvent EventFactory(
                    final IHRDateTime datetime,
                    final boolean quantityPreferited,
                    final HRTimesheet theTimesheet,
                    Context caller,
                    errorInfo errorInfo )
    {
        // The event gets its date first and then an owner reference. It is not added to the owner,
        // so attachToOwner must be called afterwards before setters flag the request.
        HRModuleConfigGTL_TSH config = (HRModuleConfigGTL_TSH)(AppConfiguration.getModel().getModule("AP405").getModuleConfig());

        HRTimesheetEvent result = new HRTimesheetEvent();
        result.setStartDate(datetime.getDate());
        result.owner = theTimesheet;

        IHRTimesheetItemData.ItemKind kind = null;
        HoursMode mode = null;

        // define the mode and the kind for the event to be created
        if( quantityPreferited && config.getEmployeeConfigGTL().getOrdinaryHoursMode() == HoursMode.QUANTITY_MODE )
        {
            kind = IHRTimesheetItemData.ItemKind.Ordinary;
            mode = HoursMode.QUANTITY_MODE;
        }
        else if( config.getEmployeeConfigGTL().getOrdinaryHoursMode() == HoursMode.INTERVAL_MODE )
        {
            kind = IHRTimesheetItemData.ItemKind.Ordinary;
            mode = HoursMode.INTERVAL_MODE;
        }
        else if( config.getEmployeeConfigGTL().getOrdinaryHoursMode() == HoursMode.QUANTITY_MODE )
        {
            kind = IHRTimesheetItemData.ItemKind.Ordinary;
            mode = HoursMode.QUANTITY_MODE;
        }
        else if( quantityPreferited && config.getEmployeeConfigGTL().getOvertimeHoursMode() == HoursMode.QUANTITY_MODE )
        {
            kind = IHRTimesheetItemData.ItemKind.Overtime;
            mode = HoursMode.QUANTITY_MODE;
        }
        else if( config.getEmployeeConfigGTL().getOvertimeHoursMode() == HoursMode.INTERVAL_MODE )
        {
            kind = IHRTimesheetItemData.ItemKind.Overtime;
            mode = HoursMode.INTERVAL_MODE;
        }
        else if( config.getEmployeeConfigGTL().getOvertimeHoursMode() == HoursMode.QUANTITY_MODE )
        {
            kind = IHRTimesheetItemData.ItemKind.Overtime;
            mode = HoursMode.QUANTITY_MODE;
        }
        // The default quantity is used only in quantity mode; interval mode ignores it.
        IHRInterval interval = new HRInterval(4.0);

        // the day info does not change the event yet
        if( theTimesheet.getDayInfo( datetime.getDate() ) != null )
        {
            switch (kind)
            {
                default:
                    break;
            }
        }


        // add the hours to the event according to the mode.
        switch( mode )
        {
            case QUANTITY_MODE:
                switch(kind)
                {
                    case Ordinary:
                        result.checkOrdinary();
                        result.setOrdinaryDuration( interval );
                        break;

                    case Overtime:
                        result.checkOvertime();
                        result.setOvertimeDuration(interval);
                        break;
                }
                break;

            case INTERVAL_MODE:
                switch(kind)
                {
                    case Ordinary:
                        result.checkOrdinary();
                        break;

                    case Overtime:
                        result.checkOvertime();
                         break;
                }
                break;
        }

        return result;
    }


    //////////////////////////
    //                      //
    //   IZCalendarEvent     //
    //                      //
    //////////////////////////

    @Override
    public int getGroupId()
    {
        // The group id comes from the entities tuple, so events with the same tuple group share an
        // id.
        return entitiesTuple.getCalendarEventGroupId();
    }

    @Override
    public IZCalendarEventGroup getGroup()
    {
        return entitiesTuple;
    }

    @Override
    public int getEventColor(Context context)
    {
        // The colour comes from the owning request's status; an event without an owner returns 0.
        if (getOwner() != null)
        {
            return getOwner().getRequest().getStatus().getColor(context);
        }
        else return 0;
    }


    @Override
    public IEventFullViewInfo getFullViewInfo(Context context)
    {
        // Each view object is an anonymous class that reads the event's state at call time, so a
        // view obtained earlier reflects later edits.
        return new IEventFullViewInfo()
        {

            @Override
            public String getTitle(Context context)
            {
                return entitiesTuple.getFormattedText(context);
            }

            @Override
            public String getSubtitle(Context context)
            {
                return buildSubtitle(context);
            }

            @Override
            public String getDescription(Context context)
            {
                // The full view returns an empty description and no details, while the summary
                // view returns null for its description.
                return "";
            }

            @Override
            public List<IEventDetail> getEventDetails(Context context)
            {
                return new ArrayList<>();
            }


        };
    }

    @Override
    public IEventSummaryViewInfo getSummaryViewInfo(Context context)
    {
        return new IEventSummaryViewInfo()
        {
            @Override
            public String getTitle(Context context)
            {
                return entitiesTuple.getFormattedText(context);
            }

            @Override
            public String getSubtitle(Context context)
            {
                return buildSubtitle(context);
            }

            @Override
            public String getDescription(Context context)
            {
                return null;
            }


        };
    }

    @Override
    public IEventTinyViewInfo getTinyViewInfo(Context context)
    {
        return new IEventTinyViewInfo()
        {
            @Override
            public String getTitle(Context context)
            {
                return entitiesTuple.getFormattedText(context);
            }
        };
    }

    @Override
    public IEventSpotViewInfo getSpotViewInfo(Context context)
    {
        return new IEventSpotViewInfo()
        {
            @Override
            public String getSpot(Context context)
            {
                // The spot text is a fixed string that does not depend on the event's state.
                return "TSH";
            }
        };
    }

    @Override
    public IEventListItemViewInfo getListItemViewInfo(Context context)
    {
        return new IEventListItemViewInfo()
        {
            @Override
            public boolean hasStatus()
            {
                return true;
            }

            @Override
            public boolean hasNotesIcon()
            {
                return false;
            }

            @Override
            public boolean hasEndIcon()
            { return true; }

            @Override
            public String getStartText(Context context)
            {
                // Lists the label of each kind with a positive duration, joined by " / ". Example:
                // when both kinds are positive, the ordinary label comes first, then " / ", then
                // the overtime label.
                List<String> titles = new ArrayList<>();
                if ( getOrdinaryDuration() != null && getOrdinaryDuration().toMilliseconds() > 0 )
                {
                    titles.add( appConfig != null ? appConfig.getOrdinaryLabel(context) : "" );
                }
                if ( getOvertimeDuration() != null && getOvertimeDuration().toMilliseconds() > 0 )
                {
                    titles.add( appConfig != null ? appConfig.getOvertimeLabel(context) : "" );
                }

                return StringUtilities.join(" / ", titles);
            }

            @Override
            public String getStartTextSubtitle(Context context)
            {
                return null;
            }

            @Override
            public String getEndText(Context context)
            {
                // For each kind with a positive duration, interval mode adds a from-to time text
                // and quantity mode adds the short duration. Other modes add nothing, so a kind
                // can have a positive duration yet contribute no text.
                List<String> titles = new ArrayList<>();
                if ( getOrdinaryDuration() != null && getOrdinaryDuration().toMilliseconds() > 0 )
                {
                    switch (appConfig.getEmployeeConfigGTL().getOrdinaryHoursMode())
                    {
                        case INTERVAL_MODE:
                            titles.add(String.format(context.getString(R.string.times_from_to_format),
                                                getOrdinaryInterval().getStartTime().toShortString(context),
                                                getOrdinaryInterval().getEndTime().toShortString(context)));
                            break;
                        case QUANTITY_MODE:
                            titles.add( getOrdinaryDuration().toShortString() );
                            break;
                    }
                }
                if ( getOvertimeDuration() != null && getOvertimeDuration().toMilliseconds() > 0 )
                {
                    switch (appConfig.getEmployeeConfigGTL().getOvertimeHoursMode())
                    {
                        case INTERVAL_MODE:
                            titles.add(String.format(context.getString(R.string.times_from_to_format),
                                                getOvertimeInterval().getStartTime().toShortString(context),
                                                getOvertimeInterval().getEndTime().toShortString(context)));
                            break;
                        case QUANTITY_MODE:
                            titles.add( getOvertimeDuration().toShortString() );
                            break;
                    }
                }

                return StringUtilities.join(" / ", titles);
            }

            @Override
            public Drawable getEndIcon(Context context)
            {
                // The icon depends only on the ordinary hours mode. Quantity mode gets one icon;
                // interval and every other mode get the other. The overtime mode and the existing
                // items are not consulted.
                switch (appConfig.getEmployeeConfigGTL().getOrdinaryHoursMode())
                {
                    case QUANTITY_MODE:
                        return ContextCompat.getDrawable(context, R.drawable.icon_eb10__z_time);

                    case INTERVAL_MODE:
                    default:
                        return ContextCompat.getDrawable(context, R.drawable.icon_eb86__z_overtime);
                }
            }

            @Override
            public String getStatusText(Context context)
            {
                // Returns null when the event has no owner; otherwise the text of the owning
                // request's status.
                return getOwner() != null ? getOwner().getRequest().getStatus().toString(context) : null;
            }

            @Override
            public int getStatusColor(Context context)
            {
                return getEventColor(context);
            }

            
        };
    }

    //////////////////////////
    //                      //
    //   IHRCalendarEvent    //
    //                      //
    //////////////////////////

    @Override
    public IHRDate getStartDate()
    {
        // Derived through StartDateTime, so it falls back to the event date when there is no
        // interval start.
        return StartDateTime().getDate();
    }

    @Override
    public void setStartDate( final IHRDate datetime )
    {
        // The date is frozen once any item exists, because check copies it into each item when the
        // item is created. Changing it afterwards would leave the items on the old date.
        if( canStartDate() )
        {
            date = datetime;
        }
        else
        {
            throw new UnsupportedOperationException("cannot set date after have already accessed event members.");
        }
    }

    /**
     * The start date can be set only while the event has no hours.
     */
    @Override
    public boolean canStartDate()
    {
        return ( ordinaryHours == null && overtimeHours == null );
    }

    @Override
    public boolean canEndDate()
    {
        return false;
    }

    @Override
    public IHRDate getEndDate()
    {
        // Derived from the end time on the event date, so it matches the start date; canEndDate
        // reports false and setEndDate throws.
        return EndDateTime().getDate();
    }

    @Override
    public void setEndDate(IHRDate date)
    {
        throw new UnsupportedOperationException();
    }


    @Override
    public boolean hasDuration()
    {
        return true;
    }


    @Override
    public IHRInterval getDuration()
    {
        // Returns one item's worked duration, not a sum: ordinary when present, else overtime,
        // else a zero interval. Example: an ordinary duration of 6 hours plus 2 hours of overtime
        // reports only the 6 hours.
        IHRInterval result = new HRInterval( 0L );
        if( ordinaryHours != null )
        {
            result = ordinaryHours.getWorkedDuration();
        }
        else if( overtimeHours != null )
        {
            result = overtimeHours.getWorkedDuration();
        }
        return result;
    }





        @Override
    public boolean drawAsAllDay()
    {
        // Always drawn in the all-day area, independent of isAllDay, which depends on quantity
        // mode.
        return true;
    }


    @Override
    public boolean hasStartTime()
    {
        // True when some existing item's kind is configured for interval mode. A pending item
        // counts, so a fresh interval event from EventFactory reports its zero placeholder start.
        return ( ( appConfig.getEmployeeConfigGTL().getOrdinaryHoursMode() == IHRTimesheetEvent.HoursMode.INTERVAL_MODE &&
                 ( ordinaryHours != null ) ) ||
                ( ( appConfig.getEmployeeConfigGTL().getOvertimeHoursMode() == IHRTimesheetEvent.HoursMode.INTERVAL_MODE &&
                 ( overtimeHours != null ) ) ) );
    }

    @Override
    public IHRTime getStartTime()
    {
        // Falls back to a zero time built from HRSpecializedTime when there is no interval start.
        return hasStartTime() ?  StartDateTime().getTime() : HRSpecializedTime.zero().buildHRTime();
    }

    /**
     * not supported.
     */
    @Override
    public void setStartTime( IHRTime Time ) throws UnsupportedOperationException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasEndTime()
    {
        // Mirrors hasStartTime, so start and end times are either both present or both absent.
        return ( hasStartTime() );
    }

    @Override
    public IHRTime getEndTime()
    {
        return hasEndTime() ? EndDateTime().getTime() : HRSpecializedTime.zero().buildHRTime();
    }




    @Override
    public void setEndTime( IHRTime Time ) throws UnsupportedOperationException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isAllDay()
    {
        // True when an existing item's kind is in quantity mode. With mixed modes and both items
        // present, isAllDay and hasStartTime can both be true.
        return ( ( appConfig.getEmployeeConfigGTL().getOrdinaryHoursMode() == IHRTimesheetEvent.HoursMode.QUANTITY_MODE &&
                   ( ordinaryHours   != null ) ) ||
                ( ( appConfig.getEmployeeConfigGTL().getOvertimeHoursMode() == IHRTimesheetEvent.HoursMode.QUANTITY_MODE &&
                    ( overtimeHours   != null ) ) ) );
    }

    @Override
    public boolean hasIcon()
    {
        return false;
    }

    @Override
    public Drawable getIcon(Context context)
    {
        return null;
    }


    @Override
    public boolean hasLinkedInformation()
    {
        return false;
    }

    @Override
    public int getLinkedInformationColor(Context context)
    {
        return 0;
    }

    @Override
    public boolean hasMapPoint()
    {
        return false;
    }



    @Override
    public IMapPoint getMapPoint(Context context)
    {
        return null;
    }


    @Override
    public boolean canModify()
    {
        // All three conditions must hold: when attached, the owner's request allows changes; and
        // neither existing item is marked disabled by the server. An unattached event with no
        // items is always modifiable.
        return (!isEventAttachedToOwner() || owner.request.canModify()) &&
               (ordinaryHours == null || !ordinaryHours.getServerDisabled()) &&
               (overtimeHours == null || !overtimeHours.getServerDisabled());
    }

    public boolean canCancel()
    {
        // Also requires an owner with a request whose status is not LocalDraft, whereas canModify
        // alone accepts events without an owner.
        return canModify() && owner != null && owner.request != null &&
               owner.request.getStatus() != IHRRequest.RequestStatus.LocalDraft;
    }



    @Override
    public boolean attachToOwner()
    {
        // Returns false without an owner; otherwise it reports the result of the owner's addEvent.
        return (owner != null) && (owner.addEvent(this));
    }

    @Override
    public boolean detachFromOwner()
    {
        return (owner != null) && owner.removeEvent(this);
    }



    @Override
    public boolean isEventAttachedToOwner()
    {
        // Membership is checked on each call through containsEvent, so an owner reference alone is
        // not enough. The setters use this check to decide whether to flag the request.
        return owner != null && owner.containsEvent( this );
    }


    /**
     * Check if this calendar event is valid and can be saved on server.
     *
     * @param errorInfo service errorInfo on which to store the error details.
     * @return True if event is valid, false if it's not.
     */
    @Override
    public boolean validate(errorInfo errorInfo)
    {
        // Entities are validated first on each call and add their own errors even when no hours
        // exist, unless the tuple is null. Then one item is validated: ordinary if present and not
        // pending, otherwise overtime under the same condition. With neither, a no_interval_set
        // error is added. Example: a factory event in interval mode with no interval set fails
        // with that error.
        boolean result = true;

        // Validate the Entities
        boolean entitiesAreValid = entitiesTuple != null && entitiesTuple.validate(errorInfo);

        // When the ordinary item qualifies, only it is validated; an overtime item on the same
        // event is not checked.
        if( ordinaryHours != null  && !pendingOrdinary)
        {
            if( entitiesAreValid )
            {
                result = ordinaryHours.validate(appConfig, appConfig.getEntitiesManager(), errorInfo);
            }
            else
            {
                result = false;
            }
        }
        else
        {
            if( overtimeHours != null  && !pendingOvertime)
            {
                if( entitiesAreValid )
                {
                    result = overtimeHours.validate(appConfig, appConfig.getEntitiesManager(), errorInfo);
                }
                else
                {
                    result = false;
                }
            }
            else
            {
                errorItem item = new errorItem();
                item.setNativeErrorMessageId(R.string.no_interval_set);
                errorInfo.addError(item);
                result = false;
            }
        }

        return result;
    }








    @Override
    public void onEntitySet(IHREntity.EntityType entityType, String entityCode)
    {
        // Pushes the code into each existing item and marks it modified. The owner's request is
        // flagged whenever the event is attached, even if no item exists.
        if( ordinaryHours != null )
        {
            ordinaryHours.setEntityByType( entityType, entityCode );
            ordinaryHours.setLocalModified(true);
        }
        if( overtimeHours != null )
        {
            overtimeHours.setEntityByType( entityType, entityCode );
            overtimeHours.setLocalModified(true);
        }

        if( isEventAttachedToOwner() )
        {
            owner.request.setLocalModifiedOLD(true);
        }
    }

    @Override
    public String onEntityGet(IHREntity.EntityType entityType)
    {
        // Reading codes through the event is not supported; they are held by the entities tuple.
        throw new UnsupportedOperationException("HRTimesheetEvent.onEntityGet(" + entityType.toString() + ")");
    }

    @Override
    public IHRDate getReferenceDate()
    {
        // Returns the raw event date, unlike getStartDate, which goes through the hour times.
        return getEventDate();
    }
}
