/*
 * Gives carfleet fragments a list of attached documents backed by a DMS container that each
 * subclass supplies through getAttachmentsProvider. onCreate builds or reuses the attachment
 * selector manager and creates the recycler adapter, onStart binds the adapter to the provider,
 * and onViewCreated wires the adapter and selector listeners before the first load. A picked
 * attachment is saved as a DMS entry in the background, linked to the container by its id, and the
 * list is reloaded. Removal unlinks the matching container link and reloads the same way. The
 * selector manager is put into the memory bundle and read back from it, so it can outlive a
 * recreation of the fragment.
 */
package com.renvalor.hruilib.HCF.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.renvalor.commonobjects.attachments.AttachmentData;
import com.renvalor.commonobjects.attachments.AttachmentHandler;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.AttachmentsRecyclerAdapter;
import com.renvalor.hruilib.hrbase.application.DocumentViewer;
import com.renvalor.zcontrolslib.attachmentsselector.AttachmentsSelectorManager;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;
import com.renvalor.zinterfaces.dms.IZDmsLink;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.asynctasks.ZDmsDocumentsLoadTask;
import com.renvalor.zobjects.dms.CreateDmsEntryAsyncTask;
import com.renvalor.zobjects.dms.ZDms;

import java.util.List;

/**
 * A base Carfleet fragment equipped with attachments functionalities.
 *
 *
 */

public abstract class ZCarfleetWithAttachmentsFragment extends ZCarfleetMaintenanceSourceEventFragment {
    /**
     * Key under which the selector manager is written to and read back from the memory bundle.
     */
    private static final String ATTACHMENT_SELECTOR_TAG = "attachmentSelector";


    //== Members ================================================================================
    /**
     * The adapter for attachments list.
     */
    protected AttachmentsRecyclerAdapter attachmentsAdapter;


    /**
     * Handles the generic attachment selector.
     */
    protected AttachmentsSelectorManager attachmentsSelectorManager;

    /**
     * Logged user captured in onCreate; loadDocumentsAsync reads its id, so loading must not start
     * before onCreate has run.
     */
    private HRUser user;




    //== Methods for Fragments implementation ===================================================

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize the attachments selector
        if (attachmentsSelectorManager == null) {
            attachmentsSelectorManager = new AttachmentsSelectorManager.Builder(getContext())
                    .forContext("HCF_event")
                    .build();
        }

        // Runs for a new and a reused manager alike, binding it to this fragment's current child
        // fragment manager.
        attachmentsSelectorManager.initialize(getChildFragmentManager());


        attachmentsAdapter = new AttachmentsRecyclerAdapter();

        // Get user
        user = HRAppBasket.get().getLoggedUser();
    }


    @Override
    public void onStart() {
        super.onStart();

        // Rebound on every start, so the adapter follows whatever the subclass provider returns at
        // that moment, null included.
        attachmentsAdapter.setDmsContainerProvider(getAttachmentsProvider());
    }


    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);

        // Attachments selector manager
        bundle.put(ATTACHMENT_SELECTOR_TAG, attachmentsSelectorManager);
    }


    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);

        // Attachments selector manager
        attachmentsSelectorManager = (AttachmentsSelectorManager) memoryBundle.get(ATTACHMENT_SELECTOR_TAG);
    }


    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Selecting a document opens it when its file is available, and otherwise queues a
        // download unless the logged user already has it queued. Removing a document delegates to
        // removeAttachmentToProvider.
        attachmentsAdapter.setOnDocumentActionListener(
                new AttachmentsRecyclerAdapter.OnDocumentActionListener() {
                    @Override
                    public void onDocumentSelected(IZDms document, String mimeType) {
                        // Increase dms reference priority
                        document.markAsLastRecentlyUsed();

                        // Check document availability
                        if (document.checkDocumentAvailable()) {
                            DocumentViewer.viewDocument(getContext(), document.getDocumentFile(), document.getTitle(), mimeType);
                        } else {
                            // If not already in queue, mark it to be downloaded.
                            if (!document.isInQueue(HRAppBasket.get().getLoggedUser().getUserName()))
                                document.markToDownload(getContext());
                        }

                        // Runs after both branches, so the row shows the document as opened or as
                        // pending download.
                        attachmentsAdapter.invalidateDocStatus(document);
                    }

                    @Override
                    public void onDocumentRemoved(IZDms document) {
                        removeAttachmentToProvider(document);
                    }
                });


        attachmentsSelectorManager.setOnAttachmentSelectedListener(new AttachmentsSelectorManager.OnAttachmentSelectedListener() {
            @Override
            public void onAttachmentSelected(final AttachmentData attachmentData, final AttachmentHandler attachmentHandler) {
                // Without a context the fragment is detached, so the attachment is dropped and no
                // entry is created.
                if (getContext() != null) {
                    CreateDmsEntryAsyncTask addDocTask = new CreateDmsEntryAsyncTask();
                    addDocTask.setOnDocumentSavedCallback(new CreateDmsEntryAsyncTask.OnDocumentSavedCallback() {
                        @Override
                        public void onDocumentSaved(ZDms document) {
                            // Set as soon as the DMS entry exists, before the document is linked
                            // to the container.
                            isDataChanged = true; // Mark data as changed.
                            addAttachmentToProvider(document);
                        }

                        @Override
                        public void onDocumentSaveError(errorInfo error) {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), R.string.document_save_error, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onDocumentCannotHandleAttachment(errorInfo error) {
                            if (getContext() != null) {
                                String message = getContext().getString(R.string.cannot_handle_attachment, error.toString(getContext()));
                                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });



                    // The entry records the attachment, its handler, the stored credentials'
                    // username as originator and the logged user's id. The outcome of the save
                    // comes back through one of the three callbacks above.
                    addDocTask.execute(new CreateDmsEntryAsyncTask.DocumentData()
                            .setAttachmentData(attachmentData)
                            .setAttachmentHandler(attachmentHandler)
                            .setOriginator(ZPrefsContext.get().getCredentials().getUsername())
                            .setUserId(HRAppBasket.get().getLoggedUser().getUserId()));
                }
            }

            @Override
            public void onAttachmentSelectedError(Uri uri, String fileName, String mimeType) {
                Toast.makeText(getContext(), R.string.attachment_selection_error, Toast.LENGTH_SHORT).show();
            }
        });

        // On a first creation the container is initialized, and that step then reloads the list.
        // On a recreation initialization is skipped and only the list is reloaded.
        if (savedInstanceState == null) {
            initDocContainer();
        } else {
            loadDocumentsAsync();
        }
    }




    //== Methods ================================================================================

    /**
     * Init Dms Container, then reloads the documents.
     */
    protected void initDocContainer() {
        // Nothing happens when there is no provider or when viewType is 0, and in either case no
        // documents are loaded from here.
        if (getAttachmentsProvider() != null) {
            if (viewType != 0) {
                AsyncObservableTask<IZDmsContainerProvider, Void, errorInfo> initDmsContainerTask =
                        new AsyncObservableTask<IZDmsContainerProvider, Void, errorInfo>() {
                            @Override
                            protected errorInfo doInBackground(IZDmsContainerProvider... params) {
                                errorInfo info = new errorInfo();
                                // Errors from initContainer land in info, but onPostExecute
                                // reloads the documents whatever the result holds.
                                params[0].initContainer(info);
                                return info;
                            }

                            @Override
                            protected void onPostExecute(errorInfo error) {
                                super.onPostExecute(error);
                                // Reload documents
                                loadDocumentsAsync();
                            }
                        };
                registerAsyncTask(initDmsContainerTask);
                initDmsContainerTask.execute(getAttachmentsProvider());
            }
        }
    }


    /**
     * Loads documents list drawn from the provided {@code IZDmsContainer}.
     */
    protected void loadDocumentsAsync() {
        // A null provider skips the load and leaves the adapter as it is.
        if (getAttachmentsProvider() != null) {
            ZDmsDocumentsLoadTask docLoadTask = new ZDmsDocumentsLoadTask();
            docLoadTask.setUserId(user.getUserId());
            docLoadTask.setDocumentsLoadedListener(new ZDmsDocumentsLoadTask.OnDocumentsLoadedListener() {
                @Override
                public void onDocumentsLoaded(List<IZDms> documents) {
                    // A null result keeps the current items, while any other list, an empty one
                    // included, replaces them wholesale.
                    if (documents != null) {
                        attachmentsAdapter.clearItems();
                        attachmentsAdapter.addItems(documents);
                    }
                }
            });
            registerAsyncTask(docLoadTask);
            // The task receives the provider's container as it is at the moment the load starts.
            docLoadTask.execute(getAttachmentsProvider().getDmsContainer());
        }
    }


    /**
     * Links the provided {@code IZDms} document to the document owner.
     *
     * @param document the {@code IZDms} document to link to the document owner.
     */
    protected void addAttachmentToProvider(IZDms document) {
        // Unlike loadDocumentsAsync, this does not test the provider for null, so one must be set
        // whenever a saved document arrives. The document is linked by id only, after which the
        // menu and the list are refreshed.
        getAttachmentsProvider().getDmsContainer().addDocument(document.getId());
        invalidateOptionsMenu();
        loadDocumentsAsync();
    }


    /**
     * Unlinks the provided {@code IZDms} document to the document owner.
     *
     * @param document the {@code IZDms} document to unlink to the document owner.
     */
    protected void removeAttachmentToProvider(IZDms document) {
        IZDmsLink removingLink = null;
        // Only the first link whose DMS id equals the document id is removed. With no match the
        // container is left unchanged, yet the menu and list are still refreshed below.
        for (IZDmsLink link : getAttachmentsProvider().getDmsContainer().getLinks()) {
            if (link.getDmsId() == document.getId()) {
                removingLink = link;
                break;
            }
        }

        if (removingLink != null) {
            getAttachmentsProvider().getDmsContainer().removeDocument(removingLink);
        }
        invalidateOptionsMenu();
        loadDocumentsAsync();
    }


    /**
     * Reloading the documents list.
     */
    public void invalidateDocuments() {
        loadDocumentsAsync();
    }


    /**
     * Supplies the container that backs the list; returning null disables both initialization and
     * loading.
     */
    protected abstract IZDmsContainerProvider getAttachmentsProvider();
}
