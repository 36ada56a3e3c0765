/*
 * Shows the documents of a DMS entry container as a sorted vertical list with an add button, and
 * turns each picked attachment into a new DMS entry. When the add button is clicked, the selector
 * manager starts; it calls back onAttachmentSelected, which runs CreateDmsEntryAsyncTask, and
 * onDocumentSaved then adds the result to the container. All display updates go through
 * invalidateViewControls, which copies the container's documents, sorts them and sets what is
 * visible. While the view is attached, a local broadcast receiver reloads the container in the
 * background when a downloaded document id matches one it holds. setAttachmentContext must run
 * before the button is used, and nothing is listed until setDmsEntryContainer is called.
 */
package com.renvalor.zcontrolslib.attachmentsselector;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commonobjects.attachments.AttachmentData;
import com.renvalor.commonobjects.attachments.AttachmentHandler;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.documents.IDocumentViewer;
import com.renvalor.zcontrolslib.material.ThemeEnforcementUtils;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.zinterfaces.IViewerCustomAction;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;
import com.renvalor.zinterfaces.dms.IZDmsReceiptsTextRecognitionManager;
import com.renvalor.zobjects.dms.CreateDmsEntryAsyncTask;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as the listener for four sources: activity results, the attachment selector, the
 * entry-creating task and the text recognition manager.
 */
public class AttachmentsFlatView extends ConstraintLayout implements IActivityResultListener, AttachmentsSelectorManager.OnAttachmentSelectedListener, CreateDmsEntryAsyncTask.OnDocumentSavedCallback, IZDmsReceiptsTextRecognitionManager.DmsReceiptsTextRecognitionManagerCallback {

    /* ***** constants ***** */
    private static final boolean DEFAULT_ALLOW_MULTIPLE_ATTACHMENTS = true;
    public static final String DOWNLOADED_DOCUMENTS_IDS = "downloadedDocumentsIds";
    /**
     * Action of the local broadcast the receiver listens for; its int array of ids is read under
     * DOWNLOADED_DOCUMENTS_IDS.
     */
    private static final String END_DEQUEUE_FILTER = "com.renvalor.dmslib.END_DEQUEUE_DMS";
    public static final String TITLE_TAG = "title";
    public static final String USER_ID_TAG = "userId";
    /**
     * Only results carrying this code get the viewer-return handling in onActivityResult.
     */
    private static final int REQUEST_CODE_VIEW_DOCUMENT = 1532;
    /**
     * Boolean extra read from a viewer result; it counts as false when the extra or the whole
     * intent is absent.
     */
    public static final String VIEWER_CUSTOM_ACTION_EXECUTED_TAG = "viewerCustomActionExecuted";
    private static final int DEF_STYLE_RES = R.style.Widget_ZControls_AttachmentsFlatView;

    /* ***** views ***** */
    private final AttachmentsFlatListAdapter adapter;
    private final Button addAttachmentButton;
    private BroadcastReceiver endDmsDocumentsDownloadBroadcastReceiver;
    private RecyclerView attachmentsRecyclerView;

    /* ***** private data ***** */
    private IDocumentViewer documentViewer;
    private IZDmsEntryContainer dmsEntryContainer;
    private IZDmsReceiptsTextRecognitionManager dmsReceiptsTextRecognitionManager;
    private final Handler handler = new Handler();
    private AttachmentsSelectorManager attachmentsSelectorManager;
    private String attachmentOriginator;
    private int attachmentUserId;
    private String attachmentContext;
    private IViewerCustomAction viewerCustomAction;
    private OnImageAddedListener onImageAddedListener;
    private OnViewerCustomActionListener onViewerCustomActionListener;
    private OnContainerChangedListener onContainerChangedListener;
    /**
     * Orders by id, highest first: ids 3, 7, 5 become 7, 5, 3. An XML attribute can replace it.
     */
    private Comparator<IZDms> comparator = new Comparator<IZDms>() {
        @Override
        public int compare(IZDms lhs, IZDms rhs) {
            return rhs.getId() - lhs.getId();
        }
    };
    /**
     * Starts from the XML attribute, but setDmsEntryContainer overwrites it with the container's
     * own setting.
     */
    private boolean allowMultipleAttachments = DEFAULT_ALLOW_MULTIPLE_ATTACHMENTS;
    private boolean allowAddDocument = true;


    /* ***** constructors ***** */

    public AttachmentsFlatView(Context context) {
        this(context, null);
    }

    public AttachmentsFlatView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.attachmentsFlatSelectorStyle);
    }

    public AttachmentsFlatView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Wraps the context with the widget's theme so that styled attributes resolve; getContext
        // then returns this themed context, which is used for both attribute reading and
        // inflation.
        super(ThemeEnforcementUtils.createThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
        Context ctx = getContext();

        Drawable addButtonBackground = null;
        if (attrs != null) {
            TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.AttachmentsFlatView, defStyleAttr, DEF_STYLE_RES);

            // The named class is instantiated reflectively through its no-argument constructor.
            // Lookup or instantiation failures are only printed, so the id-descending default
            // stays in place.
            if (ta.hasValue(R.styleable.AttachmentsFlatView_attachmentsComparatorClassName)) {
                String comparatorClassName = ta.getString(R.styleable.AttachmentsFlatView_attachmentsComparatorClassName);
                try {
                    //noinspection unchecked
                    comparator = (Comparator<IZDms>) Class.forName(comparatorClassName).newInstance();
                }
                catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // If this fails, documentViewer stays null and the first branch of viewDocument can
            // never open a document.
            if (ta.hasValue(R.styleable.AttachmentsFlatView_documentViewerClassName)) {
                String documentViewerClassName = ta.getString(R.styleable.AttachmentsFlatView_documentViewerClassName);
                try {
                    documentViewer = (IDocumentViewer) Class.forName(documentViewerClassName).newInstance();
                }
                catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // Null when the attribute is unset; the later setBackground(null) then leaves the
            // button without a background.
            addButtonBackground = ta.getDrawable(R.styleable.AttachmentsFlatView_addButtonBackground);

            allowMultipleAttachments = ta.getBoolean(R.styleable.AttachmentsFlatView_flatViewAllowMultipleAttachments, DEFAULT_ALLOW_MULTIPLE_ATTACHMENTS);
            allowAddDocument = ta.getBoolean(R.styleable.AttachmentsFlatView_flatViewAllowAddDocument, true);

            ta.recycle();
        }

        // Must come before any findViewById, because the child views exist only after inflation.
        inflate(ctx, R.layout.layout_attachments_flat_view, this);

        // init recycler view and adapter.
        attachmentsRecyclerView = findViewById(R.id.attachments_view);
        adapter = new AttachmentsFlatListAdapter();

        adapter.setOnDocumentActionListener(new AttachmentsFlatListAdapter.OnDocumentActionListener() {

            @Override
            public void onDocumentSelected(IZDms document) {
                // Passes 2, the value that viewDocument tests for both its direct viewer branch
                // and its preview fallback.
                viewDocument(document, 2);
            }

            @Override
            public void onDocumentDeleted(IZDms document) {

                // Removes the document and refreshes at once; the container's change listener may
                // post a second refresh.
                dmsEntryContainer.removeDocument(document);
                invalidateViewControls();
            }
        });
        attachmentsRecyclerView.setLayoutManager(new LinearLayoutManager(ctx, RecyclerView.VERTICAL, false));
        attachmentsRecyclerView.setAdapter(adapter);

        // init dms async download manager. Basically, we register a receiver that fires up whenever
        // one or more dms documents complete the download process. If any of the downloaded
        // documents belongs to the provided dms entry container, the container is reloaded.
        endDmsDocumentsDownloadBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                int[] downloadedDocumentsIds = intent.getIntArrayExtra(DOWNLOADED_DOCUMENTS_IDS);

                boolean matchesFound = false;
                // With no ids in the intent, or no container set yet, the broadcast is ignored.
                if (null == downloadedDocumentsIds || null == dmsEntryContainer) {
                    return;
                }
                // Stops at the first id found in the container, because one match is enough to
                // reload it.
                for (int downloadedDocumentId : downloadedDocumentsIds) {
                    // A broadcast may arrive before a container is set. Registration happens
                    // on attach, not when the container is set.
                    for (IZDms document : dmsEntryContainer.getDocuments()) {
                        if (downloadedDocumentId == document.getId()) {
                            matchesFound = true;
                            break;
                        }
                    }

                    if (matchesFound) {
                        break;
                    }
                }

                if (matchesFound) {
                    // Reloads asynchronously rather than refreshing directly, because the
                    // container's documents themselves have to be fetched again.
                    invalidateContainer();
                }
            }
        };

        // init attachment add button click listener.
        addAttachmentButton = findViewById(R.id.add_attachment_button);

        addAttachmentButton.setBackground(addButtonBackground);
        addAttachmentButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                attachmentsSelectorManager.startAttachmentSelection();
            }
        });

        // No container exists yet, so this returns without changes and the button and list keep
        // their layout visibility.
        invalidateViewControls();
    }


    /* ***** functions ***** */

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registered only while attached and removed in onDetachedFromWindow, so broadcasts sent
        // while detached are not seen.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(endDmsDocumentsDownloadBroadcastReceiver, new IntentFilter(END_DEQUEUE_FILTER));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(endDmsDocumentsDownloadBroadcastReceiver);
    }

    private void invalidateContainer() {
        // reloadDocuments runs off the main thread. The list is refreshed only when the returned
        // errorInfo reports all ok; otherwise it keeps its current contents.
        new AsyncTask<Void, Void, errorInfo>() {

            @Override
            protected errorInfo doInBackground(Void... voids) {
                errorInfo errorInfo = new errorInfo();
                dmsEntryContainer.reloadDocuments(errorInfo);
                return errorInfo;
            }

            @Override
            protected void onPostExecute(errorInfo errorInfo) {
                if (errorInfo.isAllOk()) {
                    invalidateViewControls();
                }
            }
        }.execute();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Refreshing re-evaluates isEnabled, so disabling the view hides the add button.
        invalidateViewControls();
    }

    public void setAttachmentOriginator(String attachmentOriginator) {
        this.attachmentOriginator = attachmentOriginator;
    }

    public void setAttachmentUserId(int attachmentUserId) {
        this.attachmentUserId = attachmentUserId;
    }

    public void setAttachmentContext(String attachmentContext) {
        this.attachmentContext = attachmentContext;
        // Each call builds a new selector manager with the given context; the view's context must
        // resolve to a FragmentActivity for its fragment manager.
        initializeAttachmentSelector(getContext());
    }

    public void setViewerCustomAction(IViewerCustomAction viewerCustomAction) {
        this.viewerCustomAction = viewerCustomAction;
    }

    private void setDocumentViewer(IDocumentViewer documentViewer) {
        this.documentViewer = documentViewer;
    }

    public void setDmsEntryContainer(IZDmsEntryContainer dmsEntryContainer) {
        this.dmsEntryContainer = dmsEntryContainer;
        // The listener may be called from any thread; posting through the Handler created at
        // construction moves the refresh onto that thread's looper.
        dmsEntryContainer.setOnDocumentsChangedListener(new IZDmsEntryContainer.OnDocumentsChangedListener() {

            @Override
            public void onDocumentsChanged() {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        invalidateViewControls();
                    }
                });
            }
        });

        // The container's rule replaces whatever the XML attribute set.
        allowMultipleAttachments = this.dmsEntryContainer.allowMultipleAttachments();

        adapter.setEntryContainer(dmsEntryContainer);
        invalidateViewControls();
    }

    public void setOnImageAddedListener(OnImageAddedListener onImageAddedListener) {
        this.onImageAddedListener = onImageAddedListener;
    }

    public void setDmsReceiptsTextRecognitionManager(IZDmsReceiptsTextRecognitionManager dmsReceiptsTextRecognitionManager) {
        this.dmsReceiptsTextRecognitionManager = dmsReceiptsTextRecognitionManager;

        if (null != this.dmsReceiptsTextRecognitionManager) {
            // Registers this view as the manager's callback; onActivityResult registers it again
            // after a viewer returns.
            this.dmsReceiptsTextRecognitionManager.register(getContext(), this);
        }
    }

    public void setOnViewerCustomActionListener(OnViewerCustomActionListener onViewerCustomActionListener) {
        this.onViewerCustomActionListener = onViewerCustomActionListener;
    }

    public void setOnContainerChangedListener(OnContainerChangedListener onContainerChangedListener) {
        this.onContainerChangedListener = onContainerChangedListener;
    }

    /**
     * Opens the document viewer directly only when there is no manager, requestCode is 2 and a
     * viewer exists. With a manager, checkForAction runs for any code, and doOpenPreview follows
     * only if it returns false and the code is 2. In every other case nothing happens.
     */
    private void viewDocument(IZDms document, int requestCode) {
        // if there is no dms receipt text recognition manager and this was a preview request,
        // we can safely open the document viewer.
        if (null == dmsReceiptsTextRecognitionManager && requestCode == 2 && null != documentViewer) {
            documentViewer.openDocumentViewer(getContext(), document);
            return;
        }

        // if there is a dms receipt text recognition manager, check for custom actions.
        // If checkForAction doesn't return true, open the preview only for preview requests.
        if (null != dmsReceiptsTextRecognitionManager && !dmsReceiptsTextRecognitionManager.checkForAction(viewerCustomAction, document, requestCode) && requestCode == 2) {
            dmsReceiptsTextRecognitionManager.doOpenPreview(document);
        }
    }

    private void invalidateViewControls() {
        if (null != dmsEntryContainer) {
            // Sorts a copy, so the container's own list order is left untouched.
            List<IZDms> sortedList = new ArrayList<>(dmsEntryContainer.getDocuments());
            Collections.sort(sortedList, comparator);

            int attachmentsCount = sortedList.size();

            adapter.setAttachmentsList(sortedList);
            // The button shows only when the container can add, the view is enabled, and either
            // the list is empty or multiple attachments are allowed. For example,
            // single-attachment mode with 1 document hides it, and with 0 documents shows it.
            addAttachmentButton.setVisibility(((attachmentsCount == 0 || allowMultipleAttachments) && dmsEntryContainer.canAddDocument() && isEnabled()) ? VISIBLE : GONE);
            // An empty list is hidden entirely rather than shown as an empty area.
            attachmentsRecyclerView.setVisibility(attachmentsCount > 0 ? VISIBLE : GONE);
        }
    }

    private void initializeAttachmentSelector(Context context) {
        // Registering this view as listener routes every picked attachment to
        // onAttachmentSelected.
        attachmentsSelectorManager = new AttachmentsSelectorManager.Builder(context)
                .forContext(attachmentContext)
                .setAttachmentSelectedListener(this)
                .build();

        FragmentActivity fragmentActivity = HostActivityResolver.getFragmentActivityOrThrow(context, getClass());
        attachmentsSelectorManager.initialize(fragmentActivity.getSupportFragmentManager());
    }


    /* ***** implementation of IActivityResultListener ***** */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only viewer results get this handling; the container-changed notification below runs for
        // every result.
        if (requestCode == REQUEST_CODE_VIEW_DOCUMENT) {
            boolean customActionExecuted = false;
            if (null != data) {
                customActionExecuted = data.getBooleanExtra(VIEWER_CUSTOM_ACTION_EXECUTED_TAG, false);
            }

            // The list is refreshed only on RESULT_OK, but the custom-action listener is told the
            // outcome whatever the result code.
            if (resultCode == Activity.RESULT_OK) {
                invalidateViewControls();
            }

            if (null != onViewerCustomActionListener) {
                onViewerCustomActionListener.onViewerCustomActionReturnInfo(customActionExecuted);
            }

            if (null != dmsReceiptsTextRecognitionManager) {
                dmsReceiptsTextRecognitionManager.register(getContext(), this);
            }
        }

        // Fires for every result, even ones with other request codes.
        if (null != onContainerChangedListener) {
            onContainerChangedListener.onChange();
        }
    }


    /* ***** implementation of IZDmsReceiptsTextRecognitionManager.DmsReceiptsTextRecognitionManagerCallback ***** */

    @Override
    public void onViewerCustomActionReturnInfo(boolean viewerCustomActionExecuted) {
        // Passes the manager's report on to the outer listener, just as onActivityResult does for
        // viewer results.
        if (null != onViewerCustomActionListener) {
            onViewerCustomActionListener.onViewerCustomActionReturnInfo(viewerCustomActionExecuted);
        }
    }


    /* ***** implementation of OnAttachmentSelectedListener ***** */

    @Override
    public void onAttachmentSelected(AttachmentData attachment, AttachmentHandler attachmentHandler) {

        // on attachment selected, execute async task that creates the dms entry.
        CreateDmsEntryAsyncTask asyncTask = new CreateDmsEntryAsyncTask();
        asyncTask.setOnDocumentSavedCallback(this);
        // A size check is attached only when the container sets a limit, with -1 meaning none. For
        // example, a limit of 100, a pending size of 80 and an attachment of 30 give 110 > 100, so
        // a size error is added.
        if (null != this.dmsEntryContainer && this.dmsEntryContainer.getMaxPendingSize() > -1) {
            asyncTask.setOnAttachmentDataCheck(new CreateDmsEntryAsyncTask.OnAttachmentDataCheck() {
                @Override
                public void checkAttachmentData(AttachmentData attachmentData, errorInfo errorInfo) {
                    if (dmsEntryContainer.getMaxPendingSize() > -1 && (dmsEntryContainer.getCurrentPendingSize() + attachmentData.getSize()) > dmsEntryContainer.getMaxPendingSize()) {
                        errorItem ae = new errorItem();
                        ae.setNativeErrorMessageId(R.string.dms_attachments_size_error);
                        errorInfo.addError(ae);
                    }
                }
            });
        }
        // Uses the originator and user id as they are when the attachment is picked; if the
        // setters were never called, they are null and 0.
        asyncTask.execute(new CreateDmsEntryAsyncTask.DocumentData()
                .setAttachmentData(attachment)
                .setAttachmentHandler(attachmentHandler)
                .setOriginator(attachmentOriginator)
                .setUserId(attachmentUserId)
        );
    }

    /* ***** implementation of CreateDmsEntryAsyncTask.OnDocumentSavedCallback ***** */

    @Override
    public void onDocumentSaved(ZDms document) {
        if (null != dmsEntryContainer) {
            // The document is added only when a container is set, but the listeners below are
            // notified either way.
            dmsEntryContainer.addDocument(document);
        }

        if (null != onContainerChangedListener) {
            onContainerChangedListener.onChange();
        }

        if (null != onImageAddedListener) {
            onImageAddedListener.onImageAdded(document);
        }

        // Runs only while attached, and passes 1 as the request code rather than the 2 used for
        // list taps.
        if (null != dmsReceiptsTextRecognitionManager && isAttachedToWindow()) {
            dmsReceiptsTextRecognitionManager.checkForAction(viewerCustomAction, document, 1);
        }

        // Refreshes directly as well, in case the container does not report the addition itself.
        invalidateViewControls();
    }

    @Override
    public void onDocumentSaveError(errorInfo errorInfo) {
        // Shows a generic message; the errorInfo details are not shown.
        Toast.makeText(getContext(), R.string.document_save_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDocumentCannotHandleAttachment(errorInfo errorInfo) {
        // Builds the message with the user-facing text of the errors that were collected.
        Toast.makeText(getContext(), getContext().getString(R.string.cannot_handle_attachment, errorInfo.toStringUI(getContext())), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttachmentSelectedError(Uri uri, String strTag, String strError) {

    }

    /* ***** dependencies ***** */

    public interface OnViewerCustomActionListener {
        /**
         * Receives whether a viewer custom action ran, from either a viewer result or the
         * recognition manager.
         */
        void onViewerCustomActionReturnInfo(boolean executed);
    }

    public interface OnContainerChangedListener {
        /**
         * Called after every activity result and after every saved document.
         */
        void onChange();
    }

    public interface OnImageAddedListener {
        /**
         * Called after each saved document, once the container has been updated and the change
         * listener has run.
         */
        void onImageAdded(IZDms dms);
    }
}
