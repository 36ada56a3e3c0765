/*
 * Shows an HM3Transaction under construction so the user can review it, edit dish quantities,
 * confirm or reset it. The transaction arrives through getIntentForConfirmation and is read by the
 * parent HM3ReservationDataActivity into `reservation`. Each button maps to a named step that this
 * activity's own TransactionRunner runs. The runner's performCurrentStep switch turns each step
 * name into one of the transaction's do* calls. Quantity changes from the details fragment go
 * straight into the transaction, after which the fragment is refreshed.
 */
package com.renvalor.hruilib.HM3.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HM3.IHM3Dish;
import com.renvalor.hrobjects.HM3.workobjects.HM3Transaction;
import com.renvalor.hrobjects.HM3.workobjects.HM3TransactionResult;
import com.renvalor.hruilib.HM3.fragments.HM3ReservationDetailsFragment;
import com.renvalor.hruilib.HM3.transaction.TransactionRunner;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;

/**
 * The class listens to the details fragment for quantity edits, and getQuantityEditable returns
 * true so the fragment allows them.
 */
public class HM3ConfirmTransactionActivity extends HM3ReservationDataActivity<HM3Transaction> implements HM3ReservationDetailsFragment.OnReservationDetailsChangedListener
{
    /** Tag for fix warnings */
    public static final String FIX_WARNINGS_STEP = "fixWarnings";
    /** Tag for confirm ignoring warnings */
    public static final String CONFIRM_IGNORE_WARNINGS_STEP = "confirmIgnoreWarnings";
    /** Tag for confirm reservation */
    private static final String CONFIRM_RESERVATION_STEP = "confirmReservation";
    /** Tag for reset reservation */
    private static final String RESET_RESERVATION_STEP = "resetReservation";
    /** Tag for reset reservation dialog */
    protected static final String RESET_RESERVATION_DIALOG_TAG = "deleteDialog";

    /** Transaction runner */
    private TransactionRunner transactionRunner;

    //
    // ACTIVITY
    // --------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // This private runner is separate from the one in HM3BaseActivity. It is rebuilt on every
        // onCreate and initialized with the reservation the parent has just loaded.
        transactionRunner = new TransactionRunner()
        {
            @Override
            protected HM3TransactionResult performCurrentStep(Context context, String currentStep, HM3Transaction transaction, IProgressPublisher progressPublisher)
            {
                // The step name selects the transaction call. A name that no case matches makes
                // the step return null.
                switch (currentStep) {
                    case CONFIRM_RESERVATION_STEP:
                        return transaction.doReserve(HM3ConfirmTransactionActivity.this, progressPublisher);
                    case RESET_RESERVATION_STEP:
                        return transaction.doResetReservationData(HM3ConfirmTransactionActivity.this, progressPublisher);
                    case FIX_WARNINGS_STEP:
                        // The fix-warnings step re-runs menu selection with the menu the
                        // transaction already holds, and it uses the context the runner passes in.
                        return transaction.doSelectMenu(transaction.getMenu(), context, progressPublisher);
                    case CONFIRM_IGNORE_WARNINGS_STEP:
                        return transaction.doReserveIgnoringWarnings(HM3ConfirmTransactionActivity.this, progressPublisher);
                }
                return null;
            }

            @Override
            protected Bundle onStepCompleted(String step, HM3TransactionResult result)
            {
                // Only the reset step closes this screen. The close request is made before the
                // parent's completion handling runs and returns its Bundle.
                if (step.equals(RESET_RESERVATION_STEP))
                    HM3ConfirmTransactionActivity.this.finish();

                return super.onStepCompleted(step, result);
            }
        };
        // If the intent carried no reservation, the runner is initialized with null.
        transactionRunner.initialize(reservation);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle)
    {
        super.onRestoreMemoryData(bundle);
        // The parent's onRestoreMemoryData has just replaced `reservation`, so the runner is
        // re-pointed at the restored object. That is why super must run first.
        transactionRunner.initialize(reservation);

        // Refresh the buttons actions menu for the restored reservation
        invalidateButtonsActionsMenu();
    }

    //
    // BUTTONS ACTIONS
    // --------------------------------------------------------------------------------------------

    @Override
    protected void onCreateButtonsActions(ActionsMenu buttonsActionsMenu)
    {
        super.onCreateButtonsActions(buttonsActionsMenu);

        // Both items are created visible. Their enabled state is set later in
        // onPrepareButtonsActions.
        ActionMenuItem resetItem = new ActionMenuItem().setId(R.id.hm3_reservation_reset_item).setTitleId(R.string.hm3_reservation_detail_reset_button).setColorId(R.color.hrapp_text_button_text_color_red).setVisible(true);
        ActionMenuItem confirmItem = new ActionMenuItem().setId(R.id.hm3_reservation_confirm_item).setTitleId(R.string.hm3_reservation_detail_confirm_button).setVisible(true);

        buttonsActionsMenu.addMenuItem(resetItem);
        buttonsActionsMenu.addMenuItem(confirmItem);
    }

    @Override
    protected void onPrepareButtonsActions(ActionsMenu buttonsActionsMenu)
    {
        super.onPrepareButtonsActions(buttonsActionsMenu);

        // Without a reservation the items keep whatever enabled state they were created with.
        // Otherwise reset follows mayResetReservationData and confirm follows mayReserve.
        if (reservation != null) {
            buttonsActionsMenu.findItemById(R.id.hm3_reservation_reset_item).setEnabled(reservation.mayResetReservationData());
            buttonsActionsMenu.findItemById(R.id.hm3_reservation_confirm_item).setEnabled(reservation.mayReserve());
        }
    }

    @Override
    protected void onButtonActionMenuItemSelected(ActionsMenu buttonsActionsMenu, ActionMenuItem item)
    {
        super.onButtonActionMenuItemSelected(buttonsActionsMenu, item);

        // Confirm runs its step at once, while reset first asks the user through a dialog.
        if (item.getId() == R.id.hm3_reservation_confirm_item) {
            transactionRunner.requireStep(this, CONFIRM_RESERVATION_STEP);
        }
        else if (item.getId() == R.id.hm3_reservation_reset_item) {
            // The dialog is kept in the inherited dialogFragment field, and it uses the OK/Cancel
            // button type.
            dialogFragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.reservation_reset_dialog_title, R.string.reservation_reset_dialog_title, PositiveNegativeGenericMessageDialogFragment.OK_CANCEL_TYPE, false);
            dialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener()
            {
                @Override
                public void onPositiveResponse()
                {
                    // Only a positive answer starts the reset step; the negative handler does
                    // nothing.
                    transactionRunner.requireStep(HM3ConfirmTransactionActivity.this, RESET_RESERVATION_STEP);
                }

                @Override
                public void onNegativeResponse()
                {

                }
            });

            // The dialog is shown under the tag "deleteDialog".
            dialogFragment.show(getSupportFragmentManager(), RESET_RESERVATION_DIALOG_TAG);
        }
    }

    //
    // LINKING
    // --------------------------------------------------------------------------------------------

    public static Intent getIntentForConfirmation(Context context, HM3Transaction reservation)
    {
        // Uses the same MemoryBundleMap handoff as HM3BaseActivity.buildIntent, but under
        // RESERVATION_TAG and RESERVATION_KEY_TAG, so HM3ReservationDataActivity.onCreate finds
        // the transaction.
        Intent intent = new Intent(context, HM3ConfirmTransactionActivity.class);
        MemoryBundle bundle = new MemoryBundle();
        bundle.put(RESERVATION_TAG, reservation);

        int bundleKey = MemoryBundleMap.getInstance().addBundle(bundle);
        intent.putExtra(RESERVATION_KEY_TAG, bundleKey);
        return intent;
    }


    //
    // RESERVATION DETAILS FRAGMENT LISTENER
    // --------------------------------------------------------------------------------------------

    @Override
    public void onChange(IHM3Dish dish, int quantity)
    {
        // The new quantity is written into the transaction first, so refreshData then redraws from
        // the updated data.
        reservation.doSetDish(dish, quantity);
        fragment.refreshData();
    }

    @Override
    protected boolean getQuantityEditable()
    {
        return true;
    }
}
