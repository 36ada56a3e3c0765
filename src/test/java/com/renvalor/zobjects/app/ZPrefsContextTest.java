/*
 * Robolectric tests of ZPrefsContext: each test takes the object from ZPrefsContext.get(),
 * initializes it with the test application, drives it through setters, saves and refresh calls,
 * and then checks the getters or the raw shared preferences. The tests expect a value to survive a
 * reload only after SaveSiteDataToSP or DeleteSiteRelatedData has written it.
 */
package com.renvalor.zobjects.app;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ZPrefsContextTest {

    private Context context;
    private ZPrefsContext prefs;

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so its shared preferences start empty
        // in every test.
        context = RuntimeEnvironment.getApplication();
        prefs = ZPrefsContext.get();
        // Runs before every test, so each test starts from the new application's preferences
        // rather than from state an earlier test left in the same object.
        prefs.initialize(context);
    }

    @Test
    public void savedSiteDataComesBackAfterReload() {
        prefs.setSiteUrl("http://127.0.0.1:8080/hr");
        prefs.setSiteUsername("jdoe");
        prefs.setSitePassword("s3cret");
        prefs.setSiteEnvironment("002");
        prefs.setStayLoggedIn(true);
        // This is the only write to storage in the test, so all five values checked after the
        // refresh, including the stay-logged-in flag, must come from this save.
        prefs.SaveSiteDataToSP();

        // values changed in memory only are dropped by the reload from the preferences
        prefs.setSiteUsername("other");
        prefs.setSitePassword("other");
        prefs.refresh(context);

        assertEquals("http://127.0.0.1:8080/hr", prefs.getSiteUrl());
        assertEquals("jdoe", prefs.getSiteUsername());
        assertEquals("s3cret", prefs.getSitePassword());
        assertEquals("002", prefs.getSiteEnvironment());
        assertTrue(prefs.getStayLoggedIn());
        // the password is kept encoded, never in clear
        String stored = context.getSharedPreferences("private", Context.MODE_PRIVATE).getString("site_private", "");
        assertFalse(stored.contains("s3cret"));
        // getCredentials bundles username, password and environment, and the environment is
        // returned as the domain.
        assertEquals("jdoe", prefs.getCredentials().getUsername());
        assertEquals("s3cret", prefs.getCredentials().getPassword());
        assertEquals("002", prefs.getCredentials().getDomain());
    }

    @Test
    public void userValuesAreKeptPerUser() {
        // The trailing blank is deliberate: together with the upper-case name set later, it shows
        // that user values are keyed by a normalized user name.
        prefs.setSiteUsername("Alice ");
        prefs.setUserValue("flag", true);
        prefs.setUserValue("note", "hello");
        assertTrue(prefs.getUserValue("flag", false));
        assertEquals("hello", prefs.getUserValue("note", ""));

        // Switching the current user changes which stored values are read, so bob gets the
        // defaults passed to getUserValue.
        prefs.setSiteUsername("bob");
        assertFalse(prefs.getUserValue("flag", false));
        assertEquals("", prefs.getUserValue("note", ""));

        // the key ignores case and surrounding blanks of the user name
        prefs.setSiteUsername("ALICE");
        assertTrue(prefs.getUserValue("flag", false));
    }

    @Test
    public void deletingSiteDataClearsUserTokensAndSso() {
        prefs.setSiteUsername("jdoe");
        prefs.setSitePassword("pw");
        prefs.setStatusSSO(SSOManager.SSO_AUTHORIZED);
        prefs.setAuthCertSSO("cert");
        prefs.setAccessToken("access");
        prefs.setRefreshToken("refresh");
        prefs.setCurrentUserLoginValid(true);
        assertTrue(prefs.hasAccessToken());

        // After this call with (true, false), the checks below expect that credentials, SSO status
        // and certificate, both tokens and the persist flag are all cleared, and that the
        // token-registration notice is raised again.
        prefs.DeleteSiteRelatedData(true, false);
        // Reloading first makes the assertions read what was stored, not what is still held in
        // memory.
        prefs.refresh(context);

        assertEquals("", prefs.getSiteUsername());
        assertEquals("", prefs.getSitePassword());
        assertEquals(SSOManager.DISABLED, prefs.getStatusSSO());
        assertEquals("", prefs.getAuthCertSSO());
        assertFalse(prefs.hasAccessToken());
        assertFalse(prefs.hasRefreshToken());
        assertFalse(prefs.canPersistCurrentUser());
        assertTrue(prefs.needNotifyTokenRegistration());
    }

    @Test
    public void tutorialsShowUntilMarkedShown() {
        prefs.setEnableTutorial(true);
        // With tutorials enabled, a tutorial id that was never marked as shown is shown by
        // default.
        assertTrue(prefs.getShowTutorial("menu"));
        prefs.setShowTutorial("menu", false);
        assertFalse(prefs.getShowTutorial("menu"));
        // The save and reload show that the shown state of menu is persisted.
        prefs.SaveSiteDataToSP();
        prefs.refresh(context);
        assertFalse(prefs.getShowTutorial("menu"));
        // This resets the per-tutorial flags, so menu shows again.
        prefs.enableAllTutorials();
        assertTrue(prefs.getShowTutorial("menu"));
    }

    @Test
    public void readsAppResourcesAndLanguages() {
        // These values come from the test application's resources: the HR web service target, a
        // phone layout, an Italian language entry and the app name HR.
        assertEquals(ZPrefsContext.APP_WS_TARGET_HR, prefs.getAppWsTarget());
        assertFalse(prefs.isTabletDevice());
        assertTrue(prefs.getAppLanguagesCode().contains("it"));
        assertEquals("HR", prefs.getAppName());
        assertTrue(prefs.getDeviceId().startsWith("1:"));

        prefs.setUserLanguage("it");
        // ChangeLanguage maps the user language to a site language code: it gives ITA, and an
        // unknown code such as xx falls back to ENG.
        prefs.ChangeLanguage(context);
        assertEquals("ITA", prefs.getSiteLanguage());
        prefs.setUserLanguage("xx");
        prefs.ChangeLanguage(context);
        assertEquals("ENG", prefs.getSiteLanguage());
    }
}
