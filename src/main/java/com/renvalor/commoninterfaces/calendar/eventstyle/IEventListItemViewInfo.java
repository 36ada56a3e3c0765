package com.renvalor.commoninterfaces.calendar.eventstyle;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Rappresenta un'interfaccia per la descrizione di un tipo evento all'interno una lista.
 */
public interface IEventListItemViewInfo {

    /**
     * Verifica la presenza di una notifica riferita ad un evento.
     *
     * @return Vero qualora sussistano degli elementi accessori da visualizzare.
     */
    boolean hasNotesIcon();

    /**
     * Restituisce l'orario di inizio evento.
     *
     * @param context Contesto
     * @return Il testo dell'orario di inizio.
     */
    String getStartText(Context context);

    /**
     * Restituisce l'orario di inizio evento in una forma ulteriore.
     *
     * @param context Contesto
     * @return Il testo secondario dell'orario di inizio.
     */
    String getStartTextSubtitle(Context context);

    /**
     * Verifica la presenza di un'icona di fine evento.
     *
     * @return Vero qualora vi sia un'icona di conclusione.
     */
    boolean hasEndIcon();

    /**
     * Restituisce l'icona della fine dell'evento, indicando in modo intuitivo un evento con periodo o aperto.
     *
     * @param context Contesto
     * @return L'icona di fine evento.
     */
    Drawable getEndIcon(Context context);

    /**
     * Restituisce l'orario di chiusura dell'evento.
     *
     * @return Il testo dell'orario di chiusura.
     */
    String getEndText(Context context);

    /**
     * Verifica la presenza di un’etichetta di stato collegata all’evento.
     *
     * @return Vero qualora sussistano degli elementi accessori da visualizzare.
     */
    boolean hasStatus();

    /**
     * Restituisce il colore dell'eventuale stato associato all'evento.
     *
     * @param context Contesto
     * @return Il colore dello stato.
     */
    int getStatusColor(Context context);

    /**
     * Restituisce l'eventuale stato dell'evento nella forma testuale.
     *
     * @param context Contesto
     * @return Il testo dello stato.
     */
    String getStatusText(Context context);
}
