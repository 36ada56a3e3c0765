/*
 * Represents a time of day as hour and minute plus two flags that place it on the day before
 * (pre_not) or the day after (post_not) a reference date, so a time can fall across midnight.
 * Static builders decode it from the web service's hhmm integer or HH:mm text, from a date-time
 * relative to a pivot date, from an HRTime, or from a signed millisecond offset stored in the
 * database; toWebService, toWebServiceISO8601 and toDbField encode it back. getMilliseconds turns
 * the flags into minus or plus one day, and equality and ordering use that value, while
 * getDateTime anchors the time to a concrete date. It is also passed through Android Parcels.
 */
package com.renvalor.hrobjects.customtypes;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonprotobuf.CommonEnums;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.R;

import java.util.Locale;

public class HRSpecializedTime
                implements IHRSpecializedTime
{
    private int hour;
	private int minute;

	/**
	 * When set, the time belongs to the day before the anchor date: getMilliseconds subtracts one
	 * day and getDateTime moves the date back one day.
	 */
	private boolean pre_not;
	/**
	 * When set, the time belongs to the day after the anchor date, and one day is added in the
	 * same places.
	 */
	private boolean post_not;



    public HRSpecializedTime(IHRTime t)
    {
        this(t, false, false);
    }


	public HRSpecializedTime(IHRTime t, boolean pre_not, boolean post_not)
	{
        this.hour         = t.getHourOfDay();
		this.minute       = t.getMinute();
        this.pre_not      = pre_not;
        this.post_not     = post_not;
	}


	public HRSpecializedTime(int hour, int minute, boolean pre_not, boolean post_not)
	{
		this.hour        = hour;
		this.minute      = minute;
		this.pre_not     = pre_not;
		this.post_not    = post_not;
	}


	public HRSpecializedTime(int hour, int minute)
	{
		this(hour, minute, false, false);
	}



    //
    // Parcelable interface
    //
    protected HRSpecializedTime(Parcel in)
    {
        // Reads in exactly the order writeToParcel writes: two ints, then the two flags as bytes,
        // where nonzero means true.
        hour        = in.readInt();
        minute      = in.readInt();
        pre_not     = in.readByte() != 0;
        post_not    = in.readByte() != 0;
    }

    public static final Parcelable.Creator<HRSpecializedTime> CREATOR = new Parcelable.Creator<HRSpecializedTime>() {
        @Override
        public HRSpecializedTime createFromParcel(Parcel in) {
            return new HRSpecializedTime(in);
        }

        @Override
        public HRSpecializedTime[] newArray(int size) {
            return new HRSpecializedTime[size];
        }
    };




    public HRSpecializedTime(IHRSpecializedTime st)
    {
        this(st.getHour(), st.getMinute(), st.isPreNot(), st.isPostNot());
    }


	/// Creates from an integer as stored by the web service (hhmm)
	public static IHRSpecializedTime buildFromWebService(int timeEncoded)	{
        zero();

        // Splits hhmm with Java's truncating remainder, so a negative input yields a negative
        // minute that is corrected just below. Examples: 830 gives 08:30; -30 gives minute 30 and
        // hour 0, which becomes 23:30 on the previous day; -130 gives 22:30 on the previous day;
        // 2530 gives 01:30 on the next day.
        int min = (timeEncoded % 100);
		int hour = ((timeEncoded - min) / 100);

        if (min < 0) {
            min += 60;
        }

		boolean predayOvertake = false;
		boolean nextdayOvertake = false;
		
		// A negative code counts back from midnight into the previous day. When minutes are
		// present, one more hour is taken off, because the minute was already wrapped up by 60.
		if (timeEncoded < 0) {
			predayOvertake = true;
			hour += 24;
			if (min > 0)
				--hour;
		}
		if (hour > 23) {
			nextdayOvertake = true;
			hour -= 24;
		}

		if (hour < 0 || hour >= 24) {
			throw new IllegalArgumentException(
				"invalid IHRSpecializedTime value " + timeEncoded +
					" from web service: hour part must be between 0 and 23."
			);
		}
		if (min < 0 || min >= 60) {
			throw new IllegalArgumentException(
				"invalid IHRSpecializedTime value " + timeEncoded +
					" from web service: minute part must be between 0 and 59."
			);
		}

		return new HRSpecializedTime(hour, min, predayOvertake, nextdayOvertake);
	}


    /// Creates from a String as stored by the web service, in the 5 char format HH:mm
    public static IHRSpecializedTime buildFromWebServiceISO8601(String timeEncoded) {
        zero();

        // Example: "08:30" loses its colon, parses to 830 and goes through buildFromWebService.
        if (timeEncoded.length() != 5) {
            throw new IllegalArgumentException(
                "invalid IHRSpecializedTime value " + StringUtilities.quoteDouble(timeEncoded) +
                    " from web service: should be 5 char fixed length."
            );
        }

        int encoded;

        try {
            encoded = Integer.parseInt(timeEncoded.replace(":",""));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(
                    "invalid IHRSpecializedTime value " + StringUtilities.quoteDouble(timeEncoded) +
                            " from web service: " + e.getMessage()
            );
        }

        return buildFromWebService(encoded);
    }

	public static IHRSpecializedTime buildFromHRDateTime(IHRDateTime idt, IHRDate pivotDate)
    {
        IHRTime it = idt.getTime();
        IHRDate id = idt.getDate();

        boolean pre = false;
        boolean post = false;

        // Only the calendar day is compared, so a date several days past the pivot still sets just
        // post. A null pivot or a null date leaves both flags false.
        if (null != pivotDate && null != id)
        {
            if (id.after(pivotDate))
            {
                post = true;
            }
            else if (id.before(pivotDate))
            {
                pre = true;
            }
        }

        return new HRSpecializedTime(it, pre, post);
    }


    public static IHRSpecializedTime buildFromHRTime(IHRTime t)
    {
        return new HRSpecializedTime(t.getHourOfDay(), t.getMinute(), false, false);
    }


    public static IHRSpecializedTime buildFromDbField(int millisSinceMidnight)
	{
		boolean predayOvertake;
		boolean nextdayOvertake;
		
		// The stored value is milliseconds from midnight of the reference day: negative for the
		// day before and at least 86400000 for the day after. One day is added or removed to bring
		// it into range.
		if (millisSinceMidnight < 0) {
			predayOvertake = true;
			millisSinceMidnight += 86400000;
		} else {
			predayOvertake = false;
		}

		if (millisSinceMidnight >= 86400000) {
			nextdayOvertake = true;
			millisSinceMidnight -= 86400000;
		} else {
			nextdayOvertake = false;
		}

		// A value still at or above one day after the single shift fails this check and throws.
		if (millisSinceMidnight % 86400000 != millisSinceMidnight) {
			IllegalConditionException.throwNew();
		}
		
		//convert internal format back to hw time
		int timet = millisSinceMidnight / (60 * 1000);
		// Seconds and milliseconds were dropped by the division above; for example, 30600000 gives
		// 510 minutes, which is 08:30.
		int minutes = timet % 60;
		int hours = (timet - minutes) / 60;

		return new HRSpecializedTime(hours, minutes, predayOvertake, nextdayOvertake);
	}


    public static IHRSpecializedTime zero()
    {
        return new HRSpecializedTime(0, 0, false, false);
    }

	
	/// Hour getter
	public int getHour()
	{
		return hour;
	}


	/// Minute getter
	public int getMinute()
	{
		return minute;
	}


	public boolean isPreNot()
	{
		return pre_not;
	}

    @Override
    public void setPreNot(boolean pre_not) {
        this.pre_not = pre_not;
    }

    public boolean isPostNot()
	{
		return post_not;
	}

    @Override
    public void setPostNot(boolean post_not) {
        this.post_not = post_not;
    }

    @Override
    public void setPrePostNot(CommonEnums.StampDayPosition position) {
        // Any position other than the previous or next day clears both flags.
        setPreNot(
                position == CommonEnums.StampDayPosition.StampDayPrev
        );
        setPostNot(
                position == CommonEnums.StampDayPosition.StampDayNext
        );
    }


    public boolean isMultipleOfMinute(int minuteMultiple)
    {
        return minute % minuteMultiple == 0;
    }


    public IHRSpecializedTime roundToMinute(int minNum)
    {
        // Rounds down to a multiple of minNum, except that a minute exactly one past a multiple is
        // pushed up to the next multiple, carrying into the hour at 60; the flags are kept.
        // Examples with 15: 10:32 gives 10:30, 10:31 gives 10:45, and 10:46 gives 11:00.
        int roundedMinute = minute - minute % minNum;

        int roundedHour = hour;

        roundedMinute += (minute == roundedMinute + 1) ? minNum : 0;

        if (roundedMinute == 60)
        {
            roundedMinute = 0;
            roundedHour++;
        }

        return new HRSpecializedTime(roundedHour, roundedMinute, pre_not, post_not);
    }

	
	/// To HRTime
	public IHRTime buildHRTime()
	{
		return new HRTime(hour, minute, 0);
	}


	/// To web service format
	public int toWebService()
	{
		// The day flags are not part of this code; for example, 08:30 gives 830 with or without
		// them.
		return hour * 100 + minute;
	}


    /// To web service format in ISO 8601 format
	public String toWebServiceISO8601full()
	{
		return String.format(Locale.ITALIAN,"%02d:%02d:00", hour, minute);
	}

    /// To web service format in ISO 8601 format
    public String toWebServiceISO8601()
    {
        return String.format(Locale.ITALIAN,"%02d:%02d", hour, minute);
    }


	/// To db field
	public int toDbField()
	{
	    // Pairs with buildFromDbField: for example, 23:00 with pre_not becomes -3600000.
	    return (int) getMilliseconds();
	}


    /// Is this time zero (23:59 - 23:59 == 00:00)?
    public boolean isZero()
    {
        return hour == 0 && minute == 0 && !pre_not && !post_not;
    }


	public long getMilliseconds()
	{
        // 08:30 gives 30600000. pre_not then makes it -55800000, and post_not makes it 117000000.
        long timet = hour * 3600 * 1000 + minute * 60 * 1000;
		if (pre_not) {
			timet -= 86400000L;
		}
		if (post_not) {
			timet += 86400000L;
		}
		return timet;
	}


    //
    // Parcelable interface
    //
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeByte(pre_not ? (byte) 1 : 0);
        dest.writeByte(post_not ? (byte) 1 : 0);
    }

    ///
	///
	///	Operators
	///
	///

    public IHRDateTime getDateTime(IHRDate anchorDate)
    {
        // Each flag moves the anchor date by one day, so 23:30 with pre_not gives 23:30 on the day
        // before the anchor.
        IHRDate adjustedDate = new HRDate(anchorDate);

        if (pre_not)
        {
            adjustedDate = adjustedDate.addDays(-1);
        }

        if (post_not)
        {
            adjustedDate = adjustedDate.addDays(1);
        }

        IHRTime t = buildHRTime();

        return new HRDateTime(adjustedDate, t);
    }

    public boolean before(
        IHRDate anchorDate,
        IHRSpecializedTime rhsSpecializedNow,
        IHRDate rhsAnchorDate
    ) {
        // Both sides are resolved to absolute instants on their own anchor dates, so times
        // anchored on different days compare by real instant.
        return getDateTime(anchorDate).toMillisSinceEpoch() <
                rhsSpecializedNow.getDateTime(rhsAnchorDate).toMillisSinceEpoch();
    }

    public boolean after(IHRDate anchorDate, IHRSpecializedTime rhsSpecializedNow, IHRDate rhsAnchorDate) {
        return getDateTime(anchorDate).toMillisSinceEpoch() >
                rhsSpecializedNow.getDateTime(rhsAnchorDate).toMillisSinceEpoch();
    }

    @Override
    public IHRSpecializedTime clone() {
        return new HRSpecializedTime(this);
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    @Override
    public boolean equals(Object rhs) {
		// Equality is by resolved milliseconds, so the flags count: 08:30 and 08:30 with post_not
		// are not equal.
		return rhs instanceof  HRSpecializedTime &&
                getMilliseconds() == ((HRSpecializedTime) rhs).getMilliseconds();
    }

    @Override
    public int compareTo(IHRSpecializedTime t) {
        // Orders by the same millisecond value used for equality, with the day flags included.
        return (int) (getMilliseconds() - t.getMilliseconds());
    }


    ///	Converts to string using format 00:00
	@Override
	public String toString()
	{
		// The flags show as a trailing "-" for the previous day and "+" for the next day, for
		// example "23:30-".
		return String.format("%02d:%02d", hour, minute) + (pre_not ? "-" : "") + (post_not ? "+" : "");
	}


    /// @deprecated Use the one that requires a context instead to properly localize the string.
    @Deprecated
    public String toShortString()
	{
		return toString();
	}

    public String toShortString(Context context) {
        // Uses the short HRTime text, with "<" appended for the previous day and ">" put in front
        // for the next day.
        String result = buildHRTime().toShortString();

        if (pre_not) {
            result += "<";
        }

        if (post_not) {
            result = ">" + result;
        }

        return result;
    }

    public String toLongString(Context context) {
        // Appends a localized label in parentheses for each flag that is set.
        return buildHRTime().toShortString() +
                (pre_not ? " (" + context.getString(R.string.specialized_time_pre_not) + ")" : "") +
                (post_not ? " (" + context.getString(R.string.specialized_time_post_not) + ")" : "");
    }

    /// Datatype for buildFromDbField method
	public static int getDbFieldTYPE()
	{
		return 0;
	}
}
