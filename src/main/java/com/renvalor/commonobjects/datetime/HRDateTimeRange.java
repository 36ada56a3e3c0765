/*
 * Holds an optional start and end instant, and isConsistent sorts them into one of five status
 * codes: both missing, only start, only end, inverted or valid. getDuration and containsDateTime
 * branch on that code, so a missing bound counts as unbounded and an inverted pair is read as a
 * range that wraps outside the two instants.
 */
package com.renvalor.commonobjects.datetime;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;

public class HRDateTimeRange implements IHRDateTimeRange {

	public HRDateTimeRange() {
	}

	public HRDateTimeRange(IHRDateTime startInstant, IHRDateTime endInstant) {
		this();
		setStartInstant(startInstant);
		setEndInstant(endInstant);
	}

	private IHRDateTime startInstant;
	private IHRDateTime endInstant;

	public IHRDateTime getStartInstant() {
		return startInstant;
	}

	public void setStartInstant(IHRDateTime startInstant) {
		this.startInstant = startInstant;
	}

	public IHRDateTime getEndInstant() {
		return endInstant;
	}

	public void setEndInstant(IHRDateTime endInstant) {
		this.endInstant = endInstant;
	}

	@Override
	public int isConsistent() {
		if (startInstant == null && endInstant == null) {
			return BOTH_MISSING;
		}
		if (endInstant == null) {
			return ONLY_START;
		}
		if (startInstant == null) {
			return ONLY_END;
		}
		if (startInstant.after(endInstant)) {
			return INVERTED;
		}
		return SUCCESS;
	}

	@Override
	public IHRInterval getDuration() {
		// Returns null whenever either instant is missing or start is after end; equal instants
		// still give a duration.
		if (isConsistent() == SUCCESS) {
			return endInstant.subtract(startInstant);
		}
		return null;
	}

	@Override
	public boolean containsDate(IHRDate date) {
		// A missing bound is replaced by the tested date itself, so that side compares the date
		// with itself instead of with a limit.
		IHRDate start = startInstant == null ? date : startInstant.getDate();
		IHRDate end = endInstant == null ? date : endInstant.getDate();
		return date.between(start, end);
	}

	@Override
	public boolean containsDateTime(IHRDateTime instant) {
		switch (isConsistent()) {
		case SUCCESS:
			return instant.afterOrEqual(getStartInstant()) && instant.beforeOrEqual(getEndInstant());
		case INVERTED:
			// An instant matches when it is at or after start or at or before end. For example,
			// with start 22:00 and end 06:00 on the same day, 23:00 and 05:00 match but 12:00 does
			// not.
			return instant.afterOrEqual(getStartInstant()) || instant.beforeOrEqual(getEndInstant());
		case ONLY_END:
			return instant.beforeOrEqual(getEndInstant());
		case ONLY_START:
			return instant.afterOrEqual(getStartInstant());
		case BOTH_MISSING:
			return true;
		default:
			return false;
		}
	}
}
