/*
 * Shows calendar days and their events as a vertical scrolling list, backed by an AgendaAdapter
 * and the CalendarManager it owns. init wires the layout manager, a scroll listener, the adapter
 * and header spacing. Scrolling reports a new current day to the manager once the stored date
 * leaves the fully visible rows, and reaching the list end reloads events. notifyDayChanged either
 * scrolls within the loaded range or moves the manager's date and reloads, after which the
 * adapter's load callback scrolls to the stored date. Event loading follows window attach and
 * detach once a providers holder is set.
 */
package com.renvalor.zcontrolslib.zcalendar.calendars.agenda;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commonobjects.calendar.EventProvidersHolder;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.listeners.EndlessRecyclerViewOnScrollListener;
import com.renvalor.zcontrolslib.zcalendar.CalendarActionsListener;
import com.renvalor.zcontrolslib.zcalendar.ICalendarView;

import java.util.Comparator;
import java.util.List;

/**
 * Agenda calendar {@link ICalendarView} implementation
 */
public class CalendarAgendaView extends RecyclerView implements ICalendarView {
  private LinearLayoutManager layoutManager;
  private AgendaAdapter adapter;
  private IHRDateTime dateTime;
  /**
   * One-shot flag set by notifyDayChanged; only the next smooth scroll consumes and clears it.
   */
  private boolean mSmoothScroll;
  private EventProvidersHolder eventProvidersHolder;
  /**
   * Read from the display_empty_days attribute, defaulting to true, and handed to the adapter to
   * pick all days or only days with events.
   */
  private boolean displayEmptyDays;

  /**
   * Simple Constructor
   *
   * @param context the {@link Context} the view is running in
   */
  public CalendarAgendaView(Context context) {
    super(context);
    init(context, null);
  }

  /**
   * Constructor used when inflating Views from XML
   *
   * @param context the {@link Context} the view is running in
   * @param attrs   the attributes of the XML tag that is inflating the view
   */
  public CalendarAgendaView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  /**
   * Constructor used when inflating Views from XML
   *
   * @param context      the {@link Context} the view is running in
   * @param attrs        the attributes of the XML tag that is inflating the view
   * @param defStyleAttr the resource identifier of a style to apply to this view
   */
  public CalendarAgendaView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    setLayoutManager(layoutManager);
    setOnScrollListener(new EndlessRecyclerViewOnScrollListener(layoutManager, 10) {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // For an event row the adapter returns the day after that row's day; for NO_POSITION (-1)
        // no day is found and the current date is kept.
        IHRDate newDate = adapter.getDateAtPosition(layoutManager.findFirstCompletelyVisibleItemPosition(), getCurrentDateTime().getDate());
        int currentFirstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
        int currentLastVisible = layoutManager.findLastCompletelyVisibleItemPosition();

        // The manager's date only moves when the stored date falls outside the range between the
        // first and last fully visible rows, so scrolling within visible days dispatches nothing.
        if (!adapter.getDateRange(currentFirstVisible, currentLastVisible).containsDate(getCurrentDateTime().getDate())) {
          adapter.getCalendarManager().setCurrentDateTime(newDate.toDateTime());
          adapter.getCalendarManager().dispatchDayChanged(newDate);
        }
      }

      @Override
      public void onLoadMore(int page, RecyclerView view, int totalItemsCount) {
        // add events to calendarManager of Adapter
        notifyEventsChanged();

        resetState();
      }
    });

    //Initialize the adapter
    adapter = new AgendaAdapter(this) {
      // super runs first so the day list and view types are rebuilt before getPositionByDate
      // searches them.
      @Override
      public void onEventLoadSuccess() {
        super.onEventLoadSuccess();
        // after successful load scroll to current date
        scrollToDate(dateTime.getDate());
      }
    };

    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CalendarSwitcher, 0, 0);
    // Status area type defaults to 2 when the attribute is absent; it is passed to every event
    // view holder the adapter creates.
    int statusAreaType = a.getInt(R.styleable.CalendarSwitcher_dayListStatusAreaType, 2);
    a.recycle();

    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CalendarAgendaView, 0, 0);
    displayEmptyDays = typedArray.getBoolean(R.styleable.CalendarAgendaView_display_empty_days, true);
    typedArray.recycle();

    // Set before setAdapter so the first view holders and the first load result already see these
    // values.
    adapter.setIncludeEmptyDays(displayEmptyDays);
    adapter.setStatusAreaType(statusAreaType);
    setAdapter(adapter);
    int itemVerticalSpacing = (int) context.getResources().getDimension(R.dimen.agenda_header_item_spacing);
    addItemDecoration(new AgendaSpaceItemDecoration(itemVerticalSpacing));

  }

  private void scrollToDate(IHRDate valueDate) {
    // Returns the header position of the matching day; for days holding 2, 0 and 3 events the
    // third day sits at 3 + 1 = 4, and a date not in the list yields the total item count.
    int position = adapter.getPositionByDate(valueDate);
    // if a valid position is found then scroll to its date
    if (position >= 0) {
      if (mSmoothScroll) {
        // Clearing the flag makes later scrolls, such as those after a reload, jump without
        // animation.
        layoutManager.smoothScrollToPosition(CalendarAgendaView.this, null, position);
        mSmoothScroll = false;
      } else {
        // Keeps the first child's pixel offset; when that child is partly above the top (negative
        // offset) the target steps back one row and the same offset is applied.
        int offset = 0;
        if (layoutManager.getChildCount() > 0) {
          offset = layoutManager.getChildAt(0).getTop();
          if (offset < 0) {
            position--;
          }
        }
        layoutManager.scrollToPositionWithOffset(position,
            offset);
      }
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A holder set while already attached is not started here; it starts on the next attach.
    if (eventProvidersHolder != null) {
      eventProvidersHolder.startEventLoader();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (eventProvidersHolder != null) {
      eventProvidersHolder.stopEventLoader();
    }
  }

  @Override
  public void setCurrentDateTime(IHRDateTime dateTime) {
    this.dateTime = dateTime;
  }

  @Override
  public IHRDateTime getCurrentDateTime() {
    // With no date set, each call returns a fresh current time.
    return dateTime != null ? dateTime : HRDateTime.now();
  }

  @Override
  public void notifyDayChanged(IHRDateTime newDateTime, boolean smoothScroll, boolean updateViewOnly) {
    // The old value is copied before being overwritten so it can be compared against the new date
    // below.
    IHRDateTime oldDateTime = getCurrentDateTime() == null ? HRDateTime.now() : new HRDateTime(getCurrentDateTime());
    setCurrentDateTime(newDateTime);
    mSmoothScroll = smoothScroll;

    // check if date range must be updated
    if (compareDateInRange(oldDateTime.getDate(), newDateTime.getDate()) == 0) {
      scrollToDate(dateTime.getDate());
    } else {
      adapter.getCalendarManager().setCurrentDateTime(newDateTime);
      adapter.getCalendarManager().reloadEvents();
    }
  }

  @Override
  public IHRDateRange getVisibleRange() {
    // Spans one month before to one month after the current date.
    return new HRDateRange(getCurrentDateTime().getDate().addMonths(-1), getCurrentDateTime().getDate().addMonths(1));
  }

  @Override
  public IHRDateRange getRangeByDateTime(IHRDateTime dateTime) {
    return new HRDateRange(dateTime.getDate().addMonths(-1), dateTime.getDate().addMonths(1));
  }

  /**
   * Returns 0 inside the range around oldDate, otherwise the signed distance in days to the nearer
   * edge: a date 5 days after the end gives 5, and 5 days before the start gives -5.
   */
  @Override
  public int compareDateInRange(IHRDate oldDate, IHRDate selectedDate) {
    int comparisonResult = 0;
    IHRDateRange range = getRangeByDateTime(oldDate.toDateTime());
    if (!range.containsDate(selectedDate)) {
      if (selectedDate.before(range.getStartDate())) {
        comparisonResult = -Math.abs(selectedDate.daysFrom(range.getStartDate()));
      } else if (selectedDate.after(range.getEndDate())) {
        comparisonResult = Math.abs(selectedDate.daysFrom(range.getEndDate()));
      }
    }
    return comparisonResult;
  }

  @Override
  public void setCalendarActionsListener(CalendarActionsListener actionsListener) {
    // Press, long press and new-event requests from the adapter's rows are dispatched through this
    // listener.
    adapter.getCalendarManager().setActionsListener(actionsListener);
  }

  @Override
  public IZCalendarEvent getFirstEventOfDay(IHRDate date) {
    return adapter.getCalendarManager().findFirstEventByDate(date);
  }

  @Override
  public List<IZCalendarEvent> getEventsOfDay(IHRDate date) {
    return adapter.getCalendarManager().findEventsByDate(date);
  }

  @Override
  public void setEventProvidersHolder(EventProvidersHolder eventProvidersHolder) {
    this.eventProvidersHolder = eventProvidersHolder;
    // Kept here as well so attach and detach can start and stop its loader.
    adapter.getCalendarManager().setEventProvidersHolder(eventProvidersHolder);
  }

  @Override
  public void notifyEventsChanged() {
    // A successful reload triggers the adapter callback, which rebuilds the rows and scrolls to
    // the stored date; onLoadMore also calls this.
    adapter.getCalendarManager().reloadEvents();
  }

  @Override
  public void setEventsComparator(Comparator<IZCalendarEvent> eventComparator) {
    // not needed atm
  }

  @Override
  public List<IZCalendarEventsMgr> getManagersByDate(IHRDate date) {
    // Looked up in the manager's loaded data, so only dates within the loaded range can match.
    return adapter.getCalendarManager().findManagersByDate(date);
  }

  @Override
  public boolean isMapCalendar() {
    return false;
  }

  @Override
  public void addStartingMapPoint(IMapPoint startingPoint) {
    // not needed atm
  }
}
