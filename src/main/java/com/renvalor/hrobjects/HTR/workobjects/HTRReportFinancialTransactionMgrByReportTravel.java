/*
 * Binds the financial-transaction manager to one travel of a report. Config, company config,
 * saving, reference currency and change permission come from the travel's owning report. Employee,
 * currency id, new-item date and the allowed date range come from the travel itself. Types with id
 * "RA" or "AN" are excluded.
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

public class HTRReportFinancialTransactionMgrByReportTravel extends HTRReportFinancialTransactionMgr {

    HTRReportFinancialTransactionMgrByReportTravel(HTRReportTravel owner) {
        super(owner);
    }

    /**
     * Drops ids "RA" and "AN" and keeps all others, including "PC", so credit-card attachment
     * stays possible at travel level. A type id of "AN" is accepted by neither this filter nor the
     * head filter.
     */
    @Override
    public List<IHRCompanyFinancialTransactionTypeHTR> listTransactionTypes() {
        List<IHRCompanyFinancialTransactionTypeHTR> result = new ArrayList<>();
        for (IHRCompanyFinancialTransactionTypeHTR type : super.listTransactionTypes()) {
            String typeId = ((HRCompanyFinancialTransactionTypeHTR)type).getTypeId();
            if (!StringUtilities.Equal(typeId, "RA") &&
                !StringUtilities.Equal(typeId, "AN")) {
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
        result.SetKeyForParent(((HTRReportTravel)owner).head);
        result.setFinTransCompanyId("");
        result.setFinTransTypeId("");
        result.setFinTransRowNr(--last_row_nr);
        return result;
    }

    @Override
    void MarkDataChanged() {
        ((HTRReportTravel)owner).MarkDataChanged();
    }

    @Override
    boolean SavePendingObjects(errorInfo o_error) {
        // Saving goes through the travel's owning report, so pending objects are saved for the
        // whole report.
        return ((HTRReportTravel)owner).owner.SavePendingObjects(o_error);
    }

    @Override
    HRModuleConfigHTR getConfig() {
        return ((HTRReportTravel)owner).owner.config;
    }

    @Override
    HRCompanyConfigHTR getCompanyConfig() {
        return ((HTRReportTravel)owner).owner.company_config;
    }

    @Override
    IHREmpIdent getEmpIdent() {
        return ((HTRReportTravel)owner).getEmpIdent();
    }

    @Override
    String getCurrencyId() {
        return ((HTRReportTravel)owner).getCurrencyId();
    }

    @Override
    IHRCurrency getRefCurrency() {
        return ((HTRReportTravel)owner).owner.getRefCurrency();
    }

    @Override
    IHRDate getNewItemDate() {
        return ((HTRReportTravel)owner).getNewItemDate();
    }

    @Override
    boolean allow_change_manager() {
        // Change permission follows the owning report, so every travel of a report shares it.
        return ((HTRReportTravel)owner).owner.allow_change_request();
    }

    @Override
    IHRDateRange getAllowedDates() {
        // Card transactions must fall within this travel's own boundary dates.
        return ((HTRReportTravel)owner).getTravelBoundary();
    }
}
