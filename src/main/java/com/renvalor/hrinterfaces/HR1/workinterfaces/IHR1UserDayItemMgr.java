package com.renvalor.hrinterfaces.HR1.workinterfaces;

import com.renvalor.commonobjects.error.errorInfo;

import java.util.List;

/**
 * Handles the timecard items of one day; add, delete and save report problems through errorInfo
 * and do not throw.
 */
public interface IHR1UserDayItemMgr {

    /**
     * @return lista
     */
    List<? extends IHR1UserDayItemBO> getUserDayItems();

    /**
     * @return true se è possibile aggiungere un item
     */
    boolean canAddUserDayItem();

    /**
     * @param reasonId filtro per reason id
     * @return true se è possibile aggiungere un item
     */
    boolean canAddUserDayItem(String reasonId);

    /**
     * @return bo per un nuovo item
     * @param errorInfo oggetto per gli errori
     */
    IHR1UserDayItemBO doAddUserDayItem(errorInfo errorInfo);

    /**
     * @return bo per nuove ore lavorate
     * @param errorInfo oggetto per gli errori
     */
    IHR1UserDayItemBO doAddWorkedHours(errorInfo errorInfo);

    /**
     * @return true se è possibile cancellare l'item
     * @param userDayItemBO item da cancellare
     */
    boolean canDeleteUserDayItem(IHR1UserDayItemBO userDayItemBO);

    /**
     * @return true se operazione andata a buon fine
     * @param userDayItemBBO oggetto da cancellare
     * @param errorInfo oggetto per gli errori
     */
    boolean doDeleteUserDayItem(IHR1UserDayItemBO userDayItemBBO, errorInfo errorInfo);

    /**
     * Cancella gli item pending
     * @return true se operazione andata a buon fine
     * @param errorInfo oggetto per gli errori
     */
    boolean doDeletePendingItems(errorInfo errorInfo);

    /**
     * @param errorInfo oggetto per gli errori
     */
    void doSaveAll(errorInfo errorInfo);

    /**
     * @param userDayItemBO oggetto da modificare
     * @param wholeDay se il giorno intero o un intervallo custom
     * @param errorInfo oggetto per gli errori
     */
    void updateWorkedHours(IHR1UserDayItemBO userDayItemBO, boolean wholeDay, errorInfo errorInfo);

    /**
     * @return se la timecard è editabile
     */
    boolean canEditUserDayItem();
}
