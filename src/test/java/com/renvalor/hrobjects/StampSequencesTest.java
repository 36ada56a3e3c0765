/*
 * Checks how HRStampsSequenceCalculator lays a day's attendance stamps into rows of four slots
 * (enter, exit, enter, exit), with null where a stamp of the expected direction is missing, and
 * when it reports the pairs as consistent. It also checks that HRStampPair.getStampPairs pairs
 * stamps given out of order by their time. Once the sequence is inconsistent, getStampPairs is
 * expected to return null and record an error in the errorInfo. Every stamp comes from the stamp
 * helper, so all stamps share one date and offset and differ only by direction and time.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.customtypes.HRStampPair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** A day's stamps arranged into enter/exit rows, and the pairs built from them. */
@RunWith(RobolectricTestRunner.class)
public class StampSequencesTest
{
    /**
     * Builds an attendance stamp on a fixed date with a fixed offset, so the tests tell stamps
     * apart only by hour, minute and direction. emptyValues is called before any setter, as it is
     * for every DAO built in these tests.
     */
    private static IHRStamp stamp(IHRStamp.Direction direction, int hour, int minute)
    {
        HRStampData s = new HRStampData();
        s.emptyValues();
        s.setStampType(IHRStamp.StampType.Attendance);
        s.setDirection(direction);
        s.setDateTimeValues(new HRDateTime(2024, 3, 4, hour, minute, 0), "+01:00");
        return s;
    }

    private static final IHRStamp.Direction IN = IHRStamp.Direction.Enter, OUT = IHRStamp.Direction.Exit;

    @Test
    public void sequencesLeaveGapsWhereAStampIsMissing()
    {
        // Trace: a (enter 8:00) takes slot 0. b is a second enter, so exit slot 1 stays null and b
        // moves to slot 2. c (exit 12:00) fills slot 3 and closes the row. d and e open the second
        // row, whose last two slots stay empty.
        IHRStamp a = stamp(IN, 8, 0), b = stamp(IN, 9, 0), c = stamp(OUT, 12, 0), d = stamp(IN, 13, 0), e = stamp(OUT, 17, 0);
        HRStampsSequenceCalculator<IHRStamp> calc = new HRStampsSequenceCalculator<>();
        calc.addAllStamps(Arrays.asList(a, b, c, d, e));
        List<ArrayList<IHRStamp>> rows = calc.getSequences();
        assertEquals(Arrays.asList(a, null, b, c), rows.get(0));
        assertEquals(Arrays.asList(d, e, null, null), rows.get(1));
        // The null exit slot in the first row is enough for the test to expect an inconsistent
        // sequence.
        assertFalse(calc.isPairConsistent());

        // a leading exit starts in the exit slot, and alternating pairs are consistent
        calc.resetStamps();
        calc.addAllStamps(Arrays.asList(c, d, e));
        assertEquals(Arrays.asList(null, c, d, e), calc.getSequences().get(0));
        // Even though the row starts with an exit, its empty enter slot keeps the sequence
        // inconsistent.
        assertFalse(calc.isPairConsistent());
        calc.resetStamps();
        calc.addAllStamps(Arrays.asList(a, c, d, e));
        assertTrue(calc.isPairConsistent());
        // an open enter at the end is not
        calc.addStamp(stamp(IN, 18, 0));
        assertFalse(calc.isPairConsistent());
    }

    @Test
    public void pairsAreBuiltFromSortedStampsOnlyWhenConsistent()
    {
        errorInfo err = new errorInfo();
        List<IHRStamp> day = new ArrayList<>(Arrays.asList(stamp(OUT, 17, 0), stamp(IN, 8, 0), stamp(IN, 13, 0), stamp(OUT, 12, 0)));
        // The four stamps are given out of order. The expected string shows them sorted by time,
        // each pair written as start..end and the pairs joined by a comma.
        assertEquals("08:00..12:00,13:00..17:00", HRStampPair.getString(HRStampPair.getStampPairs(day, err)));
        assertTrue(err.isAllOk());

        // The 12:30 enter falls between the 12:00 exit and the 13:00 enter, so two enters follow
        // each other.
        day.add(stamp(IN, 12, 30));
        assertNull(HRStampPair.getStampPairs(day, err));
        // err is reused; it was all ok after the first call, so its first error item is the one
        // the failed call added.
        assertEquals(R.string.attendance_stamps_sequence_is_not_consistent_error, err.getFirstErrorItem().getNativeErrorMessageId());
    }
}
