package com.renvalor.hrinterfaces.HTR.workinterfaces;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commoninterfaces.adapters.IUniqueIdentifiable;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRBidirectionalErrors;
import com.renvalor.hrinterfaces.IHRCurrency;

/**
 * A whole expense report is identified by getKey, and its equality for list diffing comes through
 * IDiffUtilsTarget.
 */
public interface IHTRReportBO extends IHTRRequest, IUniqueIdentifiable, IDiffUtilsTarget<IHTRReportBO>, IHRBidirectionalErrors {
    public IHTRReportIdentWrapper getKey();
    public IHTRReportSummaryUI getSummary();
    public int getReportNumber();
    /**
     * True when the report belongs to another person, so the UI should show who it belongs to.
     */
    public boolean showPersonInfo();  //for TeamReport (when report is related to somebody else)

    public IHTRReportTravelMgr getTravelMgr();
    public IHTRReportFinancialTransactionMgr getFinancialTransactionMgr();
    public boolean hasFinancialTransactions();

    /**
     * complete load of report data (ie. after open report on Team content)
     */
    public void doCompleteLoadData(errorInfo error);

    //return report reference, general for currency, distance unit, decimal symbol
    public IHRCurrency getRefCurrency();
    /**
     * The distance unit is returned as an int code, and travel rows and summaries use the same int
     * form.
     */
    public int getRefDistanceUnit();
    public IHRDate getReferenceDate();
}
