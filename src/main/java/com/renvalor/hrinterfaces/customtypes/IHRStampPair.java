package com.renvalor.hrinterfaces.customtypes;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonprotobuf.CommonEnums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A start and end specialized time forming one interval, with text forms and checks for overlap
 * and containment.
 */
public interface IHRStampPair {

        boolean isConsistent();

        @Deprecated
        void handlePostNot();

        @Override
        String toString();

        String toString(String fillString);

        String toStringUI(Context context);

        @Override
        boolean equals(Object p);

        IHRInterval getDuration();

        IHRSpecializedTime getStartTime();

        IHRSpecializedTime getEndTime();

        /**
         * Applies a day position to the pair so the start and end times move together across
         * midnight.
         */
        void handlePrePostNot(CommonEnums.StampDayPosition pos);

        void handlePrePostNot(boolean isPreNot, boolean isPostNot);

        /**
         *
         * @param start IHRDate in which interval of self pair must start
         * @param self IHRStampPair to be used to compute intersection
         * @param end IHRDate in which interval of self pair must end
         * @return true if the the specified interval intersects with the current interval, false otherwise
         */
        boolean intersect(IHRDate start, IHRStampPair self, IHRDate end);

        /**
         *
         * @param pair to be used to check if present in list
         * @return true if the the specified pair is within the current pair, false otherwise
         */
        boolean contains(IHRStampPair pair);

        /**
         * Values select how the pair is written as text; they start at 1, so 0 is not a valid
         * behaviour.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface FormatBehaviour {
        }

        /**
         * It specifies that a stamp pair must be represented with String format:
         * <b>HH:mm - HH:mm</b>
         */
        int FORMAT_BEHAVIOUR_SINGLE_LINE = 1;
        /**
         * It specifies that a stamp pair must be represented with String format:
         * <b>HH:mm
         * HH:mm</b>
         */
        int FORMAT_BEHAVIOUR_MULTIPLE_LINES = 2;
}
