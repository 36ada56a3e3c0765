package com.renvalor.hrinterfaces.customtypes;

import android.content.Context;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonprotobuf.CommonEnums;

/**
 * A time of day that can also sit before or after its reference day through the pre and post
 * flags; comparable and parcelable.
 */
public interface IHRSpecializedTime extends Parcelable, Comparable<IHRSpecializedTime> {

    long getMilliseconds();
    boolean isPostNot();
    boolean isPreNot();
    /**
     * The pre and post flags express which day the time belongs to, so setting one position is
     * expected to describe the whole placement.
     */
    void setPrePostNot(CommonEnums.StampDayPosition pos);
    void setPostNot(boolean value);
    void setPreNot(boolean value);
    /**
     * after and before compare against an end time on another date, so start and end dates both
     * take part in the comparison.
     */
    boolean after(IHRDate startDate, IHRSpecializedTime endTime, IHRDate endDate);
    boolean before(IHRDate startDate, IHRSpecializedTime endTime, IHRDate endDate);

    int toWebService();

    String toWebServiceISO8601();

    String toWebServiceISO8601full();

    /**
     * Database and web service forms are separate integer encodings; keep each paired with its own
     * reader.
     */
    int toDbField();

    boolean isZero();

    IHRSpecializedTime clone();

    String toString();

    String toLongString(Context context);

    String toShortString(Context context);

    @Deprecated
    String toShortString();

    int getHour();

    int getMinute();

    @Override
    boolean equals(Object o);

    IHRDateTime getDateTime(IHRDate date);

    /**
     * Gets an IHRTime object corresponding to this specialized time.
     *
     * @return The buillt IHRTime object corresponding to this specialized time.
     */
    IHRTime buildHRTime();

    /**
     * Determines whether the time specialized in hours and minutes is multiple of a certain number of minutes.
     *
     * @param minutes The number of minutes of which the time specialized in hours and minutes may be multiple.
     * @return True if the time specialized in hours and minutes is multiple of a certain number of minutes, false otherwise.
     */
    boolean isMultipleOfMinute(int minutes);

    /**
     * Creates a time specialized in hours and minutes rounding to the immediately previous <b>multiple</b> of a certain number of minutes.
     *
     * @param minutesRound The number of minutes of which the time specialized in hours and minutes may be multiple.
     */
    IHRSpecializedTime roundToMinute(int minutesRound);
}
