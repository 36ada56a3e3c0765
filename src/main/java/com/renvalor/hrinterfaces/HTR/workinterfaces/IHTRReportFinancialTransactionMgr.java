/*
 * Manages a report's financial transactions. Adding, deleting and attaching a credit card
 * transaction each pair a can... query with a do... action that takes an errorInfo. Adding and
 * attaching return an IHTRReportFinancialTransactionBO, deleting returns a boolean, and
 * getFinancialTransactions returns the current list.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;

import java.util.List;

/**
 * Manager for report financial transaction
 */

public interface IHTRReportFinancialTransactionMgr {

    boolean canAddFinancialTransaction();
    IHTRReportFinancialTransactionBO doAddFinancialTransaction(errorInfo error);

    boolean canDeleteFinancialTransaction(IHTRReportFinancialTransactionBO financialTransaction);
    boolean doDeleteFinancialTransaction(IHTRReportFinancialTransactionBO financialTransaction, errorInfo error);

    List<? extends IHTRReportFinancialTransactionBO> getFinancialTransactions();

    boolean canAttachCreditCardTransaction(IHTRCreditCardTrans creditCardTrans);
    IHTRReportFinancialTransactionBO doAttachFinancialTransaction(IHTRCreditCardTrans creditCardTrans, errorInfo error);
}
