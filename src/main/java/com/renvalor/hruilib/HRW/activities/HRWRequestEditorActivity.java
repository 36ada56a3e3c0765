/*
 * Edits and sends one workflow request, hosting a single request detail fragment and a bottom bar
 * with send, delete and summary actions. getIntentForNew and getIntentForEdit build the request UI
 * object, park it in the MemoryBundleMap singleton and put only its int key in the intent;
 * onCreate reads the key back, pulls the request out and hands it to a new detail fragment. Send
 * and delete taps are forwarded to that fragment. The listener callbacks sendRequest and
 * advanceRequest start tasks that close the screen with RESULT_OK on success and keep it open with
 * a toast on error. The summary action chains a workflow info download and a list query into a
 * dialog.
 */
package com.renvalor.hruilib.HRW.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequestIdent;
import com.renvalor.hrobjects.HRRequestIdentList;
import com.renvalor.hrobjects.HRW.HREmployeeReasonHRW;
import com.renvalor.hrobjects.HRW.HRRequestHRW;
import com.renvalor.hrobjects.HRW.HRRequestWorkFlowInfo;
import com.renvalor.hrobjects.HRW.HRWRequestFactory;
import com.renvalor.hrobjects.asynctasks.HRW.HRW_AdvanceRequestTask;
import com.renvalor.hrobjects.asynctasks.HRW.HRW_SendRequestTask;
import com.renvalor.hrobjects.asynctasks.HRW.HRW_WorkFlowInfoDownloadTask;
import com.renvalor.hruilib.HRW.fragments.HRRequestDetailFragment;
import com.renvalor.hruilib.HRW.fragments.SummaryInfoDialogFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.List;

public class HRWRequestEditorActivity extends HRSingleFrameActivity
	implements HRRequestDetailFragment.OnRequestChangesListener,
    HRRequestDetailFragment.OnNullRequestListener {

	private static final String REQUEST_KEY_TAG = "requestKey";
	private static final String REQUEST_TAG = "request";
	private static final String IS_APPROVER_TAG = "isApprover";
	private static final String FRAGMENT_TAG = "fragmentTag";

	private static final String SUMMARY_DIALOG_FRAGMENT_TAG = "summaryDialogFragmentTag";

	/**
	 * Action codes passed to the detail fragment's updateAndAdvanceAsync; the approver history
	 * screen uses the first three and this screen's delete menu uses USER_CANCEL.
	 */
	public static final int APPROVER_APPROVE = 0;
	public static final int APPROVER_REJECT = 1;
	public static final int APPROVER_CANCEL = 2;
	public static final int USER_CANCEL = 3;
	public static final int APPROVER_CHANGE_NOTES = 4;

	private HRRequestDetailFragment requestDetailFragment;
	private IHRWorkflowRequestUI requestUI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    // The flag is passed to HRRequestDetailFragment.newInstance and defaults to false when the
	    // intent has no such extra, which is the case for intents built by getIntentForNew and
	    // getIntentForEdit.
	    boolean isApprover = getIntent().getBooleanExtra(IS_APPROVER_TAG, false);


        // -1 marks a missing key; only a non-negative key is looked up, and if no bundle or
        // request is found the detail fragment is not created here.
        int requestKey = getIntent().getIntExtra(REQUEST_KEY_TAG, -1);
	    if (requestKey >= 0) {
	        MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(requestKey);
            if (bundle != null) {
                requestUI = (IHRWorkflowRequestUI) bundle.get(REQUEST_TAG);

            }
	        if (requestUI != null) {
		        requestDetailFragment = HRRequestDetailFragment.newInstance(isApprover);
		        requestDetailFragment.setRequest(requestUI);
	        }
        }
        // The fragment is opened under FRAGMENT_TAG, the tag onFragmentRetrieved matches to pick
        // it up again.
        openFragment(requestDetailFragment, FRAGMENT_TAG);


    }

	@Override
	protected boolean needNestedScrollingBehavior() {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		invalidateBottomAppBar();
	}

	@Override
	protected void onSaveMemoryData(MemoryBundle memoryBundle) {
		super.onSaveMemoryData(memoryBundle);
		// Only the request UI object is kept in memory data; the fragment reference is recovered
		// separately through onFragmentRetrieved.
		memoryBundle.put(REQUEST_TAG, requestUI);
	}

	@Override
	protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
		super.onRestoreMemoryData(memoryBundle);

		requestUI = (IHRWorkflowRequestUI) memoryBundle.get(REQUEST_TAG);
	}

	@Override
	protected void onFragmentRetrieved(HRFragment hrFragment, String fragmentTag) {
		if (fragmentTag.equals(FRAGMENT_TAG)) {
			// Keeps requestDetailFragment pointing at the fragment held under FRAGMENT_TAG, since
			// send and advance calls go through this field.
			requestDetailFragment = (HRRequestDetailFragment) hrFragment;
		}
	}

    @Override
    public void onNullRequest() {
        // Closes the editor when the detail fragment reports it has no request to show.
        finish();
    }

    @Override
	protected boolean shouldInflateBottomNavigation() {
		return true;
	}

	@Override
	protected boolean getMainActionEnabled() {
		// The send action is enabled only when a request is loaded and allows sending.
		if (requestUI != null) {
			return requestUI.canRequestSend();
		}
		return false;
	}

	@Override
	protected boolean shouldShowBottomMenu() {
		return true;
	}

	@Override
	protected boolean shouldShowMainAction() {
		return true;
	}

	@Override
	protected Drawable getMainActionIcon(Context context) {
		return ContextCompat.getDrawable(context, R.drawable.icon_send);
	}

	@Override
	protected String getMainActionDescription(Context context) {
		return context.getString(R.string.send_request);
	}

	@Override
	protected void onMainActionSelected(boolean needDoubleConfirmation) {
		saveAndSendCurrentRequest();
	}

	@Override
	protected boolean onActionSelected(Menu menu, MenuItem item) {

		// Menu taps are ignored without a request. Summary also needs an underlying request for
		// its ident, and the base handler runs in every case.
		if (requestUI != null) {
			if(item.getItemId() == R.id.summary_menu_item){
				if(requestUI.getRequest() != null){
					onRequestSummary(requestUI.getRequest().getReqIdent());
				}
			} else if (item.getItemId() == R.id.delete_request_menu_item) {
				updateAndAdvanceCurrentRequest(USER_CANCEL);
			}
		}
		return super.onActionSelected(menu, item);
	}

	protected void saveAndSendCurrentRequest() {
		// Does nothing when no detail fragment exists, as after a launch without a valid key.
		if (requestDetailFragment != null) {
			requestDetailFragment.saveAndSendAsync();
		}
	}

	protected void updateAndAdvanceCurrentRequest(int actionType) {
		if (requestDetailFragment != null) {
			requestDetailFragment.updateAndAdvanceAsync(actionType);
		}
	}

	@Override
	protected void onPrepareBottomMenu(Menu bottomMenu) {
		super.onPrepareBottomMenu(bottomMenu);
		// Delete and summary are visible whenever a request is loaded, and only their enabled
		// state follows canRequestUserCancel and canShowWorkflowInfo.
		if (requestUI != null) {
			bottomMenu.findItem(R.id.delete_request_menu_item).setVisible(true);
			bottomMenu.findItem(R.id.delete_request_menu_item)
				.setEnabled(requestUI.canRequestUserCancel());
			bottomMenu.findItem(R.id.summary_menu_item).setVisible(true);
			bottomMenu.findItem(R.id.summary_menu_item)
				.setEnabled(requestUI.canShowWorkflowInfo());
		} else {
			bottomMenu.findItem(R.id.delete_request_menu_item).setVisible(false);
			bottomMenu.findItem(R.id.summary_menu_item).setVisible(false);
		}
	}

	@Override
	protected int getBottomMenuId() {
		return R.menu.menu_new_request_workflow;
	}

	public static Intent getIntentForNew(Context context, HREmployeeReasonHRW employeeReason,
	                                     IHRPersonInfo personTarget) {
		// A new request for the given reason and person starts as a one-day range on today; the
		// errorInfo built here is not read afterwards.
		IHRWorkflowRequestUI newRequestUI = HRWRequestFactory
			.factoryByReason(employeeReason, personTarget, HRDate.today().toOneDayRange(), false, new errorInfo());
		Intent intent = new Intent(context, HRWRequestEditorActivity.class);


        MemoryBundle bundle = new MemoryBundle();
		bundle.put(REQUEST_TAG, newRequestUI);
		int key = MemoryBundleMap.getInstance().addBundle(bundle);
		intent.putExtra(REQUEST_KEY_TAG, key);
		return intent;
    }

    public static Intent getIntentForEdit(Context context, HRRequestHRW simpleRequest) {
        // Wraps an existing request for editing; as in the new case, only the bundle key travels
        // in the intent.
        IHRWorkflowRequestUI requestUI = HRWRequestFactory.factoryByRequest(simpleRequest);
        Intent intent = new Intent(context, HRWRequestEditorActivity.class);

        MemoryBundle bundle = new MemoryBundle();
        bundle.put(REQUEST_TAG, requestUI);
        int key = MemoryBundleMap.getInstance().addBundle(bundle);
        intent.putExtra(REQUEST_KEY_TAG, key);

        return intent;
    }

    @Override
	public void sendRequest(IHRDate dateTarget, boolean isVirtualClock) {
		HRW_SendRequestTask sendRequestTask = new HRW_SendRequestTask();
		sendRequestTask.setSendRequestCallback(new HRW_SendRequestTask.SendRequestCallback() {
			// Both the enqueued and nothing-enqueued outcomes count as success: the result is
			// RESULT_OK and the editor closes.
			@Override
			public void onRequestEnqueued() {
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onRequestSendError(errorInfo errors) {
				// On failure the editor stays open and shows the error text in a long toast.
				Toast.makeText(HRWRequestEditorActivity.this,
					errors.toString(HRWRequestEditorActivity.this), Toast.LENGTH_LONG).show();
			}

			@Override
			public void onNoRequestEnqueued() {
				setResult(RESULT_OK);
				finish();
			}
		});
		sendRequestTask.execute();
	}

	@Override
	public void advanceRequest(IHRDate dateTarget, boolean isVirtualClock) {
		HRW_AdvanceRequestTask advanceRequestTask = new HRW_AdvanceRequestTask();
		advanceRequestTask.setAdvanceRequestCallback(new HRW_AdvanceRequestTask.AdvanceRequestCallback() {
			@Override
			public void onAdvanceRequestEnqueued() {
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onAdvanceRequestError(errorInfo errors) {
				// An advance failure keeps the editor open and shows a fixed short failure message
				// rather than the error details.
				Toast.makeText(HRWRequestEditorActivity.this,
					R.string.advance_requests_failure, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNoAdvanceRequestEnqueued() {
				setResult(RESULT_OK);
				finish();
			}
		});
		// The advance task is registered with the activity before it runs.
		registerAsyncTask(advanceRequestTask);
		advanceRequestTask.execute();
	}

	public void onRequestSummary(IHRRequestIdent requestIdent) {

		HRRequestIdentList identList = new HRRequestIdentList(requestIdent);

		// Same two-stage flow as the approver history screen: the workflow info download runs
		// first with a wait message, and only its success starts the list query.
		final HRW_WorkFlowInfoDownloadTask workFlowInfoDownloadTask = new HRW_WorkFlowInfoDownloadTask();
		registerAsyncTask(workFlowInfoDownloadTask);
		workFlowInfoDownloadTask.setShowWait(this, R.string.downloading_request_info_data);
		workFlowInfoDownloadTask.setOnWorkflowInfoCallback(new HRW_WorkFlowInfoDownloadTask.WorkFlowInfoCallback() {
			@Override
			public Context getContext() {
				return getApplicationContext();
			}

			@Override
			public void onSuccessWorkFlowInfoDownload() {
				AsyncObservableTask<HRRequestIdentList, Void, List<HRRequestWorkFlowInfo>> summaryTask =
					new AsyncObservableTask<HRRequestIdentList, Void, List<HRRequestWorkFlowInfo>>() {

						@Override
						protected List<HRRequestWorkFlowInfo> doInBackground(HRRequestIdentList... requestIdentLists) {
							errorInfo errors = new errorInfo();
							// Errors gathered here are dropped; a failed query shows up as a null
							// or empty list.
							return HRRequestWorkFlowInfo.list(requestIdentLists[0], errors);
						}

						@Override
						protected void onPostExecute(List<HRRequestWorkFlowInfo> resultList) {
							super.onPostExecute(resultList);

							// A non-empty result opens the summary dialog; a null or empty result
							// falls back to the no-summary toast.
							if (resultList != null && !resultList.isEmpty()) {
								SummaryInfoDialogFragment summaryDialog = new SummaryInfoDialogFragment();
								summaryDialog.setSummaryInfoData(resultList);

								summaryDialog.show(getSupportFragmentManager(),
									SUMMARY_DIALOG_FRAGMENT_TAG);
							} else {
								Toast.makeText(HRWRequestEditorActivity.this,
									R.string.no_summary_available, Toast.LENGTH_SHORT).show();
							}
						}
					};
				registerAsyncTask(summaryTask);
				summaryTask.execute(identList);
			}

			@Override
			public void onDataEnqueued() {}

			@Override
			public void onErrorWorkFlowInfoDownload(errorInfo errors) {
				// A failed download shows only the generic summary error toast.
				Toast.makeText(HRWRequestEditorActivity.this,
					R.string.summary_error, Toast.LENGTH_SHORT).show();
			}
		});

		workFlowInfoDownloadTask.execute(identList);
	}
}
