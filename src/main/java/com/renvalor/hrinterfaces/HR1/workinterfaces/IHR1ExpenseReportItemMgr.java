package com.renvalor.hrinterfaces.HR1.workinterfaces;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;

import java.util.List;

/**
 * Handles the expense items of one day; deleted items are kept apart from the active ones until
 * they are saved.
 */
public interface IHR1ExpenseReportItemMgr {

    // GETTER

    /**
     * @return lista degli item attivi
     */
    List<? extends IHR1ExpenseReportItemBO> getExpenseReportItems();

    /**
     * @return lista degli item cancellati
     */
    List<? extends IHR1ExpenseReportItemBO> getExpenseReportDeletedItems();

    /**
     * @return true se è possibile aggiungere un item
     */
    boolean canAddExpenseReportItem();

    /**
     * @return nuovo item
     * @param errorInfo oggetto per gli errori
     */
    IHR1ExpenseReportItemBO doAddExpenseReportItem(errorInfo errorInfo);

    /**
     * @param expenseTypeBO bo da valutare
     * @return true se l'item può essere cancellato
     */
    boolean canDeleteExpenseReportItem(IHR1ExpenseReportItemBO expenseTypeBO);

    /**
     * Sposta tra le deleted
     * @param expenseTypeBO item
     * @param errorInfo oggetto per gli errori
     * @return true se operazione andata a buon fine
     */
    boolean doDeleteExpenseReportItem(IHR1ExpenseReportItemBO expenseTypeBO, errorInfo errorInfo);

    /**
     * Riassegna item ad altra data
     * @param expenseTypeBO item
     * @param toDat nuova data
     * @param errorInfo oggetto per gli errori
     */
    void doMoveItemTo(IHR1ExpenseReportItemBO expenseTypeBO, IHRDate toDat, errorInfo errorInfo);
}
