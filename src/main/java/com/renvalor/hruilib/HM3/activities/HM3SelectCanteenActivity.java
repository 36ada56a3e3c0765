/*
 * A step in the transaction flow where the user picks a canteen. The transaction arrives through
 * HM3BaseActivity's intent handoff, and onStart gives the transaction's canteens to the list
 * fragment before opening it. A click stores the chosen canteen in a field and requires the step.
 * The runner then calls performCurrentStep, which passes that stored canteen to doSelectCanteen.
 */
package com.renvalor.hruilib.HM3.activities;

import android.content.Context;
import android.os.Bundle;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.hrinterfaces.HM3.IHM3Canteen;
import com.renvalor.hrobjects.HM3.workobjects.HM3Transaction;
import com.renvalor.hrobjects.HM3.workobjects.HM3TransactionResult;
import com.renvalor.hruilib.HM3.fragments.HM3ReservationCanteenFragment;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class HM3SelectCanteenActivity extends HM3BaseActivity implements HM3ReservationCanteenFragment.OnSelectCanteenItemActionListener
{
    /**
     * Both constants hold the same string, so requiring either name starts the same step.
     */
    public static final String CHANGE_CANTEEN_STEP = "selectCanteen";
    public static final String SELECT_CANTEEN_STEP = "selectCanteen";
    /** Fragment tag */
    public static final String FRAGMENT_TAG = "canteens";
    /** Fragment */
    private HM3ReservationCanteenFragment fragment;
    /** Canteen */
    private IHM3Canteen canteen;

    //
    // ACTIVITY
    // --------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A new fragment is made on each creation; onFragmentRetrieved swaps in the existing one
        // when it is found by tag.
        fragment = new HM3ReservationCanteenFragment();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // This reads the runner's transaction, so it depends on HM3BaseActivity having initialized
        // the runner. The canteen list is set again on every onStart.
        fragment.setCanteens(transactionRunner.getTransaction().getCanteens());
        openFragment(fragment, FRAGMENT_TAG);
    }

    @Override
    protected void onFragmentRetrieved(HRFragment retrievedFragment, String fragmentTag)
    {
        if (fragmentTag.equals(FRAGMENT_TAG))
            fragment = (HM3ReservationCanteenFragment) retrievedFragment;
    }

    @Override
    protected HM3TransactionResult performCurrentStep(Context context, String currentStep, HM3Transaction transaction, IProgressPublisher progressPublisher)
    {
        // The step name is not checked. The canteen comes from the field set in onCanteenClick,
        // not from the transaction.
        return transaction.doSelectCanteen(canteen, context, progressPublisher);
    }

    @Override
    protected int getCurrentStep()
    {
        // Returns the fixed step number 1.
        return 1;
    }

    //
    // FRAGMENT LISTENER
    // --------------------------------------------------------------------------------------------

    @Override
    public void onCanteenClick(IHM3Canteen canteen)
    {
        // The canteen must be stored before requireStep, because performCurrentStep reads it from
        // this field.
        this.canteen = canteen;
        transactionRunner.requireStep(this, HM3SelectCanteenActivity.SELECT_CANTEEN_STEP);
    }
}
