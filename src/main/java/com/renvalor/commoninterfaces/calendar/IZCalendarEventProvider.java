package com.renvalor.commoninterfaces.calendar;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorInfo;

import java.util.List;

/**
 * Una sorgente di provenienza di eventi appartenente ad un dato gruppo.
 */
public interface IZCalendarEventProvider {

    /**
     * Ottiene un identificativo univoco della sorgente di eventi.
     * @return Un numero inequivocabile che attribuisce l'origine degli eventi.
     */
    int getProviderUID();


    /**
     * Ottiene un nome di riferimento della sorgente di eventi.
     * @return Un testo contenente il nome dell'organizzatore degli eventi.
     */
    String getProviderTitle();

    /**
     * Ottiene il colore associato ad una specifica sorgente di eventi.
     * @return Un intero corrispondente al colore del fornitore di eventi.
     */
    int getProviderColor(Context context);

    /**
     * Recupera i riferimenti agli eventi nell'intervallo indicato.
     * @param context       Contesto di riferimento.
     * @param dateRange     Range di date.
     * @param errorInfo      Eventuale informazione relativa all'errore provocato.
     * @return Lista eventi corrispondenti.
     */
    List<? extends IZCalendarEventsMgr> provideEventsManagerByDateRange(Context context, IHRDateRange dateRange, IErrorInfo errorInfo);
}
