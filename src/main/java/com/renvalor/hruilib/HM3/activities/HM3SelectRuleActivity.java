package com.renvalor.hruilib.HM3.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.hrinterfaces.HM3.IHM3Rule;
import com.renvalor.hrobjects.HM3.workobjects.HM3Transaction;
import com.renvalor.hrobjects.HM3.workobjects.HM3TransactionResult;
import com.renvalor.hruilib.HM3.fragments.HM3ReservationRulesFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

/**
 *           Activity    : HM3SelectRuleActivity
 *           Derived from: HM3BaseActivity
 *
 *           Description : This class exposes the list of Rules held by the
 *                       : Transaction and lets the user select one of them.
 */
public class HM3SelectRuleActivity
        extends HM3BaseActivity
        implements HM3ReservationRulesFragment.OnSelectRuleActionListener {

    /**
     * The tag used to identify the fragment hosting the rules list.
     */
    public static final String FRAGMENT_TAG = "rules";

    /**
     * The step identifier for "selectRule".
     */
    private static final String SELECT_RULE_STEP = "selectRule";

    /**
     * The fragment where to list the Rules.
     */
    private HM3ReservationRulesFragment fragment;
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
     * The rule to apply
     */
    private IHM3Rule rule;

    /**
     * Creates the rules fragment; the rules themselves are loaded in onResume, and a restored
     * instance replaces this one in onFragmentRetrieved.
     */
    @Override
    protected void onCreate(Bundle state) {

        super.onCreate(state);

        /**
         * The fragment that will display the list of Rules.
         * The Rules are set up in onResume().
         */
        this.fragment = new HM3ReservationRulesFragment();

    }

    /**
     * The collapsible Toolbar is used on smartphones only.
     */
    @Override
    protected boolean shouldInflateCollapsibleToolbar() {
        // Tablets put the header into the regular Toolbar, so the collapsible Toolbar is used on
        // smartphones only.
        return !isTablet();
    }

    /**
     * If we are not on a tablet, where collapsible Toolbar is not used, we can implement the contents
     * of collapsible view as required in our class.
     */
    @Override
    protected boolean willInflateCollapsibleChildren() {
        // Kept in line with shouldInflateCollapsibleToolbar so the header is bound once.
        return !isTablet();
    }

    /**
     * Prepares/refreshes the Toolbar children, given the current state.
     */
    private void invalidate() {

        // Update the selected Canteen on screen
        if (transactionRunner.getTransaction().getCanteen() != null) {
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
            // The menu is shown here because it is chosen before the rule.
            menuView.setText(transactionRunner
                                     .getTransaction()
                                     .getMenu()
                                     .getItemViewTitle(this));
        }
        else {
            // Hidden rows are not made visible again by later refreshes.
            menuView.setVisibility(View.GONE);
        }

        // Rules are not shown here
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
        // The rule view is bound so it can be hidden; this screen never shows it.
        this.ruleView = view.findViewById(R.id.hm3_header_rule);

        }

    /**
     * Prepares the Toolbar's children.
     */
    @Override
    protected void inflateToolbarChildren(LayoutInflater inflater, ViewGroup parent) {

        super.inflateToolbarChildren(inflater, parent);

        // Only one of this branch and the smartphone branch runs, so the header views are bound
        // once.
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

        // Skips the refresh until the runner exists, since invalidate() reads its Transaction.
        if (transactionRunner != null) {
            // Set up all
            invalidate();
            }

        }

    /**
     * Sets up the fragment with the rules from the Transaction and opens it.
     */
    @Override
    protected void onResume() {

        // Rules are reloaded from the Transaction on every resume.
        super.onResume();

        // Pass the rules to the fragment
        this.fragment.setRulesList(transactionRunner.getTransaction().getRules());

        // Open the fragment
        this.openFragment(this.fragment, FRAGMENT_TAG);

        }

    /**
     * Keeps a reference to the fragment retrieved by tag.
     */
    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {

        if (tag.equals(FRAGMENT_TAG)) {
            // The restored rules fragment replaces the one created in onCreate.
            this.fragment = (HM3ReservationRulesFragment) fragment;
            }

        }

    /**
     * Ignores the step id and always selects the stored rule, which is null until onRuleClick has
     * run.
     */
    @Override
    protected HM3TransactionResult performCurrentStep(Context context, String id, HM3Transaction transaction, IProgressPublisher progressPublisher) {

        return transaction.doSelectRule(this.rule, context, progressPublisher);
        }

    /**
     * Implements HM3ReservationRulesFragment.OnSelectRuleActionListener.
     * Remembers the selected rule and requires the "selectRule" step.
     */
    @Override
    public void onRuleClick(IHM3Rule item) {

        // Remember item selected
        this.rule = item;
        // Perform the step
        transactionRunner.requireStep(this, SELECT_RULE_STEP);

        }

    /**
     * Position of the "selectRule" step.
     */
    @Override
    protected int getCurrentStep() {
        // Comes just before the menu and dish screens, which are at position 6.
        return 5;
        }

    } // HM3SelectRuleActivity class
