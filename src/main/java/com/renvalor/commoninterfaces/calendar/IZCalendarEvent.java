package com.renvalor.commoninterfaces.calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.renvalor.commoninterfaces.calendar.eventstyle.IEventFullViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventListItemViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventSpotViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventSummaryViewInfo;
import com.renvalor.commoninterfaces.calendar.eventstyle.IEventTinyViewInfo;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;

/**
 * Describes one calendar entry. It carries dates and times, display data for each view size (tiny,
 * list item, spot, summary, full), and map and icon data. Each has* method says whether the
 * matching getter has meaningful data.
 */
public interface IZCalendarEvent {

    /**
     * Restituisce la data di inizio dell'evento.
     */
    IHRDate getStartDate();

    /**
     * Restituisce la data di fine dell'evento.
     */
    IHRDate getEndDate();

    /**
     * Imposta la data di inizio.
     */
    void setStartDate(IHRDate date);

    /**
     * Imposta la data di fine.
     */
    void setEndDate(IHRDate date);

    /**
     * Restituisce un riferimento univoco che attribuisce l'evento ad un determinato oggetto.
     *
     * @return Un valore corrispondente al legame dell'evento.
     */
    int getGroupId();

    /**
     * Restituisce il gruppo (famiglia) di eventi di riferimento.
     *
     * @return Un valore corrispondente all'interazione tra l'evento e l'ambito di riferimento.
     */
    IZCalendarEventGroup getGroup();

    /**
     * Definisce se l'intervallo temporale dell'evento sia espresso in giorni completi, ossia dalle 00:00 alle 23:59.
     *
     * @return True se l'evento è interamente compreso tra le 00:00 e le 23:59 di due o più date differenti.
     * False in caso contrario.
     */
    boolean isAllDay();

    /**
     * Definisce se l'intervallo temporale dell'evento sia espresso in orari completi, ossia dalle 00:00 alle 23:59.
     *
     * @return True se l'evento è interamente compreso tra le 00:00 e le 23:59 di un giorno.
     * False in caso contrario.
     */
    boolean drawAsAllDay();

    /**
     * Definisce se l'evento abbia un tempo di riferimento rispetto alla giornata, ossia un'ora di inizio.
     *
     * @return True se l'evento ha un inizio. False negli altri casi.
     */
    boolean hasStartTime();


    /**
     * Definisce se l'evento abbia un tempo di riferimento rispetto alla giornata, ossia un'ora di fine.
     *
     * @return True se l'evento ha una conclusione. False negli altri casi.
     */
    boolean hasEndTime();


    /**
     * Definisce se l'evento permetta di indicare l'inizio.
     *
     * @return True se consente di impostare la data di inizio, false negli altri casi.
     */
    boolean canStartDate();


    /**
     * Definisce se l'evento permetta di indicare la fine.
     *
     * @return True se consente di impostare la data di fine, false negli altri casi.
     */
    boolean canEndDate();

    /**
     * Ottiene l'ora di inizio dell'evento.
     *
     * @return L'ora di inizio.
     */
    IHRTime getStartTime();

    /**
     * Ottiene l'ora di fine dell'evento.
     *
     * @return L'ora di conclusione.
     */
    IHRTime getEndTime();

    /**
     * Modifica l'ora di inizio.
     *
     * @param startTime La nuova ora di partenza.
     */
    void setStartTime(IHRTime startTime);

    /**
     * Modifica l'ora di fine.
     *
     * @param endTime La nuova ora di fine.
     */
    void setEndTime(IHRTime endTime);


    /**
     * Definisce se l'evento specifica una durata.
     *
     * @return True se l'evento ha un intervallo. False negli altri casi.
     */
    boolean hasDuration();

    /**
     * Ottiene la durata dell'evento.
     *
     * @return L'intervallo di durata.
     */
    IHRInterval getDuration();

    /**
     * Restituisce una data rappresentativa dell'evento nel caso in cui sia interamente compreso in un singolo giorno.
     * La data indicata può non essere persistente nel momento in cui si tratti dell'inizio di un evento articolato su più di un giorno.
     *
     * @return Una data di riferimento.
     */
    IHRDate getReferenceDate();

    /**
     * Definisce se l'evento sia cliccabile, ossia se rientri in un ambito interattivo.
     *
     * @return True se l'evento può essere cliccato, false negli altri casi.
     */
    boolean canModify();

    /**
     * Restituisce l'icona (all'8x) riferita all'evento.
     *
     * @param context Contesto
     * @return Riferimento all'illustrazione da mostrare.
     */
    Drawable getIcon(Context context);

    /**
     * Definisce se l'evento disponga di una struttura di dati specifici.
     *
     * @return True se l'evento ha dei dati aggiuntivi. False negli altri casi.
     */
    boolean hasLinkedInformation();

    /**
     * Definisce se l'evento abbia un suo marcatore su una mappa.
     *
     * @return True se compare sulla mappa. False in caso contrario.
     */
    boolean hasMapPoint();

    /**
     * Definisce se l'evento sia associato ad un'icona (all'8x).
     *
     * @return True se l'evento è accompagnato dall'icona. False negli altri casi.
     */
    boolean hasIcon();

    /**
     * Restituisce la posizione dell'evento sulla mappa.
     *
     * @param context Contesto
     * @return Riferimento al marcatore da mostare.
     */
    IMapPoint getMapPoint(Context context);

    /**
     * Restituisce il colore associato all'evento.
     *
     * @param context Contesto
     * @return Sfondo da associare alle anteprime dell'evento.
     */
    int getEventColor(Context context);

    /**
     * Restituisce il colore associato alle informazioni collegate all'evento.
     *
     * @param context Contesto
     * @return Sfondo da associare alle anteprime delle informazioni.
     */
    int getLinkedInformationColor(Context context);

    /**
     * Restituisce le informazioni utili a descrivere l'evento nella forma minimale e ridotta.
     *
     * @param context Contesto.
     * @return Un oggetto di dati da usare per identificare l'evento.
     */
    IEventTinyViewInfo getTinyViewInfo(Context context);

    /**
     * Restituisce le informazioni utili a descrivere l'evento in una lista.
     *
     * @param context Contesto.
     * @return Un oggetto di dati da usare per identificare l'evento.
     */
    IEventListItemViewInfo getListItemViewInfo(Context context);

    /**
     * Restituisce le informazioni utili a descrivere l'evento nel giorno della settimana.
     *
     * @param context Contesto.
     * @return Un oggetto di dati da usare per identificare l'evento.
     */
    IEventSpotViewInfo getSpotViewInfo(Context context);

    /**
     * Restituisce le informazioni utili a descrivere l'evento nei suoi dettagli di contesto.
     *
     * @param context Contesto.
     * @return Un oggetto di dati da usare per identificare l'evento.
     */
    IEventSummaryViewInfo getSummaryViewInfo(Context context);

    /**
     * Restituisce le informazioni utili a descrivere l'evento nella sua interezza.
     *
     * @param context Contesto.
     * @return Un oggetto di dati da usare per identificare l'evento.
     */
    IEventFullViewInfo getFullViewInfo(Context context);
}
