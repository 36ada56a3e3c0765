/*
 * Looks up event windows from app codes and from the codes of several HR sources. App codes
 * round-trip, and 5 gives null. HUT activity reads three-letter words, HUT reads single letters,
 * and GTL_TMW reads numbers, where 4 is Daily and 3 is Unspecified.
 */
package com.renvalor.hrinterfaces.enums;

import org.junit.Test;

import static org.junit.Assert.*;

/** Event windows: each source has its own codes; unknown app codes are null, unknown HR codes Unspecified. */
public class HREventWindowRulesTest {

    @Test
    public void appCodesRoundTripAndUnknownIsNull() {
        for (HREventWindow window : HREventWindow.values())
            assertEquals(window, HREventWindow.fromAppCode(window.getAppCode()));
        assertNull(HREventWindow.fromAppCode(5));
    }

    @Test
    public void hrCodesOfEachSource() {
        assertEquals(HREventWindow.Weekly, HREventWindow.fromHRcodeHUT_Activity("WEE"));
        assertEquals(HREventWindow.Unspecified, HREventWindow.fromHRcodeHUT_Activity("W"));
        assertEquals(HREventWindow.Monthly, HREventWindow.fromHRcodeHUT("M"));
        assertEquals(HREventWindow.Daily, HREventWindow.fromHRcodeGTL_TMW(4));
        assertEquals(HREventWindow.Unspecified, HREventWindow.fromHRcodeGTL_TMW(3));
    }

    @Test
    public void hauCodesRoundTripExceptWeekly() {
        // Only the allowed windows are looped over. Weekly's HAU code is expected to read back as
        // Unspecified, and every other allowed window reads back as itself.
        for (HREventWindow window : HREventWindow.getAllowedEventWindows())
            assertEquals(window == HREventWindow.Weekly ? HREventWindow.Unspecified : window,
                    HREventWindow.fromHRcodeHAU(window.getHRCodeHAU()));
    }
}
