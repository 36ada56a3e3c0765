/*
 * Base activity for screens that list IHRDocument items: it turns taps and long-press menu choices
 * into inline viewers, external apps or download tasks, then acts on the downloaded file. A
 * download runs in a single-document task whose callback calls onItemDownloadFinished with the
 * menu id that started it. That method resolves the local file into the shared `file` field, which
 * startFileIntent, the viewer openers and the save result in onActivityResult read later, so those
 * steps need a successful download first. Personal document downloads may ask for a PIN through
 * HRPinDialogFragment, whose listener calls doDownloadItem again. Read, archive and delete marks
 * run in background tasks that update the item, enqueue a web service call and then ask the
 * subclass to reload the affected document type number.
 */
package com.renvalor.hruilib.ERM.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.fileprovider.ZFileProvider;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.mimetypes.MimeTypesUtils;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.commonobjects.os.FileUtils;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.ERM.IHRDocument;
import com.renvalor.hrinterfaces.enums.HRPwdStatus;
import com.renvalor.hrobjects.ERM.HRDocumentHelper;
import com.renvalor.hrobjects.ERM.HRModuleConfigERM;
import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hrobjects.ERM.HRUserNotification;
import com.renvalor.hrobjects.ERM.HRUserPersonalDocument;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.ERM.ERM_SingleCompanyCommunicationDownloadTask;
import com.renvalor.hrobjects.asynctasks.ERM.ERM_SinglePersonalDocumentDownloadTask;
import com.renvalor.hrobjects.notifications.SystemNotification;
import com.renvalor.hrobjects.ws.HRwsERMArchiveCompanyCommunicationsClient;
import com.renvalor.hrobjects.ws.HRwsERMMarkCompanyCommunicationsClient;
import com.renvalor.hrobjects.ws.HRwsERMMarkPersonalDocumentsClient;
import com.renvalor.hrobjects.ws.HRwsERMMarkUserNotificationsClient;
import com.renvalor.hruilib.ERM.providers.IntentProvider;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.HRMarkDocumentAsArchivedDialogFragment;
import com.renvalor.hruilib.apps.dialogs.HRPinDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.apps.fragments.viewers.HRHtmlContentViewerFragment;
import com.renvalor.hruilib.apps.fragments.viewers.HRImageViewerFragment;
import com.renvalor.hruilib.apps.fragments.viewers.HRPDFViewerFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;
import com.renvalor.zcontrolslib.contextmenu.ZContextMenu;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Subclasses supply downloadItem, the markItem/markAll hooks and reloadDocumentType; this class
 * calls them from click and menu handlers, dialog listeners and background task completions, and
 * offers the protected per-type helpers below for them to build on.
 */
abstract public class AbsDocumentsActivity extends HRLoggedAppActivity
{
    /**
     * Each viewer tag is used both when the viewer is opened through openDetailFragment and when
     * it is looked up again in onRetrieveFragments after the activity is recreated.
     */
    private static final String PDF_VIEWER_FRAGMENT_TAG = "pdfFragment";
    private static final String HTML_VIEWER_FRAGMENT_TAG = "htmlFragment";
    private static final String IMAGE_VIEWER_FRAGMENT_TAG = "imageFragment";

    private static final String DIALOG_TAG = "dialogFragment";

    private static final String MARK_ALL_AS_READ_TAG = "markAllAsReadDialog";
    private static final String MARK_ALL_AS_DELETED_TAG = "markAllAsDeletedDialog";
    /**
     * Bundle key under which downloadPersonalDocumentAction is saved and restored.
     */
    private static final String PERSONAL_DOCUMENT_ACTION_TAG = "personalDocumentActionTag";
    /**
     * onDialogFragmentRetrieved matches this tag to reattach pinSetListener to a restored PIN
     * dialog.
     */
    private static final String PERSONAL_DOCUMENT_PIN_FRAGMENT_TAG = "personalDocumentPinFragment";
    private static final String HR_MARK_DOCUMENT_AS_ARCHIVED_DIALOG_FRAGMENT_TAG = "HRMarkDocumentAsArchivedDialogFragment";

    /**
     * Menu item id (for example R.id.open_document) of the personal document download waiting for
     * a PIN. The PIN listener only receives the pin and the document, so the action is read from
     * here; it is saved in onSaveInstanceState and restored in onCreate, and it stays 0 until a
     * download sets it.
     */
    private int downloadPersonalDocumentAction;
    /**
     * One shared listener instance, so that the same object can be given to new PIN dialogs and
     * reattached to a dialog restored after recreation.
     */
    private HRPinDialogFragment.OnPinSetListener pinSetListener = new HRPinDialogFragment.OnPinSetListener()
    {
        @Override
        public void onPinSet(String pin, IHRDocument document)
        {
            // Retries the download with the entered PIN; the failure branches in doDownloadItem
            // can reopen the dialog, so this repeats until the download succeeds or fails with
            // another error.
            AbsDocumentsActivity.this.doDownloadItem(document, downloadPersonalDocumentAction, pin);
        }
    };

    /**
     * Module configuration that holds the cached PIN and whether personal documents require one;
     * it is null until onCreate sets it.
     */
    private HRModuleConfigERM configPersonalDocument;

    //region CLASS LIFECYCLE
    //---------------------------
    //region CONSTRUCTORS
    //---------------------------

    public AbsDocumentsActivity()
    {
    }

    //---------------------------
    //endregion
    //region ACTIVITY LIFECYCLE
    //---------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
        {
            // The pending action is restored only on recreation; on a first start it keeps its
            // default of 0.
            downloadPersonalDocumentAction = savedInstanceState.getInt(PERSONAL_DOCUMENT_ACTION_TAG);
        }

        // Looks the module up by its key and casts its config; if that config is not an
        // HRModuleConfigERM, the cast throws a ClassCastException during creation.
        this.configPersonalDocument = (HRModuleConfigERM) AppConfiguration.getModel().getModule("AP015").getModuleConfig();
    }

    private HRImageViewerFragment imageViewerFragment;
    private HRPDFViewerFragment pdfViewerFragment;
    private HRHtmlContentViewerFragment htmlContentViewerFragment;
    @Override
    protected void onRetrieveFragments()
    {
        super.onRetrieveFragments();
        // Reconnects the viewer fields to fragments that the fragment manager restored; each field
        // is null when its viewer was never shown.
        this.imageViewerFragment = (HRImageViewerFragment) getSupportFragmentManager().findFragmentByTag(IMAGE_VIEWER_FRAGMENT_TAG);
        this.pdfViewerFragment = (HRPDFViewerFragment) getSupportFragmentManager().findFragmentByTag(PDF_VIEWER_FRAGMENT_TAG);
        this.htmlContentViewerFragment = (HRHtmlContentViewerFragment) getSupportFragmentManager().findFragmentByTag(HTML_VIEWER_FRAGMENT_TAG);
    }

    //---------------------------
    //endregion
    //endregion

    //region CLASS SCOPE
    //---------------------------

    protected abstract void downloadItem(IHRDocument document, int action);

    /**
     * Default does nothing, so without an override no download starts and onItemDownloadFinished
     * is never reached for these items.
     */
    protected void downloadUserNotificationItem(IHRDocument item, int action)
    {
        //do nothing, to be overridden
    }

    //region DOWNLOAD
    protected void downloadUserCompanyCommunicationItem(final IHRDocument item, final int action)
    {
        // The task downloads one company communication while a wait message shows, and reports
        // through the callback below on the UI thread.
        ERM_SingleCompanyCommunicationDownloadTask task = new ERM_SingleCompanyCommunicationDownloadTask();
        task.setContext(this);
        task.setForceInDemoMode(true);
        // The wait text is a format string that takes the document title as its only argument.
        task.setShowWait(this, String.format(getString(R.string.downloading_document), item.getTitle(this)));
        task.setCallback(new ERM_SingleCompanyCommunicationDownloadTask.SingleCompanyCommunicationDownloaderCallback()
        {
            @Override
            public void onSingleCompanyCommunicationDownloaderCallback(errorInfo downloadResult)
            {
                if (downloadResult.isAllOk())
                {
                    // On success the same action id goes on to onItemDownloadFinished, which
                    // opens, saves or shares the file.
                    AbsDocumentsActivity.this.onItemDownloadFinished(item, action);
                }
                else
                {
                    // The error's own UI text is shown only when a first error item exists and
                    // carries a native message; a missing item or an empty message falls back to
                    // the generic communication error string.
                    if (downloadResult.getFirstErrorItem() != null && !StringUtilities.isEmpty(downloadResult.getFirstErrorItem().getNativeErrorMessage()))
                        Toast.makeText(AbsDocumentsActivity.this, downloadResult.toStringUI(AbsDocumentsActivity.this), Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(AbsDocumentsActivity.this, getString(R.string.communication_download_error), Toast.LENGTH_LONG).show();
                }
            }
        });
        // The cast requires an HRUserCompanyCommunication; any other IHRDocument throws a
        // ClassCastException here.
        task.execute((HRUserCompanyCommunication) item);
    }

    protected void downloadUserPersonalDocumentItem(final IHRDocument item, final int action)
    {
        // Stored before branching, because the dialog path resumes later through pinSetListener,
        // which reads the action from this field.
        this.downloadPersonalDocumentAction = action;
        // Three cases: a cached PIN is reused without asking, a required but uncached PIN opens
        // the dialog, and otherwise the download runs with a null PIN.
        if(this.configPersonalDocument.isPinSet())
        {
            // use saved pin
            doDownloadItem(item, action, this.configPersonalDocument.getCurrentPin());
        }
        else if(this.configPersonalDocument.isPersonalDocumentsPinRequired())
        {
            // Opened in normal mode with an empty reason; the download continues only when the
            // user submits a PIN.
            openPinDialog(item, false, "");
        }
        else
        {
            doDownloadItem(item, action, null);
        }
    }

    private void doDownloadItem(final IHRDocument item, final int action, final String pin)
    {
        ERM_SinglePersonalDocumentDownloadTask task = new ERM_SinglePersonalDocumentDownloadTask();
        task.setForceInDemoMode(true);
        // A null PIN turns PIN handling off; any non-null string, even an empty one, turns it on
        // and is sent.
        task.setPinManagement(pin != null , pin);
        task.setShowWait(this, String.format(getString(R.string.downloading_document), item.getTitle(this)));
        task.setCallback(new ERM_SinglePersonalDocumentDownloadTask.SinglePersonalDocumentDownloaderCallback()
        {
            @Override
            public void onSinglePersonalDocumentDownloaderCallback(errorInfo ret)
            {
                 if (ret.isAllOk())
                 {
                     // Caches the PIN that worked so the next download skips the dialog; when no
                     // PIN was used this stores null.
                     AbsDocumentsActivity.this.configPersonalDocument.setCurrentPin(pin);
                     // A logged user whose PIN status was MustChange is set to Valid after a
                     // download succeeds.
                     if(HRAppBasket.get().getLoggedUser().getPinStatus().equals(HRPwdStatus.MustChange))
                        HRAppBasket.get().getLoggedUser().setPinStatus(HRPwdStatus.Valid);
                     AbsDocumentsActivity.this.onItemDownloadFinished(item, action);
                 }
                 else if(AbsDocumentsActivity.this.configPersonalDocument.isPersonalDocumentsPinRequired() &&
                         ret.getFirstError() == 35)
                 {
                     // pin locked
                     HRAppBasket.get().getLoggedUser().setPinStatus(HRPwdStatus.Locked);
                     // The Locked status is set before openPinDialog runs, because that method
                     // passes the user's current PIN status to the dialog.
                     AbsDocumentsActivity.this.openPinDialog(item ,true, getString(R.string.locked_pin_title));
                 }
                 else if(AbsDocumentsActivity.this.configPersonalDocument.isPersonalDocumentsPinRequired() &&
                         ret.getFirstError() == 36)
                 {
                     // wrong pin: ask for it again
                    AbsDocumentsActivity.this.configPersonalDocument.unsetPin();
                    AbsDocumentsActivity.this.openPinDialog(item , true, getString(R.string.wrong_pin));
                 }
                 else
                 {
                     Toast.makeText(AbsDocumentsActivity.this, AbsDocumentsActivity.this.getString(R.string.document_download_error), Toast.LENGTH_LONG).show();
                 }
            }
        });
        // The cast requires an HRUserPersonalDocument; other document classes throw a
        // ClassCastException.
        task.execute((HRUserPersonalDocument)item);
    }

    protected void openPinDialog(final IHRDocument item, boolean failMode, String failReason)
    {
        Logger.LogDebug("personalDocuments", "Open pin dialog");

        // The dialog is built from the logged user's PIN status at this moment, plus the fail flag
        // and reason text set by the caller.
        HRPinDialogFragment pinDialog = HRPinDialogFragment.newInstance(HRAppBasket.get().getLoggedUser().getPinStatus(), failMode, failReason);
        pinDialog.setOnPinSetListener(pinSetListener);

        // save item
        pinDialog.setDocument(item);

        pinDialog.show(getSupportFragmentManager(), PERSONAL_DOCUMENT_PIN_FRAGMENT_TAG);
    }
    //endregion

    //region CLICK
    public void doDocumentClick(final IHRDocument documentItem)
    {
        // Payload types that need no file are handled here directly; the file-based ones go
        // through downloadItem.
        switch (documentItem.getPayloadType())
        {
            case IHRDocument.PAYLOAD_TYPE_NONE:
            {
                // With no payload there is nothing to open, so a tap only marks the item as read.
                this.markItemAsRead(documentItem, true);
            }
            break;

            // embedded HTML payload
            case IHRDocument.PAYLOAD_TYPE_EMBEDDED:
            {
                // The embedded payload is shown from the item itself, with no download.
                openHTML(documentItem);
            }
            break;

            // file payloads
            case IHRDocument.PAYLOAD_TYPE_URL:
            {
                //no break, fallout
            }
            case IHRDocument.PAYLOAD_TYPE_WEBSERVICE:
            {
                //no break, fallout
            }
            case IHRDocument.PAYLOAD_TYPE_DMS:
            {
                // The three file payload types fall through to a download with the open action, so
                // onItemDownloadFinished later shows the file.
                downloadItem(documentItem, R.id.open_document);
            }
            break;

            // external link
            case IHRDocument.PAYLOAD_TYPE_EXTERNAL:
            {
                // The item is marked as read before the link is checked, so it is marked even when
                // the link is null.
                this.markItemAsRead(documentItem, true);
                String externalLink = documentItem.getExternalLink();
                if (externalLink != null)
                {
                    // Builds a VIEW intent for the parsed link and adds a "force_fullscreen"
                    // extra.
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(externalLink)).putExtra("force_fullscreen", true);
                    startActivity(intent);
                }
            }
            break;

            default:
                break;
        }
    }

    public void doDocumentLongClick(final IHRDocument documentItem)
    {
        // onPrepareContextMenu sets which entries are visible and returns the document title to
        // ZContextMenu; onMenuItemClick then runs the chosen entry.
        ZContextMenu.create(this, R.menu.menu_context_document, new ZContextMenu.OnContextMenuListener()
        {
            @Override
            public void onMenuItemClick(MenuItem item)
            {
                // Archive
                if (item.getItemId() == R.id.archive_document)
                {
                    AbsDocumentsActivity.this.archiveItemDocument(documentItem);
                }
                else
                {
                    // Types 2, 3 and 4 pass the chosen menu id through downloadItem so the action
                    // runs on the downloaded file; type 1 works on the embedded content; other
                    // types ignore the choice.
                    switch (documentItem.getPayloadType())
                    {
                        case 2 :
                        //no break, fallout
                        case 3 :
                        //no break, fallout
                        case 4 :
                        {
                            AbsDocumentsActivity.this.downloadItem(documentItem, item.getItemId());
                        }
                        break;

                        case 1 :
                        {
                            if (item.getItemId() == R.id.open_document)
                            {
                                openHTML(documentItem);
                            }
                            else if (item.getItemId() == R.id.delete_document)
                            {
                                // Delete is handled only for payload type 1, and
                                // markUserNotificationAsDelete throws an IllegalStateException
                                // unless the document type is 1.
                                AbsDocumentsActivity.this.markUserNotificationAsDelete(documentItem);
                            }
                        }
                        break;
                    }
                }
            }

            @Override
            public CharSequence onPrepareContextMenu(int groupId, Menu menu)
            {
                boolean openVisible = false;
                boolean downloadVisible = false;
                // Delete visibility comes from the item itself and does not depend on its payload
                // type.
                boolean deleteVisible = documentItem.canMarkAsDelete();
                boolean openExternalViewerVisible = false;

                // Type 1 shows only Open; types 2 to 4 also show Share and Save; any other type
                // hides all three.
                switch (documentItem.getPayloadType())
                {
                    case 1 :
                    {
                        openVisible = true;
                    }
                    break;

                    case 2 :
                    //no break, fallout
                    case 3 :
                    //no break, fallout
                    case 4 :
                    {
                        openVisible = true;
                        downloadVisible = true;
                    }
                }

                menu.findItem(R.id.open_document).setVisible(openVisible);
                menu.findItem(R.id.share_document).setVisible(downloadVisible);
                // Print is always hidden, so the print branch in onItemDownloadFinished is not
                // reached from this menu.
                menu.findItem(R.id.print_document).setVisible(false);
                menu.findItem(R.id.save_document).setVisible(downloadVisible);
                menu.findItem(R.id.delete_document).setVisible(deleteVisible);

                // Per-user preference, default false; once the user accepts the external viewer,
                // this entry is hidden and PDFs open externally.
                boolean useExternalPdfViewer = ZPrefsContext.get().getLocalPreferences().getBoolean(ZPrefsContext.get().getUserKey("useExternalPdfViewer"), false);
                // The external viewer entry is shown only for PDF documents while that preference
                // is still off.
                openExternalViewerVisible = !useExternalPdfViewer && StringUtilities.equalsOrNulls(documentItem.getMimeType(), "application/pdf");
                menu.findItem(R.id.open_external_viewer).setVisible(openExternalViewerVisible);

                menu.findItem(R.id.archive_document).setVisible(documentItem.canArchive());

                return documentItem.getTitle(AbsDocumentsActivity.this);
            }
        }).show();
    }

    /**
     * Resolves the downloaded file for the item, then runs the action given by the menu id it was
     * called with.
     */
    protected void onItemDownloadFinished(final IHRDocument documentItem, final int action)
    {
        try
        {
            // Reset first so that a file left over from an earlier document is never used for this
            // one.
            this.file = null;

            // Types 2 and 3 use the item's local file reference; type 4 uses the DMS item's file,
            // if there is a DMS item; any other type is passed to
            // IllegalConditionException.throwNew.
            switch(documentItem.getPayloadType())
            {
                case 2 :
                //no break, fallout
                case 3 :
                {
                    this.file = documentItem.getLocalFileReference();
                }
                break;

                case 4 :
                {
                    if (documentItem.getDmsItem() != null)
                        this.file = documentItem.getDmsItem().getDocumentFile();
                }
                break;

                default: IllegalConditionException.throwNew("ILLEGAL PAYLOAD TYPE = " + documentItem.getPayloadType());
            }

            // A missing or non-existent file ends the method without any message to the user.
            if (this.file == null)
                return;
            if (!this.file.exists())
                return;

            // Open
            if (action == R.id.open_document)
            {
                // Image types are matched by mime group first; the switch below compares exact
                // mime strings.
                if (MimeTypesUtils.isImageMimeType(documentItem.getMimeType()))
                {
                    openImage(documentItem);
                }
                else
                {
                    // A switch on a null String throws a NullPointerException, which the outer
                    // catch turns into the file-not-found toast.
                    switch(documentItem.getMimeType())
                    {
                        case "application/pdf" :
                        {
                            boolean useExternalPdfViewer = ZPrefsContext.get().getLocalPreferences().getBoolean(ZPrefsContext.get().getUserKey("useExternalPdfViewer"), false);
                            // With the external viewer preference on, the item is marked as read
                            // and handed to the system viewer; the break leaves the switch before
                            // openPDF is reached.
                            if (useExternalPdfViewer)
                            {
                                markItemAsRead(documentItem, true);
                                startFileIntent();
                                break;
                            }
                            openPDF(documentItem);
                        }
                        break;

                        case "text/html" :
                        //no break, fallout
                        case "text/plain" :
                        {
                            // HTML and plain text are read whole into a string and shown in the
                            // HTML viewer; if reading fails nothing is shown and the item is not
                            // marked as read.
                            errorInfo ret = new errorInfo();
                            // The FileInputStream constructor can throw a FileNotFoundException,
                            // which the outer catch handles.
                            String content = FileUtils.readTextFile(new FileInputStream(file), ret);
                            if (ret.isAllOk())
                                openHTML(documentItem, content);
                        }
                        break;

                        default:
                        {
                            // Any other mime type is marked as read first, then shown by whatever
                            // app handles a VIEW intent; if none does, a short toast says so.
                            markItemAsRead(documentItem, true);

                            // The intent gets a content URI from ZFileProvider, and its type comes
                            // from the content resolver, not from the item's mime type.
                            Uri uri = ZFileProvider.getUriForFile(getApplicationContext(), file);
                            Intent viewIntent = IntentProvider.createViewIntent(uri, getContentResolver().getType(uri));
                            try
                            {
                                startActivity(viewIntent);
                            }
                            catch(ActivityNotFoundException ex)
                            {
                                ex.printStackTrace();
                                Toast.makeText(this, R.string.no_application_found, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
            // Save
            else if (action == R.id.save_document)
            {
                if (this.file == null) return;
                // Opens the document-creation picker with the title as suggested name; the copy
                // itself happens in onActivityResult, which reads this.file and so needs it to
                // still point at this document.
                startActivityForResult(IntentProvider.createDocumentIntent(documentItem.getTitle(this), documentItem.getMimeType()), REQUEST_CODE_PICKFILE_DOCUMENT);
            }
            // Share
            else if (action == R.id.share_document)
            {
                // Shares the file through a chooser, with the same content URI and resolver type
                // as the view path.
                Uri uri = ZFileProvider.getUriForFile(getApplicationContext(), file);
                Intent shareIntent = IntentProvider.createShareIntent(uri, getContentResolver().getType(uri));
                startActivity(Intent.createChooser(shareIntent, getString(R.string.intent_share_file)));
            }
            // Print
            else if (action == R.id.print_document)
            {
                Uri uri = ZFileProvider.getUriForFile(getApplicationContext(), file);
                Intent viewIntent = IntentProvider.createViewIntent(uri, getContentResolver().getType(uri));
                startActivity(Intent.createChooser(viewIntent, getString(R.string.intent_print_file)));
            }
            else if (action == R.id.open_external_viewer)
            {
                // The item is marked as read before the prompt. Yes stores the preference and
                // opens the file externally; No opens it externally this time only. Both buttons
                // call startFileIntent, which reads this.file when clicked.
                this.markItemAsRead(documentItem, true);

                PositiveNegativeGenericMessageDialogFragment fragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.open_with_external_viewer_dialog_title, R.string.open_with_external_viewer_dialog_message, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE, true);
                fragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener()
                {
                    @Override
                    public void onPositiveResponse()
                    {
                        ZPrefsContext.get().getLocalPreferences().edit().putBoolean(ZPrefsContext.get().getUserKey("useExternalPdfViewer"), true).apply();
                        startFileIntent();
                    }

                    @Override
                    public void onNegativeResponse()
                    {
                        startFileIntent();
                    }
                });
                fragment.show(getSupportFragmentManager(), DIALOG_TAG);
            }
        }
        catch(Exception ex)
        {
            // Any exception raised above, whether from casting, reading or URI creation, ends in a
            // toast that names the document as not found.
            ex.printStackTrace();
            String message = String.format(getResources().getString(R.string.file_not_found), documentItem.getTitle(this));
            Toast.makeText(this,message,Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * Opens this.file in an external app through a VIEW intent, so it must run after
     * onItemDownloadFinished has set the field; with no app to handle it, a short toast is shown.
     */
    private void startFileIntent()
    {
        Uri uri = ZFileProvider.getUriForFile(getApplicationContext(), this.file);
        Intent viewIntent = IntentProvider.createViewIntent(uri, getContentResolver().getType(uri));
        try
        {
            startActivity(viewIntent);
        }
        catch(ActivityNotFoundException ex)
        {
            ex.printStackTrace();
            Toast.makeText(this, R.string.no_application_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called when a read item is archived, or when an unread one is confirmed, in
     * archiveItemDocument.
     */
    protected abstract void markItemAsArchived(final IHRDocument documentItem);

    /**
     * Called by the viewer openers and the click handlers each time a document is opened.
     */
    protected abstract void markItemAsRead(final IHRDocument documentItem, boolean read);

    /**
     * Called when the user confirms the mark-all-as-read dialog.
     */
    protected abstract void markAllAsRead();

    /**
     * Receives the archive type chosen in the dialog opened by archiveAllDocument.
     */
    protected abstract void markAllAsArchived(int documentType);
    //endregion

    protected abstract void markAllAsDeleted();

    //region UTILITY
    public static File buildDestinationFilePath(File localReference, String customTitle)
    {
        // Keeps the extension of the local file and puts the custom title before it, in the public
        // Downloads folder: for "/data/x/abc.pdf" and title "Payslip" the result is
        // Downloads/Payslip.pdf.
        String filePath = localReference.getPath();
        // lastIndexOf finds the last dot anywhere in the path; with no dot it returns -1 and
        // substring(-1) throws a StringIndexOutOfBoundsException.
        String fileTitle = customTitle + filePath.substring(filePath.lastIndexOf('.'));
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return new File(path, fileTitle);
    }

    private void openImage(final IHRDocument documentItem)
    {
        // The image viewer reads the shared file field, so this only works after
        // onItemDownloadFinished has set it; the item is marked as read after the viewer opens.
        this.imageViewerFragment = HRImageViewerFragment .newInstance(this.file, documentItem.getTitle(this), documentItem.getSubTitle(this), documentItem.getMimeType(), null);
        openDetailFragment(this.imageViewerFragment, IMAGE_VIEWER_FRAGMENT_TAG);
        markItemAsRead(documentItem, true);
    }

    private void openPDF(final IHRDocument documentItem)
    {
        // Like openImage, it depends on this.file from the latest download.
        this.pdfViewerFragment = HRPDFViewerFragment.newInstance(this.file, documentItem.getTitle(this), documentItem.getSubTitle(this), documentItem.getMimeType(), null);
        this.openDetailFragment(this.pdfViewerFragment, PDF_VIEWER_FRAGMENT_TAG);
        markItemAsRead(documentItem, true);
    }

    private void openHTML(final IHRDocument documentItem, String content)
    {
        // The HTML viewer takes the content as a string, so both downloaded text and embedded
        // payloads can use it.
        this.htmlContentViewerFragment = HRHtmlContentViewerFragment.newInstance(documentItem.getTitle(this), documentItem.getSubTitle(this), content);
        openDetailFragment(this.htmlContentViewerFragment, HTML_VIEWER_FRAGMENT_TAG);
        markItemAsRead(documentItem, true);
    }

    private void openHTML(final IHRDocument documentItem)
    {
        // Shows the embedded payload, the path used for payload type 1.
        openHTML(documentItem, documentItem.getEmbeddedPayload());
    }

    /**
     * Latest downloaded file, shared by onItemDownloadFinished, the viewer openers,
     * startFileIntent and onActivityResult. It is not kept in the saved instance state, so after
     * recreation it is null and the save result is dropped by the check in onActivityResult.
     */
    private File file;
    /**
     * Request code that links the document-creation picker started for Save to its result here.
     */
    private static final int REQUEST_CODE_PICKFILE_DOCUMENT = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the save picker that carries data is handled; other results go
        // only to the superclass.
        if (requestCode == REQUEST_CODE_PICKFILE_DOCUMENT && resultCode == Activity.RESULT_OK && data != null)
        {
            Uri uri = data.getData();
            if (this.file == null) return;
            copyFileToSelectedDestination(this.file, uri);
        }
    }

    public void copyFileToSelectedDestination(File fileToCopy, Uri destinationUri)
    {
        try
        {
            // Writes the file into a stream opened on the chosen URI; the returned boolean chooses
            // the success or failure toast.
            if (FileUtils.writeFileOnStream(fileToCopy, getContentResolver().openOutputStream(destinationUri)))
                Toast.makeText(this, R.string.toast_saved_successfully, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(this, R.string.toast_failed_to_save, Toast.LENGTH_SHORT).show();
        }
        catch (FileNotFoundException e)
        {
            // If the destination cannot be opened, this is only logged and the user sees no toast.
            e.printStackTrace();
        }
    }

    protected void showDialogToMarkAllAsRead(int messageTitle, int messageBody)
    {
        // Confirmation dialog: the positive button runs the subclass's markAllAsRead, and the
        // negative button does nothing.
        PositiveNegativeGenericMessageDialogFragment fragment = PositiveNegativeGenericMessageDialogFragment.newInstance(messageTitle, messageBody);
        fragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener()
        {
            @Override
            public void onPositiveResponse()
            {
                AbsDocumentsActivity.this.markAllAsRead();
            }

            @Override
            public void onNegativeResponse()
            {

            }
        });
        fragment.show(getSupportFragmentManager(), MARK_ALL_AS_READ_TAG);
    }

    protected void showDialogToMarkAllAsDeleted(int messageTitle, int messageBody)
    {
        // Same confirmation pattern, with markAllAsDeleted on the positive button.
        PositiveNegativeGenericMessageDialogFragment fragment = PositiveNegativeGenericMessageDialogFragment.newInstance(messageTitle, messageBody);
        fragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener()
        {
            @Override
            public void onPositiveResponse()
            {
                AbsDocumentsActivity.this.markAllAsDeleted();
            }

            @Override
            public void onNegativeResponse()
            {
            }
        });
        fragment.show(getSupportFragmentManager(), MARK_ALL_AS_DELETED_TAG);
    }

    //region USER_NOTIFICATION
    protected void markUserNotificationItemAsRead(final IHRDocument item, final boolean read)
    {
        // Guards the type before the cast to HRUserNotification below; other document types throw
        // an IllegalStateException.
        if (HRDocumentHelper.getDocumentType(item) != 1)
            throw new IllegalStateException("document is not of correct type");

        // Nothing is done when the item's read state already equals the requested one.
        if (item.isRead() != read)
        {
            AsyncObservableTask<HRUserNotification, Void, errorInfo> task = new AsyncObservableTask<HRUserNotification, Void, errorInfo>()
            {
                @Override
                protected errorInfo doInBackground(HRUserNotification... params)
                {
                    errorInfo ret = new errorInfo();
                    // The item is marked locally first, and the web service call is enqueued only
                    // if that local mark succeeded.
                    if (params[0].canMarkAsRead())
                    {
                        params[0].doMarkAsRead(ret);
                        if (ret.isAllOk())
                        {
                            HRwsERMMarkUserNotificationsClient.doEnqueueCall();
                        }
                    }
                    return ret;
                }

                @Override
                protected void onPostExecute(errorInfo errorInfo)
                {
                    super.onPostExecute(errorInfo);
                    // On success the type 1 list is reloaded; on failure the user gets no message.
                    if (errorInfo.isAllOk())
                        reloadDocumentType(1);
                }
            };
            registerAsyncTask(task);
            task.execute((HRUserNotification) item);
        }
    }
    //endregion

    //region USER_COMPANY_COMMUNICATION
    protected void markUserCompanyCommunicationItemAsRead(final IHRDocument item, final boolean read)
    {
        // Only document type 2 is accepted, matching the cast to HRUserCompanyCommunication.
        if (HRDocumentHelper.getDocumentType(item) != 2)
            throw new IllegalStateException("document is not of correct type");

        if (item.isRead() != read)
        {
            AsyncObservableTask<HRUserCompanyCommunication, Void, errorInfo> task = new AsyncObservableTask<HRUserCompanyCommunication, Void, errorInfo>()
            {
                @Override
                protected errorInfo doInBackground(HRUserCompanyCommunication... params)
                {
                    errorInfo ret = new errorInfo();
                    if (params[0].canMarkAsRead())
                    {
                        params[0].doMarkAsRead(ret);
                        if (ret.isAllOk())
                        {
                            HRwsERMMarkCompanyCommunicationsClient.doEnqueueCall();
                        }
                    }
                    return ret;
                }

                @Override
                protected void onPostExecute(errorInfo errorInfo)
                {
                    super.onPostExecute(errorInfo);
                    if (errorInfo.isAllOk())
                        reloadDocumentType(2);
                }
            };
            registerAsyncTask(task);
            task.execute((HRUserCompanyCommunication) item);
        }

        // This runs on the UI thread right after the task starts, whether or not the read state
        // changed.
        final HRUserCompanyCommunication documentItem = (HRUserCompanyCommunication) item;

        if (documentItem.hasPublishedNotificationLink())
        {
            errorInfo ret = new errorInfo();
            // Status 1 is replaced by -2, saved and dismissed; status 10 becomes 11 and is saved;
            // any other status is left as it is.
            final SystemNotification sn = (SystemNotification) documentItem.getPublishedNotificationLink().getNotification(ret);
            if (sn.getStatus() == 1)
            {
                sn.setStatus(-2);
                sn.doReplace(ret);
                sn.dismiss(AbsDocumentsActivity.this);
            }
            else if (sn.getStatus() == 10)
            {
                sn.setStatus(11);
                sn.doReplace(ret);
            }
        }
    }
    //endregion

    //region USER_PERSONAL_DOCUMENT
    protected void markUserPersonalDocumentItemAsRead(final IHRDocument item, final boolean read)
    {
        // Only document type 3 is accepted; the mark follows the same
        // background-then-enqueue-then-reload order, and afterwards the linked notification status
        // is updated as for company communications.
        if (HRDocumentHelper.getDocumentType(item) != 3)
            throw new IllegalStateException("document is not of correct type");

        if (item.isRead() != read)
        {
            AsyncObservableTask<HRUserPersonalDocument, Void, errorInfo> task = new AsyncObservableTask<HRUserPersonalDocument, Void, errorInfo>()
            {
                @Override
                protected errorInfo doInBackground(HRUserPersonalDocument... params)
                {
                    errorInfo ret = new errorInfo();
                    if (params[0].canMarkAsRead())
                    {
                        params[0].doMarkAsRead(ret);
                        if (ret.isAllOk())
                        {
                            HRwsERMMarkPersonalDocumentsClient.doEnqueueCall();
                        }
                    }
                    return ret;
                }

                @Override
                protected void onPostExecute(errorInfo errorInfo)
                {
                    super.onPostExecute(errorInfo);
                    if (errorInfo.isAllOk())
                        reloadDocumentType(3);
                }
            };
            registerAsyncTask(task);
            task.execute((HRUserPersonalDocument) item);
        }

        final HRUserPersonalDocument documentItem = (HRUserPersonalDocument) item;

        if (documentItem.hasPublishedNotificationLink())
        {
            errorInfo ret = new errorInfo();
            final SystemNotification sn = (SystemNotification) documentItem.getPublishedNotificationLink().getNotification(ret);
            if (sn.getStatus() == 1)
            {
                sn.setStatus(-2);
                sn.doReplace(ret);
                sn.dismiss(AbsDocumentsActivity.this);
            }
            else if (sn.getStatus() == 10)
            {
                sn.setStatus(11);
                sn.doReplace(ret);
            }
        }
    }

    /**
     * Deletes one type 1 item in a SimpleAsyncJob, then enqueues the user notification web service
     * call.
     */
    private void markUserNotificationAsDelete(final IHRDocument item)
    {
        if (HRDocumentHelper.getDocumentType(item) != 1)
            throw new IllegalStateException("document is not of correct type");

        errorInfo ret = new errorInfo();

        createAsyncJobManager(new SimpleAsyncJob<errorInfo>()
        {
            @Override
            public errorInfo onExecuteInBackground(Bundle param, errorInfo currentStatus)
            {
                item.doMarkAsDelete(currentStatus);
                // The call is enqueued whatever doMarkAsDelete recorded in currentStatus.
                HRwsERMMarkUserNotificationsClient.doEnqueueCall();
                return currentStatus;
            }

            @Override
            public void onJobExecuted(errorInfo result)
            {
                // Only a result without errors shows the deleted toast and reloads type 1.
                if (result.isAllOk())
                {
                    Toast.makeText(AbsDocumentsActivity.this.getApplicationContext(), R.string.notification_deleted, Toast.LENGTH_SHORT).show();
                    reloadDocumentType(1);
                }
            }

            @Override
            public void onJobError(errorInfo error)
            {
                Toast.makeText(AbsDocumentsActivity.this.getApplicationContext(), R.string.notification_deleting_error, Toast.LENGTH_SHORT).show();
            }
        }, ret).execute();
    }


    //endregion

    protected void markAllUserNotificationAsDeleted()
    {
        // Marks every notification of the logged user as deleted in one static call, then enqueues
        // the sync and reloads type 1.
        AsyncObservableTask<HRUser, Void, errorInfo> task = new AsyncObservableTask<HRUser, Void, errorInfo>()
        {
            @Override
            protected errorInfo doInBackground(HRUser... params)
            {
                errorInfo ret = new errorInfo();
                HRUserNotification.markAllAsDeleted(params[0], ret);
                if (ret.isAllOk())
                {
                    HRwsERMMarkUserNotificationsClient.doEnqueueCall();
                }
                return ret;
            }

            @Override
            protected void onPostExecute(errorInfo errorInfo)
            {
                super.onPostExecute(errorInfo);
                if (errorInfo.isAllOk())
                    reloadDocumentType(1);
            }
        };
        registerAsyncTask(task);
        task.execute(HRAppBasket.get().getLoggedUser());
    }

    protected void markAllUserNotificationAsRead()
    {
        // Same flow as the delete-all task, with markAllAsRead.
        AsyncObservableTask<HRUser, Void, errorInfo> task = new AsyncObservableTask<HRUser, Void, errorInfo>()
        {
            @Override
            protected errorInfo doInBackground(HRUser... params)
            {
                errorInfo ret = new errorInfo();
                HRUserNotification.markAllAsRead(params[0], ret);
                if (ret.isAllOk())
                {
                    HRwsERMMarkUserNotificationsClient.doEnqueueCall();
                }
                return ret;
            }

            @Override
            protected void onPostExecute(errorInfo errorInfo)
            {
                super.onPostExecute(errorInfo);
                if (errorInfo.isAllOk())
                    reloadDocumentType(1);
            }
        };
        registerAsyncTask(task);
        task.execute(HRAppBasket.get().getLoggedUser());
    }

    protected void markAllUserNotificationsAsArchived()
    {
        // not implemented yet
    }

    protected void markAllUserCompanyCommunicationAsRead()
    {
        // Company communications version: marks all as read, enqueues the company communication
        // mark call and reloads type 2.
        AsyncObservableTask<HRUser, Void, errorInfo> task = new AsyncObservableTask<HRUser, Void, errorInfo>()
        {
            @Override
            protected errorInfo doInBackground(HRUser... params)
            {
                errorInfo ret = new errorInfo();
                HRUserCompanyCommunication.markAllAsRead(params[0], ret);
                if (ret.isAllOk())
                {
                    HRwsERMMarkCompanyCommunicationsClient.doEnqueueCall();
                }
                return ret;
            }

            @Override
            protected void onPostExecute(errorInfo errorInfo)
            {
                super.onPostExecute(errorInfo);
                if (errorInfo.isAllOk())
                    reloadDocumentType(2);
            }
        };
        registerAsyncTask(task);
        task.execute(HRAppBasket.get().getLoggedUser());
    }

    protected void markAllUserPersonalDocumentAsRead()
    {

    }

    protected void archiveAllDocument(int documentType)
    {
        // Only document type 2 opens the archive-all dialog; any other type does nothing.
        if (documentType == 2)
        {
            HRMarkDocumentAsArchivedDialogFragment dialog = HRMarkDocumentAsArchivedDialogFragment.newInstanceForUserCompanyCommunication(true);
            dialog.setOnMarkDocumentAsArchivedListener(new HRMarkDocumentAsArchivedDialogFragment.OnMarkDocumentAsArchivedListener()
            {
                @Override
                public void onConfirmedMarkDocumentAsArchived(int archiveType)
                {
                    // The archive type chosen in the dialog is handed to the subclass.
                    AbsDocumentsActivity.this.markAllAsArchived(archiveType);
                }
            });
            dialog.show(getSupportFragmentManager(), HR_MARK_DOCUMENT_AS_ARCHIVED_DIALOG_FRAGMENT_TAG);
        }
    }

    /**
     * Items that cannot be archived are ignored; read items are archived at once, and unread items
     * only after the user confirms in the dialog.
     */
    private void archiveItemDocument(IHRDocument item)
    {
        if(item.canArchive())
        {
            if (item.isRead())
            {
                markItemAsArchived(item);
            }
            else
            {
                final IHRDocument itemDocument = item;
                HRMarkDocumentAsArchivedDialogFragment dialog = HRMarkDocumentAsArchivedDialogFragment.newInstanceForUserCompanyCommunication(false);
                dialog.setOnMarkDocumentAsArchivedListener(new HRMarkDocumentAsArchivedDialogFragment.OnMarkDocumentAsArchivedListener()
                {
                    @Override
                    public void onConfirmedMarkDocumentAsArchived(int pressedButton)
                    {
                        // The pressed button value is not used: any confirmation archives the
                        // item.
                        markItemAsArchived(itemDocument);
                    }
                });
                dialog.show(getSupportFragmentManager(), HR_MARK_DOCUMENT_AS_ARCHIVED_DIALOG_FRAGMENT_TAG);
            }
        }
    }

    //region USER_NOTIFICATION
    protected void markUserNotificationItemAsArchived(final IHRDocument item)
    {

    }

    //endregion
    //region USER_PERSONAL_DOCUMENT
    protected void markUserPersonalDocumentItemAsArchived(final IHRDocument item)
    {

    }

    protected void markAllUserPersonalDocumentsAsArchived()
    {

    }

    //endregion
    //region USER_COMPANY COMMUNICATION
    protected void markUserCompanyCommunicationItemAsArchived(final IHRDocument item)
    {
        // Guards type 2 before the cast; archiving runs in the background and enqueues the archive
        // call only when it succeeds locally.
        if (HRDocumentHelper.getDocumentType(item) != 2)
            throw new IllegalStateException("document is not of correct type");

        AsyncObservableTask<HRUserCompanyCommunication, Void, errorInfo> task = new AsyncObservableTask<HRUserCompanyCommunication, Void, errorInfo>()
        {
            @Override
            protected errorInfo doInBackground(HRUserCompanyCommunication... params)
            {
                errorInfo ret = new errorInfo();
                HRUserCompanyCommunication itemToArchive = params[0];
                if (itemToArchive.canArchive())
                {
                    itemToArchive.doArchive(ret);
                    if (ret.isAllOk())
                    {
                        HRwsERMArchiveCompanyCommunicationsClient.doEnqueueCall();
                    }
                }
                return ret;
            }

            @Override
            protected void onPostExecute(errorInfo errorInfo)
            {
                super.onPostExecute(errorInfo);
                if (errorInfo.isAllOk())
                    reloadDocumentType(2);
            }
        };
        registerAsyncTask(task);
        task.execute((HRUserCompanyCommunication) item);

        // As with marking as read, the linked notification status is updated right away on the UI
        // thread, separately from the background task.
        final HRUserCompanyCommunication documentItem = (HRUserCompanyCommunication) item;

        if (documentItem.hasPublishedNotificationLink())
        {
            errorInfo ret = new errorInfo();
            final SystemNotification sn = (SystemNotification) documentItem.getPublishedNotificationLink().getNotification(ret);
            if (sn.getStatus() == 1)
            {
                sn.setStatus(-2);
                sn.doReplace(ret);
                sn.dismiss(AbsDocumentsActivity.this);
            }
            else if (sn.getStatus() == 10)
            {
                sn.setStatus(11);
                sn.doReplace(ret);
            }
        }
    }

    protected void markAllUserCompanyCommunicationsAsArchived()
    {
        // Archives every company communication of the logged user, enqueues the archive call and
        // reloads type 2 on success.
        AsyncObservableTask<HRUser, Void, errorInfo> task = new AsyncObservableTask<HRUser, Void, errorInfo>()
        {
            @Override
            protected errorInfo doInBackground(HRUser... params)
            {
                errorInfo ret = new errorInfo();
                HRUserCompanyCommunication.archiveAll(params[0], ret);
                if (ret.isAllOk())
                {
                    HRwsERMArchiveCompanyCommunicationsClient.doEnqueueCall();
                }
                return ret;
            }

            @Override
            protected void onPostExecute(errorInfo errorInfo)
            {
                super.onPostExecute(errorInfo);
                if (errorInfo.isAllOk())
                    reloadDocumentType(2);
            }
        };
        registerAsyncTask(task);
        task.execute(HRAppBasket.get().getLoggedUser());
    }

    //endregion
    //---------------------------
    //endregion

    public abstract void reloadDocumentType(int documenttype);


    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Keeps the pending personal document action, so that a PIN entered after recreation
        // resumes with the same action.
        outState.putInt(PERSONAL_DOCUMENT_ACTION_TAG, this.downloadPersonalDocumentAction);
    }

    //region on retrieve fragment

    @Override
    protected boolean onDialogFragmentRetrieved(DialogFragment fragment, String tag)
    {
        // The base class handles the fragment first; this class acts only on fragments that the
        // base class did not claim.
        boolean ok = super.onDialogFragmentRetrieved(fragment, tag);
        // A restored PIN dialog with the matching tag gets the shared listener back and is
        // reported as handled.
        if(!ok && fragment instanceof HRPinDialogFragment && tag.equals(PERSONAL_DOCUMENT_PIN_FRAGMENT_TAG))
        {
            HRPinDialogFragment dialog = (HRPinDialogFragment) fragment;
            dialog.setOnPinSetListener(pinSetListener);
            ok = true;
        }
        else if (!ok && fragment instanceof HRMarkDocumentAsArchivedDialogFragment)
        {
            tag.equals(HR_MARK_DOCUMENT_AS_ARCHIVED_DIALOG_FRAGMENT_TAG);
        }

        return ok;
    }
    //endregion


}
