/*
 * Models a time range as a start and end specialized time, with the operations attendance code
 * applies to such ranges: consistency and duration in milliseconds, a compact text form and a
 * user-interface text form, overlap tests, day-crossing flags and summed durations. getStampPairs
 * builds ranges from raw stamps. It sorts them, validates the sequence through
 * HRStampsSequenceCalculator, then pairs each Enter with the Exit that follows it. The static
 * helpers take lists of IHRStampPair, so they accept any implementation, but equals only matches
 * HRStampPair instances. The handlePrePost methods change the flags of the two held time objects
 * in place.
 */
package com.renvalor.hrobjects.customtypes;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonprotobuf.CommonEnums;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrinterfaces.customtypes.IHRStampPairTandA;
import com.renvalor.hrobjects.HRStampsSequenceCalculator;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HRStampPair implements IHRStampPair
{

    /**
     * Separators for the compact form: a pair prints as start..end and pairs are joined by commas,
     * giving for example start1..end1,start2..end2.
     */
    protected static final String DEFAULT_STAMP_SEPARATOR_NO = "..";
    protected static final String DEFAULT_PAIR_SEPARATOR_NO = ",";

    /**
     * Separators for the UI form: a pair prints as start - end, and pairs are joined by " / " on
     * one line, or by a newline when getStringUI gets display mode 2.
     */
    protected static final String DEFAULT_STAMP_SEPARATOR_UI = " - ";
    protected static final String DEFAULT_PAIR_SEPARATOR_UI_SINGLE_LINE = " / ";
    protected static final String DEFAULT_PAIR_SEPARATOR_UI_MULTIPLE_LINES = "\n";

    // ***********************************************************************************************
    // variables
    // ***********************************************************************************************
    protected IHRSpecializedTime start_time;
    protected IHRSpecializedTime end_time;
    // -----------------------------------------------------------------------------------------------

    // ***********************************************************************************************
    // constructors
    // ***********************************************************************************************
    public HRStampPair(IHRSpecializedTime start_time, IHRSpecializedTime end_time) {
        // The references are stored as given, not copied, so handlePrePostNot later modifies the
        // same time objects the caller passed in.
        this.start_time = start_time;
        this.end_time = end_time;
    }

    public HRStampPair(IHRTime startTime, IHRTime endTime)
    {
        // Each plain time is wrapped in a new HRSpecializedTime before being stored.
        this(new HRSpecializedTime(startTime), new HRSpecializedTime(endTime));
    }
    // -----------------------------------------------------------------------------------------------

    @Override
    public IHRSpecializedTime getStartTime() {
        return this.start_time;
    }

    @Override
    public IHRSpecializedTime getEndTime() {
        return this.end_time;
    }


    // ***********************************************************************************************
    // Coerence
    // ***********************************************************************************************
    @Override
    public boolean isConsistent()
    {
        // A zero-length pair counts as consistent; only an end whose milliseconds are below the
        // start's fails, e.g. start 5000 and end 3000 gives -2000 and returns false.
        return (this.end_time.getMilliseconds() - this.start_time.getMilliseconds()) >= 0;
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // Duration
    // ***********************************************************************************************
	@Override
    public IHRInterval getDuration()
    {
        IHRInterval duration;
        // Inconsistent pairs report a zero interval instead of a negative one, so sums over many
        // pairs are never reduced by reversed ranges.
        if (isConsistent()) {
            long deltaInMilliseconds = this.end_time.getMilliseconds() - this.start_time.getMilliseconds();
            duration = new HRInterval(deltaInMilliseconds);
        } else {
            duration = HRInterval.zero();
        }
        return duration;
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // Represent in a "logic" string
    // ***********************************************************************************************
    @Override
    public String toString()
    {
        return toString(DEFAULT_STAMP_SEPARATOR_NO);
    }

    @Override
    public String toString(String separator)
    {
        // Each time uses its short form, and only the separator changes between callers: "..", " -
        // ", or whatever getString passes in.
        return getStartTime().toShortString() + separator + getEndTime().toShortString();
    }

    public static String getString(List<IHRStampPair> stamp_pairs, String separatorStamps, String separatorPairs)
    {
        // An empty list gives an empty string. A null list is not checked and throws
        // NullPointerException on size().
        if (stamp_pairs.size() > 0)
        {
            // Collect the logic pairs
            List<String> pairs = new ArrayList<String>();
            for (IHRStampPair stamp_pair : stamp_pairs) {
                pairs.add(stamp_pair.toString(separatorStamps));
            }

            // And join them
            return StringUtilities.join(separatorPairs, pairs);
        }
        return "";
    }

    public static String getString(List<IHRStampPair> stamp_pairs)
    {
        return getString(stamp_pairs, DEFAULT_STAMP_SEPARATOR_NO, DEFAULT_PAIR_SEPARATOR_NO);
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // Represent in a "user interface" string
    // ***********************************************************************************************
    @Override
    public String toStringUI(Context cntx)
    {
        // The context is not used; this form differs from toString only in its " - " separator.
        return toString(DEFAULT_STAMP_SEPARATOR_UI);
    }

    public static String getStringUI(List<IHRStampPair> stamp_pairs, int displayMode, Context cntx)
    {
        String separatorPairs;
        // Only mode 2 selects line breaks; every other value, including unknown ones, falls back
        // to the single-line separator.
        switch (displayMode) {
            case 2:
                separatorPairs = DEFAULT_PAIR_SEPARATOR_UI_MULTIPLE_LINES;
                break;
            default:
                separatorPairs = DEFAULT_PAIR_SEPARATOR_UI_SINGLE_LINE;
                break;
        }

        return getString(stamp_pairs, DEFAULT_STAMP_SEPARATOR_UI, separatorPairs);
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // From Stamp Pairs TandA
    // ***********************************************************************************************
    public static List<IHRStampPair> buildFromStampPairsTandA(List<IHRStampPairTandA> stampPairsTandA)
    {
        // Each TandA pair becomes a plain pair with the same start and end objects, dropping
        // directions, sources, behaviour and reason.
        List<IHRStampPair> stampPairs = new ArrayList<IHRStampPair>();
        for (IHRStampPairTandA stampPairTandA : stampPairsTandA) {
            stampPairs.add(new HRStampPair(stampPairTandA.getStartTime(), stampPairTandA.getEndTime()));
        }

        return stampPairs;
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // Sum Of Pairs
    // ***********************************************************************************************
    public static IHRInterval getStampPairsDuration(List<IHRStampPair> stampPairs)
    {
        IHRInterval result = new HRInterval();

        // Compute the total...
        for (IHRStampPair stampPair : stampPairs) {
            // Zero durations, which include every inconsistent pair, are skipped, so e.g. 2h, a
            // reversed pair and 30m sum to 2h30m.
            if (!stampPair.getDuration().isZero()) {
                result = result.addInterval(stampPair.getDuration());
            }
        }

        return result;
    }
    // -----------------------------------------------------------------------------------------------

    // ***********************************************************************************************
    // Contains, intersects
    // ***********************************************************************************************
    @Override
    public boolean contains(IHRStampPair sp)
    {
        // Both bounds are inclusive, so an identical pair, or one that shares an endpoint, is
        // contained. Neither pair is checked for consistency.
        return (sp.getStartTime().getMilliseconds() >= getStartTime().getMilliseconds() &&
                sp.getEndTime().getMilliseconds() <= getEndTime().getMilliseconds());
    }

    /**
     * Compares times together with their dates through after and before, so pairs on different
     * days can be tested. Both pairs must be consistent, otherwise the result is false.
     */
    public static boolean intersect(IHRStampPair t, IHRDate tDate, IHRStampPair r, IHRDate rDate)
    {
        // Consistent pairs...
        if (t.isConsistent() && r.isConsistent())
        {
            // The start of the second must be before the end of the first
            // and the end of the second must be after the beginning of the first
            if (t.getEndTime().after(tDate, r.getStartTime(), rDate) &&
                t.getStartTime().before(tDate, r.getEndTime(), rDate))
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean intersect(IHRDate date, IHRStampPair stampPairR, IHRDate rDate)
    {
        return intersect(this, date, stampPairR, rDate);
    }

    /**
     * Strict comparisons mean pairs that only touch do not intersect: for 08:00..12:00 and
     * 12:00..14:00 the test 12:00 > 12:00 is false.
     */
    public static boolean intersect(IHRStampPair s1, IHRStampPair s2)
    {
        // Consistent pairs...
        if (s1.isConsistent() && s2.isConsistent()) {
            // The start of the second must be before the end of the first
            // and the end of the second must be after the beginning of the first
            if (s1.getStartTime().getMilliseconds() < s2.getEndTime().getMilliseconds() &&
                s1.getEndTime().getMilliseconds() > s2.getStartTime().getMilliseconds()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Tests every ordered couple of entries and stops at the first overlap. Entries are told apart
     * by reference, so two equal but separate objects are still compared, while the same object
     * listed twice is not.
     */
    public static boolean intersect(List<IHRStampPair> stampPairs)
    {
        boolean result = false;

        for (IHRStampPair s1 : stampPairs) {
            if (result) {
                break;
            }
            for (IHRStampPair s2 : stampPairs) {
                if (result) {
                    break;
                }

                if (s1 != s2) {
                    result = intersect(s1, s2);
                }
            }
        }

        return result;
    }

    /**
     * Checks each pair of the first list against each pair of the second without a reference
     * check. A pair present in both lists is therefore compared with itself, and it overlaps
     * itself when it has positive length.
     */
    public static boolean intersect(List<IHRStampPair> stampPairs1, List<IHRStampPair> stampPairs2)
    {
        boolean result = false;

        for (IHRStampPair s1 : stampPairs1) {
            if (result) {
                break;
            }
            for (IHRStampPair s2 : stampPairs2) {
                if (result) {
                    break;
                }

                result = intersect(s1, s2);
            }
        }

        return result;
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // Start time pre/post nts
    // ***********************************************************************************************
    @Override
    public void handlePrePostNot(boolean isPrevious, boolean isNext)
    {
        // All four flags are cleared first, so the outcome depends only on the arguments and on
        // whether the start is later than the end.
        this.start_time.setPreNot(false);
        this.start_time.setPostNot(false);

        this.end_time.setPreNot(false);
        this.end_time.setPostNot(false);

        // A start later than its end takes only the previous flag, and the end takes only the next
        // flag: 22:00..06:00 with both arguments true marks 22:00 pre and 06:00 post.
        if (this.start_time.buildHRTime().after(this.end_time.buildHRTime())) {
            // Start must be previous day, end is next day
            this.start_time.setPreNot(isPrevious);
            this.end_time.setPostNot(isNext);
        }
        else {
            // Start and end are the same (both previous or both next)

            this.start_time.setPostNot(isNext);
            this.end_time.setPostNot(isNext);

            // For a non-reversed range both ends get identical flags, so 08:00..12:00 with isNext
            // true marks both ends post and neither pre.
            this.start_time.setPreNot(isPrevious);
            this.end_time.setPreNot(isPrevious);
        }
    }

    @Override
    public void handlePrePostNot(CommonEnums.StampDayPosition position)
    {
        // StampDayPrev sets only the previous flag, StampDayNext sets only the next flag, and any
        // other position clears all flags.
        handlePrePostNot(position == CommonEnums.StampDayPosition.StampDayPrev, (position == CommonEnums.StampDayPosition.StampDayNext));
    }

    @Deprecated
    @Override
    public void handlePostNot()
    {
        this.start_time.setPreNot(false);
        this.start_time.setPostNot(false);

        this.end_time.setPreNot(false);
        this.end_time.setPostNot(false);

        // Only the end is ever flagged here, and only when the start is later than the end; the
        // start never gets a pre flag.
        if (this.start_time.buildHRTime().after(this.end_time.buildHRTime())) {
            this.end_time.setPostNot(true);
        }
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // Equals
    // ***********************************************************************************************
    @Override
    public boolean equals(Object obj)
    {
        boolean result = false;

        // Because of instanceof, a HRStampPairTandA equals a plain pair with the same times, since
        // directions, sources, behaviour and reason are not compared.
        if (obj instanceof HRStampPair)
        {
            HRStampPair other = (HRStampPair)obj;
            result = (this.start_time.equals(other.start_time) && this.end_time.equals(other.end_time));
        }

        return result;
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // Static build
    // ***********************************************************************************************
    public static List<IHRStampPair> getStampPairs(List<IHRStamp> stamps, errorInfo out_error)
    {
        List<IHRStampPair> stamp_pairs = new ArrayList<IHRStampPair>();

        // Sort the stamps
        Collections.sort(stamps, new HRStampComparator());
        // The sort above reorders the caller's list in place. The calculator is then reset and
        // loaded with all stamps before its consistency check runs.
        HRStampsSequenceCalculator<IHRStamp> calculator = new HRStampsSequenceCalculator<IHRStamp>(10);
        calculator.resetStamps();
        calculator.addAllStamps(stamps);

        if (!calculator.isPairConsistent())
        {
            // A failed check only records an error and throws nothing.
            out_error.addError(new errorItem().setNativeErrorMessageId(R.string.attendance_stamps_sequence_is_not_consistent_error));
        }

        // isAllOk looks at the whole errorInfo, so errors already present on entry also skip
        // pairing and make the method return null.
        if (out_error.isAllOk())
        {
            List<? extends List<IHRStamp>> arrays = calculator.getSequences();
            if (arrays != null)
            {
                for (List<IHRStamp> deletedStamps : arrays)
                {
                    IHRSpecializedTime entrance = null;

                    for (IHRStamp ds : deletedStamps)
                    {
                        // Null entries are skipped without breaking the Enter/Exit alternation.
                        if (ds != null)
                        {
                            if (entrance == null)
                            {
                                // An entrance is expected
                                if (ds.getDirection() != IHRStamp.Direction.Enter)
                                {
                                    // Two Enters in a row, or an Exit with no open Enter, abort
                                    // through IllegalConditionException.
                                    IllegalConditionException.throwNew();
                                }
                                entrance = ds.getItemTime();
                            }
                            else
                            {
                                // An exit is expected
                                if (ds.getDirection() != IHRStamp.Direction.Exit)
                                {
                                    IllegalConditionException.throwNew();
                                }
                                stamp_pairs.add(new HRStampPair(entrance, ds.getItemTime()));
                                // Clearing the entrance lets the next stamp start a new pair. An
                                // Enter still open at the end of a sequence produces no pair.
                                entrance = null;
                            }
                        }
                    }
                }
            }
        }

        // Null, not an empty list, signals failure; an empty list means valid input that holds no
        // complete pair.
        return (out_error.isAllOk() ? stamp_pairs : null);
    }
    // -----------------------------------------------------------------------------------------------

}
