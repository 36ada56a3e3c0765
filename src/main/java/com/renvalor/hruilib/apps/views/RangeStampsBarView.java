/*
 * Shows a list of daily time-and-attendance records as a horizontal strip that settles on one page
 * at a time, with a date caption and a DayStampsView bar on each page. setDailyTandA stores the
 * list and refreshes the inner adapter. The adapter reads that list directly whenever it binds a
 * page. Arrow indicators on each page scroll to the neighbouring page. The bar on every page is
 * handed the same RecycledViewPool.
 */
package com.renvalor.hruilib.apps.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.TandA.HRDailyTandA;
import com.renvalor.hruilib.R;

import java.util.List;

public class RangeStampsBarView extends RecyclerView {
    private StampsBarAdapter adapter;
    private List<HRDailyTandA> dailyTandA;
    private Context context;

    /**
     * One pool is created for each strip and given to the bar of every page holder in
     * StampsBarViewHolder, so all pages draw from the same pool.
     */
    private RecycledViewPool innerViewSharedRecycler = new RecycledViewPool();

    public RangeStampsBarView(Context context) {
        super(context);
        init(context, null);
    }

    public RangeStampsBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RangeStampsBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Common setup for all three constructors; attrs is accepted but not read. The horizontal
     * LinearLayoutManager lays pages side by side, and the PagerSnapHelper makes a drag or fling
     * settle on one whole page.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        adapter = new StampsBarAdapter();
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(this);
    }

    /**
     * Replaces the list the adapter reads from and redraws all pages. Passing null gives zero
     * pages through getItemCount. The list is stored as given, not copied, so later changes to it
     * show on the next bind.
     */
    public void setDailyTandA(List<HRDailyTandA> dailyTandA) {
        this.dailyTandA = dailyTandA;
        adapter.notifyDataSetChanged();
    }

    private class StampsBarAdapter extends RecyclerView.Adapter<StampsBarViewHolder> {

        @NonNull
        @Override
        public StampsBarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.apps_layout_day_stamps_range, parent, false);
            final StampsBarViewHolder holder = new StampsBarViewHolder(v);

            // Listeners are set once per holder and read getAdapterPosition at click time, so a
            // recycled holder scrolls relative to the day it currently shows. On the first page
            // the left arrow is INVISIBLE, and an invisible view takes no clicks, so no scroll to
            // position -1 is asked for from there.
            holder.leftIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RangeStampsBarView.this.smoothScrollToPosition(holder.getAdapterPosition() - 1);
                }
            });

            holder.rightIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RangeStampsBarView.this.smoothScrollToPosition(holder.getAdapterPosition() + 1);
                }
            });

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull StampsBarViewHolder holder, int position) {
            // Every element is read by position, so the list, each element's date and its
            // tagged-stamp list must be non-null here.
            holder.dateView.setText(dailyTandA.get(position).getItemDate().toLongString());

            // The bar shows only days that have tagged stamps; for other days it is emptied, so a
            // recycled holder does not keep the previous day's stamps.
            if(dailyTandA.get(position).getTaggedStamps().size() > 0) {
                holder.barView.setDailyTandA(dailyTandA.get(position));
            } else {
                holder.barView.setDailyTandA(null);
            }

            // Arrows appear only where a neighbour exists. For a list of 3, position 0 hides the
            // left arrow, position 2 hides the right arrow, and position 1 shows both; a
            // one-element list hides both.
            if (position > 0)
                holder.leftIndicator.setVisibility(VISIBLE);
            else
                holder.leftIndicator.setVisibility(INVISIBLE);

            if (position < dailyTandA.size() - 1)
                holder.rightIndicator.setVisibility(VISIBLE);
            else
                holder.rightIndicator.setVisibility(INVISIBLE);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return dailyTandA == null ? 0 : dailyTandA.size();
        }
    }

    private class StampsBarViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        DayStampsView barView;
        View leftIndicator;
        View rightIndicator;

        StampsBarViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.stamp_date);
            barView = itemView.findViewById(R.id.stamps_bar);
            // This is done at holder creation, before any bind, so every bar uses the strip's
            // shared pool from its first use.
            barView.shareRecycledViewPool(innerViewSharedRecycler);
            leftIndicator = itemView.findViewById(R.id.left_scroll);
            rightIndicator = itemView.findViewById(R.id.right_scroll);
        }
    }
}
