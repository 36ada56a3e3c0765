/*
 * Shows one workflow request as a form inside a LinearLayout. init inflates the layout and looks
 * up its child views. setRequest must then be called to bind the request's values, show only the
 * fields the request declares, and either wire edit listeners or lock the fields. Each field
 * listener writes straight back into the shared request object and calls setChanges, while
 * approver-note edits raise a separate flag. Picking a new reason or justification behaviour
 * re-runs binding, visibility and listener wiring. Date edits are kept only after
 * HRW_ValidateReasonTask accepts them, and validateRequiredFields flags every failing mandatory
 * field.
 */
package com.renvalor.hruilib.HRW.views;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.FilterableItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.FiscalCodeUtils;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReason;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW_ApproverInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW_ReasonInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeShiftHRW;
import com.renvalor.hrinterfaces.HRW.IHROvertimeElement;
import com.renvalor.hrinterfaces.HRW.IHRRequestJustificationBehaviourItem;
import com.renvalor.hrinterfaces.HRW.IHRWMissingStampItem;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.IHRRelatedSubject;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRW.HREmployeeReasonCause;
import com.renvalor.hrobjects.HRW.HREmployeeReasonJobOrder;
import com.renvalor.hrobjects.HRW.HREmployeeShiftHRW;
import com.renvalor.hrobjects.asynctasks.HRW.HRW_ValidateReasonTask;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStamp;
import com.renvalor.hruilib.HRW.adapters.MultiMissingStampAdapter;
import com.renvalor.hruilib.HRW.adapters.OvertimeElementsAdapter;
import com.renvalor.hruilib.HRW.adapters.ReasonInfosAdapter;
import com.renvalor.hruilib.HRW.adapters.RequestStampPairsAdapter;
import com.renvalor.hruilib.HRW.viewholders.MultiMissingStampViewHolder;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.views.NestedScrollableView;
import com.renvalor.zcontrolslib.attachmentsselector.AttachmentsImagesView;
import com.renvalor.zcontrolslib.inputfilters.InputFilterDecimalNumbers;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zcontrolslib.material.layouts.SectionView;
import com.renvalor.zcontrolslib.material.widgets.DecimalInputEditText;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateRangeSelector;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateSelector;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.zcontrolslib.views.BooleanSelectorAndTitleView;
import com.renvalor.zcontrolslib.views.DatePickerView;
import com.renvalor.zcontrolslib.views.InputAndTitleView;
import com.renvalor.zcontrolslib.views.SearchablePickerView;
import com.renvalor.zcontrolslib.views.TextInputAndTitleView;
import com.renvalor.zcontrolslib.views.TimePickerView;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View per la definizione di una richiesta
 */
public class HRWRequestView extends LinearLayout {

    /**
     * Whether the host may offer saving. resetCanSave computes it from the request's canChange and
     * canRequestSend. Any edit handled through setChanges or setApproverChanges turns it on, even
     * when the request started as not sendable.
     */
    private boolean canSave;
    /**
     * Set by ordinary field edits through setChanges. Edits to the approver notes do not touch it,
     * so a host can tell request data changes apart from note-only changes.
     */
    private boolean hasChanges;
    /**
     * Set only by edits to the approver notes field, through setApproverChanges. It is cleared
     * together with hasChanges by resetCanSave and resetHasChanges.
     */
    private boolean hasApproverChanges;

    /**
     * Resolved once in init from the constructor's context. The AsyncJobManager jobs and the
     * runOnUiThread call in bindViews are created on this activity.
     */
    private FragmentActivity hostActivity;
    /**
     * The single request that every binder, listener and validator reads and writes. It stays null
     * until setRequest, and most methods dereference it without a null check, so they must only
     * run after setRequest.
     */
    private IHRWorkflowRequestUI request;

    private SearchablePickerView reasonView;
    private TextView reasonDisclaimerView;
    private SearchablePickerView modeView;
    private DatePickerView dateView;
    private MaterialDateRangeSelector dateRangeSelector;
    private TimePickerView timeView; //timbratura non specifica
    private TimePickerView startTimeView;
    private TimePickerView endTimeView;
    private BooleanSelectorAndTitleView preNoctView;
    private BooleanSelectorAndTitleView postNoctView;
    private StampSelectorView stampSelectorView; //timbratura specifica

    private SectionView reasonSectionView;
    private SectionView requestDateTimeSectionView;
    private SectionView stampsSectionView;

    // ---------------------------------------------------------------------------------------------

    private SectionView quantitiesSectionView;
    private TextView refMonthView;
    private TimePickerView quantityHoursView;
    private TextView totalQuantityHoursView;
    private TextInputLayout quantityEventView;
    private DecimalInputEditText quantityEventEditText;
    private TextView totalQuantityEventView;

    // ---------------------------------------------------------------------------------------------

    private SectionView changeShiftSectionView;
    private SwitchMaterial restSwitch;
    private SearchablePickerView newShiftView;
    private TextView shiftStampsView;

    private RecyclerView stampPairsView;
    /**
     * Number of stamp-pair rows given to the adapter. bindViews sets it to at least 2, and the
     * adapter's onStampPairAdded callback overwrites it with the adapter's new count.
     */
    private int stampPairsNo;
    private RequestStampPairsAdapter stampPairsAdapter;

    private SectionView multiMissingStampContainer;
    private RecyclerView multiMissingStampView;
    private MultiMissingStampAdapter multiMissingStampAdapter;
    private Button multiMissingStampAdd;

    private SectionView overtimesSectionView;
    private RecyclerView overtimeElementsView;
    private OvertimeElementsAdapter overtimeElementsAdapter;

    // ---------------------------------------------------------------------------------------------

    private SectionView notesSectionView;
    private SearchablePickerView listedNotes;
    private TextInputAndTitleView freeNotes;
    private SectionView eventsSection;
    private SearchablePickerView subjectsView;
    private TextInputAndTitleView fiscalCodeNotes;
    private MaterialDateSelector eventDateView;

    // ---------------------------------------------------------------------------------------------

    private RecyclerView infoSectionView;
    private ReasonInfosAdapter infoSectionAdapter;

    // ---------------------------------------------------------------------------------------------

    private SearchablePickerView jobOrderView;

    private SectionView targetApproverSection;
    private SearchablePickerView targetApproversView;
    private TextInputAndTitleView approverNotes;
    private Button buttonChangeApproverNotes;

    // ----- allegati ------------------------------------------------------------------------------

    private AttachmentsImagesView attachmentsImagesView;
    private RecyclerView attachmentsErrorsListView;
    private SectionView attachmentsSectionView;
    private Button buttonSaveAttachments;

    // ---------------------------------------------------------------------------------------------


    private OnRequestDatesRangeChangedListener requestDatesRangeChangedListener;
    private OnRequestAttachmentsChangedListener requestAttachmentsChangedListener;
    private OnRequestValueChangedListener requestValueChangedListener;
    private OnApproverNotesActionListener approverNotesActionListener;

    /**
     * Lookup from a related subject's national identifier to the subject, filled when the
     * related-subjects job finishes. The identifier field's text listener uses it to select the
     * matching subject in the subjects picker. Keys are stored as each subject returns them, and
     * the later lookup uses the exact typed text.
     */
    private Map<String, IHRRelatedSubject> mapNationalIdentifiers = new HashMap<>();

    // ---------------------------------------------------------------------------------------------
    // === LISTENERS ===

    public interface OnRequestDatesRangeChangedListener{
        /**
         * Fired after a changed single date or date range has passed reason validation and been
         * kept in the request. It is not fired when validation fails.
         */
        void onRangeChanged();
    }

    /**
     * Callback for the save-attachments button. The view only forwards the click, so any saving of
     * the attachments is left to the listener.
     */
    public interface OnRequestAttachmentsChangedListener{
        void onChange();
    }

    /**
     * Lets the host react to the two choices that reshape the form. Each method is called after
     * the view has already re-bound and re-wired itself for the new value.
     */
    public interface OnRequestValueChangedListener{
        /**
         * Called only when the picked reason has a different reason id from the current one and
         * the request accepted it without errors.
         */
        void onReasonChanged(IHREmployeeReason newReason);
        /**
         * Called on every selection in the behaviour picker once the request has been updated and
         * the form rebuilt.
         */
        void onBehaviourChanged(IHRRequestJustificationBehaviourItem newBehaviour);
    }

    /**
     * Receives the current approver notes from the request when the change-notes button is
     * pressed.
     */
    public interface OnApproverNotesActionListener{
        /**
         * The notes passed in come from request.getApproverNotes(). The text listener keeps that
         * value in step with the notes field as it is typed.
         */
        void onSaveAndAdvanceApproverNotes(final String notes);
    }



    // ---------------------------------------------------------------------------------------------
    // === ACCESSOR METHODS ===

    public boolean canSave(){
        // Returns the flag as last set by resetCanSave, setChanges or setApproverChanges. It does
        // not re-check the request.
        return this.canSave;
    }

    /**
     * Recomputes canSave from the request, so a read-only or unsendable request starts unsaveable.
     * It also clears both change flags. setRequest calls it before binding, so the listeners that
     * bindViews triggers start from a clean state.
     */
    public void resetCanSave(){
        errorInfo info = new errorInfo();
        this.canSave = (this.request != null && this.request.canChange() && this.request.canRequestSend());
        this.hasChanges = false;
        this.hasApproverChanges = false;
    }

    /**
     * Clears both change flags but leaves canSave as it is. Once any edit has happened, the form
     * therefore stays saveable.
     */
    public void resetHasChanges(){
        this.hasChanges = false;
        this.hasApproverChanges = false;
    }

    /**
     * True after any ordinary field edit since the last reset. Approver-note edits are not counted
     * here.
     */
    public boolean hasChanges(){
        return this.hasChanges;
    }

    /**
     * True after the approver notes text has changed since the last reset.
     */
    public boolean hasApproverChanges(){
        return this.hasApproverChanges;
    }

    /**
     * Common end step of every ordinary field listener. It marks the form dirty and also makes it
     * saveable, whatever canRequestSend said.
     */
    private void setChanges(){
        this.canSave = true;
        this.hasChanges = true;
    }

    /**
     * Counterpart of setChanges for the approver notes. It enables saving without marking the
     * request data as changed.
     */
    private void setApproverChanges(){
        this.canSave = true;
        this.hasApproverChanges = true;
    }

    /**
     * Reads the live text of the notes field, not the request's stored value. It returns null only
     * when the field was not found in the inflated layout.
     */
    public String getCurrentApproverNotes(){
        return this.approverNotes != null ? this.approverNotes.getText() : null;
    }

    /**
     * Only one listener is kept, so each call replaces the previous one. A null clears it, and the
     * change-notes button then does nothing.
     */
    public void setOnApproverNotesActionListener(OnApproverNotesActionListener approverNotesActionListener){
        this.approverNotesActionListener = approverNotesActionListener;
    }

    /**
     * Stores the single range listener that the date and date-range validation callbacks fire. A
     * later call replaces the earlier listener.
     */
    public void setOnRequestRangeChangedListener(OnRequestDatesRangeChangedListener requestDatesRangeChangedListener) {
        this.requestDatesRangeChangedListener = requestDatesRangeChangedListener;
    }

    /**
     * Stores the listener that the save-attachments button forwards to. Only the latest value is
     * kept.
     */
    public void setOnRequestAttachmentChangedListener(OnRequestAttachmentsChangedListener requestAttachmentsChangedListener){
        this.requestAttachmentsChangedListener = requestAttachmentsChangedListener;
    }

    /**
     * Stores the reason and behaviour listener. When it is null, those selections still update and
     * rebuild the form but notify no one.
     */
    public void setRequestValueChangedListener(OnRequestValueChangedListener requestValueChangedListener){
        this.requestValueChangedListener = requestValueChangedListener;
    }

    // ---------------------------------------------------------------------------------------------
    // === IMPLEMENTAZIONE ===

    public HRWRequestView(Context context) {
        // Every constructor delegates to init, so the views exist right after construction. No
        // request is bound until setRequest.
        super(context);
        init(context, null);
    }

    /**
     * Inflation constructor. The attributes are passed to init, which does not read them.
     */
    public HRWRequestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Same as the other constructors, with the default style attribute handed to LinearLayout.
     */
    public HRWRequestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Viene impostata la request all'interno della view.
     * Tutti i campi/sezioni della view vengono settati visibili/invisibili in base alla request e tutti i campi che possono essere cambiati vengono riempiti
     */
    public void setRequest(IHRWorkflowRequestUI request){
        // The order matters. Binding has to run before visibility, because visibility reads values
        // such as the shift id that binding may prepare. Listeners have to be attached after
        // binding so that filling the fields does not count as a user change. A null request would
        // fail at request.canChange().
        this.request = request;
        this.resetCanSave();
        this.bindViews();
        this.setViewsVisibility();
        if(request.canChange()){
            this.addViewsListeners();
        }else{
            this.disableViewsEdit();
        }
        // Approver-note and attachment listeners are attached even for read-only requests. Their
        // own request checks decide whether anything is wired.
        this.addApproverViewsListeners();
        this.addAttachmentsViewListener();

    }

    /**
     * Inflates the request layout into this view and stores references to its children. It also
     * sets up the four RecyclerViews with their adapters. Nothing here depends on a request.
     */
    private void init(Context context, AttributeSet attrs){
        // Resolves the FragmentActivity that hosts this view from the given context. The async
        // jobs later in this class need that activity.
        this.hostActivity = HostActivityResolver.getFragmentActivityOrThrow(context, this.getClass());

        // Passing true for attachToRoot makes this LinearLayout the parent of the inflated
        // hierarchy, which is why the findViewById calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.hrw_layout_request_view, this, true);

        this.reasonSectionView = this.findViewById(R.id.reason_container);
        this.reasonView = this.findViewById(R.id.reason_pickerview);
        this.reasonDisclaimerView = this.findViewById(R.id.reason_disclaimer);
        this.requestDateTimeSectionView = this.findViewById(R.id.dates_and_times_container);
        this.modeView = this.findViewById(R.id.justification_behaviour_view);
        this.dateView = this.findViewById(R.id.date_view);
        this.dateRangeSelector = this.findViewById(R.id.date_range_view);
        this.timeView = this.findViewById(R.id.request_time);
        this.startTimeView = this.findViewById(R.id.start_time);
        this.endTimeView = this.findViewById(R.id.end_time);
        this.preNoctView = this.findViewById(R.id.pre_not);
        this.postNoctView = this.findViewById(R.id.post_not);
        this.stampsSectionView = this.findViewById(R.id.stamps_section);
        this.stampSelectorView = this.findViewById(R.id.stamp_views);

        // --- Gestione quantità ordinarie -----------------------------------------------------------------

        this.quantitiesSectionView = this.findViewById(R.id.quantities_section);
        this.refMonthView = this.findViewById(R.id.ref_month);
        this.quantityHoursView = this.findViewById(R.id.quantity_hours);
        this.totalQuantityHoursView = this.findViewById(R.id.total_quantity_hours);
        this.quantityEventView = this.findViewById(R.id.quantity_event);
        this.quantityEventEditText = this.findViewById(R.id.quantity_event_edit_text);
        this.totalQuantityEventView = this.findViewById(R.id.total_quantity_event);

        // ---------------------------------------------------------------------------------------------

        this.changeShiftSectionView = this.findViewById(R.id.changeshift_section);
        this.newShiftView = this.findViewById(R.id.new_shift_view);
        this.shiftStampsView = this.findViewById(R.id.new_shift_stamps);
        this.restSwitch = this.findViewById(R.id.restSwitch);
        this.multiMissingStampContainer = this.findViewById(R.id.multi_missing_stamp_container);
        this.multiMissingStampView = this.findViewById(R.id.rv_multi_missing_stamp);
        // The adapter gets the request's missing-stamp manager only later, in bindViews. Until
        // then it is attached with no data.
        this.multiMissingStampAdapter = new MultiMissingStampAdapter();
        this.multiMissingStampView.setLayoutManager(new LinearLayoutManager(context));
        this.multiMissingStampView.setAdapter(multiMissingStampAdapter);
        // Nested scrolling is turned off so the list scrolls together with the enclosing scroll
        // container instead of on its own. The same is done for the other embedded lists.
        this.multiMissingStampView.setNestedScrollingEnabled(false);
        this.multiMissingStampAdd = this.findViewById(R.id.multi_missing_stamp_add_new);

        // The stamp-pairs adapter also gets its request and row count later, in bindViews, when
        // the request declares shift stamp pairs.
        this.stampPairsAdapter = new RequestStampPairsAdapter();
        this.stampPairsView = this.findViewById(R.id.stamp_pairs_view);
        this.stampPairsView.setLayoutManager(new LinearLayoutManager(context));
        this.stampPairsView.setAdapter(stampPairsAdapter);
        this.stampPairsView.setNestedScrollingEnabled(false);

        this.overtimesSectionView = this.findViewById(R.id.overtime_section);
        this.overtimeElementsView = this.findViewById(R.id.overtime_elements_view);
        this.overtimeElementsAdapter = new OvertimeElementsAdapter();
        // The overtime adapter is given a context and stable ids before it is attached to its
        // RecyclerView. Setting stable ids after an observer is registered is not allowed by
        // RecyclerView.
        this.overtimeElementsAdapter.setContext(context);
        this.overtimeElementsAdapter.setHasStableIds(true);
        this.overtimeElementsView.setLayoutManager(new LinearLayoutManager(context));
        this.overtimeElementsView.setAdapter(overtimeElementsAdapter);
        this.overtimeElementsView.setNestedScrollingEnabled(false);

        // ---------------------------------------------------------------------------------------------

        this.notesSectionView = this.findViewById(R.id.notes_section);
        this.listedNotes = this.findViewById(R.id.listed_notes_view);
        this.freeNotes = this.findViewById(R.id.free_notes_view);
        this.eventsSection = this.findViewById(R.id.events_section);
        this.subjectsView = this.findViewById(R.id.subjects_view);
        this.fiscalCodeNotes = this.findViewById(R.id.fiscal_code_view);
        this.eventDateView = this.findViewById(R.id.event_date);

        // ---------------------------------------------------------------------------------------------

        this.infoSectionView = this.findViewById(R.id.reasons_info_list);
        // The reason-info list is also embedded without its own scrolling. Its adapter receives
        // the request in bindViews only when the request has infos.
        this.infoSectionView.setNestedScrollingEnabled(false);
        this.infoSectionAdapter = new ReasonInfosAdapter();
        this.infoSectionView.setLayoutManager(new LinearLayoutManager(context));
        this.infoSectionView.setAdapter(infoSectionAdapter);

        // ---------------------------------------------------------------------------------------------

        this.jobOrderView = this.findViewById(R.id.job_order_picker);
        this.targetApproverSection = this.findViewById(R.id.target_approver_section);
        this.targetApproversView = this.findViewById(R.id.target_approvers_view);
        this.approverNotes = this.findViewById(R.id.approver_notes);
        this.buttonChangeApproverNotes = this.findViewById(R.id.button_change_notes);

        // ----- allegati ------------------------------------------------------------------------------

        this.attachmentsImagesView = this.findViewById(R.id.attachments_view);
        this.attachmentsErrorsListView = this.findViewById(R.id.attachments_errors_list_view);
        this.attachmentsSectionView = this.findViewById(R.id.attachments_section);
        this.buttonSaveAttachments = this.findViewById(R.id.button_save_attachments);

        // ---------------------------------------------------------------------------------------------
    }

    /**
     * Shows or hides each section and field from the request's has-flags. A container is shown
     * when any of its fields are shown. It does nothing while no request is set. It is called
     * again after selections that can change those flags.
     */
    protected void setViewsVisibility() {
        if(request != null){
            // The reason section is hidden whenever a missing-stamp manager is present, even if
            // the request also offers reason selection. For example, hasReasonSelection true with
            // hasMissingStampMgr true leaves the picker VISIBLE inside a GONE section.
            this.reasonSectionView.setVisibility((this.request.hasReasonSelection() || this.request.hasReasonDisclaimer()) && !this.request.hasMissingStampMgr() ? View.VISIBLE : View.GONE);
            this.reasonView.setVisibility(this.request.hasReasonSelection() ? View.VISIBLE : View.GONE);
            // With a missing-stamp manager, the disclaimer text is marked visible even when
            // hasReasonDisclaimer is false.
            this.reasonDisclaimerView.setVisibility((this.request.hasReasonDisclaimer() || this.request.hasMissingStampMgr()) ? View.VISIBLE : View.GONE);
            this.reasonDisclaimerView.setText(this.request.getReasonDisclaimer());
            // The section's condition is the OR of the conditions of the fields inside it. When a
            // field rule below changes, this expression must change with it, or the section may
            // show empty or hide a visible field.
            this.requestDateTimeSectionView.setVisibility((this.request.hasJustificationBehaviour()
                                                           || this.request.hasDate()
                                                           || (this.request.hasDate_Start() && this.request.hasDate_End())
                                                           || (this.request.hasTime() && !this.request.hasDirection())
                                                           || this.request.hasTime_Start()
                                                           || this.request.hasTime_End()
                                                           || this.request.hasPostNot()
                                                           || this.request.hasPreNot()
                                                           || this.request.hasMissingStampMgr())
                ? View.VISIBLE : View.GONE);
            this.modeView.setVisibility(this.request.hasJustificationBehaviour() ? View.VISIBLE : View.GONE);
            this.dateView.setVisibility(this.request.hasDate() ? View.VISIBLE : View.GONE);
            this.dateRangeSelector.setVisibility((this.request.hasDate_Start() && this.request.hasDate_End()) ? View.VISIBLE : View.GONE);
            // A time with no direction uses the plain time picker. A time with a direction uses
            // the stamp section below. The two rules are exclusive, so exactly one of them shows
            // when hasTime is true.
            this.timeView.setVisibility((this.request.hasTime() && !this.request.hasDirection()) ? View.VISIBLE : View.GONE);
            this.startTimeView.setVisibility(this.request.hasTime_Start() ? View.VISIBLE : View.GONE);
            this.endTimeView.setVisibility(this.request.hasTime_End() ? View.VISIBLE : View.GONE);
            this.postNoctView.setVisibility(this.request.hasPostNot() ? View.VISIBLE : View.GONE);
            this.preNoctView.setVisibility(this.request.hasPreNot() ? View.VISIBLE : View.GONE);
            this.stampsSectionView.setVisibility((this.request.hasTime() && this.request.hasDirection()) ? View.VISIBLE : View.GONE);
            this.stampSelectorView.setVisibility((this.request.hasTime() && this.request.hasDirection()) ? View.VISIBLE : View.GONE);
            this.newShiftView.setVisibility(this.request.hasShiftId() ? View.VISIBLE : View.GONE);
            // The shift stamps caption is shown only once a non-empty shift id is set. The shift
            // picker itself appears as soon as the request has a shift id field.
            this.shiftStampsView.setVisibility((this.request.hasShiftId() && !StringUtilities.isEmpty(this.request.getShiftId())) ? View.VISIBLE : View.GONE);

            this.quantitiesSectionView.setVisibility(this.request.hasQuantity_Event() || this.request.hasQuantity_Hours() ? View.VISIBLE : View.GONE);
            this.refMonthView.setVisibility(this.request.hasRefMonth() ? View.VISIBLE : View.GONE);
            this.quantityHoursView.setVisibility(this.request.hasQuantity_Hours() ? View.VISIBLE : View.GONE);
            this.totalQuantityHoursView.setVisibility(this.request.hasTotalQuantity_Hours() ? View.VISIBLE : View.GONE);
            this.quantityEventView.setVisibility(this.request.hasQuantity_Event() ? View.VISIBLE : View.GONE);
            this.totalQuantityEventView.setVisibility(this.request.hasTotalQuantity_Event() ? View.VISIBLE : View.GONE);

            // The change-shift section stays visible if any of the rest switch, the stamp pairs or
            // the shift picker applies.
            this.changeShiftSectionView.setVisibility((this.request.hasRestShift() || this.request.hasShiftStampPairs() || this.request.hasShiftId()) ? View.VISIBLE : View.GONE);
            this.restSwitch.setVisibility(this.request.hasRestShift() ? View.VISIBLE : View.GONE);
            this.stampPairsView.setVisibility(this.request.hasShiftStampPairs() ? View.VISIBLE : View.GONE);
            this.multiMissingStampContainer.setVisibility(this.request.hasMissingStampMgr() ? View.VISIBLE : View.GONE);
            this.multiMissingStampView.setVisibility(this.request.hasMissingStampMgr() ? View.VISIBLE : View.GONE);
            // The add button also depends on the missing-stamp manager's canAddItem. After the add
            // listener calls doAddItem, this rule hides the button only when visibility is
            // recomputed.
            this.multiMissingStampAdd.setVisibility(this.request.hasMissingStampMgr() && this.request.getMissingStampMgr().canAddItem() ? View.VISIBLE : View.GONE);
            this.overtimesSectionView.setVisibility(this.request.hasOvertimeElements() ? View.VISIBLE : View.GONE);
            this.overtimeElementsView.setVisibility(this.request.hasOvertimeElements() ? View.VISIBLE : View.GONE);

            // notes behaviour: 1 = testo libero, 2 = voce da lista
            boolean hasVisibleNotes = (this.request.getNotesBehaviour() == 1) || (this.request.getNotesBehaviour() == 2) || this.request.hasInfos(this.getContext()) || this.request.hasJobOrder() || this.request.canRequestChangeApproverNotes();
            // The notes section also holds the infos, the job order and the approver notes.
            // hasVisibleNotes therefore ORs all of them, so the section can be shown with neither
            // note field in it.
            this.notesSectionView.setVisibility(hasVisibleNotes ? View.VISIBLE : View.GONE);
            this.listedNotes.setVisibility((this.request.getNotesBehaviour() == 2) ? View.VISIBLE : View.GONE);
            this.freeNotes.setVisibility((this.request.getNotesBehaviour() == 1) ? View.VISIBLE : View.GONE);
            // The events section groups the related subject, the national identifier and the event
            // date, and it is shown when at least one of them applies.
            this.eventsSection.setVisibility((this.request.hasRelatedSubject() || this.request.hasNationalIdentifier() || this.request.hasEventDate()) ? View.VISIBLE : View.GONE);
            this.subjectsView.setVisibility(this.request.hasRelatedSubject() ? View.VISIBLE : View.GONE);
            this.fiscalCodeNotes.setVisibility(this.request.hasNationalIdentifier() ? View.VISIBLE : View.GONE);
            this.eventDateView.setVisibility(this.request.hasEventDate() ? View.VISIBLE : View.GONE);
            this.infoSectionView.setVisibility(this.request.hasInfos(this.getContext()) ? View.VISIBLE : View.GONE);
            this.jobOrderView.setVisibility(this.request.hasJobOrder() ? View.VISIBLE : View.GONE);

            this.targetApproverSection.setVisibility(this.request.hasTargetApprovers() ? View.VISIBLE : View.GONE);
            this.approverNotes.setVisibility(this.request.canRequestChangeApproverNotes() ? View.VISIBLE : View.GONE);
            this.buttonChangeApproverNotes.setVisibility(this.request.canRequestChangeApproverNotes() ? View.VISIBLE : View.GONE);
            // The attachments section and error list depend on mayHasAttachments. The save button
            // uses the separate maySendAttachments, so attachments can be shown without a way to
            // send them.
            this.attachmentsSectionView.setVisibility(this.request.mayHasAttachments() ? View.VISIBLE : View.GONE);
            this.attachmentsErrorsListView.setVisibility(this.request.mayHasAttachments() ? View.VISIBLE : View.GONE);
            this.attachmentsImagesView.setVisibility(this.request.mayHasAttachments() ? View.VISIBLE : View.GONE);
            this.buttonSaveAttachments.setVisibility(this.request.maySendAttachments() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Vengono caricati tutti i dati all'interno della request e valorizzati correttamente tutti i campi non editabili della view
     */
    protected void bindViews() {

        // Copies the request's current values into the fields and loads the selectable lists. Each
        // block runs only when the matching has-flag is set. Several callers run this again after
        // a change, so each block overwrites what an earlier run set.
        if(this.request != null){

            if(this.request.hasReasonSelection()){
                //Viene scaricata la lista delle giustificazioni utilizzabili per riempire il picker view della giustificazione
                //Inoltre viene settata la reason in utilizzo sulla request all'interno della picker view selezionata

                errorInfo info = new errorInfo();

                // The reasons are fetched off the UI thread. onJobExecuted then fills the picker
                // and selects the request's current reason. The selection can only be made after
                // the list has loaded.
                AsyncJobManager.create(this.hostActivity, new SimpleAsyncJob<List<IHREmployeeReason>>() {
                    @Override
                    public List<IHREmployeeReason> onExecuteInBackground(Bundle bundle, errorInfo errorInfo) {
                        return HRWRequestView.this.request.getReasons(errorInfo);
                    }

                    @Override
                    public void onJobExecuted(List<IHREmployeeReason> reasons) {
                        HRWRequestView.this.reasonView.setSearchableData(reasons, SearchGenericFilterableItemsActivity.getIntent(HRWRequestView.this.getContext(), HRWRequestView.this.reasonView));
                        // The request's reason is read when the job finishes, not when it starts.
                        // A reason changed while the list was loading is therefore the one that
                        // ends up selected.
                        HRWRequestView.this.reasonView.setSelectedItem(HRWRequestView.this.request.getReason());
                    }
                }, info).execute();
            }
            if(this.request.hasJustificationBehaviour()){
                // The behaviour choices come straight from the request, so they are set without a
                // background job.
                this.modeView.setSearchableData(this.request.getAllowedJustificationBehaviourItems(), SearchGenericFilterableItemsActivity.getIntent(getContext(), HRWRequestView.this.modeView));
                // 0 = comportamento non ancora scelto
                IFilterableItem defaultItem = this.request.canChangeJustificationBehaviour() && this.request.getJustificationBehaviour() == 0 ? new FilterableItem("","") : this.request.getJustificationBehaviourItem();
                // When the behaviour can still be chosen and is 0, an empty FilterableItem("","")
                // is selected, so the picker shows nothing instead of an item for the unset value.
                this.modeView.setSelectedItem(defaultItem);
            }
            if(this.request.hasDate()){
                // The allowed range is set before the date, so the picker already has the bounds
                // when the current value is given to it.
                this.dateView.setAllowedDateRange(this.request.getAllowedDateRange());
                this.dateView.setDate(this.request.getDate());
            }
            if(this.request.hasDate_Start() && this.request.hasDate_End()){
                this.dateRangeSelector.setAllowedDateRange(this.request.getAllowedDateRange());
                // Builds a new HRDateRange from the request's separate start and end dates, since
                // the selector works with a single range object.
                this.dateRangeSelector.setCurrentDateRange(new HRDateRange(this.request.getStartDate(), this.request.getEndDate()));
            }
            // Mirrors the visibility rule: only the direction-less case fills the plain time
            // picker. The directed case is filled through the stamp selector below.
            if(this.request.hasTime() && !this.request.hasDirection()){
                this.timeView.setTime(this.request.getTime().buildHRTime());
            }
            if(this.request.hasTime_Start()){
                this.startTimeView.setTime(this.request.getStartTime().buildHRTime());
            }
            if(this.request.hasTime_End()){
                this.endTimeView.setTime(this.request.getEndTime().buildHRTime());
            }
            if(this.request.hasPreNot()){
                this.preNoctView.setChecked(this.request.getIsPreNot());
            }
            if(this.request.hasPostNot()){
                this.postNoctView.setChecked(this.request.getIsPostNot());
            }
            // A stamp needs a date, a time and a direction, so an HRStamp is assembled from the
            // request's date, time and direction and shown in the stamp selector.
            if(this.request.hasTime() && this.request.hasDirection()){
                HRStamp initStamp = new HRStamp(this.request.getDate(), this.request.getTime(), this.request.getDirection());
                this.stampSelectorView.setStamp(initStamp);
            }
            if(this.request.hasShiftId()){
                //Viene scaricata la lista delle turnazioni utilizzabili per riempire il picker view delle turnazioni
                //Inoltre viene settato il turno in utilizzo sulla request all'interno della picker view selezionata
                //Solo alla fine si setta anche il testo caption agli stamps del turno

                errorInfo info = new errorInfo();

                // Same pattern as the reasons: shifts load in the background, and the picker is
                // filled and the current shift selected when the job completes.
                AsyncJobManager.create(this.hostActivity, new SimpleAsyncJob<List<IHREmployeeShiftHRW>>() {
                    @Override
                    public List<IHREmployeeShiftHRW> onExecuteInBackground(Bundle bundle, errorInfo errorInfo) {
                        return HRWRequestView.this.request.getListedShifts(errorInfo);
                    }

                    @Override
                    public void onJobExecuted(List<IHREmployeeShiftHRW> shifts) {
                        HRWRequestView.this.newShiftView.setSearchableData(shifts, SearchGenericFilterableItemsActivity.getIntent(HRWRequestView.this.getContext(), HRWRequestView.this.newShiftView));
                        HRWRequestView.this.newShiftView.setSelectedItem(HRWRequestView.this.request.getShift());
                    }
                }, info).execute();

                // The caption is set right away from the request's current shift, without waiting
                // for the shift list. It is wrapped in parentheses, so a caption "X" shows as
                // "(X)".
                this.shiftStampsView.setText(String.format("(%s)",this.request.getShiftStampsCaption(1, this.getContext())));
            }
            if(this.request.hasRefMonth()){
                // The reference month is only displayed. No listener writes it back.
                this.refMonthView.setText(this.request.getRefMonth().toMonthYearString());
            }
            if(this.request.hasQuantity_Hours()){
                // The hours quantity is converted to milliseconds, cast to int and passed to
                // HRTime. For example, 90 minutes gives 5,400,000.
                this.quantityHoursView.setTime(new HRTime((int)this.request.getQuantity_Hours().toMilliseconds()));
            }else if(this.request.hasQuantity_Event()){
                // The event quantity is bound only when there is no hours quantity. The two are
                // exclusive here even if the request declares both. The decimal filter is placed
                // on the edit text only in this branch.
                this.quantityEventEditText.setGroupDividerEnabled(false);
                this.quantityEventEditText.setValue(this.request.getQuantity_Event());
                // The filter is constructed with 6 and 2. The filters array given to setFilters
                // replaces any filters the edit text already had.
                this.quantityEventView.getEditText().setFilters(new InputFilter[]{new InputFilterDecimalNumbers(6,2)});
            }
            // The totals are refreshed on every bind. updateTotals writes at most one of the two
            // total views.
            this.updateTotals();
            // The rest switch is checked before its listener is attached in addViewsListeners, so
            // this initial value does not trigger a rebind.
            if(this.request.hasRestShift()){
                this.restSwitch.setChecked(this.request.getIsRestShift());
            }
            if(this.request.hasShiftStampPairs()){
                // The adapter receives the request first so it can read the stamp pairs, and then
                // the number of rows to show.
                this.stampPairsAdapter.setRequest(this.request);
                // almeno 2 coppie di timbrature
                this.stampPairsNo = this.request.getStampPairs().size() > 2 ? this.request.getStampPairs().size() : 2;
                // At least 2 rows are always shown. For example, 1 stored pair gives 2 rows and 3
                // stored pairs give 3 rows.
                this.stampPairsAdapter.setStampPairsNo(this.stampPairsNo);
            }

            if(this.request.hasMissingStampMgr()){
                // The adapter works directly on the request's manager, so additions and removals
                // made through it land in the request.
                this.multiMissingStampAdapter.setMissingStampManager(this.request.getMissingStampMgr());
            }


            if(this.request.hasOvertimeElements()){
                // The overtime adapter is handed the request's elements manager in the same way.
                this.overtimeElementsAdapter.setElementsManager(this.request.getOvertimeElementsManager());
            }

            // Only values 2 and 1 fill a notes field. Any other value leaves both fields
            // untouched.
            switch (this.request.getNotesBehaviour()){
                case 2: // voce da lista
                    this.listedNotes.setSearchableData(this.request.getListedNotes(), SearchGenericFilterableItemsActivity.getIntent(getContext(), listedNotes));
                    this.listedNotes.setSelectedItem(this.request.getNotes_Listed());
                    break;
                case 1: // testo libero
                    this.freeNotes.setText(this.request.getNotes_Free());
                    break;
            }
            if(this.request.hasInfos(this.getContext())){
                // The info adapter receives the whole request and a context, because hasInfos
                // itself takes a context.
                this.infoSectionAdapter.setRequest(this.request, this.getContext());
            }
            if(this.request.hasJobOrder()){
                // The job-order choices and the current selection are both taken from the request
                // synchronously.
                this.jobOrderView.setSearchableData(this.request.getJobOrders(), SearchGenericFilterableItemsActivity.getIntent(getContext(), HRWRequestView.this.jobOrderView));
                this.jobOrderView.setSelectedItem(this.request.getJobOrder());
            }
            if(this.request.hasTargetApprovers()){
                this.targetApproversView.setSearchableData(this.request.getTargetApprovers(), SearchGenericFilterableItemsActivity.getIntent(getContext(), HRWRequestView.this.targetApproversView));
                // Selects the first approver whose user id equals the request's target approver
                // id. If none matches, the picker keeps no selection.
                for(IHREmployeeReasonHRW_ApproverInfo approver : this.request.getTargetApprovers()){
                    if(approver.getUserId() == this.request.getTargetApproverUserId()){
                        this.targetApproversView.setSelectedItem(approver);
                        break;
                    }
                }
            }
            if(this.request.canRequestChangeApproverNotes()){
                // The notes are filled before addApproverViewsListeners attaches its text
                // listener, so loading them does not set hasApproverChanges.
                this.approverNotes.setText(this.request.getApproverNotes());
            }
            // The attachment view receives the request's context, the logged-in user's id and the
            // stored credentials' username before it is used.
            if(this.request.hasAttachmentsContext()){
                this.attachmentsImagesView.setAttachmentContext(this.request.getAttachmentsContext());
                this.attachmentsImagesView.setAttachmentUserId(HRAppBasket.get().getLoggedUser().getUserId());
                this.attachmentsImagesView.setAttachmentOriginator(ZPrefsContext.get().getCredentials().getUsername());
                // Each change to the attachment container re-evaluates whether sending is allowed.
                // It counts as a form change only when the request is editable.
                this.attachmentsImagesView.setOnContainerChangedListener(new AttachmentsImagesView.OnContainerChangedListener() {
                    @Override
                    public void onChange() {
                        // Both enabled and clickable are updated, because disableViewsEdit changes
                        // both on the same button.
                        buttonSaveAttachments.setEnabled(request.canSendAttachments());
                        buttonSaveAttachments.setClickable(request.canSendAttachments());

                        if(request.canChange()){
                            HRWRequestView.this.setChanges();
                        }
                    }
                });
            }
            // Entries without a valid local file are queued for download before the container is
            // handed to the attachment view.
            if(this.request.mayHasAttachments()){
                for (IZDms entry : this.request.getAttachments().getDocuments()) {
                    if(!entry.hasValidFile()){
                        entry.markToDownload(this.getContext(), false);
                    }
                }
                // The save button's starting state comes from canSendAttachments. It changes later
                // through the container listener above.
                this.attachmentsImagesView.setDmsEntryContainer(this.request.getAttachments());
                this.buttonSaveAttachments.setEnabled(this.request.canSendAttachments());
            }
            if(this.request.hasRelatedSubject()){
                errorInfo info = new errorInfo();

                // Related subjects load in the background. onJobExecuted then indexes them by
                // national identifier for the identifier field's listener.
                AsyncJobManager.create(this.hostActivity, new SimpleAsyncJob<List<IHRRelatedSubject>>() {
                    @Override
                    public List<IHRRelatedSubject> onExecuteInBackground(Bundle bundle, errorInfo errorInfo) {
                        // The searchable list is handed to the UI thread here, and only when
                        // loading succeeded. The callback below just builds the lookup map.
                        List<IHRRelatedSubject> lstSubject = HRWRequestView.this.request.doListRelatedSubjects(errorInfo);
                        if(lstSubject != null && errorInfo.isAllOk()){
                            HRWRequestView.this.hostActivity.runOnUiThread(() -> HRWRequestView.this.subjectsView.setSearchableData(lstSubject, SearchGenericFilterableItemsActivity.getIntent(HRWRequestView.this.getContext(), HRWRequestView.this.subjectsView)));
                        }
                        return  lstSubject;
                    }

                    @Override
                    public void onJobExecuted(List<IHRRelatedSubject> relatedSubjects) {
                        // Duplicate identifiers overwrite each other in the map, so the last
                        // subject listed for an identifier wins.
                        for(IHRRelatedSubject currentSubject : relatedSubjects){
                            HRWRequestView.this.mapNationalIdentifiers.put(currentSubject.getNationalIdentifier(), currentSubject);
                        }
                    }
                }, info).execute();
            }
            // Fills the identifier field before the text listener is attached, so this does not
            // select a subject or mark a change.
            if(this.request.hasNationalIdentifier()){
                this.fiscalCodeNotes.setText(this.request.getNationalIdentifier());
            }
            if(this.request.hasEventDate()){
                // A zero event date in the request is replaced by today's date in the request
                // itself, not only in the view, before being shown.
                if(this.request.getEventDate().isZero()){
                    this.request.setEventDate(HRDate.today());
                }
                this.eventDateView.setCurrentDate(this.request.getEventDate());
            }
        }
    }

    /**
     * Se la request è read-only, tutti i campi della view vengono resi non editabili
     */
    protected void disableViewsEdit() {
        // Locks the fields of a read-only request. Each widget is locked in whatever way it
        // supports: disableEdit on the custom views, setEnabled(false) on plain views, and adapter
        // flags for the lists.
        this.reasonView.disableEdit();
        this.modeView.disableEdit();
        this.dateView.disableEdit();
        this.dateRangeSelector.setEnabled(false);
        this.timeView.disableEdit();
        this.startTimeView.disableEdit();
        this.endTimeView.disableEdit();
        this.preNoctView.disableEdit();
        this.postNoctView.disableEdit();
        this.stampSelectorView.disableEdit();
        this.newShiftView.disableEdit();
        // The reference month and both totals are display-only, yet they are disabled here too.
        this.refMonthView.setEnabled(false);
        this.quantityHoursView.setEnabled(false);
        this.totalQuantityHoursView.setEnabled(false);
        this.quantityEventView.setEnabled(false);
        this.totalQuantityEventView.setEnabled(false);
        // The switch gets enabled, focusable and clickable all set to false, so neither touch nor
        // focus can toggle it.
        this.restSwitch.setEnabled(false);
        this.restSwitch.setFocusable(false);
        this.restSwitch.setClickable(false);
        // The list adapters get setEnabled(false), which they apply to their own rows.
        this.stampPairsAdapter.setEnabled(false);
        // The missing-stamp container is disabled as a view. Its adapter gets no enabled flag
        // here, unlike the stamp-pair and overtime adapters.
        this.multiMissingStampContainer.setEnabled(false);
        this.overtimeElementsAdapter.setEnabled(false);
        this.listedNotes.disableEdit();
        this.freeNotes.disableEdit();
        this.subjectsView.disableEdit();
        this.fiscalCodeNotes.disableEdit();
        this.eventDateView.setEnabled(false);
        this.infoSectionAdapter.setEnabled(false);
        this.jobOrderView.disableEdit();
        this.targetApproversView.disableEdit();
        // The attachment save button is turned off for read-only requests whatever
        // maySendAttachments says.
        this.buttonSaveAttachments.setEnabled(false);
        this.buttonSaveAttachments.setClickable(false);
    }

    /**
     * La request è editabile.
     * Tutti i campi della view che possono essere cambiati vengono settati con i relativi listeners.
     * Molti listeners al cambiamento del campo aggiornano una delle proprietà della request e quindi scatenano task o view binding
     */
    protected void addViewsListeners(){
        // Wires a listener for each field the request exposes. It is called again after a reason
        // or behaviour change, so fields that have just become visible get listeners too.
        if(request.hasMissingStampMgr()){
            // Adding an item goes through the request's manager and then refreshes the whole list,
            // since the adapter reads from that manager.
            this.multiMissingStampAdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    request.getMissingStampMgr().doAddItem();
                    multiMissingStampAdapter.notifyDataSetChanged();
                }
            });
        }
        if(request.hasReasonSelection()){
            // On a reason pick, the request is updated only when the id differs from the current
            // reason or no reason is set yet.
            this.reasonView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(IFilterableItem selectedItem, TextView data) {
                    //se si sta riselezionando una reason che ero presente ancora nella request allora si può evitare di rieseguire la validazione della reason
                    //se la reason nella request non è presente oppure è diversa dall'item che si sta selezionando allora si rieffettua un check della validità della reason
                    if(HRWRequestView.this.request.getReason() == null || !HRWRequestView.this.request.getReason().getHrReasonId().equals(((IHREmployeeReason) selectedItem).getHrReasonId())){
                        // A fresh errorInfo collects the request's objection to the new reason.
                        // The form is rebuilt only when it reports no errors.
                        errorInfo info = new errorInfo();
                        HRWRequestView.this.request.setReason((IHREmployeeReason) selectedItem, info);
                        if(info.isAllOk()) {
                            // The reason can change which fields exist, so binding, visibility and
                            // all three listener groups are redone, in the same order as
                            // setRequest.
                            HRWRequestView.this.bindViews();
                            HRWRequestView.this.setViewsVisibility();
                            HRWRequestView.this.addViewsListeners();
                            HRWRequestView.this.addApproverViewsListeners();
                            HRWRequestView.this.addAttachmentsViewListener();
                            // The host is told only after the form has been rebuilt, so it sees
                            // the view already matching the new reason.
                            if(HRWRequestView.this.requestValueChangedListener != null){
                                HRWRequestView.this.requestValueChangedListener.onReasonChanged((IHREmployeeReason) selectedItem);
                            }
                            // Marked as a change only on success. A rejected reason shows the
                            // toast and leaves the change flags as they were.
                            HRWRequestView.this.setChanges();
                        }else{
                            //se la validazione della nuova reason fallisce allora si mostra un toast contenente un messaggio di errore
                            Toast.makeText(HRWRequestView.this.getContext(), R.string.change_justification_error, Toast.LENGTH_SHORT).show();
                        }

                    }
                }

                @Override
                public void onNoSelection(TextView data) { }
            });
        }
        // Listener for the behaviour picker. It is attached only while the request allows the
        // behaviour to change.
        if(request.canChangeJustificationBehaviour()){
            this.modeView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(IFilterableItem selectedItem, TextView data) {
                    // Every selection is written to the request without a same-value check, then
                    // the form is rebuilt as for a reason change.
                    HRWRequestView.this.request.setJustificationBehaviour((IHRRequestJustificationBehaviourItem) selectedItem);
                    HRWRequestView.this.bindViews();
                    HRWRequestView.this.setViewsVisibility();
                    HRWRequestView.this.addViewsListeners();
                    HRWRequestView.this.addApproverViewsListeners();
                    HRWRequestView.this.addAttachmentsViewListener();
                    // The host is notified after the rebuild and before setChanges.
                    if(HRWRequestView.this.requestValueChangedListener != null){
                        HRWRequestView.this.requestValueChangedListener.onBehaviourChanged((IHRRequestJustificationBehaviourItem) selectedItem);
                    }
                    HRWRequestView.this.setChanges();
                }

                @Override
                public void onNoSelection(TextView data) { }
            });
        }
        // The single date is validated with HRW_ValidateReasonTask against the request after being
        // written, so it can be rolled back.
        if(request.hasDate()){
            this.dateView.setOnDateChangedListener(new DatePickerView.OnDateChangedListener() {
                @Override
                public void onDateChanged(final HRDate date) {
                    // The old date is cloned before setDate. Restoring it on failure then works
                    // even if setDate changes the same object.
                    final IHRDate previousRequestDate = HRWRequestView.this.request.getDate().clone();
                    HRWRequestView.this.request.setDate(date);
                    // Validation runs on the request as it now holds the new date. The outcome
                    // arrives through the listener below.
                    HRW_ValidateReasonTask validateReasonTask = new HRW_ValidateReasonTask();
                    validateReasonTask.setListener(new HRW_ValidateReasonTask.OnValidateReasonListener() {
                        @Override
                        public void onReasonSuccessfulValidation() {
                            // Only after a successful validation is the date set on the picker
                            // again, the range listener fired and the change flagged.
                            HRWRequestView.this.dateView.setDate(date);
                            if(HRWRequestView.this.requestDatesRangeChangedListener != null){
                                HRWRequestView.this.requestDatesRangeChangedListener.onRangeChanged();
                            }
                            HRWRequestView.this.setChanges();
                        }

                        @Override
                        public void onReasonValidationFailed() {
                            // On failure, the request gets its old date back and the picker is put
                            // in an error state with the not-valid message. The change flags are
                            // not set.
                            HRWRequestView.this.request.setDate(previousRequestDate);
                            TextInputLayoutHelper.setErrorStatus(HRWRequestView.this.dateView, getContext().getString(R.string.request_date_not_valid));
                        }
                    });
                    // The same request object is passed to the task, so it validates the date that
                    // was just set.
                    validateReasonTask.execute(HRWRequestView.this.request);
                }
            });
        }
        // The date range follows the same write, validate and roll-back pattern, with both ends
        // handled together.
        if(request.hasDate_Start() && request.hasDate_End()){
            this.dateRangeSelector.setOnDateRangeChangedListener(new MaterialDateRangeSelector.OnDateRangeChangedListener() {
                @Override
                public void onDateRangeChanged(final IHRDateRange dateRange) {
                    // Both ends are cloned into a new HRDateRange before being overwritten, to
                    // keep the previous values for a rollback.
                    final IHRDateRange previousRequestDateRange = new HRDateRange(HRWRequestView.this.request.getStartDate().clone(), HRWRequestView.this.request.getEndDate().clone());
                    HRWRequestView.this.request.setStartDate(dateRange.getStartDate());
                    HRWRequestView.this.request.setEndDate(dateRange.getEndDate());
                    HRW_ValidateReasonTask validateReasonTask = new HRW_ValidateReasonTask();
                    validateReasonTask.setListener(new HRW_ValidateReasonTask.OnValidateReasonListener() {
                        @Override
                        public void onReasonSuccessfulValidation() {
                            HRWRequestView.this.dateRangeSelector.setCurrentDateRange(dateRange);
                            if(HRWRequestView.this.requestDatesRangeChangedListener != null){
                                HRWRequestView.this.requestDatesRangeChangedListener.onRangeChanged();
                            }
                            HRWRequestView.this.setChanges();
                            HRWRequestView.this.updateTotals();
                        }

                        @Override
                        public void onReasonValidationFailed() {
                            // On failure, the selector and the request are both reset to the
                            // previous range, and both input layouts show the error.
                            HRWRequestView.this.dateRangeSelector.setCurrentDateRange(previousRequestDateRange);
                            HRWRequestView.this.request.setStartDate(previousRequestDateRange.getStartDate());
                            HRWRequestView.this.request.setEndDate(previousRequestDateRange.getEndDate());
                            // The error is set on both the start and the end layout, since
                            // validation does not say which end was rejected.
                            TextInputLayoutHelper.setErrorStatus(HRWRequestView.this.dateRangeSelector.getStartLayout(), getContext().getString(R.string.request_date_not_valid));
                            TextInputLayoutHelper.setErrorStatus(HRWRequestView.this.dateRangeSelector.getEndLayout(), getContext().getString(R.string.request_date_not_valid));
                        }
                    });
                    validateReasonTask.execute(HRWRequestView.this.request);
                }
            });
        }
        // The plain time, start time and end time listeners each wrap the picked IHRTime in an
        // HRSpecializedTime for the request. They return true, accepting the value.
        if(request.hasTime() && !request.hasDirection()){
            this.timeView.setOnTimeChangedListener(new TimePickerView.OnTimeChangedListener() {
                @Override
                public boolean onTimeChanged(IHRTime newValue) {
                    // No validation task is run for times, unlike dates. The value is stored and
                    // flagged at once.
                    HRWRequestView.this.request.setTime(new HRSpecializedTime(newValue));
                    HRWRequestView.this.setChanges();
                    return true;
                }
            });
        }
        if(request.hasTime_Start()){
            this.startTimeView.setOnTimeChangedListener(new TimePickerView.OnTimeChangedListener() {
                @Override
                public boolean onTimeChanged(IHRTime newValue) {
                    HRWRequestView.this.request.setStartTime(new HRSpecializedTime(newValue));
                    HRWRequestView.this.setChanges();
                    return true;
                }
            });
        }
        if(request.hasTime_End()){
            this.endTimeView.setOnTimeChangedListener(new TimePickerView.OnTimeChangedListener() {
                @Override
                public boolean onTimeChanged(IHRTime newValue) {
                    HRWRequestView.this.request.setEndTime(new HRSpecializedTime(newValue));
                    HRWRequestView.this.setChanges();
                    return true;
                }
            });
        }
        if(request.hasPostNot()){
            this.postNoctView.setOnDataChangedListener(new BooleanSelectorAndTitleView.OnSelectorDataChange() {
                @Override
                public void onChange(boolean isSelected) {
                    // Pre and post flags are kept exclusive: checking post clears the pre checkbox
                    // when pre is currently set in the request. Unchecking post leaves pre alone.
                    if(isSelected && HRWRequestView.this.request.hasPreNot() && HRWRequestView.this.request.getIsPreNot()){
                        HRWRequestView.this.preNoctView.setChecked(false);
                    }
                    HRWRequestView.this.request.setIsPostNot(isSelected);
                    HRWRequestView.this.setChanges();
                }
            });
        }
        if(request.hasPreNot()){
            this.preNoctView.setOnDataChangedListener(new BooleanSelectorAndTitleView.OnSelectorDataChange() {
                @Override
                public void onChange(boolean isSelected) {
                    // Mirror of the post rule: checking pre clears a checked post.
                    if(isSelected && HRWRequestView.this.request.hasPostNot() && HRWRequestView.this.request.getIsPostNot()){
                        HRWRequestView.this.postNoctView.setChecked(false);
                    }
                    HRWRequestView.this.request.setIsPreNot(isSelected);
                    HRWRequestView.this.setChanges();
                }
            });
        }
        // For a directed stamp, the selector's result supplies both the direction and the time.
        // Both are copied into the request.
        if(request.hasDirection()){
            this.stampSelectorView.setOnStateChangedListener(new StampSelectorView.OnStateChangedListener() {
                @Override
                public void onStampChanged(IHRStamp newValue) {
                    HRWRequestView.this.request.setDirection(newValue.getDirection());
                    HRWRequestView.this.request.setTime(newValue.getItemTime());
                    HRWRequestView.this.setChanges();
                }
            });
        }
        if(request.hasQuantity_Hours()){
            this.quantityHoursView.setOnTimeChangedListener(new TimePickerView.OnTimeChangedListener() {
                @Override
                public boolean onTimeChanged(IHRTime newValue) {
                    // The picked time is stored as its interval from midnight. For example,
                    // picking 01:30 stores a 90-minute quantity. The totals are then redrawn from
                    // the request.
                    HRWRequestView.this.request.setQuantity_Hours(newValue.getIntervalFromMidnight());
                    HRWRequestView.this.updateTotals();
                    HRWRequestView.this.setChanges();
                    return true;
                }
            });
        }
        if(request.hasQuantity_Event()){
            this.quantityEventEditText.setOnDecimalValueChangedListener(new DecimalInputEditText.OnDecimalValueChangedListener() {
                @Override
                public void onDecimalValueChanged(double value, boolean isUserChange) {
                    // The decimal value is narrowed to float for the request, and the totals are
                    // redrawn after the change is flagged. The isUserChange flag is not looked at.
                    HRWRequestView.this.request.setQuantity_Event((float)value);
                    HRWRequestView.this.setChanges();
                    HRWRequestView.this.updateTotals();
                }
            });
        }
        // Picking a shift updates visibility, because the caption's visibility depends on a
        // non-empty shift id. The caption text is then refreshed for the new shift.
        if(request.hasShiftId()){
            this.newShiftView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(IFilterableItem selectedItem, TextView data) {
                    HRWRequestView.this.request.setShift((HREmployeeShiftHRW) selectedItem);
                    // Only visibility is recomputed here, not a full bindViews, so the shift list
                    // is not fetched again.
                    HRWRequestView.this.setViewsVisibility();
                    HRWRequestView.this.shiftStampsView.setText(String.format("(%s)",HRWRequestView.this.request.getShiftStampsCaption(1, getContext())));
                    HRWRequestView.this.setChanges();
                }

                @Override
                public void onNoSelection(TextView data) { }
            });
        }
        if(request.hasRestShift()){
            this.restSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Toggling rest is stored first. bindViews and setViewsVisibility then re-read
                    // the request, which may change what the shift fields show.
                    HRWRequestView.this.request.setIsRestShift(isChecked);
                    HRWRequestView.this.bindViews();
                    HRWRequestView.this.setViewsVisibility();
                    HRWRequestView.this.setChanges();
                }
            });
        }

        // The listener is given to the adapter, which passes it on to its row holders. A removal
        // also refreshes the whole list.
        if(request.hasMissingStampMgr()){
            this.multiMissingStampAdapter.setOnElementChangedListener(new MultiMissingStampViewHolder.OnElementChangedListener() {
                @Override
                public void onElementRemoved(IHRWMissingStampItem element) {
                    HRWRequestView.this.setChanges();
                    multiMissingStampAdapter.notifyDataSetChanged();
                }

                @Override
                public void onElementChanged(IHRWMissingStampItem element) {
                    HRWRequestView.this.setChanges();
                }
            });
        }

        // Stamp-pair edits only flag a change. An added row updates stampPairsNo, which this view
        // keeps in step with the adapter.
        if(request.hasShiftStampPairs()){
            this.stampPairsAdapter.setOnStampPairChangedListener(new RequestStampPairsAdapter.OnStampPairChangedListener() {
                @Override
                public void onStampPairChanged() {
                    HRWRequestView.this.setChanges();
                }

                @Override
                public void onStampPairAdded(int newStampPairsNumber) {
                    // Only the row count is recorded. Adding a row is not treated as a change by
                    // itself.
                    stampPairsNo = newStampPairsNumber;
                }
            });
        }

        // Only element edits mark a change. The added and removed callbacks are empty, so those
        // actions alone leave hasChanges as it was.
        if(request.hasOvertimeElements()){
            this.overtimeElementsAdapter.setOnElementChangedListener(new OvertimeElementsAdapter.OnElementChangedListener() {
                @Override
                public void onElementChanged(IHROvertimeElement element) {
                    HRWRequestView.this.setChanges();
                }

                @Override
                public void onElementAdded(IHROvertimeElement element) {}

                @Override
                public void onElementRemoved(IHROvertimeElement element) { }
            });
        }

        // Like bindViews, only notes behaviours 2 and 1 get a listener.
        switch (this.request.getNotesBehaviour()){
            case 2: // voce da lista
                this.listedNotes.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(IFilterableItem selectedItem, TextView data) {
                        // The listed item is stored as an HREmployeeReasonCause. The picker's text
                        // is set to the item's title by this code itself.
                        HRWRequestView.this.request.setNotes_Listed((HREmployeeReasonCause)selectedItem);
                        data.setText(selectedItem.getItemViewTitle(HRWRequestView.this.getContext()));
                        HRWRequestView.this.setChanges();
                    }

                    @Override
                    public void onNoSelection(TextView data) { }
                });
                break;
            case 1: // testo libero
                this.freeNotes.setOnTextChange(new InputAndTitleView.OnInputTextChange() {
                    @Override
                    public void onTextChange(String text) {
                        HRWRequestView.this.request.setNotes_Free(text);
                        HRWRequestView.this.setChanges();
                    }
                });
                break;
        }
        // Any edit to an info row is only flagged as a change here. The info adapter, which holds
        // the request, is left to store the value.
        if(request.hasInfos(this.getContext())){
            this.infoSectionAdapter.setOnReasonInfoChangedListener(new ReasonInfosAdapter.OnReasonInfoChangedListener() {
                @Override
                public void onReasonInfoChanged(IHREmployeeReasonHRW_ReasonInfo newValue) {
                    HRWRequestView.this.setChanges();
                }
            });
        }
        if(request.hasJobOrder()){
            this.jobOrderView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(IFilterableItem selectedItem, TextView data) {
                    // A job order equal to the current one is ignored, so reselecting it does not
                    // mark a change.
                    if(!selectedItem.equals(HRWRequestView.this.request.getJobOrder())){
                        HRWRequestView.this.request.setJobOrder((HREmployeeReasonJobOrder)selectedItem);
                        HRWRequestView.this.setChanges();
                    }
                }

                @Override
                public void onNoSelection(TextView data) { }
            });
        }
        if(request.hasTargetApprovers()){
            this.targetApproversView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(IFilterableItem selectedItem, TextView data) {
                    // Only the approver's user id is stored in the request. The picker's text is
                    // set to the approver's title by this listener.
                    HRWRequestView.this.request.setTargetApproverUserId(((IHREmployeeReasonHRW_ApproverInfo) selectedItem).getUserId());
                    data.setText(selectedItem.getItemViewTitle(HRWRequestView.this.getContext()));
                    HRWRequestView.this.setChanges();
                }

                @Override
                public void onNoSelection(TextView data) { }
            });
        }

        // Selecting a subject stores it in the request. The national identifier field is not
        // updated from it.
        if(request.hasRelatedSubject()){
            this.subjectsView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(IFilterableItem selectedItem, TextView data) {
                    HRWRequestView.this.request.setRelatedSubject((IHRRelatedSubject) selectedItem);
                    HRWRequestView.this.setChanges();
                }

                @Override
                public void onNoSelection(TextView data) {

                }
            });
        }

        // Each identifier edit tries to select the subject whose identifier equals the typed text.
        // If there is no match, the subject selection is cleared.
        if(request.hasNationalIdentifier()){
            this.fiscalCodeNotes.setOnTextChange(new InputAndTitleView.OnInputTextChange() {
                @Override
                public void onTextChange(String text) {
                    // The lookup uses the text exactly as typed, before upper-casing. It also
                    // depends on the related-subjects job having already filled the map.
                    if(HRWRequestView.this.mapNationalIdentifiers.containsKey(text)){
                        IHRRelatedSubject currentSubject = HRWRequestView.this.mapNationalIdentifiers.get(text);
                        HRWRequestView.this.subjectsView.setSelectedItem((IFilterableItem)currentSubject);
                    }else{
                        HRWRequestView.this.subjectsView.setSelectedItem(null);
                    }
                    // Lower-case input is replaced with its upper-case form and the cursor moved
                    // to the end. For "abc", the field becomes "ABC".
                    if(!text.equals(text.toUpperCase())) {
                        HRWRequestView.this.fiscalCodeNotes.setText(text.toUpperCase());
                        HRWRequestView.this.fiscalCodeNotes.setSelection(text.length());
                    }

                    // The request receives the text of this call, which for "abc" is still the
                    // lower-case text. Any call started by the setText above runs this listener
                    // again with its own text.
                    HRWRequestView.this.request.setNationalIdentifier(text);
                    HRWRequestView.this.setChanges();
                }
            });
        }

        // The event date picker writes each new date to the request and flags a change, with no
        // validation task.
        if(request.hasEventDate()){
            this.eventDateView.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener() {
                @Override
                public void onDateChanged(IHRDate newDate) {
                    HRWRequestView.this.request.setEventDate(newDate);
                    HRWRequestView.this.setChanges();
                }
            });
        }
    }

    /**
     * The save button is wired only when sending may be allowed. A click just forwards to the
     * host's attachments listener, if one is set.
     */
    private void addAttachmentsViewListener() {
        if(request.maySendAttachments()){
            this.buttonSaveAttachments.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(requestAttachmentsChangedListener != null){
                        requestAttachmentsChangedListener.onChange();
                    }
                }
            });
        }
    }

    /**
     * Wires the approver notes text field and the save-and-advance button, and only when the
     * request allows the approver notes to change.
     */
    protected void addApproverViewsListeners() {
        if(request.canRequestChangeApproverNotes()){
            this.approverNotes.setOnTextChange(new InputAndTitleView.OnInputTextChange() {
                @Override
                public void onTextChange(String text) {
                    // Every keystroke updates the request's notes and sets the approver-change
                    // flag. hasChanges is left alone.
                    HRWRequestView.this.request.setApproverNotes(text);
                    HRWRequestView.this.setApproverChanges();
                }
            });
            this.buttonChangeApproverNotes.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button passes the request's stored notes, which the text listener keeps
                    // current, to the host listener. Without a listener the click does nothing.
                    if(HRWRequestView.this.approverNotesActionListener != null){
                        HRWRequestView.this.approverNotesActionListener.onSaveAndAdvanceApproverNotes(HRWRequestView.this.request.getApproverNotes());
                    }
                }
            });
        }

    }

    /**
     * Checks each mandatory value of the request and returns false if any fails. It does not stop
     * at the first failure, so every failing field gets an error and a scroll attempt in
     * viewRequestContainer.
     */
    public boolean validateRequiredFields(View viewRequestContainer){
        // Starts valid. Each failed check below sets this to false, and nothing sets it back.
        boolean isAllValid = true;
        // Stamp pairs are validated only when the rest switch is off. When it is on, or there are
        // no pairs, the shift description is checked instead, if the request has a shift id.
        if(this.request.hasShiftStampPairs() && !this.restSwitch.isChecked()){
            if(!this.stampPairsAdapter.validatePairs(viewRequestContainer, this.stampPairsView)){
                isAllValid = false;
            }
        }else if(this.request.hasShiftId()){
            // A shift counts as chosen when its description is not empty. An empty description
            // marks the shift picker.
            if(TextUtils.isEmpty(this.request.getShift().getDescription())){
                this.animateErrorOnView(this.newShiftView, viewRequestContainer);
                isAllValid = false;
            }
        }
        // A missing reason and a reason with an empty id both count as not chosen.
        if(this.request.hasReasonSelection()){
            if(this.request.getReason() == null || StringUtilities.isEmpty(this.request.getReason().getHrReasonId())){
                this.animateErrorOnView(this.reasonView, viewRequestContainer);
                isAllValid = false;
            }
        }
        // A behaviour of 0 still counts as not chosen while the behaviour can change, matching the
        // empty item that bindViews shows for it.
        if(this.request.canChangeJustificationBehaviour()){
            // 0 = comportamento non ancora scelto
            if(this.request.getJustificationBehaviour() == 0){
                this.animateErrorOnView(this.modeView, viewRequestContainer);
                isAllValid = false;
            }
        }
        // The single date and the range ends are checked only for null. The allowed range was
        // already enforced by the validation task when they were edited.
        if(this.request.hasDate()){
            if(this.request.getDate() == null){
                this.animateErrorOnView(this.dateView, viewRequestContainer);
                isAllValid = false;
            }
        }
        if(this.request.hasDate_Start()){
            if(this.request.getStartDate() == null){
                this.animateErrorOnView(this.dateRangeSelector.getStartLayout(), viewRequestContainer);
                isAllValid = false;
            }
        }
        if(this.request.hasDate_End()){
            if(this.request.getEndDate() == null){
                this.animateErrorOnView(this.dateRangeSelector.getEndLayout(), viewRequestContainer);
                isAllValid = false;
            }
        }
        // A missing time is reported on the stamp selector when the request has a direction, and
        // on the plain time picker otherwise. This matches which of the two is visible.
        if(this.request.hasTime()){
            if(this.request.getTime() == null){
                // Picks the widget that matches the visibility rule in setViewsVisibility, so the
                // error lands on the visible field.
                if(this.request.hasDirection()){
                    this.animateErrorOnView(this.stampSelectorView, viewRequestContainer);
                }else{
                    this.animateErrorOnView(this.timeView, viewRequestContainer);
                }
                isAllValid = false;
            }
        }
        // A directed stamp also needs an actual direction. Unspecified is treated like a missing
        // value.
        if(this.request.hasDirection()){
            if(this.request.getDirection() == IHRStamp.Direction.Unspecified){
                this.animateErrorOnView(this.stampSelectorView, viewRequestContainer);
                isAllValid = false;
            }
        }
        if(this.request.hasTime_Start()){
            if(this.request.getStartTime() == null){
                this.animateErrorOnView(this.startTimeView, viewRequestContainer);
                isAllValid = false;
            }
        }
        if(this.request.hasTime_End()){
            if(this.request.getEndTime() == null){
                this.animateErrorOnView(this.endTimeView, viewRequestContainer);
                isAllValid = false;
            }
        }
        // A quantity or total of zero fails. For example, an hours quantity of 0 minutes or an
        // event quantity of 0 marks the field as missing.
        if(this.request.hasQuantity_Hours()){
            if(this.request.getQuantity_Hours().toMinutes() == 0){
                this.animateErrorOnView(quantityHoursView, viewRequestContainer);
                isAllValid = false;
            }
        }
        if(this.request.hasTotalQuantity_Hours()){
            if(this.request.getTotalQuantity_Hours().toMinutes() == 0){
                this.animateErrorOnView(totalQuantityHoursView, viewRequestContainer);
                isAllValid = false;
            }
        }
        // quantityEventView is a TextInputLayout, so this error shows on the field itself rather
        // than as a toast.
        if(this.request.hasQuantity_Event()){
            if(this.request.getQuantity_Event() == 0){
                this.animateErrorOnView(quantityEventView, viewRequestContainer);
                isAllValid = false;
            }
        }
        if(this.request.hasTotalQuantity_Event()){
            if(this.request.getTotalQuantity_Events() == 0){
                this.animateErrorOnView(totalQuantityEventView, viewRequestContainer);
                isAllValid = false;
            }
        }

        // The missing-stamp and overtime lists validate their own rows through their adapters,
        // given the same container and their RecyclerViews.
        if(this.request.hasMissingStampMgr()){
            if(!this.multiMissingStampAdapter.validate(viewRequestContainer, this.multiMissingStampView)){
                isAllValid = false;
            }
        }
        if(this.request.hasOvertimeElements()){
            if(!this.overtimeElementsAdapter.validate(viewRequestContainer, this.overtimeElementsView)){
                isAllValid = false;
            }

        }
        // A mandatory job order fails when its id is empty.
        if(this.request.hasMandatoryJobOrder()){
            if(TextUtils.isEmpty(this.request.getJobOrder().getJobOrderId())){
                this.animateErrorOnView(this.jobOrderView, viewRequestContainer);
                isAllValid = false;
            }
        }
        // The approver check only applies when the request has target approvers. It tests whether
        // the approver list is empty, not whether one is selected.
        if(this.request.hasMandatoryTargetApprover()){
            if(this.request.hasTargetApprovers()){
                if(this.request.getTargetApprovers().isEmpty()){
                    this.animateErrorOnView(this.targetApproversView, viewRequestContainer);
                    isAllValid = false;
                }
            }
        }
        // Mandatory notes are checked according to the notes behaviour: empty free text for 1, no
        // listed item for 2.
        if(this.request.hasMandatoryNotes()){
            switch (this.request.getNotesBehaviour()){
                case 1: // testo libero
                    if(this.request.getNotes_Free().isEmpty()){
                        this.animateErrorOnView(this.freeNotes, viewRequestContainer);
                        isAllValid = false;
                    }
                    break;
                case 2: // voce da lista
                    if(this.request.getNotes_Listed() == null){
                        this.animateErrorOnView(this.listedNotes, viewRequestContainer);
                        isAllValid = false;
                    }
                    break;
            }
        }
        // An empty identifier gets the generic mandatory message. A non-empty one is checked with
        // FiscalCodeUtils, and its first error becomes the message.
        if(this.request.hasNationalIdentifier()){
            if(StringUtilities.isEmpty(this.request.getNationalIdentifier())){
                this.animateErrorOnView(this.fiscalCodeNotes, viewRequestContainer);
                isAllValid = false;
            }else{
                // A fresh errorInfo collects the reason for rejection, so animateErrorOnView can
                // show that specific message instead of the mandatory-field text.
                errorInfo info = new errorInfo();
                if(!FiscalCodeUtils.validate(this.request.getNationalIdentifier(), info)){
                    this.animateErrorOnView(this.fiscalCodeNotes, viewRequestContainer, info);
                    isAllValid = false;
                }
            }
        }
        // A zero event date fails. bindViews normally replaces a zero date with today, so this
        // catches a date cleared later.
        if(this.request.hasEventDate()){
            if(this.request.getEventDate().isZero()){
                this.animateErrorOnView(this.eventDateView, viewRequestContainer);
                isAllValid = false;
            }
        }
        // The infos adapter validates and marks its own rows. Its result is not combined into
        // isAllValid.
        if(this.request.hasMandatoryInfos()){
            this.infoSectionAdapter.validateInfos(viewRequestContainer, this.infoSectionView);
        }
        // True only when no check above failed.
        return isAllValid;
    }

    /**
     * Shorthand for fields whose only error is that they are missing. It passes no errorInfo, so
     * the generic mandatory-field message is used.
     */
    private void animateErrorOnView(View viewErrorMissing, View viewRequestContainer){
        this.animateErrorOnView(viewErrorMissing, viewRequestContainer, null);
    }

    /**
     * Reports one field's error and scrolls the container to it when possible. For a given field,
     * the error appears inline or as a toast.
     */
    private void animateErrorOnView(View viewErrorMissing, View viewRequestContainer, errorInfo fieldError) {
        // A supplied errorInfo that has errors gives its first item's message. Otherwise,
        // including when it is null, the generic mandatory-field string is used.
        String errorMessage = fieldError != null && !fieldError.isAllOk() ? fieldError.getFirstErrorItem().getNativeErrorMessage(this.getContext()) : getContext().getString(R.string.mandatory_field);

        // Scrolling to the field only happens when the container is a NestedScrollableView. Any
        // other container is left where it is.
        if(viewRequestContainer instanceof NestedScrollableView){
            ((NestedScrollableView)viewRequestContainer).smoothScrollToChild(viewErrorMissing);
        }
        // TextInputLayout fields show the message inline through the helper. Every other view gets
        // a short toast instead.
        if(viewErrorMissing instanceof TextInputLayout){
            TextInputLayoutHelper.setErrorStatus((TextInputLayout) viewErrorMissing, errorMessage);
        }else{
            Toast.makeText(this.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Writes at most one total line, using the request's current totals. The event total wins when
     * both kinds exist.
     */
    private void updateTotals() {
        // Without a quantity caption, an empty string fills the caption slot of the format.
        String quantityCaption = this.request.hasQuantityCaption() ? this.request.getQuantityCaption(this.getContext()) : "";
        // Both branches use the same format string with the total value and the caption. The event
        // total is written as a number through String.valueOf, and the hours total through
        // toShortString.
        if(this.request.hasTotalQuantity_Event()){
            this.totalQuantityEventView.setText(this.getContext().getString(R.string.hrw_request_total_quantity,String.valueOf(this.request.getTotalQuantity_Events()), quantityCaption));
        }else if(this.request.hasTotalQuantity_Hours()){
            this.totalQuantityHoursView.setText(this.getContext().getString(R.string.hrw_request_total_quantity,this.request.getTotalQuantity_Hours().toShortString(), quantityCaption));
        }
    }
}
