/*
 * Carries the outcome of one step in a multi-step flow: the step to show next, the direction of
 * travel and an errorInfo. Instances come only from three factories. Error and abort results hold
 * the caller's errorInfo with an unspecified direction, while ok results get a fresh errorInfo.
 */
package com.renvalor.hrobjects.HM3.workobjects;

import com.renvalor.commonobjects.error.errorInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HM3TransactionResult
{
    /**
     * SOURCE retention means the annotation is dropped at compilation; it only marks ints meant to
     * hold the STEP_ values and adds no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Step
    {
    }

    public static final int STEP_NULL = -1;

    public static final int STEP_CANTEENS = 1;
    public static final int STEP_DATES = 2;
    public static final int STEP_TIMES = 3;
    public static final int STEP_MENUS = 4;
    public static final int STEP_RULES = 5;
    public static final int STEP_DISHES = 6;
    public static final int STEP_SUMMARY = 7;
    public static final int STEP_WARNINGS = 9;
    public static final int STEP_CHANGE = 10;
    public static final int STEP_ENDOFJOB = 0;

    /**
     * The negative steps signal the outcomes built by factoryError and factoryAbort, while
     * STEP_ENDOFJOB is zero.
     */
    public static final int STEP_ERROR = -5;
    public static final int STEP_ABORT = -9;


    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction
    {
    }


    public static final int DIRECTION_UNSPECIFIED = 0;
    public static final int DIRECTION_FORWARD = 1;
    public static final int DIRECTION_BACKWARD = 2;
    public static final int DIRECTION_RESET = 3;



    @Step
    int next_step;
    @Direction
    int direction;
    errorInfo error_info;



    /**
     * Private, so the protected factories are the only way to build a result, which keeps each
     * error step paired with its error object.
     */
    private HM3TransactionResult(@Step int nextStep, @Direction int direction, errorInfo error_info)
    {
        this.next_step = nextStep;
        this.direction = direction;
        this.error_info = error_info;
    }

    protected static HM3TransactionResult factoryError(errorInfo error_info)
    {
        return new HM3TransactionResult(STEP_ERROR, DIRECTION_UNSPECIFIED, error_info);
    }


    protected static HM3TransactionResult factoryAbort(errorInfo error_info)
    {
        return new HM3TransactionResult(STEP_ABORT, DIRECTION_UNSPECIFIED, error_info);
    }

    protected static HM3TransactionResult factoryOk(@Step int nextStep, @Direction int direction)
    {
        // A new errorInfo is attached, so getErrorInfo on an ok result never returns null.
        return new HM3TransactionResult(nextStep, direction, new errorInfo());
    }


    public int getNextStep()
    {
        return next_step;
    }

    public int getDirection()
    {
        return direction;
    }

    public errorInfo getErrorInfo()
    {
        return error_info;
    }
}
