package com.renvalor.zcontrolslib.zcalendar.calendars.agenda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.zcalendar.CalendarManager;
import com.renvalor.zcontrolslib.zcalendar.MiniDayEventViewHolder;
import com.renvalor.zcontrolslib.zcalendar.MiniDayHeaderViewHolder;
import com.renvalor.zcontrolslib.zcalendar.minidaylist.CalendarDayData;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles binding data to the {@link CalendarAgendaView}
 */
@SuppressWarnings("WeakerAccess")
class AgendaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CalendarManager.CalendarManagerHolder {
  /**
   * Type of header item
   */
  static final int VIEW_TYPE_HEADER = 0;
  /**
   * Type of event item
   */
  static final int VIEW_TYPE_EVENT = 1;
  private boolean includeEmptyDays;
  private int statusAreaType;

  void setStatusAreaType(int statusAreaType) {
    this.statusAreaType = statusAreaType;
  }

  void setIncludeEmptyDays(boolean includeEmptyDays) {
    this.includeEmptyDays = includeEmptyDays;
  }

  private CalendarManager calendarManager;
  private List<CalendarDayData> calendarDaysData;
  private Context context;

  /**
   * List containing  view types for positions
   */
  private List<Integer> viewTypesForPositions;


  /**
   * Constructor
   *
   * @param agendaView view to adapt
   */
  AgendaAdapter(CalendarAgendaView agendaView) {
    // The view is passed to the CalendarManager, so it must be fully constructed enough for
    // getContext to work before this adapter is built.
    context = agendaView.getContext();
    calendarManager = new CalendarManager(agendaView);
    calendarManager.setCalendarManagerHolder(this);
    // Starts with the current month's days so positions exist before the first load finishes;
    // initPositions must follow any change to calendarDaysData.
    calendarDaysData = CalendarDayData.getInitializedByRange(HRDate.today().toMonthRange());
    initPositions();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    View view;
    // Any type other than VIEW_TYPE_HEADER inflates an event row, so an unexpected type still gets
    // a MiniDayEventViewHolder.
    if (viewType != VIEW_TYPE_HEADER) {
      view = LayoutInflater.from(context).inflate(R.layout.layout_event_item, parent, false);
      holder = new MiniDayEventViewHolder(view, statusAreaType);
    } else {
      view = LayoutInflater.from(context).inflate(R.layout.layout_day_list_header, parent, false);
      holder = new MiniDayHeaderViewHolder(view);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // search day item with given index
    CalendarDayData dayData = getDayDataByPosition(position);
    // Every day contributes one header followed by its events, so a day with 3 events occupies 4
    // consecutive positions.
    if (viewTypesForPositions.get(position) == VIEW_TYPE_EVENT) {
      final IZCalendarEvent event = getEventByPosition(dayData, position);
      if (event != null && dayData != null) {
        // bind event to view == needed 'cause of recycling
        ((MiniDayEventViewHolder) holder).bindEvent(dayData, event);
      }
      // Listeners are set on every bind because recycled views keep the listener of the event they
      // showed before.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          calendarManager.dispatchEventPress(event);
        }
      });
      holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          calendarManager.dispatchEventLongPress(event);
          return true;
        }
      });
    } else if (viewTypesForPositions.get(position) == VIEW_TYPE_HEADER) {
      // header --> bind dayData as usual
      ((MiniDayHeaderViewHolder) holder).bindToDayData(dayData, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          calendarManager.dispatchNewEventRequest(dayData.date.toDateTime());
        }
      }, R.drawable.icon_plus, dayData.canModify());
    }
  }

  @Override
  public int getItemCount() {
    // Must agree with the size of viewTypesForPositions: each day adds getEventCount() + 1, so
    // days with 0, 2 and 1 events give 1 + 3 + 2 = 6 items.
    int itemCount = 0;
    if (calendarDaysData != null) {
      // iterate all days and sum count of events plus one to count day header as additional item
      for (CalendarDayData dayData : calendarDaysData) {
        itemCount += dayData.getEventCount() + 1;
      }
    }
    // simply return total items
    return itemCount;
  }

  @Override
  public int getItemViewType(int position) {
    return viewTypesForPositions.get(position);
  }

  /**
   * Looks for {@link CalendarDayData} corresponding to given position
   *
   * @param position position
   * @return {@link CalendarDayData} found or <code>null</code>
   */
  private CalendarDayData getDayDataByPosition(int position) {

    // Running end of each day's block; with event counts 2 and 1, positions 0 to 2 belong to the
    // first day and 3 to 4 to the second.
    int relativePosition = 0;
    if (position < 0) {
      // not found
      return null;
    }
    for (CalendarDayData dayData : calendarDaysData) {
      // add events + header
      relativePosition += dayData.getEventCount() + 1;

      if (position < relativePosition) {
        // return this day data
        return dayData;
      }
    }
    // not found
    return null;
  }

  private IZCalendarEvent getEventByPosition(CalendarDayData dayData, int position) {
    // Sums the blocks of earlier days, then adds one for the matched day's header, giving the
    // position of its first event.
    int relativePosition = 0;
    for (CalendarDayData dayItem : calendarDaysData) {
      // check if date matches days data
      if (dayItem.date.before(dayData.date)) {
        relativePosition += dayItem.getEventCount() + 1;
      }
      if (dayItem.date.isSameDate(dayData.date)) {
        relativePosition++;
        break;
      }
    }

    // Converts the adapter position to an index within the day's events; position 4 with a day
    // starting at 3 gives index 0.
    relativePosition = position - relativePosition;
    if (relativePosition < dayData.getEventCount()) {
      return dayData.getEventsOfDay().get(relativePosition);
    }

    return null;
  }

  @Override
  public CalendarManager getCalendarManager() {
    return calendarManager;
  }

  @Override
  public void onEventLoadSuccess() {
    // The choice between all days and non-empty days is read only here, so changing
    // includeEmptyDays takes effect on the next successful load.
    if (includeEmptyDays) {
      calendarDaysData = calendarManager.getAllDaysData();
    } else {
      calendarDaysData = calendarManager.getAllNotEmptyDaysData();
    }
    // Positions are rebuilt before notifying so getItemViewType matches the new list.
    initPositions();
    notifyDataSetChanged();
  }

  private void initPositions() {
    viewTypesForPositions = new ArrayList<>();
    for (CalendarDayData dayData : calendarDaysData) {
      viewTypesForPositions.add(VIEW_TYPE_HEADER);
      for (int i = 0; i < dayData.getEventCount(); i++) {
        viewTypesForPositions.add(VIEW_TYPE_EVENT);
      }
    }
  }

  @Override
  public void onEventLoadError() {
    // viewTypesForPositions is left as it was, while getItemCount drops to zero.
    calendarDaysData.clear();
    notifyDataSetChanged();
  }

  /**
   * Gets date corresponding to an adapter position
   *
   * @param position      position
   * @param defaultResult default output
   * @return found date
   */
  IHRDate getDateAtPosition(int position, IHRDate defaultResult) {
    IHRDate resultDate = defaultResult;

    // search day item with given index
    CalendarDayData dayData = getDayDataByPosition(position);
    if (dayData != null) {
      // set found date as resultDate
      resultDate = dayData.date;

      // A position on an event row reports the following day's date.
      if (viewTypesForPositions.get(position) == VIEW_TYPE_EVENT) {
        resultDate = resultDate.addDays(1);
      }
    }

    return resultDate;
  }

  /**
   * Find adapter position for given date
   *
   * @param date date
   * @return found position
   */
  int getPositionByDate(IHRDate date) {
    // If no day matches, the loop runs to the end and the result equals the total item count.
    int position = 0;

    for (CalendarDayData dayData : calendarDaysData) {
      if (dayData.date.isSameDate(date)) {
        break;
      }
      position += dayData.getEventCount() + 1;
    }

    return position;
  }

  /**
   * Gets date range between given positions
   *
   * @param startPosition start position
   * @param endPosition   end position
   * @return newDateRange
   */
  IHRDateRange getDateRange(int startPosition, int endPosition) {
    return new HRDateRange(getDateAtPosition(startPosition, HRDate.today()), getDateAtPosition(endPosition, HRDate.today()));
  }
}
