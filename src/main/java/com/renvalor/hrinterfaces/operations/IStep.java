/*
 * Defines one step of an IOperation, with a type code, a status code, a description localized
 * through a Context and paired action methods. Each action has a matching check: apply with
 * canApply, and rollback with canRollback. Every action and check takes an errorInfo and returns a
 * boolean.
 */
package com.renvalor.hrinterfaces.operations;

import android.content.Context;

import androidx.annotation.IntDef;

import com.renvalor.commonobjects.error.errorInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IStep {
    @SuppressWarnings("WeakerAccess")
    int STEP_TYPE_UNSPECIFIED               = 0;
    @SuppressWarnings("WeakerAccess")
    int STEP_TYPE_HUT_MOVE                  = 1;
    @SuppressWarnings("WeakerAccess")
    int STEP_TYPE_HUT_DELETE                = 2;
    @SuppressWarnings("WeakerAccess")
    int STEP_TYPE_HUT_COPY                  = 3;
    @SuppressWarnings("WeakerAccess")
    int STEP_TYPE_HUT_ACTIVITY_CREATE       = 4;
    @SuppressWarnings("WeakerAccess")
    int STEP_TYPE_HUT_ACTIVITY_UPDATE       = 5;
    @SuppressWarnings("WeakerAccess")
    int STEP_TYPE_HUT_SHIFT_CREATE          = 6;
    @SuppressWarnings("WeakerAccess")
    int STEP_TYPE_HUT_REASON_CREATE         = 7;

    /**
     * Lists all eight step type codes, 0 through 7. A new type constant must also be added here,
     * or lint will flag it.
     */
    @IntDef({STEP_TYPE_UNSPECIFIED, STEP_TYPE_HUT_MOVE, STEP_TYPE_HUT_DELETE, STEP_TYPE_HUT_COPY,STEP_TYPE_HUT_ACTIVITY_CREATE,STEP_TYPE_HUT_ACTIVITY_UPDATE,STEP_TYPE_HUT_SHIFT_CREATE,STEP_TYPE_HUT_REASON_CREATE})
    @Retention(RetentionPolicy.SOURCE)
    @interface StepType {
    }

    @StepType int getStepType();

    /**
     * Status codes are not numbered in the order they are declared. DRAFT is -1, PENDING is 1 and
     * OPTIONS is 2, so code must compare statuses by equality and not by numeric order.
     */
    @SuppressWarnings("WeakerAccess")
    int STEP_STATUS_UNSPECIFIED =  0;
    @SuppressWarnings("WeakerAccess")
    int STEP_STATUS_DRAFT       = -1;
    @SuppressWarnings("WeakerAccess")
    int STEP_STATUS_OPTIONS     =  2;
    @SuppressWarnings("WeakerAccess")
    int STEP_STATUS_PENDING     =  1;
    @SuppressWarnings("WeakerAccess")
    int STEP_STATUS_DONE        =  3;
    @SuppressWarnings("WeakerAccess")
    int STEP_STATUS_ERROR       =  4;
    @SuppressWarnings("WeakerAccess")
    int STEP_STATUS_NONEXECUTED  =  5;

    /**
     * All seven status codes are listed, including the negative DRAFT value.
     */
    @IntDef({STEP_STATUS_UNSPECIFIED, STEP_STATUS_DRAFT, STEP_STATUS_OPTIONS, STEP_STATUS_PENDING, STEP_STATUS_DONE, STEP_STATUS_ERROR, STEP_STATUS_NONEXECUTED})
    @Retention(RetentionPolicy.SOURCE)
    @interface StepStatus {
    }

    @StepStatus int getStepStatus();

    /**
     * Links the step back to its owning IOperation.
     */
    IOperation getFather();

    String getStepDescription(Context context);

    /**
     * reapply sits beside apply with the same signature, so callers choose between them. canApply
     * is the separate check.
     */
    boolean apply(errorInfo eiError);

    boolean reapply(errorInfo eiError);

    boolean canApply(errorInfo eiError);

    boolean rollback(errorInfo eiError);

    boolean canRollback(errorInfo eiError);

    /**
     * validate reports through the same errorInfo and boolean pattern as the action methods.
     */
    boolean validate(errorInfo eiError);
}
