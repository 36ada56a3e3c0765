package com.renvalor.commoninterfaces.calendar;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;

import java.util.List;

/**
 * Gestore di eventi di un calendario.
 */
public interface IZCalendarEventsMgr {

    /**
     * Restituisce il range in cui sono compresi gli eventi.
     *
     * @return Data di inizio e fine, oppure range relativi al giorno corrente (o un valore di default) in caso di mancanza di eventi.
     */
    IHRDateRange getBoundary();

    /**
     * Aggiunge un evento al calendario corrente.
     *
     * @param event Evento da aggiungere.
     * @return Vero se l'evento è stato introdotto correttamente, falso altrimenti.
     */
    boolean addEvent(IZCalendarEvent event);

    /**
     * Rimuove l'evento indicato dalla lista se presente.
     *
     * @param event Evento da rimuovere.
     */
    boolean removeEvent(IZCalendarEvent event);

    /**
     * Restituisce la lista di eventi programmati negli intervalli indicati.
     *
     * @return Lista degli eventi. Lista vuota se non ci sono eventi.
     */
    List<IZCalendarEvent> getEventsList(IHRDateRange dateRange);

    /**
     * Definisce se il calendario sia cliccabile, ossia se rientri in un ambito interattivo.
     *
     * @return True se è possibile modificare l'evento, false negli altri casi.
     */
    boolean canModify();

    /**
     * Restituisce se siano stati trovati eventi.
     *
     * @return Vero se sono stati programmati eventi. Falso altrimenti.
     */
    boolean hasEvents();

    /**
     * Assembla un riepilogo settimanale.
     *
     * @param rangeDate Intervallo di date utilizzato per gli eventi.
     */
    List<IZCalendarDayInfo> getDaysInfo(IHRDateRange rangeDate);

    /**
     * Restituisce l'insieme di tutti gli eventi presenti.
     *
     * @return Lista eventi presenti. Lista vuota se non ce ne sono.
     */
    List<IZCalendarEvent> getAllEvents();

    /**
     * Qualora presente, restituisce l'insieme di eventi aggregati al medesimo gruppo.
     *
     * @param event Riferimento al gruppo di eventi.
     * @return Lista degli eventi. Lista vuota se non ce ne sono.
     */
    List<IZCalendarEvent> getGroupedEvents(IZCalendarEvent event);

    /**
     * Restituisce l'insieme degli eventi corrispondenti ad un dato gruppo (famiglia).
     *
     * @param group       Gruppo di eventi.
     * @return Lista di eventi filtrati per gruppo.
     */
    List<IZCalendarEvent> getEventsByGroup(IZCalendarEventGroup group);

    /**
     * Restituisce la lista di eventi corrispondenti al gruppo indicato e all'intervallo di date.
     *
     * @param range       Intervallo di date utilizzato per filtrare gli eventi.
     * @param group       Gruppo di eventi.
     * @return Lista di eventi filtrati per gruppo e intervallo di date.
     */
    List<IZCalendarEvent> getEventsByDatesAndGroup(IHRDateRange range, IZCalendarEventGroup group);

    /**
     * Definisce se l'evento indicato sia stato incluso tra gli elementi interni del calendario.
     *
     * @param event Riferimento all'evento da verificare.
     * @return True se l'evento è stato trovato tra i presenti, false altrimenti.
     */
    boolean containsEvent(IZCalendarEvent event);

}
