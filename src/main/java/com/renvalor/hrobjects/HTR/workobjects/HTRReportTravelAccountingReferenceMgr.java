/*
 * Binds the accounting-reference manager to one report travel. New references are drafts keyed to
 * the travel's head. Change permission and saving go through the travel's owning report, and the
 * data-changed flag is set on the travel.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HTRReportTravelAccountingReference;

public class HTRReportTravelAccountingReferenceMgr extends HTRAccountingReferenceMgr {

    HTRReportTravelAccountingReferenceMgr(HTRReportTravel owner) {
        super(owner);
    }

    @Override
    public HTRReportTravel getProvider() {
        return (HTRReportTravel)owner;
    }

    @Override
    public HRModuleConfigHTR getConfig() {
        return getProvider().getConfig();
    }

    @Override
    public boolean allow_change_manager() { return getProvider().owner.allow_change_request(); }

    @Override
    HTRAccountingReferenceDao factoryAccountingReference(errorInfo o_error) {
        HTRReportTravelAccountingReference result = new HTRReportTravelAccountingReference(this);
        result.emptyValues();
        result.CreateLocalDraft(o_error);
        result.SetKeyForParent(getProvider().head);
        result.setReportTravelAccRefRowNr(--last_row_nr);
        return result;
    }

    @Override
    void MarkDataChanged() {
        getProvider().MarkDataChanged();
    }

    @Override
    boolean SavePendingObjects(errorInfo o_error) {
        return getProvider().owner.SavePendingObjects(o_error);
    }

}
