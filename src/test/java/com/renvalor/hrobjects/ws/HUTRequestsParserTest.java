/*
 * These tests feed hand-built JSON answers through HRwsHUTGetRequestsUserParser, inside a
 * DbSyncContext named "HUTrequests", and check the tables and masters it leaves. The row helper
 * builds one detail row; master reads back a stored request by source and number and fails if
 * there is none. The first test checks that three rows of two requests give two masters and three
 * detail rows, and it checks each master's owner, status and cancel flag. It also checks the dates
 * list, which holds 2030-03-04 once although two rows of request 5 share it as their source date.
 * The second test checks which stored detail rows survive a sync whose answer lacks their request.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HUT.HRRequest_Planning;
import com.renvalor.hrobjects.TestApp;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.*;

/** The planning requests of the user: detail rows grouped into one master per request number. */
@RunWith(RobolectricTestRunner.class)
public class HUTRequestsParserTest
{
    /**
     * Company, employees E1 and E2, and shifts M and N are fixed for every row. The row number
     * also forms the shift uuids, so row(5, 1, ...) gives req_id 5, req_row_id 1, src_shift_uuid
     * "s1" and dst_shift_uuid "d1". The booleans print as bare JSON true or false.
     */
    private static String row(int req, int rowNr, boolean originator, int status, boolean cancelable, boolean deleted, String srcDate, String dstDate)
    {
        return "{\"req_id\":" + req + ",\"req_row_id\":" + rowNr + ",\"originator\":" + originator + ",\"shift_company_id\":\"C1\","
                + "\"src_shift_uuid\":\"s" + rowNr + "\",\"src_company_id\":\"C1\",\"src_employee_id\":\"E1\",\"src_date\":\"" + srcDate + "\",\"src_shift_id\":\"M\","
                + "\"dst_shift_uuid\":\"d" + rowNr + "\",\"dst_company_id\":\"C1\",\"dst_employee_id\":\"E2\",\"dst_date\":\"" + dstDate + "\",\"dst_shift_id\":\"N\","
                + "\"req_status\":" + status + ",\"agreed\":false,\"cancelable\":" + cancelable + ",\"deleted\":" + deleted + "}";
    }

    /**
     * assertTrue fails the test when getByPrimaryKey returns false, so callers only ever get a
     * loaded master.
     */
    private static HRRequest_Planning master(IHRRequest.RequestSource source, int req)
    {
        HRRequest_Planning master = new HRRequest_Planning();
        master.setReqSource(source);
        master.setReqNumber(req);
        assertTrue(master.getByPrimaryKey(new errorInfo()));
        return master;
    }

    @Test
    public void rowsOfOneRequestGiveOneMaster() throws Exception
    {
        TestApp.openDatabases();
        // Request 5 has two originator rows, with statuses 10 and 11, and only its first row is
        // cancelable. Request 6 has a single received row that is marked deleted.
        String answer = "{\"status\":\"OK\",\"requests\":["
                + row(5, 1, true, 10, true, false, "2030-03-04", "2030-03-05") + ","
                + row(5, 2, true, 11, false, false, "2030-03-04", "2030-03-06") + ","
                + row(6, 1, false, 3, true, true, "2030-03-07", "2030-03-08") + "]}";
        // The range spans all of March 2030, which holds every date used in the rows.
        HRwsHUTGetRequestsUserParser parser = new HRwsHUTGetRequestsUserParser(new HRDateRange(new HRDate(2030, 3, 1), new HRDate(2030, 3, 31)));
        DbSyncContext sync = new DbSyncContext();
        errorInfo ei = new errorInfo();
        // The sync context is created, and its result checked, before the parser is handed it.
        assertTrue(sync.create("HUTrequests", ei));
        parser.parseResponse(new ZWebServiceResponseJSON().decode(answer), sync, null, ei);
        // ei's text becomes the failure message, so a parse error shows up in the test report.
        assertTrue(ei.toString(), ei.isAllOk());

        // The two distinct req_id values, 5 and 6, give two master rows. Each of the three JSON
        // rows gives a detail row.
        assertEquals(2, TestApp.count("workflow_requests"));
        assertEquals(3, TestApp.count("planning_request_detail"));

        // a sent request belongs to its source employee; a frozen row keeps the status of the others
        HRRequest_Planning sent = master(IHRRequest.RequestSource.Planning_Originated, 5);
        assertEquals("E1", sent.getEmpId());
        assertEquals(IHRRequest.RequestStatus.Pending, sent.getStatus());
        // The first row was cancelable, but the second is not, and the master reports no cancel.
        assertFalse(sent.getAllowCancel());

        // a received request belongs to its destination employee; all rows deleted cancel it
        HRRequest_Planning received = master(IHRRequest.RequestSource.Planning_Received, 6);
        assertEquals("E2", received.getEmpId());
        assertEquals(IHRRequest.RequestStatus.Canceled, received.getStatus());
        // Its only row was cancelable, yet the master still reports no cancel.
        assertFalse(received.getAllowCancel());

        // the dates of every row of each request
        assertEquals(Arrays.asList(new HRDate(2030, 3, 4), new HRDate(2030, 3, 5), new HRDate(2030, 3, 6), new HRDate(2030, 3, 7), new HRDate(2030, 3, 8)),
                parser.getRequestsDatesList());
    }

    @Test
    public void detailRowsWithoutTheirRequestAreRemoved() throws Exception
    {
        TestApp.openDatabases();
        // Two stored detail rows share request 9, row 1, and differ only in their source. The
        // answer below carries no request 9.
        TestApp.exec("insert into planning_request_detail (req_source_value, req_number, req_row_nr) values (?, 9, 1)", IHRRequest.RequestSource.Planning_Originated.getAppCode());
        TestApp.exec("insert into planning_request_detail (req_source_value, req_number, req_row_nr) values (?, 9, 1)", IHRRequest.RequestSource.Planning_Approver.getAppCode());
        // The answer holds only request 5, with one row.
        String answer = "{\"status\":\"OK\",\"requests\":[" + row(5, 1, true, 10, true, false, "2030-03-04", "2030-03-05") + "]}";
        DbSyncContext sync = new DbSyncContext();
        errorInfo ei = new errorInfo();
        assertTrue(sync.create("HUTrequests", ei));
        new HRwsHUTGetRequestsUserParser(new HRDateRange(new HRDate(2030, 3, 1), new HRDate(2030, 3, 31))).parseResponse(new ZWebServiceResponseJSON().decode(answer), sync, null, ei);
        assertTrue(ei.toString(), ei.isAllOk());

        // the originated row of a request that no longer exists goes; an approver row has no such request
        assertEquals(0, TestApp.count("planning_request_detail where req_number = 9 and req_source_value = " + IHRRequest.RequestSource.Planning_Originated.getAppCode()));
        // Two rows remain: the Planning_Approver row of request 9 and the new row of request 5.
        assertEquals(2, TestApp.count("planning_request_detail"));
    }
}
