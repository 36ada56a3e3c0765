/*
 * Shows the meal times available for the reservation being built and lets the user pick one, or
 * move to another canteen or date. A canteen and date summary layout is inflated into the toolbar
 * on tablets and into the collapsible area on phones, and invalidateToolbar fills it from
 * transactionRunner's transaction. Every click, whether in the summary or in the meal-times
 * fragment, only calls transactionRunner.requireStep with a step name, and performCurrentStep
 * switches on those same names to choose the transaction call. The chosen meal time is kept in a
 * field because the selectTime branch reads it back from there.
 */
package com.renvalor.hruilib.HM3.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.hrinterfaces.HM3.IHM3MealTime;
import com.renvalor.hrobjects.HM3.workobjects.HM3Transaction;
import com.renvalor.hrobjects.HM3.workobjects.HM3TransactionResult;
import com.renvalor.hruilib.HM3.fragments.HM3ReservationMealTimesFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class HM3SelectTimeActivity extends HM3BaseActivity implements HM3ReservationMealTimesFragment.OnSelectMealTimeActionListener, HM3ReservationMealTimesFragment.OnSelectMoreDatesActionListener {
    /**
     * Used both to open the fragment in onResume and to recognise it again in onFragmentRetrieved.
     */
    public static final String FRAGMENT_TAG = "times";
    /**
     * Shared by onMealTimeClick and performCurrentStep; the two must use the same string for a
     * time selection to reach doSelectTime.
     */
    private static final String SELECT_TIME_STEP = "selectTime";

    private HM3ReservationMealTimesFragment fragment;

    private TextView dateView;
    private TextView dayOfWeekView;
    private TextView canteenDescriptionView;
    private TextView timeView;
    private Button changeCanteenButton;
    private Button changeDateButton;

    private View canteenSelectorView;
    private View dateSelectorView;

    /**
     * Meal time picked in the fragment, held here until performCurrentStep passes it to
     * doSelectTime.
     */
    private IHM3MealTime time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh fragment is made on each creation; onFragmentRetrieved replaces it with the
        // instance already open when the activity is rebuilt.
        fragment = new HM3ReservationMealTimesFragment();
    }

    @Override
    protected boolean shouldInflateCollapsibleToolbar() {
        // Phones get the collapsible toolbar and tablets do not; inflateToolbarChildren and
        // inflateCollapsibleChildren test isTablet the same way, so the summary layout goes into
        // exactly one of the two containers.
        return !isTablet();
    }

    @Override
    protected boolean willInflateCollapsibleChildren() {
        return !isTablet();
    }

    /**
     * Refreshes the summary from the current transaction: the canteen title, or empty text when no
     * canteen is set, and the selected date with its weekday, hiding the date block when no date
     * was chosen. The edit clicks only require a step by name.
     */
    private void invalidateToolbar() {
        if (transactionRunner.getTransaction().getCanteen() != null) {
            canteenDescriptionView.setText(transactionRunner.getTransaction().getCanteen().getItemViewTitle(this));
            changeCanteenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    transactionRunner.requireStep(HM3SelectTimeActivity.this, "selectCanteen");
                }
            });
        } else {
            // With no canteen, the whole selector container takes the tap instead of the edit
            // button.
            canteenDescriptionView.setText(null);
            canteenSelectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    transactionRunner.requireStep(HM3SelectTimeActivity.this, "selectCanteen");
                }
            });
        }

        // The time label is hidden on this screen, where the time is what is being chosen.
        timeView.setVisibility(View.GONE);

        if (transactionRunner.getTransaction().getUserSelectedDate() != null) {
            dateSelectorView.setVisibility(View.VISIBLE);
            dayOfWeekView.setText(transactionRunner.getTransaction().getUserSelectedDate().toDayWeekString());
            dateView.setText(transactionRunner.getTransaction().getUserSelectedDate().toShortestString());
            changeDateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    transactionRunner.requireStep(HM3SelectTimeActivity.this, "changeDate");
                }
            });
        } else {
            dateSelectorView.setVisibility(View.GONE);
        }
    }

    private void inflateToolbar(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is true, so the layout is added to container directly and its child views
        // are then found through container.
        inflater.inflate(R.layout.hm3_layout_collapsible_canteen_date_selector, container, true);
        View layout = container.findViewById(R.id.collapsible_layout);
        canteenSelectorView = layout.findViewById(R.id.hm3_reservation_canteen_container);
        changeCanteenButton = layout.findViewById(R.id.hm3_reservation_edit_canteen);
        canteenDescriptionView = layout.findViewById(R.id.hm3_reservation_canteen);

        dateSelectorView = layout.findViewById(R.id.hm3_reservation_date_container);
        changeDateButton = layout.findViewById(R.id.hm3_time_edit_date);
        dayOfWeekView = layout.findViewById(R.id.hm3_reservation_date_day);
        dateView = layout.findViewById(R.id.hm3_reservation_date);
        timeView = layout.findViewById(R.id.hm3_reservation_time);
    }

    @Override
    protected void inflateToolbarChildren(LayoutInflater inflater, ViewGroup container) {
        super.inflateToolbarChildren(inflater, container);
        if (isTablet()) {
            inflateToolbar(inflater, container);
        }
    }

    @Override
    protected void inflateCollapsibleChildren(LayoutInflater inflater, ViewGroup container) {
        super.inflateCollapsibleChildren(inflater, container);
        if (!isTablet()) {
            inflateToolbar(inflater, container);
        }
    }

    @Override
    protected void invalidateToolbarChildren() {
        super.invalidateToolbarChildren();
        invalidateToolbar();
    }

    @Override
    protected void invalidateCollapsibleChildren() {
        super.invalidateCollapsibleChildren();
        // Does nothing while transactionRunner is still null.
        if (transactionRunner != null) invalidateToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is set again on every resume, so the fragment shows the transaction's current
        // times before it is opened under its tag.
        fragment.setMealTimesList(this.transactionRunner.getTransaction().getTimes());
        openFragment(fragment, FRAGMENT_TAG);
    }

    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {
        //Called if the activity was recreated and has got a fragment open from before.
        //To work with it, use the fragment variable or take it by tag from the FragmentManager.
        if (tag.equals(FRAGMENT_TAG)) {
            this.fragment = (HM3ReservationMealTimesFragment) fragment;
        }
    }

    @Override
    protected HM3TransactionResult performCurrentStep(Context context, String currentStep, HM3Transaction transaction, IProgressPublisher progressPublisher) {
        //This is the transaction task. We have the step to be performed as an argument, we need to
        //get the corresponding task to be executed.
        switch (currentStep) {
            case "selectCanteen":
                //This method does not require arguments so we just need to call it.
                return transaction.doGetCanteens(context, progressPublisher);
            case SELECT_TIME_STEP:
                //For this step we need to set the time we previously obtained.
                return transaction.doSelectTime(time, context, progressPublisher);
            case "changeDate":
                //This method does not require arguments so we just need to call it.
                return transaction.doGetNextDates(context, progressPublisher);
            default:
                return null;
        }
    }


    @Override
    public void onMealTimeClick(IHM3MealTime time) {
        // Stored before requireStep, because the selectTime branch of performCurrentStep reads
        // this field rather than taking the time as an argument.
        this.time = time;
        this.transactionRunner.requireStep(this, SELECT_TIME_STEP);
    }

    @Override
    public void onMoreDatesClick() {
        this.transactionRunner.requireStep(this, "changeDate");
    }

    @Override
    protected int getCurrentStep() {
        // Returns a constant, so this screen reports the same step whatever the transaction holds.
        return 3;
    }
}
