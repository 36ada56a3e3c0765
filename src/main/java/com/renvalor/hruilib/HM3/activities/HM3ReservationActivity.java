/*
 * Shows an existing reservation with read-only quantities and two buttons, delete and modify. The
 * reservation arrives through getIntentForEdit and the parent's MemoryBundle handoff. Before
 * requiring a step, each button initializes the runner with a new empty HM3Transaction.
 * performCurrentStep then passes the displayed reservation to doStartDeleteReservation or
 * doStartChangeReservation. Delete asks for confirmation first and closes the screen once its step
 * completes.
 */
package com.renvalor.hruilib.HM3.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HM3.IHM3Reservation;
import com.renvalor.hrobjects.HM3.workobjects.HM3Transaction;
import com.renvalor.hrobjects.HM3.workobjects.HM3TransactionResult;
import com.renvalor.hruilib.HM3.transaction.TransactionRunner;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;

/**
 * Activity showing reservation details and basic buttons actions: delete, modify
 */
@SuppressWarnings("WeakerAccess")
public class HM3ReservationActivity extends HM3ReservationDataActivity<IHM3Reservation>
{
    /** Tag for modify transaction */
    protected static final String MODIFY_RESERVATION_STEP = "editReservation";
    /** Tag for delete transaction */
    protected static final String DELETE_RESERVATION_STEP = "deleteReservation";
    /** Tag for delete dialog */
    protected static final String DELETE_RESERVATION_DIALOG_TAG = "deleteDialog";
    /** Transaction runner */
    private TransactionRunner transactionRunner;

    /**
     * This field hides the dialogFragment inherited from HM3ReservationDataActivity, so the delete
     * dialog is held here and not in the parent's field.
     */
    private PositiveNegativeGenericMessageDialogFragment dialogFragment;

    //
    // ACTIVITY
    // --------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The runner is built on every onCreate but not initialized here; each button initializes
        // it just before requiring its step.
        transactionRunner = new TransactionRunner()
        {
            @Override
            protected HM3TransactionResult performCurrentStep(Context context, String currentStep, HM3Transaction transaction, IProgressPublisher progressPublisher)
            {
                // A step name that matches no case makes the step return null.
                switch (currentStep) {
                    case DELETE_RESERVATION_STEP:
                        // The displayed reservation is the object acted on; the new transaction
                        // only carries the operation.
                        return transaction.doStartDeleteReservation(reservation, HM3ReservationActivity.this, progressPublisher);
                    case MODIFY_RESERVATION_STEP:
                        return transaction.doStartChangeReservation(reservation, HM3ReservationActivity.this, progressPublisher);
                }
                return null;
            }

            @Override
            protected Bundle onStepCompleted(String step, HM3TransactionResult result)
            {
                // Only a completed delete closes the screen, since the reservation it showed no
                // longer applies. Modify leaves the screen open.
                if (step.equals(DELETE_RESERVATION_STEP))
                    HM3ReservationActivity.this.finish();

                return super.onStepCompleted(step, result);
            }
        };
    }

    //
    // BUTTONS ACTIONS
    // --------------------------------------------------------------------------------------------

    @Override
    protected void onCreateButtonsActions(ActionsMenu buttonsActionsMenu)
    {
        super.onCreateButtonsActions(buttonsActionsMenu);

        // Enabled states come from mayDelete and mayChange when the menu is created. This relies
        // on the intent having carried a reservation, because `reservation` is dereferenced here.
        ActionMenuItem deleteItem = new ActionMenuItem().setId(R.id.hm3_reservation_delete_item).setTitleId(R.string.hm3_reservation_detail_delete_button).setColorId(R.color.hrapp_text_button_text_color_red).setVisible(true).setEnabled(reservation.mayDelete());
        ActionMenuItem modifyItem = new ActionMenuItem().setId(R.id.hm3_reservation_modify_item).setTitleId(R.string.hm3_reservation_detail_modify_button).setVisible(true).setEnabled(reservation.mayChange());

        buttonsActionsMenu.addMenuItem(deleteItem);
        buttonsActionsMenu.addMenuItem(modifyItem);
    }

    @Override
    protected void onButtonActionMenuItemSelected(ActionsMenu buttonsActionsMenu, ActionMenuItem item)
    {
        super.onButtonActionMenuItemSelected(buttonsActionsMenu, item);

        if (item.getId() == R.id.hm3_reservation_delete_item) {
            // A Yes/No confirmation with its own title and message resources.
            dialogFragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.reservation_delete_dialog_title, R.string.reservation_delete_dialog_message, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
            dialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener()
            {
                @Override
                public void onPositiveResponse()
                {
                    // The transaction is created only after the user confirms, so cancelling
                    // leaves the runner untouched.
                    transactionRunner.initialize(new HM3Transaction());
                    transactionRunner.requireStep(HM3ReservationActivity.this, DELETE_RESERVATION_STEP);
                }

                @Override
                public void onNegativeResponse()
                {

                }
            });

            dialogFragment.show(getSupportFragmentManager(), DELETE_RESERVATION_DIALOG_TAG);

        }
        else if (item.getId() == R.id.hm3_reservation_modify_item) {
            // Modify starts at once with no confirmation dialog.
            transactionRunner.initialize(new HM3Transaction());
            transactionRunner.requireStep(this, MODIFY_RESERVATION_STEP);
        }
    }

    //
    // LINKING
    // --------------------------------------------------------------------------------------------

    public static Intent getIntentForEdit(Context context, IHM3Reservation reservation)
    {
        // Uses the same key-in-Intent handoff as the other screens, read back by
        // HM3ReservationDataActivity.onCreate.
        Intent intent = new Intent(context, HM3ReservationActivity.class);
        MemoryBundle bundle = new MemoryBundle();
        bundle.put(RESERVATION_TAG, reservation);

        int bundleKey = MemoryBundleMap.getInstance().addBundle(bundle);
        intent.putExtra(RESERVATION_KEY_TAG, bundleKey);
        return intent;
    }

    @Override
    protected boolean getQuantityEditable()
    {
        // Quantities stay read-only for an existing reservation.
        return false;
    }
}
