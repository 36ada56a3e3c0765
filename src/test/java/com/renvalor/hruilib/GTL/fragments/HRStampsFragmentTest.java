package com.renvalor.hruilib.GTL.fragments;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.ERM.HRModuleConfigERM;
import com.renvalor.hrobjects.HRAttendanceStampFactory;
import com.renvalor.hrobjects.HRStampData;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.ERM.ConfigDownloadUnitERM;
import com.renvalor.hrobjects.portal.PortalTest;
import com.renvalor.zcontrolslib.TestHostActivity;

import org.junit.Test;

import static com.renvalor.hrobjects.TestApp.count;
import static org.junit.Assert.*;

/** The stamp screen as the attendance stamp factory's data provider, against the portal stand-in. */
public class HRStampsFragmentTest extends PortalTest
{
    /**
     * Login, configuration download and loading AP010 come first, because the factory below is
     * built from AP010's module config.
     */
    @Test
    public void attendanceStampWithoutCauseIsSaved() throws Exception
    {
        login("demo", "demo1234");
        download(new ConfigDownloadUnitERM());
        loadConfig("AP010");
        HRModuleConfigERM config = (HRModuleConfigERM) AppConfiguration.getModel().getModule("AP010").getModuleConfig();

        // the screen shown, its cause field left empty, ENTRY's direction stored as the button stores it
        HRStampsFragment screen = HRStampsFragment.newInstance("AP010");
        TestHostActivity.start().getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        screen.direction = IHRStamp.Direction.Enter;

        // validated and saved as saveAttendanceStamping and HR_StampSaveTask do
        HRAttendanceStampFactory factory = new HRAttendanceStampFactory(screen, config);
        errorInfo validation = new errorInfo(), ei = new errorInfo();
        // Validation errors and other errors go into separate errorInfo objects. Both must stay
        // clean before the stamp is saved.
        factory.validateStamp(null, validation, ei);
        ok(validation);
        ok(ei);
        factory.getValidatedStamp().doSave(ei);
        ok(ei);
        // Exactly one row for employee 0000000001 with an empty cause id. A stamp without a cause
        // is stored, not skipped.
        assertEquals(1, count(HRStampData.getTableNameSTATIC() + " where employee_id = '0000000001' and tanda_cause_id = ''"));
    }
}
