/*
 * Checks menu choices from the bundled app model against a test database. setUp opens the
 * databases, initializes the configuration, inserts the ERM and GTL web apps and user 7, and
 * readies the preferences and the choice definitions. login writes module rows for user 7, then
 * runs setupLoggedUser on the startup provider. The tests then check three things: whether a
 * choice is shown, which stamps choice a module config resolves to, and the titles of areas and
 * choices. The title checks include one title renamed through custom preference values.
 */
package com.renvalor.hruilib.hrbase.application;

import android.content.Context;

import com.renvalor.commonobjects.authentication.UserCredentials;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.appmodel.IArea;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrinterfaces.enums.HRLicenseStatus;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.HRUserModule;
import com.renvalor.hrobjects.TestApp;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.authentication.HRStartupDataProvider;
import com.renvalor.hruilib.ERM.activities.HRStampsERMActivity;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItem;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItemFactory;
import com.renvalor.zobjects.app.ZPrefsContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.*;

/**
 * The menu choices of the shipped appmodel.json, loaded and bound as the app initializer does,
 * for a user logged in with the portal's module and licence rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuChoicesTest
{
    /**
     * Set from TestApp.openDatabases in setUp and passed to every menu item call.
     */
    private Context context;

    @Before
    public void setUp()
    {
        context = TestApp.openDatabases();
        // The configuration has to load successfully before any rows are inserted or the model is
        // read.
        assertTrue(AppConfiguration.get().initialize(context));
        for (String webApp : new String[]{"ERM", "GTL"})
            TestApp.exec("insert into webapps (code, app_title, menu_title, relative_path, version_release, version_update) values (?, ?, ?, ?, '1', '0')", webApp, webApp, webApp, webApp);
        HRPrefsContext.get().initialize(context);
        MenuChoiceDefinitions.initialize();
        // User 7 is the one login finds by username; every module row below is written for this
        // id.
        TestApp.exec("insert into users (user_id, user_name, password, company_img_path) values (7, 'bob', '', '')");
    }

    /** The user's rows for a module or licence code, then the login that reads them. */
    private void login(HRLicenseStatus licence, String... codes)
    {
        for (String code : codes)
        {
            HRUserModule row = new HRUserModule();
            row.emptyValues();
            row.setUserId(7);
            row.setModuleId(code);
            // Codes starting with AP always get Unknown licence status; every other code takes the
            // status asked for.
            row.setLicenseStatus(code.startsWith("AP") ? HRLicenseStatus.Unknown : licence);
            // Expired rows end yesterday; the others run 30 days past today.
            row.setExpirationDate(HRDate.today().addDays(licence == HRLicenseStatus.Expired ? -1 : 30));
            // Replace rather than insert, so a later login with a code already written overwrites
            // that row.
            assertTrue(row.doReplace(new errorInfo()));
        }
        UserCredentials credentials = new UserCredentials();
        credentials.setUsername("bob");
        errorInfo ei = new errorInfo();
        // setupLoggedUser reads the rows just written, for the user named in the credentials.
        new HRStartupDataProvider(context, credentials).setupLoggedUser(ei);
        assertTrue(ei.toString(), ei.isAllOk());
    }

    private boolean shown(String choiceCode)
    {
        // The menu item is built anew from the model's choice on each call, so it reflects the
        // latest login.
        return NavigationMenuItemFactory.create(context, AppConfiguration.getModel().getChoice(choiceCode)).isVisibleOrHidden(context);
    }

    private static HRModuleConfigStamps stamps(String moduleCode)
    {
        return (HRModuleConfigStamps) AppConfiguration.getModel().getModule(moduleCode).getModuleConfig();
    }

    @Test
    public void aChoiceWhoseModuleIsNotLicensedOrExpiredIsRefused()
    {
        login(HRLicenseStatus.Valid, "AP010");
        // AP010 alone, with Unknown status, does not make the attendance stamps choice shown.
        assertFalse(shown(MenuChoiceDefinitions.ATTENDANCE_STAMPS));
        login(HRLicenseStatus.Valid, "CLOAPP");
        // A valid CLOAPP row makes the choice shown, and the choice opens HRStampsERMActivity.
        assertTrue(shown(MenuChoiceDefinitions.ATTENDANCE_STAMPS));
        assertEquals(HRStampsERMActivity.class, AppConfiguration.getModel().getChoice(MenuChoiceDefinitions.ATTENDANCE_STAMPS).getActivityClass());
        login(HRLicenseStatus.Expired, "CLOAPP");
        // Overwriting CLOAPP with an expired row hides the choice again.
        assertFalse(shown(MenuChoiceDefinitions.ATTENDANCE_STAMPS));
    }

    @Test
    public void myStampsResolveToAttendanceThenProductionAndToNothingWithoutAModule()
    {
        // With no module config there is nothing to resolve, so null comes back.
        assertNull(MenuChoiceResolver.resolveDoMyStampsChoice(null));
        // GTL configuration for the site environment the preferences report, and user settings for
        // user 7 with GTL allowed and TSH and TMW not, are written before login.
        TestApp.exec("insert into config_gtl (environment, entity_view_format_TSH, qr_format, qr_field_sep, qr_check_sep) values (?, 1, 1, '', '')", ZPrefsContext.get().getSiteEnvironment());
        TestApp.exec("insert into user_config_gtl (user_id, allow_GTL, allow_TSH, allow_TMW, is_approver, is_manager) values (7, 1, 0, 0, 0, 0)");
        login(HRLicenseStatus.Valid, "AP010", "CLOAPP", "AP400", "TMSHAPP");
        assertEquals(MenuChoiceDefinitions.ATTENDANCE_STAMPS, MenuChoiceResolver.resolveDoMyStampsChoice(stamps("AP010")));
        // While TMSHAPP is valid, the stamps config of AP400 resolves to production stamps.
        assertEquals(MenuChoiceDefinitions.PRODUCTION_STAMPS, MenuChoiceResolver.resolveDoMyStampsChoice(stamps("AP400")));

        login(HRLicenseStatus.Expired, "TMSHAPP");
        // Once TMSHAPP is expired, AP400 resolves to no choice.
        assertNull(MenuChoiceResolver.resolveDoMyStampsChoice(stamps("AP400")));
    }

    @Test
    public void everyAreaOfTheModelHasATitleThatTheConfigurationMayRename()
    {
        for (IChoice choice : AppConfiguration.getModel().getCurrentApp().getAppChoices())
        {
            NavigationMenuItem item = NavigationMenuItemFactory.create(context, choice);
            // The choice code serves as the failure message, naming the choice whose subtitle is
            // empty.
            assertFalse(choice.getChoiceCode(), item.getSubtitle(context).isEmpty());
        }
        for (IArea area : AppConfiguration.getModel().getCurrentApp().getAppAreas())
            assertFalse(area.getAreaCode(), NavigationMenuItemFactory.create(context, area).getTitle(context).isEmpty());
        // An unknown area code gives 0 instead of a resource id.
        assertEquals(0, MenuAreaDefinitions.getAreaTitleRes("NOSUCHAREA"));

        // A custom value keyed by areaTitle. plus the area code renames that area.
        HRPrefsContext.get().SaveCustomValues(Collections.singletonMap("areaTitle." + MenuAreaDefinitions.TRAVEL, "Trips"));
        IArea travel = AppConfiguration.getModel().getArea(MenuAreaDefinitions.TRAVEL);
        assertEquals("Trips", NavigationMenuItemFactory.create(context, travel).getTitle(context));
        // The travel user choice shows the renamed area title as its subtitle.
        assertEquals("Trips", NavigationMenuItemFactory.create(context, AppConfiguration.getModel().getChoice(MenuChoiceDefinitions.TRAVEL_USER)).getSubtitle(context));
    }
}
