/*
 * Feeds hand-built differential responses for the HRW reasons download through
 * HRwsHRWGetReasonsParser.parseResponse and checks the local tables and the stored download task
 * after each page. parse builds one response with the given status, resync flag, end-of-data flag
 * and a space-padded transaction id, tags it with the shared TASK ident, creates a sync context
 * and parses it. task reloads the task row for that same ident. The single test runs its pages in
 * order, because each page's outcome depends on the task state the page before it left.
 */
package com.renvalor.hrobjects.ws;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRDownloadQueueTask;
import com.renvalor.hrobjects.HRDownloadQueueTaskIdent;
import com.renvalor.hrobjects.TestApp;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/**
 * A differential download page (HRW reasons) parsed as the download processor parses it: the
 * resync requests, the end of data and the transaction id kept for the next page.
 */
@RunWith(RobolectricTestRunner.class)
public class DifferentialParserTest
{
    /**
     * The same ident is given to the response, the parser and the task lookup, so every page
     * updates one task row.
     */
    private static final HRDownloadQueueTaskIdent TASK = new HRDownloadQueueTaskIdent("HRWgetReasons", "bob");
    /**
     * One reason-cause row, inserted before a page so the count afterwards shows whether that page
     * cleared the table.
     */
    private static final String CAUSE = "insert into hrw_diff_reason_causes (fk_company_id, cause_id, row_id, description, sync_stamp) values ('C1', 'X', '1', 'sick', 0)";
    private static final String EMPLOYEE = "insert into hrw_diff_employees (company_id, employee_id, sync_stamp) values ('C1', 'E1', 0)";

    private Context context;

    @Before
    public void setUp() throws Exception
    {
        context = TestApp.openDatabases();
        TestApp.installEmptyModel(context);
    }

    private errorInfo parse(WebServiceResponses.ResponseStatus status, boolean resync, boolean end, String transaction) throws Exception
    {
        // The transaction id is padded with spaces, and task() reads back the bare value: " T1 "
        // is stored as T1.
        HrWsHrwGetReasons.GetReasonsResponse answer = HrWsHrwGetReasons.GetReasonsResponse.newBuilder()
                .setResponse(WebServiceResponses.WebServiceResponseDifferential.newBuilder()
                        .setResponse(WebServiceResponses.WebServiceResponse.newBuilder().setStatus(status))
                        .setResyncRequest(resync).setEndOfData(end).setTransactionId(" " + transaction + " "))
                .build();
        HRwsHRWGetReasonsResponse response = new HRwsHRWGetReasonsResponse();
        response.writePayload(answer);
        response.setTaskId(TASK);

        DbSyncContext sync = new DbSyncContext();
        errorInfo ei = new errorInfo();
        // create must succeed before parsing, and each page gets a new context.
        assertTrue(sync.create("HRWgetReasons", ei));
        // Parse errors go to ei, which is returned unchecked so the test can assert both clean and
        // failing pages.
        new HRwsHRWGetReasonsParser(context, TASK, 1).parseResponse(response, sync, null, ei);
        return ei;
    }

    private static HRDownloadQueueTask task()
    {
        return HRDownloadQueueTask.doLoadDao(TASK, new errorInfo());
    }

    @Test
    public void resyncRequestsClearTheTablesAndTheTransactionIdIsKeptAfterACleanParse() throws Exception
    {
        // a task seen for the first time asks for a resync itself
        TestApp.exec(CAUSE);
        // First page: no resync flag is sent, yet the cause row is gone, and T1 is stored with the
        // resync request cleared.
        assertTrue(parse(WebServiceResponses.ResponseStatus.OK, false, false, "T1").isAllOk());
        assertEquals(0, TestApp.count("hrw_diff_reason_causes"));
        assertEquals("T1", task().getPTransactionId());
        assertFalse(task().getPResyncRequest());

        TestApp.exec(CAUSE);
        TestApp.exec(EMPLOYEE);
        // Now that the task is known, a page without resync keeps both tables as they were and
        // stores T2.
        assertTrue(parse(WebServiceResponses.ResponseStatus.OK, false, false, "T2").isAllOk());
        assertEquals(1, TestApp.count("hrw_diff_reason_causes"));
        assertEquals(1, TestApp.count("hrw_diff_employees"));
        assertEquals("T2", task().getPTransactionId());

        // the last page rebuilds the employees of the logged user (none here)
        assertTrue(parse(WebServiceResponses.ResponseStatus.OK, false, true, "T3").isAllOk());
        assertEquals(1, TestApp.count("hrw_diff_reason_causes"));
        // Only the employees table is emptied; the cause row stays.
        assertEquals(0, TestApp.count("hrw_diff_employees"));

        // the server asks for a resync
        assertTrue(parse(WebServiceResponses.ResponseStatus.OK, true, false, "T4").isAllOk());
        // A resync flag from the server clears the causes again and stores T4.
        assertEquals(0, TestApp.count("hrw_diff_reason_causes"));
        assertEquals("T4", task().getPTransactionId());

        // a refused page keeps the transaction id of the last good one
        assertFalse(parse(WebServiceResponses.ResponseStatus.KO, false, false, "T5").isAllOk());
        assertEquals("T4", task().getPTransactionId());

        // a page whose own parse fails keeps it too
        TestApp.exec("drop table hrw_diff_reason_causes");
        assertFalse(parse(WebServiceResponses.ResponseStatus.OK, true, false, "T6").isAllOk());
        assertEquals("T4", task().getPTransactionId());
    }
}
