/*
 * Checks the HRvalues bounds. A zero date given to the start or end filter becomes the minimum or
 * maximum date, and an end date past the maximum becomes the maximum. An in-range date comes back
 * as the same object. normalize trims badge codes and pads them on the left with zeros, and it
 * leaves codes longer than the length as they are.
 */
package com.renvalor.hrinterfaces.enums;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;

import org.junit.Test;

import static org.junit.Assert.*;

/** Validity bounds: empty or out-of-range dates become the min/max bounds; badge codes are padded. */
public class HRvaluesRulesTest {

    @Test
    public void emptyOrOutOfRangeDatesBecomeTheBounds() {
        IHRDate min = HRvalues.DateTime.getMinDate(), max = HRvalues.DateTime.getMaxDate();
        IHRDate day = new HRDate(2024, 5, 17);
        assertTrue(min.isSameDate(HRvalues.DateTime.filterStartDate(HRDate.zero())));
        assertTrue(max.isSameDate(HRvalues.DateTime.filterEndDate(HRDate.zero())));
        // Year 3000 is expected to lie past the maximum date, so filterEndDate clamps it.
        assertTrue(max.isSameDate(HRvalues.DateTime.filterEndDate(new HRDate(3000, 1, 1))));
        // assertSame shows that an in-range date is returned as the same object.
        assertSame(day, HRvalues.DateTime.filterStartDate(day));
        assertSame(day, HRvalues.DateTime.filterEndDate(day));
        assertTrue(HRvalues.DateTime.getMaxDateTime().isSameMinute(HRvalues.DateTime.filterEndDateTime(HRDateTime.zero())));
        assertTrue(HRvalues.DateTime.getMinMaxDateRange().containsDate(day));
    }

    @Test
    public void onlyDatesNotAfterTheMinimumAreMinDates() {
        assertTrue(HRvalues.DateTime.isMinDate(HRvalues.DateTime.getMinDate()));
        assertTrue(HRvalues.DateTime.isMinDate(HRDate.zero()));
        assertFalse(HRvalues.DateTime.isMinDate(new HRDate(2024, 5, 17)));
    }

    @Test
    public void badgeCodesAreLeftPaddedWithZeros() {
        // " 1234 " is trimmed to four digits, then eleven zeros bring it to length 15.
        assertEquals("000000000001234", HRvalues.HRMasterDB.normalize(" 1234 ", 15));
        // The length of 4 is shorter than the seven-digit code, and nothing is cut.
        assertEquals("1234567", HRvalues.HRMasterDB.normalize("1234567", 4));
    }
}
