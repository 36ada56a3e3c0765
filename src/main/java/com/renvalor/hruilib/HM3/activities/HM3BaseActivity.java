/*
 * Hands an HM3Transaction from one screen to the next and runs its steps through a
 * TransactionRunner. buildIntent parks the transaction in the shared MemoryBundleMap and puts only
 * the returned integer key in the Intent. On a first creation, onCreate reads that key, fetches
 * the bundle with removeBundle, and initializes a new runner with the transaction. The runner's
 * step work is forwarded to the subclass's performCurrentStep. When memory data is saved, the
 * transaction is stored; on restore, a new runner is rebuilt around it.
 */
package com.renvalor.hruilib.HM3.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrobjects.HM3.workobjects.HM3Transaction;
import com.renvalor.hrobjects.HM3.workobjects.HM3TransactionResult;
import com.renvalor.hruilib.HM3.transaction.TransactionRunner;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;

/**
 * Base HM3 activity, linked to a {@link TransactionRunner}
 */
public abstract class HM3BaseActivity extends HRSingleFrameActivity
{
    /** Retrieve bundle key tag */
    public static final String BUNDLE_KEY_TAG = "bundleKey";
    /** Transaction tag */
    public static final String TRANSACTION_TAG = "transaction";

    /** Transaction runner engine */
    protected TransactionRunner transactionRunner;


    //
    // ACTIVITY
    // --------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The runner is built here only on a first creation. A recreated activity gets its runner
        // from onRestoreMemoryData instead, so this does not overwrite it.
        if (transactionRunner == null && savedInstanceState == null) {
            transactionRunner = createTransactionRunner();

            // -1 is the "no key" default, and any negative key is skipped. Without a key, or when
            // no bundle is stored under it, the runner is created but never initialized.
            int bundleKey = getIntent().getIntExtra(BUNDLE_KEY_TAG, -1);
            if (bundleKey >= 0) {
                MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(bundleKey);
                if (bundle != null) {
                    // The value is cast without a check, so anything other than an HM3Transaction
                    // under TRANSACTION_TAG throws ClassCastException here.
                    HM3Transaction transaction = (HM3Transaction) bundle.get(TRANSACTION_TAG);
                    transactionRunner.initialize(transaction);
                }
            }
        }
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle)
    {
        super.onSaveMemoryData(bundle);
        // Stores the runner's current transaction, which may have advanced past the one first
        // received, so onRestoreMemoryData can rebuild from the latest state.
        bundle.put(TRANSACTION_TAG, transactionRunner.getTransaction());
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle)
    {
        super.onRestoreMemoryData(bundle);
        // A new runner is built rather than reusing an old one, because its anonymous callback
        // captures the activity instance it forwards to.
        transactionRunner = createTransactionRunner();
        transactionRunner.initialize((HM3Transaction) bundle.get(TRANSACTION_TAG));

    }

    /**
     * The method is final, so subclasses can only shape step behaviour through performCurrentStep.
     * The anonymous runner delegates each step to it, with the step name and transaction the
     * runner supplies.
     */
    protected final TransactionRunner createTransactionRunner()
    {
        return new TransactionRunner()
        {
            @Override
            protected HM3TransactionResult performCurrentStep(Context context, String currentStep, HM3Transaction transaction, IProgressPublisher progressPublisher)
            {
                return HM3BaseActivity.this.performCurrentStep(context, currentStep, transaction, progressPublisher);
            }
        };
    }


    //
    // ABSTRACT
    // --------------------------------------------------------------------------------------------


    /**
     * Perform current step
     *
     * @param context           Context
     * @param currentStep       Current step
     * @param transaction       HM3 transaction
     * @param progressPublisher Progress publisher
     * @return Result
     */
    protected abstract HM3TransactionResult performCurrentStep(Context context, String currentStep, HM3Transaction transaction, IProgressPublisher progressPublisher);

    /**
     * Current step expected by activity
     *
     * @return Current step expected by activity
     */
    protected abstract int getCurrentStep();


    //
    // LINKING
    // --------------------------------------------------------------------------------------------

    /**
     * Build Intent with navigation properties.
     *
     * @param context  Context, originating
     * @param _class   Target activity class
     * @param transaction Transaction
     * @return Result
     */
    public static Intent buildIntent(Context context, Class<? extends Activity> _class, HM3Transaction transaction)
    {
        // Only an int travels in the Intent. The transaction itself stays in process memory inside
        // the MemoryBundle.
        Intent intent = new Intent(context, _class);
        MemoryBundle bundle = new MemoryBundle();
        bundle.put(TRANSACTION_TAG, transaction);

        // Example: if addBundle returns 3, the Intent carries bundleKey=3, and the target's
        // onCreate fetches bundle 3 to get this transaction.
        int bundleKey = MemoryBundleMap.getInstance().addBundle(bundle);
        intent.putExtra(HM3BaseActivity.BUNDLE_KEY_TAG, bundleKey);
        return intent;
    }
}
