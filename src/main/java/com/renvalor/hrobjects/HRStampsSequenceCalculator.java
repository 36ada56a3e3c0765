package com.renvalor.hrobjects;

import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.IHRStamp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*
#   HRStampsSequenceCalculator arranges a list of stamps into rows (sequences) of enter/exit pairs.
#   If you feed HRStampsSequenceCalculator with stamps that don't make a valid set of pairs it still places them, leaving empty positions where a stamp is missing.
#   You can call isPairConsistent() to get results about that.
#   addStamp() and addAllStamps() append stamps to the list used by this object, in the order they are added.
#   The result is the method getSequences() that returns a list of ArrayList of objects that implement IHRStamp, the list and the array lists make a matrix that
#   follows the stamps in the order they were added.
*/
@SuppressWarnings("UnusedReturnValue")
public class HRStampsSequenceCalculator<T extends IHRStamp> {

    /**
     * Four slots hold two enter/exit pairs per row.
     */
    private static final int DEFAULT_SEQUENCE_LENGTH = 4;

    private int sequenceLength;
    private List<T> stamps;

    /***********
     *  PUBLIC *
     ***********/

    public HRStampsSequenceCalculator(){
        this(DEFAULT_SEQUENCE_LENGTH);
    }

    public HRStampsSequenceCalculator(int sequenceLength) {
        // Accepts 1 or any positive even number, so 2, 4 and 6 pass while 0, 3 and negatives
        // throw.
        if ((sequenceLength <= 0 || sequenceLength % 2 != 0) && sequenceLength != 1)
            IllegalConditionException.throwNew("sequence length must be an even positive number or one (one stamp by row)");

        this.sequenceLength = sequenceLength;
        this.stamps = new ArrayList<>();
    }

    public int getSequenceLength() {
        return sequenceLength;
    }

    /**
     * Unlike the constructor this does no check, so an odd or non-positive length reaches
     * getSequences() unvalidated.
     */
    public void setSequenceLength(int sequenceLength) {
        this.sequenceLength = sequenceLength;
    }

    public void resetStamps() {
        stamps.clear();
    }

    public boolean addStamp(T stamp) {
        return stamps.add(stamp);
    }

    public boolean addAllStamps(Collection<T> stampsToAdd) {
        return stamps.addAll(stampsToAdd);
    }

    /**
     * Rows are rebuilt from the whole stamp list on every call, and each row has exactly
     * sequenceLength slots, with null wherever no stamp landed. An empty stamp list gives one
     * all-null row when the length is above 1, and no rows when it is 1.
     */
    public List<ArrayList<T>> getSequences() {
        List<ArrayList<T>> sequenceList = new ArrayList<>();

        StampsSequence stampsSequence = new StampsSequence();
        stampsSequence.resetSequence();

        // With length 1 every stamp gets its own row whatever its direction, so the pairing logic
        // below is skipped.
        if (sequenceLength == 1) {
            for (int i = 0; i < stamps.size(); i++) {
                T stamp = stamps.get(i);
                stampsSequence.lastIsEntry = stamp.getDirection() == IHRStamp.Direction.Enter;
                //sequence length is 1 so we don't need to check if lastIsEntry is true or false
                stampsSequence.currentSequence.set(stampsSequence.currentIndex++, stamp);
                sequenceList.add(stampsSequence.currentSequence);
                stampsSequence.resetSequence();
            }
        }
        else {
            /*
            #   This algorithm tries to guess how stamps should be arranged: if the direction of a stamp conflicts with the last one we advance the index.
            #   If the index overflows the sequence we pass to the next sequence row, that's the reason for which we restart the index from 0 and
            #   advance it when the current stamp is an exit.
            */
            for (int i = 0; i < stamps.size(); i++) {
                // Even slots take enters and odd slots take exits. Two enters in a row, or two
                // exits in a row, skip a slot and leave a null gap. For example, with length 4,
                // Enter, Enter, Exit gives [Enter, null, Enter, Exit].
                T stamp = stamps.get(i);
                //First we check if we advance the current index position.
                if (stamp.getDirection() == IHRStamp.Direction.Enter && stampsSequence.lastIsEntry
                        || stamp.getDirection() == IHRStamp.Direction.Exit && !stampsSequence.lastIsEntry) {
                    //We found a conflict so we advance the currentIndex;
                    stampsSequence.currentIndex++;
                }
                //Check if we have overflowed.
                if (stampsSequence.currentIndex >= sequenceLength) {
                    // When a row is full it is closed and a fresh one is started. An exit then
                    // starts at slot 1, so it never sits in an enter position.
                    sequenceList.add(stampsSequence.currentSequence);
                    //Change the sequence!
                    stampsSequence.resetSequence();
                    //Check the sequence of the last element and begin at the correct position of the new sequence.
                    if (stamp.getDirection() == IHRStamp.Direction.Exit)
                        stampsSequence.currentIndex++;
                }
                //We have an object that is concordant with the sequence position so we set it.
                stampsSequence.currentSequence.set(stampsSequence.currentIndex++, stamp);
                //We set this value here at the end because we need to check conflicts preceding the separator!
                stampsSequence.lastIsEntry = stamp.getDirection() == IHRStamp.Direction.Enter;
            }
            // The last row is added even if only partly filled or still empty.
            sequenceList.add(stampsSequence.currentSequence);
        }

        return sequenceList;
    }

    /**
     * Walks the rows in order and ignores null gaps, so the result depends only on whether
     * directions alternate starting from an enter. It rebuilds the sequences on each call.
     */
    public boolean isPairConsistent() {
        boolean isConsistent = true;
        // Starting from Exit makes a leading exit count as inconsistent.
        IHRStamp.Direction lastDirecton = IHRStamp.Direction.Exit;
        for (List<T> currentRow : getSequences()) {
            if (!isConsistent) break;
            for (IHRStamp stamp : currentRow) {
                if (!isConsistent) break;
                if (stamp == null) {
                    continue;
                }
                IHRStamp.Direction currentDirecton = stamp.getDirection();
                if ((currentDirecton == IHRStamp.Direction.Enter && lastDirecton == IHRStamp.Direction.Exit)
                        || (currentDirecton == IHRStamp.Direction.Exit && lastDirecton == IHRStamp.Direction.Enter)) {
                    lastDirecton = currentDirecton;
                } else {
                    isConsistent = false;
                }
            }
        }
        //If the last direction is enter this means that there are a pair without the final exit
        if (lastDirecton == IHRStamp.Direction.Enter) isConsistent = false;

        return isConsistent;
    }

    /**********
     *  CLAS  *
     **********/

    private class StampsSequence {
        private ArrayList<T> currentSequence;
        private boolean lastIsEntry = false;
        private int currentIndex = 0;

        void resetSequence() {
            lastIsEntry = false;
            currentIndex = 0;
            currentSequence = new ArrayList<>();

            for (int i = 0; i < sequenceLength; i++)
                currentSequence.add(null);
        }
    }

}
