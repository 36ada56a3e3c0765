package com.renvalor.commoninterfaces.calendar;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.error.IErrorInfo;

import java.util.List;

/**
 * Interfaccia per la gestione degli eventi di un singolo giorno.
 */
public interface IZCalendarDayInfo {

    /**
     * Aggiunge un evento al giorno corrente.
     *
     * @param event Evento da aggiungere.
     * @return Vero se l'evento è stato introdotto correttamente, falso altrimenti.
     */
    boolean addEvent(IZCalendarEvent event);

    /**
     * Se presente, rimuove l'evento indicato dalla lista.
     *
     * @param event Evento da rimuovere.
     */
    boolean removeEvent(IZCalendarEvent event);

    /**
     * Restituisce la data di riferimento del giorno.
     *
     * @return Data di riferimento.
     */
    IHRDate getDate();

    /**
     * Restituisce il totale degli eventi programmati nel giorno.
     *
     * @return Numero di eventi del giorno.
     */
    int getEventsCount();

    /**
     * Restituisce la quantità di eventi con il codice indicato.
     *
     * @param statusCode Codice dell'evento.
     * @return Numero di eventi con lo stesso codice.
     */
    int getEventsCountByType(int statusCode);

    /**
     * Restituisce la lista di eventi programmati nel giorno.
     *
     * @return Lista degli eventi. Lista vuota se non ci sono eventi.
     */
    List<IZCalendarEvent> getEventsOfDay();

    /**
     * Restituisce un riepilogo del giorno in formato "pillola".
     *
     * @param context           Contesto dell'attività, necessario per la generazione della stringa localizzata.
     * @param trimmedIfNecessary Se necessario, ridimensiona il testo per renderlo più intelligibile.
     * @return Una stringa di testo che riepiloga l'evento.
     */
    String getSummary(Context context, boolean trimmedIfNecessary);

    /**
     * Restituisce l'oggetto IErrorInfo del giorno.
     *
     * @return Qualora presente, L'oggetto errore. Null altrimenti.
     */
    IErrorInfo getErrorState();

    /**
     * Definisce se il calendario consente la modifica delle date iniziali o finali.
     *
     * @return True se consente la modifica, false negli altri casi.
     */
    boolean canModify();
}
