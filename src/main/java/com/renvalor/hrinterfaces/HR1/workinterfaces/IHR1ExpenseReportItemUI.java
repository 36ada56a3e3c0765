package com.renvalor.hrinterfaces.HR1.workinterfaces;

import com.renvalor.commoninterfaces.adapters.IUniqueIdentifiable;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrinterfaces.HR1.IHREmployeeExpenseTypeHR1;

import java.util.List;

/**
 * Editable expense fields; the value is a raw double and getFormattedValue gives its display form.
 */
public interface IHR1ExpenseReportItemUI extends IUniqueIdentifiable {

    // GETTER

    /**
     * @return isDeleted
     */
    boolean getIsDeleted();

    /**
     * @return data
     */
    IHRDate getDate();

    /**
     * @param iHRDate data
     */
    void setDate(IHRDate iHRDate);

    /**
     * @return id del tipo spesa
     */
    String getExpenseId();

    /**
     * @param expenseReasonId setter
     */
    void setExpenseId(String expenseReasonId);

    /**
     * @return tipo spesa
     */
    IHREmployeeExpenseTypeHR1 getExpenseType();

    /**
     * @param expenseHR1 setter
     */
    void setExpenseType(IHREmployeeExpenseTypeHR1 expenseHR1);

    /**
     * @return elenco dei tipi spesa selezionabili
     */
    List<IHREmployeeExpenseTypeHR1> getExpenseTypeList();

    /**
     * @return raw value
     */
    double getValue();

    /**
     * @return notes
     */
    String getNotes();

    /**
     * @param notes setter
     */
    void setNotes(String notes);

    /**
     * @param value setter
     */
    void setValue(double value);

    /**
     * @return valore formattato
     */
    String getFormattedValue();

    /**
     * @return note del tipo spesa
     */
    String getExpenseTypeNotes();
}
