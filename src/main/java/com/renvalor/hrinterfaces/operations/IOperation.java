/*
 * Describes an operation by a type code, a description localized through a Context, and four
 * boolean status checks; only the unspecified and HUT type codes are defined.
 */
package com.renvalor.hrinterfaces.operations;

import android.content.Context;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IOperation {
    @SuppressWarnings("WeakerAccess")
    int OPER_TYPE_UNSPECIFIED = 0;
    @SuppressWarnings("WeakerAccess")
    int OPER_TYPE_HUT = 1;

    /**
     * Because of SOURCE retention, OperType lets lint check getOperType values at build time and
     * leaves nothing at runtime.
     */
    @IntDef({OPER_TYPE_UNSPECIFIED, OPER_TYPE_HUT})
    @Retention(RetentionPolicy.SOURCE)
    @interface OperType {
    }

    @OperType int getOperType();

    String getOperationDescription(Context context);

    boolean statusFinished();

    boolean statusCanSend();

    boolean statusErrors();

    boolean statusOptionsPending();
}
