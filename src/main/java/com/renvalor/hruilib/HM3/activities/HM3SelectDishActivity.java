package com.renvalor.hruilib.HM3.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.hrinterfaces.HM3.IHM3Dish;
import com.renvalor.hrobjects.HM3.workobjects.HM3Transaction;
import com.renvalor.hrobjects.HM3.workobjects.HM3TransactionResult;
import com.renvalor.hruilib.HM3.fragments.HM3ReservationDishesFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

/**
 *           Activity    : HM3SelectDishActivity
 *           Derived from: HM3BaseActivity
 *
 *           Description : This class exposes the dishes of the Transaction using
 *                       : fragments, and lets the user add them to the Reservation.
 */
public class HM3SelectDishActivity
        extends HM3BaseActivity
        implements HM3ReservationDishesFragment.OnSelectDishActionListener,
                HM3ReservationDishesFragment.OnSelectDishSummaryActionListener {

    /**
     * Only reservable dishes will be shown.
     */
    public static final boolean SHOW_ONLY_RESERVABLE_DISHES = true;

    /**
     * The tag used to identify the fragment hosting list of dishes.
     */
    public static final String FRAGMENT_TAG = "dishes";

    /**
     * The step identifier for "selectDish".
     */
    private static final String SELECT_DISH_STEP = "selectDish";

    /**
     * The fragment where to choose dishes.
     */
    private HM3ReservationDishesFragment fragment;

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
     * The list fragment is created here; a fragment restored under FRAGMENT_TAG takes its place in
     * onFragmentRetrieved.
     */
    @Override
    protected void onCreate(Bundle state) {

        super.onCreate(state);

        // Instanciate the Dishes list fragment
        this.fragment = new HM3ReservationDishesFragment();

        }

    /**
     * The collapsible Toolbar is used on smartphones only.
     */
    @Override
    protected boolean shouldInflateCollapsibleToolbar() {
        // Tablets show the header in the regular Toolbar, so the collapsible Toolbar is needed on
        // smartphones only.
        return !isTablet();
        }

    /**
     * If we are not on a tablet, where collapsible Toolbar is not used, we can implement the contents
     * of collapsible view as required in our class.
     */
    @Override
    protected boolean willInflateCollapsibleChildren() {
        return !isTablet();
        }

    /**
     * Prepares/refreshes the Toolbar children, given the current state.
     */
    private void invalidate() {

        // Update the selected Canteen on screen
        if (transactionRunner.getTransaction().getCanteen() != null) {
            // Unlike the date screen, this header shows all four selections: canteen, date, menu
            // and rule.
            canteenView.setText(transactionRunner
                                        .getTransaction()
                                        .getCanteen()
                                        .getItemViewTitle(this));
            }
        else {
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

        // Update the selected Menu on screen
        if (transactionRunner.getTransaction().getMenu() != null) {
            menuView.setText(transactionRunner
                                        .getTransaction()
                                        .getMenu()
                                        .getItemViewTitle(this));
            }
        else {
            // Visibility is only ever set to GONE, never restored, so a hidden row stays hidden
            // while this activity lives.
            menuView.setVisibility(View.GONE);
            }


        // Update the selected Rule on screen
        if (transactionRunner.getTransaction().hasRules()
                && transactionRunner.getTransaction().getCurrentRule() != null) {
            // The rule row appears only when the Transaction has rules and one is currently
            // chosen; either condition alone hides it.
            ruleView.setText(transactionRunner.getTransaction().getCurrentRule().getItemViewTitle(this));
            }
        else {
            ruleView.setVisibility(View.GONE);
            }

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
        // Menu and rule views come from the same shared header layout used by the other selection
        // screens.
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

        // Mirrors willInflateCollapsibleChildren so the header is bound in exactly one place for
        // each device type.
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

        // invalidate() dereferences the Transaction, so a refresh before the runner exists is
        // skipped.
        if (transactionRunner != null) {
            // Set up all
            invalidate();
            }

        }

    /**
     * Sets up the fragment with the current transaction and opens it.
     */
    @Override
    protected void onResume() {

        // The fragment receives the whole Transaction, not a list, because dish clicks change it
        // and the fragment must show those changes.
        super.onResume();

        // Set up the fragment with current transaction
        this.fragment.setTransaction(transactionRunner.getTransaction());

        // Open the fragment
        this.openFragment(this.fragment, FRAGMENT_TAG);

        }

    /**
     * Keeps a reference to the fragment retrieved by tag.
     */
    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {

        // Adopts the restored fragment only for its own tag, so later updateChangedItem calls
        // reach the instance on screen.
        if (tag.equals(FRAGMENT_TAG)) {
            this.fragment = (HM3ReservationDishesFragment) fragment;
            }

        }

    /**
     * Checks the reservation data of the Transaction.
     */
    @Override
    protected HM3TransactionResult performCurrentStep(Context context, String id, HM3Transaction transaction, IProgressPublisher progressPublisher) {

        // Does not add dishes; additions already happen locally in onDishClick, and this step only
        // checks the resulting reservation.
        return transaction.doCheckReservationData(context, progressPublisher);
        }

    @Override
    public void onDishClick(IHM3Dish dish) {

        // Add dish to Transaction
        transactionRunner.getTransaction().doAddDish(dish);
        // Only the clicked item is refreshed, after the Transaction has changed, so it shows the
        // new state.
        fragment.updateChangedItem(dish);

        }

    /**
     * mayReserve is checked before the step is required, so an incomplete selection shows a toast
     * and no server step runs.
     */
    @Override
    public void onDishSummaryClick() {

        // Check resulting Transaction state for UI purposes
        if (transactionRunner.getTransaction().mayReserve()) {
            // Perform the step
            transactionRunner.requireStep(this, SELECT_DISH_STEP);
            }
        else {
            // May not reserve: we have to notify user
            Toast.makeText(this, R.string.hm3_select_a_dish, Toast.LENGTH_SHORT).show();
            }

        }

    /**
     * Position of the "selectDish" step.
     */
    @Override
    protected int getCurrentStep() {
        // Shares position 6 with the menu screen.
        return 6;
        }

    } // HM3SelectDishActivity class
