/*
 * Base for fragments that show one local file and offer fullscreen viewing, sharing and saving a
 * copy through the options menu. The file, MIME type, export name and description come from
 * arguments built by newArguments or from saved state. An optional IViewerCustomAction, which is
 * not put in a Bundle, is parked in MemoryBundleMap under an int key and carried across recreation
 * by the memory-data hooks. Saving starts a create-document request, and onActivityResult writes
 * the file to the URI it returns. The custom-action button, which a subclass assigns, toggles
 * between ready and executing, while running the action is left to the host through
 * ExecuteViewerCustomActionListener.
 */
package com.renvalor.hruilib.apps.fragments.viewers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.renvalor.commonobjects.fileprovider.ZFileProvider;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.commonobjects.os.FileUtils;
import com.renvalor.hruilib.ERM.providers.IntentProvider;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.viewers.HRAbsViewerActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zinterfaces.IViewerCustomAction;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

public abstract class HRAbsIntentFileViewer extends HRFragment {

    /**
     * Public keys, so subclasses and the fullscreen activity can read the same argument Bundle.
     */
    public static final String FILE_TAG = "file";
    public static final String MIME_TYPE_TAG = "mimeType";
    public static final String EXPORT_FILE_NAME_TAG = "exportFileName";
    public static final String DOCUMENT_DESCRIPTION = "documentDescription";
    public static final String VIEWER_CUSTOM_ACTION_CONTAINER_TAG = "viewerCustomActionContainer";
    public static final String VIEWER_CUSTOM_ACTION_MEMORY_BUNDLE_KEY_TAG = "viewerCustomActionMemoryBundleKey";

    /**
     * Links the save request started from the menu to its result in onActivityResult.
     */
    private static final int PICKFILE_REQUEST_CODE = 3;

    protected File file;
    protected String mimeType;
    protected String exportFileName;
    protected String documentDescription;
    /**
     * Set in onAttach only when the host Context implements the interface.
     */
    protected ExecuteViewerCustomActionListener executeViewerCustomActionListener;
    protected IViewerCustomAction viewerCustomAction;

    /**
     * Assigned by subclasses; it must be set before this class's onViewCreated runs for the ready
     * state to be applied.
     */
    protected Button viewerCustomActionButton;

    /**
     * The custom action is stored in a new MemoryBundle added to MemoryBundleMap, and only the
     * returned int key goes into the arguments; without an action no key is written.
     */
    static protected Bundle newArguments(File file, String exportFileName, String documentDescription,
                                      String mimeType, IViewerCustomAction viewerCustomAction) {

        Bundle args = new Bundle();
        args.putSerializable(FILE_TAG, file);
        args.putSerializable(MIME_TYPE_TAG, mimeType);
        args.putString(EXPORT_FILE_NAME_TAG, exportFileName);
        args.putString(DOCUMENT_DESCRIPTION, documentDescription);
        if (viewerCustomAction != null) {
            MemoryBundle memBundle = new MemoryBundle();
            memBundle.put(VIEWER_CUSTOM_ACTION_CONTAINER_TAG, viewerCustomAction);
            int viewerCustomActionKey = MemoryBundleMap.getInstance().addBundle(memBundle);
            args.putInt(VIEWER_CUSTOM_ACTION_MEMORY_BUNDLE_KEY_TAG, viewerCustomActionKey);
        }

        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // On recreation the custom action is not read here; onRestoreMemoryData restores it from
        // the memory bundle filled by onSaveMemoryData.
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable(FILE_TAG);
            mimeType = savedInstanceState.getString(MIME_TYPE_TAG);
            exportFileName = savedInstanceState.getString(EXPORT_FILE_NAME_TAG);
            documentDescription = savedInstanceState.getString(DOCUMENT_DESCRIPTION);
        } else if (getArguments() != null) {
            file = (File) getArguments().getSerializable(FILE_TAG);
            mimeType = getArguments().getString(MIME_TYPE_TAG);
            exportFileName = getArguments().getString(EXPORT_FILE_NAME_TAG);
            documentDescription = getArguments().getString(DOCUMENT_DESCRIPTION);
            // The stored bundle is removed as it is read, so the action is taken from the map
            // once; without a stored key -1 is used, and a lookup that finds no bundle leaves
            // viewerCustomAction null.
            int viewerCustomActionKey = getArguments().getInt(VIEWER_CUSTOM_ACTION_MEMORY_BUNDLE_KEY_TAG, -1);
            MemoryBundle viewerCustomActionBundle = MemoryBundleMap.getInstance().removeBundle(viewerCustomActionKey);
            if (viewerCustomActionBundle != null) {
                viewerCustomAction = (IViewerCustomAction) viewerCustomActionBundle.get(VIEWER_CUSTOM_ACTION_CONTAINER_TAG);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Configures the button for the current action, or hides it when there is none.
        initViewerCustomActionViewAsReady();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(FILE_TAG, file);
        outState.putString(MIME_TYPE_TAG, mimeType);
        outState.putString(EXPORT_FILE_NAME_TAG, exportFileName);
        outState.putString(DOCUMENT_DESCRIPTION, documentDescription);
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle storeBundle) {
        super.onSaveMemoryData(storeBundle);

        storeBundle.put(VIEWER_CUSTOM_ACTION_CONTAINER_TAG, viewerCustomAction);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle restoreBundle) {
        super.onRestoreMemoryData(restoreBundle);

        viewerCustomAction = (IViewerCustomAction)restoreBundle.get(VIEWER_CUSTOM_ACTION_CONTAINER_TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ExecuteViewerCustomActionListener) {
            executeViewerCustomActionListener = (ExecuteViewerCustomActionListener) context;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_file_viewer, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem fullscreenItem = menu.findItem(R.id.menu_fullscreen);
        MenuItem openExternalAppItem = menu.findItem(R.id.open_external_viewer);

        // Fullscreen is offered only when hasDetailBehaviour() is true, and opening in an external
        // app is always hidden.
        fullscreenItem.setVisible(hasDetailBehaviour());
        openExternalAppItem.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == R.id.menu_fullscreen) {
                // The fullscreen activity receives this fragment's own arguments under the extra
                // key "bundle".
                Intent intent = new Intent(getActivity(), getFullscreenActivityClass());
                intent.putExtra("bundle", getArguments());
                startActivity(intent);
            } else if (item.getItemId() == R.id.share_document) {
                // ZFileProvider turns the local file into a content URI that the receiving app can
                // open.
                Uri uri = ZFileProvider.getUriForFile(getContext(), file);
                // The MIME type comes from mimeType, falling back to application/pdf when none was given.
                Intent shareIntent = IntentProvider.createShareIntent(uri, (mimeType != null) ? mimeType : "application/pdf");
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.intent_share_file)));
            } else if (item.getItemId() == R.id.save_document) {
                // The save flow always requests an application/pdf document named exportFileName;
                // the chosen destination arrives in onActivityResult.
                Intent intent = IntentProvider.createDocumentIntent(exportFileName, "application/pdf");
                startActivityForResult(intent, PICKFILE_REQUEST_CODE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(getContext(), requireContext().getString(R.string.file_not_found, file.getName()), Toast.LENGTH_LONG).show();
        }

        // Returns true for every item, so the selection is treated as handled here.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check which request we're responding to
        if (requestCode == PICKFILE_REQUEST_CODE) {
            // Only an accepted save request with a result Intent leads to a copy; cancelling does
            // nothing.
            if (resultCode == Activity.RESULT_OK) {
                // Try to copy the file to the file path selected.
                if (data != null) {
                    copyFileToSelectedDestination(data.getData());
                }
            }
        }
    }

    /**
     * Writes the file to a stream opened on the chosen URI and reports the result of
     * FileUtils.writeFileOnStream with a toast; if the URI cannot be opened, the exception is only
     * logged.
     */
    private void copyFileToSelectedDestination(Uri docUri) {
        try {
            OutputStream outStream = requireContext().getContentResolver().openOutputStream(docUri);
            if (FileUtils.writeFileOnStream(file, outStream)) {
                Toast.makeText(getContext(), R.string.toast_saved_successfully, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), R.string.toast_failed_to_save, Toast.LENGTH_SHORT).show();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The export name doubles as the activity title.
     */
    @Override
    public String getActivityTitleOverride(Context context) {
        return exportFileName;
    }

    /**
     * Puts the button in its disabled executing state before the host runs the action, so it
     * cannot be pressed again meanwhile; nothing here returns it to ready, which the public
     * initViewerCustomActionViewAsReady does.
     */
    protected void doExecuteViewerCustomAction() {
        initViewerCustomActionViewAsExecuting();
        if (executeViewerCustomActionListener != null) {
            executeViewerCustomActionListener.onExecuteViewerCustomAction(viewerCustomAction, file, mimeType);
        }
    }

    /**
     * Shows the button only when there is an action, enables it, and gives it the action's title
     * and a click handler that runs doExecuteViewerCustomAction; with no button assigned it does
     * nothing.
     */
    public void initViewerCustomActionViewAsReady() {
        if (viewerCustomActionButton != null) {
            viewerCustomActionButton.setVisibility((viewerCustomAction == null) ? View.GONE : View.VISIBLE);
            viewerCustomActionButton.setEnabled(true);
            if (viewerCustomAction != null) {
                viewerCustomActionButton.setText(viewerCustomAction.getCustomActionTitleRes());

                viewerCustomActionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doExecuteViewerCustomAction();
                    }
                });
            }
        }
    }

    /**
     * Same visibility rule as the ready state, but the button is disabled, shows the executing
     * title and loses its click handler.
     */
    public void initViewerCustomActionViewAsExecuting() {
        if (viewerCustomActionButton != null) {
            viewerCustomActionButton.setVisibility((viewerCustomAction == null) ? View.GONE : View.VISIBLE);
            viewerCustomActionButton.setEnabled(false);
            if (viewerCustomAction != null) {
                viewerCustomActionButton.setText(viewerCustomAction.getCustomActionExecutingTitleRes());
                viewerCustomActionButton.setOnClickListener(null);
            }
        }
    }

    /**
     * The activity launched by the fullscreen menu item, which receives the arguments under
     * "bundle".
     */
    protected abstract Class<? extends HRAbsViewerActivity> getFullscreenActivityClass();

    /**
     * Implemented by the hosting Context; it receives the action together with the file and its
     * MIME type to carry it out.
     */
    public interface ExecuteViewerCustomActionListener {
        void onExecuteViewerCustomAction(IViewerCustomAction viewerCustomAction, File file, String mimeType);
    }

}
