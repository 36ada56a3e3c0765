/*
 * Displays a PDF file in an embedded PDFView and offers a menu entry that hands the file to
 * another app instead. Tapping the entry reads a per-user boolean preference. When that preference
 * is unset or false, a yes/no dialog appears first, and a yes answer stores true so later taps
 * skip the dialog. Either answer then calls createIntent. createIntent turns the file into a
 * content URI through ZFileProvider and starts a view intent for application/pdf, showing a toast
 * when no app can handle it.
 */
package com.renvalor.hruilib.apps.fragments.viewers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.github.barteksc.pdfviewer.PDFView;
import com.renvalor.commonobjects.fileprovider.ZFileProvider;
import com.renvalor.hruilib.ERM.providers.IntentProvider;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.viewers.HRAbsViewerActivity;
import com.renvalor.hruilib.apps.activities.viewers.HRPDFViewerActivity;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.zinterfaces.IViewerCustomAction;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.io.File;

public class HRPDFViewerFragment extends HRAbsIntentFileViewer
{
    /**
     * Tag under which the confirmation dialog is added to this fragment's child fragment manager.
     */
    private static final String SAVE_TO_PREFERENCE_FRAGMENT_DIALOG_TAG = "savePreferenceDialog";


    private PDFView pdfView;

    public static HRPDFViewerFragment newInstance(File file, String filename, String filetype, String filedesc, IViewerCustomAction viewerCustomAction)
    {
        HRPDFViewerFragment fragment = new HRPDFViewerFragment();
        fragment.setArguments(newArguments(file, filename, filetype, filedesc, viewerCustomAction));

        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.apps_fragment_pdf_viewer, container, false);

        pdfView = v.findViewById(R.id.pdf_view);
        viewerCustomActionButton = v.findViewById(R.id.viewer_custom_action_view);

        return v;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Loads the whole inherited file into the PDFView with the library's default options.
        pdfView.fromFile(file).load();
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);

        // Shows the entry that handles the external PDF viewer procedure.
        MenuItem externalPdfViewer = menu.findItem(R.id.open_external_viewer);
        // Relies on the menu already holding an item with this id, because findItem returns null
        // when it does not.
        externalPdfViewer.setVisible(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Base class first.
        super.onOptionsItemSelected(item);

        // The base class handles the item first and its result is discarded; only the
        // external-viewer item gets extra handling here.
        if (item.getItemId() == R.id.open_external_viewer)
        {
            // getUserKey makes the key specific to the current user, so the choice is remembered
            // per user; the default of false means a user's first tap shows the dialog.
            boolean externalPdfViewerPreference =
                    ZPrefsContext.get().getLocalPreferences().getBoolean(ZPrefsContext.get().getUserKey("useExternalPdfViewer"), false);

            if (!externalPdfViewerPreference)
            {
                showDialogToSaveInPreferences(R.string.open_with_external_viewer_dialog_title, R.string.open_with_external_viewer_dialog_message);
            }
            else
            {
                createIntent();
            }
        }

        // return true because I consumed the event.
        return true;
    }


    @Override
    protected Class<? extends HRAbsViewerActivity> getFullscreenActivityClass()
    {
        return HRPDFViewerActivity.class;
    }


    /**
     * Both answers open the external viewer; only the positive one also stores the preference, so
     * onOptionsItemSelected skips this dialog from then on.
     */
    private void showDialogToSaveInPreferences(@StringRes int titleResId, @StringRes int messageResId)
    {
        PositiveNegativeGenericMessageDialogFragment modal =
                PositiveNegativeGenericMessageDialogFragment.newInstance(titleResId, messageResId, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE, true);

        modal.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener()
        {
            @Override
            public void onPositiveResponse()
            {
                // apply updates the in-memory preferences at once and writes to disk later, so a
                // quick second tap already reads true.
                ZPrefsContext.get().getLocalPreferences().edit().putBoolean(ZPrefsContext.get().getUserKey("useExternalPdfViewer"), true).apply();
                createIntent();
            }

            @Override
            public void onNegativeResponse()
            {
                createIntent();
            }
        });

        // Using the child fragment manager ties the dialog to this fragment's lifecycle.
        modal.show(getChildFragmentManager(), SAVE_TO_PREFERENCE_FRAGMENT_DIALOG_TAG);
    }


    private void createIntent()
    {
        // The file goes out as a content URI from ZFileProvider. The MIME type is fixed to
        // application/pdf, whatever type argument the fragment was created with.
        Intent intent = IntentProvider.createViewIntent(ZFileProvider.getUriForFile(getContext(), file), "application/pdf");

        try
        {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
            // startActivity throws ActivityNotFoundException when no installed app accepts the
            // intent; the user sees a short toast instead of a crash.
            Toast.makeText(getContext(), R.string.no_application_found, Toast.LENGTH_SHORT).show();
        }
    }
}
