package com.renvalor.commoninterfaces.calendar.eventstyle;

import android.content.Context;

import java.util.List;

/**
 * Rappresenta un'interfaccia per la descrizione completa di un tipo evento all'interno di un dettaglio.
 */
public interface IEventFullViewInfo {

    /**
     * Restituisce il titolo dell'evento.
     *
     * @param context Contesto
     * @return Una stringa localizzata contenente il titolo.
     */
    String getTitle(Context context);

    /**
     * Restituisce la sottotitolo dell'evento.
     *
     * @param context Contesto
     * @return Una stringa localizzata contenente il sottotitolo.
     */
    String getSubtitle(Context context);

    /**
     * Restituisce la descrizione dell'evento.
     *
     * @param context Contesto
     * @return Una stringa contenente la spiegazione dell'evento.
     */
    String getDescription(Context context);

    /**
     * Restituisce gli approfondimenti per l'evento.
     *
     * @param context Contesto
     * @return Qualora presenti, una lista di dettagli informativi.
     */
    List<IEventDetail> getEventDetails(Context context);
}
