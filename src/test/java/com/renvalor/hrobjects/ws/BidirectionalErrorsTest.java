/*
 * Drives processErrorsArray of two bidirectional parsers over a shared list of per-record server
 * answers and checks what it leaves in the App database. Each test first calls row to store local
 * notification rows in a chosen local_modified state and to queue a protobuf error item whose
 * identifier is that row's uid. process then passes the whole list, with fresh notification and
 * error-row instances, and returns the parse info it filled. state and errorRow read the results
 * back by primary key. The last test checks the JSON and protobuf error items on their own.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonprotobuf.CommonEnums;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrobjects.ERM.HRUserNotification;
import com.renvalor.hrobjects.ERM.HRUserNotificationSE;
import com.renvalor.hrobjects.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/**
 * The server's per-record outcome reconciled with the local rows, in the App database as the app
 * opens it: local states, error rows and the parse info.
 */
@RunWith(RobolectricTestRunner.class)
public class BidirectionalErrorsTest
{
    /**
     * Filled by row and consumed by process; JUnit creates a new test object for each method, so
     * each test starts with an empty list.
     */
    private final List<BidirectionalErrorItem> errors = new ArrayList<>();

    @Before
    public void openDatabases()
    {
        TestApp.openDatabases();
    }

    /** A local notification row in state local_modified, and the server's answer about it. */
    private void row(int nr, int local_modified, boolean accepted, CommonEnums.ErrorLevel level) throws Exception
    {
        HRUserNotification n = new HRUserNotification();
        // Clears the fields before setting key, uid and state; doReplace must then succeed or the
        // test stops here.
        n.emptyValues();
        n.setUserId(1);
        n.setItemNr(nr);
        n.setRowUID("uid" + nr);
        n.setLocalModified((short) local_modified);
        errorInfo ei = new errorInfo();
        assertTrue(n.doReplace(ei));
        // Code and description are padded with spaces. The assertion on errorRow(2) shows the
        // stored text as "(7) text 2", so both are trimmed and the code is put in parentheses
        // ahead of the text.
        errors.add(new BidirectionalErrorItemProtobuf(WebServiceResponses.RecordErrorResponse.newBuilder()
                .setIdentifier("uid" + nr).setAccepted(accepted).setErrorLevel(level)
                .setErrorCode(" 7 ").setErrorDescription(" text " + nr + " ").build()));
    }

    /** The local state of a row, or null once it is deleted. */
    private static Short state(int nr)
    {
        HRUserNotification n = new HRUserNotification();
        n.setUserId(1);
        n.setItemNr(nr);
        // A failed lookup yields null, which the download-mode test reads as the row having been
        // deleted.
        return n.getByPrimaryKey(new errorInfo()) ? n.getLocalModified() : null;
    }

    /** The stored error row of a record, or null when there is none. */
    private static HRUserNotificationSE errorRow(int nr)
    {
        HRUserNotificationSE se = new HRUserNotificationSE();
        se.setUserId(1);
        se.setItemNr(nr);
        return se.getByPrimaryKey(new errorInfo()) ? se : null;
    }

    private errorInfo process(HRWebServiceParserBidirectional<?> parser) throws Exception
    {
        errorInfo parse_info = new errorInfo(), ei = new errorInfo();
        // ei gathers failures of the call itself and must stay clean; parse_info gathers the
        // record errors and warnings that the tests count.
        parser.processErrorsArray(errors, new HRUserNotification(), new HRUserNotificationSE(), parse_info, ei);
        assertTrue(ei.toString(), ei.isAllOk());
        return parse_info;
    }

    @Test
    public void uploadOnlyModeKeepsAcceptedRowsAndMarksTheOthers() throws Exception
    {
        // Upload mode: every accepted row ends in state 0, whatever its level or former state (1,
        // 2 or 5), while the refused row 5 moves from 5 to -5.
        row(1, 1, true, CommonEnums.ErrorLevel.SeverityInformational);
        row(2, 2, true, CommonEnums.ErrorLevel.SeverityWarning);
        row(3, 5, true, CommonEnums.ErrorLevel.SeverityNone);
        row(5, 5, false, CommonEnums.ErrorLevel.SeverityError);
        // an error row of an earlier sync goes once the record comes back with info level only
        row(6, 2, true, CommonEnums.ErrorLevel.SeverityInformational);
        // Written directly so the run has an earlier error row for record 6 that it can remove.
        HRUserNotificationSE old = new HRUserNotificationSE();
        old.setUserId(1);
        old.setItemNr(6);
        old.setHasErrors(true);
        old.setInfos("old");
        assertTrue(old.doReplace(new errorInfo()));

        errorInfo parse_info = process(new HRwsERMMarkUserNotificationsParser());

        assertEquals(Short.valueOf((short) 0), state(1));
        assertEquals(Short.valueOf((short) 0), state(2));
        assertEquals(Short.valueOf((short) 0), state(3));
        assertEquals(Short.valueOf((short) -5), state(5));

        assertNull(errorRow(1));
        assertNull(errorRow(6));
        // An accepted warning keeps an error row flagged as a warning only, while an info-level
        // answer, as for row 1, leaves none.
        assertTrue(errorRow(2).hasWarnings());
        assertFalse(errorRow(2).hasErrors());
        assertEquals("(7) text 2", errorRow(2).getInfos());
        assertTrue(errorRow(5).hasErrors());

        // Only the refused row 5 counts as an error and only row 2 as a warning; the info and none
        // levels add nothing.
        assertEquals(1, parse_info.errorsCount());
        assertEquals(1, parse_info.getWarningsList().size());
    }

    @Test
    public void downloadModeDeletesAcceptedInsertsAndFlagsRefusedStates() throws Exception
    {
        // Download mode: accepted rows in states 1 and 3 are deleted and the one in state 2
        // becomes -8. Each refused row takes its state negated (1 to -1, 2 to -2, 3 to -3, 5 to
        // -5), and the exception level also leaves a flagged error row.
        row(1, 1, true, CommonEnums.ErrorLevel.SeverityNone);
        row(2, 2, true, CommonEnums.ErrorLevel.SeverityNone);
        row(3, 3, true, CommonEnums.ErrorLevel.SeverityNone);
        row(11, 1, false, CommonEnums.ErrorLevel.SeverityError);
        row(12, 2, false, CommonEnums.ErrorLevel.SeverityError);
        row(13, 3, false, CommonEnums.ErrorLevel.SeverityWarning);
        row(15, 5, false, CommonEnums.ErrorLevel.SeverityException);

        errorInfo parse_info = process(new HRwsGTLSendArrearsTMWParser());

        assertNull(state(1));
        assertEquals(Short.valueOf((short) -8), state(2));
        assertNull(state(3));
        assertEquals(Short.valueOf((short) -1), state(11));
        assertEquals(Short.valueOf((short) -2), state(12));
        assertEquals(Short.valueOf((short) -3), state(13));
        assertEquals(Short.valueOf((short) -5), state(15));
        assertTrue(errorRow(15).hasErrors());
        // Three errors: rows 11 and 12 at error level and row 15 at exception level; the refused
        // warning of row 13 counts once as a warning.
        assertEquals(3, parse_info.errorsCount());
        assertEquals(1, parse_info.getWarningsList().size());
    }

    @Test
    public void errorItemsReadAcceptedLevelAndText() throws Exception
    {
        // Refused with error_code 0 and error_code_str X1, this item reads back as plain "late",
        // with no code prefix. Its error_type " w " is read as WARNING despite the spaces and
        // lower case.
        BidirectionalErrorItemJSON json = new BidirectionalErrorItemJSON(new JSONObjectExt(
                "{\"accepted\":false,\"error_type\":\" w \",\"error_message\":\"late \",\"error_code\":0,\"error_code_str\":\"X1\"}"));
        assertFalse(json.isAccepted());
        assertEquals(ErrorLevel.WARNING, json.getErrorLevel());
        assertEquals("late", json.getErrorText());
        // The next two items show the trimmed string code, or failing that the numeric code 42,
        // put in parentheses before the text.
        assertEquals("(X1) denied", new BidirectionalErrorItemJSON(new JSONObjectExt(
                "{\"accepted\":true,\"error_type\":\"E\",\"error_message\":\"denied\",\"error_code_str\":\" X1 \"}")).getErrorText());
        assertEquals("(42) denied", new BidirectionalErrorItemJSON(new JSONObjectExt(
                "{\"accepted\":true,\"error_type\":\"B\",\"error_message\":\"denied\",\"error_code\":42}")).getErrorText());

        // A protobuf item with no identifier or code maps SeverityException to EXCEPTION and trims
        // its description into the text, with no parenthesized prefix.
        BidirectionalErrorItemProtobuf pb = new BidirectionalErrorItemProtobuf(WebServiceResponses.RecordErrorResponse.newBuilder()
                .setAccepted(true).setErrorLevel(CommonEnums.ErrorLevel.SeverityException).setErrorDescription(" boom ").build());
        assertTrue(pb.isAccepted());
        assertEquals(ErrorLevel.EXCEPTION, pb.getErrorLevel());
        assertEquals("boom", pb.getErrorText());
    }
}
