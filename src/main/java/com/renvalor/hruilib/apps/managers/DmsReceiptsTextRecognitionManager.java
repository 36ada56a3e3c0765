/*
 * Decides what happens when a document is added to or opened in the viewer, based on the stored
 * receipt text recognition mode: run a viewer custom action directly, open a preview that can run
 * it, or first ask the user to pick a mode. getManager fixes the entry container, and register
 * must run before checkForAction, because it sets the context, the start-activity delegate and the
 * callback. Results come back either through onCustomActionCompleted or, after a preview, through
 * onActivityResult, which looks up the result object in MemoryBundleMap by an integer key. Both
 * paths end in notifyCustomActionExecuted, which shows a toast or a dialog and then reports to the
 * callback.
 */
package com.renvalor.hruilib.apps.managers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.application.DocumentViewer;
import com.renvalor.zcontrolslib.dialogs.ViewerCustomActionDialogFragment;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.zinterfaces.IViewerCustomAction;
import com.renvalor.zinterfaces.app.IZPrefsContext;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;
import com.renvalor.zinterfaces.dms.IZDmsReceiptsTextRecognitionManager;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.io.File;

public class DmsReceiptsTextRecognitionManager implements
        IZDmsReceiptsTextRecognitionManager,
        IActivityResultListener,
        IViewerCustomAction.ExecutionListener {
    /**
     * The same code is used to register this listener with the delegate, to start the preview, and
     * to filter results in onActivityResult.
     */
    private static final int RECEIPTS_TEXT_RECOGNIZER_CUSTOM_ACTION_REQUEST_CODE = 5674;

    /**
     * Set in register and used for toasts, dialogs, executeCustomAction and
     * DocumentViewer.getIntent.
     */
    private Context context;
    private IStartActivityDelegate startActivityDelegate;
    /**
     * Set in register. notifyCustomActionExecuted and onActivityResult call it with no null check,
     * so register must happen before any result arrives.
     */
    private IZDmsReceiptsTextRecognitionManager.DmsReceiptsTextRecognitionManagerCallback callback;
    private IZDmsEntryContainer dmsEntryContainer;

    /**
     * The new manager holds only the entry container. Context, delegate and callback stay null
     * until register is called.
     */
    public static DmsReceiptsTextRecognitionManager getManager(IZDmsEntryContainer dmsEntryContainer) {
        DmsReceiptsTextRecognitionManager mgr = new DmsReceiptsTextRecognitionManager();
        mgr.dmsEntryContainer = dmsEntryContainer;
        return mgr;
    }

    @Override
    public void register(Context context, IZDmsReceiptsTextRecognitionManager.DmsReceiptsTextRecognitionManagerCallback callback) {
        this.context = context;
        // doOpenPreview uses this delegate both to start the preview and to receive its result.
        this.startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(context, getClass());
        this.callback = callback;
    }

    /**
     * Returns true only when the action is non-null, lists the document's mime type, and is
     * allowed for fromResourceId. By then the mode step has already run or the mode dialog is
     * showing. The document must be non-null whenever the action is.
     */
    @Override
    public boolean checkForAction(IViewerCustomAction customAction, IZDms document, int fromResourceId) {
        if (customAction != null &&
            customAction.getCustomActionMimeTypes().contains(document.getMimeType()) &&
            customAction.isCustomActionAllowed(fromResourceId)) {

            // Any stored value other than the three known modes falls to the default branch, so
            // the user is asked to choose a mode.
            int receiptsTextRecognitionMode = ZPrefsContext.get().getReceiptsTextRecognitionMode();
            switch (receiptsTextRecognitionMode) {
                // performAction has no branch for DISABLED, so nothing runs, yet checkForAction
                // still returns true and the caller treats the action as handled.
                case IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_DISABLED:
                case IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_YES_RUN_AUTOMATICALLY:
                case IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_YES_ASK_EVERY_TIME:
                    performAction(receiptsTextRecognitionMode,customAction, document, fromResourceId);
                    break;

                default:
                    displayAlertForSettingMode(customAction, document, fromResourceId);
                    break;
            }

            return true;
        }
        return false;
    }

    /**
     * The automatic mode runs the action on the view file and view mime type with no preview.
     * Ask-every-time opens the preview with the action attached. Any other mode does nothing.
     */
    private void performAction(int receiptsTextRecognitionMode, IViewerCustomAction customAction, IZDms document, int fromResourceId) {
        switch (receiptsTextRecognitionMode) {
            case IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_YES_RUN_AUTOMATICALLY:
                doExecuteCustomAction(true, customAction, document.getViewDocumentFile(), document.getViewMimeType());
                break;

            case IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_YES_ASK_EVERY_TIME:
                // The toast appears only for newly added files, to confirm the addition before the
                // preview covers the screen.
                if (fromResourceId == IViewerCustomAction.FILE_STATUS_NEW_FILE) {
                    Toast.makeText(context, R.string.document_added, Toast.LENGTH_SHORT).show();
                }
                doOpenPreview(customAction, document);
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so one of the three buttons must be pressed. Each button
     * saves its mode and then goes on with that mode at once, so later calls to checkForAction
     * skip the dialog.
     */
    private void displayAlertForSettingMode(IViewerCustomAction viewerCustomAction, IZDms document, int fromResourceId) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.settings_receipts_text_recognition_mode_title)
                .setMessage(R.string.settings_receipts_text_recognition_mode_message)
                .setPositiveButton(R.string.settings_receipts_text_recognition_mode__mode_yes_run_automatically, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ZPrefsContext.get().applyReceiptsTextRecognitionMode(IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_YES_RUN_AUTOMATICALLY);
                        performAction(IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_YES_RUN_AUTOMATICALLY, viewerCustomAction,document, fromResourceId);
                    }
                }).setNegativeButton(R.string.settings_receipts_text_recognition_mode__mode_yes_ask_every_time, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ZPrefsContext.get().applyReceiptsTextRecognitionMode(IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_YES_ASK_EVERY_TIME);
                        performAction(IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_YES_ASK_EVERY_TIME, viewerCustomAction,document,fromResourceId);
                    }
                }).setNeutralButton(R.string.settings_receipts_text_recognition_mode__mode_disabled, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ZPrefsContext.get().applyReceiptsTextRecognitionMode(IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_DISABLED);
                        performAction(IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_DISABLED, viewerCustomAction, document, fromResourceId);
                    }
                }).create().show();
    }
    
    
    @Override
    public void doExecuteCustomAction(boolean automatic, IViewerCustomAction viewerCustomAction, File inputFile, String documentMimeType) {
        // A null action runs nothing, no completion arrives, and the callback is not notified.
        if (viewerCustomAction != null) {
            // Passing this as the listener routes completion to onCustomActionCompleted. The
            // automatic flag is what notifyCustomActionExecuted checks later.
            viewerCustomAction.executeCustomAction(context, automatic, inputFile, documentMimeType, this);
        }
    }


    @Override
    public void onCustomActionCompleted(IViewerCustomAction.ExecutionResult executionResult) {
        notifyCustomActionExecuted(executionResult);
    }

    /**
     * An automatic run that returns NO_DATA only shows a short toast when the container holds more
     * than one document of the action's mime types. For example, with 2 matching documents the
     * user sees the toast; with 1, the full result dialog. A null result shows nothing, and the
     * callback always receives true.
     */
    public void notifyCustomActionExecuted(IViewerCustomAction.ExecutionResult executionResult) {
        if (executionResult != null) {
            if (executionResult.getResultType() == IViewerCustomAction.ExecutionResult.RESULT_TYPE_NO_DATA &&
                executionResult.isAutomaticExecution() &&
                dmsEntryContainer.getDocumentsByMimeType(executionResult.getViewerCustomAction().getCustomActionMimeTypes()).size() > 1) {

                Toast.makeText(context, R.string.receipts_text_recognition__not_valid_recognized_data__no_data, Toast.LENGTH_SHORT).show();
            } else {
                ViewerCustomActionDialogFragment.createDefaultBuilder(
                        context,
                        executionResult.getViewerCustomAction().getOnCustomActionCompletedTitleRes(executionResult),
                        executionResult).show();
            }
        }
        callback.onViewerCustomActionReturnInfo(true);
    }


    @Override
    public void doOpenPreview(IZDms document) {
        doOpenPreview(null, document);
    }

    @Override
    public void doOpenPreview(IViewerCustomAction viewerCustomAction, IZDms document) {
        try {
            // When getIntent returns null, no listener is registered and no activity starts.
            Intent newIntent = DocumentViewer.getIntent(context, document, viewerCustomAction);
            if (newIntent != null) {
                // The listener is registered before the start so that the result is delivered to
                // onActivityResult.
                startActivityDelegate.registerResultListener(RECEIPTS_TEXT_RECOGNIZER_CUSTOM_ACTION_REQUEST_CODE, this);
                startActivityDelegate.proxyStartActivityForResult(RECEIPTS_TEXT_RECOGNIZER_CUSTOM_ACTION_REQUEST_CODE, newIntent);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.no_application_found, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The listener is removed for whatever code arrives, before any filtering, so it is
        // cleared even when the user cancels.
        startActivityDelegate.unregisterResultListener(requestCode);
        if (resultCode == Activity.RESULT_OK && requestCode == RECEIPTS_TEXT_RECOGNIZER_CUSTOM_ACTION_REQUEST_CODE) {
            // A missing extra counts as executed, because the default is true. An explicit false,
            // a cancel or null data ends here without notifying the callback.
            if (data != null && data.getBooleanExtra("viewerCustomActionExecuted", true)) {
                // A missing key reads as 0. removeBundle takes the entry out of the shared map, so
                // each result can be read only once.
                int customActionResultBundleKey = data.getIntExtra("viewerCustomActionExecutionResultBundleKey", 0);
                MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(customActionResultBundleKey);
                if (memoryBundle != null) {
                    IViewerCustomAction.ExecutionResult executionResult = (IViewerCustomAction.ExecutionResult) memoryBundle.get("viewerCustomActionExecutionResultBundleObject");
                    notifyCustomActionExecuted(executionResult);
                } else {
                    // The callback receives false when nothing is stored under the key.
                    callback.onViewerCustomActionReturnInfo(false);
                }
            }
        }

    }



}
