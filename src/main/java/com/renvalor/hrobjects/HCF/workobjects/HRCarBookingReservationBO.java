/*
 * Business object for a reservation that the user can only view. canChange defers to the
 * reservation, every may... and can... query returns false, and every do... action calls
 * IllegalConditionException.throwNew instead of acting. Callers must therefore check the matching
 * query before invoking an action. The shared summary is built from the wrapped reservation.
 */
package com.renvalor.hrobjects.HCF.workobjects;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingItem;
import com.renvalor.hrobjects.HCF.HRCarBookingReservation;
import com.renvalor.hrobjects.HCF.HRModuleConfigHCF;

public class HRCarBookingReservationBO extends HRCarBookingBO {
    /**
     * getItem returns this reservation, so the base summary reads its values from it.
     */
    HRCarBookingReservation reservation;

    public HRCarBookingReservationBO(HRCarBookingReservation item, HRModuleConfigHCF config) {
        super(config);
        this.reservation = item;
    }

    @Override
    public IHRCarBookingItem getItem() {
        return reservation;
    }

    @Override
    public boolean canChange() {
        // Only this query depends on the reservation's state; all the user-action queries below
        // ignore it.
        return (reservation.canChange());
    }

    //######################## Metodi che operano #############################
    @Override
    public void doUserDelete(errorInfo errors) {
        // Reached only if a caller skips mayUserDelete, which is false for reservations.
        IllegalConditionException.throwNew();
    }

    @Override
    public void doUserSaveDraft(errorInfo errors) {
        IllegalConditionException.throwNew();
    }

    @Override
    public void doUserValidation(errorInfo errors) {
        IllegalConditionException.throwNew();
    }

    @Override
    public void doUserDelay(errorInfo errors) {
        IllegalConditionException.throwNew();
    }

    //######################## Metodi di lettura #############################
    @Override
    public boolean mayUserDelete() {
        // Each query returns false for any reservation, so a reservation's own canChange never
        // enables a user action here.
        return false;
    }

    @Override
    public boolean canUserDelete(Context context, errorInfo errors) {
        return false;
    }

    @Override
    public boolean mayUserSaveDraft() {
        return false;
    }

    @Override
    public boolean canUserSaveDraft(Context context, errorInfo errors) {
        return false;
    }

    @Override
    public boolean mayUserValidation() {
        return false;
    }

    @Override
    public boolean canUserValidation(Context context, errorInfo errors) {
        return false;
    }

    @Override
    public boolean mayUserDelay() {
        return false;
    }

    @Override
    public boolean canUserDelay(Context context, errorInfo errors) {
        return false;
    }
}
