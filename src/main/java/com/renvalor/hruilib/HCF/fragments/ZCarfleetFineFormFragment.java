package com.renvalor.hruilib.HCF.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetFine;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrobjects.HCF.HRCarFleetFine;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.asynctasks.HCF.HCF_AdvanceFinesTask;
import com.renvalor.hruilib.HCF.views.CarSelectorView;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.views.BooleanSelectorAndTitleView;
import com.renvalor.zcontrolslib.views.CurrencyInputAndTitleView;
import com.renvalor.zcontrolslib.views.DatePickerView;
import com.renvalor.zcontrolslib.views.DateTimePickerView;
import com.renvalor.zcontrolslib.views.NumberInputAndTitleView;
import com.renvalor.zcontrolslib.views.SearchablePickerView;
import com.renvalor.zcontrolslib.views.TextInputAndTitleView;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;

/**
 * Fragment containing the form to read and edit the data present in a Fine
 */
public class ZCarfleetFineFormFragment extends ZCarfleetWithAttachmentsFragment {
    //Tags
    private static final String FINE_DAO_TAG = "fineDaoTag";

    //UI
    private SearchablePickerView currencyView; //Selector for the currency to use
    private DateTimePickerView fineDateView; //Selector for the date of the fine
    private TextInputAndTitleView locationView; //View for the fine location
    private TextInputAndTitleView fineAuthorityView; //View for the fine authority
    private TextInputAndTitleView fineRefNoView; //View for the fine reference number
    private CurrencyInputAndTitleView fineAmountView; //View for the fine amount
    private BooleanSelectorAndTitleView hasReductionView; //View to select if there's a reduction
    private DatePickerView reductionExpDateView; //View for the reduction expiration date (only if reduction is selected)
    private CurrencyInputAndTitleView reductionAmountView; //View for the reduction amount (only if reduction is selected)
    private DatePickerView fineNoticeDateView; //View for the fine notice date
    private BooleanSelectorAndTitleView finePenaltyView; //View to select if there's a penalty
    private NumberInputAndTitleView penaltyAmountView; //View for the penalty amount (only if penalty is selected)
    private EditText fineStateView; //View with the fine current state
    private TextInputLayout fineStateLayout; //The TextInputLayout containing the fineStateView (disabled as a whole to make the state read-only)
    private TextInputAndTitleView adminNotesView; //View for the admin notes
    private TextInputAndTitleView userNotesView; //View for the user notes
    private DatePickerView approvalDateView; //View for the date the user approved the fine
    private DatePickerView disputeDateView; //View for the date the user disputed the fine
    private BooleanSelectorAndTitleView reducedPaidView; //View to select if the reduction was paid
    private CurrencyInputAndTitleView additionalAmountView; //View for the additional amount
    private BooleanSelectorAndTitleView additionalPaidView; //View to select if the additional amount was payed
    private CurrencyInputAndTitleView adminFeesView; //View for the administration fees
    private BooleanSelectorAndTitleView adminFeesPaidView; //View to select if the administration fees were payed
    private TextInputAndTitleView fineArticleView; //View for the violated fine article
    private TextInputAndTitleView violationDescriptionView; //View for the violation description
    private BooleanSelectorAndTitleView hasDriverView; //View to select if there's a driver
    private Button attachmentSelector; //Button used to select a document to add (only shown if the container allows adding documents)
    private RecyclerView attachmentsView; //List containing the documents

    private HRCarFleetFine carFine; //DAO class used to manage the data

    /**
     * Creates a new instance of the fragment.
     *
     * @return Returns a new instance of the fragment displayed in create mode.
     */
    public static ZCarfleetFineFormFragment newInstance() {
        ZCarfleetFineFormFragment fragment = new ZCarfleetFineFormFragment();
        Bundle args = new Bundle();

        // View type 1 opens the fragment in creation mode. With canDeleteTag set to false, a fine
        // opened through this factory cannot be deleted.
        args.putInt("viewTypeTag", 1); //The fragment needs to be shown in creation mode.
        args.putBoolean("canDeleteTag", false); //userCannot delete
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Creates the fragment's view, getting a reference to all the Views needed
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.hcf_fragment_fine_form, container, false); //Gets the view reference

        //Gets a reference to all the views required
        fineDateView = fragmentView.findViewById(R.id.fine_datetime);
        locationView = fragmentView.findViewById(R.id.fine_location);
        fineAuthorityView = fragmentView.findViewById(R.id.fine_authority);
        fineRefNoView = fragmentView.findViewById(R.id.fine_ref_no);
        fineArticleView = fragmentView.findViewById(R.id.fine_article);
        violationDescriptionView = fragmentView.findViewById(R.id.fine_viol_desc);
        fineAmountView = fragmentView.findViewById(R.id.fine_amount);
        currencyView = fragmentView.findViewById(R.id.currency_picker);
        hasReductionView = fragmentView.findViewById(R.id.fine_has_reduction);
        reductionExpDateView = fragmentView.findViewById(R.id.fine_reduction_exp_date);
        reductionAmountView = fragmentView.findViewById(R.id.reduced_amount);
        reducedPaidView = fragmentView.findViewById(R.id.has_reduce_paid);
        fineNoticeDateView = fragmentView.findViewById(R.id.fine_notice_date);
        fineStateView = fragmentView.findViewById(R.id.fine_state);
        fineStateLayout = fragmentView.findViewById(R.id.fine_state_layout);
        finePenaltyView = fragmentView.findViewById(R.id.fine_has_penalty);
        penaltyAmountView = fragmentView.findViewById(R.id.pen_amount);
        adminNotesView = fragmentView.findViewById(R.id.admin_notes);
        userNotesView = fragmentView.findViewById(R.id.user_notes);
        approvalDateView = fragmentView.findViewById(R.id.approval_date);
        disputeDateView = fragmentView.findViewById(R.id.dispute_date);
        additionalAmountView = fragmentView.findViewById(R.id.additional_amount);
        additionalPaidView = fragmentView.findViewById(R.id.has_additional_payed);
        adminFeesView = fragmentView.findViewById(R.id.administration_fees);
        adminFeesPaidView = fragmentView.findViewById(R.id.has_admin_fees_payed);
        hasDriverView = fragmentView.findViewById(R.id.has_driver);
        attachmentSelector = fragmentView.findViewById(R.id.add_attachment_button);

        //displays the add button only if the user can add documents
        if (!carFine.getDmsContainer().canAddDocument()) {
            attachmentSelector.setVisibility(View.GONE);
        }

        //Sets up RecyclerView that displays the container's documents, using the attachments adapter.
        attachmentsView = fragmentView.findViewById(R.id.attachments_list);
        // The attachments list is laid out vertically and not reversed.
        attachmentsView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // attachmentsAdapter belongs to the attachments base class. This fragment only binds it to
        // the list.
        attachmentsView.setAdapter(attachmentsAdapter);

        return fragmentView;
    }

    /**
     * When the view is created sets the car of the fine
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The car comes from the fine, so carFine must be non-null by the time the view exists.
        // The superclass call runs first so the base setup is in place before the car is applied.
        setCar(carFine.getCompanyId(), carFine.getCarId());
    }

    /**
     * Returns a boolean indicating if the fine can be accepted or not. This relies in the fine not being a null reference and allowing acceptance.
     *
     * @return Boolean indicating if the fine can be accepted.
     */
    public boolean canFineAccept() {
        // canFineAccept is safe to call before a fine has been assigned, and it returns false in
        // that case. canFineReject and canFineUnlock follow the same rule.
        return carFine != null && carFine.canFineAccept();
    }

    /**
     * Updates the fine status to FineState.Approved and saves the changes
     */
    public void acceptFine() {
        // isDataChanged is set before saving so that the save path treats the status change as a
        // modification, even though no field was edited. The same pattern is used in rejectFine
        // and unlockFine.
        isDataChanged = true;

        // The status is changed on the DAO object directly, and only then is the fine saved and
        // sent.
        carFine.setStatus(IHRCarFleetFine.FineState.Approved);

        saveAndSendAsync();
    }

    /**
     * Returns a boolean indicating if the fine can be rejected or not. This relies in the fine not being a null reference and allowing rejection.
     *
     * @return Boolean indicating if the fine can be rejected.
     */
    public boolean canFineReject() {
        return carFine != null && carFine.canFineReject();
    }

    /**
     * Updates the fine status to FineState.Contested and saves the changes
     */
    public void rejectFine() {
        isDataChanged = true;

        carFine.setStatus(IHRCarFleetFine.FineState.Contested);

        saveAndSendAsync();
    }

    /**
     * Returns a boolean indicating if the fine can be unlocked or not. This relies in the fine not being a null reference and allowing unlocking.
     *
     * @return Boolean indicating if the fine can be unlocked.
     */
    public boolean canFineUnlock() {
        return carFine != null && carFine.canFineUnlock();
    }

    /**
     * Updates the fine status to FineState.UnlockRequested and saves the changes
     */
    public void unlockFine() {
        isDataChanged = true; //Sets the flag to indicate that the data has changed

        carFine.setStatus(IHRCarFleetFine.FineState.UnlockRequested);

        saveAndSendAsync(); //Saves and sends the data
    }

    /**
     * Returns a reference to the attachments container provider
     */
    @Override
    protected IZDmsContainerProvider getAttachmentsProvider() {
        // The fine itself acts as the DMS container provider for the attachments base class. It is
        // null until a fine is assigned.
        return carFine;
    }

    /**
     * Loads the documents inside the DMS container into the recyclerview used to display them.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Documents are reloaded on every onStart, not only when the view is first created.
        loadDocumentsAsync();
    }

    /**
     * Checks if the fee amount is different than 0 and if so, shows that the admin fees were payed selector.
     * Otherwise, hides the selector and resets its value
     */
    private void setAdminFeesPaidVisibility() {
        // The same rule applies to admin fees. Exactly 0 hides and resets the paid selector, and
        // any other value shows it.
        if (adminFeesView.getAsDouble() != 0) {
            adminFeesPaidView.setVisibility(View.VISIBLE);
        } else {
            adminFeesPaidView.setVisibility(View.GONE);
            adminFeesPaidView.reset(); //Resets the answer
        }
    }

    /**
     * Checks if the additional amount is different than 0 and if so, shows that the added amount was payed selector.
     * Otherwise, hides the selector and resets its value
     */
    private void setAdditionalPaidVisibility() {
        // The comparison with 0 is an exact double comparison. Any nonzero value, including a
        // negative one, shows the paid selector. When the amount is 0 the selector is hidden and
        // its answer reset, so a stale "paid" flag cannot remain.
        if (additionalAmountView.getAsDouble() != 0) {
            additionalPaidView.setVisibility(View.VISIBLE);
        } else {
            additionalPaidView.setVisibility(View.GONE);
            additionalPaidView.reset(); //Resets the answer
        }
    }

    /**
     * Sets the penalty quantity view visibility depending on if the fine has penalty.
     */
    private void setPenaltyVisibility() {
        Boolean finePenalty = finePenaltyView.getAnswer();

        // A null answer, meaning unanswered, counts as no penalty. The quantity field is then
        // hidden and cleared.
        if (finePenalty != null && finePenalty.equals(true)) {
            penaltyAmountView.setVisibility(View.VISIBLE);
        } else {
            penaltyAmountView.setVisibility(View.GONE);
            penaltyAmountView.reset();
        }
    }

    /**
     * Sets the reduction amount and expiry date views visibility depending on if the fine has reduction.
     * When the user doesnt have reduction also reset the data inside the field
     */
    private void setReductionVisibility() {
        Boolean hasReduction = hasReductionView.getAnswer();

        // The check compares against null explicitly because getAnswer returns a Boolean that may
        // be null, meaning unanswered. Null is treated the same as false: all three reduction
        // fields are hidden and reset.
        if (hasReduction != null && hasReduction.equals(true)) {
            reductionExpDateView.setVisibility(View.VISIBLE);
            reductionAmountView.setVisibility(View.VISIBLE);
            reducedPaidView.setVisibility(View.VISIBLE);
        } else {
            reductionExpDateView.setVisibility(View.GONE);
            reductionAmountView.setVisibility(View.GONE);
            reducedPaidView.setVisibility(View.GONE);

            // The fields are reset as well as hidden, so that values from a reduction that was
            // later switched off are not kept behind hidden fields.
            reductionExpDateView.reset();
            reductionAmountView.reset();
            reducedPaidView.reset();
        }
    }

    /**
     * Saves the data of the fine
     *
     * @param memory Bundle to save the data to
     */
    @Override
    protected void onSaveMemoryData(MemoryBundle memory) {
        super.onSaveMemoryData(memory);

        // Stores the whole DAO object under FINE_DAO_TAG so that unsaved edits survive a
        // recreation. onRestoreMemoryData reads it back with the same tag and casts it to
        // HRCarFleetFine, so the tag and the type must stay in step.
        memory.put(FINE_DAO_TAG, carFine);
    }

    /**
     * Restores the not saved data of the event
     *
     * @param memory Bundle from where the data needed will be restored
     */
    @Override
    protected void onRestoreMemoryData(MemoryBundle memory) {
        // The superclass restore runs first so the base fragment state is back before carFine is
        // reassigned. carFine is replaced wholesale by the object held in memory, so any instance
        // that setEvent assigned earlier is discarded.
        super.onRestoreMemoryData(memory);

        carFine = (HRCarFleetFine) memory.get(FINE_DAO_TAG);
    }

    /**
     * Sets the HCF event to use in the Dao base class
     *
     * @param event Car fleet event from where the values will be gotten
     */
    @Override
    public void setEvent(IHRCarFleetHistoryEvent event) {
        super.setEvent(event);
        // Only an HRCarFleetFine is kept as carFine. Any other event type leaves carFine
        // untouched, which may be null, and onCreateView and onViewCreated dereference it without
        // a check.
        if (event instanceof HRCarFleetFine) {
            this.carFine = (HRCarFleetFine) event;
        }

    }

    /**
     * Shows the fine data into the various data views
     */
    @Override
    protected void showDaoData() {
        if (carFine != null) {
            currencyView.setText(carFine.getCurrencyId());
            fineDateView.setDateTime(carFine.getEventDatetime());
            locationView.setText(carFine.getEventPlace());
            fineAuthorityView.setText(carFine.getFineIssuer());
            fineRefNoView.setText(carFine.getReferenceNo());
            fineAmountView.setAsText(carFine.getStandardAmount());
            hasReductionView.setChecked(carFine.getAllowReduction());
            reductionExpDateView.setDate(carFine.getReductionExpiryDate());
            reductionAmountView.setAsText(carFine.getReductedAmount());
            fineNoticeDateView.setDate(carFine.getNotificationDate());
            finePenaltyView.setChecked(carFine.getHasPenalty());
            penaltyAmountView.setAsText(carFine.getPenaltyQuantity());
            // getStatus() is dereferenced without a null check, so a fine with a null status
            // throws here. The text is localized through the context.
            fineStateView.setText(carFine.getStatus().toString(getContext()));
            adminNotesView.setText(carFine.getAdminNotes());
            userNotesView.setText(carFine.getUserNotes());
            approvalDateView.setDate(carFine.getApprovalDate());
            disputeDateView.setDate(carFine.getDisputeDate());
            reducedPaidView.setChecked(carFine.getHasReducedPayed());
            additionalAmountView.setAsText(carFine.getAddictAmount());
            additionalPaidView.setChecked(carFine.getHasAddictPayed());
            adminFeesView.setAsText(carFine.getExtraAmount());
            adminFeesPaidView.setChecked(carFine.getHasExtraPayed());
            fineArticleView.setText(carFine.getViolatedArticle());
            violationDescriptionView.setText(carFine.getViolationDescription());
            hasDriverView.setChecked(carFine.getHasDriver());

            // The visibility helpers run after every value is set, because they read the answers
            // and amounts just loaded. If a flag is false or an amount is 0, the dependent fields
            // are hidden and reset. For example, an extra amount of 0 hides adminFeesPaidView and
            // clears whatever getHasExtraPayed loaded into it.
            setReductionVisibility();
            setAdditionalPaidVisibility();
            setPenaltyVisibility();
            setAdminFeesPaidVisibility();
        }
    }

    /**
     * Disables the various editable fields inside the form
     */
    @Override
    protected void disableFormEdit() {
        currencyView.disableEdit();
        fineDateView.disableEdit();
        locationView.disableEdit();
        fineAuthorityView.disableEdit();
        fineRefNoView.disableEdit();
        fineAmountView.disableEdit();
        hasReductionView.disableEdit();
        reductionExpDateView.disableEdit();
        reductionAmountView.disableEdit();
        fineNoticeDateView.disableEdit();
        finePenaltyView.disableEdit();
        penaltyAmountView.disableEdit();
        // The state field is disabled through its TextInputLayout rather than the EditText, so the
        // whole field, including its decoration, becomes read-only. The field is never written
        // back to the fine.
        fineStateLayout.setEnabled(false);
        adminNotesView.disableEdit();
        userNotesView.disableEdit();
        approvalDateView.disableEdit();
        disputeDateView.disableEdit();
        reducedPaidView.disableEdit();
        additionalAmountView.disableEdit();
        additionalPaidView.disableEdit();
        adminFeesView.disableEdit();
        adminFeesPaidView.disableEdit();
        fineArticleView.disableEdit();
        violationDescriptionView.disableEdit();
        hasDriverView.disableEdit();
        // The click listener for the attachment button is attached here, inside the method that
        // disables editing. The button keeps working even though every other field becomes
        // read-only.
        attachmentSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The container permission is checked again on click, not only when the view is
                // built. A container whose permission changes after onCreateView therefore cannot
                // start a selection.
                if (carFine.getDmsContainer().canAddDocument()) {
                    attachmentsSelectorManager.startAttachmentSelection(); //Opens the Dialog used to pick a document
                }
            }
        });
    }

    /**
     * Called when the car changes while in edit mode.
     *
     * @param event Car fleet event containing basic information of the car that the fine that was requested.
     */
    @Override
    protected void onCarChangedEditMode(HRCarFleet event) {
        super.onCarChangedEditMode(event);
    }

    /**
     * Returns the car selector on the screen
     *
     * @return Returns the car selector view
     */
    @Override
    protected CarSelectorView getCarView(View fragmentView) {
        return fragmentView.findViewById(R.id.car_selector);
    }

    /**
     * This code contains the methodology used to persist the car fleet event
     *
     * @param replace         Boolean indicating if the object should be inserted or replaced in the database
     * @param persistanceInfo Error information filled during persistence
     */
    @Override
    protected void saveEvent(boolean replace, errorInfo persistanceInfo) {
        //First handles the attachments
        carFine.saveContainerDocuments(persistanceInfo);
        //Now sets the data to send
        carFine.setLocalReqInstant(HRDateTime.now());
        // Marks the fine as locally modified with the value 2 before the replace. The flag has to
        // be set first, because doReplace persists the object as it stands at that moment.
        carFine.setLocalModified((short) 2);

        //Then saves the data
        carFine.doReplace(persistanceInfo);
    }

    /**
     * Function used to add required fields listeners
     */
    @Override
    protected void addListeners() {
        //Nothing to do
    }

    /**
     * Function used to validate all required fields
     *
     * @return A bool indicating if the required fields have passed validation or if there was any error
     */
    @Override
    protected boolean validateRequiredFields() {
        // The method always returns true, because this form has no required fields.
        boolean dataOk = true; //Boolean indicating if the info in the fields is valid to continue

        //No fields to validate

        return dataOk;
    }

    /**
     * Deleting a fine does nothing in this form
     *
     * @param persistanceInfo Error information filled during persistence
     */
    @Override
    protected void deleteEvent(errorInfo persistanceInfo) {

    }

    /**
     * Method used to send the queued events to the server
     *
     * @param isDeleting boolean indicating if the requests being sent will be to delete the events or to add/modify them
     */
    @Override
    protected void sendEvents(boolean isDeleting) {
        HCF_AdvanceFinesTask task = new HCF_AdvanceFinesTask();
        task.setShowWait(getContext(), R.string.queue_for_sending);  //Shows a wait message while the task runs
        task.RegisterCallback(new HCF_AdvanceFinesTask.AdvanceFinesCallback() {
            @Override
            public void onTaskEnqueued() {
                Toast.makeText(getContext(), R.string.car_fine_saved, Toast.LENGTH_SHORT).show();
                //Sets the data has not been changed
                isDataChanged = false;
                closeFragment();
            }

            @Override
            public void onEnqueueError() {
                // On an enqueue error the fragment stays open and isDataChanged is left as it was,
                // so the user can try again.
                Toast.makeText(getContext(), R.string.event_send_error, Toast.LENGTH_SHORT).show();
            }
        });
        // The task is registered with the fragment before it is executed.
        registerAsyncTask(task);
        task.execute();
    }

    /**
     * Gets the message id used to ask the user to save the data before leaving the screen
     */
    @Override
    protected int getNotSavedMessageId() {
        // Returns 0, so no message resource id is supplied for the unsaved-data prompt.
        return 0;
    }

    /**
     * Function used to update some data of the event form depending on the changes made in the events used. This won't control the car selector
     *
     * @param event Car fleet event containing basic information of the car that the fine that was requested.
     */
    @Override
    protected void onCarChanged(HRCarFleet event) {
    }
}
