/*
 * Opens a web viewer fragment on the FAQ page, whose URL comes from a string resource looked up by
 * name. When an anchor was passed through getIntentWithAnchor, it is appended to that URL.
 */
package com.renvalor.hruilib.apps.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRWebViewer;

/**
 * Shows the app FAQ page, opened at the given anchor.
 */
public class FAQActivity extends HRSingleFrameActivity {

    /**
     * The name of the string resource containing the FAQ page URL.
     */
    private final static String APP_FAQ_URL_RESOURCE_TAG = "app_faq_url";

    private final static String ANCHOR_TAG = "anchor";

    private final static String FAQ_FRAGMENT_TAG = "faqFragment";

    /**
     * A null anchor is allowed and opens the page at its top.
     */
    public static Intent getIntentWithAnchor(Context context, String anchor) {
        Intent intent = new Intent(context, FAQActivity.class);
        intent.putExtra(ANCHOR_TAG, anchor);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.faq_title);
        if (savedInstanceState == null) {
            String anchor = getIntent().getStringExtra(ANCHOR_TAG);
            // The resource is resolved by name in the running package, so each app can define its
            // own URL; if no such string exists, getIdentifier returns 0 and getString throws
            // Resources.NotFoundException.
            String url = getString(getResources().getIdentifier(APP_FAQ_URL_RESOURCE_TAG, "string", getPackageName()));
            // The anchor is concatenated verbatim with no separator added, so it must carry its
            // own, such as a leading "#".
            openFragment(HRWebViewer.newInstance(anchor == null ? url : url + anchor), FAQ_FRAGMENT_TAG);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
