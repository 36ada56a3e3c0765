/*
 * Tests HUT scheduling from three sides: operator shift swaps and changes of shift, the approver's
 * screens, and the planner's plan operations. setUpHut logs a user in and downloads January 2026
 * configuration and startup data, and tests call it again to switch user. swap builds a request
 * from two shift events by uuid, stores it as a draft and sends it, returning the send so that
 * tests read its outcome. The planner test deletes shifts through an Operation and its step and
 * reads back the step status. The approver tests host screens while downloads and sends run,
 * waiting for the AsyncTask pool and the main looper to go idle.
 */
package com.renvalor.hrobjects.portal;

import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.observablemanager.ObservableManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HUT.HRActivityRequirementResolver;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShift;
import com.renvalor.hrobjects.HUT.HRPlanningEvent_Shift;
import com.renvalor.hrobjects.HUT.HRPlanningEventsLister;
import com.renvalor.hrobjects.HUT.HRPlanningGridShift;
import com.renvalor.hrobjects.HUT.HRPlanningRequest;
import com.renvalor.hrobjects.HUT.HRPlanningRequestCandidatesMgr;
import com.renvalor.hrobjects.HUT.HRRequest_PlanningDetail;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Direct;
import com.renvalor.hrobjects.HUT.HRSchdGroupIdent;
import com.renvalor.hrobjects.HUT.HRTargetsHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.authentication.HRStartupDataProvider;
import com.renvalor.hrobjects.downloadws.units.HUT.CalendarDownloadUnitOperator;
import com.renvalor.hrobjects.downloadws.units.HUT.CalendarDownloadUnitPlanner;
import com.renvalor.hrobjects.downloadws.units.HUT.ConfigDownloadUnitHUT;
import com.renvalor.hrobjects.downloadws.units.HUT.DownloadUnitRequestsHUT;
import com.renvalor.hrobjects.downloadws.units.HUT.DownloadUnitRequestsHUTApprover;
import com.renvalor.hrobjects.downloadws.units.HUT.HRduHUTGetRequirements;
import com.renvalor.hrobjects.downloadws.units.HUT.StartupDownloadUnitHUT;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGrid_Delete;
import com.renvalor.hrobjects.operations.Operation;
import com.renvalor.hrobjects.operations.StepDao;
import com.renvalor.hrobjects.webservices.HRWS_HUT_Operations;
import com.renvalor.hrobjects.webservices.HRWS_HUT_SendRequest;
import com.renvalor.hruilib.HUT.activities.HRSchedulingRequestsActivityApprover;
import com.renvalor.hruilib.HUT.adapters.ChangeShiftRequestDetailAdapter;
import com.renvalor.hruilib.HUT.activities.SearchChangeShiftCandidatesActivity;
import com.renvalor.hruilib.HUT.fragments.HRRequestDirectApproverFragment;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.TestHostActivity;
import com.renvalor.zobjects.app.ZUserCredentialProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static com.renvalor.hrobjects.TestApp.count;
import static com.renvalor.hrobjects.TestApp.exec;
import static org.junit.Assert.*;

/** HUT scheduling: the operator's shift swaps, the approver's list and the planner's plan operations against the stand-in. */
public class HutPortalTest extends PortalTest
{
    /**
     * The month the operator calendar, the planner grid and most shift uuids below fall in.
     */
    private static final HRDateRange JANUARY = new HRDateRange(new HRDate(2026, 1, 1), new HRDate(2026, 1, 31));

    /**
     * Each call logs in and repeats both downloads, so a second call in one test switches the
     * user.
     */
    private void setUpHut(String user, String password) throws Exception
    {
        login(user, password);
        download(new ConfigDownloadUnitHUT(JANUARY));
        download(new StartupDownloadUnitHUT(JANUARY));
    }

    /** Luca asks to swap his shift for a colleague's (already agreed with her or not), as the calendar's swap screen sends it. */
    private static HRWS_HUT_SendRequest swap(String mine, String colleagues, boolean agreed)
    {
        errorInfo ei = new errorInfo();
        // The user's own shift event becomes the request's source, read from the operator planning
        // by uuid.
        HRPlanningRequest request = HRPlanningRequest.factoryNewFromMyEvent(HRPlanningEventsLister.getOperatorPlanningEventByUUID_Shift(mine, ei));
        // addOtherEvent must accept the colleague's shift, or the swap fails here before anything
        // is stored.
        assertTrue(request.addOtherEvent(HRPlanningEventsLister.getOperatorPlanningEventByUUID_Shift(colleagues, ei)));
        // agreed is passed to CreateAndSaveLocalDraft; the request is then sent on its own through
        // PrepareCall and ExecuteWebserviceMobile, in that order.
        request.CreateAndSaveLocalDraft(agreed, ei);
        HRWS_HUT_SendRequest send = new HRWS_HUT_SendRequest();
        send.PrepareCall(request, sync(), ei);
        send.ExecuteWebserviceMobile(ei);
        ok(ei);
        return send;
    }

    @Test
    public void shiftSwapsSentOneRefused() throws Exception
    {
        setUpHut("luca", "luca1234");
        download(new CalendarDownloadUnitOperator(Collections.singletonList(JANUARY), "2"));
        loadConfig("SCHEDAPP", "WFSCHE");
        // Employee 0000000003's shift of 14 January is in the operator calendar (is_planner 0)
        // before any swap.
        assertEquals(1, count(HRPlanningDaoShift.getTableNameSTATIC() + " where is_planner = 0 and row_uuid = 'RS-000001-0000000003-20260114'"));

        // The first swap, the 12th against that shift of the 14th, is accepted and the request is
        // updated.
        assertTrue(swap("RS-000001-0000000002-20260112", "RS-000001-0000000003-20260114", false).isRequestUpdated());
        // Anna's shift of the 14th is in that open request now
        HRWS_HUT_SendRequest refused = swap("RS-000001-0000000002-20260115", "RS-000001-0000000003-20260114", false);
        // The second swap reuses the same colleague shift, so the send reports errors and the
        // request is not updated.
        assertFalse(refused.isRequestUpdated());
        assertTrue(refused.hasErrors());
        assertEquals(1, count("workflow_requests_se where infos like '%shift RS-000001-0000000003-20260114 is already in an open request%' and has_errors = 1"));

        download(new DownloadUnitRequestsHUT(JANUARY));
        // After the requests download, the first swap's detail pairs the 12th with the colleague's
        // 14th.
        assertEquals(1, count("planning_request_detail where src_shift_uuid = 'RS-000001-0000000002-20260112' and dst_shift_uuid = 'RS-000001-0000000003-20260114'"));
    }

    /** Luca asks for a change of his shift with the colleague the app offers him; she may answer it, and finds it among the requests she received. */
    @Test
    public void changeOfShiftReachesTheColleagueOffered() throws Exception
    {
        setUpHut("luca", "luca1234");
        download(new CalendarDownloadUnitOperator(Collections.singletonList(JANUARY), "2"));
        loadConfig("SCHEDAPP", "WFSCHE");
        HRPlanningRequestCandidatesMgr candidates = new HRPlanningRequestCandidatesMgr();
        candidates.setSrcEventByUUID("RS-000001-0000000002-20260114");
        // Candidates for the source shift on 14 January, with null as the second argument; exactly
        // one colleague is offered.
        List<HRPlanningEvent_Shift> offered = candidates.getDstEventsList(new HRDate(2026, 1, 14), null);
        assertEquals(1, offered.size());
        assertTrue(swap("RS-000001-0000000002-20260114", offered.get(0).getShiftObject().getRowUuid(), false).isRequestUpdated());

        // Switching to the anna user: setUpHut logs in again and redownloads before her
        // configuration is loaded.
        setUpHut("anna", "anna1234");
        loadConfig("SCHEDAPP", "WFSCHE");
        // the requests screen shows its RECEIVED tab, and downloads the swaps, only for a user who may swap shifts
        assertTrue(((HRModuleConfigHUT) AppConfiguration.getModel().getModule("WFSCHE").getModuleConfig()).allowWorkflowRequestShiftSwap());
        download(new DownloadUnitRequestsHUT(JANUARY));
        // Matches on the app code of Planning_Received, so the detail must be stored as a request
        // anna received.
        assertEquals(1, count(HRRequest_PlanningDetail.getTableNameSTATIC() + " where req_source_value = " + IHRRequest.RequestSource.Planning_Received.getAppCode()
                + " and src_shift_uuid = 'RS-000001-0000000002-20260114'"));
    }

    /** The colleague offered for a change of shift is still listed once the candidates screen is recreated, as on a rotation. */
    @Test
    public void changeOfShiftCandidatesListedAgainAfterRotation() throws Exception
    {
        setUpHut("luca", "luca1234");
        download(new CalendarDownloadUnitOperator(Collections.singletonList(JANUARY), "2"));
        loadConfig("SCHEDAPP", "WFSCHE");
        HRPlanningRequestCandidatesMgr candidates = new HRPlanningRequestCandidatesMgr();
        candidates.setSrcEventByUUID("RS-000001-0000000002-20260114");
        ActivityController<SearchChangeShiftCandidatesActivity> screen = Robolectric.buildActivity(SearchChangeShiftCandidatesActivity.class,
                SearchChangeShiftCandidatesActivity.getIntentForSelection(context, candidates, null, new HRDate(2026, 1, 14))).setup();
        // The looper is idled before recreate so the first load runs; the recreated screen then
        // has to list the candidate again.
        ShadowLooper.idleMainLooper();
        screen.recreate();
        RecyclerView list = screen.get().findViewById(R.id.items_list);
        // Polls every 20 ms until the list has rows; the assert fails after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter().getItemCount() == 0; Thread.sleep(20))
        {
            assertTrue("the list shows no candidate", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** A change of shift a colleague accepted, then listed without the accepted mode: the colleague's row is there again. */
    @Test
    public void changeShiftRecipientListedAgainOutOfAcceptedMode() throws Exception
    {
        setUpHut("luca", "luca1234");
        download(new CalendarDownloadUnitOperator(Collections.singletonList(JANUARY), "2"));
        loadConfig("SCHEDAPP", "WFSCHE");
        errorInfo ei = new errorInfo();
        HRPlanningRequest request = HRPlanningRequest.factoryNewFromMyEvent(HRPlanningEventsLister.getOperatorPlanningEventByUUID_Shift("RS-000001-0000000002-20260112", ei));
        assertTrue(request.addOtherEvent(HRPlanningEventsLister.getOperatorPlanningEventByUUID_Shift("RS-000001-0000000003-20260114", ei)));
        request.CreateAndSaveLocalDraft(false, ei);
        ok(ei);
        // The colleague's detail is marked Approved before the adapter sees the request.
        request.getDetailFromOtherEvent("RS-000001-0000000003-20260114").setStatus(IHRRequest.RequestStatus.Approved);
        ChangeShiftRequestDetailAdapter adapter = new ChangeShiftRequestDetailAdapter();
        // Accepted mode is turned on before the request is set and off afterwards; with one
        // colleague detail, the count must be 1 once the mode is off.
        adapter.setRequestAccptedMode(true);
        adapter.setPlanningRequest(request);
        adapter.setRequestAccptedMode(false);
        assertEquals(1, adapter.getItemCount());
    }

    /** The planner deletes a shift from the plan grid: the step's status once the portal answered it. */
    private static StepDao deleteFromPlan(String uuid, long crc) throws Exception
    {
        // Loads the planner's copy of the shift (is_planner true) by uuid and computes its
        // calculated fields before the step uses it.
        HRPlanningGridShift shift = new HRPlanningGridShift();
        shift.emptyValues();
        shift.setRowUuid(uuid);
        shift.setIsPlanner(true);
        errorInfo ei = new errorInfo();
        assertTrue(shift.getByPrimaryKey(ei));
        shift.fillCalculatedFields();
        // A non-zero crc replaces the stored server crc, so the portal sees an older version; crc
        // 0 keeps the one that was loaded.
        if (crc != 0)
            shift.setServerCrc(crc);
        Operation operation = Operation.createOperation(1, 1);
        // The step is given its resolver and source shift, added to the operation and marked
        // validated before apply.
        Step_HRPlanningGrid_Delete delete = new Step_HRPlanningGrid_Delete();
        delete.setResolver(new HRActivityRequirementResolver());
        delete.addSource(shift);
        operation.addStep(delete);
        delete.setValidationSuccess();
        assertTrue(delete.apply(ei));
        // The operations send posts the applied step; the step is then read back by its
        // transaction uuid to return the status the portal's answer left on it.
        HRWS_HUT_Operations send = new HRWS_HUT_Operations();
        send.PrepareCall(sync(), ei);
        send.ExecuteWebserviceMobile(ei);
        ok(ei);
        return StepDao.getByTransUUID(delete.getTransUuid(), ei);
    }

    @Test
    public void planOperationsSentOneRefused() throws Exception
    {
        setUpHut("demo", "demo1234");
        // The planner works on group G01 of company 000001, for which both the calendar and the
        // requirements are downloaded.
        HRTargetsHUT group = new HRTargetsHUT(new HRSchdGroupIdent("000001", "G01"));
        download(new CalendarDownloadUnitPlanner(group, JANUARY));
        download(new HRduHUTGetRequirements(group, JANUARY));
        String planned = HRPlanningDaoShift.getTableNameSTATIC() + " where is_planner = 1 and row_uuid = ";
        assertEquals(1, count(planned + "'RS-000001-0000000002-20260105'"));

        // The delete with the stored crc is expected to end with step status 3 and to remove the
        // planner row locally at once.
        assertEquals(3, deleteFromPlan("RS-000001-0000000002-20260105", 0).getStepStatus());
        assertEquals(0, count(planned + "'RS-000001-0000000002-20260105'"));
        // a delete of a shift the planner holds in an older version than the portal's
        StepDao stale = deleteFromPlan("RS-000001-0000000002-20260106", 12345L);
        assertEquals(4, stale.getStepStatus());
        assertTrue(stale.getInfos(), stale.getInfos().contains("item RS-000001-0000000002-20260106 was changed on the portal in the meantime"));

        // A fresh planner download keeps the accepted deletion and brings back the refused shift's
        // row.
        download(new CalendarDownloadUnitPlanner(group, JANUARY));
        assertEquals(0, count(planned + "'RS-000001-0000000002-20260105'"));
        assertEquals(1, count(planned + "'RS-000001-0000000002-20260106'"));
    }

    /** The approver's screen, open while its download comes in: an agreed swap of two employees demo plans shows in its list. */
    @Test
    public void approverListShowsTheRequestToDecide() throws Exception
    {
        setUpHut("luca", "luca1234");
        // this week's Monday to Wednesday, within the months the screen lists
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        // Monday of the current week (today, if today is Monday) to two days later; for example
        // Monday 5 January 2026 gives 5 to 7 January.
        HRDateRange week = new HRDateRange(new HRDate(monday.getYear(), monday.getMonthValue(), monday.getDayOfMonth()), new HRDate(monday.getYear(), monday.getMonthValue(), monday.getDayOfMonth()).addDays(2));
        download(new CalendarDownloadUnitOperator(Collections.singletonList(week), "2"));
        loadConfig("SCHEDAPP", "WFSCHE");
        // The uuids use BASIC_ISO_DATE, so with that example the swap pairs 20260105 with
        // 20260107, sent as already agreed (true).
        swap("RS-000001-0000000002-" + monday.format(DateTimeFormatter.BASIC_ISO_DATE), "RS-000001-0000000003-" + monday.plusDays(2).format(DateTimeFormatter.BASIC_ISO_DATE), true);
        setUpHut("demo", "demo1234");
        // behind the licence check (the stand-in refuses every licence): this test's own call marks the scheduling requests licence, then the login's user setup reads it
        exec("insert or replace into user_modules (user_id, module_id, license_status, expiration_date, sync_stamp) values (?, 'WFSCHE', 1, 0, 0)", HRAppBasket.get().getLoggedUser().getUserId());
        errorInfo ei = new errorInfo();
        new HRStartupDataProvider(context, new ZUserCredentialProvider("demo", "demo1234").getUserCredentials()).setupLoggedUser(ei);
        ok(ei);
        // The approver module WFSCHEAPP is loaded on top of the two operator modules.
        loadConfig("SCHEDAPP", "WFSCHE", "WFSCHEAPP");
        HRSchedulingRequestsActivityApprover screen = Robolectric.buildActivity(HRSchedulingRequestsActivityApprover.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.requests_recycler_view);
        // the screen's own first load ends before the download comes in
        while (((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0 || !ShadowLooper.shadowMainLooper().isIdle())
        {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // An empty list at this point shows that rows can only come from the notification that
        // follows.
        assertEquals(0, list.getAdapter().getItemCount());
        IDownloadUnit unit = new DownloadUnitRequestsHUTApprover(week);
        download(unit);
        List<String> changed = new ArrayList<>();
        // The unit's jobs are configured only to collect the table names they target; those names
        // are what the observers receive.
        for (IDownloadJob job : unit.configureJobs(context))
            changed.addAll(job.getTargets());
        // as the download service tells the screens once the data is processed
        ObservableManager.get().notifyObservers(changed);
        // Polls every 20 ms until the list has rows; the assert fails after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter().getItemCount() == 0; Thread.sleep(20))
        {
            assertTrue("the list shows no request", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The approver approves and closes the screen before the send ends: its failure is not shown, and nothing crashes. */
    @Test
    public void approvalFailingAfterTheScreenClosedEndsQuietly() throws Exception
    {
        setUpHut("demo", "demo1234");
        HRRequestDirectApproverFragment screen = HRRequestDirectApproverFragment.newInstance(true);
        // the approval stored as done, with nothing queued to send, so the send reports a failure
        screen.setRequest(new HRRequest_Planning_Direct(true) { @Override public void doApproverApprove(errorInfo error) { } });
        TestHostActivity host = TestHostActivity.start();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // approveRequest starts the approval, and the fragment is removed right after, before its
        // background work ends.
        screen.approveRequest();
        host.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
        // The test asserts nothing: it passes if the AsyncTask pool and the main looper drain
        // without an exception.
        while (((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0 || !ShadowLooper.shadowMainLooper().isIdle())
        {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
