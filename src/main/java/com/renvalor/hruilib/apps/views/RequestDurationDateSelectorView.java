/*
 * A date stepper for requests: the plus and minus buttons move currentDate by one unit of the
 * current RequestDuration, rewrite the label to match and pass the new date to any listener. The
 * duration and starting date are set from outside. When the view is attached, missing values
 * default to today and Unknown before the first label is drawn. Each click steps the date, then
 * refreshes the label, then notifies, so the listener gets the date the label already shows.
 */
package com.renvalor.hruilib.apps.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.hrinterfaces.GTL.IHRRequestGTL;
import com.renvalor.hrobjects.GTL.HRRequestGTL;
import com.renvalor.hruilib.R;

public class RequestDurationDateSelectorView extends RelativeLayout {
	private IHRDate currentDate;
	private IHRRequestGTL.RequestDuration requestDuration;

	private TextView dateSelector;

	public interface OnRequestRangeChangeListener {
		void onRequestRangeChanged(IHRDate date);
	}

	private OnRequestRangeChangeListener onRequestRangeChangeListener;

	/**
	 * Stores the unit only; the label is not redrawn until the next click or attach.
	 */
	public void setRequestDuration(IHRRequestGTL.RequestDuration requestDuration) {
		this.requestDuration = requestDuration;
	}

	/**
	 * Stores the date only; like the duration, it shows on the next click or attach.
	 */
	public void setCurrentDate(IHRDate currentDate) {
		this.currentDate = currentDate;
	}

	public void setOnRequestRangeChangeListener(OnRequestRangeChangeListener onRequestRangeChangeListener) {
		this.onRequestRangeChangeListener = onRequestRangeChangeListener;
	}

	public RequestDurationDateSelectorView(Context context) {
		super(context);
		init(context, null);
	}

	public RequestDurationDateSelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public RequestDurationDateSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/**
	 * attrs is not read. Both buttons change currentDate through a switch on requestDuration, so
	 * both values must be set, or the view attached, before a click; with either still null the
	 * switch or the date call throws.
	 */
	private void init(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.layout_request_range_selector, this, true);
		dateSelector = findViewById(R.id.date_selector);

		findViewById(R.id.date_plus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchNext();
				refreshDescription();

				if (onRequestRangeChangeListener != null)
					onRequestRangeChangeListener.onRequestRangeChanged(currentDate);
			}
		});

		findViewById(R.id.date_minus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchPrevious();
				refreshDescription();

				if (onRequestRangeChangeListener != null)
					onRequestRangeChangeListener.onRequestRangeChanged(currentDate);
			}
		});
	}

	/**
	 * Picks a label format for each duration. A day shows its short date, and the week, ten-day
	 * and fifteen-day kinds show the text of the request window containing currentDate. Month
	 * kinds show the full month name plus year, and Unknown or any other value falls back to the
	 * short date.
	 */
	private void refreshDescription() {
		String dateString;

		switch (requestDuration) {
			case DayReq:
				dateString = currentDate.toShortString();
				break;
			case WeekReq:
			case TenDaysReq:
			case WeekReqMonthBreak:
			case FifteenDaysReq:
				dateString = HRRequestGTL.getRequestWindowByDate(currentDate, requestDuration).toString();
				break;
			case MonthReq:
			case MonthReq_OLD:
				dateString = currentDate.toString("MMMM yyyy");
				break;
			default:
				dateString = currentDate.toShortString();
		}

		dateSelector.setText(dateString);
	}

	/**
	 * Moves back one unit. Durations with no case here, including Unknown, leave currentDate
	 * unchanged, so a click only redraws the label and passes the same date to the listener.
	 */
	private void switchPrevious() {
		switch (requestDuration) {
			case DayReq:
				currentDate = currentDate.addDays(-1);
				break;
			case WeekReq:
			case WeekReqMonthBreak:
				currentDate = currentDate.addWeeks(-1);
				break;
			case TenDaysReq:
				currentDate = currentDate.addDays(-10);
				break;
			case FifteenDaysReq:
				// Fifteen-day windows differ in length, so the step goes to the day just outside the
				// current window.
				currentDate = HRRequestGTL.getRequestWindowByDate(currentDate, requestDuration).getStartDate().addDays(-1);
				break;
			case MonthReq:
			case MonthReq_OLD:
				currentDate = currentDate.addMonths(-1);
				break;
		}
	}

	/**
	 * Mirror of switchPrevious. For FifteenDaysReq the new date is the day after the current
	 * window's end, so it lands past the window however many days remain in it.
	 */
	private void switchNext() {
		switch (requestDuration) {
			case DayReq:
				currentDate = currentDate.addDays(1);
				break;
			case WeekReq:
			case WeekReqMonthBreak:
				currentDate = currentDate.addWeeks(1);
				break;
			case TenDaysReq:
				currentDate = currentDate.addDays(10);
				break;
			case FifteenDaysReq:
				currentDate = HRRequestGTL.getRequestWindowByDate(currentDate, requestDuration).getEndDate().addDays(1);
				break;
			case MonthReq:
			case MonthReq_OLD:
				currentDate = currentDate.addMonths(1);
				break;
		}
	}

	/**
	 * Defaults are filled only while still null, so values set before attach are kept. The label
	 * is first drawn here, not in init, because the duration and date may be set after
	 * construction.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (currentDate == null)
			currentDate = HRDate.today();

		if (requestDuration == null)
			requestDuration = IHRRequestGTL.RequestDuration.Unknown;

		refreshDescription();
	}
}
