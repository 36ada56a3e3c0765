package com.renvalor.hruilib.HM3.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.hrinterfaces.HM3.IHM3NextDate;
import com.renvalor.hrobjects.HM3.workobjects.HM3Transaction;
import com.renvalor.hrobjects.HM3.workobjects.HM3TransactionResult;
import com.renvalor.hruilib.HM3.fragments.HM3ReservationDatesFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

/**
 *           Activity    : HM3SelectDateActivity
 *           Derived from: HM3BaseActivity
 *
 *           Description : This class exposes the list of next Dates held by the
 *                       : Transaction and lets the user select one of them.
 */
public class HM3SelectDateActivity
        extends HM3BaseActivity
        implements HM3ReservationDatesFragment.OnSelectDateActionListener
    {

    /**
     * The tag used to identify the fragment hosting the dates list.
     */
    public static final String FRAGMENT_TAG = "dates";

    /**
     * The step identifier for "selectDate".
     */
    static final String SELECT_DATE_STEP = "selectDate";
    /**
     * The step identifier for "changeDate".
     */
    static final String CHANGE_DATE_STEP = "changeDate";

    /**
     * The fragment where to list the Dates.
     */
    private HM3ReservationDatesFragment fragment;

    /**
     * The view that presents the Menu currently chosen.
     */
    TextView menuView;
    /**
     * The view that presents the Rule currently chosen.
     */
    TextView ruleView;
    /**
     * The view that presents the Canteen currently chosen.
     */
    TextView canteenView;
    /**
     * The view that presents the Date & Time currently chosen.
     */
    TextView dateTimeView;


    /**
     * The date to apply
     */
    private IHM3NextDate date;



    /**
     * Creates a new list fragment each time; if the fragment is restored by tag,
     * onFragmentRetrieved replaces this reference with the retrieved instance.
     */
    @Override
    protected void onCreate(Bundle state) {

        super.onCreate(state);

        /**
         * The fragment that will display the list of Dates.
         */
        this.fragment = new HM3ReservationDatesFragment();

        }


    /**
     * The collapsible Toolbar is used on smartphones only.
     */
    @Override
    protected boolean shouldInflateCollapsibleToolbar() {
        // Tablets put the canteen/date header into the regular Toolbar instead, so exactly one of
        // the two inflate paths runs on any device.
        return !isTablet();
    }

    /**
     * If we are not on a tablet, where collapsible Toolbar is not used, we can implement the contents
     * of collapsible view as required in our class.
     */
    @Override
    protected boolean willInflateCollapsibleChildren() {
        // Must agree with shouldInflateCollapsibleToolbar, otherwise the header views would be
        // bound twice or never bound at all.
        return !isTablet();
    }

    /**
     * Prepares/refreshes the Toolbar children, given the current state.
     */
    private void invalidate() {

        // Update the selected Canteen on screen
        if (transactionRunner.getTransaction().getCanteen() != null) {
            // The header views are only bound by inflate(), so this code assumes the matching
            // Toolbar inflate path has already run.
            canteenView.setText(transactionRunner
                                        .getTransaction()
                                        .getCanteen()
                                        .getItemViewTitle(this));
            }
        else {
            // Hidden views are never set back to visible here, so a field that later becomes
            // non-null stays hidden until the layout is inflated again.
            canteenView.setVisibility(View.GONE);
            }

        // Update the selected Date on screen
        if (transactionRunner.getTransaction().getDateTime() != null) {
            dateTimeView.setText(transactionRunner
                                        .getTransaction()
                                        .getDateTime()
                                        .toLongDateTimeString());
            }
        else {
            dateTimeView.setVisibility(View.GONE);
            }

        // Menu and Rules are not shown here
        menuView.setVisibility(View.GONE);
        ruleView.setVisibility(View.GONE);

        }


    /**
     * Inflates the canteen/date header layout and binds its text views.
     */
    private void inflate(LayoutInflater inflater, ViewGroup parent) {

        // Inflate the view
        inflater.inflate(R.layout.hm3_layout_collapsible_canteen_date, parent, true);

        // Get a hook to it
        View view = parent.findViewById(R.id.collapsible_layout);

        // Bind all the text views
        this.canteenView = view.findViewById(R.id.hm3_header_canteen_name);
        // All four views come from the same shared header layout; menu and rule are bound even
        // though this screen always hides them.
        this.dateTimeView = view.findViewById(R.id.hm3_header_date_time);
        this.menuView = view.findViewById(R.id.hm3_header_menu);
        this.ruleView = view.findViewById(R.id.hm3_header_rule);

        }

    /**
     * Prepares the Toolbar's children.
     */
    @Override
    protected void inflateToolbarChildren(LayoutInflater inflater, ViewGroup parent) {

        super.inflateToolbarChildren(inflater, parent);

        // The tablet branch mirrors willInflateCollapsibleChildren, so the header is inflated into
        // the Toolbar only when the collapsible one is unused.
        if (isTablet()) {
            // On tablets, inflate the canteen_date layout into the Toolbar
            inflate(inflater, parent);
            }

        }

    /**
     * Prepares the children of the collapsible Toolbar.
     * We inflate the custom canteen_date layout on smartphones only.
     */
    @Override
    protected void inflateCollapsibleChildren(LayoutInflater inflater, ViewGroup parent) {

        super.inflateCollapsibleChildren(inflater, parent);

        if (! isTablet()) {
            // On smartphones, inflate the canteen_date layout into the collapsible Toolbar
            inflate(inflater, parent);
            }

        }

    /**
     * Refresh the Toolbar children.
     */
    @Override
    protected void invalidateToolbarChildren () {

        super.invalidateToolbarChildren();

        // Set up all
        invalidate();

        }

    /**
     * Refresh the collapsible Toolbar children, once the Transaction runner is available.
     */
    @Override
    protected void invalidateCollapsibleChildren () {

        super.invalidateCollapsibleChildren();

        // Collapsible children can be refreshed before the Transaction runner exists; invalidate()
        // reads the Transaction, so it is skipped until then.
        if (transactionRunner != null) {
            // Set up all
            invalidate();
            }

        }

    /**
     * Sets up the dates in the fragment and opens it.
     */
    @Override
    protected void onResume() {

        // The date list is reloaded from the Transaction on every resume, so a returning user sees
        // the current next dates.
        super.onResume();

        // Pass the next dates to the fragment
        this.fragment.setDateList(transactionRunner.getTransaction().getNextDates());

        // Open the fragment
        this.openFragment(this.fragment, FRAGMENT_TAG);

        }

    /**
     * Keeps a reference to the fragment retrieved by tag.
     */
    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {

        // Only the tag used in onResume is adopted; fragments with other tags are ignored.
        if (tag.equals(FRAGMENT_TAG)) {
            this.fragment = (HM3ReservationDatesFragment) fragment;
            }

        }

    /**
     * Selects the chosen date in the Transaction.
     */
    @Override
    protected HM3TransactionResult performCurrentStep(Context context, String id, HM3Transaction transaction, IProgressPublisher progressPublisher) {

        // Uses the date stored by onDateClick; it is null until the user has tapped a date, so
        // this step relies on being required only from that callback.
        return transaction.doSelectDate(this.date.getDate(), context, progressPublisher);
        }

    /**
     * The date is stored before the step is required because performCurrentStep reads it later
     * instead of taking it as an argument.
     */
    @Override
    public void onDateClick(IHM3NextDate date) {

        // Remember selected item
        this.date = date;
        // Perform the step
        transactionRunner.requireStep(this, SELECT_DATE_STEP);

        }

    /**
     * Position of the "selectDate" step.
     */
    @Override
    protected int getCurrentStep() {
        // Fixed position of this screen in the reservation flow; it must stay in line with the
        // other step activities.
        return 2;
        }

    } // HM3SelectDateActivity class
