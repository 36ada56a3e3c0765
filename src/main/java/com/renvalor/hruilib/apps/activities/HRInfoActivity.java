/*
 * Hosts the app info screens. It starts with a list fragment, and each selected entry either opens
 * a child fragment in the same frame (FAQ web viewer, hardware info, credits) or launches another
 * activity (browser for the web site, email, tutorial videos, green pass SDK info, dynamic forms
 * demo). The site and FAQ URLs are looked up by resource name in onCreate and kept in static
 * fields for onInfoItemSelected. The collapsible toolbar gets app and database version captions,
 * and nested scrolling depends on which child tag is current.
 */
package com.renvalor.hruilib.apps.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.hrobjects.HRMailSupport;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.fragments.appinfo.CreditsFragment;
import com.renvalor.hruilib.apps.fragments.appinfo.HardwareInfoFragment;
import com.renvalor.hruilib.apps.fragments.appinfo.InfoListFragment;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.fragments.HRWebViewer;
import com.renvalor.zobjects.app.ZPrefsContext;

public class HRInfoActivity extends HRSingleFrameActivity implements InfoListFragment.OnInfoItemSelectedListener {

    /**
     * The name of the string resource containing the app web site URL.
     */
    private final static String APP_SITE_URL_RESOURCE_TAG = "app_site_url";

    /**
     * The name of the string resource containing the FAQ page URL.
     */
    private final static String APP_FAQ_URL_RESOURCE_TAG = "app_faq_url";

    /**
     * The tag identifying the InfoList fragment when added to the fragment manager.
     */
    private final static String LIST_FRAGMENT_TAG = "listFragment";

    /**
     * The tag identifying the hardware info fragment when added to the fragment manager.
     */
    private final static String HARDWARE_FRAGMENT_TAG = "hardwareFragment";

    /**
     * The tag identifying the credits info fragment when added to the fragment manager.
     */
    private final static String CREDITS_FRAGMENT_TAG = "creditsFragment";

    /**
     * The tag identifying the FAQ fragment when added to the fragment manager.
     */
    private final static String FAQ_FRAGMENT_TAG = "faqFragment";

    /**
     * Static, so each onCreate overwrites the value; read only in onInfoItemSelected.
     */
    private static String APP_SITE_URL;

    private static String APP_FAQ_URL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
        setTitle(ZPrefsContext.get().getAppName());
        // getIdentifier looks the string up by name in the app's own package; if the name is not
        // defined it returns 0, and getString(0) throws Resources.NotFoundException.
        APP_SITE_URL = getString(getResources().getIdentifier(APP_SITE_URL_RESOURCE_TAG, "string", getPackageName()));
        APP_FAQ_URL = getString(getResources().getIdentifier(APP_FAQ_URL_RESOURCE_TAG, "string", getPackageName()));
        // The list is the root screen; later screens go through switchToChild, which passes true
        // as the extra argument to openFragment.
        openFragment(InfoListFragment.newInstance(), LIST_FRAGMENT_TAG);
    }

    @Override
    protected boolean shouldInflateCollapsibleToolbar() {
        return true;
    }

    @Override
    protected boolean needNestedScrollingBehavior() {
        // Only the list and hardware screens use nested scrolling; the FAQ web viewer and credits
        // do not. getCurrentChildTag must not return null here.
        return getCurrentChildTag().equals(LIST_FRAGMENT_TAG) || getCurrentChildTag().equals(HARDWARE_FRAGMENT_TAG);
    }

    @Override
    protected void inflateToolbarChildren(LayoutInflater layoutInflater, ViewGroup toolbarContainerView) {
        super.inflateToolbarChildren(layoutInflater, toolbarContainerView);
        // attachToRoot is true, so the version labels become children of the container and the
        // findViewById calls below can reach them.
        layoutInflater.inflate(R.layout.apps_layout_info_activity_versions, toolbarContainerView, true);
        ((TextView)toolbarContainerView.findViewById(R.id.app_version_label)).setText(HRPrefsContext.get().getAppVersionCaption(this));
        ((TextView)toolbarContainerView.findViewById(R.id.db_version_label)).setText(HRPrefsContext.get().getDbVersionCaption(this));
    }

    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {
        // Not interested
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onInfoItemSelected(int type) {
        switch (type) {
            case InfoListFragment.SUPPORT_ENTRY_APP_SITE: // app web site
                // Only the external site is gated on connectivity; the FAQ opens its web viewer
                // without this check.
                if (ConnectivityManager.get().isConnected()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_SITE_URL)));
                } else {
                    Toast.makeText(this, R.string.you_must_be_online_for_this_section, Toast.LENGTH_LONG).show();
                }
                break;
            case InfoListFragment.SUPPORT_ENTRY_APP_FAQ: // FAQ
                switchToChild(HRWebViewer.newInstance(APP_FAQ_URL), FAQ_FRAGMENT_TAG);
                break;
            case InfoListFragment.SUPPORT_ENTRY_APP_SEND_FEEDBACK: // support e-mail
                // The try covers building and starting the intent. A null intent gives the
                // creation-error toast, and any exception, such as no activity handling the
                // intent, gives the no-email-client toast.
                try {
                    Intent intent = HRMailSupport.prepareSupportEmailIntent(this);
                    if (intent != null) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, R.string.error_creating_email_intent, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    Toast.makeText(this, R.string.no_email_client_configured, Toast.LENGTH_LONG).show();
                }
                break;
            case InfoListFragment.SUPPORT_ENTRY_APP_TUTORIAL_VIDEO: // tutorial videos
                startActivity(TutorialVideoActivity.getIntent(this));
                break;
            case InfoListFragment.SUPPORT_ENTRY_APP_HARDWARE_INFO: // hardware info
                switchToChild(HardwareInfoFragment.newInstance(), HARDWARE_FRAGMENT_TAG);
                break;
            case InfoListFragment.SUPPORT_ENTRY_APP_CREDITS: // credits
                switchToChild(CreditsFragment.newInstance(), CREDITS_FRAGMENT_TAG);
                break;
            case InfoListFragment.SUPPORT_ENTRY_GREEN_PASS_SDK: // green pass SDK info
                // The class name comes from a string resource and is loaded by reflection. If the
                // class cannot be found, only a stack trace is printed and nothing is shown to the
                // user.
                String greenPassClassName = getString(R.string.green_pass_sdk_info_activity_class_name);
                try {
                    Class<?> greenPassSdkClass = Class.forName(greenPassClassName);
                    startActivity(new Intent(this, greenPassSdkClass));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case InfoListFragment.SUPPORT_ENTRY_DEBUG: // dynamic forms demo
                Intent dynFormsDemoIntent = null;
                try {
                    // Same reflective lookup with a fixed name; the intent stays null when the
                    // class is absent, and the start is skipped.
                    Class<?> dynFormsClass = Class.forName("com.renvalor.hruilib.apps.activities.DynamicFormTestActivity");
                    dynFormsDemoIntent = new Intent(this, dynFormsClass);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                if (dynFormsDemoIntent != null) {
                    startActivity(dynFormsDemoIntent);
                }
                break;
        }
    }

    /**
     * Opens a child screen through openFragment with true as the extra argument, unlike the root
     * list opened in onCreate.
     */
    private void switchToChild(HRFragment childFragment, String tag) {
        openFragment(childFragment, tag, true);
    }
}
