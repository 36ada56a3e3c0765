/*
 * Shows an attendance overtime as a swipeable timeline row and lets the user justify it in one of
 * two ways: with two quick-action swipe buttons, or with an expanded form that takes a reason and
 * notes. Binding stores the overtime and its action-1 reasons in fields that the listeners read
 * later. The swipe area depends on the overtime allowing action 1, and the expanded form on it
 * allowing action 2. Each button's reason id comes from a preference store, is resolved off the
 * main thread, and on click a helper is built and saved. The save sends the queued requests, and
 * the listener then refreshes the timeline.
 */
package com.renvalor.hruilib.HRW.viewholders;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonCause;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.IHRModuleConfig;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HRW.HREmployeeReasonHRW;
import com.renvalor.hrobjects.HRW.HRRequestHRW;
import com.renvalor.hrobjects.HRW.HRWRequestByOvertimeHelperSingle;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceOvertimes;
import com.renvalor.hrobjects.asynctasks.apps.HR_LoadRequestFromInfoTask;
import com.renvalor.hruilib.HRW.HRWorkflowPreferenceManager;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.viewholders.TimelineViewHolder;
import com.renvalor.zcontrolslib.dialogs.FilterableItemSearchDialogFragment;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.views.AbsPickerView;
import com.renvalor.zcontrolslib.views.InputAndTitleView;
import com.renvalor.zcontrolslib.views.SearchablePickerView;
import com.renvalor.zcontrolslib.views.TextInputAndTitleView;
import com.renvalor.zcontrolslib.views.swipeexpandable.SwipeExpandableLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * The fields overtime, allowedQuickAction and overtimeHelper are replaced on each bind, and the
 * click listeners created during binding read them when they fire, not when they were created.
 */
public class WorkflowOvertimesViewHolder extends WorkflowAbsTimelineViewHolder {

	/**
	 * Fragment tag used when showing the quick-action picker from a long press.
	 */
	private static final String SEARCH_DIALOG_FRAGMENT = "searchDialogFragment";
	/**
	 * Identifies the first swipe button and is also the action code for querying quick-action
	 * reasons; requests from either swipe button are built with this code.
	 */
	private static final int FIRST_ACTION = 1;
	/**
	 * Identifies the second swipe button and is also the action code for the expanded form's
	 * reasons and for its request.
	 */
	private static final int SECOND_ACTION = 2;

	private HRWorkflowPreferenceManager preferenceManager;
	private SearchablePickerView reasonsView;
	private SearchablePickerView notesListView;
	private TextInputAndTitleView notesFreeView;
	private Button btnConfirm;
	private View firstButtonContainer;
	private TextView firstButtonText;
	private View firstButtonIcon;
	private View secondButtonContainer;
	private TextView secondButtonText;
	private View secondButtonIcon;
	/**
	 * Set only when the async reason load in loadQuickAction finishes; while it is null, a click
	 * shows the not-set message instead of saving.
	 */
	private IHREmployeeReasonHRW firstReason;
	private IHREmployeeReasonHRW secondReason;
	/**
	 * Last overtime bound; binding an item that is not an overtime leaves the previous value in
	 * place.
	 */
	private HRWorkFlowAttendanceOvertimes overtime;
	/**
	 * Built from the reason picked in the form or from a quick action; reset to null at each
	 * expanded-area bind.
	 */
	private HRWRequestByOvertimeHelperSingle overtimeHelper;
	/**
	 * Action-1 reasons for the current role; they filter the stored quick-action ids and form the
	 * long-press choice list.
	 */
	private List<IHREmployeeReasonHRW> allowedQuickAction;

	/**
	 * Null when the given listener lacks the workflow interface, so every use below is
	 * null-checked.
	 */
	private final OnWorkflowHolderActionListener holderActionListener;

	public WorkflowOvertimesViewHolder(View itemView, boolean isApprover, TimelineViewHolder.OnTimelineHolderActionListener listener, IHRModuleConfig config) {
		super(itemView, isApprover, config);
		holderActionListener = listener instanceof OnWorkflowHolderActionListener ? (OnWorkflowHolderActionListener) listener : null;
		preferenceManager = HRWorkflowPreferenceManager.getManager(getContext());
	}

	@Override
	protected void inflateButtonsLayout(SwipeExpandableLayout containerView) {
		// Caches the swipe-button views that bindSwipeButtons and loadQuickAction update.
		containerView.inflateButtonLayout(R.layout.hrw_layout_timeline_swipe_buttons);
		firstButtonContainer = containerView.findViewById(R.id.first_quick_button);
		firstButtonText = containerView.findViewById(R.id.first_button_text);
		firstButtonIcon = containerView.findViewById(R.id.first_button_icon);
		secondButtonContainer = containerView.findViewById(R.id.second_quick_button);
		secondButtonText = containerView.findViewById(R.id.second_button_text);
		secondButtonIcon = containerView.findViewById(R.id.second_button_icon);
	}

	@Override
	protected void inflateExpandableLayout(SwipeExpandableLayout containerView) {
		// Caches the form views; bindExpandableArea rewires them on every bind.
		containerView.inflateExpandableLayout(R.layout.hrw_layout_overtime_expandable);
		reasonsView = containerView.findViewById(R.id.expanded_overtime_justification_picker);
		notesFreeView = containerView.findViewById(R.id.text_reason);
		notesListView = containerView.findViewById(R.id.list_reason);
		btnConfirm = containerView.findViewById(R.id.confirm_button_expanded_overtime);
	}

	@Override
	protected void bindCustomizableArea(ITimelineItem item) {
		super.bindCustomizableArea(item);
		if (item instanceof HRWorkFlowAttendanceOvertimes) {
			this.overtime = (HRWorkFlowAttendanceOvertimes) item;
			this.allowedQuickAction = overtime.getActionReasons(FIRST_ACTION, isApprover);
			// A row with disabled context actions shows the enqueued bar; otherwise the bar is
			// INVISIBLE, so it keeps its space in the layout.
			enqueuedNotifierBar.setVisibility(!item.hasDisabledContextActions() ? View.INVISIBLE : View.VISIBLE);
		}
		if (this.overtime != null) {
			// The description becomes clickable only when the overtime references a valid request.
			if (this.overtime.hasValidReferenceRequestInfo()) {
				descriptionView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Checked again at click time because the overtime field may have been
						// rebound since the listener was attached.
						if (overtime.hasValidReferenceRequestInfo()) {
							HR_LoadRequestFromInfoTask requestLoad = new HR_LoadRequestFromInfoTask();
							requestLoad.setOnRequestLoadedCallback(new HR_LoadRequestFromInfoTask.OnRequestLoadedCallback() {
								@Override
								public void onRequestLoaded(IHRRequest request) {
									// Only workflow requests are forwarded for detail display; any
									// other loaded type is ignored.
									if (request instanceof HRRequestHRW && holderActionListener != null) {
										holderActionListener.onShowRequestDetail((HRRequestHRW) request);
									}
								}
							});
							requestLoad.execute(overtime.getReferencedRequestInfo());
						}
					}
				});
			}
		}
	}

	@Override
	protected void bindExpandableArea(ITimelineItem item) {
		// Resets the form on each bind: no helper, notes hidden, and the confirm button visible
		// before any reason is chosen.
		if (hasExpandableArea(item)) {
			reasonsView.setVisibility(View.VISIBLE);
			overtimeHelper = null;
			notesFreeView.setVisibility(View.GONE);
			notesListView.setVisibility(View.GONE);
			btnConfirm.setVisibility(View.VISIBLE);
			// Fills the reason picker with the action-2 reasons for the current role.
			reasonsView.setSearchableData(overtime.getActionReasons(SECOND_ACTION, isApprover), SearchGenericFilterableItemsActivity.getIntent(getContext(), reasonsView));
			reasonsView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(IFilterableItem item, TextView caller) {
					HREmployeeReasonHRW reason = (HREmployeeReasonHRW) item;
					errorInfo error = new errorInfo();
					// The factory reports problems through error; the notes fields change only
					// when it reports no error.
					overtimeHelper = HRWRequestByOvertimeHelperSingle.factoryByOvertime(overtime, reason, isApprover, SECOND_ACTION, error);
					if (error.isAllOk()) {
						// notes behaviour: 1 = free text, 2 = picked from a list
						notesFreeView.setVisibility(overtimeHelper.getNotesBehaviour() == 1 ? View.VISIBLE : View.GONE);
						notesListView.setVisibility(overtimeHelper.getNotesBehaviour() == 2 ? View.VISIBLE : View.GONE);
						btnConfirm.setVisibility(View.VISIBLE);
					} else {
						// On failure the notes views keep the visibility they had from any earlier
						// selection.
						Toast.makeText(getContext(), error.toString(getContext()), Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onNoSelection(TextView caller) {
				}
			});
			notesFreeView.setOnTextChange(new InputAndTitleView.OnInputTextChange() {
				@Override
				public void onTextChange(String s) {
					// Free notes can only be typed after a successful selection has made this view
					// visible and set overtimeHelper.
					overtimeHelper.setNotes_Free(s);
				}
			});
			notesListView.setOnPickerClickListener(new AbsPickerView.OnPickerClickListener() {
				@Override
				public void onClick() {
					// Causes are fetched on every open, so the list follows whichever reason was
					// picked last.
					List<IHREmployeeReasonCause> causes = overtimeHelper.getListedNotes();
					notesListView.setSearchableData(causes, SearchGenericFilterableItemsActivity.getIntent(getContext(), notesListView));
					notesListView.showDataList();
				}
			});
			notesListView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(IFilterableItem item, TextView caller) {
					overtimeHelper.setNotes_Listed((IHREmployeeReasonCause) item);
				}

				@Override
				public void onNoSelection(TextView caller) {
				}
			});
			btnConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Saves only after validation, then collapses the form; if validation fails
					// the form stays open with a toast.
					if (validateRequiredFields()) {
						saveRequest(overtimeHelper);
						containerView.setExpanded(false, true);
					} else {
						Toast.makeText(getContext(), R.string.required_field, Toast.LENGTH_SHORT).show();
					}
				}
			});
		} else {
			reasonsView.setVisibility(View.GONE);
			notesFreeView.setVisibility(View.GONE);
			notesListView.setVisibility(View.GONE);
			btnConfirm.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs every check instead of stopping at the first failure, so each failing field gets its
	 * error animation. Example: if no reason is set and mandatory free-text notes are empty, both
	 * reasonsView and notesFreeView animate and false is returned. With no helper at all, the
	 * whole row animates.
	 */
	private boolean validateRequiredFields() {
		boolean result = true;
		if (overtimeHelper != null) {
			if (overtimeHelper.getReason() == null) {
				animateError(reasonsView);
				result = false;
			}
			if (overtimeHelper.hasMandatoryNotes() && overtimeHelper.getNotesBehaviour() == 1 && TextUtils.isEmpty(overtimeHelper.getNotes_Free())) {
				animateError(notesFreeView);
				result = false;
			}
			if (overtimeHelper.hasMandatoryNotes() && overtimeHelper.getNotesBehaviour() == 2 && overtimeHelper.getNotes_Listed() == null) {
				animateError(notesListView);
				result = false;
			}
		} else {
			animateError(itemView);
			result = false;
		}
		return result;
	}

	@Override
	protected void bindSwipeButtons(ITimelineItem item) {
		if (hasSwipeButtonArea(item)) {
			firstButtonContainer.setVisibility(View.VISIBLE);
			secondButtonContainer.setVisibility(View.VISIBLE);
			// The stored id is looked up by this item's reason ident and filtered by the allowed
			// list. An empty id means no action is assigned, so the button shows only the icon and
			// a click explains that the action is unset.
			String id = preferenceManager.getOvertimesFirstQuickAction(overtime.getTimelineItemReasonIdent(isApprover), allowedQuickAction);
			if (!TextUtils.isEmpty(id))
				loadQuickAction(FIRST_ACTION, id);
			else {
				firstButtonText.setText(R.string.z_question_mark);
				firstButtonText.setVisibility(View.GONE);
				firstButtonIcon.setVisibility(View.VISIBLE);
				firstButtonContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						showActionNotSetMessage();
					}
				});
			}
			id = preferenceManager.getOvertimesSecondQuickAction(overtime.getTimelineItemReasonIdent(isApprover), allowedQuickAction);
			if (!TextUtils.isEmpty(id))
				loadQuickAction(SECOND_ACTION, id);
			else {
				secondButtonText.setText(R.string.z_question_mark);
				secondButtonText.setVisibility(View.GONE);
				secondButtonIcon.setVisibility(View.VISIBLE);
				secondButtonContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						showActionNotSetMessage();
					}
				});
			}
			// Long press works whether or not an action is assigned, and opens the picker that
			// reassigns this button.
			firstButtonContainer.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					quickActionLongClicked(FIRST_ACTION);
					return true;
				}
			});
			secondButtonContainer.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					quickActionLongClicked(SECOND_ACTION);
					return true;
				}
			});
		} else {
			// Without permission for action 1, both buttons are hidden and their listeners stay as
			// they were.
			firstButtonContainer.setVisibility(View.GONE);
			secondButtonContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the stored reason by primary key off the main thread, then wires the matching button.
	 * The click listener is replaced only when the load finishes, so until then the button keeps
	 * its previous listener. The result is dropped when the holder no longer shows the same overtime.
	 */
	private void loadQuickAction(final int action, String actionId) {
		// Captured so onPostExecute can tell whether the holder has been rebound to another
		// overtime during the load.
		final HRWorkFlowAttendanceOvertimes boundOvertime = overtime;
		new AsyncObservableTask<String, Void, IHREmployeeReasonHRW>() {
			@Override
			protected IHREmployeeReasonHRW doInBackground(String... params) {
				errorInfo error = new errorInfo();
				// The lookup is keyed by employee ident and reason id. The error object is not
				// inspected, and an empty description falls back to the question-mark icon below.
				HREmployeeReasonHRW reason = new HREmployeeReasonHRW(isApprover);
				reason.setHREmpIdent(overtime.getHREmpIdent());
				reason.setHrReasonId(params[0]);
				reason.getByPrimaryKey(error);
				return reason;
			}

			@Override
			protected void onPostExecute(IHREmployeeReasonHRW reasonHRW) {
				super.onPostExecute(reasonHRW);
				if (overtime != boundOvertime) {
					return;
				}
				switch (action) {
					case FIRST_ACTION:
						firstReason = reasonHRW;
						// An empty description shows the icon with the text hidden; otherwise the
						// description text is shown and the icon hidden.
						firstButtonText.setText(TextUtils.isEmpty(firstReason.getDescription(getContext())) ? getContext().getString(R.string.z_question_mark) : firstReason.getDescription(getContext()));
						firstButtonText.setVisibility(TextUtils.isEmpty(firstReason.getDescription(getContext())) ? View.GONE : View.VISIBLE);
						firstButtonIcon.setVisibility(TextUtils.isEmpty(firstReason.getDescription(getContext())) ? View.VISIBLE : View.GONE);
						firstButtonContainer.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								quickActionClicked(FIRST_ACTION);
							}
						});
						break;
					case SECOND_ACTION:
						secondReason = reasonHRW;
						secondButtonText.setText(TextUtils.isEmpty(secondReason.getDescription(getContext())) ? getContext().getString(R.string.z_question_mark) : secondReason.getDescription(getContext()));
						secondButtonText.setVisibility(TextUtils.isEmpty(secondReason.getDescription(getContext())) ? View.GONE : View.VISIBLE);
						secondButtonIcon.setVisibility(TextUtils.isEmpty(secondReason.getDescription(getContext())) ? View.VISIBLE : View.GONE);
						secondButtonContainer.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								quickActionClicked(SECOND_ACTION);
							}
						});
						break;
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, actionId);
	}

	@Override
	protected boolean isStatusViewFilledCircle(ITimelineItem item) {
		// The status circle is filled when the overtime is still to do for the current role.
		return overtime != null && overtime.isTodo(isApprover);
	}

	@Override
	protected boolean showCheckBox() {
		return false;
	}

	@Override
	protected int getFontIconResourceId() {
		return R.string.z_plus_1hour;
	}

	@Override
	protected int getImageResourceId() {
		return R.drawable.icon_f362__z_plus_1hour;
	}

	@Override
	protected Drawable getImage() {
		return null;
	}

	@Override
	protected boolean hasSwipeButtonArea(ITimelineItem item) {
		// Adds to the base rule the permission to create an action-1 request; hasExpandableArea
		// uses action 2 in the same way.
		return super.hasSwipeButtonArea(item) && overtime != null && overtime.canCreateRequest(FIRST_ACTION, isApprover);
	}

	@Override
	protected boolean hasExpandableArea(ITimelineItem item) {
		return super.hasExpandableArea(item) && overtime != null && overtime.canCreateRequest(SECOND_ACTION, isApprover);
	}

	@Override
	protected void onRequestSaved(IHRWorkflowRequestUI request) {
		// Each saved request is sent at once; onRequestsEnqueued then asks the listener to refresh
		// the timeline.
		sendRequests();
	}

	@Override
	protected void onRequestsEnqueued() {
		if (holderActionListener != null) holderActionListener.onTimelineRefresh();
	}

	private void quickActionClicked(int action) {
		IHREmployeeReasonHRW reason = null;
		switch (action) {
			case FIRST_ACTION:
				reason = firstReason;
				break;
			case SECOND_ACTION:
				reason = secondReason;
				break;
		}
		if (reason == null) showActionNotSetMessage();
		else {
			errorInfo error = new errorInfo();
			// Uses FIRST_ACTION as the action code for both buttons.
			overtimeHelper = HRWRequestByOvertimeHelperSingle.factoryByOvertime(overtime, reason, isApprover, FIRST_ACTION, error);
			if (error.isAllOk()) saveRequest(overtimeHelper);
			else Toast.makeText(getContext(), error.toString(getContext()), Toast.LENGTH_SHORT).show();
			// Closes the swipe whether or not the helper was built and saved.
			containerView.close(true);
		}
	}

	private void quickActionLongClicked(final int actionButton) {
		// Copies the list so that removing already assigned reasons leaves allowedQuickAction
		// unchanged.
		List<IHREmployeeReasonHRW> actions = new ArrayList<>(allowedQuickAction);
		removeAlreadySelected(overtime, actions);
		FilterableItemSearchDialogFragment searchDialogFragment = FilterableItemSearchDialogFragment.newInstance(getContext().getString(R.string.filter_select_quick_action));
		// An empty selection is not allowed, so the dialog ends either with a reason or with a
		// dismissal.
		searchDialogFragment.setAllowNoSelection(false, "", null);
		searchDialogFragment.setFilterableItems(actions);
		searchDialogFragment.setItemSelectedListener(new FilterableItemSearchDialogFragment.OnItemSelectedListener() {
			@Override
			public void onItemSelected(IFilterableItem selectedItem) {
				switch (actionButton) {
					case FIRST_ACTION:
						preferenceManager.setOvertimesFirstQuickAction(overtime.getTimelineItemReasonIdent(isApprover), (HREmployeeReasonHRW) selectedItem);
						break;
					case SECOND_ACTION:
						preferenceManager.setOvertimesSecondQuickAction(overtime.getTimelineItemReasonIdent(isApprover), (HREmployeeReasonHRW) selectedItem);
						break;
				}
				// Preferences are keyed by reason ident, so other rows sharing it must rebind as
				// well; notifyChanged rebinds this row.
				if (holderActionListener != null) holderActionListener.invalidateAllItems();
				notifyChanged();
			}

			@Override
			public void onDialogDismissed() {

			}
		});
		searchDialogFragment.show(getHostActivity().getSupportFragmentManager(), SEARCH_DIALOG_FRAGMENT);
	}

	private void showActionNotSetMessage() {
		GenericMessageDialogFragment messageDialog = GenericMessageDialogFragment.newInstance(R.string.hrw_quick_action_alert, R.string.hrw_quick_action_message);
		// The dialog is skipped when there is no host activity to supply a fragment manager.
		if (getHostActivity() != null)
			messageDialog.show(getHostActivity().getSupportFragmentManager(), "showErrorFragment");
	}

	/**
	 * Keeps a reason from being assigned to both buttons. Example: with the first button set to A
	 * and the second unset, [A, B, C] becomes [B, C]. When neither button is set, the list is left
	 * whole.
	 */
	private void removeAlreadySelected(HRWorkFlowAttendanceOvertimes overtime, List<IHREmployeeReasonHRW> actions) {
		if (!TextUtils.isEmpty(preferenceManager.getOvertimesFirstQuickAction(overtime.getTimelineItemReasonIdent(isApprover), allowedQuickAction)) ||
				!TextUtils.isEmpty(preferenceManager.getOvertimesSecondQuickAction(overtime.getTimelineItemReasonIdent(isApprover), allowedQuickAction))) {
			ListIterator<IHREmployeeReasonHRW> listIterator = actions.listIterator();
			while (listIterator.hasNext()) {
				IHREmployeeReasonHRW next = listIterator.next();
				if (next.getHrReasonId().equals(preferenceManager.getOvertimesFirstQuickAction(overtime.getTimelineItemReasonIdent(isApprover), allowedQuickAction)) ||
						next.getHrReasonId().equals(preferenceManager.getOvertimesSecondQuickAction(overtime.getTimelineItemReasonIdent(isApprover), allowedQuickAction))) {
					listIterator.remove();
				}
			}
		}
	}

	@Override
	protected void setupDescriptionTextView(ITimelineItem item, TextView descriptionView) {
		if (item instanceof HRWorkFlowAttendanceOvertimes) {
			HRWorkFlowAttendanceOvertimes overtime = (HRWorkFlowAttendanceOvertimes) item;
			// Any nonzero reference count makes the text bold and skips the base styling. A count
			// above 1 uses the theme's secondary color. A count of 1 with valid info uses that
			// request's status color. A count of 1 without valid info keeps the current color.
			if (overtime.getReferencedRequestCount() != 0) {
				if (overtime.getReferencedRequestCount() > 1) {
					descriptionView.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorSecondary));
				} else if (overtime.hasValidReferenceRequestInfo()) {
					descriptionView.setTextColor(overtime.getReferencedRequestInfo().getStatusColor(getContext()));
				}
				descriptionView.setTypeface(Typeface.DEFAULT_BOLD);
				return;
			}
		}
		super.setupDescriptionTextView(item, descriptionView);
	}

	@Override
	protected boolean hasContextMenu() {
		// The context menu exists only for overtimes that reference a valid request, which
		// onPrepareContextMenu relies on.
		return overtime != null && overtime.hasValidReferenceRequestInfo();
	}

	@Override
	protected int getContextMenuId() {
		return R.menu.menu_overtime_context;
	}

	@Override
	protected void onPrepareContextMenu(Menu menu) {
		super.onPrepareContextMenu(menu);
		MenuItem deleteItem = menu.findItem(R.id.delete_request_menu_item);
		// Delete is always hidden. Summary is shown only when the referenced request is Pending,
		// Approved or Rejected.
		deleteItem.setVisible(false);
		if (overtime != null && overtime.hasValidReferenceRequestInfo()) {
			IHRRequest.RequestStatus status = overtime.getReferencedRequestInfo().getStatus();
			MenuItem summaryItem = menu.findItem(R.id.show_summary_menu_item);
			summaryItem.setVisible(
					status == IHRRequest.RequestStatus.Pending ||
							status == IHRRequest.RequestStatus.Approved ||
							status == IHRRequest.RequestStatus.Rejected);
		} else {
			MenuItem summaryItem = menu.findItem(R.id.show_summary_menu_item);
			summaryItem.setVisible(false);
		}
	}
}
