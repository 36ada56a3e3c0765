/*
 * Abstract base screen for editing one travel. A summary fragment reports taps on its sections
 * through listener callbacks, and the activity answers most of them by opening a list or editor
 * activity with its own request code, often after first creating the new object in a background
 * job. When a child screen closes, onActivityResult branches on the result code. Cancel-style
 * codes redraw the fragment, an OK from the document editor stores the edited expense, a third
 * custom code deletes the returned object, and a fourth closes this screen as well. Returned
 * objects come back through MemoryBundleMap, keyed by the "itemKey" intent extra. Most background
 * jobs read or change the inherited item and then call refreshFragment so the summary shows the
 * new state.
 */
package com.renvalor.hruilib.HTR.activities.summaries;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravel;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceMgr;
import com.renvalor.hrobjects.HTR.HTRTravelHelper;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportTravel;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportTravelDocumentManagerContainer;
import com.renvalor.hruilib.HTR.activities.editors.AccountingReferencesEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.AdvanceEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.DetailEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.DocumentManagerEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.FinancialTransactionEditorActivityIntentResolver;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.RouteEditorActivity;
import com.renvalor.hruilib.HTR.activities.lists.AccountingReferencesListActivity;
import com.renvalor.hruilib.HTR.activities.lists.AdvancesListActivity;
import com.renvalor.hruilib.HTR.activities.lists.FinancialTransactionsListActivityIntentResolver;
import com.renvalor.hruilib.HTR.activities.lists.RouteRefundsListActivity;
import com.renvalor.hruilib.HTR.activities.lists.TravelAttachableDraftsListActivity;
import com.renvalor.hruilib.HTR.activities.lists.TravelExpensesListActivity;
import com.renvalor.hruilib.HTR.activities.lists.TravelServicesListActivity;
import com.renvalor.hruilib.HTR.dialogs.NewExpenseBottomDialogFragment;
import com.renvalor.hruilib.HTR.fragments.summaries.AbsTravelSummaryFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

import java.util.List;

/**
 * Fragment must be a summary fragment built for the same travel type T that the base editor keeps
 * in item, so fragment callbacks and item always refer to the same kind of travel.
 */
public abstract class AbsTravelSummaryActivity<Fragment extends AbsTravelSummaryFragment<T>, T extends IHTRTravel>
		extends HTREditorActivity<Fragment, T>
		implements AbsTravelSummaryFragment.OnTravelPartSelectedListener,
		NewExpenseBottomDialogFragment.OnNewExpenseRequestedListener{
	// Request codes
	private static final int OPEN_NEW_DOCUMENT_MANAGER_EDITOR = 4252;
	/**
	 * Each launch uses a distinct code so onActivityResult can tell which child returned. Only the
	 * document editor, advance, financial transaction and route refund codes get special handling
	 * there; a result for any other code only triggers a refresh.
	 */
	private static final int OPEN_REFUND_EDITOR = 4253;
	private static final int OPEN_DRAFTS_LIST_REQUEST_CODE = 4251;
	private static final int OPEN_ROUTE_POINT_REQUEST_CODE = 8271;
	private static final int OPEN_ACCOUNTING_REFERENCE_REQUEST_CODE = 8272;
	private static final int OPEN_ADVANCES_LIST_REQUEST_CODE = 8273;
	private static final int OPEN_NEW_ADVANCE_REQUEST_CODE = 8274;
	private static final int OPEN_FINANCIAL_TRANSACTION_LIST_REQUEST_CODE = 8275;
	private static final int OPEN_NEW_FINANCIAL_TRANSACTION_REQUEST_CODE = 8276;
	private static final int OPEN_EXPENSES_LIST_REQUEST_CODE = 8277;
	private static final int OPEN_ROUTE_REFUNDS_LIST_REQUEST_CODE = 8278;
	private static final int OPEN_NEW_ROUTE_REFUND_REQUEST_CODE = 8279;
	private static final int OPEN_TRAVEL_SERVICES_REQUEST_CODE = 8280;
	private static final int OPEN_DETAIL_REQUEST_CODE = 8281;
	// Favourites loader
	private AsyncJob<List<IHTRDocumentManagerBO>> favouritesLoader;
	// Dialogs tags
	private static final String NEW_EXPENSE_BOTTOM_DIALOG_TAG = "newExpenseBottomDialog";
	private static final String DELETE_DIALOG_TAG = "deleteDialog";

	// Activity
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fuller travel load runs in the background after base setup, so the screen first
		// shows what the base class prepared and is redrawn only if that load succeeds.
		doAsyncCompleteLoadData();
	}

	// Title & Main action
	@Override
	protected void onInvalidateTitle() {
		// A new item gets a fixed title. An existing one picks one of two format strings depending
		// on whether it has a travel number, and both receive the formatted number as their
		// argument.
		setTitle(isNewItem() ? getString(R.string.new_travel) : getString(HTRTravelHelper.withTravelNumber(item.getTravelNumber())
				? R.string.htr_travel_edit_with_travel_number : R.string.htr_travel_edit_without_travel_number, HTRTravelHelper.getFormattedTravelNumber(this, item.getTravelNumber())));
	}

	/**
	 * These fixed answers set up the base editor: a checkmark main action that is always shown and
	 * enabled, nested scrolling, and a bottom navigation bar that uses the travel summary context
	 * menu.
	 */
	@Override
	protected boolean shouldShowMainAction() {
		return true;
	}

	@Override
	protected Drawable getMainActionIcon(Context context) {
		return context.getDrawable(R.drawable.icon_checkmark);
	}

	@Override
	protected boolean getMainActionEnabled() {
		return true;
	}

	@Override
	protected boolean needNestedScrollingBehavior() {
		return true;
	}

	@Override
	protected boolean shouldInflateBottomNavigation() {
		return true;
	}

	@Override
	protected int getBottomMenuId() {
		return R.menu.menu_travel_summary_context;
	}

	@Override
	protected boolean shouldShowBottomMenu() {
		return true;
	}

	@Override
	protected void onMainActionSelected(boolean apply) {
		// Whatever the apply flag is, confirming hands the current item back to the caller with
		// RESULT_OK and closes the screen.
		Intent returnIntent = getActivityReturnData(item);

		setResult(RESULT_OK, returnIntent);
		finish();
	}

	@Override
	protected void onPrepareBottomMenu(Menu menu) {
		super.onPrepareBottomMenu(menu);
		// This runs each time the bottom menu is prepared, so delete stays disabled until item
		// exists and reports that it can be deleted.
		menu.findItem(R.id.delete_travel_menu_item)
				.setEnabled(item != null && item.canDeleteThis());
	}

	@Override
	protected boolean onActionSelected(Menu menu, MenuItem menuItem) {
		boolean result;

		// The assignment inside the condition makes result true when delete was tapped, after
		// showing the confirmation dialog. For any other item, the answer comes from the base
		// class.
		if (result = (menuItem.getItemId() == R.id.delete_travel_menu_item))
			showDialogToDelete(R.string.open_with_external_viewer_dialog_title, R.string.htr_delete_dialog_message);
		else
			result = super.onActionSelected(menu, menuItem);

		return result;
	}

	// Activity result
	@Override
	protected void onActivityResult(
			int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The switch is on the result code, and the request code matters only in some branches. A
		// result code not listed here is ignored.
		switch (resultCode) {
			case Activity.RESULT_CANCELED:
			// Cancel and the first custom code only redraw the fragment from item, since the child
			// may have changed objects that item shares.
			case Activity.RESULT_FIRST_USER:
				refreshFragment();
				break;
			case Activity.RESULT_OK:
			case Activity.RESULT_FIRST_USER + 1:
				if (requestCode == OPEN_NEW_DOCUMENT_MANAGER_EDITOR) {
					// A missing extra gives key 0. removeBundle takes the bundle out of the map,
					// so each returned object is consumed once. If the bundle is missing, the job
					// below returns false but still refreshes.
					final int docKey = data.getIntExtra("itemKey", 0);
					final MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(docKey);
					final errorInfo ei = new errorInfo();

					// The edited document manager replaces its entry in the travel's container in
					// the background. The fragment is refreshed whether or not a replacement
					// happened.
					createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
						@Override
						public Boolean onExecuteInBackground(Bundle jobBundle, errorInfo info) {
							IHTRDocumentManagerBO docManager = null;
							// The cast requires item to be an HTRReportTravel; any other travel
							// type fails here with ClassCastException.
							HTRReportTravelDocumentManagerContainer ctr = ((HTRReportTravel) item).getDocumentManagerContainer();

							if (bundle != null)
								docManager = (IHTRDocumentManagerBO) bundle.get("item");

							if (docManager != null) {
								ctr.replaceDocumentManager(docManager);

								return true;
							}
							else
								return false;
						}

						@Override
						public void onJobExecuted(Boolean result) {
							refreshFragment();
						}
					}, ei).execute();
				}
				else {
					refreshFragment();
				}
				break;
			case Activity.RESULT_FIRST_USER + 2:
				// The third custom code means the child returned an object to delete. The request
				// code picks the manager that owns it. For example, OPEN_NEW_ADVANCE_REQUEST_CODE
				// routes the object to doDeleteAdvance. With no bundle, or with an unlisted
				// request code, nothing is deleted and no refresh happens.
				int storeKey = data.getIntExtra("itemKey", 0);
				MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(storeKey);
				errorInfo ei = new errorInfo();

				if (bundle != null) {
					switch (requestCode) {
						case OPEN_NEW_DOCUMENT_MANAGER_EDITOR:
							final IHTRDocumentManagerBO docManager = (IHTRDocumentManagerBO) bundle.get("item");

							createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
								@Override
								public Boolean onExecuteInBackground(Bundle bundle, errorInfo info) {
									// The delete result is not checked; the fragment is redrawn
									// either way so it reflects whatever the container now holds.
									return ((IHTRReportTravel) item).getDocumentManagerContainer()
											.doDeleteDocumentManager(docManager, info);
								}

								@Override
								public void onJobExecuted(Boolean result) {
									refreshFragment();
								}
							}, ei).execute();

							break;
						case OPEN_NEW_ADVANCE_REQUEST_CODE:
							final IHTRAdvanceBO advanceBO = (IHTRAdvanceBO) bundle.get("item");

							createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
								@Override
								public Boolean onExecuteInBackground(Bundle bundle, errorInfo info) {
									return ((IHTRTravel) item).getAdvanceMgr()
											.doDeleteAdvance(advanceBO, info);
								}

								@Override
								public void onJobExecuted(Boolean result) {
									refreshFragment();
								}
							}, ei).execute();

							break;
						case OPEN_NEW_FINANCIAL_TRANSACTION_REQUEST_CODE:
							final IHTRReportFinancialTransactionBO finTransaction = (IHTRReportFinancialTransactionBO) bundle.get("item");

							createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
								@Override
								public Boolean onExecuteInBackground(Bundle bundle, errorInfo info) {
									return ((IHTRReportTravel) item).getFinancialTransactionMgr()
											.doDeleteFinancialTransaction(finTransaction, info);
								}

								@Override
								public void onJobExecuted(Boolean result) {
									refreshFragment();
								}
							}, ei).execute();

							break;
						case OPEN_NEW_ROUTE_REFUND_REQUEST_CODE:
							final IHTRReportTravelRouteRefundBO routeRefundBO = (IHTRReportTravelRouteRefundBO) bundle.get("item");

							createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
								@Override
								public Boolean onExecuteInBackground(Bundle bundle, errorInfo info) {
									return ((IHTRReportTravel) item).getRouteRefundMgr()
											.doDeleteRouteRefund(routeRefundBO, info);
								}

								@Override
								public void onJobExecuted(Boolean result) {
									refreshFragment();
								}
							}, ei).execute();

							break;
					}
				}

				break;
			case Activity.RESULT_FIRST_USER + 3:
				// The same code is passed up to this screen's caller, so a request to close the
				// whole chain carries on through every screen in it.
				setResult(Activity.RESULT_FIRST_USER + 3);
				finish();
				break;
		}
	}

	// Travel summary events
	@Override
	public void onRouteSelected(IHTRRoutePointMgr routePointMgr) {
		// false here marks an edit of existing route points, unlike the create flows below, which
		// pass true for objects added a moment before.
		Intent routeIntent = RouteEditorActivity.getIntentForEdit(this, routePointMgr, false);

		startActivityForResult(routeIntent, OPEN_ROUTE_POINT_REQUEST_CODE);
	}

	@Override
	public void onDetailsSelected(IHTRTravel travel) {
		// The details editor works on the travel's additional data, not on the travel itself. Its
		// result only triggers a refresh.
		startActivityForResult(DetailEditorActivity.getIntent(this, travel.getAdditionalData(), false), OPEN_DETAIL_REQUEST_CODE);
	}

	@Override
	public void onAccountingReferencesSelected(IHTRAccountingReferenceMgr accountingReferenceMgr) {
		Intent intent = AccountingReferencesListActivity.getIntent(this, accountingReferenceMgr);

		startActivityForResult(intent, OPEN_ACCOUNTING_REFERENCE_REQUEST_CODE);
	}

	@Override
	public void onNewAccountingReferenceRequested(final IHTRAccountingReferenceMgr accountingReferenceMgr) {
		errorInfo ei = new errorInfo();

		createAsyncJobManager(new SimpleAsyncJob<IHTRAccountingReferenceBO>() {
			@Override
			public IHTRAccountingReferenceBO onExecuteInBackground(Bundle bundle, errorInfo info) {
				// The new reference is created in the background, then opened with true. Its
				// editor shares the list's request code, so a custom delete result from it finds
				// no matching case and removes nothing.
				return accountingReferenceMgr.doAddAccountingReference(info);
			}

			@Override
			public void onJobExecuted(IHTRAccountingReferenceBO bo) {
				Intent editor = AccountingReferencesEditorActivity.getIntent(AbsTravelSummaryActivity.this, bo, true);
				startActivityForResult(editor, OPEN_ACCOUNTING_REFERENCE_REQUEST_CODE);
			}
		}, ei).execute();
	}

	@Override
	public void onAdvancesSelected(IHTRAdvanceMgr advanceMgr) {
		Intent intent = AdvancesListActivity.getIntent(this, advanceMgr);

		startActivityForResult(intent, OPEN_ADVANCES_LIST_REQUEST_CODE);
	}

	@Override
	public void onNewAdvanceRequested(final IHTRAdvanceMgr advanceMgr) {
		errorInfo ei = new errorInfo();

		createAsyncJobManager(new SimpleAsyncJob<IHTRAdvanceBO>() {
			@Override
			public IHTRAdvanceBO onExecuteInBackground(Bundle bundle, errorInfo info) {
				// The advance is added before its editor opens. Because of
				// OPEN_NEW_ADVANCE_REQUEST_CODE, a delete result from that editor removes the
				// advance again through doDeleteAdvance.
				return advanceMgr.doAddAdvance(info);
			}

			@Override
			public void onJobExecuted(IHTRAdvanceBO advance) {
				Intent advanceEditor = AdvanceEditorActivity.getIntent(AbsTravelSummaryActivity.this, advance, true);
				startActivityForResult(advanceEditor, OPEN_NEW_ADVANCE_REQUEST_CODE);
			}
		}, ei).execute();
	}

	@Override
	public void onExpensesSelected(IHTRDocumentManagerContainer container) {
		Intent intent = TravelExpensesListActivity.getIntent(this, container);

		startActivityForResult(intent, OPEN_EXPENSES_LIST_REQUEST_CODE);
	}

	@Override
	public void onNewExpenseRequested(final IHTRDocumentManagerContainer documentManagerContainer) {
		errorInfo ei = new errorInfo();

		// Existing report travel documents are listed first to serve as favourites. If there are
		// any, the user picks in a bottom dialog, whose choices come back through
		// onNewExpenseFromScratch or onNewExpenseFromTemplate. An empty list goes straight to
		// onAddNewExpenseItem.
		createAsyncJobManager(new SimpleAsyncJob<List<IHTRDocumentManagerBO>>() {
			@Override
			public List<IHTRDocumentManagerBO> onExecuteInBackground(Bundle bundle, errorInfo info) {
				return HTRLister.doListReportTravelDocument(documentManagerContainer, info);
			}

			@Override
			public void onJobExecuted(List<IHTRDocumentManagerBO> list) {
				if (list.size() > 0) {
					final NewExpenseBottomDialogFragment dialogFragment =
							NewExpenseBottomDialogFragment.newInstance();

					dialogFragment.setFavourites(list);
					dialogFragment.show(getSupportFragmentManager(), NEW_EXPENSE_BOTTOM_DIALOG_TAG);
				} else {
					onAddNewExpenseItem(documentManagerContainer);
				}
			}

			@Override
			public void onJobError(errorInfo ei) {
				// After the base error handling, a failed favourites lookup still falls through to
				// the normal add flow, so the user is not blocked.
				super.onJobError(ei);
				onAddNewExpenseItem(documentManagerContainer);
			}
		}, ei).execute();
	}

	/**
	 * The extra objects arguments are not read. If the container refuses new document managers,
	 * only a short toast is shown and no job runs.
	 */
	public void onAddNewExpenseItem(final IHTRDocumentManagerContainer documentManagerContainer, Object... objects) {
		if (documentManagerContainer.canAddDocumentManager()) {
			errorInfo ei = new errorInfo();

			createAsyncJobManager(new SimpleAsyncJob<List<IHTRDocumentManagerBO>>() {
				@Override
				public List<IHTRDocumentManagerBO> onExecuteInBackground(Bundle bundle, errorInfo info) {
					return HTRLister.doListAttachableDocumentManagerBO(AbsTravelSummaryActivity.this,
							documentManagerContainer, info);
				}

				@Override
				public void onJobExecuted(List<IHTRDocumentManagerBO> list) {
					// An empty attachable list leads to a brand-new document manager.
					// canAddDocumentManager is checked again at this point, and if it now refuses,
					// nothing happens at all, not even the toast.
					if (list.size() == 0) {
						if (documentManagerContainer.canAddDocumentManager()) {
							errorInfo ei = new errorInfo();

							createAsyncJobManager(new SimpleAsyncJob<IHTRDocumentManagerBO>() {
								@Override
								public IHTRDocumentManagerBO onExecuteInBackground(Bundle bundle, errorInfo info) {
									// The new document manager is opened by its key with
									// OPEN_NEW_DOCUMENT_MANAGER_EDITOR. An OK result then stores
									// it in the container, and a delete result removes it.
									return documentManagerContainer.doAddDocumentManager(info);
								}

								@Override
								public void onJobExecuted(IHTRDocumentManagerBO docManagerBO) {
									Intent startIntent = DocumentManagerEditorActivity.getIntentForDocumentEdit(
											AbsTravelSummaryActivity.this,
											docManagerBO.getKey(), true);
									startActivityForResult(startIntent, OPEN_NEW_DOCUMENT_MANAGER_EDITOR);
								}
							}, ei).execute();
						}
					} else {
						// Existing drafts can be attached instead of creating a new expense
						Intent draftsList = TravelAttachableDraftsListActivity
								.getIntent(AbsTravelSummaryActivity.this, documentManagerContainer);
						// Picking or dismissing drafts in the list comes back under a code with no
						// special handling, so only a refresh follows.
						startActivityForResult(draftsList, OPEN_DRAFTS_LIST_REQUEST_CODE);
					}
				}
			}, ei).execute();
		} else {
			Toast.makeText(this, R.string.htr_report_travel_cannot_add_expense,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFinancialTransactionsSelected(IHTRReportFinancialTransactionMgr financialTransactionMgr) {
		Intent intent = FinancialTransactionsListActivityIntentResolver.getIntent(this, financialTransactionMgr);

		startActivityForResult(intent, OPEN_FINANCIAL_TRANSACTION_LIST_REQUEST_CODE);
	}

	@Override
	public void onNewFinancialTransactionRequested(final IHTRReportFinancialTransactionMgr financialTransactionMgr) {
		errorInfo ei = new errorInfo();

		createAsyncJobManager(new SimpleAsyncJob<IHTRReportFinancialTransactionBO>() {
			@Override
			public IHTRReportFinancialTransactionBO onExecuteInBackground(Bundle bundle, errorInfo info) {
				return financialTransactionMgr.doAddFinancialTransaction(info);
			}

			@Override
			public void onJobExecuted(IHTRReportFinancialTransactionBO finTransaction) {
				Intent finTransactionEditor =
						FinancialTransactionEditorActivityIntentResolver.getIntent(AbsTravelSummaryActivity.this,
								finTransaction, true, financialTransactionMgr);

				// The manager is passed along with the new transaction. Using
				// OPEN_NEW_FINANCIAL_TRANSACTION_REQUEST_CODE lets a delete result from the editor
				// remove it through that manager.
				startActivityForResult(finTransactionEditor, OPEN_NEW_FINANCIAL_TRANSACTION_REQUEST_CODE);
			}
		}, ei).execute();
	}

	@Override
	public void onRouteRefundsSelected(IHTRReportTravelRouteRefundMgr routeRefundMgr) {
		Intent intent = RouteRefundsListActivity.getIntent(this, routeRefundMgr);

		startActivityForResult(intent, OPEN_ROUTE_REFUNDS_LIST_REQUEST_CODE);
	}

	@Override
	public void onNewRouteRefundRequested(IHTRReportTravelRouteRefundMgr routeRefundMgr) {
		// No refund is created here; this opens the same refunds list under the same code as
		// onRouteRefundsSelected.
		Intent intent = RouteRefundsListActivity.getIntent(this, routeRefundMgr);

		startActivityForResult(intent, OPEN_ROUTE_REFUNDS_LIST_REQUEST_CODE);
	}

	@Override
	public void onTravelServicesRequested(IHTRTravelServiceMgr travelServiceMgr) {
		Intent intent = TravelServicesListActivity.getIntent(this, travelServiceMgr);

		startActivityForResult(intent, OPEN_TRAVEL_SERVICES_REQUEST_CODE);
	}

	// Auxiliary methods
	private void doAsyncCompleteLoadData() {
		// Only business-object travels can complete their loading; for any other item this does
		// nothing and no refresh is triggered.
		if (item instanceof IHTRTravelBO) {
			errorInfo ei = new errorInfo();

			createAsyncJobManager(null, new SimpleAsyncJob<Boolean>() {
				@Override
				public Boolean onExecuteInBackground(Bundle bundle, errorInfo info) {
					((IHTRTravelBO) item).doCompleteLoadData(info);

					// Success is read from the shared errorInfo after the load, so any recorded
					// error prevents the refresh.
					return info.isAllOk();
				}

				@Override
				public void onJobExecuted(Boolean result) {
					if (result)
						refreshFragment();
				}
			}, ei).execute();
		}
	}

	@Override
	public void onNewExpenseFromScratch() {
		// Starting from scratch reuses the same add flow as the no-favourites case, including the
		// attachable drafts check.
		onAddNewExpenseItem(((HTRReportTravel) item).getDocumentManagerContainer());
	}

	@Override
	public void onNewExpenseFromTemplate(final IHTRDocumentManagerBO bo) {
		// Perform the asynchronous job
		errorInfo ei = new errorInfo();

		createAsyncJobManager(new SimpleAsyncJob<IHTRDocumentManagerBO>() {
			@Override
			public IHTRDocumentManagerBO onExecuteInBackground(Bundle bundle, errorInfo info) {
				// The new document manager is copied from the chosen favourite and then edited
				// under the same request code as one made from scratch, so it is kept or deleted
				// the same way.
				return ((HTRReportTravel) item).getDocumentManagerContainer()
						.doAddDocumentManagerFromTemplate(bo, info);
			}

			@Override
			public void onJobExecuted(IHTRDocumentManagerBO result) {
				Intent startIntent = DocumentManagerEditorActivity.getIntentForDocumentEdit(
						AbsTravelSummaryActivity.this, result.getKey(), true);
				startActivityForResult(startIntent, OPEN_NEW_DOCUMENT_MANAGER_EDITOR);
			}
		}, ei).execute();
	}

	/**
	 * Only a positive answer does anything. The travel is deleted in the background, and on
	 * success the screen closes with RESULT_CANCELED instead of returning the deleted item. On
	 * failure the screen stays open.
	 */
	private void showDialogToDelete(int titleResourceId, int messageResourceId) {
		PositiveNegativeGenericMessageDialogFragment deleteDialog =
				PositiveNegativeGenericMessageDialogFragment
						.newInstance(titleResourceId, messageResourceId,
								PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE, false);
		deleteDialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
			@Override
			public void onPositiveResponse() {
				errorInfo ei = new errorInfo();

				createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
					@Override
					public Boolean onExecuteInBackground(Bundle bundle, errorInfo info) {
						// doDeleteThis reports problems through info rather than through a return
						// value, so isAllOk decides whether the screen closes.
						item.doDeleteThis(info);

						return info.isAllOk();
					}

					@Override
					public void onJobExecuted(Boolean result) {
						if (result) {
							setResult(Activity.RESULT_CANCELED);
							finish();
						}
					}
				}, ei).execute();
			}

			@Override
			public void onNegativeResponse() {
			}
		});

		deleteDialog.show(getSupportFragmentManager(), DELETE_DIALOG_TAG);
	}
}
