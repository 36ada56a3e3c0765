/*
 * Generic base for screens that show one reservation-data object of type T in an
 * HM3ReservationDetailsFragment, with bottom action buttons. onCreate reads an int key under
 * RESERVATION_KEY_TAG and fetches the matching MemoryBundle with removeBundle. It takes T from
 * that bundle and configures the fragment with it, including whether the subclass wants quantities
 * to be editable. The reservation is saved and restored as memory data, and after recreation the
 * fragment is bound again by its tag.
 */
package com.renvalor.hruilib.HM3.activities;

import android.os.Bundle;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HM3.IHM3ReservationData;
import com.renvalor.hruilib.HM3.fragments.HM3ReservationDetailsFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;

/**
 * Reservation data activity
 *
 * @param <T> Type of reservation data
 */
public abstract class HM3ReservationDataActivity<T extends IHM3ReservationData> extends HRSingleFrameActivity
{
    /** Fragment tag */
    private static final String FRAGMENT_TAG = "fragmentTag";
    /** Retrieve bundle key tag */
    protected static final String RESERVATION_KEY_TAG = "reservationKey";
    /** Reservation tag */
    protected static final String RESERVATION_TAG = "reservation";

    /** Reservation */
    protected T reservation;
    /** Fragment showing reservation data*/
    protected HM3ReservationDetailsFragment fragment;
    /** Dialog */
    protected PositiveNegativeGenericMessageDialogFragment dialogFragment;

    //
    // ACTIVITY
    // --------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // -1 means no key was passed; in that case no fragment is created here.
        int reservationKey = getIntent().getIntExtra(RESERVATION_KEY_TAG, -1);
        if (reservationKey >= 0) {
            MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(reservationKey);
            // The cast to T is unchecked, so a value of the wrong type fails only where it is
            // later used as T.
            if (bundle != null)
                reservation = (T) bundle.get(RESERVATION_TAG);

            // The fragment is created and configured only when a reservation was found.
            // getQuantityEditable is asked here, so subclasses must answer without relying on
            // state set after super.onCreate.
            if (reservation != null) {
                fragment = HM3ReservationDetailsFragment.newInstance();
                fragment.setReservation(reservation);
                fragment.setQuantityEditable(getQuantityEditable());
            }
        }

        openFragment(fragment, FRAGMENT_TAG);
    }


    @Override
    protected void onSaveMemoryData(MemoryBundle bundle)
    {
        super.onSaveMemoryData(bundle);
        // Saving the reservation lets onRestoreMemoryData hand the same object back.
        bundle.put(RESERVATION_TAG, reservation);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle)
    {
        super.onRestoreMemoryData(bundle);
        // The restored object replaces `reservation`. Subclasses that keep it elsewhere, such as a
        // runner, must re-point them after calling super.
        reservation = (T) bundle.get(RESERVATION_TAG);
    }

    @Override
    protected void onFragmentRetrieved(HRFragment retrievedFragment, String fragmentTag)
    {
        // Only the details fragment is bound by tag; other retrieved fragments are ignored.
        if (fragmentTag.equals(FRAGMENT_TAG))
            fragment = (HM3ReservationDetailsFragment) retrievedFragment;
    }

    @Override
    protected boolean shouldInflateBottomNavigation()
    {
        return true;
    }

    @Override
    protected boolean needNestedScrollingBehavior()
    {
        return true;
    }

    //
    // BUTTONS ACTIONS
    // --------------------------------------------------------------------------------------------

    @Override
    protected boolean shouldShowButtonsActions()
    {
        return true;
    }

    @Override
    protected int getBottomButtonsActionsType()
    {
        // Buttons are always shown, using the normal button style.
        return ActionsMenuView.BUTTON_TYPES_NORMAL;
    }

    //
    // ABSTRACT
    // --------------------------------------------------------------------------------------------


    /**
     * @return {@code true} if quantities of dishes must be editable inside details fragment, {@code false} otherwise.
     */
    protected abstract boolean getQuantityEditable();

}
