/*
 * Checks how AppModelDataLoader turns a user's user_modules rows into the enabled state of a
 * module and of the licence it depends on. setUp installs a model with one module, AP010, tied to
 * one licence, LIC1, and prepares user 7. grant writes a row for either code. reload loads both
 * states and compares them, together with the licence's full check, against one expected flag. The
 * test tells each refusal apart by the first error message id that the full check reports.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.appmodel.IAppModel;
import com.renvalor.hrinterfaces.appmodel.ILicense;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.enums.HRLicenseStatus;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.HRUserModule;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/**
 * A module's licence as the user's rows in user_modules set it: licensed, expired, unknown to
 * the server, or not granted at all.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseStateTest
{
    /**
     * The module needs no server config, and its only licence link has dependency type 0; the
     * tests expect the module's state to follow LIC1's.
     */
    private static final String MODEL = "\"modules\":[{\"modulecode\":\"AP010\",\"androidminlevel\":3,\"is_phone\":true,\"is_tablet\":true,\"needserverconfig\":false}],"
            + "\"licenses\":[{\"licensecode\":\"LIC1\",\"licensedescription\":\"Stamps\"}],"
            + "\"moduleslicenses\":[{\"modulecode\":\"AP010\",\"licensecode\":\"LIC1\",\"dependencytype\":0}]";

    private IModule module;
    private ILicense license;
    /**
     * Only the user id is set; the loaders use this object to select user 7's rows.
     */
    private final HRUser user = new HRUser();

    @Before
    public void setUp() throws Exception
    {
        TestApp.openDatabases();
        IAppModel model = TestApp.installModel(MODEL);
        module = model.getModule("AP010");
        license = model.getLicense("LIC1");
        user.emptyValues();
        user.setUserId(7);
    }

    /**
     * Module and licence codes go into the same table, so one helper grants both.
     * licenceRefusalsSayWhy relies on doReplace writing over the earlier LIC1 row each time.
     */
    private void grant(String moduleId, HRLicenseStatus status, IHRDate expiration)
    {
        HRUserModule row = new HRUserModule();
        row.emptyValues();
        row.setUserId(7);
        row.setModuleId(moduleId);
        row.setLicenseStatus(status);
        row.setExpirationDate(expiration);
        errorInfo ei = new errorInfo();
        assertTrue(row.doReplace(ei));
    }

    /** Reloads the user's module and licence rows and returns the licence's full check. */
    private errorInfo reload(boolean expectEnabled)
    {
        errorInfo ei = new errorInfo();
        // The module status is loaded before the licence status, the order reload always keeps.
        AppModelDataLoader.loadModuleStatus(user, module, ei);
        AppModelDataLoader.loadLicenseStatus(user, license, ei);
        assertTrue(ei.toString(), ei.isAllOk());
        assertEquals(expectEnabled, license.isEnabled());
        assertEquals(expectEnabled, module.isEnabled());
        // A separate errorInfo, so the one returned holds only the full check's reasons and not
        // the loaders' results.
        errorInfo check = new errorInfo();
        assertEquals(expectEnabled, license.isEnabledFullDiscover(check));
        return check;
    }

    @Test
    public void validLicenceEnablesTheModule()
    {
        // The module's own row is Unknown; the Valid licence that expires in 30 days is what
        // enables the module.
        grant("AP010", HRLicenseStatus.Unknown, HRDate.today());
        grant("LIC1", HRLicenseStatus.Valid, HRDate.today().addDays(30));
        assertTrue(reload(true).isAllOk());
    }

    @Test
    public void licenceRefusalsSayWhy()
    {
        grant("AP010", HRLicenseStatus.Unknown, HRDate.today());
        // no licence row: the server does not grant it, and the module stays off
        assertEquals(R.string.license_disabled, reload(false).getFirstErrorItem().getNativeErrorMessageId());

        // An Expired row dated yesterday replaces the missing row and changes the reason to
        // license_expired.
        grant("LIC1", HRLicenseStatus.Expired, HRDate.today().addDays(-1));
        assertEquals(R.string.license_expired, reload(false).getFirstErrorItem().getNativeErrorMessageId());

        // Replacing the row with Unknown gives a third reason, license_not_found.
        grant("LIC1", HRLicenseStatus.Unknown, HRDate.today());
        assertEquals(R.string.license_not_found, reload(false).getFirstErrorItem().getNativeErrorMessageId());
    }
}
