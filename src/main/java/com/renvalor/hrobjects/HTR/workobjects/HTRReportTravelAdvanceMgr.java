/*
 * Keeps the advance rows of one travel in a report. It adapts the base advance manager so that
 * change marks, new-item dates and pending saves go to the owning HTRReportTravel or to its
 * report. factory builds each new advance as a local draft keyed to the travel head.
 * canChangeAdvance and canAddAdvance add report permissions and company configuration on top of
 * the base checks.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.IHRCompanyFinancialTransactionTypeHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceBO;
import com.renvalor.hrobjects.HTR.HRCompanyFinancialTransactionTypeHTR;
import com.renvalor.hrobjects.HTR.HTRReportTravelAdvance;

import java.util.Iterator;

public class HTRReportTravelAdvanceMgr extends HTRAdvanceMgr {

    public HTRReportTravelAdvanceMgr(HTRReportTravel owner) {
        super(owner);
    }

    @Override
    HTRAdvanceDao factory(errorInfo err_info) {
        // owner must be an HTRReportTravel or every cast in this class fails; the new advance is
        // bound to this manager.
        HTRReportTravelAdvance adv = new HTRReportTravelAdvance(this);
        adv.emptyValues();
        adv.CreateLocalDraft(err_info);
        adv.SetKeyForParent(((HTRReportTravel)owner).head);
        // Row numbers are pre-decremented, so each new advance gets a value one lower than the
        // last; e.g. with last_row_nr at 0 the first draft gets -1 and the next gets -2.
        adv.setReportTravelAdvanceRowNr(--last_row_nr);
        return adv;
    }

    void MarkDataChanged() {
        ((HTRReportTravel)owner).MarkDataChanged();
    }

    IHRDate getNewItemDate() {
        return ((HTRReportTravel)owner).getNewItemDate();
    }

    boolean SavePendingObjects(errorInfo err_info) {
        // Pending saves go to the report that owns the travel, not to the travel itself.
        return ((HTRReportTravel)owner).owner.SavePendingObjects(err_info);
    }

    /**
     * Advances whose origin is "TRF" can change only when the company configuration allows
     * changing imported cash advances. Any other origin needs only the base check.
     */
    public boolean canChangeAdvance(IHTRAdvanceBO advance) {
        return super.canChangeAdvance(advance) &&
                (!StringUtilities.Equal(((HTRReportTravelAdvance)advance).getOrigin(), "TRF") ||
                  ((HTRReportTravel)owner).owner.company_config.getCanChangeCashAdvanceImported());
    }

    public boolean canAddAdvance() {
        boolean result = allow_change_manager();
        // A report with no config blocks adding, which also keeps the config lookup below from
        // running on null.
        if (result) result = ((HTRReportTravel)owner).owner.config != null;
        if (result) {
            // advances must be enabled and an advance transaction type ("AN") must be configured
            result = false;
            // Adding needs advances enabled on the travel and at least one financial transaction
            // type "AN" for the employee's company; the loop stops at the first match.
            if (((HTRReportTravel)owner).hasAdvances()) {
                Iterator<IHRCompanyFinancialTransactionTypeHTR> it = ((HTRReportTravel)owner).owner.config
                        .listFinancialTransactionTypes(owner.getEmpIdent().getCompanyId()).iterator();
                while (it.hasNext()) {
                    HRCompanyFinancialTransactionTypeHTR ft = (HRCompanyFinancialTransactionTypeHTR)it.next();
                    if (StringUtilities.Equal(ft.getTypeId(), "AN")) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * The permission to change advances is exactly the report's request-level change permission.
     */
    boolean allow_change_manager() {
        return ((HTRReportTravel)owner).owner.allow_change_request();
    }
}
