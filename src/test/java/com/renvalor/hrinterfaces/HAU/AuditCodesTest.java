/*
 * Turns each survey completion and report status into its app code and its HR code and reads it
 * back from each, so both lookups must invert their getters. An app code of 4 and the HR code "?"
 * must give Unspecified rather than null.
 */
package com.renvalor.hrinterfaces.HAU;

import org.junit.Test;

import static org.junit.Assert.*;

/** Audit survey completion and report status: codes round-trip; unknown codes are Unspecified. */
public class AuditCodesTest {

    @Test
    public void surveyCompletionAndReportStatusCodes() {
        for (IHRAuditSurvey.Completion completion : IHRAuditSurvey.Completion.values()) {
            assertEquals(completion, IHRAuditSurvey.Completion.fromAppCode(completion.getAppCode()));
            assertEquals(completion, IHRAuditSurvey.Completion.fromHRcode(completion.getHRcode()));
        }
        for (IHRAuditReporting.Status status : IHRAuditReporting.Status.values()) {
            assertEquals(status, IHRAuditReporting.Status.fromAppCode(status.getAppCode()));
            assertEquals(status, IHRAuditReporting.Status.fromHRcode(status.getHRcode()));
        }
        assertEquals(IHRAuditSurvey.Completion.Unspecified, IHRAuditSurvey.Completion.fromAppCode(4));
        assertEquals(IHRAuditReporting.Status.Unspecified, IHRAuditReporting.Status.fromHRcode("?"));
    }
}
