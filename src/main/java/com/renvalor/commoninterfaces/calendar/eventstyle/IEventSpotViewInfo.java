package com.renvalor.commoninterfaces.calendar.eventstyle;

import android.content.Context;

/**
 * Rappresenta un'interfaccia per la descrizione di un tipo evento all'interno della vista della settimana,
 * per motivi di spazio si richiede di limitare le istruzioni ad un testo conciso, preferibilmente con 4 caratteri,
 * eventualmente anche con punteggiatura.
 */
public interface IEventSpotViewInfo {

    /**
     * Restituisce una parola indicativa da riservare all'iniziale del nome
     * (es "R" per legenda "Riunione", "Varie" oppure ".", ...).
     *
     * @param context Contesto
     * @return Un carattere che sarà visualizzato nelle settimane.
     */
    String getSpot(Context context);
}
