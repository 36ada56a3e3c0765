/*
 * Extends a stamp pair with a direction and a source for each end, plus a behaviour code and an
 * optional reason, and combines lists of such pairs by sweeping over their endpoints. intersecate
 * turns every pair into an Enter item and an Exit item marked Left or Right, sorts them all and
 * walks them in order while tracking which side is open. The gap between each two consecutive
 * items becomes an output pair when the open sides allow it. doMergePairs, doResolveTandA and
 * doApplyReason choose the mode and wrap their inputs. toTaggedStamps flattens a result back into
 * stamps that carry source and behaviour as tags.
 */
package com.renvalor.hrobjects.customtypes;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrinterfaces.IHRReason;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrinterfaces.customtypes.IHRStampPairTandA;
import com.renvalor.hrinterfaces.customtypes.IHRTaggedStamp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HRStampPairTandA extends HRStampPair implements IHRStampPairTandA
{

    // ***********************************************************************************************
    // variables
    // ***********************************************************************************************
    IHRStamp.Direction start_direction;
    int start_source;

    IHRStamp.Direction end_direction;
    int end_source;

    /**
     * In intersecate, behaviour and reason travel only on the item for the start of a pair; the
     * item for its end carries 0 and null.
     */
    private int behaviour;
    private IHRReason reason;

    // ===============================================================================================
    // Position constants
    // ===============================================================================================
    public static final int POSITION_NONE = 0x00;
    /**
     * The values work as bit flags, with BOTH equal to LEFT | RIGHT. doResolveTandA also uses them
     * as sources, so a result's source tells which input list an endpoint came from.
     */
    public static final int POSITION_LEFT = 0x01;
    public static final int POSITION_RIGHT = 0x02;
    public static final int POSITION_BOTH = 0x03;

    /**
     * Source-retention marker, used only to tag int locals that hold a position value; it has no
     * effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    protected @interface Position
    {
    }

    // -----------------------------------------------------------------------------------------------

    // ***********************************************************************************************
    // contructors
    // ***********************************************************************************************
    protected
    HRStampPairTandA(IHRSpecializedTime startTime, IHRStamp.Direction start_direction, int start_source, IHRSpecializedTime endTime, IHRStamp.Direction end_direction, int end_source, int behaviour, IHRReason reason)
    {
        super(startTime, endTime);
        this.start_direction = start_direction;
        this.start_source = start_source;
        this.end_direction = end_direction;
        this.end_source = end_source;
        this.behaviour = behaviour;
        this.reason = reason;
    }

    // Intersect builder, specify the behaviour and the reason
    protected HRStampPairTandA(IHRStampPair stampPair, int behaviour, IHRReason reason)
    {
        // Used for the reason range in doApplyReason: both directions are Unspecified and both
        // sources are 3. intersecate ignores stored directions and builds its own Enter and Exit
        // items.
        this(stampPair.getStartTime(), IHRStamp.Direction.Unspecified, 3, stampPair.getEndTime(), IHRStamp.Direction.Unspecified, 3, behaviour, reason);
    }

    // Build from an IHRStampPair, specify the source
    protected HRStampPairTandA(IHRStampPair stampPair, int source)
    {
        // A plain pair becomes an Enter/Exit pair with one source on both ends, behaviour 0 and no
        // reason.
        this(stampPair.getStartTime(), IHRStamp.Direction.Enter, source, stampPair.getEndTime(), IHRStamp.Direction.Exit, source, 0, null);
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // Directions and source
    // ***********************************************************************************************
    @Override
    public IHRStamp.Direction getStartDirection()
    {
        return start_direction;
    }

    @Override
    public IHRStamp.Direction getEndDirection()
    {
        return end_direction;
    }

    @Override
    public int getStartSource()
    {
        return start_source;
    }

    @Override
    public int getEndSource()
    {
        return end_source;
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // Behaviour
    // ***********************************************************************************************
    @Override
    public int getBehaviour()
    {
        return behaviour;
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // Reason
    // ***********************************************************************************************
    @Override
    public boolean hasReason()
    {
        return reason != null;
    }

    @Override
    public String getReasonId()
    {
        // Returns an empty string, not null, when no reason is set.
        return reason != null ? reason.getHrReasonId() : "";
    }

    @Override
    public IHRReason getReason()
    {
        return reason;
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // toString
    // ***********************************************************************************************
    @Override
    public String toString()
    {
        // Builds start/direction/source..end/direction/source,behaviour,reasonId, with an empty
        // last field when there is no reason.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(getStartTime().toShortString());
        stringBuilder.append("/");
        stringBuilder.append(getStartDirection());
        stringBuilder.append("/");
        stringBuilder.append(getStartSource());

        stringBuilder.append("..");

        stringBuilder.append(getEndTime().toShortString());
        stringBuilder.append("/");
        stringBuilder.append(getEndDirection());
        stringBuilder.append("/");
        stringBuilder.append(getEndSource());

        stringBuilder.append(",");
        stringBuilder.append(getBehaviour());

        stringBuilder.append(",");
        // The reason id is trimmed here but not in getReasonId.
        stringBuilder.append(hasReason() ? getReason().getHrReasonId().trim() : "");

        // Ritorno la stringa
        return stringBuilder.toString();
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // Build from stampPairs
    // ***********************************************************************************************
    public static List<IHRStampPairTandA> buildFromStampPairs(List<IHRStampPair> stampPairs, int source)
    {
        List<IHRStampPairTandA> stampPairsTandA = new ArrayList<IHRStampPairTandA>();
        for (IHRStampPair stampPair : stampPairs) {
            // Each result keeps the pair's times and puts the same source on both ends.
            stampPairsTandA.add(new HRStampPairTandA(stampPair, source));
        }

        return stampPairsTandA;
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // Intersections
    // ***********************************************************************************************
    private enum IntersecatePosition
    {
        Left, Right;

        /**
         * At equal times Left sorts before Right, since Left gives 1 and Right gives 2. The 0
         * default is never returned because the enum has only these two constants.
         */
        public int getCompareValue()
        {
            int result = 0;
            switch (this) {
                case Left:
                    result = 1;
                    break;
                case Right:
                    result = 2;
                    break;
            }
            return result;
        }
    }

    private enum IntersecateBehaviour
    {
        /**
         * MergePairs emits wherever either side is open, with behaviour 0. ResolveTandA codes each
         * segment by which sides cover it. Its KeepAllSegments variant also emits uncovered and
         * zero-length gaps. ApplyReasons emits only where the left side is open, and carries
         * behaviour and reason.
         */
        MergePairs,
        ResolveTandA,
        ResolveTandA_KeepAllSegments,
        ApplyReasons
    }

    private static class StampItem
    {
        // start time of the pair
        public IHRSpecializedTime time;
        // Direction
        public IHRStamp.Direction direction;
        // Left (timesheet) or right (directive)
        public IntersecatePosition position;

        // The source
        public int source;
        // The behaviour
        public int behaviour;
        // The reason
        public IHRReason reason;

        public StampItem(IHRSpecializedTime time, IHRStamp.Direction direction, IntersecatePosition position, int source, int behaviour, IHRReason reason)
        {
            this.time = time;
            this.direction = direction;
            this.position = position;
            this.source = source;
            this.behaviour = behaviour;
            this.reason = reason;
        }

        /**
         * Splits a pair into an Enter item at its start, which carries behaviour and reason, and
         * an Exit item at its end with 0 and null. Closing a side therefore clears what it
         * contributed in ApplyReasons mode. The pair's own directions are not read.
         */
        public static List<StampItem> buildFromStampPair(IHRStampPairTandA stampPairTandA, IntersecatePosition position)
        {
            List<StampItem> stampItems = new ArrayList<StampItem>();

            stampItems.add(new StampItem(stampPairTandA.getStartTime(),
                                         IHRStamp.Direction.Enter,
                                         position,
                                         stampPairTandA.getStartSource(),
                                         stampPairTandA.getBehaviour(),
                                         stampPairTandA.getReason()
            ));

            stampItems.add(new StampItem(stampPairTandA.getEndTime(),
                                         IHRStamp.Direction.Exit,
                                         position,
                                         stampPairTandA.getEndSource(),
                                         0,
                                         null
            ));

            return stampItems;
        }
    }

    // ===============================================================================================
    private static class StampItemComparator implements Comparator<StampItem>
    {
        @Override
        public int compare(StampItem item1, StampItem item2)
        {
            // Compare the times
            int result = item1.time.compareTo(item2.time);

            // Same time: order by position
            if (result == 0)
            {
                // Ties at the same time put Left first, so a timesheet exit at 12:00 is processed
                // before an absence entry at 12:00.
                result = item1.position.getCompareValue() - item2.position.getCompareValue();
            }

            if (result == 0)
            {
                // Last tie break, by direction, for items with the same time and the same side.
                result = item1.direction.getCompareValue() - item2.direction.getCompareValue();
            }

            // return the result
            return result;
        }
    }

    // -----------------------------------------------------------------------------------------------
    protected static List<IHRStampPairTandA> intersecate(IntersecateBehaviour behaviour, List<IHRStampPairTandA> s1, List<IHRStampPairTandA> s2)
    {
        // The input lists are only read. The result is a new list of segments in sweep order.
        List<IHRStampPairTandA> result = new ArrayList<IHRStampPairTandA>();

        List<StampItem> stampItems = new ArrayList<StampItem>();

        // Fill the stamp times
        for (IHRStampPairTandA p : s1) {
            stampItems.addAll(StampItem.buildFromStampPair(p, IntersecatePosition.Left));
        }
        for (IHRStampPairTandA p : s2) {
            stampItems.addAll(StampItem.buildFromStampPair(p, IntersecatePosition.Right));
        }

        // Holds the previous endpoint. The segment from it to the current item is judged by the
        // state computed after that previous item.
        StampItem lastItem = null;

        // Sort them
        Collections.sort(stampItems, new StampItemComparator());

        // Both sides start closed (Exit), so nothing is emitted before the first item. A side
        // counts as open only while its latest item is an Enter.
        IHRStamp.Direction left_direction = IHRStamp.Direction.Exit;
        IHRStamp.Direction right_direction = IHRStamp.Direction.Exit;


        @Position int position = POSITION_NONE;

        IHRReason newReason = null;
        IHRReason leftReason = null;
        IHRReason rightReason = null;

        // These hold the behaviour of each side's latest item and are updated only in ApplyReasons
        // mode.
        int newBehaviour = 0;
        int leftBehaviour = 0;
        int rightBehaviour = 0;

        // Scan the stamp items
        for (StampItem stampItem : stampItems)
        {
            // If the position is "both" (= valid pair), "left" (= timesheet range without actual stamps)
            // in case of "right" if we want to apply a reason (but not in case of Timeabsence...).
            // There must be a "last item".
            if ((position == POSITION_BOTH || position == POSITION_LEFT || ((position == POSITION_RIGHT) && (behaviour != IntersecateBehaviour.ApplyReasons))) ||
                // But in case of resolve "timesheet and absence" we Keep All Segments even if there is no actual presence in this range.
                (behaviour == IntersecateBehaviour.ResolveTandA_KeepAllSegments))
            {
                // The first item only changes state and never emits.
                if (lastItem != null)
                {
                    HRStampPair stampPair = new HRStampPair(lastItem.time, stampItem.time);
                    // Only if it is not void (or we are in ResolveTandA_KeepAllSegments mode)
                    if (!stampPair.getDuration().isZero() || behaviour == IntersecateBehaviour.ResolveTandA_KeepAllSegments) {
                        // Direction and source come from the item that opens the segment and from
                        // the item that closes it, so a segment can run from Enter to Enter or
                        // from Exit to Exit.
                        HRStampPairTandA tandA = new HRStampPairTandA(
                                lastItem.time,
                                lastItem.direction,
                                lastItem.source,
                                stampItem.time,
                                stampItem.direction,
                                stampItem.source,
                                stampPair.getDuration().isZero() ? 0 : newBehaviour,
                                newReason);

                        result.add(tandA);
                    }
                }
            }

            // Calculate the new position
            switch (stampItem.position)
            {
                // Only the current item's side changes state. Trace for MergePairs with left
                // 08:00..12:00 and right 10:00..14:00: the items 08 L-Enter, 10 R-Enter, 12 L-Exit
                // and 14 R-Exit leave LEFT, BOTH and RIGHT after the first three. That emits
                // 08..10, 10..12 and 12..14 as three separate segments.
                case Left:
                    left_direction = stampItem.direction;
                    leftReason = stampItem.reason;
                    break;
                case Right:
                    right_direction = stampItem.direction;
                    rightReason = stampItem.reason;
                    break;
            }

            // Enter with Enter gives BOTH, left Enter with right Exit gives LEFT, left Exit with
            // right Enter gives RIGHT, and any other combination gives NONE.
            switch (left_direction) {
                case Enter:
                    switch (right_direction) {
                        case Enter:
                            position = POSITION_BOTH;
                            break;
                        case Exit:
                            position = POSITION_LEFT;
                            break;
                        default:
                            position = POSITION_NONE;
                            break;
                    }

                    break;
                case Exit:
                    switch (right_direction) {
                        case Enter:
                            position = POSITION_RIGHT;
                            break;
                        default:
                            position = POSITION_NONE;
                            break;
                    }

                    break;
                default:
                    position = POSITION_NONE;
                    break;
            }

            switch (behaviour)
            {
                case ResolveTandA_KeepAllSegments:
                case ResolveTandA:

                    // position in left = presence not absence, position in right is an absence
                    if (position == POSITION_LEFT)
                    {
                        // In resolve modes the codes are 3 for left only, 2 for right only, 1 for
                        // both and 0 for neither, and each applies to the segment that starts at
                        // this item.
                        newBehaviour = 3;
                    }
                    else if (position == POSITION_RIGHT)
                    {
                        newBehaviour = 2;
                    }
                    // presence and also absence
                    else if (position == POSITION_BOTH)
                    {
                        newBehaviour = 1;
                    }
                    // void.
                    else
                    {
                        newBehaviour = 0;
                    }
                    break;
                case ApplyReasons:
                    // The right behaviour wins while it is open, otherwise the left one is used
                    if (stampItem.position == IntersecatePosition.Left) {
                        leftBehaviour = stampItem.behaviour;
                    } else {
                        rightBehaviour = stampItem.behaviour;
                    }
                    // E.g. timesheet 08:00..12:00 with behaviour 0 and a reason range 10:00..11:00
                    // with behaviour 5: the segments 08..10 and 11..12 get 0 and the left reason,
                    // and 10..11 gets 5 and the reason. A right behaviour of 0 never overrides the
                    // left one.
                    newBehaviour = right_direction == IHRStamp.Direction.Enter && rightBehaviour != 0 ? rightBehaviour : leftBehaviour;
                    break;
                case MergePairs:
                    // Merge mode never sets a reason either, so every merged segment carries 0 and
                    // null.
                    newBehaviour = 0;
                    break;
            }

            // If we are in apply reason behaviour, copy the reason...
            if (behaviour == IntersecateBehaviour.ApplyReasons) {
                // The right reason wins while it is open, otherwise the left one is used
                newReason = right_direction == IHRStamp.Direction.Enter && rightReason != null ? rightReason : leftReason;
            }

            // lastItem moves forward only after the state update, so the next segment starts at
            // this item's time and uses the state this item just produced.
            lastItem = stampItem;

        } // scan stampItems

        return result;
    }
    // -----------------------------------------------------------------------------------------------

    // ***********************************************************************************************
    // Merge Pairs only
    // ***********************************************************************************************
    public static List<IHRStampPair> doMergePairs(List<IHRStampPair> stampPairsA, List<IHRStampPair> stampPairsB)
    {
        // Both lists get source POSITION_NONE, and the result goes back to plain pairs, so
        // adjacent covered segments come back as separate pairs, not as one joined range.
        return buildFromStampPairsTandA(intersecate(IntersecateBehaviour.MergePairs, buildFromStampPairs(stampPairsA, POSITION_NONE), buildFromStampPairs(stampPairsB, POSITION_NONE)));
    }

    public static List<IHRStampPair> doMergePairs(List<IHRStampPair> stampPairsA)
    {
        return buildFromStampPairsTandA(intersecate(IntersecateBehaviour.MergePairs, buildFromStampPairs(stampPairsA, POSITION_NONE), new ArrayList<IHRStampPairTandA>()));
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // Merge Absences and Timesheet
    // ***********************************************************************************************
    public static List<IHRStampPairTandA> doResolveTandA(List<IHRStampPair> stampPairsTimesheet, List<IHRStampPair> stampPairsTimeabsence, boolean keepAllSegments)
    {
        // Timesheet pairs go on the left with source 1 and absence pairs on the right with source
        // 2, so each output endpoint's source tells which list it came from.
        return intersecate(keepAllSegments ? IntersecateBehaviour.ResolveTandA_KeepAllSegments : IntersecateBehaviour.ResolveTandA,
                           buildFromStampPairs(stampPairsTimesheet, POSITION_LEFT), buildFromStampPairs(stampPairsTimeabsence, POSITION_RIGHT));
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // merge Timesheet and Reason (apply reason/behaviour)
    // ***********************************************************************************************
    public static List<IHRStampPairTandA> doApplyReason(List<IHRStampPairTandA> timesheetStampPairs, IHRStampPair timesheetStampPair, int behaviour, IHRReason reason)
    {
        // The single reason range becomes the right side. Its behaviour and reason apply to the
        // parts of the timesheet segments it covers, while parts outside it keep their own.
        HRStampPairTandA hrReasonStampPair = new HRStampPairTandA(timesheetStampPair, behaviour, reason);

        List<IHRStampPairTandA> reasonPairs = new ArrayList<IHRStampPairTandA>();
        reasonPairs.add(hrReasonStampPair);

        return intersecate(IntersecateBehaviour.ApplyReasons, timesheetStampPairs, reasonPairs);
    }

    public static List<IHRStampPairTandA> doApplyReason(List<IHRStampPairTandA> timesheetStampPairs,
                                                        IHRStampPair timesheetStampPair,
                                                        IHRReason reason,
                                                        IModule module)
    {
        // The behaviour comes from the reason for the given module, so reason must not be null
        // here.
        return doApplyReason(timesheetStampPairs, timesheetStampPair, reason.getBehaviourTandA(module), reason);
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // To stamp with remembered position direction and source
    // ***********************************************************************************************
    public static List<IHRTaggedStamp> toTaggedStamps(List<IHRStampPairTandA> stampPairsTandA, IHRDate date)
    {
        List<IHRTaggedStamp> taggedStamps = new ArrayList<IHRTaggedStamp>();

        IHRSpecializedTime lastTime = null;
        // lastSource starts at POSITION_NONE, but it is never compared before lastTime has been
        // set.
        int lastSource = POSITION_NONE;

        for (IHRStampPairTandA stampPairTandA : stampPairsTandA) {
            // Is a return to the same spot
            if ((lastTime != null) && lastTime.equals(stampPairTandA.getStartTime()) && (lastSource == stampPairTandA.getStartSource())) {
                // Remove last item...
                taggedStamps.remove(taggedStamps.size() - 1);
            }

            // Entrance
            IHRTaggedStamp taggedStamp = new HRTaggedStamp(date, stampPairTandA.getStartTime(), stampPairTandA.getStartDirection());
            // Use the tag value to store the source, that is carried along with the stamp
            taggedStamp.setTagValue(IHRTaggedStamp.TAG_SOURCE, stampPairTandA.getStartSource());
            // Use the tag value to store the behaviour, that is carried along with the stamp
            taggedStamp.setTagValue(IHRTaggedStamp.TAG_BEHAVIOUR, stampPairTandA.getBehaviour());

            // Both stamps of a segment carry the segment's behaviour, while each takes the source
            // of its own end. Every stamp gets the same date.
            taggedStamps.add(taggedStamp);

            // exit
            taggedStamp = new HRTaggedStamp(date, stampPairTandA.getEndTime(), stampPairTandA.getEndDirection());
            // Use the tag value to store the source, that is carried along with the stamp
            taggedStamp.setTagValue(IHRTaggedStamp.TAG_SOURCE, stampPairTandA.getEndSource());
            // Use the tag value to store the behaviour, that is carried along with the stamp
            taggedStamp.setTagValue(IHRTaggedStamp.TAG_BEHAVIOUR, stampPairTandA.getBehaviour());

            taggedStamps.add(taggedStamp);

            // Remember last
            lastTime = stampPairTandA.getEndTime();
            lastSource = stampPairTandA.getEndSource();
        }

        // Return the final tagged stamp list
        return taggedStamps;
    }
    // -----------------------------------------------------------------------------------------------

}
