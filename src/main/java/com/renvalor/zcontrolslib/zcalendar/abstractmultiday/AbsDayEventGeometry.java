package com.renvalor.zcontrolslib.zcalendar.abstractmultiday;

import android.graphics.Rect;

import com.renvalor.zcontrolslib.zcalendar.grideventholders.AbsDayEventHolder;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Places events in a day grid; times are minutes from the start of the day and days are day
 * indices.
 */
class AbsDayEventGeometry {

    private static final int MINUTES_PER_DAY = 24 * 60;

    private float minuteHeight;
    private float hourGap;
    private float minEventHeight;
    private int cellMargin = 0;

    /**
     * Initialize event geometry
     */
    AbsDayEventGeometry() {
    }

    /**
     * Margin to leave free between events and special edges
     *
     * @param margin margin
     */
    void setCellMargin(int margin) {
        this.cellMargin = margin;
    }

    /**
     * Height to leave free between different hours in the day
     *
     * @param hourGap height of free space between hours in point units
     */
    void setHourGap(float hourGap) {
        this.hourGap = hourGap;
    }

    /**
     * Minimum height of an event
     *
     * @param minEventHeight minimum height of an event in point units
     */
    void setMinEventHeight(float minEventHeight) {
        this.minEventHeight = minEventHeight;
    }

    /**
     * Set amount of hour height
     *
     * @param hourHeight height of hour in point units
     */
    void setHourHeight(float hourHeight) {
        // Stored per minute; an hour height of 60 gives 1 per minute.
        this.minuteHeight = hourHeight / 60f;
    }

    /**
     * Compute the event geometry
     *
     * @param day        day to compute the geometry for
     * @param gridLeft   left position of the grid
     * @param gridTop    top position of the grid
     * @param gridWidth  width of the grid
     * @param eventQuery event holder
     * @return true if event geometry was computed, false if event is all day or
     * not in the given day
     */
    boolean computeEventRect(int day, int gridLeft, int gridTop, int gridWidth, AbsDayEventHolder eventQuery) {

        // Do not compute all day events geometry
        if (eventQuery.drawAsAllDay())
            return false;

        float minuteHeight = this.minuteHeight;
        int startDay = eventQuery.getStartDay();
        int endDay = eventQuery.getEndDay();

        // An event not covering this day gets no geometry; its holder keeps any earlier bounds.
        if (startDay > day || endDay < day) {
            return false;
        }

        int startTime = eventQuery.getStartTime();
        int endTime = eventQuery.getEndTime();

        // Multi-day events are clipped to this day: from 0 on later days, to 1440 on earlier ones.
        if (startDay < day) {
            startTime = 0;
        }
        if (endDay > day) {
            endTime = MINUTES_PER_DAY;
        }

        int column = eventQuery.getColumn();
        int maxColumns = eventQuery.getMaxColumns();
        int startHour = startTime / 60;
        int endHour = endTime / 60;
        // An end exactly on the hour belongs to the previous hour, so the gap below it is not
        // added. Example: 9:00 to 10:00 with hour height 60 and gap 2 gives top 540 + 18 = 558 and
        // bottom 600 + 18 - 1 = 617.
        if (endHour * 60 == endTime) {
            --endHour;
        }

        // y position
        eventQuery.setTop(gridTop + ((float) startTime) * minuteHeight + startHour * hourGap);
        eventQuery.setBottom(gridTop + ((float) endTime) * minuteHeight + endHour * hourGap - 1);

        // Too small events
        if (eventQuery.getBottom() < eventQuery.getTop() + minEventHeight) {
            eventQuery.setBottom(eventQuery.getTop() + minEventHeight);
        }

        // x position
        int totalGaps = (maxColumns + 1) * cellMargin;
        float cellWidth = (gridWidth - totalGaps) / (float) maxColumns;
        eventQuery.setLeft(gridLeft + (column * (cellWidth + cellMargin)));
        eventQuery.setRight(eventQuery.getLeft() + cellWidth);

        return true;
    }

    /**
     * Detect if an event intersects with a rectangle
     *
     * @param eventQuery event query
     * @param rectangle
     * @return true if event intersects rectangle, false otherwise
     */
    boolean eventIntersectsSelection(AbsDayEventHolder eventQuery, Rect rectangle) {
        // Left and top edges are exclusive, right and bottom inclusive against the rectangle.
        return eventQuery.getLeft() < rectangle.right && eventQuery.getRight() >= rectangle.left
                && eventQuery.getTop() < rectangle.bottom && eventQuery.getBottom() >= rectangle.top;
    }

    /**
     * @param x
     * @param y
     * @param eventQuery
     * @return 0 if the x,y is in the event, distance to the nearest part if outside
     */
    float pointToEvent(float x, float y, AbsDayEventHolder eventQuery) {

        float left = eventQuery.getLeft();
        float right = eventQuery.getRight();
        float top = eventQuery.getTop();
        float bottom = eventQuery.getBottom();

        if (x >= left) {

            if (x <= right) {

                if (y >= top) {

                    if (y <= bottom) {
                        // Event contains
                        return 0;
                    } else {
                        // Down
                        return y - bottom;
                    }

                } else {
                    // Top
                    return top - y;
                }

            } else {

                // Right
                if (y < top) {
                    return (float) Math.sqrt((x - right) * (x - right) + (top - y) * (top - y));
                } else if (y > bottom) {
                    return (float) Math.sqrt((x - right) * (x - right) + (y - bottom) * (y - bottom));
                } else {
                    return x - right;
                }

            }

        } else {
            // Left
            if (y < top) {
                return (float) Math.sqrt((left - x) * (left - x) + (top - y) * (top - y));
            } else if (y > bottom) {
                return (float) Math.sqrt((left - x) * (left - x) + (y - bottom) * (y - bottom));
            } else {
                return left - x;
            }
        }
    }

    /**
     * Math algorithms to compute events positions
     *
     * @param sortedEvents the event queries sorted by start time and end time.
     * @param minimumDurationMillis is the minimum duration shown for conflict
     *            computation. Negative values are treated as zero.
     */
    static void computePositions(ArrayList<? extends AbsDayEventHolder> sortedEvents, long minimumDurationMillis) {

        // A null list is ignored. Timed and all-day events get separate passes, so they never
        // share columns.
        if (sortedEvents == null) {
            return;
        }

        doComputePositions(sortedEvents, minimumDurationMillis, false);
        doComputePositions(sortedEvents, minimumDurationMillis, true);
    }

    private static void doComputePositions(ArrayList<? extends AbsDayEventHolder> sortedEvents,
                                           long minimumDurationMillis, boolean allDay) {

        ArrayList<AbsDayEventHolder> activeList = new ArrayList<>();
        ArrayList<AbsDayEventHolder> col = new ArrayList<>();

        if (minimumDurationMillis < 0) {
            minimumDurationMillis = 0;
        }

        // Bit mask of the columns occupied by the active events
        long colMask = 0;
        int maxCols = 0;

        // Events must be sorted by start; removal compares each active event only against the
        // current event's start.
        for (AbsDayEventHolder colEvent : sortedEvents) {

            // Filter all day events and non-all day events
            if (colEvent.drawAsAllDay() != allDay)
                continue;

            // Remove the old events from the active queue from which the startTime is
            // earlier than the current event's startTime and minDurationMillis.
            if (!allDay) {
                colMask = removeNonAllDayActiveEvents(colEvent, activeList.iterator(),
                        minimumDurationMillis, colMask);
            } else {
                colMask = removeAllDayActiveEvents(colEvent, activeList.iterator(), colMask);
            }

            // when there are no more active events in the current cluster,
            // we have finished clustering the current cluster. We will then
            // compute the position and width of each event in the cluster.
            // Clean up the active list, update all the max columns.
            if (activeList.isEmpty()) {
                // Update the maxColumn for each event in the current cluster.
                for (AbsDayEventHolder clusterEvent : col) {
                    clusterEvent.setMaxColumns(maxCols);
                }
                col.clear();
                colMask = 0;
                maxCols = 0;
            }

            // Find first non-active column we can use
            int idx = findFirstZeroBit(colMask);
            // More than 64 simultaneous events all share column 63.
            if (idx == 64) {
                idx = 63;
            }

            colMask |= (1L << idx);
            colEvent.setColumn(idx);
            activeList.add(colEvent);
            col.add(colEvent);

            int listSize = activeList.size();
            // The count is the peak number of overlapping events, not the highest column index
            // plus one.
            if (maxCols < listSize) {
                maxCols = listSize;
            }
        }
        // The last cluster never empties the active list, so it is flushed here.
        for (AbsDayEventHolder clusterEvent : col) {
            clusterEvent.setMaxColumns(maxCols);
        }
    }

    // Remove the all day events that end before the given event starts,
    // returning the updated column mask
    private static long removeAllDayActiveEvents(AbsDayEventHolder colEvent,
                                                 Iterator<AbsDayEventHolder> activeIterator, long colMask) {
        while (activeIterator.hasNext()) {
            AbsDayEventHolder activeEvent = activeIterator.next();
            // An all-day event stays active through its end day, so same-day events overlap it.
            if (activeEvent.getEndDay() < colEvent.getStartDay()) {
                colMask &= ~(1L << activeEvent.getColumn());
                activeIterator.remove();
            }
        }
        return colMask;
    }

    // Remove the old non-all-day events from the active list,
    // returning the updated column mask
    private static long removeNonAllDayActiveEvents(
            AbsDayEventHolder colEvent,
            Iterator<AbsDayEventHolder> activeIterator,
            long minDurationMillis, long colMask) {

        long startMillis = colEvent.getStartMillis();

        while (activeIterator.hasNext()) {
            AbsDayEventHolder activeEvent = activeIterator.next();
            // Short events count as lasting at least the minimum; with a 30-minute minimum, 10:00
            // to 10:05 holds its column until 10:30.
            long duration = Math.max(activeEvent.getEndMillis() - activeEvent.getStartMillis(),
                    minDurationMillis);
            // An end equal to the next start counts as no overlap, so the column is reused.
            if (activeEvent.getStartMillis() + duration <= startMillis) {
                colMask &= ~(1L << activeEvent.getColumn());
                activeIterator.remove();
            }
        }
        return colMask;
    }


    // Returns the index of the first zero bit in the given mask,
    // or 64 if all bits are set.
    private static int findFirstZeroBit(long bs) {
        for (int i = 0; i < 64; i++) {
            if (((1L << i) & bs) == 0) {
                return i;
            }
        }
        return 64;
    }
}
