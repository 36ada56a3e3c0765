/*
 * Lists a car's documents and lets the user open them or attach new ones. The car, given through
 * setCar or put back from memory data, is also cast to IZDmsContainerProvider and used as the
 * document container, so it must implement that interface. When the view is first built, a
 * background task initialises the container and then loads its documents; when the view is
 * rebuilt, the documents are loaded directly. A picked attachment is saved by a background task,
 * its id is added to the container, and the list is reloaded. The adapter receives the provider
 * again each time onStart runs.
 */
package com.renvalor.hruilib.HCF.fragments;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.attachments.AttachmentData;
import com.renvalor.commonobjects.attachments.AttachmentHandler;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetUI;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.HCF.activities.ZCarfleetCompanyInfoActivity;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.AttachmentsRecyclerAdapter;
import com.renvalor.hruilib.hrbase.application.DocumentViewer;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.attachmentsselector.AttachmentsSelectorManager;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.asynctasks.ZDmsDocumentsLoadTask;
import com.renvalor.zobjects.dms.CreateDmsEntryAsyncTask;
import com.renvalor.zobjects.dms.ZDms;

import java.util.List;

public class ZCarfleetInfoCarDocumentFragment extends HRFragment
{
    // view
    private Button companyDataButton;
    private RecyclerView attachmentsView;

    // data
    private IHRCarfleetUI carDao;

    // attachment selector manager
    protected AttachmentsSelectorManager attachmentsSelectorManager;
    /**
     * Created anew in every onCreate and filled only by loadDocumentsAsync, which replaces all of
     * its items.
     */
    protected AttachmentsRecyclerAdapter attachmentsAdapter;
    private static final String ATTACHMENT_SELECTOR_TAG = "attachmentSelector";

    // memory data TAGs
    private static final String CAR_DAO_TAG = "carDaoTag1";

    /**
     * The arguments bundle stays empty, so the car must be supplied with setCar.
     */
    public static ZCarfleetInfoCarDocumentFragment newInstance()
    {
        Bundle args = new Bundle();

        ZCarfleetInfoCarDocumentFragment fragment = new ZCarfleetInfoCarDocumentFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // create the AttachmentsSelectorManager
        if(attachmentsSelectorManager == null)
        {
            // The null check keeps a manager that was already assigned, such as one put back by
            // onRestoreMemoryData, instead of replacing it.
            attachmentsSelectorManager = new AttachmentsSelectorManager.Builder(getContext()).forContext("HTR_expense").build();
        }
        // Runs for a new or a kept manager alike, attaching it to this fragment's child fragment
        // manager.
        attachmentsSelectorManager.initialize(getChildFragmentManager());

        attachmentsAdapter = new AttachmentsRecyclerAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.hcf_fragment_car_documents, container, false);

        companyDataButton = view.findViewById(R.id.company_data_button);
        companyDataButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The intent is built from carDao as it is when the button is clicked, not when
                // the listener is set.
                Intent intent = ZCarfleetCompanyInfoActivity.getIntent(getContext(), carDao);
                startActivity(intent);
            }
        });

        attachmentsView = view.findViewById(R.id.attachments_list);
        // Must follow the findViewById above, because setup uses attachmentsView straight away.
        setupDocumentsAdapter(savedInstanceState);

        return view;
    }

    /**
     * Sets up the list, the tap and attachment listeners, and the first load. On a fresh start the
     * container is initialised before loading; on a rebuilt view it loads directly, which assumes
     * the container was already initialised.
     */
    private void setupDocumentsAdapter(Bundle savedInstanceState)
    {
        attachmentsView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        attachmentsView.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
            {
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                // Puts a gap the height of the dimension resource above every row; onDraw draws
                // nothing, so the gap stays blank.
                outRect.top = (int) getContext().getResources().getDimension(R.dimen.attachements_list_item_divider_height);
            }
        });
        attachmentsView.setAdapter(attachmentsAdapter);

        attachmentsAdapter.setOnDocumentActionListener
                (
                        new AttachmentsRecyclerAdapter.OnDocumentActionListener()
                        {
                            @Override
                            public void onDocumentSelected(IZDms doc, String mimeType)
                            {
                                // Opens a document that is available locally. Otherwise it queues
                                // a download, unless the document is already queued for the logged
                                // user. In every case the row's status is refreshed so the list
                                // shows the new state.
                                doc.markAsLastRecentlyUsed();
                                if(doc.checkDocumentAvailable())
                                    DocumentViewer.viewDocument(getContext(), doc.getDocumentFile(), doc.getTitle(), mimeType);
                                else if(!doc.isInQueue(HRAppBasket.get().getLoggedUser().getUserName()))
                                    doc.markToDownload(getContext());
                                attachmentsAdapter.invalidateDocStatus(doc);
                            }

                            @Override
                            public void onDocumentRemoved(IZDms document)
                            {
                            }
                        }
                );


        attachmentsSelectorManager.setOnAttachmentSelectedListener(new AttachmentsSelectorManager.OnAttachmentSelectedListener()
        {
            @Override
            public void onAttachmentSelected(AttachmentData attachmentData, AttachmentHandler attachmentHandler)
            {
                // The save task only starts while the fragment still has a context.
                if(getContext() != null)
                {
                    CreateDmsEntryAsyncTask task = new CreateDmsEntryAsyncTask();
                    task.setOnDocumentSavedCallback(new CreateDmsEntryAsyncTask.OnDocumentSavedCallback()
                    {
                        @Override
                        public void onDocumentSaved(ZDms result)
                        {
                            // Adds the new document's id to the container and reloads the list.
                            addAttachmentToProvider(result);
                        }

                        @Override
                        public void onDocumentSaveError(errorInfo ei)
                        {
                            // The context is checked again because the fragment may have been
                            // detached while the save was running.
                            if(getContext() != null)
                                Toast.makeText(getContext(), R.string.document_save_error, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onDocumentCannotHandleAttachment(errorInfo ei)
                        {
                            if(getContext() != null)
                                Toast.makeText(getContext(), getContext().getString(R.string.cannot_handle_attachment, ei.toString(getContext())), Toast.LENGTH_SHORT).show();
                        }
                    });
                    // The originator comes from the stored credentials' username, and the user id
                    // comes from the logged user.
                    task.execute(new CreateDmsEntryAsyncTask.DocumentData()
                            .setAttachmentData(attachmentData)
                            .setAttachmentHandler(attachmentHandler)
                            .setOriginator(ZPrefsContext.get().getCredentials().getUsername())
                            .setUserId(HRAppBasket.get().getLoggedUser().getUserId()));
                }
            }

            @Override
            public void onAttachmentSelectedError(Uri attachmentUri, String attachmentName, String exceptionMessage)
            {
                Toast.makeText(getContext(), R.string.attachment_selection_error, Toast.LENGTH_SHORT).show();
            }
        });

        // Rows show no remove button, which matches the empty onDocumentRemoved above.
        attachmentsAdapter.setShowRemoveButton(false);

        if(savedInstanceState == null)
        {
            initDocContainer();
        }
        else
        {
            loadDocumentsAsync();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Sets the provider on each start, using whatever carDao holds at that moment.
        attachmentsAdapter.setDmsContainerProvider((IZDmsContainerProvider) carDao);
    }

    //region Memory instance state
    @Override
    protected void onSaveMemoryData(MemoryBundle outState)
    {
        super.onSaveMemoryData(outState);

        // Keeps the selector manager in the memory bundle; the null check in onCreate then reuses
        // it rather than building a new one.
        outState.put(ATTACHMENT_SELECTOR_TAG, attachmentsSelectorManager);

        outState.put(CAR_DAO_TAG, carDao);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle savedInstanceState)
    {
        super.onRestoreMemoryData(savedInstanceState);

        attachmentsSelectorManager = (AttachmentsSelectorManager) savedInstanceState.get(ATTACHMENT_SELECTOR_TAG);

        carDao = (IHRCarfleetUI) savedInstanceState.get(CAR_DAO_TAG);
    }
    //endregion

    protected void initDocContainer()
    {
        // Calls initContainer in the background with a fresh errorInfo. onPostExecute then loads
        // the documents whatever the errorInfo contains, so the load always comes after the
        // initialisation.
        AsyncObservableTask<IZDmsContainerProvider, Void, errorInfo> asyncTask = new AsyncObservableTask<IZDmsContainerProvider, Void, errorInfo>()
        {
            @Override
            protected errorInfo doInBackground(IZDmsContainerProvider... params)
            {
                errorInfo ei = new errorInfo();

                IZDmsContainerProvider containerProvider = params[0];
                // With no car, initialisation is skipped, and the load that follows does nothing
                // because carDao is null.
                if(containerProvider != null)
                    containerProvider.initContainer(ei);

                return ei;
            }

            @Override
            protected void onPostExecute(errorInfo result)
            {
                super.onPostExecute(result);
                loadDocumentsAsync();
            }
        };

        registerAsyncTask(asyncTask);
        asyncTask.execute((IZDmsContainerProvider) carDao);
    }

    /**
     * Does nothing while carDao is null. Otherwise it loads the documents of the current container
     * for the logged user. A non-null result replaces every item in the adapter; a null result
     * leaves the existing rows as they are.
     */
    protected void loadDocumentsAsync()
    {
        // load documents from container
        if(carDao != null)
        {
            ZDmsDocumentsLoadTask loadTask = new ZDmsDocumentsLoadTask();
            loadTask.setUserId(HRAppBasket.get().getLoggedUser().getUserId());
            loadTask.setDocumentsLoadedListener(new ZDmsDocumentsLoadTask.OnDocumentsLoadedListener()
            {
                @Override
                public void onDocumentsLoaded(List<IZDms> result)
                {
                    if(result != null)
                    {
                        attachmentsAdapter.clearItems();
                        attachmentsAdapter.addItems(result);
                    }
                }
            });

            registerAsyncTask(loadTask);
            loadTask.execute(((IZDmsContainerProvider) carDao).getDmsContainer());
        }
    }

    /**
     * Adds the saved document's id to the container the car currently returns, refreshes the
     * options menu, and reloads so the new document shows in the list.
     */
    protected void addAttachmentToProvider(IZDms result)
    {
        // get current container
        IZDmsContainer container = ((IZDmsContainerProvider) carDao).getDmsContainer();

        // add the new document id to the container
        container.addDocument(result.getId());

        // refresh the options menu
        invalidateOptionsMenu();

        // reload documents
        loadDocumentsAsync();
    }

    /**
     * Must be called before the view is created, because onCreateView and onStart read carDao.
     */
    public void setCar(IHRCarfleetUI car)
    {
        this.carDao = car;
    }

    /**
     * Lets a caller outside this fragment force a reload, for example after the car's documents
     * have changed.
     */
    public void invalidateDocuments()
    {
        loadDocumentsAsync();
    }
}
