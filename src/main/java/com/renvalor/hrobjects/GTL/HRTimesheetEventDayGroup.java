package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventGroup;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * The events operator can work instantiating this class. In this way he collects a list of events with a certain type of event on the same date for a certain employee.
 *
 */
public class HRTimesheetEventDayGroup
{
  private HRTimesheet owner;
  private IHRDate item_date;
  /**
   * One group holds all of one owner's events for a single date and event group.
   */
  private IZCalendarEventGroup group;
  private List<HRTimesheetEvent> timesheetEvents;
  private List<HRProductionQuantityItemData> quantityEvents;

  public HRTimesheetEventDayGroup(IHRDate date, IZCalendarEventGroup group)
  {
    // Public constructor leaves owner null; the factory methods set it before check, which needs
    // the owner.
    this.owner = null;
    this.item_date = date;
    this.group = group;
    this.timesheetEvents = new ArrayList<>();
    this.quantityEvents = new ArrayList<>();
  }

  /**
   * This event is the (might generic) item date.
   *
   * @return date specific date of the item
   */
  public IHRDate getItemDate()
  {
    return item_date;
  }

  /**
   * Gets the group
   *
   * @return the group
   */
  public IZCalendarEventGroup getGroup()
  {
    return group;
  }

  /**
   * This owner this instance is associated to
   *
   * @return the owner
   */
  public HRTimesheet getOwner()
  {
    return owner;
  }

  /**
   * This events list
   *
   * @return events list
   */
  public List<HRTimesheetEvent> getTimesheetEvents()
  {
    return timesheetEvents;
  }

  /**
   * This events list
   *
   * @return events list
   */
  public List<HRProductionQuantityItemData> getQuantityEvents()
  {
    return quantityEvents;
  }

  /**
   * It returns true if it exists at least one timesheet event
   *
   * @return true if it exists at least one timesheet event
   */
  public boolean hasTimesheetEvents()
  {
    return timesheetEvents != null && timesheetEvents.size() > 0;
  }

  /**
   * It returns true if it exists at least one quantity event
   *
   * @return true if it exists at least one quantity event
   */
  public boolean hasQuantitiesEvents()
  {
    return quantityEvents != null && quantityEvents.size() > 0;
  }

  private void addTimesheetEvent(HRTimesheetEvent event)
  {
    // Lists may be null only if cleared externally; they are recreated on demand.
    if (timesheetEvents == null) timesheetEvents = new ArrayList<>();
    timesheetEvents.add(event );
  }

  private void addQuantityEvent(HRProductionQuantityItemData event)
  {
    if (quantityEvents == null) quantityEvents = new ArrayList<>();
    quantityEvents.add(event );
  }

  private void check(List<IZCalendarEvent> events, errorInfo error)
  {
    // Assumes module "AP405" exists and its config is an HRModuleConfigGTL_TSH.
    HRModuleConfigGTL_TSH tsh_module_config = (HRModuleConfigGTL_TSH) AppConfiguration.getModel().getModule("AP405").getModuleConfig();

    HashSet<String> loaded_quantities = new HashSet<>();

    if (events != null )
    {
      for (IZCalendarEvent event : events)
      {
        if ( event instanceof HRTimesheetEvent )
        {
          addTimesheetEvent((HRTimesheetEvent)event);
        }
        else if ( event instanceof HRProductionQuantityItemData )
        {
          HRProductionQuantityItemData qty_item = (HRProductionQuantityItemData)event;
          addQuantityEvent(qty_item);
          // Records which quantities already have an entry, so defaults below are not duplicated.
          loaded_quantities.add(qty_item.getQuantityId());
        }
      }
    }

    // When quantity filling is allowed, each configured quantity missing from the day gets a
    // generated entry, so every one of them is listed.
    if( HRfunctions.allowQuantityFillingGTL_TSH() )
    {
      List<HRCompanyProductionQuantity> myQuantities = tsh_module_config.getMyQuantities();
      for ( HRCompanyProductionQuantity quantity : myQuantities )
      {
        if ( !loaded_quantities.contains(quantity.getQuantityId()) )
        {
          HRProductionQuantityItemData qty_item = HRProductionQuantityItemData.EventFactory(owner.getEmpIdent(), owner, item_date, quantity, error);
          addQuantityEvent(qty_item);
        }
      }
    }

    // Sorting is skipped once an error is recorded, since the factories then return null anyway.
    if ( error.isAllOk() )
    {
      // Order the list
      if (hasTimesheetEvents())
      {
        Collections.sort(timesheetEvents, new Comparator<HRTimesheetEvent>()
        {
          @Override
          public int compare(HRTimesheetEvent o1, HRTimesheetEvent o2)
          {
            // Subtracting millis from midnight is within int range for times in one day. Sorting
            // puts earlier starts first.
            return o1.getStartTime().toMillisFromMidnight() - o2.getStartTime().toMillisFromMidnight();
          }
        });
      }

      // Order the quantities
      if (hasQuantitiesEvents() )
      {
        Collections.sort(quantityEvents, new Comparator<HRProductionQuantityItemData>()
        {
          @Override
          public int compare(HRProductionQuantityItemData o1, HRProductionQuantityItemData o2)
          {
            // Quantities are shown in ascending item number order.
            return o1.getItemNr() - o2.getItemNr();
          }
        });
      }
    }
  }

  /**
   * Factory method that generates an instance associated to the owner passed as first parameter, by a single event with the same group and date.
   * It checks if the instance that it is creating complies the constraints; if not, the returned instance will be null and the constraint violations will be dispatched by the error object.
   *
   * @param owner the owner of the planning
   * @param event this instance will contain all the events with same group and date of this event
   * @param error the error instance
   * @return the created instance, null if it has not complied the constraints
   */
  public static HRTimesheetEventDayGroup factoryByEvent(HRTimesheet owner, IZCalendarEvent event, errorInfo error)
  {
    // Date and group come from the event, so the group contains every event sharing them.
    HRTimesheetEventDayGroup instance = new HRTimesheetEventDayGroup(event.getReferenceDate(), event.getGroup());
    instance.owner = owner;
    instance.check(owner.getGroupedEvents(event), error);
    // Any error, including one already in the collector before the call, makes the factory return
    // null.
    if ( !error.isAllOk() ) return null;

    return instance;
  }

  /**
   * Factory method that generates an instance associated to the owner passed as first parameter, by a date and group.
   * It checks if the instance that it is creating complies the constraints; if not, the returned instance will be null and the constraint violations will be dispatched by the error object.
   *
   * @param owner the owner of the planning
   * @param date this instance will contain all the events with same group and this date
   * @param group this instance will contain all the events with same date and group
   * @param error the error instance
   * @return the created instance, null if it has not complied the constraints
   */
  public static HRTimesheetEventDayGroup factoryByDateAndGroup(HRTimesheet owner, IHRDate date, IZCalendarEventGroup group, errorInfo error)
  {
    HRTimesheetEventDayGroup instance = new HRTimesheetEventDayGroup(date, group);
    instance.owner = owner;
    // The lookup is limited to the single given day.
    instance.check(owner.getEventsByDatesAndGroup(date.toOneDayRange(), group), error);
    if ( !error.isAllOk() ) return null;

    return instance;
  }

}
