/*
 * Runs ERM web services with the login, download, loadConfig and ok helpers from PortalTest and
 * checks the resulting rows with TestApp.count. The stamp test downloads the stamp history, saves
 * two local stamps, sends them, then downloads today's history. The document test lists a personal
 * document, then fetches it first with a wrong PIN and then with the right one. The health-check
 * test answers a form question, recreates the editor screen and reads the answer back.
 */
package com.renvalor.hrobjects.portal;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.ERM.HRModuleConfigERM;
import com.renvalor.hrobjects.ERM.HRUserPersonalDocument;
import com.renvalor.hrobjects.HRStampData;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.ERM.ConfigDownloadUnitERM;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetStampsHistory;
import com.renvalor.hrobjects.downloadws.units.ERM.UserDocumentsUnit_PersonalDocuments;
import com.renvalor.hrobjects.webservices.HRWS_ERM_HandleUserDocuments_PersonalDocument_Download;
import com.renvalor.hrobjects.webservices.HRWS_ERM_SendStamps;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hruilib.ERM.activities.HealthCheckEditorActivity;
import com.renvalor.hruilib.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import static com.renvalor.hrobjects.TestApp.count;
import static org.junit.Assert.*;

/** ERM: attendance stamps and personal documents against the stand-in. */
public class ErmPortalTest extends PortalTest
{
    /**
     * Saves a local attendance entry stamp for today at the given hour with the given cause,
     * filling person data from the module config; ok fails the test on any save error.
     */
    private static HRStampData stamp(HRModuleConfigERM config, int hour, String cause)
    {
        HRStampData s = new HRStampData();
        s.emptyValues();
        s.setStampType(IHRStamp.StampType.Attendance);
        s.setPersonData(config);
        s.setDirection(IHRStamp.Direction.Enter);
        HRDate today = HRDate.today();
        s.setDateTimeValues(new HRDateTime(today.getYear(), today.getMonth(), today.getDayOfMonth(), hour, 0, 0), "+01:00");
        s.setTandaCauseId(cause);
        errorInfo ei = new errorInfo();
        s.doSave(ei);
        ok(ei);
        return s;
    }

    @Test
    public void stampsDownloadedAndSentOneRefused() throws Exception
    {
        login("demo", "demo1234");
        download(new HRduERMGetStampsHistory(new HRDateRange(new HRDate(2026, 12, 1), new HRDate(2026, 12, 31))));
        // The history download is expected to store two stamps for this employee and geofence.
        assertEquals(2, count(HRStampData.getTableNameSTATIC() + " where employee_id = '0000000001' and geofence_id = 'HQ'"));

        download(new ConfigDownloadUnitERM());
        // Makes AP010's module configuration available; the cast on the next line expects it to be
        // an HRModuleConfigERM.
        loadConfig("AP010");
        HRModuleConfigERM config = (HRModuleConfigERM) AppConfiguration.getModel().getModule("AP010").getModuleConfig();
        // Two stamps an hour apart: the one with cause 0001 is expected to be accepted, and the
        // one with cause XXXX to be refused.
        HRStampData known = stamp(config, 8, "0001"), unknown = stamp(config, 9, "XXXX");
        HRWS_ERM_SendStamps send = new HRWS_ERM_SendStamps();
        errorInfo ei = new errorInfo();
        // PrepareCall runs before ExecuteWebserviceMobile. ok(ei) still passes with one stamp
        // refused, because the refusal shows up on that stamp's row rather than as an error of the
        // call.
        send.PrepareCall(ei);
        send.ExecuteWebserviceMobile(ei);
        ok(ei);
        // accepted: synchronised; refused (row type 88 in the answer, here an unknown cause): marked to be deleted
        assertEquals(1, count(HRStampData.getTableNameSTATIC() + " where local_row_id = " + known.getLocalRowId() + " and local_modified = 0"));
        assertEquals(1, count(HRStampData.getTableNameSTATIC() + " where local_row_id = " + unknown.getLocalRowId() + " and local_modified = -1"));
        // Downloads only today's history, so the accepted stamp comes back from the portal.
        download(new HRduERMGetStampsHistory(new HRDateRange(HRDate.today(), HRDate.today())));
        // the portal returns the accepted stamp in its place, beside December's two
        assertEquals(3, count(HRStampData.getTableNameSTATIC() + " where local_modified = 0 and stamp_source_value <> " + known.getStampSource().getAppCode()));
        // Four rows in all: December's two, the portal's copy that took the sent stamp's place,
        // and the refused stamp, which is still stored.
        assertEquals(4, count(HRStampData.getTableNameSTATIC()));
    }

    @Test
    public void personalDocumentListedAndOpenedWithThePinOnly() throws Exception
    {
        login("demo", "demo1234");
        download(new UserDocumentsUnit_PersonalDocuments());
        // The listed document starts unread, with is_read equal to 0.
        assertEquals(1, count(HRUserPersonalDocument.getTableNameSTATIC() + " where item_id = 'PD0001' and is_read = 0"));

        // the document opens with the user's PIN only
        File file = new File(context.getCacheDir(), "PD0001.pdf");
        // A wrong PIN is tried first, then the right one, both writing to the same cache file;
        // only the second call must succeed.
        for (String pin : new String[] { "0000", "1357" })
        {
            HRWS_ERM_HandleUserDocuments_PersonalDocument_Download open = new HRWS_ERM_HandleUserDocuments_PersonalDocument_Download();
            errorInfo ei = new errorInfo();
            open.PrepareCall("PD0001", true, pin, file.getPath(), ei);
            open.ExecuteWebserviceMobile(ei);
            assertEquals(pin.equals("1357"), ei.isAllOk());
            // A failure must carry the wrong-PIN error code, not some other error.
            if (!ei.isAllOk())
                assertEquals(HRWS_ERM_HandleUserDocuments_PersonalDocument_Download.ERROR_CODE_WRONG_PIN, ei.getFirstErrorItem().getErrorNumber());
        }
        // Decoded as ISO-8859-1 so that every byte maps to exactly one char, which lets the PDF
        // header and the text marker be matched on the raw bytes.
        String pdf = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("(Payslip November 2026)"));
    }

    @Test
    public void healthCheckBeingFilledKeepsItsAnswersWhenItsScreenIsRecreated() throws Exception
    {
        login("demo", "demo1234");
        download(new ConfigDownloadUnitERM());
        loadConfig("AP030");
        // setup drives the activity to the resumed state, and settle then lets its background work
        // fill the form.
        ActivityController<HealthCheckEditorActivity> screen = Robolectric.buildActivity(HealthCheckEditorActivity.class).setup();
        settle();
        contactQuestion(screen).setChecked(true);

        // The activity is destroyed and rebuilt, and the checked answer must come back from its
        // saved state.
        screen.recreate();
        settle();
        assertTrue(contactQuestion(screen).isChecked());
    }

    /** Lets the screen's background work (the new check, the form engine) finish and show. */
    private static void settle() throws InterruptedException
    {
        // Loops 100 times with a 20 ms sleep, about two seconds in all, idling the main looper
        // each time so results posted from other threads are delivered.
        for (int i = 0; i < 100; i++)
        {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static CompoundButton contactQuestion(ActivityController<HealthCheckEditorActivity> screen)
    {
        // The form row at index 1 is taken as the contact question; the lookup only works once
        // that row has been laid out.
        RecyclerView form = screen.get().getSupportFragmentManager().findFragmentByTag("healthCheckFragment").getView().findViewById(R.id.form_container);
        return form.getChildAt(1).findViewById(com.renvalor.dynamicforms2.R.id.question_switch);
    }
}
