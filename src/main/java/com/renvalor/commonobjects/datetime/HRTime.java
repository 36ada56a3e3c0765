/*
 * Wraps a Joda LocalTime as a time of day and adds comparison, formatting, arithmetic and
 * minute-rounding helpers, and it travels through Android parcels as a serialized LocalTime.
 * before, after, between, min and max all go through compareTo at second precision, while equals
 * and hashCode use the full value including milliseconds.
 */
package com.renvalor.commonobjects.datetime;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class HRTime implements IHRTime, Comparable<IHRTime> {
	public static final Parcelable.Creator<HRTime> CREATOR = new Parcelable.Creator<HRTime>() {
		public HRTime createFromParcel(Parcel in) {
			return new HRTime(in);
		}

		public HRTime[] newArray(int size) {
			return new HRTime[size];
		}
	};

	private LocalTime pTime;

	protected HRTime(LocalTime aTime) {
		pTime = aTime;
	}

	protected HRTime(Parcel in) {
		pTime = (LocalTime) in.readSerializable();
	}

	public HRTime(int hours, int minutes, int seconds) {
		pTime = new LocalTime(hours, minutes, seconds);
	}

	public HRTime(int milliseconds) {
		// The value is read as a UTC instant and only its time of day is kept, so 3,600,000 gives
		// 01:00:00.000.
		pTime = new LocalTime(milliseconds, DateTimeZone.UTC);
	}

	public static HRTime parseISO8601(String anISO8601Time) {
		return new HRTime(LocalTime.parse(anISO8601Time));
	}

	public static IHRTime midnight() {
		return new HRTime(0, 0, 0);
	}

	public int getHourOfDay() {
		return pTime.getHourOfDay();
	}

	public int getMinute() {
		return pTime.getMinuteOfHour();
	}

	public int getSecond() {
		return pTime.getSecondOfMinute();
	}

	public int getMillisecond() {
		return pTime.getMillisOfSecond();
	}

	public boolean before(IHRTime aTime2) {
		return compareTo(aTime2) < 0;
	}

	public boolean after(IHRTime aTime2) {
		return compareTo(aTime2) > 0;
	}

	public boolean isSame(IHRTime aTime2) {
		return compareTo(aTime2) == 0;
	}

	public boolean isSameOrAfter(IHRTime time) {
		return compareTo(time) >= 0;
	}

	public boolean isSameOrBefore(IHRTime time) {
		return compareTo(time) <= 0;
	}

	/*@ensures \result == this.before(aTime2)
			&& \result == this.after(aTime1);*/
	public boolean between(IHRTime aTime1, IHRTime aTime2) {
		// Both ends are exclusive, so a time equal to aTime1 or aTime2 is not between them.
		return this.after(aTime1) && this.before(aTime2);
	}

	/* 1 = formato medio, 2 = formato lungo, altrimenti formato breve */
	public String toFormattedString(int style) {
		switch (style) {
		case FORMAT_MEDIUM:
			return this.toMediumString();
		case FORMAT_LONG:
			return this.toLongString();
		default:
			return this.toShortString();
		}
	}

	public String toString() {
		return pTime.toString();
	}

	public String toString(String aFormat) {
		return pTime.toString(aFormat);
	}

	public String toShortString() {
		DateTimeFormatter dtfOut = DateTimeFormat.shortTime();
		return pTime.toString(dtfOut);
	}

	public String toMediumString() {
		DateTimeFormatter dtfOut = DateTimeFormat.mediumTime();
		return pTime.toString(dtfOut);
	}

	public String toLongString() {
		DateTimeFormatter dtfOut = DateTimeFormat.longTime();
		return pTime.toString(dtfOut);
	}

	public String toShortestString() {
		// The hour is unpadded, minutes always take two digits and seconds are dropped, so 9:05
		// gives "905" and 14:30 gives "1430".
		return String.valueOf(pTime.getHourOfDay()) + String.format("%02d", pTime.getMinuteOfHour());
	}

	public int getMinuteOfDay() {
		return (this.getHourOfDay() * 60) + this.getMinute();
	}

	public int getSecondOfDay() {
		return (this.getHourOfDay() * 60 * 60) + (this.getMinute() * 60) + this.getSecond();
	}

	public String toISO8601() {
		DateTimeFormatter isoFormatter = ISODateTimeFormat.time();
		return pTime.toString(isoFormatter);
	}

	private LocalTime fromIHRTime(IHRTime time) {
		return new LocalTime(time.getHourOfDay(), time.getMinute(), time
				.getSecond());
	}

	public int compareTo(IHRTime time) {
		// This side's milliseconds are zeroed and the other side is rebuilt from hour, minute and
		// second only. So 10:00:00.300 and 10:00:00.900 compare as equal here even though equals
		// tells them apart.
		return pTime.withMillisOfSecond(0).compareTo(fromIHRTime(time));
	}

	public IHRInterval getIntervalFromMidnight() {
		return new HRInterval(0, getHourOfDay(), getMinute(), getSecond(), 0);
	}

	public IHRTime addMinutes(int anInt) {
		return new HRTime(pTime.plusMinutes(anInt));
	}

	public IHRInterval subtract(IHRTime time) {
		// Works on whole seconds of the day, so milliseconds are lost. The result is negative when
		// time is later, e.g. 08:00 minus 09:30 gives -5,400,000 ms.
		return new HRInterval((getSecondOfDay() - time.getSecondOfDay()) * 1000);
	}

	public int toMillisFromMidnight() {
		return pTime.getMillisOfDay();
	}

	public long toDbField() {
		return this.toMillisFromMidnight();
	}

	public IHRTime clone() {
		return new HRTime(this.toMillisFromMidnight());
	}

	public static IHRTime buildFromDbField(int dbField) {
		return new HRTime(dbField);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(pTime);
	}

	public static IHRTime min(IHRTime firstTime, IHRTime secondTime) {
		// On a tie both min and max return secondTime.
		return firstTime.compareTo(secondTime) >= 0 ? secondTime : firstTime;
	}

	public static IHRTime max(IHRTime firstTime, IHRTime secondTime) {
		return firstTime.compareTo(secondTime) <= 0 ? secondTime : firstTime;
	}

	public static IHRTime zero() {
		return HRTime.midnight();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof HRTime && pTime.equals(((HRTime) o).pTime);
	}

	@Override
	public int hashCode() {
		return pTime.hashCode();
	}

	public IHRTime roundMinutesToNearestInterval(int minuteStep) {
		int minutesPart = this.getMinute() % minuteStep;
		if (minutesPart != 0) {
			// Remainders up to half the step round down and larger ones round up. With step 15 the
			// threshold is 8, so 10:37 becomes 10:30 and 10:38 becomes 10:45. plusMinutes wraps
			// past midnight and keeps the seconds.
			return this.addMinutes(minutesPart < (minuteStep / 2) + 1 ? -minutesPart : minuteStep
					- minutesPart);
		} else {
			return new HRTime(getHourOfDay(), getMinute(), getSecond());
		}
	}

	@Override
	public boolean isZero() {
		// True only for exactly 00:00:00.000, because equals also compares milliseconds.
		return this.equals(HRTime.zero());
	}

	@Override
	public boolean isMultipleOfMinutes(int minute) {
        // Checks only the minute of the hour, so 10:40 counts as a multiple of 20 whatever the
        // hour.
        return (getMinute()%minute) == 0;
	}

	public IHRTime nearestToMinute(int minutes) {
		int hours = getHourOfDay();
        int totalMinutes = getMinute();
		if (totalMinutes%minutes!=0) {
			// Adding half the step before truncating picks the nearest multiple, and ties round
			// up. For example, 23:50 with step 20 gives 60 minutes, which carries to hour 24 and
			// wraps to 00:00; seconds are always reset to 0.
			totalMinutes+=(minutes/2);
			totalMinutes-=totalMinutes%minutes;
			while(totalMinutes >= 60) {
				totalMinutes  -= 60;
				hours++;
			}
			
			while (hours>23) {
				hours-=24;
			}
			
			return new HRTime(hours,totalMinutes,0);
		}
		else {
			return new HRTime(hours,totalMinutes,0);
		}
	}


	@Override
	public IHRTime roundDownToMinute(int minutes) {
		int hours = getHourOfDay();
        int totalMinutes = getMinute();
		int remainder = totalMinutes%minutes;
		if (remainder!=0) {
			// Only the minute of the hour moves down, so the hour never changes; seconds are reset
			// to 0.
			totalMinutes-=remainder;
			return new HRTime(hours,totalMinutes,0);
		}
		else {
			return new HRTime(hours,totalMinutes,0);
		}
	}


	@Override
	public IHRTime roundUpToMinute(int minutes) {
		int hours = getHourOfDay();
        int totalMinutes = getMinute();
		int remainder = totalMinutes%minutes;
		if (remainder!=0) {
			// Moves up to the next multiple and carries into the hour, so 23:50 with step 15 gives
			// 60 minutes, which becomes 00:00.
			totalMinutes+=(minutes-remainder);
			while(totalMinutes >= 60) {
				totalMinutes  -= 60;
				hours++;
			}
			
			while (hours>23) {
				hours-=24;
			}
			
			return new HRTime(hours,totalMinutes,0);
		}
		else {
			return new HRTime(hours,totalMinutes,0);
		}
	}


}
