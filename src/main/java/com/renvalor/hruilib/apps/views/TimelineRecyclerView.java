/*
 * Extends an empty-aware recycler view into a timeline list with two levels of sticky headers
 * drawn by a DoubleHeaderItemDecoration. It accepts only a LinearLayoutManager and a
 * TimelineRecyclerAdapter and keeps typed references to both. The scroll methods use them to map
 * dates or items to adapter positions, then scroll so the target row lands below any pinned
 * headers that would cover it. Taps on primary headers go to one registered listener and taps on
 * secondary headers go to the adapter's checkItems. setItemError gives feedback with a shake
 * animation and a toast. The layout manager and adapter must be set before any scroll or error
 * call, because those calls use the stored fields.
 */
package com.renvalor.hruilib.apps.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.TimelineRecyclerAdapter;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.zcontrolslib.decorations.DoubleHeaderItemDecoration;
import com.renvalor.zcontrolslib.listeners.DoubleStickyHeaderTouchListener;

public class TimelineRecyclerView extends HRSupportedEmptyRecyclerView {

    private TimelineRecyclerAdapter adapter;
    private OnTimelineHeaderClickListener listener;
    /**
     * Shake animation loaded once in init and reused for every error row.
     */
    private Animation errorAnimation;
    private DoubleHeaderItemDecoration headerItemDecoration;
    /**
     * Heights of the two pinned header bands, added as scroll offsets when a row has no header of
     * its own.
     */
    private int primaryHeaderHeight;
    private int secondaryHeaderHeight;
    private LinearLayoutManager layoutManager;

    public TimelineRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public TimelineRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TimelineRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        errorAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);

        primaryHeaderHeight = (int) context.getResources().getDimension(R.dimen.timeline_year_header_height);
        secondaryHeaderHeight = (int) context.getResources().getDimension(R.dimen.timeline_date_header_height);

        headerItemDecoration = new DoubleHeaderItemDecoration();
        addItemDecoration(headerItemDecoration);

        // Routes header taps: primary taps go to the external listener if one is set, secondary
        // taps go to the adapter.
        addOnItemTouchListener(new DoubleStickyHeaderTouchListener(getContext(), headerItemDecoration) {

            @Override
            protected void onHeaderClick(int position) {
                Log.d("TimelineRecyclerView", "onprimaryHeaderClick: ");
                if(listener != null) {
                    listener.onTimelineHeaderClick(position);
                }
            }

            @Override
            protected void onSecondaryHeaderClick(int position) {
                adapter.checkItems(position);
            }
        });

        setFocusableInTouchMode(false);
        setLayoutTransition(null);
        // The cast expects the view's default item animator; turning off change animations stops
        // rows from cross-fading when they are updated.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    public void scrollToDate(IHRDate date) {
        scrollToDate(date, false);
    }

    public void scrollToDate(IHRDate date, boolean forceAtEnd) {
        // A non-zero date is looked up in the adapter. A zero date goes to the last row only when
        // forceAtEnd is set; otherwise the position is -1 and no scroll happens.
        int position = !date.isZero() ? adapter.getPositionByDate(date) : forceAtEnd ? adapter.getItemCount() - 1 : -1;
        if(position >= 0) {
            // A row without its own primary or secondary header would sit under the pinned ones,
            // so their heights are added: 48 px and 32 px give an offset of 80 px, while a row
            // that starts both groups gets 0.
            int offset = 0;
            if(!headerItemDecoration.hasPrimaryHeader(position)) {
                offset += primaryHeaderHeight;
            }
            if(!headerItemDecoration.hasSecondaryHeader(position)) {
                offset += secondaryHeaderHeight;
            }
            layoutManager.scrollToPositionWithOffset(position, offset);
        }
    }

    public void scrollToItem(ITimelineItem item) {
        // Applies the same header-offset rule as scrollToDate to the item's adapter position.
        int position = adapter.getPositionByItem(item);
        int offset = 0;
        if(!headerItemDecoration.hasPrimaryHeader(position)) {
            offset += primaryHeaderHeight;
        }
        if(!headerItemDecoration.hasSecondaryHeader(position)) {
            offset += secondaryHeaderHeight;
        }
        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    public void smoothScrollToDate(IHRDate date) {
        // Smooth variant with no header offset, so the row can end up under the pinned headers.
        int position = adapter.getPositionByDate(date);
        smoothScrollToPosition(position);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        // Also rejects null, since instanceof is false for null.
        if(!(layout instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("The layout manager must be an instance of " + LinearLayoutManager.class.getName());
        }
        layoutManager = (LinearLayoutManager) layout;
        // Forced to top-to-bottom order, whatever the caller configured.
        layoutManager.setReverseLayout(false);
        super.setLayoutManager(layoutManager);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Like setLayoutManager, this also throws on null.
        if(!(adapter instanceof TimelineRecyclerAdapter)) {
            throw new IllegalArgumentException("The adapter must be an instance of " + TimelineRecyclerAdapter.class.getName());
        }
        this.adapter = (TimelineRecyclerAdapter) adapter;
        super.setAdapter(adapter);
        // The decoration is pointed at the same adapter whose positions the scroll methods query.
        headerItemDecoration.setAdapter(this.adapter);
    }

    public void setItemError(ITimelineItem item, errorInfo errorInfo) {
        int position = adapter.getPositionByItem(item);
        // A holder exists only while the row is laid out; rows that are off screen get only the
        // toast.
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            viewHolder.itemView.startAnimation(errorAnimation);
            Toast.makeText(getContext(), errorInfo.toString(getContext()), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), errorInfo.toString(getContext()), Toast.LENGTH_SHORT).show();
        }
    }

    public int findFirstVisiblePosition() {
        // Returns the first fully visible row, not a partly visible one, or
        // RecyclerView.NO_POSITION when there is none.
        return layoutManager.findFirstCompletelyVisibleItemPosition();
    }

    /**
     * Holds a single listener: each call replaces the previous one, and passing null turns header
     * taps off.
     */
    public void addOnTimelineHeaderClickListener(OnTimelineHeaderClickListener listener) {
        this.listener = listener;
    }

    public interface OnTimelineHeaderClickListener {
        void onTimelineHeaderClick(int position);
    }
}
