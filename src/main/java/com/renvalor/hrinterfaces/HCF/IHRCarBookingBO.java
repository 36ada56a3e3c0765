/*
 * Declares a car booking business object that exposes a summary view, the booking item and a
 * change check. For each of validation, delete, draft save and delay it has a may/can/do trio of
 * methods, and the can and do methods report problems through an errorInfo.
 */
package com.renvalor.hrinterfaces.HCF;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;

public interface IHRCarBookingBO {
    IHRCarBookingSummaryUI getSummary();

    IHRCarBookingItem getItem();

    boolean canChange();

    boolean mayUserValidation();

    boolean canUserValidation(Context ctx, errorInfo err);

    void doUserValidation(errorInfo err);

    boolean mayUserDelete();

    boolean canUserDelete(Context ctx, errorInfo err);

    void doUserDelete(errorInfo err);

    boolean mayUserSaveDraft();

    boolean canUserSaveDraft(Context ctx, errorInfo err);

    void doUserSaveDraft(errorInfo err);

    boolean canUserDelay(Context applicationContext, errorInfo err);

    void doUserDelay(errorInfo errorInfo);

    boolean mayUserDelay();
}
