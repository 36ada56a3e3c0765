/*
 * Shows the documents of a DMS entry container as one main image, with buttons to add an
 * attachment and to open an activity listing every document. A container set through
 * setDmsEntryContainer drives invalidateViewControls, which sorts the documents, shows the first
 * one and toggles every control. Adding runs from AttachmentsSelectorManager through
 * onAttachmentSelected and CreateDmsEntryAsyncTask to onDocumentSaved, which stores the new entry
 * and notifies the listeners. The list activity gets the container and helpers through a
 * MemoryBundleMap key and reports back through onActivityResult, while a local broadcast reloads
 * the container when one of its documents finishes downloading. setAttachmentContext must run
 * before the add controls are clicked, because it creates the selector manager they call.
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
import android.widget.ImageView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.attachments.AttachmentData;
import com.renvalor.commonobjects.attachments.AttachmentHandler;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.material.ThemeEnforcementUtils;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.zcontrolslib.views.DefaultEmptyView;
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
 * An image selector for attachments
 *
 */
public class AttachmentsImagesView extends CoordinatorLayout implements IActivityResultListener, AttachmentsSelectorManager.OnAttachmentSelectedListener, CreateDmsEntryAsyncTask.OnDocumentSavedCallback, LifecycleObserver, IZDmsReceiptsTextRecognitionManager.DmsReceiptsTextRecognitionManagerCallback {

    /**
     * Extra keys written into the list activity's intent or read from results and broadcasts:
     * VIEWER_CUSTOM_ACTION_EXECUTED_TAG is read in onActivityResult and DOWNLOADED_DOCUMENTS_IDS
     * in the download receiver.
     */
    public static final String ALLOW_DMS_DOC_ADD_TAG = "allowDmsDocAdd";
    public static final String TITLE_TAG = "title";
    public static final String DOWNLOADED_DOCUMENTS_IDS = "downloadedDocumentsIds";
    public static final String ATTACHMENT_CONTEXT_TAG = "attachmentContext";
    public static final String USER_ID_TAG = "userId";
    public static final String ATTACHMENT_ORIGINATOR_TAG = "attachmentOriginator";
    public static final String VIEWER_CUSTOM_ACTION_EXECUTED_TAG = "viewerCustomActionExecuted";

    // Base intent tags for parameters
    public static final String VIEWER_CUSTOM_ACTION_TAG = "viewerCustomAction";
    /**
     * The intent carries only the MemoryBundleMap key under DOCUMENT_CONTAINER_KEY_TAG, as a
     * string; the other three tags are keys inside that MemoryBundle, so the container and helpers
     * travel as in-memory objects.
     */
    public static final String DOCUMENT_CONTAINER_KEY_TAG = "documentContainerKey";
    public static final String DOCUMENT_CONTAINER_TAG = "documentContainer";
    public static final String DMS_RECEIPTS_TEXT_RECOGNITION_MANAGER_TAG = "dmsReceiptsTextRecognitionManager";
    private static final boolean DEFAULT_ALLOW_MULTIPLE_ATTACHMENTS = true;
    /**
     * Used both to register this view with the activity delegate and to pick the viewer's result
     * out in onActivityResult.
     */
    private final static int REQUEST_CODE_VIEW_ALL_IMAGES = 432;
    /**
     * Local broadcast action that is listened for only between onAttachedToWindow and
     * onDetachedFromWindow.
     */
    private static final String END_DEQUEUE_FILTER = "com.renvalor.dmslib.END_DEQUEUE_DMS";
    /**
     * Style used for the themed context and as the fallback when neither attrs nor the theme
     * attribute set a value.
     */
    private static final int DEF_STYLE_RES = R.style.Widget_ZControls_AttachmentsImageView;

    private String attachmentOriginator;
    private int attachmentUserId;
    private String attachmentContext;
    /**
     * Source of every document shown; invalidateViewControls does nothing while it is null.
     */
    private IZDmsEntryContainer dmsEntryContainer;
    private IZDmsReceiptsTextRecognitionManager dmsReceiptsTextRecognitionManager;
    private DefaultEmptyView defaultEmptyView;
    private ImageView mainImageView;
    private FloatingActionButton addImageButton;
    private Button viewAllImagesButton;
    private Button maxAttachmentsSize;
    /**
     * Created by initializeAttachmentSelector each time setAttachmentContext runs; the add button
     * and the empty view call it.
     */
    private AttachmentsSelectorManager attachmentsSelectorManager;
    private IViewerCustomAction viewerCustomAction;
    private Drawable defaultImagePlaceHolder;
    /**
     * Starts as Activity.class and is replaced by the imagesContainerClassName attribute when that
     * class loads.
     */
    private Class<? extends Activity> viewAllImagesActivityClass;
    /**
     * Created on the constructing thread; container change callbacks are posted through it so the
     * refresh runs on that thread.
     */
    private Handler handler;
    private BroadcastReceiver endDmsDocumentsDownloadBroadcastReceiver;
    /**
     * First taken from the XML attribute, then overwritten by the container's own value in
     * setDmsEntryContainer.
     */
    private boolean allowMultipleAttachments;
    private boolean allowAddDocument;
    /**
     * Orders the documents before display; the first element after sorting becomes the main image.
     */
    private Comparator<IZDms> comparator;
    private String zoomTitle;
    private OnImageAddedListener onImageAddedListener;
    private OnViewerCustomActionListener onViewerCustomActionListener;
    private OnContainerChangedListener onContainerChangedListener;
    private IStartActivityDelegate startActivityDelegate;

    /**
     * Interface that can be implemented to receive notifications when a image is added
     */
    public interface OnImageAddedListener {
        /**
         * Called when an image is added
         */
        public void onImageAdded(IZDms image);
    }

    /**
     * Receives the viewer's custom-action flag, either from the list activity's result or from the
     * recognition manager callback.
     */
    public interface OnViewerCustomActionListener {
        /**
         * Called When the image viewer return something
         */
        public void onViewerCustomActionReturnInfo(boolean executionResult);

    }

    /**
     * Fired after a document is saved and at the end of every onActivityResult call.
     */
    public interface OnContainerChangedListener {
        /**
         * Called whenever a change in container happens
         */
        public void onChange();
    }


    /**
     * Instantiates a new AttachmentsImagesView
     *
     * @param context the view inflate context
     */
    public AttachmentsImagesView(Context context) {
        // Delegates with null attributes, so only the theme attribute and DEF_STYLE_RES supply
        // styling.
        this(context, null);
    }

    /**
     * Instantiates a new AttachmentsImagesView
     *
     * @param context the view inflate context
     * @param attrs the view attributes
     */
    public AttachmentsImagesView(Context context, AttributeSet attrs) {
        // Delegates with the library's theme attribute as the default style.
        this(context, attrs, R.attr.attachmentsImageSelectorStyle);
    }

    /**
     * Instantiates a new AttachmentsImagesView
     *
     * @param context the view inflate context
     * @param attrs the view attribute
     * @param defStyleAttr the view attribute
     */
    public AttachmentsImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped in a themed one before super, so getContext() below returns the
        // themed context used for attributes and inflation.
        super(ThemeEnforcementUtils.createThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
        // Default ordering by descending id: comparing id 3 with id 7 returns 7 - 3 = 4, so 7
        // sorts first and becomes the main image.
        comparator = new Comparator<IZDms>() {
            @Override
            public int compare(IZDms firstImage, IZDms secondImage) {
                return secondImage.getId() - firstImage.getId();
            }
        };
        viewAllImagesActivityClass = Activity.class;
        handler = new Handler();
        allowMultipleAttachments = DEFAULT_ALLOW_MULTIPLE_ATTACHMENTS;
        allowAddDocument = true;
        // Stays 0 when no attributes are given; in that case zoomTitle and defaultImagePlaceHolder
        // also stay null.
        int viewAllImagesMinWidth = 0;
        Context initializationContext = getContext();
        if (attrs != null) {
            TypedArray a = initializationContext.obtainStyledAttributes(attrs, R.styleable.AttachmentsImagesView, defStyleAttr, DEF_STYLE_RES);

            zoomTitle = a.getString(R.styleable.AttachmentsImagesView_zoomTitle);

            // The named class is created by reflection through its no-argument constructor; on a
            // load or instantiation failure the stack trace is printed and the default comparator
            // stays.
            if (a.hasValue(R.styleable.AttachmentsImagesView_comparatorClassName)) {
                String comparatorClassName = a.getString(R.styleable.AttachmentsImagesView_comparatorClassName);
                try {
                    comparator = (Comparator) Class.forName(comparatorClassName).newInstance();
                }
                catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Unchecked cast of the loaded class; if it cannot be found, Activity.class stays the
            // target of the list intent.
            if (a.hasValue(R.styleable.AttachmentsImagesView_imagesContainerClassName)) {
                String imagesContainerClassName = a.getString(R.styleable.AttachmentsImagesView_imagesContainerClassName);
                try {
                    viewAllImagesActivityClass = (Class<? extends Activity>) Class.forName(imagesContainerClassName);
                }
                catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // Drawable handed to documents that are not images so they can fall back to it for
            // their mime type placeholder.
            if (a.hasValue(R.styleable.AttachmentsImagesView_defaultImagePlaceHolder)) {
                defaultImagePlaceHolder = a.getDrawable(R.styleable.AttachmentsImagesView_defaultImagePlaceHolder);
            }
            else {
                defaultImagePlaceHolder = ContextCompat.getDrawable(initializationContext, R.drawable.icon_attach);
            }

            allowMultipleAttachments = a.getBoolean(R.styleable.AttachmentsImagesView_allowMultipleAttachments, DEFAULT_ALLOW_MULTIPLE_ATTACHMENTS);
            allowAddDocument = a.getBoolean(R.styleable.AttachmentsImagesView_allowAddDocument, true);
            viewAllImagesMinWidth = a.getDimensionPixelSize(R.styleable.AttachmentsImagesView_allImagesButtonMinWidth, 0);

            // The TypedArray is recycled only after every attribute has been read.
            a.recycle();
        }
        // Delegate that starts the list activity and routes its result back to this view.
        startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(initializationContext, getClass());

        // The layout must be inflated into this view before the findViewById lookups below can
        // find the child controls.
        inflate(initializationContext, R.layout.layout_attachments_images_view, this);
        mainImageView = (ImageView) findViewById(R.id.main_image);
        // Reloads the container if any downloaded id belongs to it; for ids [5, 9] and a container
        // holding 9, the second outer pass sets the flag and both loops stop.
        endDmsDocumentsDownloadBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int[] downloadedDocumentsIds = intent.getIntArrayExtra(DOWNLOADED_DOCUMENTS_IDS);
                if (downloadedDocumentsIds == null || dmsEntryContainer == null) {
                    return;
                }
                boolean containerInvalidated = false;
                for (int documentId : downloadedDocumentsIds) {
                    for (IZDms document : dmsEntryContainer.getDocuments()) {
                        if (documentId == document.getId()) {
                            containerInvalidated = true;
                            break;
                        }
                    }
                    if (containerInvalidated) {
                        break;
                    }
                }
                if (containerInvalidated) {
                    invalidateContainer();
                }
            }
        };
        // Tapping the main image and the all-images button both open the list activity.
        mainImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewAllImages();
            }
        });
        defaultEmptyView = (DefaultEmptyView) findViewById(R.id.empty_view);
        addImageButton =(FloatingActionButton) findViewById(R.id.add_image_button);
        // Fails until setAttachmentContext has created attachmentsSelectorManager.
        addImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                attachmentsSelectorManager.startAttachmentSelection();
            }
        });
        viewAllImagesButton = (Button) findViewById(R.id.all_images_button);
        viewAllImagesButton.setMinWidth(viewAllImagesMinWidth);
        viewAllImagesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewAllImages();
            }
        });
        maxAttachmentsSize = (Button) findViewById(R.id.max_attachments_size);
        // With no container yet this call changes nothing, so the layout's initial visibilities
        // stay until a container is set.
        invalidateViewControls();
    }

    public DefaultEmptyView getDefaultEmptyView() {
        return defaultEmptyView;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregistration in onDetachedFromWindow, so downloads are
        // only tracked while the view is in a window.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(endDmsDocumentsDownloadBroadcastReceiver, new IntentFilter(END_DEQUEUE_FILTER));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(endDmsDocumentsDownloadBroadcastReceiver);
    }

    /**
     * Reloads the documents on a background thread and refreshes the controls on the main thread
     * only when the reload reports no error; otherwise the previous display stays.
     */
    private void invalidateContainer() {
        new AsyncTask<Void, Void, errorInfo>() {
            @Override
            protected errorInfo doInBackground(Void... params) {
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
        } .execute();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabled state feeds the add button visibility, the empty view state and the add
        // permission sent to the list activity, so the controls are re-evaluated.
        super.setEnabled(enabled);
        invalidateViewControls();
    }

    /**
     * Sets the attachment originator.
     *
     * @param attachmentOriginator the attachment originator
     */
    public void setAttachmentOriginator(String attachmentOriginator) {
        this.attachmentOriginator = attachmentOriginator;
    }

    /**
     * Sets the attachment user id.
     *
     * @param attachmentUserId the attachment user id
     */
    public void setAttachmentUserId(int attachmentUserId) {
        this.attachmentUserId = attachmentUserId;
    }

    /**
     * Sets the attachment context
     *
     * @param attachmentContext the attachment context
     */
    public void setAttachmentContext(String attachmentContext) {
        this.attachmentContext = attachmentContext;
        // Each call builds and initializes a new selector manager for the new context, which needs
        // a FragmentActivity host.
        initializeAttachmentSelector(getContext());
    }

    /**
     * Sets a viewer custom action to apply to this images
     * @param viewerCustomAction the action
     */
    public void setViewerCustomAction(IViewerCustomAction viewerCustomAction) {
        this.viewerCustomAction = viewerCustomAction;
    }

    /**
     * Sets the dms entry container
     *
     * @param dmsEntryContainer the dms entry container
     */
    public void setDmsEntryContainer(IZDmsEntryContainer dmsEntryContainer) {
        this.dmsEntryContainer = dmsEntryContainer;
        // The change callback posts the refresh through handler, so it runs on the handler's
        // thread whichever thread reports the change.
        this.dmsEntryContainer.setOnDocumentsChangedListener(new IZDmsEntryContainer.OnDocumentsChangedListener() {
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
        // The container's own setting overrides the allowMultipleAttachments XML attribute.
        allowMultipleAttachments = this.dmsEntryContainer.allowMultipleAttachments();
        invalidateViewControls();
    }

    /**
     * Sets the listener notified whenever a new image is added
     *
     * @param onImageAddedListener the listener
     */
    public void setOnImageAddedListener(OnImageAddedListener onImageAddedListener) {
        this.onImageAddedListener = onImageAddedListener;
    }

    /**
     * Sets a dms receipts text recognition manager
     *
     * @param dmsReceiptsTextRecognitionManager the dms receipts text recognition manager
     */
    public void setDmsReceiptsTextRecognitionManager(IZDmsReceiptsTextRecognitionManager dmsReceiptsTextRecognitionManager) {
        this.dmsReceiptsTextRecognitionManager = dmsReceiptsTextRecognitionManager;
        if (this.dmsReceiptsTextRecognitionManager != null) {
            // Registers this view as the manager's callback; onActivityResult registers it again
            // after the list activity returns.
            this.dmsReceiptsTextRecognitionManager.register(getContext(), this);
        }
    }

    public void setOnViewerCustomActionListener(OnViewerCustomActionListener onViewerCustomActionListener) {
        this.onViewerCustomActionListener = onViewerCustomActionListener;
    }

    /**
     * Sets the listener notified whenever the container changes
     *
     * @param onContainerChangedListener the listener
     */
    public void setOnContainerChangedListener(OnContainerChangedListener onContainerChangedListener) {
        this.onContainerChangedListener = onContainerChangedListener;
    }

    /**
     * Sets the zoom activity title
     *
     * @param zoomTitle the activity title
     */
    public void setZoomTitle(String zoomTitle) {
        this.zoomTitle = zoomTitle;
    }

    /**
     * The result listener is registered before the start call, so the result of
     * REQUEST_CODE_VIEW_ALL_IMAGES reaches onActivityResult.
     */
    private void viewAllImages() {
        Intent intent = createAllImagesIntent();
        startActivityDelegate.registerResultListener(REQUEST_CODE_VIEW_ALL_IMAGES, this);
        startActivityDelegate.proxyStartActivityForResult(REQUEST_CODE_VIEW_ALL_IMAGES, intent);
    }

    /**
     * Stores the container, custom action and recognition manager in a MemoryBundle and puts only
     * its key in the intent; adding is allowed only when the attribute, the container and the
     * enabled state all agree.
     */
    private Intent createAllImagesIntent() {
        Intent intent = new Intent(getContext(), viewAllImagesActivityClass);
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(DOCUMENT_CONTAINER_TAG, dmsEntryContainer);
        memoryBundle.put(VIEWER_CUSTOM_ACTION_TAG, viewerCustomAction);
        memoryBundle.put(DMS_RECEIPTS_TEXT_RECOGNITION_MANAGER_TAG, dmsReceiptsTextRecognitionManager);
        String key = String.valueOf(MemoryBundleMap.getInstance().addBundle(memoryBundle));
        intent.putExtra(DOCUMENT_CONTAINER_KEY_TAG, key);
        intent.putExtra(ALLOW_DMS_DOC_ADD_TAG, allowAddDocument && dmsEntryContainer.canAddDocument() && isEnabled());
        intent.putExtra(TITLE_TAG, zoomTitle);
        intent.putExtra(ATTACHMENT_CONTEXT_TAG, attachmentContext);
        intent.putExtra(USER_ID_TAG, attachmentUserId);
        intent.putExtra(ATTACHMENT_ORIGINATOR_TAG, attachmentOriginator);
        return intent;
    }

    /**
     * Recomputes every control from the container: sorts a copy of its documents, so the
     * container's own order is untouched, then shows either the main image or the empty view.
     */
    private void invalidateViewControls() {
        if (dmsEntryContainer != null) {
            List<IZDms> imagesList = new ArrayList<>(dmsEntryContainer.getDocuments());
            Collections.sort(imagesList, comparator);
            int totalImages = imagesList.size();
            mainImageView.setVisibility(totalImages > 0 ? VISIBLE : GONE);
            // With no images the add button is hidden and the empty view takes over adding,
            // clickable only when the container can add documents.
            addImageButton.setVisibility(totalImages > 0 && allowMultipleAttachments && dmsEntryContainer.canAddDocument() && isEnabled() ? VISIBLE :GONE);
            defaultEmptyView.setVisibility(totalImages == 0 ? VISIBLE : GONE);
            defaultEmptyView.setEnabled(isEnabled());
            // Resource 0 is passed when adding is not possible, instead of the camera icon.
            defaultEmptyView.setImage(dmsEntryContainer.canAddDocument() ? R.drawable.icon_camera_2 : 0);
            defaultEmptyView.setTitle(dmsEntryContainer.canAddDocument() ? R.string.click_to_add_images : R.string.attachments_not_available);
            defaultEmptyView.setOnClickListener(dmsEntryContainer.canAddDocument() ? new OnClickListener() {
                @Override
                public void onClick(View v) {
                    attachmentsSelectorManager.startAttachmentSelection();
                }
            } : null);
            // The all-images button appears only when multiple attachments are allowed, so a
            // single-attachment view opens the list through the main image alone.
            viewAllImagesButton.setVisibility(totalImages > 0 && allowMultipleAttachments ? VISIBLE : GONE);
            // A maximum pending size of -1 means no limit, so the size label is hidden.
            maxAttachmentsSize.setVisibility(totalImages > 0 && dmsEntryContainer.getMaxPendingSize() > -1 && dmsEntryContainer.canAddDocument() ? VISIBLE : GONE);
            if (totalImages > 0) {
                IZDms mainImage = imagesList.get(0);
                // Only image documents are loaded from their file; other types show their mime
                // type placeholder, falling back to defaultImagePlaceHolder.
                if (mainImage.isImage()) { //images are shown from their file, otherwise we show the mime type drawable
                    mainImageView.setImageURI(Uri.fromFile(mainImage.getDocumentFile()));
                }
                else {
                    mainImageView.setImageDrawable(mainImage.getMimeTypePlaceholder(getContext(), defaultImagePlaceHolder));
                }
                viewAllImagesButton.setText(getContext().getString(R.string.dms_attachments_more_format, totalImages));
                // Current size is shown in megabytes as a fraction while the maximum uses integer
                // division: 1572864 bytes shows 1.5, and a 5000000-byte maximum gives 5000000 /
                // 1024 = 4882, then 4882 / 1024 = 4.
                maxAttachmentsSize.setText(getContext().getString(R.string.max_attachments_size_format, dmsEntryContainer.getCurrentPendingSize() / 1024.0 / 1024.0, dmsEntryContainer.getMaxPendingSize() / 1024 / 1024));
            }
        }
    }

    /**
     * Builds the selector for the current attachmentContext with this view as listener, then
     * initializes it with the host activity's support fragment manager.
     */
    private void initializeAttachmentSelector(Context context) {
        AttachmentsSelectorManager.Builder builder = new AttachmentsSelectorManager.Builder(context);
        attachmentsSelectorManager = builder
                .forContext(attachmentContext)
                .setAttachmentSelectedListener(this)
                .build();
        attachmentsSelectorManager.initialize(HostActivityResolver.getFragmentActivityOrThrow(context, getClass()).getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_VIEW_ALL_IMAGES) {
            // Unregistered first so the listener does not stay attached to the delegate after this
            // result.
            startActivityDelegate.unregisterResultListener(requestCode);
            boolean actionExecuted = false;
            if (data != null) {
                actionExecuted = data.getBooleanExtra(AttachmentsImagesView.VIEWER_CUSTOM_ACTION_EXECUTED_TAG, false);
            }
            // A successful result always refreshes; otherwise the view refreshes only when the
            // container cannot roll back, because those changes are kept.
            if (resultCode == Activity.RESULT_OK) {
                invalidateViewControls();
            }
            else { //changes that cannot be rolled back are kept, so the view is refreshed anyway
                if (!dmsEntryContainer.canRollbackData()) {
                    invalidateViewControls();
                }
            }
            if ( onViewerCustomActionListener!= null) {
                onViewerCustomActionListener.onViewerCustomActionReturnInfo(actionExecuted);
            }
            // Registers this view again as the recognition manager's callback once the list
            // activity has returned.
            if (dmsReceiptsTextRecognitionManager != null) {
                dmsReceiptsTextRecognitionManager.register(getContext(), this);
            }
        }
        // Runs for every request code delivered here, not only REQUEST_CODE_VIEW_ALL_IMAGES.
        if (onContainerChangedListener != null) {
            onContainerChangedListener.onChange();
        }

    }

    @Override
    public void onViewerCustomActionReturnInfo(boolean actionExecuted) {
        if ( onViewerCustomActionListener != null) {
            onViewerCustomActionListener.onViewerCustomActionReturnInfo(actionExecuted);
        }
    }

    @Override
    public void onAttachmentSelected(AttachmentData attachmentData, AttachmentHandler attachmentHandler) {
        CreateDmsEntryAsyncTask createDmsEntryAsyncTask = new CreateDmsEntryAsyncTask();
        createDmsEntryAsyncTask.setOnDocumentSavedCallback(this);
        if (dmsEntryContainer.getMaxPendingSize() > -1) {
            createDmsEntryAsyncTask.setOnAttachmentDataCheck(new CreateDmsEntryAsyncTask.OnAttachmentDataCheck() {
                @Override
                public void checkAttachmentData(AttachmentData attachmentData, errorInfo errorInfo) {
                    if (dmsEntryContainer.getMaxPendingSize() > -1 && dmsEntryContainer.getCurrentPendingSize() + attachmentData.getSize() > dmsEntryContainer.getMaxPendingSize()) {
                        errorItem error = new errorItem();
                        error.setNativeErrorMessageId(R.string.dms_attachments_size_error);
                        errorInfo.addError(error);
                    }
                }
            });
        }
        // Originator and user id are those set at the time of selection, not when the task
        // completes.
        createDmsEntryAsyncTask.execute(new CreateDmsEntryAsyncTask.DocumentData().setAttachmentData(attachmentData).setAttachmentHandler(attachmentHandler).setOriginator(attachmentOriginator).setUserId(attachmentUserId));
    }

    @Override
    public void onAttachmentSelectedError(Uri uri, String filePath, String contentPath) {
    }

    @Override
    public void onDocumentSaved(ZDms documentSaved) {
        if (dmsEntryContainer != null) {
            dmsEntryContainer.addDocument(documentSaved);
        }
        if (onContainerChangedListener != null) {
            onContainerChangedListener.onChange();
        }
        if (onImageAddedListener != null) {
            onImageAddedListener.onImageAdded(documentSaved);
        }
        if (dmsReceiptsTextRecognitionManager != null && isAttachedToWindow()) {
            // Runs only while the view is attached to a window, passing the current custom action
            // and the new document.
            dmsReceiptsTextRecognitionManager.checkForAction(viewerCustomAction, documentSaved, 1);
        }
        invalidateViewControls();
    }

    @Override
    public void onDocumentSaveError(errorInfo errorInfo) {
        // Generic message only; the errorInfo content is not shown.
        Toast.makeText(getContext(), R.string.document_save_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDocumentCannotHandleAttachment(errorInfo errorInfo) {
        // The message includes the error text formatted by errorInfo for the UI.
        Toast.makeText(getContext(), getContext().getString(R.string.cannot_handle_attachment, errorInfo.toStringUI(getContext())), Toast.LENGTH_SHORT).show();
    }
}
