/*
 * Shows a list of days as a horizontal strip that scrolls one page at a time, with the date of
 * each day and arrows to step to its neighbours. The host supplies the days with setDayBOS and can
 * jump with goToDate. Every scroll event reports the date of the fully visible day to an
 * OnDaySelectedListener. The adapter and the scroll listener read the shared dayBOS list directly,
 * so the list must be set before positions are bound.
 */
package com.renvalor.hruilib.HR1.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hruilib.R;

import java.util.List;

/**
 * This component represents a scrolling series of days
 */
public class ScrollingDaysView extends RecyclerView {

    /**
     * Kept for inflating item layouts in the adapter.
     */
    private Context context;

    /**
     * Shared by the adapter and the scroll listener; null until setDayBOS is called, which the
     * adapter treats as zero items.
     */
    private List<IHR1DayBO> dayBOS;

    private ScrollingDaysAdapter adapter;

    /***
     * This listener will be notified when a day becomes active
     */
    private OnDaySelectedListener onDaySelectedListener;

    public ScrollingDaysView(Context context) {
        super(context);
        init(context, null);
    }

    public ScrollingDaysView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScrollingDaysView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init (Context context,  @Nullable AttributeSet attrs) {
        this.context = context;
        this.adapter = new ScrollingDaysAdapter();
        this.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.setAdapter(adapter);
        // Snapping makes each scroll settle on exactly one day, so a single item ends up fully
        // visible.
        new PagerSnapHelper().attachToRecyclerView(this);

        this.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns -1 while no item is fully visible, for example mid-swipe. onScrolled
                // fires on each scroll step, so the listener can receive the same date many times.
                int index = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if(index > -1 && onDaySelectedListener != null) {
                    // Notify the listener that the date of the currently selected date has changed
                    onDaySelectedListener.onDaySelected(dayBOS.get(index).getDate());
                }
            }
        });
    }

    /**
     * Stores the list reference and rebinds every item; later changes to the same list need
     * another call to show.
     */
    public void setDayBOS(List<IHR1DayBO> dayBOS) {
        this.dayBOS = dayBOS;
        adapter.notifyDataSetChanged();
    }

    public void setOnDaySelectedListener(OnDaySelectedListener listener) {
        this.onDaySelectedListener = listener;
    }

    /**
     * Scrolls without animation to the earliest of the trailing days that are not before date;
     * with no days it does nothing.
     */
    public void goToDate(IHRDate date) {
        if(dayBOS != null && dayBOS.size() > 0) {
            int index = dayBOS.size() - 1;
            // Walks back from the end and stops at the first day that is before date. With
            // ascending days 1, 2, 3, 4 and date 2.5, index goes 3, then 2, and the loop stops at
            // day 2, so day 3 is shown. A date after all days leaves the last index, and a date
            // before all of them gives 0.
            for(int i = dayBOS.size() - 1 ; i >= 0 && !dayBOS.get(i).getDate().before(date) ; i--) {
                index = i;
            }
            this.scrollToPosition(index);
        }
    }

    /***
     * Interface definition to be used to communicate a date change to the component owner
     */
    public interface OnDaySelectedListener {
        void onDaySelected(IHRDate date);
    }

    private class ScrollingDaysAdapter extends RecyclerView.Adapter<ScrollingDaysViewHolder> {

        @NonNull
        @Override
        public ScrollingDaysViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.hr1_layout_scrolling_days, parent, false);
            ScrollingDaysViewHolder holder = new ScrollingDaysViewHolder(view);

            holder.leftIndicator.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than at creation, so a recycled
                    // holder steps from the item it currently shows.
                    smoothScrollToPosition(holder.getAdapterPosition() - 1);
                }
            });

            holder.rightIndicator.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    smoothScrollToPosition(holder.getAdapterPosition() + 1);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ScrollingDaysViewHolder holder, int position) {
            holder.dateView.setText(StringUtilities.capitalizeAllFirstLetters(dayBOS.get(position).getDate().toDayMonthString(), true));
            // INVISIBLE keeps the arrows' layout space on the first and last day.
            holder.leftIndicator.setVisibility(position > 0 ? VISIBLE : INVISIBLE);
            holder.rightIndicator.setVisibility(position < dayBOS.size() - 1 ? VISIBLE : INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return dayBOS == null ? 0 : dayBOS.size();
        }
    }

    /**
     * Holds the date text and both arrow views, looked up once per inflated layout.
     */
    private class ScrollingDaysViewHolder extends RecyclerView.ViewHolder{

        TextView dateView;
        View leftIndicator, rightIndicator;

        ScrollingDaysViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.date_text);
            leftIndicator = itemView.findViewById(R.id.left_scroll);
            rightIndicator = itemView.findViewById(R.id.right_scroll);
        }
    }
}
