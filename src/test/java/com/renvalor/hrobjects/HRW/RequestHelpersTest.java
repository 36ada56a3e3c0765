/*
 * Tests which actions the request screen may offer, asking the UI object that HRWRequestFactory
 * returns for a workflow request. Requests and workflow rows are built in memory by two helpers,
 * and each test changes one status, flag or queue state and checks the answers. User-side actions
 * follow the request's status and its allow flags, approver-side ones follow approver mode and the
 * workflow row. A cancellation request is answered on its own status and needs its target request
 * saved in the database before the factory accepts it.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.IHRRequest.RequestSource;
import com.renvalor.hrinterfaces.IHRRequest.RequestStatus;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** What the request screen offers on a workflow request, through the helper the factory picks. */
@RunWith(RobolectricTestRunner.class)
public class RequestHelpersTest
{
    @Before
    public void setUp() throws Exception
    {
        TestApp.openDatabases();
        TestApp.installModel("\"modules\":[{\"modulecode\":\"AP100\"},{\"modulecode\":\"AP110\"}]");
    }

    /**
     * Every request gets number 1, company C1, employee E1, a one-day span and both allow flags
     * on, so each test changes only what it checks.
     */
    private static HRRequestHRW request(RequestSource source, RequestStatus status, int localModified)
    {
        // factoryRequest picks the class by source; the cast holds for the workflow sources these
        // tests pass.
        HRRequestHRW r = (HRRequestHRW) HRRequest.factoryRequest(source);
        r.emptyValues();
        r.setReqNumber(1);
        r.setCompanyId("C1");
        r.setEmpId("E1");
        r.setStartDate(new HRDate(2024, 3, 5));
        r.setEndDate(new HRDate(2024, 3, 5));
        r.setStatus(status);
        r.setLocalModified((short) localModified);
        r.setAllowModify(true);
        r.setAllowCancel(true);
        return r;
    }

    /**
     * Workflow row with the three permissions given, marked service-checked; the tests later mark
     * one queued to show that actions are refused while something waits to be sent.
     */
    private static HRRequestWorkFlowActionHRW workflow(boolean approve, boolean reject, boolean cancel)
    {
        HRRequestWorkFlowActionHRW w = new HRRequestWorkFlowActionHRW();
        w.emptyValues();
        w.setAllowApprove(approve);
        w.setAllowReject(reject);
        w.setAllowCancel(cancel);
        w.forceServiceChecked();
        return w;
    }

    @Test
    public void userActionsFollowStatusAndQueue()
    {
        HRRequestHRW draft = request(RequestSource.Attendance_MissingStamp, RequestStatus.LocalDraft, 1);
        // The same UI object is asked repeatedly; for the pending request below a new one is built
        // from that request.
        IHRWorkflowRequestUI ui = HRWRequestFactory.factoryByRequest(draft);
        assertTrue(ui.canRequestSend());
        // a draft never sent is deleted locally
        assertTrue(ui.canRequestUserCancel());
        assertFalse(ui.canRequestApproverApprove());

        HRRequestHRW pending = request(RequestSource.Attendance_MissingStamp, RequestStatus.Pending, 0);
        HRRequestWorkFlowActionHRW w = workflow(true, true, true);
        // The workflow row is attached to the request, so the queue state changed on w later shows
        // up through ui without rebuilding it.
        pending.setWorkflowDao(w);
        ui = HRWRequestFactory.factoryByRequest(pending);
        assertFalse(ui.canRequestSend());
        assertTrue(ui.canRequestUserCancel());
        assertTrue(ui.canShowWorkflowInfo());
        // approver actions belong to the approver only
        assertFalse(ui.canRequestApproverApprove());
        // not while a cancel is waiting to be sent, nor when the server forbids it
        w.forceServiceQueued();
        assertFalse(ui.canRequestUserCancel());
        // A fresh checked row clears the queued state, so the next refusal comes from
        // setAllowCancel(false) alone.
        pending.setWorkflowDao(workflow(true, true, true));
        pending.setAllowCancel(false);
        assertFalse(ui.canRequestUserCancel());
    }

    @Test
    public void approverActionsFollowTheWorkflowRow()
    {
        HRRequestHRW pending = request(RequestSource.Attendance_Justification, RequestStatus.Pending, 0);
        // Approver mode is what turns the approver answers on; the row allows approval only, so
        // reject and approver cancel stay false.
        pending.setApproverMode(true);
        HRRequestWorkFlowActionHRW w = workflow(true, false, false);
        pending.setWorkflowDao(w);
        IHRWorkflowRequestUI ui = HRWRequestFactory.factoryByRequest(pending);
        assertTrue(ui.canRequestApproverApprove());
        assertFalse(ui.canRequestApproverReject());
        // Editing approver notes is offered alongside approval, and is withdrawn together with it
        // once the row is queued.
        assertTrue(ui.canRequestChangeApproverNotes());
        assertFalse(ui.canRequestApproverCancel());
        // Queued on the same row w that the request holds, so both answers flip without building a
        // new UI object.
        w.forceServiceQueued();
        assertFalse(ui.canRequestApproverApprove());
        assertFalse(ui.canRequestChangeApproverNotes());

        HRRequestHRW approved = request(RequestSource.Attendance_Justification, RequestStatus.Approved, 0);
        approved.setApproverMode(true);
        approved.setWorkflowDao(workflow(true, true, true));
        ui = HRWRequestFactory.factoryByRequest(approved);
        // On an approved request only the approver cancel remains, even though the row still
        // allows approval.
        assertTrue(ui.canRequestApproverCancel());
        assertFalse(ui.canRequestApproverApprove());
    }

    @Test
    public void cancellationActsOnItsOwnStateAndNeedsItsTarget()
    {
        HRRequestHRW cancel = request(RequestSource.Attendance_Cancel_MissingStamp, RequestStatus.LocalDraft, 1);
        cancel.setTargetReqSource(RequestSource.Attendance_MissingStamp);
        cancel.setTargetReqNumber(5);
        // Target source and number 5 are set, but no request 5 is saved yet, so the factory throws
        // instead of returning a helper.
        assertThrows(IllegalConditionException.class, () -> HRWRequestFactory.factoryByRequest(cancel));

        HRRequestHRW target = request(RequestSource.Attendance_MissingStamp, RequestStatus.Approved, 0);
        target.setReqNumber(5);
        // Saving request 5 with the target's source lets the factory find it for the second
        // cancellation.
        assertTrue(target.doReplace(new errorInfo()));
        HRRequestHRW cancel2 = request(RequestSource.Attendance_Cancel_MissingStamp, RequestStatus.LocalDraft, 1);
        cancel2.setTargetReqSource(RequestSource.Attendance_MissingStamp);
        cancel2.setTargetReqNumber(5);
        IHRWorkflowRequestUI ui = HRWRequestFactory.factoryByRequest(cancel2);
        // a cancellation is never edited; a local one is not withdrawn through the helper
        assertFalse(ui.canRequestSend());
        assertFalse(ui.canRequestUserCancel());
        // The cancellation itself turns pending and not locally modified; the user may now
        // withdraw it, though its approved target is unchanged.
        cancel2.setStatus(RequestStatus.Pending);
        cancel2.setLocalModified((short) 0);
        assertTrue(ui.canRequestUserCancel());
    }
}
