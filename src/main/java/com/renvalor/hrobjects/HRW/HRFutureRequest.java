/*
 * Holds a request planned for one employee over a date range and turns it into the captions,
 * description and reference instant that the workflow timeline shows. A request has a behaviour
 * code and may have a start/end stamp pair. Two factories build single-day requests from an
 * attendance anomaly or an overtime item, and the constructor just stores the values. The
 * behaviour code drives every branch. hasStampPair answers from the code alone, so the caption and
 * reference methods also check the stored pair for null before they read it.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.hrinterfaces.HRW.IHRFutureRequest;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.R;

import java.util.List;

// behaviour values: -1 whole day, -2 daily interval, -3 recurring interval, 14 overtime
public class HRFutureRequest implements IHRFutureRequest
{
	protected int work_helper_status = 0;
	protected List<HRWorkFlowAttendanceAnomalies> work_helper_anomalies;
	
	protected IHREmpIdent employee;
	protected IHRDateRange date_range;
	protected int behaviour;
	
	protected IHRStampPair stamp_pair; //fascia
	
	public static HRFutureRequest factoryByAnomaly(HRWorkFlowAttendanceAnomalies anomaly)
	{
		IHRStampPair stampPair = null;
		// Starts as whole day and switches to daily interval only when the anomaly reports a stamp
		// pair, so an anomaly without one gives a request whose pair stays null.
		int behaviour = -1; // whole day

		if (anomaly.hasStampPair())
		{
			stampPair = anomaly.getStampPair(anomaly.getItemDate());
			behaviour = -2; // daily interval
		}

		return new HRFutureRequest(anomaly.getHREmpIdent(), anomaly.getItemDate().toOneDayRange(), behaviour, stampPair);
	}

	public static HRFutureRequest factoryByOvertime(HRWorkFlowAttendanceOvertimes overtime)
	{
		// Always uses behaviour 14 over the item's single day, whether or not the overtime's pair
		// for that date is null.
		return new HRFutureRequest(overtime.getHREmpIdent(), overtime.getItemDate().toOneDayRange(), 14, overtime.getStampPair(overtime.getItemDate()));
	}
	
	public HRFutureRequest(IHREmpIdent employee, IHRDateRange date_range, int behaviour, IHRStampPair stampPair)
	{
		this.employee = employee;
		this.date_range = date_range;
		this.behaviour = behaviour;
		this.stamp_pair = stampPair;
	}

	@Override
	public IHRDateRange getDateRange()
	{
		return date_range;
	}

	@Override
	public int getBehaviour()
	{
		return behaviour;
	}

	@Override
	public boolean hasStampPair()
	{
		// Decided by the behaviour code alone, so this can return true while stamp_pair is null;
		// callers that read the pair test it separately. Codes not listed give false.
		switch (behaviour)
		{
			case -3: // recurring interval
			case -2: // daily interval
			case 14: // overtime
				return true;

			case -1: // whole day
				return false;
		}

		return false;
	}

	@Override
	public IHRStampPair getStampPair()
	{
		return stamp_pair;
	}

	@Override
	public String getCaptionRequestHelper(Context context)
	{
		StringBuilder caption = new StringBuilder();

		// When start and end fall on the same date, the single-date long format is used; otherwise
		// both ends are shown in medium format.
		if (date_range.getStartDate().isSameDate(date_range.getEndDate()))
		{
			// a single date
			caption.append(String.format(context.getString(R.string.HRAnomalyRequestHelper_format_date_single), date_range.getStartDate().toLongString()));
		}
		else
		{
			// a range of dates
			caption.append(String.format(context.getString(R.string.HRAnomalyRequestHelper_format_date_range), date_range.getStartDate().toMediumString(), date_range.getEndDate().toMediumString()));
		}

		// The time span is appended only when the behaviour carries a pair and the pair is set.
		// For example, a daily interval gives the date text, then ", ", then the formatted start
		// and end times.
		if (hasStampPair() && stamp_pair != null)
		{
			caption.append(", ");
			caption.append(String.format(context.getString(R.string.HRAnomalyRequestHelper_format_stamp_pair), stamp_pair.getStartTime().toShortString(context), stamp_pair.getEndTime().toShortString(context)));
		}

		return caption.toString();
	}

	@Override
	public String getCaptionTimelineItem(Context context)
	{
		String temp_caption;

		switch (this.behaviour)
		{
			case -1: // whole day
			{
				temp_caption = context.getResources().getString(R.string.request_justification_BEHAVIOUR_WHOLE_DAY);
				break;
			}

			case -3: // recurring interval
			case -2: // daily interval
			case 14: // overtime
			{
				// Interval and overtime codes with a null pair give an empty caption instead of
				// failing on getStampPair().
				temp_caption = getStampPair() == null ? "" : String.format(context.getString(R.string.request_hrw_title_interval_long),
					getStampPair().getStartTime().toLongString(context), getStampPair().getEndTime().toLongString(context));
				break;
			}

			default:
			{
				temp_caption = "";
				break;
			}
		}
		return temp_caption;
	}

	@Override
	public String getBehaviourDescription(Context context)
	{
		switch (behaviour)
		{
			case -3:
				return context.getString(R.string.request_justification_BEHAVIOUR_RECURRING_INTERVAL);
			case -2:
				return context.getString(R.string.request_justification_BEHAVIOUR_DAILY_INTERVAL);
			case -1:
				return context.getString(R.string.request_justification_BEHAVIOUR_WHOLE_DAY);
			case 14:
				return context.getString(R.string.request_justification_BEHAVIOUR_OVERTIME);
		}
		// Codes other than -3, -2, -1 and 14 give null, not an empty string.
		return null;
	}

	@Override
	public IHRDateTime getDateTimeReference()
	{
		// When no pair is usable, the time passed is null, which the helper maps to midnight of
		// the start date.
		return HRModuleConfigHRW.calculateWorkflowTimelineItemDateTimeReference(date_range.getStartDate(), hasStampPair() && stamp_pair != null ? stamp_pair.getStartTime() : null);
	}

}
