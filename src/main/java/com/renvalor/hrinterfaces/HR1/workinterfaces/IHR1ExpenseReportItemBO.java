package com.renvalor.hrinterfaces.HR1.workinterfaces;

import com.renvalor.commonobjects.error.errorInfo;

/**
 * Expense item; validate should be called before doSave, and both report problems through
 * errorInfo.
 */
public interface IHR1ExpenseReportItemBO {

    /**
     * @return owner
     */
    IHR1DayBO getOwner();

    /**
     * @return istanza ui
     */
    IHR1ExpenseReportItemUI getExpenseReportItemUI();

    /**
     * Salva i dati della UI
     * @param errorInfo oggetto per gli errori
     */
    void doSave(errorInfo errorInfo);

    /**
     * @param errorInfo errore
     * @return true se l'oggetto è consistente per continuare
     */
    boolean validate(errorInfo errorInfo);

}
