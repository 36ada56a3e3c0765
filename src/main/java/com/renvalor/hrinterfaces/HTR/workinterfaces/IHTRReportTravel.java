/*
 * Combines a travel with credit card linking and a document manager container, and reaches its
 * parent report through getReport. Each travel exposes its own financial transaction and route
 * refund managers, a summary and an IHTRReportTravelMgr. Route refunds are generated by checking
 * canGenerateRouteRefunds, then calling doGenerateRouteRefunds.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import com.renvalor.commonobjects.error.errorInfo;

public interface IHTRReportTravel extends IHTRTravel, IHTRLinkedTransactionObject, IHTRDocumentManagerContainerProvider {

    public IHTRReportBO getReport();   //return parent report object

    public boolean hasFinancialTransactions();                      //return true if has Expense Transaction with credit card
    public IHTRReportFinancialTransactionMgr getFinancialTransactionMgr();

    public boolean hasRouteRefunds();
    public IHTRReportTravelRouteRefundMgr getRouteRefundMgr();
    public boolean canGenerateRouteRefunds();
    public boolean doGenerateRouteRefunds(errorInfo error);

    public IHTRReportTravelSummaryUI getSummary();

    public boolean hasExpenses();
    public boolean canChange();
    public IHTRReportTravelMgr getReportTravelMgr();

}
