/*
 * Holds one event's drawing state for a calendar grid. setEvent stores the event and its Julian
 * start and end days. The drawing code places the holder by setting the rectangle edges, and
 * eventAreaIntersectRectangle tests that rectangle against a region. getTextLayout turns the
 * subclass's getText into a StaticLayout: the text is sanitized, capped at 500 characters and
 * styled with the paint's typeface style. Sorting goes through EventsComparator, and a single icon
 * is cached in static fields shared by all holders.
 */
package com.renvalor.zcontrolslib.zcalendar.grideventholders;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.StyleSpan;

import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commonobjects.android.ContextUtils;
import com.renvalor.commonobjects.calendar.EventsComparator;
import com.renvalor.zcontrolslib.utlis.ColorHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A calendar grid view must create an instance
 * of this class for each event that takes place in its entire period, then breaking
 * them in the various days, depending on where the object to be displayed will be drawn
 * on the screen.
 */
@SuppressWarnings("unused")
public abstract class GridEventHolder implements Comparable<GridEventHolder>{

	/**
	 * Longer text is cut to its first 500 UTF-16 characters before layout.
	 */
	private static final int MAX_EVENT_TEXT_LENGTH = 500;
	/**
	 * Icon state is static and shared by every holder; the cached icon is reloaded when the event
	 * or the night mode changes.
	 */
	private static boolean previousIsNightMode;
	/**
	 * Static fields, so every holder shares them. Only the most recently requested icon is kept.
	 */
	private static boolean currentIsNightMode;
	private static Drawable icon;
	private static IZCalendarEvent iconEvent;

	/**
	 * Matches a tab or newline followed directly by a comma and replaces both with a single comma,
	 * so "Lunch\n,Room" becomes "Lunch,Room".
	 */
	private Pattern drawTextSanitizerFilter = Pattern.compile("[\t\n],");

	protected IZCalendarEvent event;
	protected Context context;

	/**
	 * Created by the first edge setter. Until then the getters return 0 and
	 * eventAreaIntersectRectangle returns false.
	 */
	private RectF eventRect;
	/**
	 * Julian day numbers of the event's start and end dates, used to split a multi-day event
	 * across days.
	 */
	private int julianStartDay;
	private int julianEndDay;
	
	GridEventHolder(Context context) {
		this.context = context;
	}

    /////////////////////////////////////////////////////
    // GETTERS   /////////////////////////////////////////
    /////////////////////////////////////////////////////

	public Context getContext() {
		return context;
	}

	public float getLeft() {
		return (eventRect != null) ? eventRect.left : 0;
	}

	public void setLeft(float mLeft) {
		if(eventRect == null)
			eventRect = new RectF();
		eventRect.left = mLeft;
	}

	public float getRight() {
		return (eventRect != null) ? eventRect.right : 0;
	}

	public void setRight(float mRight) {
		if(eventRect == null)
			eventRect = new RectF();
		eventRect.right = mRight;
	}

	public float getTop() {
		return (eventRect != null) ? eventRect.top : 0;
	}

	public void setTop(float mTop) {
		if(eventRect == null)
			eventRect = new RectF();
		eventRect.top = mTop;
	}

	public float getBottom() {
		return (eventRect != null) ? eventRect.bottom : 0;
	}

	public void setBottom(float mBottom) {
		if(eventRect == null)
			eventRect = new RectF();
		eventRect.bottom = mBottom;
	}

    public int getStartDay() {
	    return julianStartDay;
    }

    public int getEndDay() {
	    return julianEndDay;
    }

	public IZCalendarEvent getEvent() {
		return event;
	}

	public void setEvent(IZCalendarEvent event){
		this.event = event;
		// The event must not be null. Subclasses call this before reading their view info from the
		// event.
		this.julianStartDay = event.getStartDate().getJulianDay();
		this.julianEndDay = event.getEndDate().getJulianDay();
	}

    /////////////////////////////////////////////////////
    // TEXT MANIPULATION ////////////////////////////////
    /////////////////////////////////////////////////////

	private String sanitizeText(String text) {
		// Null text becomes empty, which gives an empty layout instead of a failure.
		if (text == null) {
			text = "";
		}
		Matcher m = drawTextSanitizerFilter.matcher(text);
		String r = m.replaceAll(",");

		if (r.length() > MAX_EVENT_TEXT_LENGTH) {
			return r.substring(0, MAX_EVENT_TEXT_LENGTH);
		}
		return r;
	}

	public int getEventColor(Context context){
		return getEvent().getEventColor(context);
	}

	public int getTextColor(Context context){
		return ColorHelper.getTextColorForBackground(getEventColor(context), context);
	}

	protected abstract String getText();

	public StaticLayout getTextLayout(StaticLayout[] staticLayouts, int layoutsIndex, Paint textPaint, Rect rect, boolean alignCenter) {

        // An index outside the array returns null without throwing.
        if(layoutsIndex < 0 || layoutsIndex >= staticLayouts.length)
        	return null;

		StaticLayout tempStaticLayout = staticLayouts[layoutsIndex];

		// A cached layout is reused only when its width equals the target width. A rebuilt layout
		// is returned, but this method does not write it back into staticLayouts.
		if(tempStaticLayout == null || rect.width() != tempStaticLayout.getWidth()) {
			SpannableStringBuilder strBuilder = new SpannableStringBuilder();
			String text = getText();
			if(text != null) {
				strBuilder.append(sanitizeText(text));

				// Applies the paint's typeface style, such as bold, as one span over the whole
				// text.
				strBuilder.setSpan(new StyleSpan(textPaint.getTypeface().getStyle()),
						0, strBuilder.length(),
						0
				);
			}

			// Uses normal line spacing (multiplier 1, extra 0), includes font padding and has no
			// ellipsizing; the wrap width is the rectangle's width.
			tempStaticLayout = new StaticLayout(
					strBuilder,
					0,
					strBuilder.length(),
					new TextPaint(textPaint),
					rect.width(),
					alignCenter ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL,
					1f,
					0f,
					true,
					null,
					rect.width()
			);
		}

		return tempStaticLayout;
	}

	@Override
	public int compareTo(GridEventHolder another) {
		// Orders holders by their events' order under EventsComparator, creating a new comparator
		// on every call.
		return  new EventsComparator().compare(this.event, another.event);
	}

    public boolean eventAreaIntersectRectangle(Rect rect){
        if(eventRect == null)
            return false;
        // All edges are inclusive, so a rectangle that only touches counts: an event whose right
        // edge is 100 intersects a rectangle whose left edge is 100.
        return eventRect.left <= rect.right &&
               eventRect.right >= rect.left &&
                eventRect.top <= rect.bottom &&
                eventRect.bottom >= rect.top;
    }

	public boolean hasIcon() {
		return event.hasIcon();
	}

	/**
	 * The cached icon is shared across holders and is reloaded when a different event asks for it
	 * or night mode changes.
	 */
	public Drawable getIcon(Context context) {
		currentIsNightMode = ContextUtils.isNightMode(context);
		// The event is compared by reference. When two holders with icons ask in turn, each call
		// reloads the icon. A change in night mode also forces a reload.
		if (icon == null || iconEvent != event || currentIsNightMode != previousIsNightMode) {
			icon = event.getIcon(context);
			iconEvent = event;
			previousIsNightMode = currentIsNightMode;
		}
		return icon;
	}
}
