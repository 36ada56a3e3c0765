/*
 * Draws a day's tagged stamps as one horizontal row: a view for each stamp, joined by thin
 * coloured bars whose widths are proportional to the time between neighbouring stamps.
 * setDailyTandA stores the data. setStampsViews rebuilds the row, and onMeasure posts that rebuild
 * whenever the measured width changes, so the bar widths follow the latest width. Each bar takes
 * its colour from the earlier stamp's behaviour tag through getColorFromTag.
 */
package com.renvalor.hruilib.apps.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.renvalor.hrinterfaces.customtypes.IHRTaggedStamp;
import com.renvalor.hrobjects.TandA.HRDailyTandA;
import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.List;

public class StampsLineView extends LinearLayout {

    /**
     * setStampsViews reads this directly, so it must be set before that method runs; setting it
     * does not rebuild the row by itself.
     */
    private HRDailyTandA dailyTandA;
    /**
     * Last width seen in onMeasure; a different incoming width triggers a rebuild.
     */
    private int lineTotalWidth;
    /**
     * Width reserved for each stamp view when the row's width is split, read from a dimension
     * resource in init.
     */
    private int stampItemWidth;
    private int lineStroke;

    public StampsLineView(Context context) {
        super(context);
        init(context, null);
    }

    public StampsLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StampsLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setDailyTandA(HRDailyTandA dailyTandA) {
        this.dailyTandA = dailyTandA;
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        stampItemWidth = (int) context.getResources().getDimension(R.dimen.stamp_bar_stamp_text_size);
        lineStroke = (int) context.getResources().getDimension(R.dimen.stamp_bar_line_stroke);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // True on the first measure with a non-zero width, because the stored width starts at 0,
        // and again after any later width change.
        boolean isFirstTime = measuredWidth != lineTotalWidth;
        if(isFirstTime) {
            lineTotalWidth = measuredWidth;
            // The rebuild is posted to run after this measure pass instead of adding children
            // inside onMeasure, and it is skipped while no data has been set.
            post(new Runnable() {
                @Override
                public void run() {
                    if(dailyTandA != null) {
                        setStampsViews();
                    }
                }
            });
        }
    }

    public void setStampsViews() {
        // Clears the previous row so that repeated rebuilds do not stack views.
        removeAllViews();
        List<IHRTaggedStamp> stamps = dailyTandA.getTaggedStamps();
        List<Long> timesDiff = new ArrayList<>();
        long totalTime = 0;
        // Collects the gap between each pair of consecutive stamps: n stamps give n-1 gaps, and
        // fewer than two stamps give no gaps and a total of 0.
        for(int i = 0; i < stamps.size() - 1; i++) {
            IHRTaggedStamp stamp1 = stamps.get(i);
            IHRTaggedStamp stamp2 = stamps.get(i + 1);
            long stamp1Time = stamp1.getItemTime().getMilliseconds();
            long stamp2Time = stamp2.getItemTime().getMilliseconds();
            long timeDiff = stamp2Time - stamp1Time;
            timesDiff.add(timeDiff);
            totalTime += timeDiff;
        }
        int totalStampViews = stamps.size() * stampItemWidth;
        // Width left for the bars once every stamp has its reserved width, e.g. 1000 px minus 3
        // stamps × 40 px = 880 px.
        int totalTimeLineViews = lineTotalWidth - totalStampViews;
        // With a zero or negative total span (no gaps, or all stamps at the same time) the row
        // stays empty after the clear above.
        if(totalTime > 0) {
            for(int i = 0; i < stamps.size(); i++) {
                IHRTaggedStamp stamp = stamps.get(i);
                StampLineItemView stampView = new StampLineItemView(getContext());
                stampView.setData(stamp);
                addView(stampView);
                if(i < stamps.size() - 1) {
                    View lineView = new View(getContext());
                    lineView.setBackgroundColor(getColorFromTag(getContext(), stamp.getTagValue(IHRTaggedStamp.TAG_BEHAVIOUR, IHRTaggedStamp.BEHAVIOUR__UNKNOWN)));
                    // Each bar gets its gap's share of the free width, multiplied as a long before
                    // dividing: gaps of 1 h and 3 h over 880 px give 220 px and 660 px.
                    LayoutParams layoutParams = new LayoutParams((int) (totalTimeLineViews * timesDiff.get(i) / totalTime), lineStroke);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    addView(lineView, layoutParams);
                }
            }
        }
    }

    /**
     * Maps a behaviour tag to a theme colour; any tag other than the four handled values gives a
     * transparent bar.
     */
    public static int getColorFromTag(Context context, int tag) {
        switch (tag) {
            case IHRTaggedStamp.BEHAVIOUR_ORDINARY:
                return ContextCompat.getColor(context, R.color.color_theme_green);
            case IHRTaggedStamp.BEHAVIOUR_OVERTIME:
                return ContextCompat.getColor(context, R.color.color_theme_yellow);
            case IHRTaggedStamp.BEHAVIOUR_MISSING:
                return ContextCompat.getColor(context, R.color.color_theme_red);
            case IHRTaggedStamp.BEHAVIOUR__UNKNOWN:
                return ContextCompat.getColor(context, R.color.color_on_surface);
            default:
                return Color.TRANSPARENT;
        }
    }
}
