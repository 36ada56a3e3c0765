package com.renvalor.commoninterfaces.calendar.eventstyle;

import android.content.Context;

/**
 * Rappresenta un'interfaccia per la descrizione completa di un tipo evento.
 * Tale rappresentazione prevede un titolo sintetico, una breve descrizione con eventuale sottotitolo.
 */
public interface IEventSummaryViewInfo {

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
}
