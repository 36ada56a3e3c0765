/*
 * Binds the financial-transaction manager to a report head. Every hook delegates straight to the
 * HTRReportBO owner, and the transaction types are narrowed to id "RA". Because "PC" is then never
 * listed, hasCreditCardTransactions always returns false here, and attaching a card transaction is
 * never allowed at head level.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.IHRCompanyFinancialTransactionTypeHTR;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HTR.HRCompanyConfigHTR;
import com.renvalor.hrobjects.HTR.HRCompanyFinancialTransactionTypeHTR;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HTRReportTravelFinancialTransaction;

import java.util.ArrayList;
import java.util.List;

public class HTRReportFinancialTransactionMgrByReportHead extends HTRReportFinancialTransactionMgr {

    HTRReportFinancialTransactionMgrByReportHead(HTRReportBO owner) {
        super(owner);
    }

    /**
     * Keeps only types whose id equals "RA", the complement of the travel-level filter apart from
     * "AN". This list also decides which existing types canChangeFinancialTransaction accepts.
     */
    @Override
    public List<IHRCompanyFinancialTransactionTypeHTR> listTransactionTypes() {
        List<IHRCompanyFinancialTransactionTypeHTR> result = new ArrayList<>();
        for (IHRCompanyFinancialTransactionTypeHTR type : super.listTransactionTypes()) {
            if (StringUtilities.Equal(((HRCompanyFinancialTransactionTypeHTR)type).getTypeId(), "RA")) {
                result.add(type);
            }
        }
        return result;
    }

    @Override
    HTRReportTravelFinancialTransaction factory(errorInfo o_error) {
        HTRReportTravelFinancialTransaction result = new HTRReportTravelFinancialTransaction(this);

        result.emptyValues();
        result.CreateLocalDraft(o_error);
        result.SetKeyForParent(((HTRReportBO)owner).head);
        result.setFinTransCompanyId("");
        result.setFinTransTypeId("");
        result.setFinTransRowNr(--last_row_nr);
        return result;
    }

    @Override
    void MarkDataChanged() {
        ((HTRReportBO)owner).MarkDataChanged();
    }

    @Override
    boolean SavePendingObjects(errorInfo o_error) {
        return ((HTRReportBO)owner).SavePendingObjects(o_error);
    }

    @Override
    HRModuleConfigHTR getConfig() {
        return  ((HTRReportBO)owner).config;
    }

    @Override
    HRCompanyConfigHTR getCompanyConfig() {
        return  ((HTRReportBO)owner).company_config;
    }

    @Override
    IHREmpIdent getEmpIdent() {
        return ((HTRReportBO)owner).getEmpIdent();
    }

    @Override
    String getCurrencyId() {
        return ((HTRReportBO)owner).getCurrencyId();
    }

    @Override
    IHRCurrency getRefCurrency() {
        return ((HTRReportBO)owner).getRefCurrency();
    }

    @Override
    IHRDate getNewItemDate() {
        return ((HTRReportBO)owner).getNewItemDate();
    }

    @Override
    boolean allow_change_manager() {
        // Change permission follows the report's own allow_change_request.
        return ((HTRReportBO)owner).allow_change_request();
    }

    @Override
    IHRDateRange getAllowedDates() {
        // Dates allowed for card transactions span all of the report's travels.
        return ((HTRReportBO)owner).getAllTravelsBoundary();
    }
}
