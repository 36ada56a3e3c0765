/*
 * Base for expense detail screens. onCreate reads the expense module config, the company and user
 * config and the logged employee's history, then prepares the attachment selector and adapter.
 * onViewCreated wires the adapter and selector callbacks. Picking a file creates a DMS entry in
 * the background, and on success its id is linked into the provider's container and the list
 * reloads. On first creation initDocContainer initializes the container before loading documents
 * and updating visibility, while after recreation documents load directly. isDataChanged survives
 * recreation through the saved Bundle, the selector manager through the memory bundle, and
 * subclasses supply the expense, the provider and the view hooks.
 */
package com.renvalor.hruilib.HTR.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.renvalor.commonobjects.attachments.AttachmentData;
import com.renvalor.commonobjects.attachments.AttachmentHandler;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.HTR.IHRZTravelHistoryExpense;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HTR.HRCompanyConfigHTR;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HRUserConfigHTR;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.AttachmentsRecyclerAdapter;
import com.renvalor.hruilib.hrbase.application.DocumentViewer;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.attachmentsselector.AttachmentsSelectorManager;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;
import com.renvalor.zinterfaces.dms.IZDmsLink;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.asynctasks.ZDmsDocumentsLoadTask;
import com.renvalor.zobjects.dms.CreateDmsEntryAsyncTask;
import com.renvalor.zobjects.dms.ZDms;

import java.util.Iterator;
import java.util.List;

/**
 * Base fragment showing the details of an expense together with its attachments
 */
public abstract class ZTravelAbsExpenseDetailFragment extends HRFragment {

	/**
	 * Key under which the selector manager instance is stored in the memory bundle, so onCreate
	 * can reuse it after recreation.
	 */
	private static final String ATTACHMENT_SELECTOR_TAG = "attachmentSelector";

	/**
	 * Values held in viewType: VIEW_MODE locks the form and hides attachment remove buttons, and
	 * NEW_MODE skips container initialization.
	 */
	public static final int VIEW_MODE = 1;
	public static final int NEW_MODE = 2;
	public static final int EDIT_MODE = 3;
	public static final int TEMPLATE_MODE = 4;

	private static final String IS_DATA_CHANGED_TAG = "isDataChangedTag";
	private static final String APP_CONFIG_TAG = "appConfigTag";

	/**
	 * Set only when the hosting context implements OnFormChangesListener; closeFragment checks it
	 * for null.
	 */
	private OnFormChangesListener onFormChangesListener;

	/**
	 * Becomes true when an attachment is added or removed, or through setIsDataChanged; written to
	 * and read back from the saved-state Bundle.
	 */
	protected boolean isDataChanged;
	protected HRModuleConfigHTR configHTR;
	protected HREmployeeHistoryHTR employeeHistoryHTR;
	protected IHREmpIdent empIdent;
	protected HRCompanyConfigHTR companyConfigHTR;
	protected HRUserConfigHTR userConfigHTR;
	/**
	 * Not assigned in this class; left at 0 it matches no mode, so the form is editable and the
	 * container is initialized.
	 */
	protected int viewType;

	protected AttachmentsSelectorManager attachmentsSelectorManager;
	protected AttachmentsRecyclerAdapter attachmentsAdapter;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnFormChangesListener)
			this.onFormChangesListener = (OnFormChangesListener) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast requires the "EXPENSE" module's config to be an HRModuleConfigHTR; every lookup
		// below starts from it and the logged person's identity.
		configHTR = (HRModuleConfigHTR) AppConfiguration.getModel().getModule(
				"EXPENSE").getModuleConfig();

		empIdent = configHTR.getLoggedPersonInfo().getEmpInfo().getEmpIdent();
		userConfigHTR = this.configHTR.getUserConfig();

		// Get Company Config
		companyConfigHTR = configHTR.getCompanyConfig(empIdent.getCompanyId());

		// Get Employee
		employeeHistoryHTR = configHTR.getEmployeeHistoryHTR(empIdent,
				HRDate.today());

		// Only the dirty flag comes from the Bundle; the selector manager is restored separately
		// from the memory bundle.
		if (savedInstanceState != null) {
			isDataChanged = savedInstanceState.getBoolean(IS_DATA_CHANGED_TAG);
		}

		// A restored manager is reused and a new one, scoped to "HTR_expense", is built only when
		// none exists; either way it is bound to the current child fragment manager.
		if (attachmentsSelectorManager == null) {
			attachmentsSelectorManager = new AttachmentsSelectorManager.Builder(
					getContext()).forContext(
					"HTR_expense").build();
		}
		attachmentsSelectorManager.initialize(getChildFragmentManager());
		// The adapter starts empty on every creation and is filled by loadDocumentsAsync.
		attachmentsAdapter = new AttachmentsRecyclerAdapter();

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// A tap marks the document recently used and opens it when its file is on the device;
		// otherwise it queues a download unless one is already queued for the logged user. Either
		// way the row is refreshed so its status matches.
		attachmentsAdapter.setOnDocumentActionListener(new AttachmentsRecyclerAdapter.OnDocumentActionListener() {
			@Override
			public void onDocumentSelected(IZDms selectedDocument, String trackingTitle) {
				selectedDocument.markAsLastRecentlyUsed();
				if (selectedDocument.checkDocumentAvailable()) {
					DocumentViewer.viewDocument(ZTravelAbsExpenseDetailFragment.this.getContext(),
							selectedDocument.getDocumentFile(), selectedDocument.getTitle(), trackingTitle);
				} else if (!selectedDocument.isInQueue(HRAppBasket.get().getLoggedUser().getUserName())) {
					selectedDocument.markToDownload(ZTravelAbsExpenseDetailFragment.this.getContext());
				}
				attachmentsAdapter.invalidateDocStatus(selectedDocument);
			}

			@Override
			public void onDocumentRemoved(IZDms documentToBeRemoved) {
				// Flags the form dirty and unlinks the document; the list is refilled by the
				// reload in removeAttachmentToProvider.
				isDataChanged = true;
				removeAttachmentToProvider(documentToBeRemoved);
			}
		});

		attachmentsSelectorManager.setOnAttachmentSelectedListener(new AttachmentsSelectorManager.OnAttachmentSelectedListener() {
			@Override
			public void onAttachmentSelected(AttachmentData attachmentData, AttachmentHandler attachmentHandler) {
				// The DMS entry is created only while the fragment is attached; its callbacks
				// either flag the form dirty and link the new document or show a toast.
				if (getContext() != null) {
					CreateDmsEntryAsyncTask createDmsAsyncTask = new CreateDmsEntryAsyncTask();
					createDmsAsyncTask.setOnDocumentSavedCallback(new CreateDmsEntryAsyncTask.OnDocumentSavedCallback() {
						@Override
						public void onDocumentSaved(ZDms newDoc) {
							isDataChanged = true;
							addAttachmentToProvider(newDoc);
						}

						@Override
						public void onDocumentSaveError(errorInfo error) {
							if (getContext() != null)
								Toast.makeText(getContext(), R.string.document_save_error, Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onDocumentCannotHandleAttachment(errorInfo error) {
							if (getContext() != null)
								Toast.makeText(getContext(), getContext().getString(R.string.cannot_handle_attachment,
										error.toString(getContext())), Toast.LENGTH_SHORT).show();
						}
					});
					// The originator is the stored credentials' username, while the user id is the
					// logged user's id.
					createDmsAsyncTask.execute(new CreateDmsEntryAsyncTask.DocumentData()
							.setAttachmentData(attachmentData)
							.setAttachmentHandler(attachmentHandler)
							.setOriginator(ZPrefsContext.get().getCredentials().getUsername())
							.setUserId(HRAppBasket.get().getLoggedUser().getUserId()));
				}
				// Runs as soon as the task starts, not after it saves: the add button stays
				// visible only when allowMultipleAttachmentsHTR returns true, and
				// removeAttachmentToProvider shows it again.
				showAddAttachmentIcon(HRfunctions.allowMultipleAttachmentsHTR());
			}

			@Override
			public void onAttachmentSelectedError(Uri attachmentUri, String exceptionStringClass, String exceptionStringMessage) {
				Toast.makeText(getContext(), R.string.attachment_selection_error, Toast.LENGTH_SHORT).show();
			}
		});

		// Read-only mode hides the per-document remove buttons.
		if(viewType == VIEW_MODE)
			attachmentsAdapter.setShowRemoveButton(false);

		// On fresh creation the container is initialized first, which then loads documents and
		// sets visibility; after recreation that step is skipped. showDaoData runs at once without
		// waiting for either.
		if(savedInstanceState == null)
			initDocContainer();
		else {
			loadDocumentsAsync();
			setViewsVisibility();
		}
		showDaoData();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The cast requires getExpense to return an object that also implements
		// IZDmsContainerProvider.
		if(viewType == VIEW_MODE)
			disableViewsEdit();
		else
			addViewsListeners();
		attachmentsAdapter.setDmsContainerProvider((IZDmsContainerProvider) getExpense());
	}

	/**
	 * With a provider and any mode but NEW_MODE, initContainer runs in the background and
	 * documents load once it finishes; otherwise only visibility is updated.
	 */
	protected void initDocContainer() {
		if(getAttachmentsProvider() != null && viewType != NEW_MODE) {
			AsyncObservableTask<IZDmsContainerProvider, Void, errorInfo> initDocContainerTask = new AsyncObservableTask<IZDmsContainerProvider, Void, errorInfo>() {
				@Override
				protected errorInfo doInBackground(IZDmsContainerProvider... params) {
					errorInfo localInfo = new errorInfo();
					params[0].initContainer(localInfo);
					return localInfo;
				}

				@Override
				protected void onPostExecute(errorInfo errorInfo) {
					super.onPostExecute(errorInfo);
					loadDocumentsAsync();
					setViewsVisibility();
				}
			};
			registerAsyncTask(initDocContainerTask);
			initDocContainerTask.execute(getAttachmentsProvider());
		} else {
			setViewsVisibility();
		}
	}

	/**
	 * Does nothing without a provider. A null result leaves the list as it is; otherwise the
	 * adapter's items are replaced wholesale.
	 */
	protected void loadDocumentsAsync() {
		if (getAttachmentsProvider() != null) {
			ZDmsDocumentsLoadTask docsLoadTask = new ZDmsDocumentsLoadTask();
			docsLoadTask.setUserId(HRAppBasket.get().getLoggedUser().getUserId());
			docsLoadTask.setDocumentsLoadedListener(new ZDmsDocumentsLoadTask.OnDocumentsLoadedListener() {
				@Override
				public void onDocumentsLoaded(List<IZDms> docs) {
					if (docs != null) {
						attachmentsAdapter.clearItems();
						attachmentsAdapter.addItems(docs);
					}
				}
			});
			registerAsyncTask(docsLoadTask);
			docsLoadTask.execute(getAttachmentsProvider().getDmsContainer());
		}
	}

	/**
	 * Requires a non-null provider. Links the new id, refreshes the options menu and reloads the
	 * list so the new row appears.
	 */
	protected void addAttachmentToProvider(IZDms newDoc) {
		getAttachmentsProvider().getDmsContainer().addDocument(newDoc.getId());
		invalidateOptionsMenu();
		loadDocumentsAsync();
	}

	/**
	 * Removes the first link whose DMS id matches the document's id; if none matches, the
	 * container is unchanged, but the menu, add icon and list are still refreshed.
	 */
	protected void removeAttachmentToProvider(IZDms docToBeRemoved) {
		IZDmsLink linkToRemove = null;
		for (IZDmsLink link : getAttachmentsProvider().getDmsContainer().getLinks()) {
			if (link.getDmsId() == docToBeRemoved.getId()) {
				linkToRemove = link;
				break;
			}
		}
		if (linkToRemove != null) {
			getAttachmentsProvider().getDmsContainer().removeDocument(
					linkToRemove);
		}
		invalidateOptionsMenu();
		showAddAttachmentIcon(true);
		loadDocumentsAsync();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the dirty flag is persisted here; the expense data itself is not.
		outState.putBoolean(IS_DATA_CHANGED_TAG, isDataChanged);
	}

	@Override
	protected void onSaveMemoryData(MemoryBundle bundle) {
		super.onSaveMemoryData(bundle);
		// The manager instance itself goes into the memory bundle and comes back in
		// onRestoreMemoryData.
		bundle.put(ATTACHMENT_SELECTOR_TAG, attachmentsSelectorManager);
	}

	@Override
	protected void onRestoreMemoryData(MemoryBundle bundle) {
		super.onRestoreMemoryData(bundle);
		attachmentsSelectorManager = (AttachmentsSelectorManager) bundle.get(ATTACHMENT_SELECTOR_TAG);
	}

	public boolean isDataChanged() {
		return isDataChanged;
	}

	/***
	 * Closes the fragment causing any necessary callback
	 */
	public void closeFragment() {
		// Without detail behaviour the activity's back action leaves the screen. Separately, the
		// listener receives the expense's timeline date, which the cast requires to be an HRDate.
		if (!hasDetailBehaviour() && getActivity() != null)
			getActivity().onBackPressed();
		if (onFormChangesListener != null)
			onFormChangesListener
					.goToDate((HRDate) getExpense().getTimelineDateTimeReference().getDate());
	}

    /*
	  HOOK METHODS
     */

	/**
	 * Disables the editing of all views
	 */
	protected abstract void disableViewsEdit();

	/**
	 * Add all needed views listeners
	 */
	protected abstract void addViewsListeners();

	/**
	 * Updates the visibility of the views
	 */
	protected abstract void setViewsVisibility();

	/**
	 * Fill all views with the correct data
	 */
	protected abstract void showDaoData();

	/***
	 * Updates the isDataChanged value
	 *
	 * @param isDataChanged true when the data are changed
	 */
	public void setIsDataChanged(boolean isDataChanged) {
		this.isDataChanged = isDataChanged;
	}

	/**
	 * Changes visibility of add attachment button.
	 *
	 * @param visible the new visibility value. True shows the button, false hides it
	 */
	protected abstract void showAddAttachmentIcon(boolean visible);

	/**
	 * @return the provider of the attachments container
	 */
	protected abstract IZDmsContainerProvider getAttachmentsProvider();

	/**
	 * @return the expense DAO containing the data
	 */
	protected abstract IHRZTravelHistoryExpense getExpense();

	/**
	 * Set the expense DAO containing the data
	 *
	 * @param expense the expense DAO
	 */
	public abstract void setExpense(IHRZTravelHistoryExpense expense);

    /*
	 * EXPENSE OPERATIONS
     */

	/**
	 * Saves the expense and sends it asynchronously
	 */
	public abstract void saveAndSendAsync();

	/**
	 * Tells whether the expense can be saved
	 *
	 * @return true if it can be saved
	 */
	public abstract boolean canSave();

	/**
	 * Deletes the expense and sends the change asynchronously
	 */
	public abstract void deleteAndSendAsync();


	/**
	 * Tells whether the expense can be deleted
	 *
	 * @return true if it can be deleted
	 */
	public abstract boolean canDelete();

	/**
	 * Add the current record to favorites
	 */
	public abstract void addToFavorites();

	/**
	 * Method used to know if the given expense business have the possibility to
	 * create favorites
	 *
	 * @return true if we can add to favorites
	 */
	public abstract boolean canAddToFavorites();

	/**
	 * Remove the current record from favorites
	 */
	public abstract void removeFromFavorites();

	/**
	 * Method used to know if the given expense business have the possibility to
	 * remove favorites
	 *
	 * @return true if we can remove from favorites
	 */
	public abstract boolean canRemoveFromFavorites();

	/**
	 * Public entry point that reloads the attachment list from the provider's container, or does
	 * nothing without a provider.
	 */
	public void invalidateAttachments() {
		loadDocumentsAsync();
	}

	/*
	LISTENERS
	 */
	public interface OnFormChangesListener {
		/**
		 * Called by closeFragment with the closed expense's timeline date.
		 */
		void goToDate(HRDate date);
	}
}
