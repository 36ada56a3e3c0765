package com.renvalor.hruilib.HRW.viewholders;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHRModuleConfig;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HRW.HRRequestHRW;
import com.renvalor.hrobjects.HRW.HRWRequestFactory;
import com.renvalor.hrobjects.asynctasks.HRW.HRW_AdvanceRequestTask;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.viewholders.TimelineViewHolder;
import com.renvalor.zcontrolslib.fonticon.FontIconView;
import com.renvalor.zcontrolslib.views.SearchablePickerView;
import com.renvalor.zcontrolslib.views.TextInputAndTitleView;
import com.renvalor.zcontrolslib.views.swipeexpandable.SwipeExpandableLayout;

/**
 * The view holder adapter for requests ({@link HRRequestHRW}).
 */
public class WorkflowRequestViewHolder extends WorkflowAbsTimelineViewHolder {

    /**
     * The listener interface for receiving actions.
     */
    protected OnWorkflowHolderActionListener holderActionListener;

    /**
     * The request interface.
     */
    private IHRWorkflowRequestUI requestHelper;

    // The expanded view
    private SearchablePickerView justificationView;
    private TextInputAndTitleView approverNotesView;
    private Button sendNotesButton;
    private View approveButton, rejectButton, deleteButton;

    // The available action in the first slot
    private View firstButtonContainer;
    private FontIconView firstButtonIcon;
    private int approverFirstAction;

    // The available action in the second slot
    private View secondButtonContainer;
    private FontIconView secondButtonIcon;
    private int approverSecondAction;

    /**
     * Constructor
     *
     * @param view             the inflated view
     * @param isApprover       true if requests are rendered as approver, false otherwise
     * @param listener         The actions listener
     * @param moduleConfig     the current module configurations
     */
    public WorkflowRequestViewHolder(View view, boolean isApprover, TimelineViewHolder.OnTimelineHolderActionListener listener, IHRModuleConfig moduleConfig) {
        super(view, isApprover, moduleConfig);

        // If possible, cast the listener to the sub-class type
        this.holderActionListener = listener instanceof OnWorkflowHolderActionListener ? (OnWorkflowHolderActionListener) listener : null;
    }

    /**
     * Inflate the subclass content to show the expandable area.
     *
     * @param swipeExpandableLayout the expandable layout
     */
    @Override
    protected void inflateExpandableLayout(SwipeExpandableLayout swipeExpandableLayout) {

        // Only approvers get the expandable area layout
        if (isApprover)
            swipeExpandableLayout.inflateExpandableLayout(R.layout.hrw_layout_requests_expandable);

        // Find the views
        approveButton = swipeExpandableLayout.findViewById(R.id.approve_button_toolbar_container);
        rejectButton = swipeExpandableLayout.findViewById(R.id.reject_button_toolbar_container);
        deleteButton = swipeExpandableLayout.findViewById(R.id.delete_button_toolbar_container);

        justificationView = swipeExpandableLayout.findViewById(R.id.justification_view_expandable);
        approverNotesView = swipeExpandableLayout.findViewById(R.id.approver_notes_view_expandable);
        sendNotesButton = swipeExpandableLayout.findViewById(R.id.send_notes_button_expanded_request);
    }

    @Override
    protected void bindCustomizableArea(ITimelineItem timelineItem) {
        super.bindCustomizableArea(timelineItem);

        if (timelineItem instanceof HRRequestHRW) {
            HRRequestHRW request = (HRRequestHRW) timelineItem;
            requestHelper = HRWRequestFactory.factoryByRequest(request);

            // The enqueued notifier
            boolean requestQueued = request.isServiceQueued();
            // A request may have no workflow; the null check keeps that case from throwing and
            // counts it as not queued.
            boolean workflowRequestQueued = (request.getWorkflowDao() != null) && request.getWorkflowDao().isServiceQueued();
            boolean hasDisabledContextActions = timelineItem.hasDisabledContextActions();

            // Show the enqueued notifier when the request or its workflow request is enqueued,
            // or when the context actions of the item are disabled
            boolean showEnqueuedNotifier = requestQueued || workflowRequestQueued || hasDisabledContextActions;
            enqueuedNotifierBar.setVisibility(showEnqueuedNotifier ? View.VISIBLE : View.INVISIBLE);

            if (requestHelper.hasAttachments()) {
                attachButton.setVisibility(View.VISIBLE);
            } else {
                // Without attachments the info button is hidden too; with attachments its
                // visibility is left unchanged.
                attachButton.setVisibility(View.GONE);
                infoButton.setVisibility(View.GONE);
            }

            // The notes button
            notesButton.setVisibility(hasNotes() ? View.VISIBLE : View.GONE);

        }
    }

    // Utility method to get if the actual request has free or listed notes
    private boolean hasNotes() {
        // Listed notes count as present even when their description is empty.
        return !StringUtilities.isEmpty(requestHelper.getNotes_Free()) ||
                requestHelper.getNotes_Listed() != null;
    }

    @Override
    protected void bindExpandableArea(ITimelineItem timelineItem) {

        // Only if we are an approver we can see and customize the expandable area
        if (isApprover) {

            // The justification is not editable, it is just for show
            justificationView.disableEdit();
            justificationView.setSelectedItem(requestHelper.getReason());

            // Load the notes data
            approverNotesView.setText(requestHelper.getApproverNotes());

            sendNotesButton.setVisibility(requestHelper.canRequestChangeApproverNotes() ? View.VISIBLE : View.GONE);
            approveButton.setVisibility(requestHelper.canRequestApproverApprove() ? View.VISIBLE : View.GONE);
            rejectButton.setVisibility(requestHelper.canRequestApproverReject() ? View.VISIBLE : View.GONE);
            deleteButton.setVisibility(requestHelper.canRequestApproverCancel() ? View.VISIBLE : View.GONE);

            // Handle the actions
            approveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // 1 Stands for approve
                    updateAndAdvanceAsync(approverNotesView.getText(), 1);
                }
            });

            rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // 2 Stands for reject
                    updateAndAdvanceAsync(approverNotesView.getText(), 2);
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // 3 Stands for Delete
                    updateAndAdvanceAsync(approverNotesView.getText(), 3);
                }
            });

            sendNotesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Check for pending notes to be sent
                    if (TextUtils.isEmpty(approverNotesView.getText()))
                        animateError(approverNotesView);
                    else {

                        // 4 Stands for saving the notes
                        updateAndAdvanceAsync(approverNotesView.getText(), 4);

                        // Explicitly close the expansion
                        containerView.setExpanded(false, true);
                    }
                }
            });
        }
    }

    // Validates and applies the approver action, saving the notes along with it
    private void updateAndAdvanceAsync(final String newNotes, final int actionCode) {
        // onPreExecute runs on the UI thread before any background work, so the actions are
        // disabled before the request can change.
        new AsyncObservableTask<Void, Void, errorInfo>() {
            private final IHRWorkflowRequestUI requestHelper = WorkflowRequestViewHolder.this.requestHelper;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Disable all the actions and recalculate the dataset
                disableContextActionsAndInvalidate();
            }

            @Override
            protected errorInfo doInBackground(Void... voids) {
                errorInfo info = new errorInfo();

                // Check the action to perform
                switch (actionCode) {
                    case 1: // Approve
                        // The notes are set before validation so validateOnApprove checks the
                        // notes being sent, not the old ones.
                        requestHelper.setApproverNotes(newNotes);
                        // Notes are saved and the request approved only if validation passes; a
                        // failed validation leaves its errors in info.
                        if (requestHelper.validateOnApprove(info)) {

                            // Save the notes, then try to approve
                            requestHelper.doApproverChangeNotes(newNotes, info);
                            requestHelper.doApproverApprove(info);
                        }

                        break;

                    case 2: // Reject
                        requestHelper.setApproverNotes(newNotes);
                        if (requestHelper.validateOnReject(info)) {

                            // Save the notes, then try to reject
                            requestHelper.doApproverChangeNotes(newNotes, info);
                            requestHelper.doApproverReject(info);
                        }
                        break;

                    case 3: // Delete
                        requestHelper.setApproverNotes(newNotes);
                        if (requestHelper.validateOnCancel(info)) {

                            // Save the notes, then try to cancel
                            requestHelper.doApproverChangeNotes(newNotes, info);
                            requestHelper.doApproverCancel(info);
                        }
                        break;

                    // Saving notes alone is not validated, unlike the three actions above.
                    case 4: // Just save the notes
                        requestHelper.doApproverChangeNotes(newNotes, info);
                        break;
                }
                return info;
            }

            @Override
            protected void onPostExecute(errorInfo errorInfo) {
                super.onPostExecute(errorInfo);

                // On success the request is advanced only when there is a listener; without one
                // the row is neither advanced nor closed.
                if (errorInfo.isAllOk()) {

                    // Advance the request, and then refresh the list
                    if (holderActionListener != null) {
                        advanceRequest();
                        containerView.close(true);
                    }
                } else {

                    // Ok, show the error message
                    Toast.makeText(getContext(), errorInfo.toStringUI(getContext()), Toast.LENGTH_SHORT).show();

                    // Do a standard refresh anyway
                    if (holderActionListener != null)
                        holderActionListener.onTimelineRefresh();
                }
            }
        }.execute();
    }

    /**
     * Inflate the subclass content for the buttons area.
     *
     * @param swipeExpandableLayout the expandable layout
     */
    @Override
    protected void inflateButtonsLayout(SwipeExpandableLayout swipeExpandableLayout) {

        swipeExpandableLayout.inflateButtonLayout(R.layout.hrw_layout_requests_swipe_buttons);

        // Initialize the mode for the tint
        firstButtonContainer = swipeExpandableLayout.findViewById(R.id.first_quick_button);
        // SRC_ATOP makes the tint set in bindSwipeButtons recolour the button background.
        firstButtonContainer.setBackgroundTintMode(PorterDuff.Mode.SRC_ATOP);
        firstButtonIcon = swipeExpandableLayout.findViewById(R.id.first_button_icon);

        secondButtonContainer = swipeExpandableLayout.findViewById(R.id.second_quick_button);
        secondButtonContainer.setBackgroundTintMode(PorterDuff.Mode.SRC_ATOP);
        secondButtonIcon = swipeExpandableLayout.findViewById(R.id.second_button_icon);
    }

    /**
     * Configure the subclass content for the buttons area.
     *
     * @param timelineItem The item for this view holder.
     */
    @Override
    protected void bindSwipeButtons(ITimelineItem timelineItem) {

        // When both approve and reject are allowed, approve takes the second slot and reject the
        // first; when approve is not allowed, reject moves to the second slot and the first is
        // hidden.
        if (hasSwipeButtonArea(timelineItem)) {

            // Approvers get approve and reject swipe buttons
            if (isApprover) {

                // Approve in the second slot, if allowed
                if (requestHelper.canRequestApproverApprove()) {
                    secondButtonContainer.setVisibility(View.VISIBLE);
                    secondButtonContainer.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                            R.color.color_theme_green)));
                    secondButtonIcon.setText(R.string.z_thumbs_up);
                    secondButtonIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme_on_green));
                    // This code is read by the click listener, so it must be set whenever the slot
                    // is shown.
                    approverSecondAction = 1; // 1 Stands for approve

                    if (requestHelper.canRequestApproverReject()) {
                        firstButtonContainer.setVisibility(View.VISIBLE);
                        firstButtonContainer.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                                R.color.color_theme_red)));
                        firstButtonIcon.setText(R.string.z_thumbs_down);
                        firstButtonIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme_on_red));
                        approverFirstAction = 2; // 2 Stands for reject
                    } else
                        firstButtonContainer.setVisibility(View.GONE);
                } else {
                    firstButtonContainer.setVisibility(View.GONE);
                    if (requestHelper.canRequestApproverReject()) {
                        secondButtonContainer.setVisibility(View.VISIBLE);
                        secondButtonContainer.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                                R.color.color_theme_red)));
                        secondButtonIcon.setText(R.string.z_thumbs_down);
                        secondButtonIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme_on_red));
                        approverSecondAction = 2; // 2 Stands for reject
                    } else
                        secondButtonContainer.setVisibility(View.GONE);
                }
            } else { // Normal buttons in other cases
                // Non-approvers only get cancel in the second slot; its click goes to
                // deleteAndAdvanceAsync, not to an action code.
                if (requestHelper.canRequestUserCancel()) {
                    secondButtonContainer.setVisibility(View.VISIBLE);
                    secondButtonContainer.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                            R.color.color_theme_red)));
                    secondButtonIcon.setText(R.string.z_trash);
                    secondButtonIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme_on_red));
                } else
                    secondButtonContainer.setVisibility(View.GONE);
                firstButtonContainer.setVisibility(View.GONE);
            }

            firstButtonContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isApprover)
                        updateAndAdvanceAsync("", approverFirstAction); // No notes added
                }
            });

            secondButtonContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isApprover)
                        updateAndAdvanceAsync("", approverSecondAction); // No notes added
                    else {
                        deleteAndAdvanceAsync();
                    }
                }
            });
        } else {
            firstButtonContainer.setVisibility(View.GONE);
            secondButtonContainer.setVisibility(View.GONE);
        }
    }

    // Disable all the actions, cancel the request as user and advance it
    private void deleteAndAdvanceAsync() {
        new AsyncObservableTask<IHRWorkflowRequestUI, Void, errorInfo>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Disable all the actions and recalculate the dataset
                disableContextActionsAndInvalidate();
            }

            @Override
            protected errorInfo doInBackground(IHRWorkflowRequestUI... hrWorkflowRequestUIS) {
                // The helper is passed when the task starts, so rebinding this holder to another
                // item while the task runs does not change the request being cancelled.
                IHRWorkflowRequestUI requestToDelete = hrWorkflowRequestUIS[0];
                errorInfo info = new errorInfo();
                requestToDelete.doUserCancel(info);

                return info;
            }

            @Override
            protected void onPostExecute(errorInfo errorInfo) {
                super.onPostExecute(errorInfo);

                // On failure the error is shown and the list is refreshed.
                if (errorInfo.isAllOk()) {

                    // Advance the request, and then refresh the list
                    advanceRequest();
                    containerView.close(true);
                } else {

                    // Ok, show the error message
                    Toast.makeText(getContext(), errorInfo.toStringUI(getContext()), Toast.LENGTH_SHORT).show();

                    // Do a standard refresh anyway
                    if (holderActionListener != null)
                        holderActionListener.onTimelineRefresh();
                }
            }
        }.execute(requestHelper);
    }

    // The Font icons
    @Override
    protected int getFontIconResourceId() {
        // The cast assumes this holder is only bound to HRRequestHRW items; any other item throws
        // ClassCastException.
        switch (((HRRequestHRW) workflowTimelineItem).getStatus()) {
            case Pending:
                return R.string.z_timer;
            case Canceled:
                return R.string.z_delete_sign;
            case Approved:
                return R.string.z_thumbs_up;
            case Rejected:
                return R.string.z_thumbs_down;
            default:
                return R.string.z_hourglass;
        }
    }

    @Override
    protected boolean isStatusViewFilledCircle(ITimelineItem timelineItem) {
        return requestHelper.getRequest().isTodo(isApprover);
    }

    // The status image
    @Override
    protected int getImageResourceId() {
        switch (((HRRequestHRW) workflowTimelineItem).getStatus()) {
            case Pending:
                return R.drawable.icon_timer;
            case Canceled:
                return R.drawable.icon_f048__z_delete_sign;
            case Approved:
                return R.drawable.icon_eb0a__z_thumbs_up;
            case Rejected:
                return R.drawable.icon_eb09__z_thumbs_down;
            default:
                return R.drawable.icon_ef20__z_hourglass;
        }
    }

    // Whether or not we should present the swipe area for this request
    @Override
    protected boolean hasSwipeButtonArea(ITimelineItem timelineItem) {

        HRRequestHRW request = (HRRequestHRW) timelineItem;

        // This method is in AND with the super class result
        return super.hasSwipeButtonArea(timelineItem) &
                (isApprover ? request.canTimelineAction(1, 1, true) ||
                                request.canTimelineAction(2, 1, true) :
                        request.canTimelineAction(3, 1, false) || request.canLocalDelete());
    }

    // Whether or not we should present the expandable area for this request
    @Override
    protected boolean hasExpandableArea(ITimelineItem timelineItem) {

        // Only approvers have any sort of expandable area
        return super.hasExpandableArea(timelineItem) && isApprover;
    }

    // Advance the enqueued requests and refresh the timeline through the listener
    private void advanceRequest() {
        HRW_AdvanceRequestTask advanceTask = new HRW_AdvanceRequestTask();
        advanceTask.setAdvanceRequestCallback(new HRW_AdvanceRequestTask.AdvanceRequestCallback() {
            @Override
            public void onAdvanceRequestEnqueued() {
                if (holderActionListener != null)
                    holderActionListener.onTimelineRefresh();
            }

            @Override
            public void onAdvanceRequestError(errorInfo errorInfo) {
                Toast.makeText(getContext(), R.string.request_send_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNoAdvanceRequestEnqueued() {
                if (holderActionListener != null)
                    holderActionListener.onTimelineRefresh();
            }
        });
        advanceTask.execute();
    }

    @Override
    protected boolean hasErrorCondition() {

        // Request- and Inner Workflow request- related errors
        return requestHelper != null && (requestHelper.hasRequestError() || requestHelper.hasWorkflowError());
    }

    @Override
    protected void onErrorIconClicked() {
        super.onErrorIconClicked();

        // Ask the request helper for the errors and show them to the user
        if (requestHelper != null) {
            new AsyncObservableTask<IHRWorkflowRequestUI, Void, IHRDbBidirectionalSE>() {
                @Override
                protected IHRDbBidirectionalSE doInBackground(IHRWorkflowRequestUI... hrWorkflowRequestUIS) {
                    IHRWorkflowRequestUI requestUI = hrWorkflowRequestUIS[0];
                    errorInfo info = new errorInfo();
                    // Errors raised while loading the error list are collected in info and not
                    // shown.
                    IHRDbBidirectionalSE errorContainer = requestUI.getErrorSE(info);
                    return errorContainer;
                }

                @Override
                protected void onPostExecute(IHRDbBidirectionalSE ihrDbBidirectionalSE) {
                    super.onPostExecute(ihrDbBidirectionalSE);

                    // Build the dialog fragment, show it using the Activity as the host
                    GenericMessageDialogFragment dialogFragment = GenericMessageDialogFragment.newInstance(getContext().getString(R.string.error), ihrDbBidirectionalSE.getInfos());
                    dialogFragment.show(getHostActivity().getSupportFragmentManager(), "errorDialogTag");
                }
            }.execute(requestHelper);
        }
    }

    @Override
    protected boolean hasContextMenu() {

        // A context menu is available when there are workflow info or notes to show
        return requestHelper.canShowWorkflowInfo() || hasNotes();
    }

    // Show only the menu items that apply to this request
    @Override
    protected void onPrepareContextMenu(Menu contextMenu) {
        super.onPrepareContextMenu(contextMenu);

        contextMenu.findItem(R.id.show_summary_menu_item).setVisible(requestHelper.canShowWorkflowInfo());
        contextMenu.findItem(R.id.show_notes_request_menu_item).setVisible(hasNotes());
    }

    // A custom menu for this type of view holder
    @Override
    protected int getContextMenuId() {
        return R.menu.menu_request_timeline_context;
    }

    // Handle the items of our custom menu
    @Override
    protected boolean onContextMenuItemClicked(MenuItem menuItem) {

        if (menuItem.getItemId() == R.id.show_request_menu_item) {

            // If possible, call the show request detail on the listener
            if (holderActionListener != null) {
                holderActionListener.onShowRequestDetail(requestHelper.getRequest());
                return true;
            }
        } else if (menuItem.getItemId() == R.id.show_summary_menu_item) {

            // If possible, call the show request info view on the listener
            if (holderActionListener != null) {
                holderActionListener.onShowRequestInfoView(requestHelper.getRequest().getReqIdent());
                return true;
            }
        } else if(menuItem.getItemId() == R.id.show_notes_request_menu_item) {

            // Just show with priority the free notes
            String toShow = null;
            if(!StringUtilities.isEmpty(requestHelper.getNotes_Free())) {
                toShow = requestHelper.getNotes_Free();
            } else if(requestHelper.getNotes_Listed() != null) {
                toShow = requestHelper.getNotes_Listed().getDescription();
            }

            if(toShow!=null) {

                // Build the dialog fragment, show it using the Activity as the host
                GenericMessageDialogFragment dialogFragment =
                        GenericMessageDialogFragment.
                                newInstance(getContext().getString(R.string.show_request_notes),
                                        toShow, R.drawable.icon_f3ff__z_sheet_of_paper);
                dialogFragment.show(getHostActivity().getSupportFragmentManager(), "notesDialog");
                return true;
            }
        }
        // Unhandled items, and handled items with no listener, return false so the click is not
        // consumed.
        return false;
    }

    @Override
    protected Drawable getImage() {
        return null;
    }

    @Override
    protected void onRequestSaved(IHRWorkflowRequestUI hrRequestUI) {

    }

    @Override
    protected void onRequestsEnqueued() {
    }

    @Override
    protected boolean showCheckBox() {
        // This holder never shows the check box, unlike the multiselect holder.
        return false;
    }
}
