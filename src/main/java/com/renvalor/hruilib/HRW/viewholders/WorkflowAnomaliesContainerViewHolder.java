/*
 * Binds an anomaly container timeline item into a swipeable, expandable row and turns the user's
 * choice of a reason into a workflow request. bindCustomizableArea stores the bound container in a
 * field, and the swipe-button binding, the expanded form, the status circle and the context menu
 * all read that field, so that bind has to run first for each item. Two swipe buttons run stored
 * quick-action reasons, each resolved asynchronously, and a long press lets the user pick and
 * store a different reason. The expanded area offers a reason picker plus notes input, checked by
 * validateRequiredFields before the request is saved and sent. After the requests are enqueued,
 * the listener is asked to refresh the timeline.
 */
package com.renvalor.hruilib.HRW.viewholders;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.HRW.IHRAnomaliesContainer;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonCause;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.IHRModuleConfig;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HRW.HREmployeeReasonHRW;
import com.renvalor.hrobjects.HRW.HRRequestHRW;
import com.renvalor.hrobjects.HRW.HRWRequestByAnomalyContainerHelper;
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
 * Row holder for one anomaly container; the same instance can be bound to different containers, so
 * per-item state lives in fields that each bind overwrites.
 */
public class WorkflowAnomaliesContainerViewHolder extends WorkflowAbsTimelineViewHolder {

    private Button btnConfirm;
    private TextInputAndTitleView notesFreeView;
    private TextInputAndTitleView notesFiscalCodeView;
    private SearchablePickerView notesListView;

    private View firstButtonContainer;
    private TextView firstButtonText;
    private View firstButtonIcon;

    private View secondButtonContainer;
    private TextView secondButtonText;
    private View secondButtonIcon;

    /**
     * Reasons resolved by loadQuickAction for the two swipe buttons; quickActionClicked reads them
     * and treats null as no quick action configured.
     */
    private IHREmployeeReasonHRW firstReason;
    private IHREmployeeReasonHRW secondReason;

    private SearchablePickerView reasonsView;
    /**
     * anomaly is the container from the latest bind. anomalyHelper holds the request being built
     * from the chosen reason and is null until a reason is picked or after the picker is cleared.
     */
    private IHRAnomaliesContainer anomaly;
    private IHRWorkflowRequestUI anomalyHelper;

    /**
     * Action codes passed to the container and to the helper factory: FIRST_ACTION selects the
     * reasons for the swipe buttons, SECOND_ACTION those for the expanded picker. They also tell
     * the two buttons apart in loadQuickAction and in the long-press picker.
     */
    private static final int FIRST_ACTION = 1;
    private static final int SECOND_ACTION = 2;

    /**
     * Reasons allowed on the quick buttons, reloaded on each bind of an anomaly container; passed
     * to the preference getters and copied as the candidates for the long-press picker.
     */
    private List<IHREmployeeReasonHRW> allowedQuickActions;
    private HRWorkflowPreferenceManager preferenceManager;

    private final OnWorkflowHolderActionListener holderActionListener;

    private static final String SEARCH_DIALOG_FRAGMENT  = "SearchDialogFragment";

    public WorkflowAnomaliesContainerViewHolder(View itemView, boolean isApprover, TimelineViewHolder.OnTimelineHolderActionListener listener, IHRModuleConfig config) {
        super(itemView, isApprover, config);
        this.holderActionListener =  listener instanceof OnWorkflowHolderActionListener ? (OnWorkflowHolderActionListener) listener : null;
        // The preference manager keeps the quick-action reason chosen for each timeline reason
        // ident; bindSwipeButtons reads it and the long-press picker writes it.
        preferenceManager = HRWorkflowPreferenceManager.getManager(getContext());
    }

    @Override
    protected void inflateButtonsLayout(SwipeExpandableLayout containerView) {
        // The views found below belong to the swipe button layout; the fields are set once here
        // and reused by every later bind.
        containerView.inflateButtonLayout(R.layout.hrw_layout_timeline_swipe_buttons);
        firstButtonContainer = containerView.findViewById(R.id.first_quick_button);
        firstButtonText = (TextView) containerView.findViewById(R.id.first_button_text);
        firstButtonIcon = containerView.findViewById(R.id.first_button_icon);
        secondButtonContainer =  containerView.findViewById(R.id.second_quick_button);
        secondButtonText = (TextView) containerView.findViewById(R.id.second_button_text);
        secondButtonIcon = containerView.findViewById(R.id.second_button_icon);
    }

    @Override
    protected void inflateExpandableLayout(SwipeExpandableLayout expandableLayout) {
        // The expanded form holds a reason picker, free-text notes, a fiscal-code input, a notes
        // list picker and a confirm button.
        expandableLayout.inflateExpandableLayout(R.layout.hrw_layout_anomalies_expandable);
        reasonsView = (SearchablePickerView) expandableLayout.findViewById(R.id.justification);
        notesFreeView = (TextInputAndTitleView) expandableLayout.findViewById(R.id.text_reason);
        notesFiscalCodeView = (TextInputAndTitleView) expandableLayout.findViewById(R.id.text_fiscal_code);
        notesListView = (SearchablePickerView) expandableLayout.findViewById(R.id.list_reason);
        btnConfirm = (Button) expandableLayout.findViewById(R.id.confirm_button);
    }

    @Override
    protected void bindCustomizableArea(final ITimelineItem item){
        super.bindCustomizableArea(item);
        // Only an anomaly container updates anomaly and allowedQuickActions; for any other item
        // both fields keep the values from an earlier bind.
        if(item instanceof IHRAnomaliesContainer) {
            anomaly = (IHRAnomaliesContainer) item;
            allowedQuickActions = anomaly.getActionReasons(FIRST_ACTION, isApprover);
            // INVISIBLE rather than GONE, so the queue notice keeps its space in the row whether
            // or not context actions are disabled.
            enqueuedNotifierBar.setVisibility(item.hasDisabledContextActions() ? View.VISIBLE : View.INVISIBLE);
        }

        // The click handler is attached only when a referenced request is known, and it checks
        // again at click time against whatever container the holder then shows.
        if(anomaly.hasValidReferenceRequestInfo()){
            descriptionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(anomaly.hasValidReferenceRequestInfo()) {
                        // The referenced request is loaded asynchronously; the detail screen opens
                        // only if the result is an HRRequestHRW.
                        HR_LoadRequestFromInfoTask loadTask = new HR_LoadRequestFromInfoTask();
                        loadTask.setOnRequestLoadedCallback(new HR_LoadRequestFromInfoTask.OnRequestLoadedCallback() {
                            @Override
                            public void onRequestLoaded(IHRRequest request) {
                                if (request instanceof HRRequestHRW && holderActionListener != null) {
                                    // holderActionListener is null when the listener passed to the
                                    // constructor is not an OnWorkflowHolderActionListener, so
                                    // it is tested before this call.
                                    holderActionListener.onShowRequestDetail((HRRequestHRW) request);
                                }
                            }
                        });
                        loadTask.execute(anomaly.getReferencedRequestInfo());
                    }

                }

            });
        }
    }

    @Override
    protected void bindExpandableArea(final ITimelineItem item){
        // Every bind resets the expanded form: the reason picker shows, the notes inputs hide and
        // any helper from a previous item is cleared, so a half-built request never carries over
        // to another row.
        if (hasExpandableArea(item)) {
            reasonsView.setVisibility(View.VISIBLE);
            anomalyHelper = null;
            notesFreeView.setVisibility(View.GONE);
            notesFiscalCodeView.setVisibility(View.GONE);
            notesListView.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.VISIBLE);
            // Picker candidates are the container's SECOND_ACTION reasons for the current role.
            reasonsView.setSearchableData(anomaly.getActionReasons(SECOND_ACTION, isApprover), SearchGenericFilterableItemsActivity.getIntent(getContext(), reasonsView));
            reasonsView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(IFilterableItem filterableItem, TextView searchablePickerView) {
                    // The cast holds because the picker is fed only the container's reasons, which
                    // are HREmployeeReasonHRW items here.
                    HREmployeeReasonHRW actionReason = (HREmployeeReasonHRW) filterableItem;
                    errorInfo helperError = new errorInfo();
                    // The factory reports problems through helperError; on error the notes views
                    // keep their previous visibility and only a toast is shown.
                    anomalyHelper = HRWRequestByAnomalyContainerHelper.factoryByContainer(anomaly, actionReason, isApprover, SECOND_ACTION ,helperError);
                    if(helperError.isAllOk()) {
                        // Notes behaviour 1: free text, 2: list
                        notesFreeView.setVisibility(anomalyHelper.getNotesBehaviour() == 1 ?
                                View.VISIBLE : View.GONE);
                        notesFiscalCodeView.setVisibility(View.GONE);
                        notesListView.setVisibility(anomalyHelper.getNotesBehaviour() == 2 ?
                            View.VISIBLE : View.GONE);
                        btnConfirm.setVisibility(View.VISIBLE);
                    }else{
                        Toast.makeText(getContext() , helperError.toString(getContext()), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNoSelection(TextView searchablePickerView) {
                    // Clearing the selection discards the helper and hides confirm, so the row
                    // can't submit until a reason is picked again.
                    anomalyHelper = null;
                    notesFreeView.setVisibility(View.GONE);
                    notesFiscalCodeView.setVisibility(View.GONE);
                    notesListView.setVisibility(View.GONE);
                    btnConfirm.setVisibility(View.GONE);
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorInfo error = new errorInfo();
                    // Three outcomes: a valid form saves; an error that was filled in is shown as
                    // text; otherwise the generic required-field message is shown.
                    Boolean isValid = validateRequiredFields(error);

                    if(isValid) {
                        saveRequest(anomalyHelper);
                        // The row collapses with animation once the request is handed to
                        // saveRequest.
                        containerView.setExpanded(false, true);
                    }else if(!error.isAllOk()) {
                        Toast.makeText(getContext(), error.toString(getContext()), Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getContext(), R.string.required_field, Toast.LENGTH_SHORT).show();
                    }
                }

            });

            notesFreeView.setOnTextChange(new InputAndTitleView.OnInputTextChange() {
                @Override
                public void onTextChange(String text) {
                    // Each keystroke writes straight into the helper, so confirm always validates
                    // the latest free text.
                    anomalyHelper.setNotes_Free(text);
                }
            });


            notesFiscalCodeView.setOnTextChange(new InputAndTitleView.OnInputTextChange() {
                @Override
                public void onTextChange(String text) {
                    // Text with lowercase letters is replaced by its uppercase form and the cursor
                    // moved to the end, e.g. "ab1" shows as "AB1"; the text received in this call
                    // is what goes to setNotes_Free.
                    if(!text.equals(text.toUpperCase())){
                        notesFiscalCodeView.setText(text.toUpperCase());
                        notesFiscalCodeView.setSelection(text.length());
                    }
                    anomalyHelper.setNotes_Free(text);
                }
            });

            notesListView.setOnPickerClickListener(new AbsPickerView.OnPickerClickListener() {

                @Override
                public void onClick() {
                    // The notes list is read from the helper on each click, so it always matches
                    // the reason chosen most recently.
                    List<IHREmployeeReasonCause> notesList = anomalyHelper.getListedNotes();
                    notesListView.setSearchableData(notesList, SearchGenericFilterableItemsActivity.getIntent(getContext(), notesListView));
                    notesListView.showDataList();
                }
            });

            notesListView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(IFilterableItem filterableItem, TextView searchablePickerView) {
                    // The chosen note is stored on the helper, where case 2 of
                    // validateRequiredFields looks for it.
                    anomalyHelper.setNotes_Listed((IHREmployeeReasonCause) filterableItem);
                }

                @Override
                public void onNoSelection(TextView searchablePickerView) {

                }
            });

        } else {
            // Items that can't create a SECOND_ACTION request hide the whole expanded form.
            reasonsView.setVisibility(View.GONE);
            notesFreeView.setVisibility(View.GONE);
            notesFiscalCodeView.setVisibility(View.GONE);
            notesListView.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when a helper exists, its reason is set and any mandatory notes are
     * filled: free text for behaviour 1, a listed item for behaviour 2. Each missing field gets
     * the error animation.
     */
    private boolean validateRequiredFields(errorInfo error){
        boolean isValid = false;
        if(anomalyHelper != null){
            isValid = true;

            // Checking goes on after a failure, so every missing field is highlighted in the same
            // pass.
            if(anomalyHelper.getReason() == null){
                isValid = false;
                animateError(reasonsView);
            }

            // Notes behaviours other than 1 and 2 need no notes, so they pass here.
            switch(anomalyHelper.getNotesBehaviour()){
                case 1:
                    if(anomalyHelper.hasMandatoryNotes()) {
                        if (TextUtils.isEmpty(anomalyHelper.getNotes_Free())) {
                            isValid = false;
                            animateError(notesFreeView);
                        }
                    }
                    break;
                case 2:

                    if(anomalyHelper.hasMandatoryNotes()) {
                        if (anomalyHelper.getNotes_Listed() == null) {
                            isValid = false;
                            animateError(notesListView);
                        }
                    }
                    break;
            }

        }else{
            // Without a helper no reason has been chosen, so the whole row gets the error
            // animation instead of a single field.
            animateError(itemView);
        }

        return isValid;
    }


    @Override
    protected void bindSwipeButtons(final ITimelineItem item){
        // Swipe buttons appear only for containers that can create FIRST_ACTION requests for this
        // role.
        if(hasSwipeButtonArea(item)){
            firstButtonContainer.setVisibility(View.VISIBLE);
            secondButtonContainer.setVisibility(View.VISIBLE);

            //Retrieve First Quick Action
            final String firstStoredQuickAction = preferenceManager.getAnomaliesFirstQuickAction(anomaly.getTimelineItemReasonIdent(isApprover), allowedQuickActions);
            // The stored value is a reason id, looked up with the allowed list; an empty value
            // means no quick action is set for this reason ident.
            if(!TextUtils.isEmpty(firstStoredQuickAction)){
                // loadQuickAction resolves the id off the UI thread and later sets the label and
                // click handler for this button.
                loadQuickAction(FIRST_ACTION,  firstStoredQuickAction);
            }else{
                // Unset button: the question-mark text is set but hidden, the icon shows in its
                // place, and a click explains that no action is configured.
                firstButtonText.setText(R.string.z_question_mark);
                firstButtonText.setVisibility(View.GONE);
                firstButtonIcon.setVisibility(View.VISIBLE);
                firstButtonContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showActionNotSetMessage();
                    }
                });
            }

            //Retrieve Second Quick Action
            final String secondStoredQuickAction = preferenceManager.getAnomaliesSecondQuickAction(anomaly.getTimelineItemReasonIdent(isApprover), allowedQuickActions);
            // Same handling as the first button, with the second stored action.
            if(!TextUtils.isEmpty(secondStoredQuickAction)){
                loadQuickAction(SECOND_ACTION,  secondStoredQuickAction);
            }else {
                secondButtonText.setText(R.string.z_question_mark);
                secondButtonText.setVisibility(View.GONE);
                secondButtonIcon.setVisibility(View.VISIBLE);
                secondButtonContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showActionNotSetMessage();
                    }
                });
            }


            // A long press on either button, set or not, opens the picker to choose its quick
            // action; returning true consumes the event, so no click follows.
            firstButtonContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    quickActionLongClicked(FIRST_ACTION);
                    return true;
                }
            });

            secondButtonContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    quickActionLongClicked(SECOND_ACTION);

                    return true;
                }
            });

        }else{
            // Rows that can't create FIRST_ACTION requests show no quick buttons.
            firstButtonContainer.setVisibility(View.GONE);
            secondButtonContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The reason is looked up by primary key off the UI thread, and the button label and click are
     * set when the lookup returns. Any lookup error is ignored, so the button can end up with an
     * empty description and show the icon. Because the holder may be rebound before the task
     * finishes, the result is dropped when the holder no longer shows the same container.
     */
    private void loadQuickAction(final int buttonAction, String reasonCode){
        // The container bound at start is captured here; onPostExecute compares it by identity
        // with the current field.
        final IHRAnomaliesContainer boundAnomaly = anomaly;
        AsyncObservableTask<String, Void, IHREmployeeReasonHRW> getEmployeeReason = new AsyncObservableTask<String, Void, IHREmployeeReasonHRW>() {
            @Override
            protected IHREmployeeReasonHRW doInBackground(String... strings) {
                String ident = strings[0];
                // Builds a key-only reason from the employee ident and reason id, then fills it by
                // primary key.
                HREmployeeReasonHRW reason = new HREmployeeReasonHRW(isApprover);
                reason.setHREmpIdent(anomaly.getPersonInfo().getEmpInfo().getEmpIdent());
                reason.setHrReasonId(ident);
                errorInfo error = new errorInfo();
                reason.getByPrimaryKey(error);
                return reason;
            }

            @Override
            protected void onPostExecute(IHREmployeeReasonHRW reason) {
                super.onPostExecute(reason);
                if (anomaly != boundAnomaly) {
                    return;
                }
                switch(buttonAction){
                    case FIRST_ACTION:
                        firstReason = reason;
                        // An empty description falls back to the question-mark text, hidden, with
                        // the icon shown, the same look as an unset button.
                        firstButtonText.setText(TextUtils.isEmpty(firstReason.getDescription(getContext())) ? getContext().getString(R.string.z_question_mark) : firstReason.getDescription(getContext()));
                        firstButtonText.setVisibility(TextUtils.isEmpty(firstReason.getDescription(getContext())) ? View.GONE: View.VISIBLE);
                        firstButtonIcon.setVisibility(TextUtils.isEmpty(firstReason.getDescription(getContext())) ? View.VISIBLE : View.GONE);
                        // The click handler is installed only after the lookup returns, so a click
                        // before then gets no quick action.
                        firstButtonContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                quickActionClicked(buttonAction);
                            }
                        });
                        break;
                    case SECOND_ACTION:
                        secondReason = reason;
                        // Same display rules as the first button, applied to the second reason.
                        secondButtonText.setText(TextUtils.isEmpty(secondReason.getDescription(getContext())) ? getContext().getString(R.string.z_question_mark) : secondReason.getDescription(getContext()));
                        secondButtonText.setVisibility(TextUtils.isEmpty(secondReason.getDescription(getContext())) ? View.GONE : View.VISIBLE);
                        secondButtonIcon.setVisibility(TextUtils.isEmpty(secondReason.getDescription(getContext())) ? View.VISIBLE : View.GONE);
                        secondButtonContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                quickActionClicked(buttonAction);
                            }
                        });

                    break;
                }
            }

        };
        // Runs on the thread pool, not the serial default executor, so the two button lookups
        // don't wait on each other or on other serial tasks.
        getEmployeeReason.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, reasonCode);
    }

    @Override
    protected boolean isStatusViewFilledCircle(ITimelineItem item) {
        // Filled circle when the container still needs action from the current role.
        return anomaly.isTodo(isApprover);
    }


    @Override
    protected int getFontIconResourceId() {
        return R.string.z_error;
    }

    @Override
    protected int getImageResourceId() {
        return R.drawable.icon_error;
    }


    @Override
    protected boolean showCheckBox(){
        return false;
    }


    @Override
    protected Drawable getImage(){
        return null;
    }


    @Override
    protected boolean hasSwipeButtonArea(ITimelineItem item) {
        // Requires the base condition plus a bound container that can create FIRST_ACTION requests
        // for this role.
        return super.hasSwipeButtonArea(item) && anomaly != null && anomaly.canCreateRequest(FIRST_ACTION, isApprover);
    }

    @Override
    protected boolean hasExpandableArea(ITimelineItem item) {
        // Requires the base condition plus a bound container that can create SECOND_ACTION
        // requests for this role.
        return super.hasExpandableArea(item) && anomaly != null && anomaly.canCreateRequest(SECOND_ACTION, isApprover);
    }


    @Override
    protected void onRequestSaved(IHRWorkflowRequestUI request){
        // Each saved request is sent right away; the timeline refresh follows in
        // onRequestsEnqueued.
        sendRequests();
    }

    @Override
    protected void onRequestsEnqueued(){
        if(holderActionListener != null){
            // Without a workflow listener no refresh is asked for.
            holderActionListener.onTimelineRefresh();
        }
     }

    private void quickActionClicked(int buttonAction){

        IHREmployeeReasonHRW clickedReason = null;
        // Picks the reason loaded for the button that was tapped.
        switch (buttonAction){
            case FIRST_ACTION: clickedReason = firstReason; break;
            case SECOND_ACTION: clickedReason = secondReason; break;
        }
        if(clickedReason == null){
            showActionNotSetMessage();
        }else {
            errorInfo helperError = new errorInfo();
            // Both buttons build the helper with FIRST_ACTION; only the reason differs between
            // them.
            anomalyHelper = HRWRequestByAnomalyContainerHelper.factoryByContainer(anomaly, clickedReason, isApprover, FIRST_ACTION, helperError);
            if (helperError.isAllOk()) {
                saveRequest(anomalyHelper);
            } else {
                Toast.makeText(getContext(), helperError.toString(getContext()), Toast.LENGTH_SHORT).show();
            }
            // The swipe closes whether or not the helper had errors.
            containerView.close(true);
        }
    }

    private void quickActionLongClicked(final int actionButton){

        // Works on a copy, so removing entries leaves allowedQuickActions as it is.
        List<IHREmployeeReasonHRW> alreadySelectedButtonReasons = new ArrayList<>(allowedQuickActions);

        // Reasons already on either button are dropped, so one reason can't sit on both buttons
        // and a button's own reason isn't offered again.
        removeAlreadySelected(anomaly, alreadySelectedButtonReasons);

        final FilterableItemSearchDialogFragment searchDialogFragment = FilterableItemSearchDialogFragment.newInstance(getContext().getString(R.string.filter_select_quick_action));
        // No-selection is turned off, so the user either picks a reason or dismisses the dialog.
        searchDialogFragment.setAllowNoSelection(false, "",null);
        searchDialogFragment.setFilterableItems(alreadySelectedButtonReasons);
        searchDialogFragment.setItemSelectedListener(new FilterableItemSearchDialogFragment.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem selectedItem) {
                switch (actionButton){
                    case FIRST_ACTION:
                        // The chosen reason is stored under this container's reason ident, so
                        // every row with the same ident shares the choice.
                        preferenceManager.setAnomaliesFirstQuickAction(anomaly.getTimelineItemReasonIdent(isApprover), (HREmployeeReasonHRW) selectedItem);
                        break;

                    case SECOND_ACTION:
                        preferenceManager.setAnomaliesSecondQuickAction(anomaly.getTimelineItemReasonIdent(isApprover), (HREmployeeReasonHRW) selectedItem);
                        break;
                }
                // Refresh
                if(holderActionListener != null){
                    // All items are invalidated because other rows may share the reason ident
                    // whose quick action just changed.
                    holderActionListener.invalidateAllItems();
                }

                // Rebinds this row so its buttons reload the new stored action.
                notifyChanged();

            }

            @Override
            public void onDialogDismissed() {}
        });

        searchDialogFragment.show(getHostActivity().getSupportFragmentManager(), SEARCH_DIALOG_FRAGMENT);
    }

    private void showActionNotSetMessage(){
        GenericMessageDialogFragment messageFragment =
                GenericMessageDialogFragment.newInstance(R.string.hrw_quick_action_alert, R.string.hrw_quick_action_message);

        // The message is shown only while the holder has a host activity.
        if(getHostActivity() != null)
            messageFragment.show(getHostActivity().getSupportFragmentManager(), "showErrorFragment");
    }

    /**
     * Removes in place from listToModify each reason whose id equals either stored quick action.
     * Example: stored ids A and empty, list [A, B, C] becomes [B, C]. The outer check skips the
     * scan when neither action is set.
     */
    private void removeAlreadySelected(IHRAnomaliesContainer timelineItem, List<IHREmployeeReasonHRW> listToModify ){
        //Remove Already selected Quick Actions
        if(!TextUtils.isEmpty(preferenceManager.getAnomaliesFirstQuickAction(timelineItem.getTimelineItemReasonIdent(isApprover), allowedQuickActions)) ||
            !TextUtils.isEmpty(preferenceManager.getAnomaliesSecondQuickAction(timelineItem.getTimelineItemReasonIdent(isApprover), allowedQuickActions))){
            // Removing through the iterator lets entries go during the loop without a
            // ConcurrentModificationException.
            ListIterator<IHREmployeeReasonHRW> iterator = listToModify.listIterator();
            while (iterator.hasNext()) {
                IHREmployeeReasonHRW r = iterator.next();
                if (r.getHrReasonId().equals(preferenceManager.getAnomaliesFirstQuickAction(timelineItem.getTimelineItemReasonIdent(isApprover), allowedQuickActions)) ||
                        r.getHrReasonId().equals(preferenceManager.getAnomaliesSecondQuickAction(timelineItem.getTimelineItemReasonIdent(isApprover), allowedQuickActions))) {
                    iterator.remove();
                }
            }
        }
    }


    @Override
    protected void setupDescriptionTextView(ITimelineItem item, TextView descriptionView){
        if(item instanceof IHRAnomaliesContainer){
            // The local copy shadows the field, so styling follows the item passed in, not the
            // last bound container.
            IHRAnomaliesContainer anomaly = (IHRAnomaliesContainer) item;
            // A count of 0 uses the base styling; above 1 uses the theme error colour; exactly 1
            // uses the request's status colour only when its info is valid. Any nonzero count
            // makes the text bold.
            if(anomaly.getReferencedRequestCount() != 0 ){
                if(anomaly.getReferencedRequestCount() > 1){
                    //Error referenced to more than one Request. Write with the error color
                    descriptionView.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorError));
                }else{
                    if(anomaly.hasValidReferenceRequestInfo()) {
                        //It has a Referenced Request so Write with Request status Color
                        descriptionView.setTextColor(anomaly.getReferencedRequestInfo().getStatusColor(getContext()));
                    }
                }
                descriptionView.setTypeface(Typeface.DEFAULT_BOLD);
            }else{
                //No referenced requests, write with usual text color
                super.setupDescriptionTextView(item, descriptionView);
            }
        }else{
            //No Anomaly Container
            super.setupDescriptionTextView(item, descriptionView);
        }
    }


    @Override
    protected boolean hasContextMenu(){
        // A context menu exists only when a referenced request is known.
        return anomaly.hasValidReferenceRequestInfo();
    }


    @Override
    protected int getContextMenuId(){
        return R.menu.menu_anomaly_context;
    }


    @Override
    protected void onPrepareContextMenu(Menu menu){
        super.onPrepareContextMenu(menu);
        // Deleting a request is never offered from an anomaly row.
        menu.findItem(R.id.delete_request_menu_item).setVisible(false);

        if(anomaly.hasValidReferenceRequestInfo()) {
            IHRRequest.RequestStatus status = anomaly.getReferencedRequestInfo().getStatus();
            // The summary shows only when the referenced request is Pending, Approved or Rejected.
            menu.findItem(R.id.show_summary_menu_item).setVisible(status == IHRRequest.RequestStatus.Pending || status == IHRRequest.RequestStatus.Approved || status == IHRRequest.RequestStatus.Rejected);
        }else{
            menu.findItem(R.id.show_summary_menu_item).setVisible(false);
        }
    }

}
