/*
 * Draws a compact month grid: the month name, left-aligned and bold, in a header, then one row per
 * week with day numbers centred in their cells, drawn only for days of the current month over
 * rounded backgrounds coloured for errors, warnings or plain days, with weekend text colours and a
 * small circle above the selected day. Dimensions come from styled attributes, with dimen
 * resources as fallbacks. recalc keeps weekNumber in step with the current month before the parent
 * recalculates. A tap maps to a cell index and selects the day only if it lies in the current
 * month. Swipes move one month from the selected day.
 */
package com.renvalor.zcontrolslib.zcalendar.calendars.minimonth;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.utlis.TypefaceHelper;
import com.renvalor.zcontrolslib.zcalendar.calendars.month.MonthView;

public class MiniMonthView extends MonthView implements View.OnLongClickListener {

    /**
     * Reference number of week rows: init starts weekNumber at it, and MiniMonthListView divides
     * calendarHeight by it to get one week's height.
     */
    protected static final int DEFAULT_HEIGHT_WEEK_REFERENCE = 6;

    private int dayHeaderCurrentCircleRadius;

    protected int calendarHeight;
    protected int dayBackgroundHeight;
    protected int dayBackgroundWidth;

    public MiniMonthView(Context context) {
        this(context, null);
    }

    public MiniMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.calendarMiniMonthGridStyle);
    }

    public MiniMonthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle){
        weekNumber = DEFAULT_HEIGHT_WEEK_REFERENCE;
        //Styleable recovery:
        TypedArray miniMonthViewStyleable = context.obtainStyledAttributes(attrs, R.styleable.MiniMonthView, defStyle, 0);

        // Each dimension falls back to a dimen resource when the style doesn't set it.
        calendarHeight =  miniMonthViewStyleable.getDimensionPixelSize(R.styleable.MiniMonthView_calendarHeight, mResources.getDimensionPixelSize(R.dimen.mini_month_calendar_height));
        dayHeaderCurrentCircleRadius = miniMonthViewStyleable.getDimensionPixelSize(R.styleable.MiniMonthView_dayHeaderCurrentCircleRadius, mResources.getDimensionPixelSize(R.dimen.day_header_current_circle_radius));

        dayBackgroundHeight = miniMonthViewStyleable.getDimensionPixelSize(R.styleable.MiniMonthView_dayBackgroundHeight, mResources.getDimensionPixelSize(R.dimen.mini_month_day_background_height));
        dayBackgroundWidth = miniMonthViewStyleable.getDimensionPixelSize(R.styleable.MiniMonthView_dayBackgroundWidth, mResources.getDimensionPixelSize(R.dimen.mini_month_day_background_width));

        // The TypedArray must not be read after recycle, so every read comes before it.
        miniMonthViewStyleable.recycle();
    }

    @Override
    protected void recalc() {
        // Cell height is recomputed only when the week count changes, from the existing
        // mViewHeight: with mViewHeight 340 and headers totalling 40, going from 6 to 5 weeks
        // gives 300 / 5 = 60.
        if(weekNumber != getCurrentDateTime().getDate().toMonthRange().getWeeksCount()) {
            weekNumber = getCurrentDateTime().getDate().toMonthRange().getWeeksCount();
            mCellHeight = (mViewHeight - dayHeaderHeight - monthHeaderHeight) / weekNumber;
        }
        super.recalc();
    }

    @Override
    protected void doDraw(Canvas canvas) {
        Paint p = this.mPaint;
        drawMonthHeader(canvas, p);
        drawDays(canvas, p);
    }

    @Override
    protected void drawMonthHeader(Canvas canvas, Paint p) {
        // Baseline for the month name, centered vertically in the month header area.
        float yMid = monthHeaderHeight / 2.0f;
        // Ascent is negative, so this moves the baseline below the midpoint: with a 40 header,
        // ascent -20 and descent 5, y = 20 + 7.5 = 27.5.
        float y = (yMid - (p.descent() + p.ascent()) / 2.0f);

        p.setTypeface(TypefaceHelper.TYPEFACE_BOLD);
        p.setTextAlign(Paint.Align.LEFT);
        p.setAntiAlias(true);
        p.setTextSize(monthHeaderFontSize);
        p.setColor(monthHeaderTextColor);
        canvas.drawText(getCurrentDateTime().getDate().toString("MMMM"), 0, y, p);
        // Clears the bold face so it doesn't carry over to later drawing with the shared paint.
        p.setTypeface(null);
    }

    @Override
    protected RectF drawDays(Canvas canvas, Paint p) {
        Paint.Style oldStyle = p.getStyle();
        // The shared background paint is recoloured for each cell, and its last colour stays set
        // after drawing.
        Paint dayBackgroundPaint = mDayBgPaint;
        RectF rect = new RectF();
        // Rows advance by cell height plus one pixel, the same step getClickedYIndex in
        // MiniMonthListView divides by.
        float rectHeight = mCellHeight + 1f;
        //Drawings day numbers:
        float dayYPosition = monthHeaderHeight + dayHeaderHeight;
        p.setAntiAlias(true);
        p.setTextAlign(Paint.Align.LEFT);
        p.setTextSize(dayNumberTextSize);
        int day = 0;
        // Offset of the selection within the grid; when the selection lies outside the grid it
        // matches no day index and no circle is drawn.
        int monthDaySelected = mSelectionDay - mFirstJulianDay;
        float cellX,cellY,textX,textY;
        for (int i = 0; i < weekNumber; i ++) {
            for (int j = 0; j <7; j++) {
                // The day index runs across all rows, so daysInCurrentMonth and mDayNumStrings
                // need at least weekNumber * 7 entries.
                HRDate currDate = new HRDate(mFirstJulianDay + day);
                // Only days within the current month are drawn
                cellX = computeDayLeftPosition(j);
                cellY = dayYPosition;
                textX = cellX + (mCellWidth / 2.0f);
                // Centres the text vertically in the cell, using the same ascent and descent
                // offset as the month header.
                textY = (cellY + ((mCellHeight - p.descent() - p.ascent()) / 2.0f));
                if (daysInCurrentMonth[day]) {
                    p.setTextAlign(Paint.Align.CENTER);
                    //Error and warning highlighting
                    if(calendarManager.dayHasError(currDate)) {
                        p.setColor(dateWithErrorTextColor);
                        p.setTypeface(TypefaceHelper.TYPEFACE_BOLD);
                        dayBackgroundPaint.setColor(dateWithErrorBackgroundColor);
                    }else if (calendarManager.dayHasWarnings(currDate)) {
                        p.setColor(dateWithErrorTextColor);
                        p.setTypeface(TypefaceHelper.TYPEFACE_BOLD);
                        dayBackgroundPaint.setColor(dateWithWarningBackgroundColor);
                    }else{
                        //Weekend colors
                        if(isSaturday(j)){
                            p.setColor(saturdayColor);
                        } else if(isSunday(j)){
                            p.setColor(sundayColor);
                        } else{
                            p.setColor(dateBannerTextColor);
                        }
                        p.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);
                        dayBackgroundPaint.setColor(backgroundColor);
                    }
                    rect = getDayBgRect(rect, cellX, cellY);
                    canvas.drawRoundRect(rect, dayHighlightSquareCornerRadius, dayHighlightSquareCornerRadius,
                            dayBackgroundPaint);
                    canvas.drawText(mDayNumStrings[day], textX,textY, p);
                    if(day == monthDaySelected){
                        // The circle's centre sits above the background rectangle by the bottom
                        // margin plus the circle's diameter.
                        cellY = rect.top - dayHeaderCurrentBottomMargin - dayHeaderCurrentCircleRadius * 2;
                        p.setColor(currentSelectedColor);
                        canvas.drawCircle(textX,cellY, dayHeaderCurrentCircleRadius, p);
                    }
                }
                day ++;
            }
            dayYPosition += rectHeight;
        }
        p.setStyle(oldStyle);
        p.setAntiAlias(true);
        // One RectF is reused for every cell, so this returns the rectangle of the last drawn day,
        // or an empty one if no day was in the month.
        return rect;
    }

    private RectF getDayBgRect(RectF rect, float xPosition, float yPosition){
        // Centres the background in the cell and truncates to whole pixels: with a cell width of
        // 40 and a background width of 30, left is x + 5.
        rect.left = (int) (xPosition + (mCellWidth - dayBackgroundWidth) / 2);
        rect.right = (rect.left + dayBackgroundWidth);
        rect.top = (int) (yPosition + (mCellHeight - dayBackgroundHeight) / 2);
        rect.bottom = (rect.top + dayBackgroundHeight);
        return rect;
    }

    @Override
    protected boolean setSelectionFromPosition(int x, int y) {
        int column = getClickedXIndex(x);
        int row = getClickedYIndex(y);
        // Row-major index into the grid: row 2, column 3 gives 17.
        int index = (row * 7) + column;
        boolean dateIsValid = false;
        // Bounds check rejects taps that map outside the grid, such as below the last row.
        if(index < daysInCurrentMonth.length && index >= 0) {
            dateIsValid = daysInCurrentMonth[index];
            if (dateIsValid) {
                setSelectedDay(index + mFirstJulianDay);
            }
        }
        // Selection happens before the header check, so a tap whose index maps to a valid day
        // still selects it even when this returns false.
        return y >= monthHeaderHeight + dayHeaderHeight && dateIsValid;
    }

    @Override
    protected IHRDateTime getNextDateSwipeForward() {
        // mSelectionDay is a Julian day number, so the swipe target is one month from the selected
        // day.
        HRDate monthSelected = new HRDate(mSelectionDay);
        return monthSelected.addMonths(1).toDateTime();
    }

    @Override
    protected IHRDateTime getNextDateSwipeBackward() {
        HRDate monthSelected = new HRDate(mSelectionDay);
        return monthSelected.addMonths(-1).toDateTime();
    }

    @Override
    public boolean onLongClick(View v) {
        // The long press is consumed only when the selected date lies in the switcher's visible
        // range; otherwise it is passed on.
        if (mViewSwitcher.getVisibleRange().containsDate(getSelectedDate())) {
            calendarManager.dispatchCellLongPress(getSelectedDate().toDateTime(), false);
            return true;
        }
        return false;
    }

    /**
     * Nothing is done on load results here; MiniMonthListView overrides success to refresh its
     * list.
     */
    @Override
    public void onEventLoadError() {

    }

    @Override
    public void onEventLoadSuccess() {

    }
}
