/*
 * Draws a round clock face and turns touches on it into an hour or a minute. onDraw places twelve
 * labels around the face (two rings on a 24-hour hour dial) at the same clockwise-from-top angle
 * that valueAt reads back from a touch, so pointing in a direction picks the label drawn there.
 * onTouchEvent stores the picked value in hour or minute, depending on the dial that showing
 * names, tells the listener and redraws; initialize and setCurrentItemShowing set the values and
 * choose the dial. The view never switches to the minutes dial itself: the listener's autoAdvance
 * flag leaves that step to the caller.
 */
package com.renvalor.zcontrolslib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A clock dial for picking a time: it shows either the hours (0-23 on two rings, or 1-12) or the
 * minutes (in steps of five), and picks the value whose direction from the centre the finger
 * points to. Lifting the finger on the hours dial reports the hour with auto-advance, so the
 * caller may move on to the minutes.
 */
public class RadialTimePickerView extends View {

    public static final int HOURS = 0;
    public static final int MINUTES = 1;

    public interface OnValueSelectedListener {
        void onValueSelected(int pickerType, int newValue, boolean autoAdvance);
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnValueSelectedListener listener;
    private int hour;
    private int minute;
    /**
     * Decides whether the hour dial shows two rings covering 0-23, or one ring of 12, 1-11 that
     * keeps the current half of the day.
     */
    private boolean is24Hour = true;
    /**
     * Names the dial that is drawn and the field (hour or minute) that a touch changes; it only
     * ever holds HOURS or MINUTES, because setCurrentItemShowing maps any other index to HOURS.
     */
    private int showing = HOURS;

    public RadialTimePickerView(Context context) {
        this(context, null);
    }

    public RadialTimePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadialTimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(Color.LTGRAY);
        selectorPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void initialize(int hour, int minute, boolean is24Hour) {
        this.hour = hour;
        this.minute = minute;
        this.is24Hour = is24Hour;
        // A new time always starts on the hours dial.
        showing = HOURS;
        invalidate();
    }

    public void setOnValueSelectedListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentHour() {
        return hour;
    }

    public int getCurrentMinute() {
        return minute;
    }

    public int getCurrentItemShowing() {
        return showing;
    }

    /**
     * Shows the hours ({@link #HOURS}) or the minutes ({@link #MINUTES}) dial.
     */
    public void setCurrentItemShowing(int index, boolean animate) {
        showing = index == MINUTES ? MINUTES : HOURS;
        invalidate();
    }

    private float radius() {
        // Takes 90% of half the shorter side, so a 400x600 px view gives 180 px; the label rings
        // and the inner-ring threshold scale from this value.
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    /**
     * @return the value that the point, relative to the centre, points to on the dial shown
     */
    int valueAt(float dx, float dy) {
        // angle clockwise from twelve o'clock, in degrees
        double degrees = Math.toDegrees(Math.atan2(dx, -dy));
        // atan2 returns -180..180, so points on the left side come back negative; nine o'clock
        // gives -90, which becomes 270.
        if (degrees < 0) {
            degrees += 360;
        }
        if (showing == MINUTES) {
            // Rounds to the nearest of 60 six-degree steps, so 357 degrees rounds to 60 and % 60
            // folds it back to 0. Any minute can be picked, even though only multiples of five are
            // labelled.
            return (int) Math.round(degrees / 6) % 60;
        }
        // Each hour spans thirty degrees: 90 degrees (three o'clock) gives 3, and anything from
        // 345 up rounds to 12 and folds to 0.
        int value = (int) Math.round(degrees / 30) % 12;
        if (is24Hour) {
            // The ring boundary sits at 0.7 of the radius, between the outer labels at 0.82 and
            // the inner ones at 0.55.
            boolean inner = Math.hypot(dx, dy) < radius() * 0.7f;
            // outer ring 0-11 with 12 at the top, inner ring 12-23 with 0 at the top
            return inner ? (value == 0 ? 0 : value + 12) : (value == 0 ? 12 : value);
        }
        // In 12-hour mode the touch picks an hour within the half of the day the current hour is
        // in, so with hour 14, pointing at three gives 15.
        return (hour >= 12 ? 12 : 0) + value;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Down, move and up all pick a value, so the selection follows the finger; only
                // the up on the hours dial sets autoAdvance.
                int value = valueAt(dx, dy);
                boolean up = event.getAction() == MotionEvent.ACTION_UP;
                if (showing == HOURS) {
                    hour = value;
                } else {
                    minute = value;
                }
                if (listener != null) {
                    listener.onValueSelected(showing, value, up && showing == HOURS);
                }
                invalidate();
                return true;
            default:
                // Other actions, such as cancel, leave the value unchanged.
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        canvas.drawCircle(cx, cy, r, circlePaint);
        textPaint.setTextSize(r / 7);
        // ascent is negative, so this is minus half the text height around the baseline;
        // subtracting it in drawValue centres each label on its point.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        int selected = showing == HOURS ? hour : minute;
        for (int i = 0; i < 12; i++) {
            double angle = Math.toRadians(i * 30);
            if (showing == MINUTES) {
                drawValue(canvas, cx, cy, r * 0.82f, angle, i * 5, selected, textOffset);
            } else if (is24Hour) {
                drawValue(canvas, cx, cy, r * 0.82f, angle, i == 0 ? 12 : i, selected, textOffset);
                drawValue(canvas, cx, cy, r * 0.55f, angle, i == 0 ? 0 : i + 12, selected, textOffset);
            } else {
                // The 12-hour dial labels both hour 0 and hour 12 as 12, so the selected hour is
                // mapped the same way before comparing, for example 15 to 3.
                drawValue(canvas, cx, cy, r * 0.82f, angle, i == 0 ? 12 : i, selected % 12 == 0 ? 12 : selected % 12, textOffset);
            }
        }
    }

    private void drawValue(Canvas canvas, float cx, float cy, float ring, double angle, int value, int selected, float textOffset) {
        // Uses the same angle convention as valueAt: sine for x, and minus cosine for y because
        // screen y grows downward.
        float x = cx + (float) (ring * Math.sin(angle));
        float y = cy - (float) (ring * Math.cos(angle));
        if (value == selected) {
            // The highlight's radius equals the text size, r/7, and only a label equal to selected
            // gets one, so a minute that is not a multiple of five shows no highlight.
            canvas.drawCircle(x, y, textPaint.getTextSize(), selectorPaint);
        }
        canvas.drawText(String.format("%02d", value), x, y - textOffset, textPaint);
    }
}
