/*
 * Checks RecurringEventResolver.list, which expands an IEventRecurrence into the dates inside a
 * range. The Event stub answers the interface getters from its fields, with a fixed interval
 * behaviour and an empty recurrence list. Each case therefore varies only the start, frequency,
 * step, monthly behaviour and expiration. The cases cover daily, weekly, monthly and yearly steps,
 * clipping to the range, series ended by count or date, and one-off events.
 */
package com.renvalor.commonobjects.datetime;

import com.renvalor.commoninterfaces.datetime.IEventRecurrence;
import com.renvalor.commoninterfaces.datetime.IHRDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

/** Expansion of recurring events into the dates that fall in a range. */
@RunWith(RobolectricTestRunner.class)
public class RecurrenceRulesTest {

    private static HRDate d(int y, int m, int day) {
        return new HRDate(y, m, day);
    }

    /** An event every {@code every} units of {@code frequency}, from {@code start}. */
    private static class Event implements IEventRecurrence {
        final IHRDate start;
        final int frequency, every, monthly;
        /**
         * Unlike the fields above, these can be set after construction; they stay 0 and null
         * unless a test assigns them.
         */
        int expiration, expirationCounter;
        IHRDate expirationDate;
        /**
         * Set to false so hasRecurrence reports a single, non-repeating event.
         */
        boolean recurs = true;

        Event(IHRDate start, int frequency, int every, int monthly) {
            this.start = start;
            this.frequency = frequency;
            this.every = every;
            this.monthly = monthly;
        }

        public IHRDate getEventDate() { return start; }
        public boolean hasRecurrence() { return recurs; }
        /**
         * Fixed to FREQ_INTERVAL; the step size comes from the every field through
         * getRecurrenceCounter.
         */
        public int getRecurrenceBehaviour() { return FREQ_INTERVAL; }
        public int getExpirationBehaviour() { return expiration; }
        public IHRDate getExpirationDate() { return expirationDate; }
        public int getExpirationCounter() { return expirationCounter; }
        public int getMonthlyFrequencyIntervalCalculationBehaviour() { return monthly; }
        public int getFrequencyBehaviour() { return frequency; }
        public List<Integer> getRecurrenceList() { return Collections.emptyList(); }
        /**
         * The step between occurrences, kept apart from expirationCounter, which limits how many
         * occurrences there are.
         */
        public int getRecurrenceCounter() { return every; }
    }

    private static List<IHRDate> list(Event e, HRDate from, HRDate to) {
        return RecurringEventResolver.list(e, new HRDateRange(from, to));
    }

    @Test
    public void dailyAndWeeklyStepsAreClippedToTheRange() {
        // Every 3 days from 1 March gives 1, 4, 7, 10 and 13 March; only 7 and 10 fall in 5 to 11
        // March, so steps count from the event date, not the range start.
        assertEquals(Arrays.<IHRDate>asList(d(2024, 3, 7), d(2024, 3, 10)),
                list(new Event(d(2024, 3, 1), IEventRecurrence.FREQ_DAILY, 3, 0), d(2024, 3, 5), d(2024, 3, 11)));
        // Every 2 weeks from 1 March gives 1, 15 and 29 March; the next, 12 April, is a day past
        // the range end.
        assertEquals(Arrays.<IHRDate>asList(d(2024, 3, 1), d(2024, 3, 15), d(2024, 3, 29)),
                list(new Event(d(2024, 3, 1), IEventRecurrence.FREQ_WEEKLY, 2, 0), d(2024, 3, 1), d(2024, 4, 11)));
    }

    @Test
    public void monthlyAndYearlySteps() {
        // multiplied from the original date: the 31st is kept where the month has it
        assertEquals(Arrays.<IHRDate>asList(d(2024, 1, 31), d(2024, 2, 29), d(2024, 3, 31)),
                list(new Event(d(2024, 1, 31), IEventRecurrence.FREQ_MONTHLY, 1, IEventRecurrence.FREQ_MONTHLY_BEHAVIOUR_MULTIPLY), d(2024, 1, 1), d(2024, 3, 31)));
        // incremental: each step from the previous date, so the clamped day carries over
        assertEquals(Arrays.<IHRDate>asList(d(2024, 1, 31), d(2024, 2, 29), d(2024, 3, 29)),
                list(new Event(d(2024, 1, 31), IEventRecurrence.FREQ_MONTHLY, 1, IEventRecurrence.FREQ_MONTHLY_BEHAVIOUR_INCREMENTAL), d(2024, 1, 1), d(2024, 3, 31)));
        // From 29 February 2024, neither 2025 nor 2026 has that day, so both occurrences fall on
        // 28 February.
        assertEquals(Arrays.<IHRDate>asList(d(2024, 2, 29), d(2025, 2, 28), d(2026, 2, 28)),
                list(new Event(d(2024, 2, 29), IEventRecurrence.FREQ_YEARLY, 1, 0), d(2024, 1, 1), d(2026, 12, 31)));
    }

    @Test
    public void seriesEndByCountDateOrNoRecurrence() {
        Event count = new Event(d(2024, 3, 1), IEventRecurrence.FREQ_DAILY, 1, 0);
        count.expiration = IEventRecurrence.FREQ_COUNT;
        count.expirationCounter = 3;
        // A counter of 3 stops after three daily occurrences, the event date counting as the
        // first, though the range runs to 31 March.
        assertEquals(Arrays.<IHRDate>asList(d(2024, 3, 1), d(2024, 3, 2), d(2024, 3, 3)), list(count, d(2024, 3, 1), d(2024, 3, 31)));

        Event until = new Event(d(2024, 3, 1), IEventRecurrence.FREQ_WEEKLY, 1, 0);
        until.expiration = IEventRecurrence.FREQ_UNTIL;
        until.expirationDate = d(2024, 3, 15);
        // An occurrence falling exactly on the expiration date, 15 March, is still included.
        assertEquals(Arrays.<IHRDate>asList(d(2024, 3, 1), d(2024, 3, 8), d(2024, 3, 15)), list(until, d(2024, 3, 1), d(2024, 3, 31)));

        Event once = new Event(d(2024, 3, 1), IEventRecurrence.FREQ_DAILY, 1, 0);
        once.recurs = false;
        // Without recurrence only the event date is returned, and only when the range contains it.
        assertEquals(Collections.<IHRDate>singletonList(d(2024, 3, 1)), list(once, d(2024, 2, 1), d(2024, 3, 31)));
        assertTrue(list(once, d(2024, 3, 2), d(2024, 3, 31)).isEmpty());
    }
}
