/*
 * Tests the attendance and production stamp factories against the App database, with the device
 * clock rated by comparing it to an NTP reference kept in shared preferences. setUp opens the
 * databases, initialises the NTP provider on their context and sets the reference equal to the
 * device clock, and deviceAheadOfNtp moves it for a test. setUpConfig fills a stamps config with
 * the logged employee and an ERM row, and Provider supplies each value a factory asks for. Each
 * factory test validates a stamp, saves it when accepted, then shows a later stamp is refused by
 * minute, clock, position, tolerance or mandatory entities. Production tests first run gtl, which
 * saves the entity type row and installs the AP400 module that the tuples use.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commoninterfaces.timereliability.ITimeReliabilityChecker;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.ntp.NTPTimeProvider;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRStampAttendanceFactoryDataProvider;
import com.renvalor.hrinterfaces.IHRStampProductionFactoryDataProvider;
import com.renvalor.hrinterfaces.IHRStamp_Position;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.ERM.HREmployeeConfigERM;
import com.renvalor.hrobjects.ERM.HREmployeeGeoFence;
import com.renvalor.hrobjects.ERM.HRModuleConfigERM;
import com.renvalor.hrobjects.GTL.HRCommonConfigGTL;
import com.renvalor.hrobjects.GTL.HRCompanyConfigGTL;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.GTL.HREntitiesTuple;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_GTL;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.appmodel.Module;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.*;

/**
 * Attendance and production stamp factories over the App database, with the device clock rated
 * against a stored NTP time as the stamps screens rate it.
 */
@RunWith(RobolectricTestRunner.class)
public class StampFactoriesTest
{
    /**
     * The logged employee of every config and the key of its ERM row.
     */
    private static final HREmpIdent EMP = new HREmpIdent("C1", "E1");
    /**
     * Context returned by openDatabases; its shared preferences hold the NTP reference the
     * checkers read.
     */
    private Context context;

    @Before
    public void setUp()
    {
        context = TestApp.openDatabases();
        // The provider is initialised on this context before any checker reads it, then the
        // reference is set equal to the device clock so every test starts reliable.
        NTPTimeProvider.get().init(NTPTimeProvider.Configuration.config(), context);
        deviceAheadOfNtp(0);
    }

    /** The NTP reference as the provider stores it, so that the device clock is this far ahead. */
    private void deviceAheadOfNtp(long millis)
    {
        // Stores now minus millis: positive millis puts the device ahead of the reference,
        // negative puts it behind; commit writes synchronously, so the next checkTime already sees
        // it.
        context.getSharedPreferences(NTPTimeProvider.SP_FILENAME, Context.MODE_PRIVATE).edit()
                .putLong(NTPTimeProvider.LAST_TIMESTAMP_KEY, System.currentTimeMillis() - millis).commit();
    }

    private static IHRDateTime today(int hour, int minute, int second)
    {
        // Today's date with a chosen time, so the minute and tolerance checks don't depend on when
        // the test runs.
        HRDate d = HRDate.today();
        return new HRDateTime(d.getYear(), d.getMonth(), d.getDayOfMonth(), hour, minute, second);
    }

    /** Stamps config of the logged employee, with the ERM checks the employee's row would hold. */
    private static <T extends HRModuleConfigStamps> T setUpConfig(T config, String moduleCode, int timeCheck, int geofenceCheck, boolean geofenceWarning) throws Exception
    {
        // A module with only its code; configs get it along with the logged employee and person
        // info.
        Module module = new Module();
        module.fromJSON(new org.json.JSONObject("{\"modulecode\":\"" + moduleCode + "\"}"));
        config.setModule(module);
        config.logged_employee = EMP;
        config.logged_person_info = new HRPersonInfo(new HREmpInfo(EMP, null, null), new HRCompanyInfo("C1", "Acme"),
                new HRSbjInfo(new HRSbjIdent("C1", "S1"), "Ann", "Lee"), null);
        // Each config gets its own checker, all reading the same stored reference.
        config.stamps_time_reliability_checker = new HRStampsTimeReliabilityChecker();
        HREmployeeConfigERM erm = new HREmployeeConfigERM();
        erm.emptyValues();
        erm.setEmpIdent(EMP);
        erm.setTimeCheckBehaviour(timeCheck);
        erm.setGeofenceCheckBehaviour(geofenceCheck);
        erm.setGeofenceWarningMessage(geofenceWarning);
        // The ERM row is keyed by EMP, holding the time check, geofence check and warning flag
        // passed in.
        config.employee_configs_erm = new HashMap<>();
        config.employee_configs_erm.put(EMP, erm);
        return config;
    }

    /**
     * One provider class serves both factories; tests set time, point, tag, the two positions,
     * begin/end and tuple, and every other answer is fixed.
     */
    private static class Provider implements IHRStampAttendanceFactoryDataProvider, IHRStampProductionFactoryDataProvider
    {
        /**
         * Defaults to the moment the provider is built, so a test that leaves it stamps now.
         */
        IHRDateTime time = HRDateTime.now();
        IGeoPoint point;
        String tag;
        IHRStamp_Position nfcPosition, pointPosition;
        boolean begin, end;
        IHREntitiesTuple tuple;

        public IGeoPoint getGeoPoint() { return point; }
        public String getDecodedNfcTag() { return tag; }
        public IModule getModule() { return null; }
        public IHRDateTime getDateTime() { return time; }
        public IHRStamp_Position getGeoPointPosition() { return pointPosition; }
        public IHRStamp_Position getNfcTagPosition() { return nfcPosition; }
        public String getTimezoneOffset() { return "+01:00"; }
        public IHRStamp.Direction getDirection() { return IHRStamp.Direction.Enter; }
        public String getCauseId() { return ""; }
        public IHREntitiesTuple getTuple() { return tuple; }
        public float getWorkedQuantity() { return 0; }
        public boolean isBeginStamp() { return begin; }
        public boolean isEndStamp() { return end; }
        public boolean isGenericEndStamp() { return false; }
        public boolean isValidForAttendanceBeginEnd() { return false; }
        public float getDiscardedQuantity() { return 0; }
        public String getNotes() { return ""; }
    }

    private static HREmployeeGeoFence geofence(String id)
    {
        HREmployeeGeoFence gf = new HREmployeeGeoFence();
        gf.setGeofenceId(id);
        return gf;
    }

    /**
     * Message resource id of the first error, compared with R.string ids.
     */
    private static int firstError(errorInfo err) { return err.getFirstErrorItem().getNativeErrorMessageId(); }

    /**
     * Same for the first warning; the last one is read inline where two are expected.
     */
    private static int firstWarning(errorInfo err) { return err.getFirstWarningItem().getNativeErrorMessageId(); }

    @Test
    public void timeReliabilityFollowsTheNtpDeviation()
    {
        HRStampsTimeReliabilityChecker checker = new HRStampsTimeReliabilityChecker();
        // With the reference equal to the device clock the checker rates the time reliable, shows
        // no notice and an empty caption.
        assertEquals(ITimeReliabilityChecker.Result.Reliable, checker.checkTime(HRDateTime.now()));
        assertFalse(checker.hasNotice());
        assertEquals("", checker.getCaption(context));

        // two minutes ahead of the reference is only suspect, ten seconds behind it is unreliable
        deviceAheadOfNtp(120000);
        assertEquals(ITimeReliabilityChecker.Result.Suspect, checker.checkTime(HRDateTime.now()));
        assertTrue(checker.hasNotice());
        assertEquals(context.getString(R.string.attendance_time_status_suspect), checker.getCaption(context));
        // Negative millis stores a reference ten seconds after device time, so the device is
        // behind it.
        deviceAheadOfNtp(-10000);
        assertEquals(ITimeReliabilityChecker.Result.Unreliable, checker.checkTime(HRDateTime.now()));
        assertEquals(context.getString(R.string.attendance_time_status_error), checker.getCaption(context));
    }

    @Test
    public void attendanceStampInAnOccupiedMinuteIsRejected() throws Exception
    {
        HRModuleConfigERM config = setUpConfig(new HRModuleConfigERM(), "AP010", 0, 0, false);
        Provider first = new Provider();
        first.time = today(10, 0, 5);
        HRAttendanceStampFactory factory = new HRAttendanceStampFactory(first, config);
        // err collects validation problems and must end empty; lookup is also passed to the save
        // below.
        errorInfo err = new errorInfo(), lookup = new errorInfo();
        factory.validateStamp(null, err, lookup);
        assertTrue(err.toString(), err.isAllOk() && lookup.isAllOk());
        // Saving the first stamp at 10:00:05 gives the next validation a row in that minute.
        factory.getValidatedStamp().doSave(lookup);
        assertTrue(lookup.toString(), lookup.isAllOk());

        Provider second = new Provider();
        // 10:00:40 is in the same minute as the saved 10:00:05, so it is refused though 35 seconds
        // apart, and a refused validation leaves no stamp.
        second.time = today(10, 0, 40);
        factory = new HRAttendanceStampFactory(second, config);
        factory.validateStamp(null, err, lookup);
        assertEquals(R.string.attendance_stamp_validate_already_exist_in_same_minute, firstError(err));
        assertNull(factory.getValidatedStamp());

        // The same factory is reused after changing the provider's time, so it reads the provider
        // at validation; 10:01:00 is the next minute and passes, with a new err since the old one
        // holds the refusal.
        second.time = today(10, 1, 0);
        err = new errorInfo();
        factory.validateStamp(null, err, lookup);
        assertTrue(err.isAllOk());
        assertNotNull(factory.getValidatedStamp());
    }

    @Test
    public void attendanceClockAndPositionChecks() throws Exception
    {
        // a clock behind the reference blocks the stamp
        deviceAheadOfNtp(-10000);
        // The time check is disabled, yet a clock behind the reference still fails with an error
        // rather than a warning.
        HRAttendanceStampFactory factory = new HRAttendanceStampFactory(new Provider(),
                setUpConfig(new HRModuleConfigERM(), "AP010", HRModuleConfigStamps.CHECK_BEHAVIOUR_DISABLED, 0, false));
        errorInfo err = new errorInfo(), lookup = new errorInfo();
        factory.validateStamp(null, err, lookup);
        assertEquals(R.string.attendance_stamp_validate_invalid_time_error, firstError(err));
        assertNull(factory.getValidatedStamp());

        // a suspect clock with mandatory time checks, and no position with a mandatory geofence,
        // only warn: the stamp is accepted and keeps the clock unvalidated
        deviceAheadOfNtp(120000);
        factory = new HRAttendanceStampFactory(new Provider(), setUpConfig(new HRModuleConfigERM(), "AP010",
                HRModuleConfigStamps.CHECK_BEHAVIOUR_MANDATORY, HRModuleConfigStamps.CHECK_BEHAVIOUR_MANDATORY, true));
        err = new errorInfo();
        factory.validateStamp(null, err, lookup);
        assertEquals(0, err.errorsCount());
        // Exactly two warnings, time first and position last, as the first and last items show.
        assertEquals(2, err.warningsCount());
        assertEquals(R.string.attendance_stamp_validate_invalid_time_warning, firstWarning(err));
        assertEquals(R.string.attendance_stamp_validate_invalid_position_warning, err.getLastWarningItem().getNativeErrorMessageId());
        assertNotNull(factory.getValidatedStamp());
        // Accepted on a suspect clock, the stamp is marked as not validated.
        assertFalse(factory.getValidatedStamp().getLocalDatetimeValidated());
    }

    @Test
    public void attendancePositionPrefersResolvedTagThenResolvedPointThenRawValues() throws Exception
    {
        // All four position sources are set; each step below removes the one that won the step
        // before.
        Provider p = new Provider();
        p.tag = "TAG1";
        p.point = new GeoPoint(45.5, 9.2);
        p.nfcPosition = geofence("GF-NFC");
        p.pointPosition = geofence("GF-GPS");
        HRAttendanceStampFactory factory = new HRAttendanceStampFactory(p, setUpConfig(new HRModuleConfigERM(), "AP010", 0, 0, false));

        HRStampData stamp = factory.createStamp();
        assertEquals("TAG1", stamp.getLocalPositionTagId());
        assertEquals("GF-NFC", stamp.getGeofenceId());
        // With the tag resolved, the stamp takes the tag's geofence and leaves its coordinates
        // inconsistent although a point is given.
        assertFalse(stamp.getCoordinates().isConsistent());
        // The clock is reliable from setUp, so the stamp's time is marked validated.
        assertTrue(stamp.getLocalDatetimeValidated());

        p.nfcPosition = null;
        stamp = factory.createStamp();
        assertEquals("GF-GPS", stamp.getGeofenceId());
        assertEquals(45.5, stamp.getCoordinates().getLatitude(), 1e-6);
        // With the point resolved instead, the point's geofence and coordinates are used and the
        // tag id is dropped.
        assertTrue(stamp.getLocalPositionTagId() == null || stamp.getLocalPositionTagId().isEmpty());

        p.pointPosition = null;
        stamp = factory.createStamp();
        // With neither resolved, the raw tag is kept and no geofence is set.
        assertEquals("TAG1", stamp.getLocalPositionTagId());
        assertTrue(stamp.getGeofenceId() == null || stamp.getGeofenceId().isEmpty());
    }

    /** GTL stamps config whose company rows say what the company config row would hold. */
    private static class GtlConfig extends HRModuleConfigGTL_GTL
    {
        /**
         * Sets the inherited company and common configs directly; the common one is left empty.
         */
        GtlConfig(HRCompanyConfigGTL company)
        {
            CompanyConfigGTL = company;
            CommonConfigGTL = new HRCommonConfigGTL();
            CommonConfigGTL.emptyValues();
        }

        /**
         * Set by gtl only after the manager has been configured.
         */
        void setEntities(HREntitiesMgr mgr) { EntitiesManager = mgr; }
    }

    private static HRCompanyConfigGTL company()
    {
        HRCompanyConfigGTL company = new HRCompanyConfigGTL();
        company.emptyValues();
        // Tolerance of 5 minutes, 5 × 60000 ms, with both enter-after-exit and exit-after-enter
        // checks on.
        company.setToleranceDuration(new HRInterval(5 * 60000L));
        company.setCheckStampExitAfterEnter(true);
        company.setCheckStampEnterAfterExit(true);
        return company;
    }

    private static void saveProduction(HRProductionStampFactory factory)
    {
        errorInfo err = new errorInfo(), lookup = new errorInfo();
        factory.validateStamp(null, err, lookup);
        assertTrue(err.toString() + lookup, err.isAllOk() && lookup.isAllOk());
        factory.getValidatedStamp().doSave(lookup);
        assertTrue(lookup.isAllOk());
    }

    /** The GTL config with its entities manager configured from one job order entity row. */
    private static GtlConfig gtl(int mandatory) throws Exception
    {
        // The entity type row must exist before the manager configures from it; mandatory is
        // passed in, 0 or 1.
        TestApp.exec("insert into entity_types_config (section_id, company_id, entity_type_id, show_order, description, mandatory) values ('GTL_GTL', 'C1', 1, 1, 'Job order', ?)", mandatory);
        IModule module = TestApp.installModel("\"modules\":[{\"modulecode\":\"AP400\"}]").getModule("AP400");
        GtlConfig config = setUpConfig(new GtlConfig(company()), "AP400", 0, 0, false);
        // Config and installed module point at each other before the entities manager is built on
        // that module.
        config.setModule(module);
        module.setModuleConfig(config);
        HREntitiesMgr mgr = new HREntitiesMgr(module, "GTL_GTL");
        errorInfo err = new errorInfo();
        mgr.configure("C1", err);
        assertTrue(err.toString(), err.isAllOk());
        config.setEntities(mgr);
        return config;
    }

    private static Provider production(boolean begin, int hour, int minute)
    {
        Provider p = new Provider();
        p.begin = begin;
        p.end = !begin;
        p.time = today(hour, minute, 0);
        // The tuple is built on the installed AP400 module, so gtl must run before production; no
        // entity is filled in.
        p.tuple = new HREntitiesTuple(AppConfiguration.getModel().getModule("AP400"), HRDate.today());
        return p;
    }

    @Test
    public void productionStartOrEndWithinToleranceOfAnotherOneIsRejected() throws Exception
    {
        GtlConfig config = gtl(0);
        // A start saved at 10:00.
        saveProduction(new HRProductionStampFactory(production(true, 10, 0), config));

        errorInfo err = new errorInfo(), lookup = new errorInfo();
        // A start at 10:03 is 3 minutes after the 10:00 start, inside the 5-minute tolerance, so
        // it is refused.
        HRProductionStampFactory factory = new HRProductionStampFactory(production(true, 10, 3), config);
        factory.validateStamp(null, err, lookup);
        assertEquals(R.string.production_stamp_validate_direction_start_not_valid, firstError(err));
        assertNull(factory.getValidatedStamp());

        // an end is checked against ends only: the first one passes, a second one near it does not
        saveProduction(new HRProductionStampFactory(production(false, 10, 3), config));
        // An end at 10:07 is 4 minutes after the 10:03 end, inside the tolerance.
        factory = new HRProductionStampFactory(production(false, 10, 7), config);
        err = new errorInfo();
        factory.validateStamp(null, err, lookup);
        assertEquals(R.string.production_stamp_validate_direction_end_not_valid, firstError(err));

        // outside the tolerance a start is accepted again
        saveProduction(new HRProductionStampFactory(production(true, 10, 9), config));
    }

    @Test
    public void productionStartNeedsItsMandatoryEntities() throws Exception
    {
        // With the job order type mandatory and the tuple left empty, a start fails before any
        // tolerance check matters.
        GtlConfig config = gtl(1);
        HRProductionStampFactory factory = new HRProductionStampFactory(production(true, 10, 0), config);
        errorInfo err = new errorInfo(), lookup = new errorInfo();
        factory.validateStamp(null, err, lookup);
        assertEquals(R.string.production_stamp_validate_mandatory_entities_are_not_valid, firstError(err));
        assertNull(factory.getValidatedStamp());
    }
}
