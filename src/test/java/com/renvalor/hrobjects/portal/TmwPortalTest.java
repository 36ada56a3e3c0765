/*
 * Tests the TMW teamwork module against the portal's sample data for December 2026. The diary test
 * downloads config, entities, team data and requests in that order, writes one local timesheet
 * item per worker for request 6001, and sends them. It then checks that only the item on a known
 * activity is kept. A shared helper marks the teamwork licence locally and reports whether the
 * diary menu choice is enabled, and it is run under phone and tablet screen qualifiers. The last
 * test checks that the arrears screen keeps its worker across recreation.
 */
package com.renvalor.hrobjects.portal;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetItemData;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmpIdentList;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.authentication.HRStartupDataProvider;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.downloadws.units.GTL.ConfigDownloadUnitGTL;
import com.renvalor.hrobjects.downloadws.units.GTL.DownloadUnitRequestsTMW;
import com.renvalor.hrobjects.downloadws.units.GTL.EntitiesDownloadUnitTMW;
import com.renvalor.hrobjects.downloadws.units.GTL.TeamworkDataDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_GTL_SendTeamworkDiary;
import com.renvalor.zobjects.app.ZUserCredentialProvider;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static com.renvalor.hrobjects.TestApp.count;
import static com.renvalor.hrobjects.TestApp.exec;
import static org.junit.Assert.*;

/** TMW teamwork: the team's diary downloaded, a day of two workers sent (one on an unknown activity refused); the menu offers the diary on a tablet only. */
public class TmwPortalTest extends PortalTest
{
    @Test
    public void diaryDownloadedAndSentOneItemRefused() throws Exception
    {
        // All downloads and the send use this one month, since the sample diary date, the 10th,
        // falls inside it.
        HRDateRange month = new HRDateRange(new HRDate(2026, 12, 1), new HRDate(2026, 12, 31));
        // Both workers belong to company 000001. The team list limits the team data download to
        // them.
        HREmpIdent luca = new HREmpIdent("000001", "0000000002"), anna = new HREmpIdent("000001", "0000000003");
        HREmpIdentList team = new HREmpIdentList();
        team.addEmpIdent(luca);
        team.addEmpIdent(anna);
        login("demo", "demo1234");
        // loadConfig runs after the config download and before the other units, which run in this
        // order.
        download(new ConfigDownloadUnitGTL(month));
        loadConfig("TMWAPP", "AP405");
        // the default ("000000") configuration that the teamwork screens read
        assertNotNull(((HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).getCompanyConfigTMW("000000"));
        download(new EntitiesDownloadUnitTMW(month));
        download(new TeamworkDataDownloadUnit(new HRTargetsHRW(team), month));
        download(new DownloadUnitRequestsTMW(month));
        // The sample data yields one timesheet row and two teamwork requests before anything is
        // sent.
        assertEquals(1, count("timesheet_rows"));
        assertEquals(2, count("teamwork_requests"));

        // job order JO100's diary (request 6001) on the 10th: Luca on activity AC01, Anna on AC99 (unknown)
        errorInfo ei = new errorInfo();
        // Each entry pairs a worker with an activity code: Luca on AC01, Anna on AC99.
        for (Object[] x : new Object[][] { { luca, "AC01" }, { anna, "AC99" } })
        {
            HRTimesheetItemData item = new HRTimesheetItemData();
            item.emptyValues();
            item.setHREmpIdent((HREmpIdent) x[0]);
            item.setItemDate(new HRDate(2026, 12, 10));
            item.setItemNr(1);
            // The start and end times are given in web-service form, and the worked duration in
            // minutes: 240, four hours.
            item.setStartTime(HRSpecializedTime.buildFromWebService(800));
            item.setEndTime(HRSpecializedTime.buildFromWebService(1200));
            item.setWorkedDuration(HRInterval.buildFromWebService_Minutes(240));
            item.setWorkedTypeId(IHRTimesheetItemData.ItemKind.Ordinary);
            item.setHrReasonId("");
            item.setEntityByType(IHREntity.EntityType.JobOrder, "JO100");
            item.setEntityByType(IHREntity.EntityType.Activity, (String) x[1]);
            item.setNotes("");
            item.setServerSource(IHRTimesheetItemData.ServerSource.WfTeamwork);
            item.setServerStatus("");
            item.setServerTag("");
            // The local modified flag marks the item for sending; every other field is given an
            // explicit value, empty strings included.
            item.setLocalModified(true);
            item.doReplace(ei);
            ok(ei);
        }
        HRRequestTMW_Diary diary = new HRRequestTMW_Diary();
        diary.setReqNumber(6001);
        // Request 6001 must already be stored locally by the requests download above, which the
        // assertion checks.
        assertTrue(diary.getByPrimaryKey(ei));
        HRWS_GTL_SendTeamworkDiary send = new HRWS_GTL_SendTeamworkDiary();
        // PrepareCall takes the month, the diary request and a fresh sync context.
        // ExecuteWebserviceMobile then sends the marked items.
        send.PrepareCall(month, diary, sync(), ei);
        send.ExecuteWebserviceMobile(ei);
        ok(ei);
        // After the send, the AC99 item is recorded as an error naming the unknown activity and is
        // gone from timesheet_rows. Luca's AC01 row stays.
        assertEquals(1, count("timesheet_errors where infos like '%unknown activity AC99%' and has_errors = 1"));
        assertEquals(0, count("timesheet_rows where ent_2 = 'AC99'"));
        assertEquals(1, count("timesheet_rows where emp_id = '0000000002' and ent_2 = 'AC01'"));
    }

    /** The teamwork screens show their list beside its detail, so the menu's diary choice is for tablets. */
    private boolean teamworkDiaryOffered() throws Exception
    {
        // The call order matters: login, then the licence row, then the user setup re-read, then
        // the config download and load. The returned value is the enabled state of the
        // teamworkDiary choice under the current screen qualifiers.
        login("demo", "demo1234");
        // behind the licence check (the stand-in refuses every licence): this test's own call marks the teamwork licence, then the login's user setup reads it
        exec("insert or replace into user_modules (user_id, module_id, license_status, expiration_date, sync_stamp) values (?, 'TMWAPP', 1, 0, 0)", HRAppBasket.get().getLoggedUser().getUserId());
        errorInfo ei = new errorInfo();
        // setupLoggedUser runs again after the insert, so the user setup picks up the TMWAPP
        // licence row just written.
        new HRStartupDataProvider(context, new ZUserCredentialProvider("demo", "demo1234").getUserCredentials()).setupLoggedUser(ei);
        ok(ei);
        download(new ConfigDownloadUnitGTL(new HRDateRange(new HRDate(2026, 12, 1), new HRDate(2026, 12, 31))));
        loadConfig("TMWAPP");
        return AppConfiguration.getModel().getChoice("teamworkDiary").isEnabled();
    }

    /**
     * With no qualifiers set, Robolectric's default screen is used, and the diary choice must be
     * disabled.
     */
    @Test
    public void teamworkDiaryNotOfferedOnAPhone() throws Exception
    {
        assertFalse(teamworkDiaryOffered());
    }

    /**
     * The qualifiers give a 1280 by 800 dp landscape screen, under which the same helper must
     * report the choice as enabled.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void teamworkDiaryOfferedOnATablet() throws Exception
    {
        assertTrue(teamworkDiaryOffered());
    }

    /** The arrears screen of a new entry for a worker of the diary stays open when it is recreated, as on turning the device. */
    @Test
    public void arrearsScreenStaysOpenWhenRecreated() throws Exception
    {
        HRDateRange month = new HRDateRange(new HRDate(2026, 12, 1), new HRDate(2026, 12, 31));
        HREmpIdentList team = new HREmpIdentList();
        team.addEmpIdent(new HREmpIdent("000001", "0000000002"));
        login("demo", "demo1234");
        download(new ConfigDownloadUnitGTL(month));
        loadConfig("TMWAPP", "AP405");
        download(new EntitiesDownloadUnitTMW(month));
        download(new TeamworkDataDownloadUnit(new HRTargetsHRW(team), month));
        download(new DownloadUnitRequestsTMW(month));
        errorInfo ei = new errorInfo();
        HRRequestTMW_Diary diary = new HRRequestTMW_Diary();
        diary.setReqNumber(6001);
        assertTrue(diary.getByPrimaryKey(ei));
        // The intent is built for the first employee of diary 6001, and setup() runs the activity
        // through create, start and resume.
        org.robolectric.android.controller.ActivityController<com.renvalor.hruilib.TMW.dialogs.HRTeamworkInputArrearsDialog> screen = org.robolectric.Robolectric.buildActivity(
                com.renvalor.hruilib.TMW.dialogs.HRTeamworkInputArrearsDialog.class,
                com.renvalor.hruilib.TMW.dialogs.HRTeamworkInputArrearsDialog.getIntent(context, HRRequestTMW_Diary.getAllEmployeesByRequest(diary, ei).get(0), null, diary)).setup();
        // The worker's name is read before recreate(). Afterwards, screen.get() returns the new
        // activity instance, whose field must show the same text.
        CharSequence worker = ((android.widget.TextView) screen.get().findViewById(com.renvalor.hruilib.R.id.arrears_employee)).getText();
        screen.recreate();
        assertEquals(worker.toString(), ((android.widget.TextView) screen.get().findViewById(com.renvalor.hruilib.R.id.arrears_employee)).getText().toString());
    }
}
