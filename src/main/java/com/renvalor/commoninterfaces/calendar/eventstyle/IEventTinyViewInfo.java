package com.renvalor.commoninterfaces.calendar.eventstyle;

import android.content.Context;

/**
 * Rappresenta un'interfaccia per la descrizione di un tipo evento all'interno una lista.
 */
public interface IEventTinyViewInfo {

    /**
     * Restituisce il titolo dell'evento, cercando di veicolarlo nella maniera più concisa e compatibile con eventuali spazi esigui.
     * E' possibile utilizzare <strong>Html.fromHtml</strong> per aggiungere, ad esempio, alcuni abbellimenti.
     *
     * @param context Contesto
     * @return Una stringa localizzata contenente il titolo, eventualmente con marcup (solo di stile).
     */
    String getTitle(Context context);
}
