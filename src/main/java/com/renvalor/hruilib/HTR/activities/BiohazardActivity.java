/*
 * Shows the biohazard notice for a travel item and lets the user send the travel request from the
 * main action. The launching side calls the static getIntent, which parks the item and a read flag
 * in the shared MemoryBundleMap and puts only the integer key in the Intent. onCreate consumes
 * that key, and onPostCreate then opens one of three fragments. An item with a DMS id opens in the
 * external-PDF fragment or the in-app PDF viewer, and any other item shows its embedded HTML. The
 * main action asks for confirmation only while markedRead is true, and the send runs as a
 * background job. The item and flag survive recreation through onSaveMemoryData and
 * onRestoreMemoryData, and onFragmentRetrieved reattaches the fragment fields by tag.
 */
package com.renvalor.hruilib.HTR.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.fileprovider.ZFileProvider;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.IHTRBiohazardTravelLevel;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hruilib.ERM.providers.IntentProvider;
import com.renvalor.hruilib.HTR.fragments.BiohazardFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.apps.fragments.viewers.HRHtmlContentViewerFragment;
import com.renvalor.hruilib.apps.fragments.viewers.HRPDFViewerFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.app.ZPrefsContext;

public class BiohazardActivity extends HRSingleFrameActivity {

    /**
     * ITEM_TAG and READ_TAG are used both in the launch bundle built by getIntent and in the
     * memory data saved across recreation.
     */
    public static final String ITEM_TAG = "item";
    public static final String READ_TAG = "markedRead";

    /**
     * These tags are passed to openFragment and matched again in onFragmentRetrieved to restore
     * the matching field.
     */
    private static final String OPEN_BIOHAZARD_HTML = "biohazardHTML";
    private static final String OPEN_BIOHAZARD_PDF = "biohazardPDF";
    private static final String OPEN_BIOHAZARD_EXT_PDF = "biohazardExtPDF";

    public static final String ITEM_KEY_TAG = "itemKey";

    private static final String SEND_REQUEST_QUESTION_DIALOG = "sendRequestQuestion";
    private static final String VALIDATE_ERROR_FRAGMENT_TAG = "validateErrorFragment";

    protected IHTRTravelBO item;
    /**
     * The default of true lets the send question appear unless the launch bundle or the
     * external-PDF path sets it to false.
     */
    private boolean markedRead = true;
    private HRHtmlContentViewerFragment htmlContentViewerFragment;
    private HRPDFViewerFragment pdfViewerFragment;
    private BiohazardFragment biohazardFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The item is read from the intent only while it is still null. getItemFromIntent returns
        // null for a missing or already consumed key, and the level lookup on the next line
        // dereferences that result.
        if (item == null) {
            item = getItemFromIntent(getIntent());
            int level = item.getBiohazardLevel().getRiskLevel();
            // A medium risk level gets the medium title, and every other level gets the high
            // title.
            setTitle(getString((level == IHTRBiohazardTravelLevel.HTR_BIOHAZARD_MEDIUM) ? R.string.htr_travel_biohazard_level_medium : R.string.htr_travel_biohazard_level_high));
        }
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // A positive DMS id selects a document view, while zero or a negative id falls back to the
        // embedded HTML text.
        if (item.getBiohazardLevel().getDmsId() > 0) {

            // The preference key is made per user through getUserKey and defaults to false when
            // unset.
            boolean useExternalPdfViewer = ZPrefsContext.get().getLocalPreferences().getBoolean(ZPrefsContext.get().getUserKey("useExternalPdfViewer"), false);

            if (useExternalPdfViewer) {
                // Clearing the flag makes the main action show the warning instead of the send
                // question until setMarkedRead(true) is called.
                setMarkedRead(false);
                biohazardFragment = BiohazardFragment.newInstance(item);
                openFragment(biohazardFragment, OPEN_BIOHAZARD_EXT_PDF);
            }
            else {

                IZDms zDoc = item.getBiohazardLevel().getDmsDoc();
                // When the DMS document has no valid file, no fragment is opened on this path.
                if (zDoc.hasValidFile()) {
                    pdfViewerFragment = HRPDFViewerFragment.newInstance(
                            zDoc.getDocumentFile(),
                            getString(item.getBiohazardLevel().getRiskLevel() == IHTRBiohazardTravelLevel.HTR_BIOHAZARD_MEDIUM ? R.string.htr_travel_biohazard_level_medium : R.string.htr_travel_biohazard_level_high),
                            zDoc.getTitle(),
                            zDoc.getMimeType(),
                            null
                    );
                    openFragment(pdfViewerFragment, OPEN_BIOHAZARD_PDF);
                }
            }
        }
        else {
            htmlContentViewerFragment = HRHtmlContentViewerFragment.newInstance("", "", item.getBiohazardLevel().getEmbeddedHtmlText());
            openFragment(htmlContentViewerFragment, OPEN_BIOHAZARD_HTML);
        }
    }


    /**
     * Returns null when the intent carries no key (getIntExtra then yields -1), when the key is
     * negative, or when no bundle is stored under it.
     */
    protected IHTRTravelBO getItemFromIntent(Intent intent)
    {
        IHTRTravelBO result = null;
        int nItemKey = intent.getIntExtra(ITEM_KEY_TAG, -1);
        if (nItemKey >= 0) {
            // The bundle is removed from the shared map, so each key can be consumed only once.
            // The item and the read flag stored by getIntent are both read here; without a stored
            // flag markedRead keeps its default of true.
            MemoryBundle savedData = MemoryBundleMap.getInstance().removeBundle(nItemKey);
            if (savedData != null) {
                result = (IHTRTravelBO) savedData.get(ITEM_TAG);
                Object read = savedData.get(READ_TAG);
                if (read instanceof Boolean) {
                    markedRead = (Boolean) read;
                }
            }
        }
        return result;
    }


    @Override
    protected void onSaveMemoryData(MemoryBundle savedData)
    {
        super.onSaveMemoryData(savedData);
        savedData.put(ITEM_TAG, item);
        savedData.put(READ_TAG, markedRead);
    }


    @Override
    protected void onRestoreMemoryData(MemoryBundle savedData)
    {
        super.onRestoreMemoryData(savedData);
        item = (IHTRTravelBO) savedData.get(ITEM_TAG);
        // The cast unboxes directly, so it relies on onSaveMemoryData having stored READ_TAG; a
        // missing entry would throw a NullPointerException.
        markedRead = (boolean) savedData.get(READ_TAG);
    }


    /**
     * Each tag check also tests the fragment type, so a fragment with a matching tag but another
     * class leaves the fields unchanged.
     */
    @Override
    protected void onFragmentRetrieved(HRFragment hrFragment, String tag)
    {
        if (tag.equals(OPEN_BIOHAZARD_HTML)) {
            if (hrFragment instanceof HRHtmlContentViewerFragment) {
                htmlContentViewerFragment = (HRHtmlContentViewerFragment) hrFragment;
            }
        }
        if (tag.equals(OPEN_BIOHAZARD_PDF)) {
            if (hrFragment instanceof HRPDFViewerFragment) {
                pdfViewerFragment = (HRPDFViewerFragment) hrFragment;
            }
        }
        if (tag.equals(OPEN_BIOHAZARD_EXT_PDF)) {
            if (hrFragment instanceof BiohazardFragment) {
                biohazardFragment = (BiohazardFragment)hrFragment;
            }
        }
    }

    @Override
    protected boolean shouldInflateBottomNavigation()
    {
        return true;
    }

    @Override
    protected boolean shouldShowMainAction()
    {
        return true;
    }

    /**
     * With markedRead true a yes/no question leads to userSendRequest. Otherwise only a warning is
     * shown and nothing is sent.
     */
    @Override
    protected void onMainActionSelected(boolean isButton) {
        super.onMainActionSelected(isButton);
        if (isMarkedRead()) {
            PositiveNegativeGenericMessageDialogFragment questionFragment = PositiveNegativeGenericMessageDialogFragment.newInstance(
                    0,
                    R.string.send_travel_request_question,
                    PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE,
                    false);
            questionFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener()
            {
                @Override
                public void onPositiveResponse()
                {
                    userSendRequest();
                }

                // A negative answer takes no action, so the request stays unsent.
                @Override
                public void onNegativeResponse()
                {
                }
            });
            questionFragment.show(getSupportFragmentManager(), SEND_REQUEST_QUESTION_DIALOG);
        }
        else {
            GenericMessageDialogFragment warningFragment = GenericMessageDialogFragment.newInstance(0, R.string.htr_travel_biohazard_send);
            warningFragment.show(getSupportFragmentManager(), VALIDATE_ERROR_FRAGMENT_TAG);
        }
    }

    @Override
    protected Drawable getMainActionIcon(Context context)
    {
        return ContextCompat.getDrawable(context, R.drawable.icon_send);
    }

    /**
     * The document file is turned into a content URI through the file provider, and its MIME type
     * comes from the content resolver. If no installed app can view it, the exception is caught
     * and a short toast is shown.
     */
    public void startFileIntent()
    {
        Uri pdfUri = ZFileProvider.getUriForFile(
                getApplicationContext(),
                item.getBiohazardLevel().getDmsDoc().getDocumentFile());

        Intent intent = IntentProvider.createViewIntent(pdfUri, getContentResolver().getType(pdfUri));
        try {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.no_application_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The background step sends only if canUserSendRequest passes, and both calls report into the
     * same errorInfo whose isAllOk becomes the result. onJobExecuted calls onBackPressed without
     * checking that result, so the screen is left on success and on failure alike.
     */
    public void userSendRequest()
    {
        final errorInfo info = new errorInfo();
        SimpleAsyncJob<Boolean> job = new SimpleAsyncJob<Boolean>()
        {
            @Override
            public Boolean onExecuteInBackground(Bundle bundle, errorInfo errorInfo)
            {
                if (item.canUserSendRequest(getApplicationContext(), errorInfo)) {
                    item.doUserSendRequest(errorInfo);
                }
                return errorInfo.isAllOk();
            }

            @Override
            public void onJobExecuted(Boolean result)
            {
                onBackPressed();
            }
        };
        createAsyncJobManager(job, info).execute();
    }

    public boolean isMarkedRead()
    {
        return markedRead;
    }

    public void setMarkedRead(boolean markedRead)
    {
        this.markedRead = markedRead;
    }

    /**
     * The item object itself never goes into the Intent; only the integer key from addBundle does.
     * getItemFromIntent removes the bundle again, so each Intent built here delivers its item
     * once.
     */
    public static Intent getIntent(Context context, IHTRTravelBO item, boolean markedRead)
    {
        final Intent intent = new Intent(context, BiohazardActivity.class);
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(BiohazardActivity.ITEM_TAG, item);
        memoryBundle.put(BiohazardActivity.READ_TAG, markedRead);
        intent.putExtra(ITEM_KEY_TAG, MemoryBundleMap.getInstance().addBundle(memoryBundle));
        return intent;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
