/*
 * Turns request sources and statuses into codes and looks them up again. Every source and status
 * must come back from its app code, while 15 and 10 give null. Only sources in the attendance
 * workflow come back from their HRW code, and for every other source that lookup must give null.
 * For statuses, an empty HRW code or a HUT code of 0 counts as no code, so looking up that value
 * must give null.
 */
package com.renvalor.hrinterfaces;

import org.junit.Test;

import static org.junit.Assert.*;

/** Request sources and statuses: the codes of the app, HRW and HUT they are read from. */
public class IHRRequestRulesTest {

    @Test
    public void sourceAppCodesRoundTripAndUnknownIsNull() {
        for (IHRRequest.RequestSource source : IHRRequest.RequestSource.values())
            assertEquals(source, IHRRequest.RequestSource.fromAppCode(source.getAppCode()));
        assertNull(IHRRequest.RequestSource.fromAppCode(15));
    }

    @Test
    public void onlyAttendanceSourcesComeFromHRWCodes() {
        for (IHRRequest.RequestSource source : IHRRequest.RequestSource.values()) {
            IHRRequest.RequestSource decoded = IHRRequest.RequestSource.fromHRcodeHRW(source.getHRcodeHRW());
            if (source.getWorkflow() == IHRRequest.WorkflowModule.WF_Attendance)
                assertEquals(source, decoded);
            else
                assertNull(decoded);
        }
        // getModuleCode takes a boolean: the missing-stamp source gives "AP110" for true, and the
        // planning approver gives null for false.
        assertEquals("AP110", IHRRequest.RequestSource.Attendance_MissingStamp.getModuleCode(true));
        assertNull(IHRRequest.RequestSource.Planning_Approver.getModuleCode(false));
    }

    @Test
    public void statusAppCodesRoundTripAndUnknownIsNull() {
        for (IHRRequest.RequestStatus status : IHRRequest.RequestStatus.values())
            assertEquals(status, IHRRequest.RequestStatus.fromAppCode(status.getAppCode()));
        assertNull(IHRRequest.RequestStatus.fromAppCode(10));
    }

    @Test
    public void statusesWithAnHRWOrHUTCodeComeBackFromItAndOthersAreNull() {
        for (IHRRequest.RequestStatus status : IHRRequest.RequestStatus.values()) {
            String hrw = status.getHRcodeHRW();
            // An empty string and 0 stand for no code here, so looking either one up must give
            // null instead of a status.
            assertEquals(hrw.isEmpty() ? null : status, IHRRequest.RequestStatus.fromHRcodeHRW(hrw));
            int hut = status.getHRcodeHUT();
            assertEquals(hut == 0 ? null : status, IHRRequest.RequestStatus.fromHRcodeHUT(hut));
        }
        assertNull(IHRRequest.RequestStatus.fromHRcodeHRW("xyz"));
    }
}
