/*
 * Declares a package-private holder of report financial transactions that lists its items and
 * accepts new ones.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;

import java.util.List;

interface IHTRReportFinancialTransactionContainerProvider {
    List<? extends IHTRReportFinancialTransactionBO> getReportFinancialTransactionsList();
    void addReportFinancialTransactionItem(IHTRReportFinancialTransactionBO item);
}
