/*
 * Orders schedule grid items by start minute of day, treating a missing start time as midnight.
 * Ties between items with the same minute are broken by hashCode, so two distinct items compare
 * equal only when their hash codes also match.
 */
package com.renvalor.hrobjects;

import android.os.Build;

import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;

import java.util.Comparator;

public class HRSchedGridItemComparator implements Comparator<IHRSchdGridItem> {
    @Override
    public int compare(IHRSchdGridItem left, IHRSchdGridItem right) {
        IHRTime leftTime = left.getGridStartTime();
        IHRTime rightTime = right.getGridStartTime();

        // A null start time sorts together with items that start at midnight (minute 0).
        if (leftTime == null)
            leftTime = HRTime.midnight();

        if (rightTime == null)
            rightTime = HRTime.midnight();

        // start minute in the high 32 bits, hash code in the low 32 bits as tie breaker
        long leftValL = ((long) leftTime.getMinuteOfDay()) << 32 | left.hashCode() & 0xffffffffL;
        // The 0xffffffffL mask stops a negative hash from sign-extending into the high bits:
        // minute 480 with hash -1 becomes 480<<32 plus 4294967295, still below minute 481 with any
        // hash.
        long rightValL = ((long) rightTime.getMinuteOfDay()) << 32 | right.hashCode() & 0xffffffffL;

        // Long.compare exists from API 19 onward; the else branch computes the same -1, 0 or 1 by
        // hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Long.compare(leftValL, rightValL);
        } else {
            return (leftValL < rightValL) ? -1 : ((leftValL == rightValL) ? 0 : 1);
        }
    }
}
