/*
 * Reads reason enums back from their codes. Overtime check types must round-trip through app and
 * HRW codes, workflow usages through app codes, and timesheet usages through HR codes. Unknown
 * codes such as -1, 9 or "Q" must give Unspecified, or NONE for timesheet usage.
 */
package com.renvalor.hrinterfaces;

import org.junit.Test;

import static org.junit.Assert.*;

/** Reason usages: each is read from app and HR codes; unknown codes fall to the unspecified value. */
public class IHRReasonRulesTest {

    @Test
    public void overtimeChecksRoundTripAndUnknownIsUnspecified() {
        for (IHRReason.OvertimeCheckType type : IHRReason.OvertimeCheckType.values()) {
            assertEquals(type, IHRReason.OvertimeCheckType.fromAppCode(type.getAppCode()));
            assertEquals(type, IHRReason.OvertimeCheckType.fromHRcodeHRW(type.getHRcodeHRW()));
        }
        // A negative app code must not throw; it is expected to map to Unspecified.
        assertEquals(IHRReason.OvertimeCheckType.Unspecified, IHRReason.OvertimeCheckType.fromAppCode(-1));
        assertEquals(IHRReason.OvertimeCheckType.Unspecified, IHRReason.OvertimeCheckType.fromHRcodeHRW("Q"));
    }

    @Test
    public void timesheetAndSchedulingUsagesFromHRCodes() {
        for (IHRReason.TimesheetUsage usage : IHRReason.TimesheetUsage.values())
            assertEquals(usage, IHRReason.TimesheetUsage.fromHRCode(usage.getHRcode()));
        // For timesheet usage, an unknown HR code is expected to give NONE rather than an
        // unspecified value.
        assertEquals(IHRReason.TimesheetUsage.NONE, IHRReason.TimesheetUsage.fromHRCode("Q"));
        // Scheduling usage is checked by samples, not by a loop: the HUT letter "G" gives
        // Unproductive, while "Q" and app code 4 give Unspecified.
        assertEquals(IHRReason.ZSchedulingUsage.Unproductive, IHRReason.ZSchedulingUsage.fromHRcodeHUT("G"));
        assertEquals(IHRReason.ZSchedulingUsage.Unspecified, IHRReason.ZSchedulingUsage.fromHRcodeHUT("Q"));
        assertEquals(IHRReason.ZSchedulingUsage.Unspecified, IHRReason.ZSchedulingUsage.fromAppCode(4));
    }

    @Test
    public void workflowUsagesRoundTripAndUnknownIsUnspecified() {
        for (IHRReason.WorkflowUsage usage : IHRReason.WorkflowUsage.values())
            assertEquals(usage, IHRReason.WorkflowUsage.fromAppCode(usage.getAppCode()));
        assertEquals(IHRReason.WorkflowUsage.Unspecified, IHRReason.WorkflowUsage.fromAppCode(9));
    }
}
