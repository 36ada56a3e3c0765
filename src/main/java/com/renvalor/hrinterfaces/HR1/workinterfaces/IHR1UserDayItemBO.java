package com.renvalor.hrinterfaces.HR1.workinterfaces;

import com.renvalor.commonobjects.error.errorInfo;

/**
 * Timecard item; apply copies data from another item, so a clone can be edited and then written
 * back.
 */
public interface IHR1UserDayItemBO {

    /**
     * @return owner
     */
    IHR1DayBO getOwner();

    /**
     * @return copia
     */
    IHR1UserDayItemBO clone();

    /**
     * Applica i dati di userDayItemBO su questa istanza
     * @param userDayItemBO bo da applicare
     */
    void apply(IHR1UserDayItemBO userDayItemBO);

    /**
     * @return istanza ui
     */
    IHR1UserDayItemUI getUserDayItemUI();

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
