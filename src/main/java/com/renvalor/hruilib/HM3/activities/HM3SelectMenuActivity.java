package com.renvalor.hruilib.HM3.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.hrinterfaces.HM3.IHM3Menu;
import com.renvalor.hrobjects.HM3.workobjects.HM3Transaction;
import com.renvalor.hrobjects.HM3.workobjects.HM3TransactionResult;
import com.renvalor.hruilib.HM3.fragments.HM3ReservationMenuFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

/**
 * Activity : HM3SelectMenuActivity
 * Derived from: HM3BaseActivity
 * <p>
 * Description : This class exposes the list of Menus held by the Transaction
 * and lets the user select one of them.
 */
public class HM3SelectMenuActivity
        extends HM3BaseActivity
        implements HM3ReservationMenuFragment.OnSelectMenuActionListener {

    /**
     * The tag used to identify the fragment hosting the menus list.
     */
    public static final String FRAGMENT_TAG = "menus";

    /**
     * The step identifier for "selectMenu".
     */
    private static final String SELECT_MENU_STEP = "selectMenu";

    /**
     * The fragment where to list the Menus.
     */
    private HM3ReservationMenuFragment fragment;
    /**
     * The view that presents the Rule currently chosen.
     */
    TextView ruleView;
    /**
     * The view that presents the Menu currently chosen.
     */
    TextView menuView;
    /**
     * The view that presents the Canteen currently chosen.
     */
    TextView canteenView;

    /**
     * The view that presents the Date & Time currently chosen.
     */
    TextView dateTimeView;

    /**
     * The menu to apply
     */
    private IHM3Menu menu;

    /**
     * Creates the list fragment; onFragmentRetrieved swaps in a restored instance, and the menus
     * are loaded in onResume.
     */
    @Override
    protected void onCreate(Bundle state) {

        super.onCreate(state);

        /**
         * The fragment that will display the list of Menus.
         * The Menus are set up in onResume().
         */
        this.fragment = new HM3ReservationMenuFragment();

    }

    /**
     * The collapsible Toolbar is used on smartphones only.
     */
    @Override
    protected boolean shouldInflateCollapsibleToolbar() {
        // Smartphones only; tablets inflate the same header into the plain Toolbar.
        return !isTablet();
    }

    /**
     * If we are not on a tablet, where collapsible Toolbar is not used, we can implement the contents
     * of collapsible view as required in our class.
     */
    @Override
    protected boolean willInflateCollapsibleChildren() {
        // Must match shouldInflateCollapsibleToolbar so the header views get bound exactly once.
        return !isTablet();
    }

    /**
     * Prepares/refreshes the Toolbar children, given the current state.
     */
    private void invalidate() {

        // Update the selected Canteen on screen
        if (transactionRunner.getTransaction().getCanteen() != null) {
            // Header views exist only after inflate(); calling this earlier would hit unbound
            // fields.
            canteenView.setText(transactionRunner
                    .getTransaction()
                    .getCanteen()
                    .getItemViewTitle(this));
        } else {
            canteenView.setVisibility(View.GONE);
        }

        // Update the selected Date on screen
        if (transactionRunner.getTransaction().getDateTime() != null) {
            dateTimeView.setText(transactionRunner
                    .getTransaction()
                    .getDateTime()
                    .toLongDateTimeString());
        } else {
            dateTimeView.setVisibility(View.GONE);
        }

        // Menu and Rules are not shown here
        menuView.setVisibility(View.GONE);
        // Menu and rule rows are always hidden here, since the menu is the item being chosen on
        // this screen.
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

        // The tablet and smartphone conditions are complementary, so exactly one of the two
        // inflate paths binds the header.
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

        if (!isTablet()) {
            // On smartphones, inflate the canteen_date layout into the collapsible Toolbar
            inflate(inflater, parent);
        }

    }

    /**
     * Refresh the Toolbar children.
     */
    @Override
    protected void invalidateToolbarChildren() {

        super.invalidateToolbarChildren();

        // Set up all
        invalidate();

    }

    /**
     * Refresh the collapsible Toolbar children, once the Transaction runner is available.
     */
    @Override
    protected void invalidateCollapsibleChildren() {

        super.invalidateCollapsibleChildren();

        // Guards invalidate(), which reads the Transaction through transactionRunner.
        if (transactionRunner != null) {
            // Set up all
            invalidate();
        }

    }

    /**
     * Sets up the fragment with the menus from the Transaction and opens it.
     */
    @Override
    protected void onResume() {

        // Menus are read from the Transaction on each resume, so the list reflects its latest
        // state.
        super.onResume();

        // Pass the menus to the fragment
        this.fragment.setMenuList(transactionRunner.getTransaction().getMenus());

        // Open the fragment
        this.openFragment(this.fragment, FRAGMENT_TAG);

    }

    /**
     * Keeps a reference to the fragment retrieved by tag.
     */
    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {

        if (tag.equals(FRAGMENT_TAG)) {
            // The cast is safe only because this tag is used solely for the menu fragment.
            this.fragment = (HM3ReservationMenuFragment) fragment;
        }

    }

    /**
     * Dispatches on the step id; these string literals must match the ids passed to requireStep,
     * and for selectMenu that is SELECT_MENU_STEP.
     */
    @Override
    protected HM3TransactionResult performCurrentStep(Context context, String id, HM3Transaction transaction, IProgressPublisher progressPublisher) {

        // Decide what to execute based on the step
        switch (id) {

            case "changeDate":
                return transaction.doGetNextDates(context, progressPublisher);

            case "selectMenu":
                // Relies on the menu stored by onMenuClick before the step was required.
                return transaction.doSelectMenu(menu , context, progressPublisher);

            case "selectCanteen":
                return transaction.doGetCanteens(context, progressPublisher);
        }

        // Any other step id gives a null result, and the caller must handle that.
        return null;
    }

    /**
     * Implements HM3ReservationMenuFragment.OnSelectMenuActionListener.
     * Remembers the selected menu and requires the "selectMenu" step.
     */
    @Override
    public void onMenuClick(IHM3Menu item) {

        // The menu is stored first because performCurrentStep reads it from this field.
        this.menu = item;
        transactionRunner.requireStep(this, SELECT_MENU_STEP);

    }

    /**
     * Position of the step of this Activity.
     */
    @Override
    protected int getCurrentStep() {
        // Shares position 6 with the dish screen.
        return 6;
    }

} // HM3SelectMenuActivity class
