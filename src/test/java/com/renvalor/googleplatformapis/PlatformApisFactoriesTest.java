/*
 * Under Robolectric, asks each platform API factory for its implementation with the application
 * context and checks that the Google-backed classes come back. It then calls the analytics,
 * messaging and crash-report entry points, and the test passes as long as none of them throws. The
 * rating test checks how the rate intent picks its address. With no store app registered it gives
 * the web page. Once the package manager resolves the market link to a store activity, it gives
 * the market link.
 */
package com.renvalor.googleplatformapis;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.renvalor.platformapis.AnalyticsApis;
import com.renvalor.platformapis.AppRatingApis;
import com.renvalor.platformapis.CommonApis;
import com.renvalor.platformapis.CrashReportApis;
import com.renvalor.platformapis.MessagingApis;
import com.renvalor.platformapis.PlatformDescriptionApis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlatformApisFactoriesTest {
    /**
     * The Robolectric application is the context that every factory call here receives.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void factoriesHandOutGoogleImplementations() {
        assertTrue(PlatformDescriptionApis.get().ensureApisInterface(context) instanceof PlayStoreDescriptionApisInterface);
        assertTrue(AnalyticsApis.get().ensureApisInterface(context) instanceof FirebaseAnalyticsApisInterface);
        assertTrue(CommonApis.get().ensureApisInterface(context) instanceof FirebaseCommonApisInterface);
        assertTrue(CrashReportApis.get().ensureApisInterface(context) instanceof CrashlyticsApisInterface);
        assertTrue(MessagingApis.get().ensureApisInterface(context) instanceof FirebaseMessagingApisInterface);
        assertTrue(PlatformDescriptionApis.get().ensureApisInterface(context).isGooglePlatform());

        // what every screen and the login call must survive without a Firebase project configured
        AnalyticsApis.get().ensureApisInterface(context).logEvent("screen_view", new Bundle());
        // getTokenAsync gets null as its second argument; only the absence of an exception is
        // checked.
        MessagingApis.get().ensureApisInterface(context).getTokenAsync(context, null);
        CrashReportApis.get().initialize(context);
    }

    @Test
    public void rateIntentOpensStoreAppElseWebPage() {
        // id is the query part shared by both expected links, so the two expectations differ only
        // in scheme and path.
        String id = "?id=" + context.getPackageName();
        // No activity handles the market link yet, so the web address is expected here.
        assertEquals("https://play.google.com/store/apps/details" + id, AppRatingApis.get().getRateIntent(context).getDataString());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        // Registering a ResolveInfo for an ACTION_VIEW intent on the market link makes that intent
        // resolvable. After this, getRateIntent is expected to switch to the market link, so the
        // choice rests on whether that intent resolves.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details" + id)), store);
        assertEquals("market://details" + id, AppRatingApis.get().getRateIntent(context).getDataString());
    }
}
