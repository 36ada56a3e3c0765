/*
 * A summary bar for multi-selection over timeline items: it shows how many items are selected out
 * of the total, a select-all switch, a reason picker and a free-notes field, and action buttons
 * that depend on the kind of item selected. The host feeds it the total with setAllItems and the
 * selection with setSelectedItems, addSelected or removeSelected, and each of these recomputes the
 * selection type and calls updateView to refresh visibility, buttons and the counter. User choices
 * go back out through OnMultiselectionActionListener, with approve, reject, delete and send first
 * confirmed in a yes/no dialog. initializeViews must run once before use, since it wires the
 * listeners and adds the menu items that the visibility methods look up by id.
 */
package com.renvalor.hruilib.HRW.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HRW.IHRAnomaliesContainer;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReason;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HRW.HRRequestHRW;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceOvertimes;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.zcontrolslib.views.AbsPickerView;
import com.renvalor.zcontrolslib.views.SearchablePickerView;
import com.renvalor.zcontrolslib.views.TextInputAndTitleView;

import java.util.List;

public class HRWMultiSelectionActionsView extends ConstraintLayout {
    /**
     * Which kind of item the current selection holds, taken from one selected item; NONE means
     * nothing is selected.
     */
    private static final int SELECTION_TYPE_NONE = -1;
    private static final int SELECTION_TYPE_ANOMALIES = 0;
    private static final int SELECTION_TYPE_OVERTIMES = 1;
    private static final int SELECTION_TYPE_REQUESTS = 2;

    /**
     * Fragment tags used when showing the confirmation dialogs.
     */
    private static final String APPROVE_REQUEST_DIALOG_MESSAGE = "approveRequestDialogMessage";
    private static final String REJECT_REQUEST_DIALOG_MESSAGE = "rejectRequestDialogMessage";
    private static final String DELETE_REQUEST_DIALOG_MESSAGE = "deleteRequestDialogMessage";

    private SwitchMaterial selectAllSwitch;
    private TextView switchText;
    private TextView noOfItemsSelected;
    private SearchablePickerView reasonPickerView;
    private TextInputAndTitleView reasonsFreeView;
    private ActionsMenuView actionMenuView;

    private FragmentActivity hostActivity;
    private HREmployeeReason reason;
    /**
     * Total number of items on screen and how many of them are selected; both feed the counter
     * text and the select-all switch state.
     */
    private int numberOfItems;
    private int numberOfSelectedItems;
    private int selectionType = SELECTION_TYPE_NONE;

    private OnMultiselectionActionListener listener;

    /**
     * Callbacks to the owner; every call site checks for a null listener first, so the view still
     * works, without effect, before one is set.
     */
    public interface OnMultiselectionActionListener{
        void onSelectAll();
        void onRemoveAll();
        List<IHREmployeeReason> getReasons();
        void onReasonSelected(HREmployeeReason reason);
        List<Integer> getCurrentRequestCommonActions();
        void onApproveRequests(String notes);
        void onRejectRequests(String notes);;
        void onCancelRequests();
        void onChangeRequestsNotes(String notes);
        void onDetailRequested();
        void onConfirmSelection();
    }

    public HRWMultiSelectionActionsView(Context context) {
        this(context, null);
    }

    public HRWMultiSelectionActionsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Resolves the host FragmentActivity from the context so the confirmation dialogs can be shown
     * on its fragment manager, then inflates the layout into this view and looks up its children.
     */
    public HRWMultiSelectionActionsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        hostActivity = HostActivityResolver.getFragmentActivityOrThrow(context, getClass());

        inflate(context, R.layout.layout_hrw_multiselection_summary, this);

        // Fills the parent's width and wraps its content height.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        selectAllSwitch = findViewById(R.id.select_all_switch);
        switchText = findViewById(R.id.switch_text);
        noOfItemsSelected = findViewById(R.id.items_selected);
        reasonPickerView = findViewById(R.id.justification_view);
        // Starts the switch label in step with the switch's initial checked state.
        switchText.setText(selectAllSwitch.isChecked() ? R.string.multiselection_select_none : R.string.multiselection_select_all);
        reasonsFreeView = findViewById(R.id.notes_free_view);
        actionMenuView = findViewById(R.id.buttons_container);
    }

    /**
     * Keeps the chosen reason so a later send can check it is not null, and shows it in the
     * picker.
     */
    public void setReason(HREmployeeReason reason){
        this.reason = reason;
        reasonPickerView.setSelectedItem(reason);
    }

    /**
     * Clears the stored reason, so send is refused until a new one is chosen, and shows the error
     * text on the picker.
     */
    public void setReasonError(errorInfo errorInfo){
        this.reason = null;
        TextInputLayoutHelper.setErrorStatus(reasonPickerView, errorInfo.toString(getContext()));
    }

    public void setOnMultiselectionActionListener(OnMultiselectionActionListener listener){
        this.listener = listener;
    }

    /**
     * Clears the reason and the selection type; the counter label is rewritten from the counts as
     * they stand before the selected count is set to zero below.
     */
    public void resetAll(){
        resetReason();
        updateNoOfItemsSelected();
        numberOfSelectedItems = 0;
        selectionType = SELECTION_TYPE_NONE;
    }

    public void resetReason(){
        reason = null;
        reasonPickerView.setText("");
    }

    /**
     * Only the list size is kept; the items themselves are not stored.
     */
    public void setAllItems(List<ITimelineItem> items){
        numberOfItems = items.size();
        updateView();
    }

    /**
     * A null list counts as an empty selection; otherwise the type is taken from the first item
     * only, so a mixed list is treated as the kind of its first entry.
     */
    public void setSelectedItems(List<ITimelineItem> selectedItems){
        numberOfSelectedItems = selectedItems != null ? selectedItems.size() : 0;

        if(numberOfSelectedItems > 0){
            calculateSelectionType(selectedItems.get(0));
        }
        else {
            selectionType = SELECTION_TYPE_NONE;
        }

        updateView();
    }

    /**
     * Counts the new item and lets it set the type, so the last added item decides the buttons
     * shown.
     */
    public void addSelected(ITimelineItem item){
        numberOfSelectedItems++;
        calculateSelectionType(item);

        updateView();
    }

    /**
     * The removed item is not inspected; the type is only cleared when the count reaches zero, so
     * removing some items keeps the current type.
     */
    public void removeSelected(ITimelineItem item){
        numberOfSelectedItems--;

        if(numberOfSelectedItems == 0) {
            selectionType = SELECTION_TYPE_NONE;
        }

        updateView();
    }

    /**
     * Checks are tried in order and the first match wins, so an item that is both an anomalies
     * container and an overtimes item is treated as anomalies; an item matching none leaves the
     * previous type unchanged.
     */
    private void calculateSelectionType(ITimelineItem item){
        if(item instanceof IHRAnomaliesContainer){
            selectionType = SELECTION_TYPE_ANOMALIES;
        }
        else if(item instanceof HRWorkFlowAttendanceOvertimes){
            selectionType = SELECTION_TYPE_OVERTIMES;
        }
        else if(item instanceof HRRequestHRW){
            selectionType = SELECTION_TYPE_REQUESTS;
        }
    }

    /**
     * With no items at all the bar is hidden; otherwise request selections get buttons from the
     * listener's common actions, and every other case, including a request selection with no
     * listener, gets the send-only layout.
     */
    private void updateView(){
        if(numberOfItems > 0) {
            setViewsVisibility(true);

            if(selectionType == SELECTION_TYPE_REQUESTS) {
                if (listener != null) {
                    setRequestViews(listener.getCurrentRequestCommonActions());
                }
                else {
                    setAnomaliesOvertimesViews();
                }
            }
            else {
                setAnomaliesOvertimesViews();
            }
        }
        else {
            setViewsVisibility(false);
        }

        updateNoOfItemsSelected();
    }

    /**
     * Layout for anomalies and overtimes: only the send button shows and the free-notes field is
     * hidden.
     */
    private void setAnomaliesOvertimesViews(){
        ActionsMenu actionsMenu = actionMenuView.getActionsMenu();

        actionsMenu.findItemById(R.id.request_user_send_item).setVisible(true);

        actionsMenu.findItemById(R.id.request_approver_approve_item).setVisible(false);
        actionsMenu.findItemById(R.id.request_approver_reject_item).setVisible(false);
        actionsMenu.findItemById(R.id.request_delete_item).setVisible(false);
        actionsMenu.findItemById(R.id.request_change_notes_item).setVisible(false);

        // The menu view is invalidated after changing item visibility so it redraws with the new
        // set.
        actionMenuView.invalidateMenu();

        reasonsFreeView.setVisibility(GONE);
    }

    /**
     * Each request action code maps to one button: 1 approve, 2 reject, 3 delete, 4 change notes.
     * For example, common actions [1, 2] show approve and reject and keep the notes field hidden.
     */
    private void setRequestViews(List<Integer> commonActions){
        ActionsMenu actionsMenu = actionMenuView.getActionsMenu();

        actionsMenu.findItemById(R.id.request_user_send_item).setVisible(false);

        actionsMenu.findItemById(R.id.request_approver_approve_item).setVisible(commonActions.contains(1));
        actionsMenu.findItemById(R.id.request_approver_reject_item).setVisible(commonActions.contains(2));
        actionsMenu.findItemById(R.id.request_delete_item).setVisible(commonActions.contains(3));
        actionsMenu.findItemById(R.id.request_change_notes_item).setVisible(commonActions.contains(4));

        actionMenuView.invalidateMenu();

        // The notes field is only shown when change notes is offered, since that action reads its
        // text.
        boolean containsNotesItem = commonActions.contains(4);
        reasonsFreeView.setVisibility(containsNotesItem ? VISIBLE : GONE);
    }

    /**
     * Registers the switch, picker and menu listeners and builds the five action items; none of
     * the buttons exist until this runs.
     */
    public void initializeViews(){
        selectAllSwitch.setOnCheckedChangeListener(checkedChangeListener);

        reasonPickerView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem item, TextView view) {
                if(listener != null) {
                    // The cast assumes the picker is only ever filled with HREmployeeReason items.
                    listener.onReasonSelected((HREmployeeReason) item);
                }
            }

            @Override
            public void onNoSelection(TextView view) {
            }
        });

        reasonPickerView.setOnPickerClickListener(new AbsPickerView.OnPickerClickListener() {
            @Override
            public void onClick() {
                // The reasons are fetched from the listener on each click, so the list shown is
                // always the listener's current one.
                if(listener != null){
                    reasonPickerView.setSearchableData(listener.getReasons(), SearchGenericFilterableItemsActivity.getIntent(getContext(), reasonPickerView));
                    reasonPickerView.showDataList();
                }
            }
        });

        actionMenuView.setOnMenuItemSelectedListener(new ActionsMenuView.OnMenuItemSelectedListener() {
            @Override
            public void onMenuItemSelected(ActionMenuItem item) {
                performActionItemSelection(item);
            }
        });

        //Actions menu
        ActionsMenu actionsMenu = actionMenuView.getActionsMenu();

        // Each item's id is the one the visibility methods and performActionItemSelection look up.
        ActionMenuItem approveItem = new ActionMenuItem()
                .setId(R.id.request_approver_approve_item)
                .setTitleId(R.string.approve_request)
                .setIconId(R.drawable.icon_eb0a__z_thumbs_up)
                .setTextColorId(R.color.color_theme_on_green)
                .setColorId(R.color.hrapp_text_button_text_color_green);
        ActionMenuItem rejectItem = new ActionMenuItem()
                .setId(R.id.request_approver_reject_item)
                .setTitleId(R.string.reject_request)
                .setIconId(R.drawable.icon_eb09__z_thumbs_down)
                .setTextColorId(R.color.color_theme_on_red)
                .setColorId(R.color.hrapp_text_button_text_color_red);
        ActionMenuItem deleteItem = new ActionMenuItem()
                .setId(R.id.request_delete_item)
                .setTitleId(R.string.delete_request)
                .setIconId(R.drawable.icon_bin)
                .setTextColorId(R.color.color_surface)
                .setColorId(R.color.hrapp_text_button_text_color_on_surface);
        ActionMenuItem changeNotesItem = new ActionMenuItem()
                .setId(R.id.request_change_notes_item)
                .setTitleId(R.string.change_notes)
                .setIconId(R.drawable.icon_speaker_notes)
                .setTextColorId(R.color.color_surface)
                .setColorId(R.color.hrapp_text_button_text_color_on_surface);
        ActionMenuItem sendItem = new ActionMenuItem()
                .setId(R.id.request_user_send_item)
                .setTitleId(R.string.send_request)
                .setIconId(R.drawable.icon_send)
                .setTextColorId(R.color.color_on_secondary)
                .setColorId(R.color.hrapp_button_action_background_color_secondary);

        // All five items are added; updateView then decides which of them are visible for the
        // current selection type.
        actionsMenu.addMenuItem(approveItem);
        actionsMenu.addMenuItem(rejectItem);
        actionsMenu.addMenuItem(deleteItem);
        actionsMenu.addMenuItem(changeNotesItem);
        actionsMenu.addMenuItem(sendItem);
    }

    /**
     * Formats the selected and total counts into the label, for example 2 selected of 5 items.
     */
    public void updateNoOfItemsSelected(){
        String textToShow = getContext().getString(R.string.selected_total_items, numberOfSelectedItems, numberOfItems);
        noOfItemsSelected.setText(textToShow);
    }

    /**
     * Dispatches on the menu item id. Approve, reject and delete ask for confirmation before
     * calling the listener; change notes and send first check their required input and show an
     * error instead of acting when it is missing.
     */
    private void performActionItemSelection(ActionMenuItem item){
        if (item.getId() == R.id.request_approver_approve_item) {
            PositiveNegativeGenericMessageDialogFragment positiveNegativeGenericMessageDialogFragment =
                    PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.hrw_delete_title_alert,
                                                                             R.string.hrw_approve_msg_alert,
                                                                             PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE,
                                                                             true);

            positiveNegativeGenericMessageDialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                @Override
                public void onPositiveResponse() {
                    if(listener != null) {
                        // The notes text is read when the user confirms, not when the button is
                        // pressed, so edits made while the dialog is open are included.
                        listener.onApproveRequests(reasonsFreeView.getText());
                    }
                }

                @Override
                public void onNegativeResponse() {
                }
            });

            positiveNegativeGenericMessageDialogFragment.show(hostActivity.getSupportFragmentManager(), APPROVE_REQUEST_DIALOG_MESSAGE);
        }
        else if (item.getId() == R.id.request_approver_reject_item) {
            PositiveNegativeGenericMessageDialogFragment positiveNegativeGenericMessageDialogFragment =
                    PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.hrw_delete_title_alert,
                                                                             R.string.hrw_reject_msg_alert,
                                                                             PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE,
                                                                             true);

            positiveNegativeGenericMessageDialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                @Override
                public void onPositiveResponse() {
                    if(listener != null) {
                        listener.onRejectRequests(reasonsFreeView.getText());
                    }
                }

                @Override
                public void onNegativeResponse() {
                }
            });

            positiveNegativeGenericMessageDialogFragment.show(hostActivity.getSupportFragmentManager(), REJECT_REQUEST_DIALOG_MESSAGE);
        }
        else if (item.getId() == R.id.request_delete_item) {
            PositiveNegativeGenericMessageDialogFragment positiveNegativeGenericMessageDialogFragment =
                    PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.hrw_delete_title_alert,
                                                                             R.string.hrw_delete_msg_alert,
                                                                             PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE,
                                                                             true);

            positiveNegativeGenericMessageDialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                @Override
                public void onPositiveResponse() {
                    if(listener != null) {
                        // The delete button is reported to the listener as a cancel of the
                        // selected requests.
                        listener.onCancelRequests();
                    }
                }

                @Override
                public void onNegativeResponse() {
                }
            });

            positiveNegativeGenericMessageDialogFragment.show(hostActivity.getSupportFragmentManager(), DELETE_REQUEST_DIALOG_MESSAGE);
        }
        else if (item.getId() == R.id.request_change_notes_item){
            // Notes are mandatory for this action; an empty field gets an error and the listener
            // is not called.
            if(TextUtils.isEmpty(reasonsFreeView.getText())){
                TextInputLayoutHelper.setErrorStatus(reasonsFreeView, getContext().getString(R.string.mandatory_field));
            }
            else if(listener != null) {
                listener.onChangeRequestsNotes(reasonsFreeView.getText());
            }
        }
        else if (item.getId() == R.id.request_user_send_item){
            // A reason must have been picked before sending; setReasonError and resetReason clear
            // it, which blocks sending until a new one is chosen.
            if(reason != null){
                // Anomaly selections get their own confirmation message; overtimes and any other
                // type use the generic request message.
                int dialogText = (selectionType == SELECTION_TYPE_ANOMALIES) ? R.string.hrw_requests_anomalies_msg_alert : R.string.hrw_request_msg_alert;
                PositiveNegativeGenericMessageDialogFragment positiveNegativeGenericMessageDialogFragment =
                        PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.hrw_delete_title_alert,
                                                                                 dialogText,
                                                                                 PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE,
                                                                                 true);

                positiveNegativeGenericMessageDialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                    @Override
                    public void onPositiveResponse() {
                        if(listener != null) {
                            // Only confirmation is signalled here; the reason was already handed
                            // over through onReasonSelected when it was picked.
                            listener.onConfirmSelection();
                        }
                    }

                    @Override
                    public void onNegativeResponse() {
                    }
                });

                positiveNegativeGenericMessageDialogFragment.show(hostActivity.getSupportFragmentManager(), DELETE_REQUEST_DIALOG_MESSAGE);
            }
            else {
                TextInputLayoutHelper.setErrorStatus(reasonPickerView, getContext().getString(R.string.hrw_justification_error));
            }
        }
    }

    /**
     * Clears the picker, the stored reason and the notes field, and hides the notes.
     */
    private void invalidateReason(){
        reasonPickerView.setText("");
        reason = null;
        reasonsFreeView.setText("");
        reasonsFreeView.setVisibility(GONE);
    }

    /**
     * Handles the user toggling the switch: the label flips to the opposite action and the
     * listener is asked to select or clear all items.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                switchText.setText(R.string.multiselection_select_none);
                if(listener != null) {
                    listener.onSelectAll();
                }
            }
            else{
                switchText.setText(R.string.multiselection_select_all);
                if(listener != null) {
                    listener.onRemoveAll();
                }
            }
        }
    };

    /**
     * Shows the bar only when asked to be visible and at least one item is selected; otherwise
     * hides it and clears the notes and reason.
     */
    public void setViewsVisibility(boolean isVisible){
        if(isVisible && numberOfSelectedItems > 0){
            setVisibility(VISIBLE);
            // The listener is detached while the switch is set from code so that syncing it does
            // not call onSelectAll or onRemoveAll; it is attached again right after.
            selectAllSwitch.setOnCheckedChangeListener(null);
            // The switch reads as checked only when every item is selected, for example 5 of 5 but
            // not 4 of 5.
            selectAllSwitch.setChecked(numberOfSelectedItems == numberOfItems);
            switchText.setText(selectAllSwitch.isChecked() ? R.string.multiselection_select_none : R.string.multiselection_select_all);
            selectAllSwitch.setOnCheckedChangeListener(checkedChangeListener);
            // The reason picker is only for anomalies and overtimes; request selections use notes
            // instead.
            reasonPickerView.setVisibility((selectionType == SELECTION_TYPE_ANOMALIES || selectionType == SELECTION_TYPE_OVERTIMES) ? VISIBLE : GONE);
        }
        else{
            setVisibility(GONE);
            reasonsFreeView.setText("");
            reasonsFreeView.setVisibility(GONE);
            resetReason();
        }

        // Hiding because there are no items also drops the selected count, while hiding because
        // nothing is selected leaves it at its current value.
        if(!isVisible){
            numberOfSelectedItems = 0;
        }
    }

    /**
     * Reports whether the selected count is currently zero.
     */
    public boolean hasNoSelectedItems(){
        return numberOfSelectedItems == 0;
    }
}
