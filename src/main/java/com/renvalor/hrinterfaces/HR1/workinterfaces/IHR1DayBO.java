package com.renvalor.hrinterfaces.HR1.workinterfaces;

import com.renvalor.commoninterfaces.adapters.IUniqueIdentifiable;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrprotobuf.hr1.HrHr1Data;

import java.util.List;

/**
 * One employee day, joining the timecard, the data imported from Payroll and expense items, each
 * guarded by its own enabled and can-change flags.
 */
public interface IHR1DayBO extends IUniqueIdentifiable {

    // GETTER

    /**
     * @return ident
     */
    HrHr1Data.HR1DayIdent getIdent();

    /**
     * @return data
     */
    IHRDate getDate();

    /**
     * @return ident employee
     */
    IHREmpIdent getEmployeeIdent();

    /**
     * @return ritorna il summary dei dati di Timecard
     */
    IHR1DaySummary getSummary();

    /**
     * @return true se la timecard è abilitata
     */
    boolean isTimeCardEnabled();

    /**
     * @return true se la expense report è abilitata
     */
    boolean isExpenseReportEnabled();

    /**
     * @return true se in questa data c'è una festività
     */
    boolean isHoliday();

    /**
     * @return true se in questa data c'è un rest
     */
    boolean isRest();

    /**
     * @return true se non precisato turno di lavoro o turno non definito
     */
    boolean isUndefinedShift();

    /**
     * @return duration del turno di lavoro
     */
    IHRInterval getPlannedDuration();

    /**
     * @return true se dati importati da Payroll sono cambiati
     */
    boolean isTimecardPayrollModified();

    /**
     * @return notes importato da Payroll
     */
    String getPayrollDayNotes();

    /**
     * @return elenco degli item importati da Payroll
     */
    List<? extends IHR1UserDayItemBO> getPayrollDayItems();

    /**
     * @return intanza manager della Timecard
     */
    IHR1UserDayItemMgr getUserDayItemMgr();

    /**
     * @return se il day può reimpostare la Timecard
     */
    boolean canChangeTimeCard();

    /**
     * @return intanza manager degli expense
     */
    IHR1ExpenseReportItemMgr getExpenseReportItemMgr();

    /**
     * @return true se il day può modificare gli expense
     */
    boolean canChangeExpenseReport();

}
