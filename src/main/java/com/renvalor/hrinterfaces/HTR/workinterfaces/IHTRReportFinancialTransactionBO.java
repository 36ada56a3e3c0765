/*
 * Wraps one report financial transaction: getReportFinancialTransaction exposes its fields,
 * validate takes a Context and errorInfo and returns a boolean, and doSave saves it.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRBidirectionalErrors;

/**
 * BO for report Financial Transaction Object
 */

public interface IHTRReportFinancialTransactionBO extends IHRBidirectionalErrors {
    IHTRReportFinancialTransactionUI getReportFinancialTransaction();

    boolean validate(Context context, errorInfo error);
    void doSave(errorInfo error);
}
