/*
 * Tests the helper that turns a missing-stamp reason into several requests at once. setUp builds a
 * reason allowing three requests with three default rows, has the request factory build the
 * multi-row helper for it, and fills the first and last rows while leaving the middle one empty.
 * The first test validates and creates, expecting one request per filled row in the database. The
 * second makes the database refuse one insert and expects no row saved at all.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HRW.IHRWMissingStampItem;
import com.renvalor.hrinterfaces.IHRReason;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.HRCompanyInfo;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmpInfo;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.TestApp;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.*;

/** Several missing stamps asked at once: one request per filled row, all or none saved. */
@RunWith(RobolectricTestRunner.class)
public class MissingStampMultiTest
{
    private HRWRequestHelperMissingStampMulti helper;

    @Before
    public void setUp() throws Exception
    {
        TestApp.openDatabases();
        TestApp.installModel("\"modules\":[{\"modulecode\":\"AP100\"}]")
                .getModule("AP100").setModuleConfig(new HRModuleConfigHRW());

        HREmpIdent emp = new HREmpIdent("C1", "E1");
        HREmployeeReasonHRW reason = new HREmployeeReasonHRW();
        reason.emptyValues();
        reason.setCompanyId("C1");
        reason.setEmpId("E1");
        // The factory is asked by this reason, and the cast on its result expects the multi-row
        // helper for a missing-stamp workflow usage.
        reason.setHrReasonId("~~~~MS~~~~");
        reason.setWorkflowUsage(IHRReason.WorkflowUsage.MissingStamp);
        reason.setMissingstampMaxRequests(3);
        // Both counts are 3, and the size assertion below expects the manager to start with
        // exactly that many rows.
        reason.setMissingstampDefRequestsCount(3);
        errorInfo err = new errorInfo();
        helper = (HRWRequestHelperMissingStampMulti) HRWRequestFactory.factoryByReason(reason,
                new HRPersonInfo(new HREmpInfo(emp, null, null), new HRCompanyInfo("C1", "Acme"), new HRSbjInfo(new HRSbjIdent("C1", "S1"), "Ann", "Lee"), null),
                new HRDate(2024, 3, 5).toOneDayRange(), false, err);
        // err.toString() is the failure message, so a failing factory call reports its own errors.
        assertTrue(err.toString(), err.isAllOk());

        List<? extends IHRWMissingStampItem> items = helper.manager.getItems();
        assertEquals(3, items.size());
        // Only rows 0 and 2 get a time and a direction, so the tests can show that an empty row
        // produces no request.
        items.get(0).setTime(new HRSpecializedTime(8, 0));
        items.get(0).setDirection(IHRStamp.Direction.Enter);
        // the middle row is left blank
        items.get(2).setTime(new HRSpecializedTime(17, 0));
        items.get(2).setDirection(IHRStamp.Direction.Exit);
    }

    @Test
    public void oneRequestPerFilledRow()
    {
        errorInfo err = new errorInfo();
        // Validation comes first, as a screen would run it before saving.
        assertTrue(err.toString(), helper.validateRequest(err));
        helper.createRequest(err);
        assertTrue(err.toString(), err.isAllOk());

        List<HRRequestHRW> created = helper.getGeneratedRequests();
        assertEquals(2, created.size());
        assertEquals(IHRStamp.Direction.Enter, created.get(0).getDirection());
        assertEquals(IHRStamp.Direction.Exit, created.get(1).getDirection());
        // Each generated request gets its own request number.
        assertNotEquals(created.get(0).getReqNumber(), created.get(1).getReqNumber());
        // The rows are found by the stored form of their two times, so this checks what reached
        // the table and not only the returned list.
        assertEquals(2, TestApp.count("workflow_requests where missingstamp_time in (" + new HRSpecializedTime(8, 0).toDbField()
                + ", " + new HRSpecializedTime(17, 0).toDbField() + ")"));
    }

    @Test
    public void aFailingSaveLeavesNoRequestBehind()
    {
        // the database refuses the second row
        TestApp.exec("create trigger refuse_exit before insert on workflow_requests when new.missingstamp_time = "
                + new HRSpecializedTime(17, 0).toDbField() + " begin select raise(abort, 'refused'); end");
        // createRequest runs without validateRequest here, and must still report the refused
        // insert in err.
        errorInfo err = new errorInfo();
        helper.createRequest(err);
        assertFalse(err.isAllOk());
        // Zero, not one: the 08:00 row that the trigger allows is not left behind either, so the
        // rows are saved all together or not at all.
        assertEquals(0, TestApp.count("workflow_requests"));
    }
}
