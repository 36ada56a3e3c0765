/*
 * Compound view that shows one day's header above either a list of that day's events or a route
 * map, and switches between them by view type. init inflates the layout and wires the header
 * holder, the map view, and a RecyclerView with a vertical LinearLayoutManager and a
 * DayEventsAdapter. setViewType stores the mode and toggles visibility, and setDayData branches on
 * that stored mode, so the type must be set before data is bound. In list modes the data goes to
 * the adapter; in map mode a route is built from the starting point and the events that have map
 * points.
 */
package com.renvalor.zcontrolslib.zcalendar.minidaylist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.decorations.HeaderItemDecoration;
import com.renvalor.zcontrolslib.views.mapviews.ZMapView;
import com.renvalor.zcontrolslib.zcalendar.MiniDayHeaderViewHolder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * View for displaying the events (or the map) and the header of the day
 */
public class DayEventListView extends RelativeLayout {

    // Constants
    // --------------------------------------------------------------------------------------------
    public static final int VIEW_TYPE_LIST = 0;
    public static final int VIEW_TYPE_MAP = 1;
    /**
     * Plain list plus a header decoration and the adapter's title-as-header flag, both set in
     * setViewType.
     */
    public static final int VIEW_TYPE_LIST_GROUPED_BY_HEADER = 2;
    // --------------------------------------------------------------------------------------------


    // Data
    // --------------------------------------------------------------------------------------------
    // Displays the header of the day
    private MiniDayHeaderViewHolder headerViewHolder;

    // Displays the events
    private RecyclerView eventsView;

    /**
     * Created in init. getDate and the listener and status setters all go through this adapter.
     */
    protected DayEventsAdapter eventsAdapter;

    // Starting point for routing
    private IMapPoint mapStartingPoint;

    // Displays the map for the day
    private ZMapView routeMapView;

    // Type of view currently displayed
    private int viewType;

    // Listeners
    private FullMapRequestedListener fullMapRequestedListener;
    // --------------------------------------------------------------------------------------------


    // Methods
    // --------------------------------------------------------------------------------------------
    public void setDayData(final CalendarDayData dayData, Comparator<IZCalendarEvent> comparator) {

        // viewType is an int field left at its default, so before setViewType runs this takes the
        // VIEW_TYPE_LIST (0) branch.
        switch (viewType) {
            case VIEW_TYPE_LIST_GROUPED_BY_HEADER:
            case VIEW_TYPE_LIST:
                // The adapter copies the day's events and sorts them with the given comparator.
                // The map branch does not use the comparator.
                eventsAdapter.setDayData(dayData, comparator);
                headerViewHolder.bindToDayData(dayData);
                break;

            case VIEW_TYPE_MAP:
                // Expand button requesting the full map
                headerViewHolder.bindToDayData(dayData, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no listener set, clicking expand does nothing.
                        if (fullMapRequestedListener != null) {

                            // Create the list of the points
                            List<IMapPoint> mapPoints = new ArrayList<>();
                            // These points exclude the starting point, which is passed to the
                            // listener as a separate argument.
                            for (IZCalendarEvent event : dayData.getEventsOfDay()) {
                                if (event.hasMapPoint()) {
                                    mapPoints.add(event.getMapPoint(getContext()));
                                }
                            }

                            // Notify
                            fullMapRequestedListener.onFullMapRequested(mapStartingPoint, mapPoints);
                        }
                    }
                }, R.drawable.icon_expand, true);

                List<IMapPoint> routeMapPoints = new ArrayList<>();
                // The starting point leads the route only when it is set and valid. The
                // start-marker flag below uses the same test, so the marker and the first point
                // stay consistent.
                if (mapStartingPoint != null && mapStartingPoint.isValidPoint()) {
                    routeMapPoints.add(mapStartingPoint);
                }

                routeMapView.setPolylineHasStartPointMarker(mapStartingPoint != null && mapStartingPoint.isValidPoint());

                // Event points follow the order of getEventsOfDay, which is ascending TreeMap key
                // order, not the comparator order used by the list.
                for (IZCalendarEvent event : dayData.getEventsOfDay()) {
                    if (event.hasMapPoint()) {
                        routeMapPoints.add(event.getMapPoint(getContext()));
                    }
                }

                routeMapView.setRouteMapPoints(routeMapPoints);

                break;

            default:
                // Other view types not handled
                break;
        }
    }

    /**
     * Reports whether any attached decoration is a HeaderItemDecoration. setViewType uses this so
     * repeated switches to grouped mode attach only one.
     */
    private boolean hasHeaderDecoration(RecyclerView eventsView) {
        for (int i = 0; i < eventsView.getItemDecorationCount(); i++) {
            if (eventsView.getItemDecorationAt(i) instanceof HeaderItemDecoration) {
                return true;
            }
        }
        return false;
    }

    public IHRDate getDate() {
        // Reads the date from the adapter's day data, so setDayData must first have bound data in
        // a list mode. Until then, dayData is null.
        return eventsAdapter.getDayData().date;
    }

    public void setOnEventActionListener(OnEventActionListener onEventActionListener) {
        eventsAdapter.setOnEventActionListener(onEventActionListener);
    }

    public void setStatusAreaType(int statusAreaType) {
        // The adapter passes this value to each view holder it creates, so rows that already exist
        // keep their old status area.
        eventsAdapter.setStatusAreaType(statusAreaType);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        switch (viewType) {
            case VIEW_TYPE_MAP:
                // Only the visibility of the map and the list changes here; the header stays
                // visible in every mode.
                routeMapView.setVisibility(View.VISIBLE);
                eventsView.setVisibility(View.GONE);
                break;
            case VIEW_TYPE_LIST_GROUPED_BY_HEADER:
                routeMapView.setVisibility(View.GONE);
                eventsView.setVisibility(View.VISIBLE);
                if (!hasHeaderDecoration(eventsView)) {
                    eventsView.addItemDecoration(new HeaderItemDecoration(eventsAdapter));
                }
                // Grouped mode also switches on the adapter's title-as-header flag.
                eventsAdapter.setTitleAsHeader(true);
                break;
            case VIEW_TYPE_LIST:
            // Unknown types fall back to the plain list layout, while viewType keeps the unknown
            // value.
            default:
                routeMapView.setVisibility(View.GONE);
                eventsView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setMapStartingPoint(IMapPoint mapStartingPoint) {
        // Read only when setDayData runs in map mode, so it must be set before the data is bound.
        this.mapStartingPoint = mapStartingPoint;
    }

    public void setFullMapRequestedListener(FullMapRequestedListener fullMapRequestedListener) {
        this.fullMapRequestedListener = fullMapRequestedListener;
    }
    // --------------------------------------------------------------------------------------------


    // Constructor
    // --------------------------------------------------------------------------------------------
    public DayEventListView(Context context) {
        super(context);
        init(context, null);
    }

    public DayEventListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DayEventListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Inflated into this view and attached, so the findViewById lookups that follow resolve
        // against its children.
        LayoutInflater.from(context).inflate(R.layout.layout_mini_day_view, this, true);

        headerViewHolder = new MiniDayHeaderViewHolder(findViewById(R.id.day_header));

        eventsView = (RecyclerView) findViewById(R.id.day_list);
        // Turns off nested scrolling for the list, so it does not take part in nested scrolling
        // with a scrolling parent.
        eventsView.setNestedScrollingEnabled(false);

        routeMapView = (ZMapView) findViewById(R.id.day_map);

        eventsView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter must exist before any setter that forwards to it is called; all constructors
        // run init, which guarantees this.
        eventsAdapter = new DayEventsAdapter(context);
        eventsView.setAdapter(eventsAdapter);
    }

    // --------------------------------------------------------------------------------------------


    // Listeners
    // --------------------------------------------------------------------------------------------
    public interface OnEventActionListener {
        /**
         * Callbacks for actions on the event list. setOnEventActionListener forwards the listener
         * to the adapter, which calls the press and long-press methods from its rows.
         */
        void onNewEvent(IHRDate date);
        void onEventLongPress(IZCalendarEvent event);
        void onEventPress(IZCalendarEvent event);
    }

    public interface FullMapRequestedListener {
        /**
         * startingPoint may be null or invalid. mapPoints holds only events that have a map point,
         * in ascending key order.
         */
        void onFullMapRequested(IMapPoint startingPoint, List<IMapPoint> mapPoints);
    }
    // --------------------------------------------------------------------------------------------
}
