/*
 * Shows the documents of a DMS entry container in a list fragment, lets the user add attachments
 * and delete selected documents, and returns a result when it closes. The container, an optional
 * custom viewer action and an optional receipt text recognition manager arrive in a MemoryBundle
 * whose key is passed in the intent. They are written back to the memory bundle on save so they
 * survive recreation. A picked attachment goes from the attachments selector into a
 * CreateDmsEntryAsyncTask, and its saved callback adds the document to the container and refreshes
 * the list. A local broadcast receiver, active between onStart and onStop, reloads the list when a
 * finished download touches a shown document.
 */
package com.renvalor.hruilib.apps.activities.viewers;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commonobjects.attachments.AttachmentData;
import com.renvalor.commonobjects.attachments.AttachmentHandler;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.apps.fragments.viewers.DmsDocListViewerFragment;
import com.renvalor.hruilib.apps.fragments.viewers.SimpleImageViewerFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.application.DocumentViewer;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.attachmentsselector.AttachmentsSelectorManager;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.zinterfaces.IViewerCustomAction;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;
import com.renvalor.zinterfaces.dms.IZDmsReceiptsTextRecognitionManager;
import com.renvalor.zobjects.dms.CreateDmsEntryAsyncTask;
import com.renvalor.zobjects.dms.ZDms;

import java.util.List;

public class DmsImagesContainerActivity extends HRSingleFrameActivity implements DmsDocListViewerFragment.OnDmsItemsActionsListener,
		AttachmentsSelectorManager.OnAttachmentSelectedListener, CreateDmsEntryAsyncTask.OnDocumentSavedCallback, IZDmsReceiptsTextRecognitionManager.DmsReceiptsTextRecognitionManagerCallback {

	private static final String DMS_DOC_LIST_FRAGMENT = "dmsDocsListFragment";
	private static final String DATA_NOT_SAVED_FRAGMENT_TAG = "dataNotSavedTag";
	/**
	 * Request code used when the plain document viewer is started for a result.
	 */
	private static final int OPEN_DOCUMENT_REQUEST_CODE = 2712;
	private static final int OPEN_DOCUMENT_WITH_CUSTOM_ACTION_REQUEST_CODE = 2713;

	/**
	 * List fragment showing the container's documents; it is reassigned in onCreate, onPostCreate
	 * and onFragmentRetrieved, and most callbacks read it.
	 */
	private DmsDocListViewerFragment dmsDocListViewerFragment;
	private SimpleImageViewerFragment simpleImageViewerFragment;
	private BroadcastReceiver endDmsDocumentsDownloadBroadcastReceiver;
	/**
	 * Holds and owns the shown documents; it stays null when the intent has no valid key or the
	 * bundle lacks the entry, which is why onPostCreate and onDocumentSaved check it.
	 */
	private IZDmsEntryContainer entryContainer;
	private boolean allowAddDocument;
	private AttachmentsSelectorManager attachmentsSelectorManager;
	/**
	 * Set after a document is added or removed; it decides whether the main action saves links
	 * first and whether back asks for confirmation.
	 */
	private boolean dataChanged = false;
	/**
	 * Once set it is never cleared, and it is sent back in every result intent and kept across
	 * instance-state restore.
	 */
	private boolean viewerCustomActionExecuted = false; // Serve per memorizzare se almeno uno dei viewerCustomActionsTentati è andato a buon fine
	private String attachmentContext;
	private String attachmentOriginator;
	private int attachmentUserId;
	/**
	 * Read back by shouldShowButtonsActions to decide whether the bottom action buttons appear.
	 */
	private boolean isSelectionMode;
	private IViewerCustomAction viewerCustomAction;
	private IZDmsReceiptsTextRecognitionManager dmsReceiptsTextRecognitionManager;

	@Override
	protected boolean shouldShowMainAction() {
		return true;
	}

	@Override
	protected boolean shouldInflateBottomNavigation() {
		return true;
	}

	@Override
	protected int getBottomButtonsWithIconsType() {
		return 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing boolean extras default to false and a missing user id defaults to 0.
		setTitle(getIntent().getStringExtra("title"));
		allowAddDocument = getIntent().getBooleanExtra("allowDmsDocAdd", false);
		attachmentContext = getIntent().getStringExtra("attachmentContext");
		attachmentOriginator = getIntent().getStringExtra("attachmentOriginator");
		attachmentUserId = getIntent().getIntExtra("userId", 0);

		// -1 marks an absent key, so only non-negative keys are looked up in the shared
		// MemoryBundleMap.
		int bundleKey = getIntent().getIntExtra("documentContainerKey", -1);
		if (bundleKey >= 0) {
			// se abbiamo una chiave valida, cerchiamo di recuperare l'istanza del container dalla memoryBundle
			MemoryBundle retrievedBundle = MemoryBundleMap.getInstance().removeBundle(bundleKey);

			if (retrievedBundle != null) {
				// Each field is filled only while it is still null, so a value already set is not
				// overwritten by the bundle's entry.
				if (entryContainer == null)
					entryContainer = (IZDmsEntryContainer) retrievedBundle.get("documentContainer");

				if (viewerCustomAction == null)
					viewerCustomAction = (IViewerCustomAction) retrievedBundle.get("viewerCustomAction");

				if (dmsReceiptsTextRecognitionManager == null)
					dmsReceiptsTextRecognitionManager = (IZDmsReceiptsTextRecognitionManager) retrievedBundle.get("dmsReceiptsTextRecognitionManager");
			}
		}

		// Registers this activity as both context and recognition callback; without a manager,
		// checkOpenDocumentViewer falls back to the plain viewer for existing files.
		if (dmsReceiptsTextRecognitionManager != null) {
			dmsReceiptsTextRecognitionManager.register(this, this);
		}

		endDmsDocumentsDownloadBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int[] updatedProgressList = intent.getIntArrayExtra("downloadedDocumentsIds");

				// Cerco se effettivamente almeno uno degli id dei documenti mostrati è stato aggiornato
				boolean foundModifications = false;
				// Stops at the first broadcast id that matches a shown document; for example ids
				// {7, 3} against documents 3 and 9 match on 3 and cause a single reload.
				for (int currItemId : updatedProgressList) {
					for (IZDms currZDms : entryContainer.getDocuments()) {
						if (currItemId == currZDms.getId()) {
							foundModifications = true;
							break;
						}
					}

					if (foundModifications)
						break;
				}

				// Se c'è stato almeno un aggiornamento
				if (foundModifications) {
					dmsDocListViewerFragment.loadData();
				}
			}
		};

		// Unico fragment che dobbiamo gestire è quello con la listView
		dmsDocListViewerFragment = DmsDocListViewerFragment.newInstance(allowAddDocument, attachmentUserId);
		dmsDocListViewerFragment.setEntryContainer(entryContainer);
		openFragment(dmsDocListViewerFragment, DMS_DOC_LIST_FRAGMENT);

		// Inizializziamo l'oggetto che si occuperà di aggiungere gli attachments
		initializeAttachmentSelector(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Builds and opens a fresh list fragment again after onCreate, then hooks the container so
		// any change it reports refreshes the list.
		super.onPostCreate(savedInstanceState);

		// unico fragment che dobbiamo gestire è quello con la listView
		dmsDocListViewerFragment = DmsDocListViewerFragment.newInstance(allowAddDocument, attachmentUserId);
		dmsDocListViewerFragment.setEntryContainer(entryContainer);
		openFragment(dmsDocListViewerFragment, DMS_DOC_LIST_FRAGMENT);

		// inizializziamo l'oggetto che si occuperà di aggiungere gli attachments
		initializeAttachmentSelector(this);

		// The change listener is attached only when a container was recovered.
		if (entryContainer != null) {
			entryContainer.setOnDocumentsChangedListener(new IZDmsEntryContainer.OnDocumentsChangedListener() {
				@Override
				public void onDocumentsChanged() {
					dmsDocListViewerFragment.refreshData();
				}
			});
		}
	}

	@Override
	protected void onStart() {
		// Registering here and unregistering in onStop ties the receiver to the started lifetime,
		// so broadcasts sent while stopped are not handled.
		super.onStart();
		// quando partiamo ci mettiamo in ascolto della fine del download dei documenti dms
		LocalBroadcastManager.getInstance(this).registerReceiver(endDmsDocumentsDownloadBroadcastReceiver, new IntentFilter("com.renvalor.dmslib.END_DEQUEUE_DMS"));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// quando fermiamo l'activity smettiamo di ascoltare l'operazione
		LocalBroadcastManager.getInstance(this).unregisterReceiver(endDmsDocumentsDownloadBroadcastReceiver);
	}

	@Override
	protected void onFragmentRetrieved(HRFragment inFragment, String tag) {
		// Rebinds the field to the fragment the framework restored under the same tag, so later
		// calls reach the live instance.
		if (tag.equals(DMS_DOC_LIST_FRAGMENT) && inFragment instanceof DmsDocListViewerFragment) {
			dmsDocListViewerFragment = (DmsDocListViewerFragment) inFragment;
		}
	}

	@Override
	protected void onSaveMemoryData(MemoryBundle memoryBundle) {
		super.onSaveMemoryData(memoryBundle);
		// Uses the same three keys that onCreate reads from the bundle found by key, so both
		// recovery paths share one naming.
		memoryBundle.put("documentContainer", entryContainer);
		memoryBundle.put("viewerCustomAction", viewerCustomAction);
		memoryBundle.put("dmsReceiptsTextRecognitionManager", dmsReceiptsTextRecognitionManager);
	}

	@Override
	protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
		super.onRestoreMemoryData(memoryBundle);
		entryContainer = (IZDmsEntryContainer) memoryBundle.get("documentContainer");
		viewerCustomAction = (IViewerCustomAction) memoryBundle.get("viewerCustomAction");
		dmsReceiptsTextRecognitionManager = (IZDmsReceiptsTextRecognitionManager) memoryBundle.get("dmsReceiptsTextRecognitionManager");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the boolean goes into the platform state, under the viewer activity's key, which is
		// also the key used in the result intent.
		outState.putBoolean(HRAbsViewerActivity.VIEWER_CUSTOM_ACTION_EXECUTED_TAG, viewerCustomActionExecuted);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Defaults to false when the saved state does not hold the flag.
		viewerCustomActionExecuted = savedInstanceState.getBoolean(HRAbsViewerActivity.VIEWER_CUSTOM_ACTION_EXECUTED_TAG, false);
	}

	@Override
	public void onViewerCustomActionReturnInfo(boolean executedSuccessfully) {
		// Only a success sets the flag; a later failure leaves an earlier success in place.
		if (executedSuccessfully) viewerCustomActionExecuted = true;
	}

	/**
	 * Builds a selector scoped to attachmentContext with this activity as listener, then
	 * initializes it with the support fragment manager of the hosting FragmentActivity resolved
	 * from the context.
	 */
	private void initializeAttachmentSelector(Context context) {
		attachmentsSelectorManager = new AttachmentsSelectorManager.Builder(context)
				.forContext(attachmentContext)
				.setAttachmentSelectedListener(this)
				.build();

		attachmentsSelectorManager.initialize(HostActivityResolver
				.getFragmentActivityOrThrow(context, getClass())
				.getSupportFragmentManager());
	}

	@Override
	public void onAttachmentSelected(AttachmentData attachmentData, AttachmentHandler attachmentHandler) {
		// One task is created for each picked attachment, and this activity receives its save
		// callbacks.
		CreateDmsEntryAsyncTask task = new CreateDmsEntryAsyncTask();
		task.setOnDocumentSavedCallback(this);
		// -1 means no size limit, so the check is attached only when a limit exists; with max 10
		// MB and 8 MB pending, a 3 MB file gives 11 MB and fails, a 2 MB file gives exactly 10 MB
		// and passes.
		if (entryContainer.getMaxPendingSize() > -1) {
			task.setOnAttachmentDataCheck(new CreateDmsEntryAsyncTask.OnAttachmentDataCheck() {
				@Override
				public void checkAttachmentData(AttachmentData attachmentData, errorInfo outErrorInfo) {
					// The condition is evaluated when the task calls the check, using the pending
					// size at that moment rather than when the task was built.
					if (entryContainer.getMaxPendingSize() > -1 && (entryContainer.getCurrentPendingSize() + attachmentData.getSize() > entryContainer.getMaxPendingSize())) {
						errorItem errorItem = new errorItem();
						errorItem.setNativeErrorMessageId(R.string.dms_attachments_size_error);
						outErrorInfo.addError(errorItem);
					}
				}
			});
		}

		// Combines the picked data and its handler with the originator and user id read from the
		// launch intent.
		CreateDmsEntryAsyncTask.DocumentData documentData = new CreateDmsEntryAsyncTask.DocumentData()
				.setAttachmentData(attachmentData)
				.setAttachmentHandler(attachmentHandler)
				.setOriginator(attachmentOriginator)
				.setUserId(attachmentUserId);
		task.execute(documentData);
	}

	@Override
	public void onAttachmentSelectedError(Uri uri, String fileName, String errorMessage) {
		// do nothing
	}

	@Override
	public void onDocumentSaved(ZDms newDocument) {
		// Without a container the saved document is dropped; otherwise it is added, the list
		// refreshed and the change recorded before the viewer logic runs for a new file.
		if (entryContainer != null) {
			entryContainer.addDocument(newDocument);
			dmsDocListViewerFragment.refreshData();
			dataChanged = true;

			// azione 1: documento appena aggiunto
			checkOpenDocumentViewer(newDocument, IViewerCustomAction.FILE_STATUS_NEW_FILE);
		}
	}

	@Override
	public void onDocumentSaveError(errorInfo errInfo) {
		Toast.makeText(this, com.renvalor.hruilib.R.string.document_save_error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDocumentCannotHandleAttachment(errorInfo errInfo) {
		// The toast includes the UI text of the errors the task reported.
		Toast.makeText(this, getString(com.renvalor.hruilib.R.string.cannot_handle_attachment, errInfo.toStringUI(this)), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSelectionChanged(List<IZDms> selectedItems) {
		// do nothing
	}

	@Override
	public void onItemClicked(IZDms selectedItem) {
		// azione 2: apertura del documento
		checkOpenDocumentViewer(selectedItem, IViewerCustomAction.FILE_STATUS_EXISTING_FILE);
	}

	/**
	 * Without a recognition manager, an existing file opens the plain viewer and a new file opens
	 * nothing; with a manager, checkForAction runs first and the manager's preview opens only when
	 * it returns false for an existing file.
	 */
	protected void checkOpenDocumentViewer(IZDms selectedDocument, int dmsDocumentAction) {
		// No viewer or action is started while the activity is finishing.
		if (!isFinishing()) {
			if (dmsReceiptsTextRecognitionManager == null && dmsDocumentAction == IViewerCustomAction.FILE_STATUS_EXISTING_FILE) {
				doOpenDocumentViewer(selectedDocument);
			} else if (dmsReceiptsTextRecognitionManager != null) {
				if (!dmsReceiptsTextRecognitionManager.checkForAction(viewerCustomAction, selectedDocument, dmsDocumentAction) && dmsDocumentAction == IViewerCustomAction.FILE_STATUS_EXISTING_FILE) {
					dmsReceiptsTextRecognitionManager.doOpenPreview(selectedDocument);
				}
			}
		}
	}

	/**
	 * DocumentViewer supplies the intent for the document; a null intent opens nothing, a missing
	 * handling app shows a toast, and any other exception is only printed.
	 */
	protected void doOpenDocumentViewer(IZDms document) {
		try {
			Intent intent = DocumentViewer.getIntent(this, document);
			if (intent != null) {
				startActivityForResult(intent, OPEN_DOCUMENT_REQUEST_CODE);
			}
		} catch (ActivityNotFoundException ae) {
			ae.printStackTrace();
			Toast.makeText(this, com.renvalor.hruilib.R.string.no_application_found, Toast.LENGTH_SHORT).show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	@Override
	public void onNewDmsItemRequested() {
		// The selection result comes back through onAttachmentSelected or
		// onAttachmentSelectedError.
		attachmentsSelectorManager.startAttachmentSelection();
	}

	@Override
	public void onSelectionModeChanged(boolean selectionMode) {
		// Redrawing the bottom bar makes it read the new mode through shouldShowButtonsActions and
		// onPrepareButtonsActions.
		isSelectionMode = selectionMode;
		invalidateBottomAppBar();
	}

	@Override
	protected Drawable getMainActionIcon(Context context) {
		return ContextCompat.getDrawable(context, com.renvalor.hruilib.R.drawable.icon_checkmark);
	}

	@Override
	protected String getMainActionDescription(Context context) {
		return context.getString(com.renvalor.hruilib.R.string.save_attachments);
	}

	@Override
	protected void onMainActionSelected(boolean isLongPressed) {
		// se i dati sono cambiati salviamo i link prima di chiudere
		if (dataChanged) {
			// The same error holder is handed to the job manager, which passes it to the
			// background save.
			errorInfo errInfo = new errorInfo();
			// Save success finishes with RESULT_OK and the return data; a job error shows a toast
			// and finishes with RESULT_CANCELED.
			SimpleAsyncJob<Boolean> simpleAsyncJob = new SimpleAsyncJob<Boolean>() {
				@Override
				public Boolean onExecuteInBackground(Bundle bundle, errorInfo errInfo) {
					return entryContainer.doSaveLinks(errInfo);
				}

				@Override
				public void onJobExecuted(Boolean result) {
					DmsImagesContainerActivity.this.setResult(RESULT_OK, getActivityReturnData());
					DmsImagesContainerActivity.this.finish();
				}

				@Override
				public void onJobError(errorInfo errInfo) {
					super.onJobError(errInfo);
					Toast.makeText(DmsImagesContainerActivity.this, errInfo.toStringUI(DmsImagesContainerActivity.this), Toast.LENGTH_SHORT).show();
					DmsImagesContainerActivity.this.setResult(RESULT_CANCELED);
					DmsImagesContainerActivity.this.finish();

				}
			};

			createAsyncJobManager(simpleAsyncJob, errInfo).execute();
		} else {
			// Nothing changed, so the activity finishes at once with RESULT_OK and the custom
			// action flag.
			setResult(RESULT_OK, getActivityReturnData());
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Confirmation appears only when something changed and the container reports that it can
		// roll back; confirming returns RESULT_CANCELED, declining keeps the activity open.
		if (dataChanged && entryContainer.canRollbackData()) {
			// mostriamo un dialog di conferma se siamo sicuri di voler far tornare indietro l'activity
			PositiveNegativeGenericMessageDialogFragment dialogFragment = PositiveNegativeGenericMessageDialogFragment.newInstance(com.renvalor.hruilib.R.string.htr_editor_data_not_saved, com.renvalor.hruilib.R.string.htr_editor_data_not_saved_message);
			dialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
				@Override
				public void onPositiveResponse() {
					setResult(RESULT_CANCELED, getActivityReturnData());
					// Calls the superclass directly so this override, and its dialog, are not
					// entered again.
					DmsImagesContainerActivity.super.onBackPressed();
				}

				@Override
				public void onNegativeResponse() {
					//do nothing
				}
			});
			dialogFragment.show(getSupportFragmentManager(), DATA_NOT_SAVED_FRAGMENT_TAG);
		} else {
			setResult(RESULT_CANCELED, getActivityReturnData());
			super.onBackPressed();
		}
	}

	// helper per costruire l'intent di risultato in base al contenuto di questa activity
	protected Intent getActivityReturnData() {
		// The result intent carries only the custom action flag, under the viewer activity's key.
		Intent returnIntent = new Intent();
		returnIntent.putExtra(HRAbsViewerActivity.VIEWER_CUSTOM_ACTION_EXECUTED_TAG, viewerCustomActionExecuted);

		return returnIntent;
	}

	@Override
	protected boolean shouldShowButtonsActions() {
		return isSelectionMode;
	}

	@Override
	protected void onCreateButtonsActions(ActionsMenu actionsMenu) {
		super.onCreateButtonsActions(actionsMenu);
		// Adds a single red delete button, whose enabled state is set in onPrepareButtonsActions.
		actionsMenu.addMenuItem(new ActionMenuItem().setId(com.renvalor.hruilib.R.id.attachment_delete_item)
				.setTitleId(com.renvalor.hruilib.R.string.attachment_delete)
				.setIconId(com.renvalor.hruilib.R.drawable.icon_bin)
				.setColorId(com.renvalor.hruilib.R.color.hrapp_text_button_text_color_red)
				.setTextColorId(com.renvalor.hruilib.R.color.color_theme_on_red));
	}


	@Override
	protected void onPrepareButtonsActions(ActionsMenu actionsMenu) {
		super.onPrepareButtonsActions(actionsMenu);

		// Without a fragment there is no selection list, and the delete button is disabled.
		List<IZDms> selectedItems = dmsDocListViewerFragment != null ? dmsDocListViewerFragment.getSelectedItems() : null;

		if (selectedItems != null) {
			// il bottone di cancellazione è abilitato solo se l'utente ha i permessi per togliere tutti gli item selezionati
			boolean hasPermissions = true;
			for (IZDms currItem : selectedItems) {
				if (!entryContainer.canRemoveDocument(currItem)) {
					hasPermissions = false;
					break;
				}
			}

			actionsMenu.findItemById(com.renvalor.hruilib.R.id.attachment_delete_item).setEnabled(hasPermissions);
		} else {
			// nessuna selezione disponibile: disabilitiamo il bottone
			actionsMenu.findItemById(com.renvalor.hruilib.R.id.attachment_delete_item).setEnabled(false);
		}
	}

	@Override
	protected void onButtonActionMenuItemSelected(ActionsMenu actionsMenu, ActionMenuItem actionMenuItem) {
		// An empty selection shows a hint; otherwise the delete id removes each selected document,
		// then the list is refreshed once and the change recorded.
		List<IZDms> selectedItems = dmsDocListViewerFragment.getSelectedItems();
		if (selectedItems.size() == 0) {
			Toast.makeText(this, com.renvalor.hruilib.R.string.select_an_attachment, Toast.LENGTH_SHORT).show();
		} else if (actionMenuItem.getId() == com.renvalor.hruilib.R.id.attachment_delete_item) {
			for (IZDms currItem : selectedItems) {
				entryContainer.removeDocument(currItem);
			}

			dmsDocListViewerFragment.refreshData();
			dataChanged = true;
		}
	}


	public static Intent getIntentForDmsContainer(Context context, IZDmsEntryContainer entryContainer, boolean allowAddDocument, String attachmentContext, String attachmentOriginator,
												  String title, int userId) {

		return new Intent(context, DmsImagesContainerActivity.class);
	}
}
