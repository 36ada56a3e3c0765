/*
 * Shows the expense documents linked to a travel document container, and lets the user add, open,
 * detach or delete them. A new expense can start from the favourites bottom sheet filled by
 * `favouritesLoader`, from a template, or from scratch through `onAddNewItem`. `onAddNewItem`
 * either opens the list of attachable drafts or creates a fresh document and opens its editor. The
 * fragment's selection callbacks toggle `isSelectionMode` and the bottom detach/delete buttons.
 * Editors return their item through `MemoryBundleMap` under the "itemKey" extra, and
 * `onActivityResult` then deletes, replaces or just refreshes.
 */
package com.renvalor.hruilib.HTR.activities.lists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hruilib.HTR.activities.editors.DocumentManagerEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.dialogs.NewExpenseBottomDialogFragment;
import com.renvalor.hruilib.HTR.fragments.lists.TravelExpensesListFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;

import java.util.List;

public class TravelExpensesListActivity
		extends
			HTRListActivity<
					TravelExpensesListFragment,
					IHTRDocumentManagerContainer,
					IHTRDocumentManagerBO>
		implements
			TravelExpensesListFragment.OnSelectionChangedListener,
			NewExpenseBottomDialogFragment.OnNewExpenseRequestedListener {

	/**
	 * Fragment-manager tag under which the favourites bottom sheet is shown.
	 */
	private static final String NEW_EXPENSE_BOTTOM_DIALOG_TAG = "newExpenseBottomDialog";
	/**
	 * Request codes passed to `startActivityForResult`; `onActivityResult` treats every returning
	 * request the same way and never compares against them.
	 */
	private static final int OPEN_DOCUMENT_MANAGER_EDITOR_REQUEST_CODE = 4250;
	private static final int OPEN_DRAFTS_LIST_REQUEST_CODE = 4251;
	private static final int OPEN_NEW_DOCUMENT_MANAGER_EDITOR = 4252;
	private static final int OPEN_FAVORITES_LIST_CODE = 4253;

	/**
	 * Built once in `onCreate` and run again on each `onNewNewDraftRequestedFromFavourites` call,
	 * so every request reloads the favourites.
	 */
	private AsyncJob<List<IHTRDocumentManagerBO>> favouritesLoader;
	/**
	 * Written only by `onSelectionModeChanged` and read by `shouldShowButtonsActions`, so the
	 * detach/delete buttons appear only while the fragment is in selection mode.
	 */
	private boolean isSelectionMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lists report travel documents of the current manager in the background. A non-empty
		// result opens the bottom sheet with them as favourites. An empty result falls back to the
		// normal add flow.
		favouritesLoader = new SimpleAsyncJob<List<IHTRDocumentManagerBO>>() {
			@Override
			public List<IHTRDocumentManagerBO> onExecuteInBackground(Bundle jobState, final errorInfo error) {
				return HTRLister.doListReportTravelDocument(getManager(), error);
			}

			@Override
			public void onJobExecuted(List<IHTRDocumentManagerBO> data) {
				if (data.size() > 0) {
					NewExpenseBottomDialogFragment bottomSheetFragment = NewExpenseBottomDialogFragment.newInstance();
					bottomSheetFragment.setFavourites(data);
					bottomSheetFragment.show(getSupportFragmentManager(), NEW_EXPENSE_BOTTOM_DIALOG_TAG);
				} else {
					onAddNewItem(getManager());
				}
			}

			@Override
			public void onJobError(errorInfo error) {
				// On failure the user is not left stuck: after the base error handling, the plain
				// add flow runs as if no favourites existed.
				super.onJobError(error);
				onAddNewItem(getManager());
			}
		};
		setTitle(R.string.travel_linked_expenses_title);
	}

	@Override
	protected TravelExpensesListFragment createNewFragment() {
		return TravelExpensesListFragment.newInstance();
	}

	@Override
	protected boolean shouldInflateBottomNavigation() {
		return true;
	}

	@Override
	public void onAddNewItem(final IHTRDocumentManagerContainer documentManagerContainer, Object... params) {
		// When the container refuses new documents, only a toast is shown and no background job
		// starts.
		if (documentManagerContainer.canAddDocumentManager()) {
			errorInfo error = new errorInfo();
			createAsyncJobManager(new SimpleAsyncJob<List<IHTRDocumentManagerBO>> () {
				@Override
				public List<IHTRDocumentManagerBO> onExecuteInBackground(Bundle jobState, errorInfo error) {
					return HTRLister.doListAttachableDocumentManagerBO(TravelExpensesListActivity.this, documentManagerContainer, error);
				}

				@Override
				public void onJobExecuted(List<IHTRDocumentManagerBO> result) {
					// Zero attachable documents means there is nothing to pick, so a new document
					// is created and opened directly. Otherwise the drafts list screen is opened
					// instead.
					if (result.size() == 0) {
						// There are no other drafts available, just add a new one
						if (documentManagerContainer.canAddDocumentManager()) {
							errorInfo error = new errorInfo();
							createAsyncJobManager(new SimpleAsyncJob<IHTRDocumentManagerBO> () {
								@Override
								public IHTRDocumentManagerBO onExecuteInBackground(Bundle jobState, errorInfo error) {
									return documentManagerContainer.doAddDocumentManager(error);
								}

								@Override
								public void onJobExecuted(IHTRDocumentManagerBO result) {
									// Opens the created document with the flag `true`, as the
									// template path does; `onOpenItemDetail` passes `false` for
									// existing items.
									Intent intent = DocumentManagerEditorActivity.getIntentForDocumentEdit(TravelExpensesListActivity.this, result.getKey(), true);
									startActivityForResult(intent, OPEN_NEW_DOCUMENT_MANAGER_EDITOR);
								}
							}, error).execute();
						}
					} else {
						// There are other drafts available: go to the list of attachable drafts
						Intent intent = TravelAttachableDraftsListActivity.getIntent(TravelExpensesListActivity.this, documentManagerContainer);
						startActivityForResult(intent, OPEN_DRAFTS_LIST_REQUEST_CODE);
					}
				}
			}, error).execute();
		} else {
			Toast.makeText(this, R.string.htr_report_travel_cannot_add_expense, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onOpenItemDetail(IHTRDocumentManagerContainer manager, IHTRDocumentManagerBO item) {
		Intent intent = DocumentManagerEditorActivity.getIntentForDocumentEdit(this, item.getKey(), false);
		startActivityForResult(intent, OPEN_DOCUMENT_MANAGER_EDITOR_REQUEST_CODE);
	}

	/**
	 * Called once per selected item by `onButtonActionMenuItemSelected`; items the container
	 * refuses to detach are skipped without feedback. Each call runs its own job and refresh, e.g.
	 * three selected items mean three jobs and three list refreshes.
	 */
	public void onDetachItem(final IHTRDocumentManagerContainer documentManagerContainer, final IHTRDocumentManagerBO item) {
		if (documentManagerContainer.canDetachDocumentManager(item)) {
			errorInfo error = new errorInfo();
			createAsyncJobManager(new SimpleAsyncJob<Boolean> () {
				@Override
				public Boolean onExecuteInBackground(Bundle jobState, errorInfo error) {
					IHTRDocumentManagerBO result = documentManagerContainer.doDetachDocumentManager(item, error);
					// The computed success flag is not used by `onJobExecuted`, which refreshes
					// the list whatever the outcome.
					return result != null && error.isAllOk();
				}

				@Override
				public void onJobExecuted(Boolean result) {
					refreshFragmentData();
				}
			}, error).execute();
		}
	}

	@Override
	public void onDeleteItem(final IHTRDocumentManagerContainer documentManagerContainer, final IHTRDocumentManagerBO item) {
		// Same per-item pattern as `onDetachItem`: refused items are skipped, and each accepted
		// item gets its own delete job and refresh.
		if (documentManagerContainer.canDeleteDocumentManager(item)) {
			errorInfo error = new errorInfo();
			createAsyncJobManager(new SimpleAsyncJob<Boolean> () {
				@Override
				public Boolean onExecuteInBackground(Bundle jobState, errorInfo error) {
					boolean result = documentManagerContainer.doDeleteDocumentManager(item, error);
					return result && error.isAllOk();
				}

				@Override
				public void onJobExecuted(Boolean result) {
					refreshFragmentData();
				}
			}, error).execute();
		}
	}

	@Override
	protected boolean shouldShowButtonsActions() {
		return isSelectionMode;
	}

	@Override
	protected int getBottomButtonsWithIconsType() {
		return ActionsMenuView.WITH_ICONS_FORCED;
	}

	@Override
	protected void onCreateButtonsActions(ActionsMenu menu) {
		super.onCreateButtonsActions(menu);
		// The ids set here are the ones `onPrepareButtonsActions` enables or disables and
		// `onButtonActionMenuItemSelected` dispatches on.
		ActionMenuItem detachItem = new ActionMenuItem()
				.setId(R.id.expense_detach_item)
				.setTitleId(R.string.travel_detach_expense)
				.setIconId(R.drawable.icon_link_delete)
				.setColorId(R.color.hrapp_button_text_color_surface);
		ActionMenuItem deleteItem = new ActionMenuItem()
				.setId(R.id.drafts_delete_item)
				.setTitleId(R.string.delete_drafts)
				.setIconId(R.drawable.icon_bin)
				.setColorId(R.color.hrapp_text_button_text_color_red)
				.setTextColorId(R.color.color_theme_on_red);
		menu.addMenuItem(detachItem);
		menu.addMenuItem(deleteItem);
	}

	@Override
	protected void onPrepareButtonsActions(ActionsMenu menu) {
		super.onPrepareButtonsActions(menu);
		// Stays null when no list fragment is available, which takes the else branch and disables
		// both buttons.
		List<IHTRDocumentManagerBO> selectedItems = null;
		if (getListFragment() != null) {
			selectedItems = getListFragment().getSelectedItems();
		}
		if (selectedItems != null) {
			// A button is enabled only if every selected item allows the action. Example: with
			// three items where the second cannot be detached, detach is disabled while delete may
			// stay enabled. An empty selection leaves both enabled, which
			// `onButtonActionMenuItemSelected` handles with a toast.
			boolean detachEnabled = true;
			for (IHTRDocumentManagerBO item : selectedItems) {
				if (!getManager().canDetachDocumentManager(item)) {
					detachEnabled = false;
					break;
				}
			}
			menu.findItemById(R.id.expense_detach_item).setEnabled(detachEnabled);

			boolean deleteEnabled = true;
			for (IHTRDocumentManagerBO item : selectedItems) {
				if (!getManager().canDeleteDocumentManager(item)) {
					deleteEnabled = false;
					break;
				}
			}
			menu.findItemById(R.id.drafts_delete_item).setEnabled(deleteEnabled);
		} else {
			menu.findItemById(R.id.expense_detach_item).setEnabled(false);
			menu.findItemById(R.id.drafts_delete_item).setEnabled(false);
		}
	}

	@Override
	protected boolean needNestedScrollingBehavior() {
		return true;
	}

	@Override
	protected void onButtonActionMenuItemSelected(ActionsMenu actionsMenu, ActionMenuItem item) {
		TravelExpensesListFragment fragment = getListFragment();
		List<IHTRDocumentManagerBO> selectedItems = fragment.getSelectedItems();
		// Pressing a button with nothing selected only shows a hint and changes nothing.
		if (selectedItems.size() == 0) {
			Toast.makeText(this, R.string.select_an_expense, Toast.LENGTH_SHORT).show();
		} else {
			if (item.getId() == R.id.expense_detach_item) {
				for (IHTRDocumentManagerBO bo : selectedItems) {
					onDetachItem(getManager(), bo);
				}
			} else if (item.getId() == R.id.drafts_delete_item) {
				for (IHTRDocumentManagerBO bo : selectedItems) {
					onDeleteItem(getManager(), bo);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Defaults to refreshing after any returned activity. Only the delete path turns it off,
		// because its background job refreshes once the delete finishes.
		boolean refreshList = true;
		if (data != null) {
			// A missing "itemKey" extra yields 0. `removeBundle` takes the bundle out of the map,
			// so each returned item is consumed only once.
			int key = data.getIntExtra("itemKey", 0);

			MemoryBundleMap bundleMap = MemoryBundleMap.getInstance();
			MemoryBundle bundle = bundleMap.removeBundle(key);
			IHTRDocumentManagerBO documentManagerBO = null;
			if (bundle != null) {
				documentManagerBO = (IHTRDocumentManagerBO) bundle.get("item");
			}

			if (documentManagerBO != null) {
				// A delete result from the editor is carried out here through the container in the
				// background. Any other result code with an item is treated as an edit, and the
				// returned object replaces the container's copy.
				if (resultCode == HTREditorActivity.RESULT_DELETE_ITEM) {
					//Item deleted
					refreshList = false;
					final IHTRDocumentManagerBO finalDocumentManagerBO = documentManagerBO;
					errorInfo error = new errorInfo();
					createAsyncJobManager(new SimpleAsyncJob<Boolean> () {
						@Override
						public Boolean onExecuteInBackground(Bundle data, errorInfo error) {
							return getManager().doDeleteDocumentManager(finalDocumentManagerBO, error);
						}

						@Override
						public void onJobExecuted(Boolean result) {
							refreshFragmentData();
						}
					}, error).execute();
				} else {
					//Item modified
					getManager().replaceDocumentManager(documentManagerBO);
				}
			}
		}

		if (refreshList) {
			refreshFragmentData();
		}
	}

	/**
	 * The manager object is not put in the Intent. It is stored in a `MemoryBundle` under
	 * "manager" in the shared `MemoryBundleMap`, and only the int key returned by `addBundle`
	 * travels as the "keyManager" extra.
	 */
	public static Intent getIntent(Context context, IHTRDocumentManagerContainer manager) {
		Intent intent = new Intent(context, TravelExpensesListActivity.class);
		MemoryBundle bundle = new MemoryBundle();
		bundle.put("manager", manager);
		MemoryBundleMap bundleMap = MemoryBundleMap.getInstance();
		int requestCode = bundleMap.addBundle(bundle);
		intent.putExtra("keyManager", requestCode);

		return intent;
	}

	/**
	 * Left empty; button state follows the per-item `onItemSelected`/`onItemDeselected` callbacks
	 * instead.
	 */
	@Override
	public void onSelectionChanged(List<IHTRDocumentManagerBO> selectedItems) {

	}

	@Override
	public void onSelectionModeChanged(boolean selectionMode) {
		isSelectionMode = selectionMode;
		// Rebuilds the bottom bar so the detach/delete buttons appear or disappear with the new
		// mode.
		invalidateBottomAppBar();
	}

	@Override
	public void onItemSelected(IHTRDocumentManagerBO data) {
		// Invalidates the actions menu so detach and delete can reflect the new selection.
		invalidateButtonsActionsMenu();
	}

	@Override
	public void onItemDeselected(IHTRDocumentManagerBO data) {
		invalidateButtonsActionsMenu();
	}

	@Override
	public void onNewNewDraftRequestedFromFavourites() {
		errorInfo error = new errorInfo();
		// Whether the bottom sheet or the direct add flow follows depends on the loader's result.
		createAsyncJobManager(favouritesLoader, error).execute();
	}

	@Override
	public void onNewExpenseFromScratch() {
		// Goes through the full add flow, including the attachable-drafts check, not straight to
		// creation.
		onAddNewItem(getManager());
	}

	@Override
	public void onNewExpenseFromTemplate(final IHTRDocumentManagerBO documentManager) {
		errorInfo error = new errorInfo();
		createAsyncJobManager(new SimpleAsyncJob<IHTRDocumentManagerBO> () {
			@Override
			public IHTRDocumentManagerBO onExecuteInBackground(Bundle jobState, errorInfo error) {
				// The new document is created by the container from the chosen template, then
				// opened as a new document like a scratch creation.
				return getManager().doAddDocumentManagerFromTemplate(documentManager, error);
			}

			@Override
			public void onJobExecuted(IHTRDocumentManagerBO result) {
				Intent intent = DocumentManagerEditorActivity.getIntentForDocumentEdit(TravelExpensesListActivity.this, result.getKey(), true);
				startActivityForResult(intent, OPEN_NEW_DOCUMENT_MANAGER_EDITOR);
			}
		}, error).execute();
	}
}
