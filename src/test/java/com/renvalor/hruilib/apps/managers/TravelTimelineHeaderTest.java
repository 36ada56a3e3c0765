/*
 * Checks that the month header used for travel expense items shows the link to the month's totals.
 * The view type comes from a travel expense item. The header layout and its view holder are then
 * made for that type, inside a RecyclerView with a linear layout manager. Finally the holder is
 * bound to a year and month.
 */
package com.renvalor.hruilib.apps.managers;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.datetime.HRYearMonth;
import com.renvalor.hrobjects.HTR.HRZTravelExpenseGenericItem;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.viewholders.YearMonthViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The travel expenses timeline: its month header, as the timeline adapter makes it, shows the link to the month's totals. */
@RunWith(RobolectricTestRunner.class)
public class TravelTimelineHeaderTest
{
    @Test
    public void travelMonthHeaderShowsTheTotalsLink()
    {
        Context context = RuntimeEnvironment.getApplication();
        TimelineItemViewTypesManager types = new TimelineItemViewTypesManager();
        int type = types.getViewType(new HRZTravelExpenseGenericItem());
        // The header is made inside a real RecyclerView with a layout manager, as it would be
        // inside the list.
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        View header = types.getPrimaryHeaderLayout(list, type);
        // The cast holds only if the header holder for this type is a YearMonthViewHolder.
        YearMonthViewHolder holder = (YearMonthViewHolder) types.createPrimaryHeaderViewHolder(header, type);
        holder.onBindViewHolder(context, new HRYearMonth(2026, 12));
        // Visibility is read from the header view after binding.
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_goto_totals).getVisibility());
    }
}
