/*
 * Exercises the audit module against the portal: config, startup and data download units fill the
 * local tables, local reportings and a survey are written and sent through the send web services,
 * and the results are read back with count queries. The reportings test sends one accepted row and
 * one refused row, then downloads again. The survey test marks the inspections licence, picks a
 * survey in the history's own order, and waits for the history screen's list to lay out that
 * survey's row.
 */
package com.renvalor.hrobjects.portal;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HAU.IHRAuditReporting;
import com.renvalor.hrobjects.HAU.HRAuditReporting;
import com.renvalor.hrobjects.HAU.HRAuditReportingSE;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hrobjects.HAU.HRAuditTimelineFilter;
import com.renvalor.hrobjects.HAU.HRAuditTimelineItemsComparator;
import com.renvalor.hrobjects.HAU.HRAuditTimelineLister;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.authentication.HRStartupDataProvider;
import com.renvalor.hrobjects.downloadws.units.HAU.ConfigDownloadUnitHAU;
import com.renvalor.hrobjects.downloadws.units.HAU.ReportingsDownloadUnitHAU;
import com.renvalor.hrobjects.downloadws.units.HAU.StartupDownloadUnitHAU;
import com.renvalor.hrobjects.downloadws.units.HAU.SurveysDownloadUnitHAU;
import com.renvalor.hrobjects.webservices.HRWS_HAU_SendReportings;
import com.renvalor.hrobjects.webservices.HRWS_HAU_SendSurveys;
import com.renvalor.hruilib.HAU.activities.ZAuditActivity;
import com.renvalor.hruilib.HAU.activities.ZAuditSurveysActivity;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.TimelineRecyclerAdapter;
import com.renvalor.zobjects.app.ZUserCredentialProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import static com.renvalor.hrobjects.TestApp.count;
import static com.renvalor.hrobjects.TestApp.exec;
import static org.junit.Assert.*;

/** HAU audits: reportings downloaded, a hazard (accepted) and a reporting of an unknown type (refused) sent, then downloaded back; a survey confirmed, sent, and shown in the history. */
public class HauPortalTest extends PortalTest
{
    @Test
    public void reportingsDownloadedAndSentOneRefused() throws Exception
    {
        login("demo", "demo1234");
        download(new ConfigDownloadUnitHAU());
        download(new StartupDownloadUnitHAU());
        download(new ReportingsDownloadUnitHAU());
        String reportings = HRAuditReporting.getTableNameSTATIC();
        // The reportings download brings no rows, so every row counted later comes from this
        // method's own writes.
        assertEquals(0, count(reportings));

        for (String type : new String[] { "HAZ", "ZZZ" })
        {
            HRAuditReporting reporting = new HRAuditReporting();
            reporting.emptyValues();
            // Each row gets a UUID built from its type, so the checks below can find it by
            // row_uuid.
            reporting.setRowUuid("NEW-" + type);
            reporting.setCreationDatetime(HRDateTime.now());
            reporting.setLastDatetime(HRDateTime.now());
            reporting.setReportingCompanyId("000001");
            reporting.setReportingTypeId(type);
            reporting.setStatus(IHRAuditReporting.Status.Sent);
            // Each row is written with status Sent and a local status update before doReplace
            // stores it.
            reporting.setLocalStatusUpdate();
            errorInfo ei = new errorInfo();
            reporting.doReplace(ei);
            ok(ei);
        }
        HRWS_HAU_SendReportings send = new HRWS_HAU_SendReportings();
        errorInfo ei = new errorInfo();
        send.PrepareCall(sync(), ei);
        send.ExecuteWebserviceMobile(ei);
        ok(ei);
        assertEquals(1, count(reportings + " where row_uuid = 'NEW-HAZ' and local_modified = 0"));
        // local_modified tells the two rows apart after the send: 0 for the accepted hazard and -1
        // for the refused type. The refusal's reason goes to the error table checked next, with
        // has_errors = 1.
        assertEquals(1, count(reportings + " where row_uuid = 'NEW-ZZZ' and local_modified = -1"));
        assertEquals(1, count(new HRAuditReportingSE().getTableName() + " where infos like '%unknown reporting type ZZZ for company 000001' and has_errors = 1"));

        download(new ReportingsDownloadUnitHAU());
        // the portal returns the hazard it keeps; the refused reporting goes
        assertEquals(1, count(reportings));
        assertEquals(1, count(reportings + " where row_uuid = 'NEW-HAZ'"));
    }

    /** A survey answered and confirmed as its form does, sent; the audits history lays out its row as confirmed. */
    @Test
    public void confirmedSurveySentShowsInTheHistory() throws Exception
    {
        login("demo", "demo1234");
        // The logged user's id is used both for the licence row and for listing the timeline.
        int userId = HRAppBasket.get().getLoggedUser().getUserId();
        errorInfo ei = new errorInfo();
        // behind the licence check (the stand-in refuses every licence): this test's own call marks the inspections licence, then the login's user setup reads it
        exec("insert or replace into user_modules (user_id, module_id, license_status, expiration_date, sync_stamp) values (?, 'AUISPE', 1, 0, 0)", userId);
        new HRStartupDataProvider(context, new ZUserCredentialProvider("demo", "demo1234").getUserCredentials()).setupLoggedUser(ei);
        ok(ei);
        download(new ConfigDownloadUnitHAU());
        download(new StartupDownloadUnitHAU());
        // Uses the audit screen's own range and expiry constants, so the local surveys match what
        // that screen would download.
        download(new SurveysDownloadUnitHAU(ZAuditActivity.DOWNLOAD_RANGE, ZAuditActivity.GET_EXPIRED, ZAuditActivity.LIMIT_EXPIRED));
        // the history's order: the first survey that can be answered
        List<HRAuditSurvey> surveys = new HRAuditTimelineLister().list(userId, ZAuditActivity.DOWNLOAD_RANGE, HRAuditTimelineFilter.getDefaultFilter(context), ei);
        // The loop keeps the first survey, in comparator order, that can both be updated and
        // started; the null check skips later matches.
        Collections.sort(surveys, new HRAuditTimelineItemsComparator(true));
        HRAuditSurvey survey = null;
        for (HRAuditSurvey s : surveys)
            if (survey == null && s.canUpdate() && s.canStartSurvey())
                survey = s;
        assertNotNull("no survey to answer", survey);
        survey.setSurveyPayload("{\"formId\":\"6f0c6a1e-3c1a-4b63-9a43-1b0f6f1a0001\",\"language\":\"en\",\"questionAnswers\":"
                + "[{\"UUID\":\"6f0c6a1e-3c1a-4b63-9a43-1b0f6f1a0100\",\"type\":\"bit\",\"values\":[true]}]}", true, ei);
        // The answer payload is set first and the survey confirmed second; only after both is the
        // send prepared.
        survey.setSurveyConfirmed(ei);
        HRWS_HAU_SendSurveys send = new HRWS_HAU_SendSurveys();
        send.PrepareCall(sync(), ei);
        send.ExecuteWebserviceMobile(ei);
        ok(ei);
        // After the send, the survey's row must be confirmed and no longer locally modified.
        assertEquals(1, count(HRAuditSurvey.getTableNameSTATIC() + " where row_uuid = '" + survey.getRowUuid() + "' and confirmed = 1 and local_modified = 0"));
        // The history screen is opened through the intent of the configured auditTimeline choice.
        ZAuditSurveysActivity screen = Robolectric.buildActivity(ZAuditSurveysActivity.class, AppConfiguration.getModel().getChoice("auditTimeline").createIntent(context)).setup().get();
        RecyclerView list = screen.findViewById(R.id.timeline_recycler_view);
        TimelineRecyclerAdapter rows = (TimelineRecyclerAdapter) list.getAdapter();
        int position = -1;
        // Polls every 20 ms, idling the main looper each pass, until the adapter holds an item
        // equal to the survey; if it matches more than once, the last index wins. The assert fails
        // after thirty seconds.
        for (long end = System.currentTimeMillis() + 30000; position < 0; Thread.sleep(20))
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < rows.getItemCount(); i++)
                if (survey.equals(rows.getItemAt(i)))
                    position = i;
        }
        // Scrolling and idling let the list bind a view holder for that position;
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        TextView status = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.survey_expire_info);
        // The status line must read the confirmed text, formatted with today's short date.
        assertEquals(context.getString(R.string.audit_survey_info_confirmed, HRDate.today().toShortString()), status.getText().toString());
    }
}
