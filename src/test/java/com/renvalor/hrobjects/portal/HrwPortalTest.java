/*
 * Covers HRW workflow requests and the overtime list adapter. The first test downloads
 * configuration, the user's requests and the reasons, then stores two whole-day holiday drafts for
 * 4 to 5 January 2027. It sends them and expects the FER draft to be numbered and cleared, while
 * the XXX draft keeps local_modified -1 and gets an error row. The second test hosts an
 * OvertimeElementsAdapter in a RecyclerView, disables it and enables it again, then checks that
 * the first row's start time view is enabled.
 */
package com.renvalor.hrobjects.portal;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HRW.HREmployeeReasonHRW;
import com.renvalor.hrobjects.HRW.HROvertimeElement;
import com.renvalor.hrobjects.HRW.HROvertimeElementsManager;
import com.renvalor.hrobjects.HRW.HRRequest_Justification;
import com.renvalor.hrobjects.downloadws.units.HRW.ConfigDownloadUnitHRW;
import com.renvalor.hrobjects.downloadws.units.HRW.DataDownloadUnitHRWRequestsUser;
import com.renvalor.hrobjects.downloadws.units.HRW.HRduHRWGetReasons;
import com.renvalor.hrobjects.ws.HRwsHRWSendRequestsClient;
import com.renvalor.hruilib.HRW.adapters.OvertimeElementsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.TestHostActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static com.renvalor.hrobjects.TestApp.count;
import static org.junit.Assert.*;

/** HRW workflow requests: the user's requests and reasons downloaded, two holidays sent (one for an unknown reason refused). */
public class HrwPortalTest extends PortalTest
{
    /**
     * November 2026 to January 2027, which includes the January drafts built below.
     */
    private static final HRDateRange RANGE = new HRDateRange(new HRDate(2026, 11, 1), new HRDate(2027, 1, 31));

    @Test
    public void requestsDownloadedAndSentOneRefused() throws Exception
    {
        login("demo", "demo1234");
        download(new ConfigDownloadUnitHRW(RANGE));
        download(new DataDownloadUnitHRWRequestsUser(RANGE));
        // Exactly one request is downloaded for this user before anything is sent.
        assertEquals(1, count("workflow_requests"));
        download(new HRduHRWGetReasons());
        loadConfig("AP100");
        // the reasons the user may ask for today (each joined with its deadline)
        assertFalse(HREmployeeReasonHRW.list(new HREmpIdent("000001", "0000000001"), HRDate.today().toMonthRange(), false, new errorInfo()).isEmpty());

        for (String reason : new String[] { "FER", "XXX" })
        {
            HRRequest_Justification request = new HRRequest_Justification();
            errorInfo ei = new errorInfo();
            // CreateLocalDraft sets the employee and the two dates. The setters that follow fill
            // in the reason, the whole-day flag, the notes and the Pending status before doReplace
            // stores the draft.
            request.CreateLocalDraft(new HREmpIdent("000001", "0000000001"), new HRDateRange(new HRDate(2027, 1, 4), new HRDate(2027, 1, 5)), ei);
            request.setHrReasonId(reason);
            request.setLocalIsWholeDay(true);
            request.setNotes("holiday " + reason);
            request.setStatus(IHRRequest.RequestStatus.Pending);
            // local_modified 1 flags the draft as a local change for the send.
            request.setLocalModified((short) 1);
            request.doReplace(ei);
            ok(ei);
        }
        HRwsHRWSendRequestsClient send = new HRwsHRWSendRequestsClient();
        errorInfo ei = new errorInfo();
        send.PrepareCall(sync(), ei);
        send.ExecuteWebserviceMobile(ei);
        ok(ei);
        // A req_number above 0 shows the portal numbered the FER request, and local_modified 0
        // shows it was cleared.
        assertEquals(1, count("workflow_requests where req_number > 0 and notes = 'holiday FER' and local_modified = 0"));
        assertEquals(1, count("workflow_requests where notes = 'holiday XXX' and local_modified = -1"));
        // The pattern has no trailing %, so the stored message must end with the reason id.
        assertEquals(1, count("workflow_requests_se where infos like '%unknown reason XXX' and has_errors = 1"));

    }

    /** An overtime list shown read-only, then made editable again: its rows can be edited once more. */
    @Test
    public void overtimeRowsEditableAgainWhenReenabled()
    {
        TestHostActivity host = TestHostActivity.start();
        // The manager is built with null and given one empty element, which gives the adapter a
        // single row at position 0.
        HROvertimeElementsManager manager = new HROvertimeElementsManager(null);
        manager.addElement(new HROvertimeElement());
        OvertimeElementsAdapter adapter = new OvertimeElementsAdapter();
        // Context and manager are set on the adapter before the list is given the adapter and
        // shown.
        adapter.setContext(host);
        adapter.setElementsManager(manager);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // The UI tasks run after each setEnabled call, so each change is applied before the next
        // one. Row 0's start_time_view must be enabled after the second call.
        adapter.setEnabled(false);
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        adapter.setEnabled(true);
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.start_time_view).isEnabled());
    }
}
