/*
 * Checks which update notifications a list change produces. One path is the timeline adapter's
 * setData; the other is ItemsDiffUtilsCallback run through DiffUtil. Every notification is written
 * as text into the shared events list. Either the ListUpdateCallback recorder writes it directly,
 * or an adapter observer forwards it to the recorder. Each test compares that list with the
 * expected sequence.
 */
package com.renvalor.hruilib.apps.utils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.logger.LogManager;
import com.renvalor.hrinterfaces.IHRRequest.RequestSource;
import com.renvalor.hrinterfaces.IHRRequest.RequestStatus;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hruilib.apps.adapters.TimelineRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/**
 * A new list dispatched through the diff callbacks notifies exactly the rows that went, came or
 * changed.
 */
@RunWith(RobolectricTestRunner.class)
public class DiffCallbacksTest
{
    /**
     * Shared by both notification paths; JUnit makes a new instance for each test, so tests do not
     * see each other's events.
     */
    private final List<String> events = new ArrayList<>();

    private final ListUpdateCallback recorder = new ListUpdateCallback()
    {
        @Override public void onInserted(int position, int count) { events.add("insert " + position + "+" + count); }
        @Override public void onRemoved(int position, int count) { events.add("remove " + position + "+" + count); }
        @Override public void onMoved(int fromPosition, int toPosition) { events.add("move " + fromPosition + ">" + toPosition); }
        // The payload is dropped; only position and count are recorded.
        @Override public void onChanged(int position, int count, @Nullable Object payload) { events.add("change " + position + "+" + count); }
    };

    private static HRRequest request(int number, RequestStatus status)
    {
        // All requests have the same source, so they differ only by number and status.
        HRRequest request = HRRequest.factoryRequest(RequestSource.Attendance_MissingStamp);
        request.setReqNumber(number);
        request.setStatus(status);
        return request;
    }

    private static HREntitiesTupleTMW tuple(String key)
    {
        HREntitiesTupleTMW tuple = new HREntitiesTupleTMW();
        tuple.setTupleKey(key);
        return tuple;
    }

    @Test
    public void timelineDataNotifiesTheRequestsRemovedAddedAndChanged()
    {
        LogManager.initialize(RuntimeEnvironment.getApplication(), LogManager.LOG_LEVEL_DEFAULT).start(RuntimeEnvironment.getApplication());
        TimelineRecyclerAdapter adapter = new TimelineRecyclerAdapter(RuntimeEnvironment.getApplication());
        // This first setData runs before the observer is registered, so its notifications are not
        // recorded.
        adapter.setData(Arrays.<ITimelineItem>asList(request(1, RequestStatus.Pending), request(2, RequestStatus.Pending), request(3, RequestStatus.Pending)));
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
        {
            // A whole-list refresh would be recorded as all, which the expected list rules out.
            @Override public void onChanged() { events.add("all"); }
            @Override public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) { recorder.onChanged(positionStart, itemCount, payload); }
            @Override public void onItemRangeInserted(int positionStart, int itemCount) { recorder.onInserted(positionStart, itemCount); }
            @Override public void onItemRangeRemoved(int positionStart, int itemCount) { recorder.onRemoved(positionStart, itemCount); }
        });
        // Request 2 goes, 4 comes, and 1 turns from Pending to Approved. The expected events
        // report the insert at the end first, then the removal at position 1, then the change at
        // position 0.
        adapter.setData(Arrays.<ITimelineItem>asList(request(1, RequestStatus.Approved), request(3, RequestStatus.Pending), request(4, RequestStatus.Pending)));
        // Positions hold at the time of each event: the insert lands at 3 before the removal
        // shrinks the list.
        assertEquals(Arrays.asList("insert 3+1", "remove 1+1", "change 0+1"), events);
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void itemsDiffMatchesTuplesByKeyAndRebindsTheKeptOnes()
    {
        List<HREntitiesTupleTMW> before = Arrays.asList(tuple("A"), tuple("B"));
        // Tuples are matched by key: A goes, C comes and B is kept. The dispatch reports the
        // insert at 2, a change at 1 for B, then the removal at 0.
        DiffUtil.calculateDiff(new ItemsDiffUtilsCallback<>(before, Arrays.asList(tuple("B"), tuple("C")))).dispatchUpdatesTo(recorder);
        // B gets a change event although its key is unchanged, so a kept tuple is rebound.
        assertEquals(Arrays.asList("insert 2+1", "change 1+1", "remove 0+1"), events);
    }
}
