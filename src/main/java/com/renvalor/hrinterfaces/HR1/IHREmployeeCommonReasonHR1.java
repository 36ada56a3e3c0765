package com.renvalor.hrinterfaces.HR1;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hrprotobuf.hr1.HrHr1Enums;

/**
 * Reason offered to an employee for timecard entries; it can be both selected and filtered in
 * lists.
 */
public interface IHREmployeeCommonReasonHR1 extends IIdentitySelectableItem, IFilterableItem {

    /**
     * @return ident
     */
    IHREmployeeCommonReasonHR1Ident getIdent();

    /**
     * @return descrizione
     */
    String getDescription();

    /**
     * @return note
     */
    String getNotes();

    /**
     * @return mappato dal proto
     */
    HrHr1Enums.HR1ReasonUseRule getUseRuleProto();

    /**
     * @return true se ora abilitato
     */
    boolean getEnabled();

    /**
     * @return range di validità
     */
    IHRDateRange getValidRange();

    /**
     * @return true se consentito inserimento multiplo
     */
    boolean getAllowMultipleInsert();

    /**
     * @return true se consentiti giorni di riposo
     */
    boolean getAllowRestDays();

    /**
     * @return true se contributo pianificato
     */
    boolean getIsPlannedContrib();

    /**
     * @return true se smartworking
     */
    boolean getIsSmartworking();

    /**
     * @return true se ha related semantic class
     */
    boolean getHasRelatedSubject();

}
