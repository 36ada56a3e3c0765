/*
 * Shows a car booking request as a summary and lets the user validate the pickup or return, or
 * report a return delay. onCreateView inflates the layout and initComponents caches every view.
 * initViews wires the edit and delay buttons, and bindViews fills the texts and visibilities from
 * the current item, so both need the item to be set. The validation row and the delay dialog both
 * call saveItemAndCallback(true). The saveItem override uses the delay flag to choose between
 * submitting a delay and submitting a validation. Edit requests go to the host only if the host
 * context implements OnEditRequestedListener.
 */
package com.renvalor.hruilib.HCF.fragments.summaries;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingBO;
import com.renvalor.hruilib.HCF.fragments.HCFBottomSheetDialogFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRBaseEditorFragment;
import com.renvalor.zcontrolslib.material.layouts.SectionView;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.zcontrolslib.views.DefaultEmptyView;

/**
 * Car booking request: summary fragment
 */
public class ZCarfleetRequestSummaryFragment extends HRBaseEditorFragment<IHRCarBookingBO>
{
    /**
     * Fragment-manager tag under which the delay bottom sheet is shown.
     */
    private static final String EDIT_DELAY_DIALOG = "editDelayDialog";

    private MaterialCardView pickupSummaryCard;
    private MaterialCardView returnSummaryCard;
    private TextView requestNumber;
    private TextView carText;
    private TextView licensePlateText;
    private TextView pickupDateTimeText;
    private TextView returnDateTimeText;
    private TextView pickupGarageText;
    private TextView returnGarageText;
    private TextView pickupDatetimeValuedText;
    private TextView returnDatetimeValuedText;
    private TextView pickupDatetimeActualText;
    private TextView returnDatetimeActualText;
    private TextView passengerLabel;
    private TextView passengerText;
    private TextView destinationText;
    private View destinationDivider;
    private TextView pickupDatetimeValuedLabel;
    private TextView pickupDatetimeActualLabel;
    private TextView returnDatetimeValuedLabel;
    private TextView returnDatetimeActualLabel;
    private TextView returnDelayText;
    private TextView returnDelayLabel;
    private Button editButton;
    private Button delayButton;
    private SectionView pickupValidationLayout;
    private SectionView returnValidationLayout;
    private SectionView validationTitleLayout;
    /**
     * Set to true only by the delay dialog callback, just before saving; saveItem reads it to
     * submit a delay instead of a validation.
     */
    private boolean delay = false;
    /**
     * Stays null unless the attaching context implements the interface; the edit button click then
     * does nothing.
     */
    private OnEditRequestedListener onEditRequestedListener;
    private TextView validationTitle;
    private TextView pickupValidationTitle;
    private TextView returnValidationTitle;
    private DefaultEmptyView validationSelection;
    private LinearLayout selectionTitleLayout;


    /**
     * The arguments bundle is empty, so the booking item reaches the fragment some other way than
     * through arguments.
     */
    public static ZCarfleetRequestSummaryFragment newInstance()
    {
        Bundle args = new Bundle();

        ZCarfleetRequestSummaryFragment fragment = new ZCarfleetRequestSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host context implementing the interface is kept as the listener; any other host
        // is ignored without an error.
        if (context instanceof OnEditRequestedListener)
        {
            this.onEditRequestedListener = (OnEditRequestedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.hcf_fragment_request_summary, container, false);

        this.initComponents(view);

        return view;
    }

    /**
     * Caches the view references. It must run before initViews and bindViews, which dereference
     * these fields without null checks.
     */
    private void initComponents(final View view) {
        this.requestNumber = view.findViewById(R.id.request_number_title);
        this.editButton = view.findViewById(R.id.edit_request_button);
        this.pickupDateTimeText = view.findViewById(R.id.pickup_date_time_text);
        this.returnDateTimeText = view.findViewById(R.id.return_date_time_text);
        this.carText = view.findViewById(R.id.car_text);
        this.licensePlateText = view.findViewById(R.id.license_plate_text);
        this.pickupGarageText = view.findViewById(R.id.pickup_garage_text);
        this.returnGarageText = view.findViewById(R.id.return_garage_text);
        this.destinationText = view.findViewById(R.id.destination_text);
        this.destinationDivider = view.findViewById(R.id.destination_divider);
        this.passengerLabel = view.findViewById(R.id.passenger_label);
        this.passengerText = view.findViewById(R.id.passenger_text);
        this.selectionTitleLayout = view.findViewById(R.id.selection_title_layout);
        this.validationTitleLayout = view.findViewById(R.id.validation_title_layout);
        this.validationTitle = view.findViewById(R.id.validation_title);
        this.delayButton = view.findViewById(R.id.delay_button);
        this.validationSelection = view.findViewById(R.id.validation_selection);
        // Tapping the validation row saves at once; the delay flag is left as it is, so while it
        // is false saveItem submits a validation.
        this.validationSelection.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveItemAndCallback(true);
            }
        });

        this.pickupValidationLayout = view.findViewById(R.id.pickup_validation_layout);
        this.pickupValidationTitle = view.findViewById(R.id.pickup_validation_title);
        this.pickupSummaryCard = view.findViewById(R.id.pickup_summary_card_view);
        this.pickupDatetimeValuedLabel = view.findViewById(R.id.pickup_date_time_valued_label);
        this.pickupDatetimeValuedText = view.findViewById(R.id.pickup_date_time_valued_text);
        this.pickupDatetimeActualLabel = view.findViewById(R.id.pickup_date_time_actual_label);
        this.pickupDatetimeActualText = view.findViewById(R.id.pickup_date_time_actual_text);

        this.returnValidationLayout = view.findViewById(R.id.return_validation_layout);
        this.returnValidationTitle = view.findViewById(R.id.return_validation_title);
        this.returnSummaryCard = view.findViewById(R.id.return_summary_card_view);
        this.returnDatetimeValuedLabel = view.findViewById(R.id.return_date_time_valued_label);
        this.returnDatetimeValuedText = view.findViewById(R.id.return_date_time_valued_text);
        this.returnDatetimeActualLabel = view.findViewById(R.id.return_date_time_actual_label);
        this.returnDatetimeActualText = view.findViewById(R.id.return_date_time_actual_text);
        this.returnDelayLabel = view.findViewById(R.id.return_delay_label);
        this.returnDelayText = view.findViewById(R.id.return_delay_text);

    }

    @Override
    protected void initViews() {
        // The label and the visibility both depend on canChange. When canChange is false the
        // button is hidden, so the alternative label is set but not seen.
        this.editButton.setText(this.canChange() ? R.string.edit_document_manager : R.string.document_manager_show);
        this.editButton.setVisibility(this.canChange() ? View.VISIBLE : View.GONE);
        this.editButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(onEditRequestedListener != null)
                {
                    // Passes the current item to the host, which decides how to open the editor.
                    onEditRequestedListener.onEditRequested(item);
                }
            }
        });

        this.delayButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final HCFBottomSheetDialogFragment bottomDialogFragment = new HCFBottomSheetDialogFragment();
                bottomDialogFragment.setTitle(getString(R.string.hcf_report_delay));
                bottomDialogFragment.setButton(getString(R.string.hcf_sent_delay));
                // The dialog field starts at 0 and shows "min" as its unit, so the value returned
                // to onClick is read as minutes.
                bottomDialogFragment.setFieldData(0, "min");
                bottomDialogFragment.setOnUpdateClick(new HCFBottomSheetDialogFragment.OnUpdateClickListener()
                {
                    @Override
                    public void onClick(int minutes)
                    {
                        // The minutes are stored on the item and the flag is raised before saving,
                        // so saveItem takes the doUserDelay branch with the new duration. Saving
                        // first would submit a validation instead.
                        item.getItem().setDurationDelay(minutes);
                        setDelay(true);

                        saveItemAndCallback(true);

                        bottomDialogFragment.dismiss();
                    }
                });

                // The dialog uses the host activity's support fragment manager, which is found
                // from requireContext(), so the fragment must be attached when the button is
                // clicked.
                bottomDialogFragment.show(HostActivityResolver.getFragmentActivityOrThrow(requireContext(), getClass())
                        .getSupportFragmentManager(), EDIT_DELAY_DIALOG);
            }
        });
    }

    @Override
    protected void bindViews() {
        // Fills the summary texts from item.getSummary(). Each date and time is shown as the short
        // date, then " - ", then the short time.
        this.requestNumber.setText(getString(R.string.car_booking_number, this.item.getSummary().getBookingNumber()));
        this.pickupDateTimeText.setText(this.item.getSummary().getPickupDatetime().getDate().toShortString()+" - "+this.item.getSummary().getPickupDatetime().getTime().toShortString());
        this.returnDateTimeText.setText(this.item.getSummary().getReturnDatetime().getDate().toShortString()+" - "+this.item.getSummary().getReturnDatetime().getTime().toShortString());
        this.carText.setText(this.item.getSummary().getCarName());
        this.licensePlateText.setText(this.item.getSummary().getCarLicensePlate());

        this.pickupGarageText.setText(this.item.getSummary().getPickupGarage().getDescription());
        this.returnGarageText.setText(this.item.getSummary().getReturnGarage().getDescription());
        this.destinationText.setText(this.item.getSummary().getCity().getDescription());
        // The divider, passenger label and passenger text are hidden together when the passenger
        // name list is empty, so no empty passenger row is shown.
        destinationDivider.setVisibility(StringUtilities.isEmpty(this.item.getSummary().getPassangerNameList()) ? View.GONE : View.VISIBLE);
        passengerLabel.setVisibility(StringUtilities.isEmpty(this.item.getSummary().getPassangerNameList()) ? View.GONE : View.VISIBLE);
        passengerText.setVisibility(StringUtilities.isEmpty(this.item.getSummary().getPassangerNameList()) ? View.GONE : View.VISIBLE);

        this.passengerText.setText(this.item.getSummary().getPassangerNameList());
        // The delay text is always filled here; whether it is visible is decided in
        // bindReturnValidation.
        this.returnDelayText.setText(getString(R.string.hcf_delay_summary, this.item.getItem().getDurationDelay().toMinutes()));

        // The order matters. bindValidationAction can hide delayButton after bindReturnValidation
        // has shown it, so the pickup-first rule wins.
        this.bindPickupValidation();

        this.bindReturnValidation();

        this.bindValidationAction();
    }

    /**
     * Shows the original pickup datetime next to the current one, but only when pickup validation
     * applies and the original datetime is non-zero.
     */
    private void bindPickupValidation()
    {
        if (this.item.getItem().hasPickupValidation())
        {
            this.pickupValidationTitle.setVisibility(View.VISIBLE);
            this.pickupValidationLayout.setVisibility(View.VISIBLE);

            // A zero original datetime hides the comparison layout, while the pickup validation
            // title set just above stays visible.
            if (!this.item.getItem().getPickupOrigDatetime().isZero())
            {
                this.pickupSummaryCard.setVisibility(View.VISIBLE);

                this.pickupDatetimeValuedLabel.setVisibility(View.VISIBLE);
                this.pickupDatetimeValuedText.setVisibility(View.VISIBLE);
                this.pickupDatetimeValuedText.setText(
                        this.item.getItem().getPickupOrigDatetime().getDate().toShortString()
                                + " - "+this.item.getItem().getPickupOrigDatetime().getTime().toShortString());

                this.pickupDatetimeActualLabel.setVisibility(View.VISIBLE);
                this.pickupDatetimeActualText.setVisibility(View.VISIBLE);
                this.pickupDatetimeActualText.setText(
                        this.item.getItem().getPickupDatetime().getDate().toShortString()
                                + " - "+this.item.getItem().getPickupDatetime().getTime().toShortString());
            }
            else
            {
                this.pickupValidationLayout.setVisibility(View.GONE);
            }
        }
        else
        {
            this.pickupValidationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same comparison for the return. It also decides whether the delay button and the recorded
     * delay are visible.
     */
    private void bindReturnValidation()
    {
        if (this.item.getItem().hasReturnValidation())
        {

            // Unlike the pickup case, the return title is shown only together with a non-zero
            // original datetime.
            if (!this.item.getItem().getReturnOrigDatetime().isZero())
            {
                this.returnValidationLayout.setVisibility(View.VISIBLE);
                this.returnSummaryCard.setVisibility(View.VISIBLE);
                this.returnValidationTitle.setVisibility(View.VISIBLE);

                this.returnDatetimeValuedLabel.setVisibility(View.VISIBLE);
                this.returnDatetimeValuedText.setVisibility(View.VISIBLE);
                this.returnDatetimeValuedText.setText(
                        this.item.getItem().getReturnOrigDatetime().getDate().toShortString()
                                + " - "
                                + this.item.getItem().getReturnOrigDatetime().getTime().toShortString());

                this.returnDatetimeActualLabel.setVisibility(View.VISIBLE);
                this.returnDatetimeActualText.setVisibility(View.VISIBLE);
                this.returnDatetimeActualText.setText(
                        this.item.getItem().getReturnDatetime().getDate().toShortString()
                                + " - " + this.item.getItem().getReturnDatetime().getTime().toShortString());
            }
            else
            {
                this.returnValidationLayout.setVisibility(View.GONE);
            }
            // Once a delay is recorded the delay button is hidden. The delay text is shown only
            // when the original return datetime is non-zero as well.
            if (this.item.getItem().hasDurationDelay())
            {
                this.delayButton.setVisibility(View.GONE);
                if (this.item.getItem().getReturnOrigDatetime().isZero())
                {
                    this.returnDelayLabel.setVisibility(View.GONE);
                    this.returnDelayText.setVisibility(View.GONE);
                }
                else
                {
                    this.returnDelayLabel.setVisibility(View.VISIBLE);
                    this.returnDelayText.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // On this branch hasReturnValidation is already true, so the button shows when
                // validation is allowed and no delay is recorded yet.
                this.delayButton.setVisibility(this.hasDelay() ? View.VISIBLE : View.GONE);
                this.returnDelayLabel.setVisibility(View.GONE);
                this.returnDelayText.setVisibility(View.GONE);
            }
        }
        else
        {
            // When there is no return validation, the delay button and delay texts keep whatever
            // visibility they had before.
            this.returnValidationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the validation action row only when the user may validate and validation is allowed,
     * and either a pickup or a return validation applies. The row title is bold.
     */
    private void bindValidationAction() {
        SpannableString spannedPickupValidationTitle = new SpannableString("");
        SpannableString spannedReturnValidationTitle = new SpannableString("");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Both permission checks must pass; otherwise only the title layout is hidden, and the
        // selection row keeps its current visibility.
        if (this.item.mayUserValidation() && this.canValidation())
        {
            if (this.item.getItem().hasReturnValidation() || this.item.getItem().hasPickupValidation())
            {
                this.selectionTitleLayout.setVisibility(View.VISIBLE);
                this.validationTitleLayout.setVisibility(View.VISIBLE);
                this.validationTitle.setVisibility(View.VISIBLE);
                this.validationSelection.setVisibility(View.VISIBLE);

                // Pickup takes priority. For example, with pickup validation and a zero original
                // pickup datetime the pickup title is used. With a non-zero original pickup
                // datetime and a return validation, the return title is used instead.
                if (this.item.getItem().hasPickupValidation() && this.item.getItem().getPickupOrigDatetime().isZero())
                {
                    spannedPickupValidationTitle = new SpannableString(getString(R.string.hcf_pickup_validation_title));
                    spannedPickupValidationTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, spannedPickupValidationTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append(spannedPickupValidationTitle);

                    this.validationSelection.setTitle(spannableStringBuilder);

                    this.validationTitle.setText(getString(R.string.hcf_pickup_validation_title));
                    // While the pickup is still to be validated, no delay can be reported,
                    // whatever bindReturnValidation decided.
                    this.delayButton.setVisibility(View.GONE);
                }
                else
                {
                    spannedReturnValidationTitle =  new SpannableString(getString(R.string.hcf_return_validation_title));
                    spannedReturnValidationTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, spannedReturnValidationTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append(spannedReturnValidationTitle);

                    this.validationSelection.setTitle(spannableStringBuilder);

                    this.validationTitle.setText(getString(R.string.hcf_return_validation_title));
                    //Step nella prima validazione: se c'è ritardo lo comunico
                    //Step nella seconda validazione qundo inserisco il ritardo
                    if (!this.item.getItem().getDurationDelay().isZero()){
                        spannedReturnValidationTitle = new SpannableString(getString(R.string.hcf_return_validation_title));
                        spannedReturnValidationTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, spannedReturnValidationTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append(spannedReturnValidationTitle);

                        spannableStringBuilder.append("\n");
                        spannableStringBuilder.append(getString(R.string.hcf_delay_notified, this.item.getItem().getDurationDelay().toMinutes()));
                        validationSelection.setTitle(spannableStringBuilder);
                    }
                }
            }
            else
            {
                this.validationTitleLayout.setVisibility(View.GONE);
            }
        }
        else
        {
            this.validationTitleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean validateItem(Context context, IHRCarBookingBO item, com.renvalor.commonobjects.error.errorInfo errorInfo) {
        // Validity comes entirely from the item's canUserValidation, which can fill errorInfo with
        // the reason.
        return item.canUserValidation(context,errorInfo);
    }

    /**
     * Nothing happens here when the item is not valid; errorInfo is not shown by this class.
     */
    @Override
    protected void onItemNotValid(IHRCarBookingBO item, com.renvalor.commonobjects.error.errorInfo errorInfo)
    {
    }

    /**
     * True when validation is allowed, a return validation applies and no delay is recorded yet.
     * bindReturnValidation uses it to show the delay button.
     */
    public boolean hasDelay() {
        return this.canValidation() && this.item.getItem().hasReturnValidation() && !this.item.getItem().hasDurationDelay();
    }

    public boolean canValidation() {
        // Reads from the inner item, while canChange and mayUserValidation are asked of the
        // wrapper item.
        return this.item.getItem().canValidation();
    }

    @Override
    public boolean canChange() {
        return this.item.canChange();
    }

    /**
     * The delay flag wins over the validation flags. If neither applies, nothing is submitted and
     * the result depends only on errorInfo as it was passed in.
     */
    @Override
    protected boolean saveItem(IHRCarBookingBO item, com.renvalor.commonobjects.error.errorInfo errorInfo) {
        if (delay)
        {
            item.doUserDelay(errorInfo);
        }
        else if (item.getItem().hasPickupValidation() || item.getItem().hasReturnValidation())
        {
            item.doUserValidation(errorInfo);
        }
        // Success is judged only by errorInfo, so the called operations report failure through it,
        // not through a return value.
        return errorInfo.isAllOk();
    }

    public boolean isDelay() {
        return delay;
    }

    public void setDelay(boolean delay) {
        this.delay = delay;
    }

    @Override
    public void refresh() {
        // Adds nothing to the base refresh.
        super.refresh();
    }

    /**
     * Implemented by the host context to receive edit requests; it is picked up in onAttach.
     */
    public interface OnEditRequestedListener
    {
        void onEditRequested(IHRCarBookingBO item);
    }


}
