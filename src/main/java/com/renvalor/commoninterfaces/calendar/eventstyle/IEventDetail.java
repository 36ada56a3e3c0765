package com.renvalor.commoninterfaces.calendar.eventstyle;

import android.content.Context;

/**
 * Rappresenta un'interfaccia per la descrizione di un elemento di un evento del calendario.
 */
public interface IEventDetail {

    /**
     * Restituisce la titolazione per una data riga.
     *
     * @param context Contesto
     * @return Il titolo localizzato.
     */
    String getHeaderText(Context context);

    /**
     * Restituisce la descrizione di una data riga.
     *
     * @param context Contesto
     * @return Il testo descrittivo.
     */
    String getContentText(Context context);
}
