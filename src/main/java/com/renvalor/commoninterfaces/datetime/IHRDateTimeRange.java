package com.renvalor.commoninterfaces.datetime;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Characteristic of HR-Data and Time structure, a range of time descategorized between two IHR instants,
 * or data and time definitions (described by class {@link IHRDateTime}).
 *
 */
public interface IHRDateTimeRange {

    /**
     * Date di inizio e fine invertite.
     */
    int INVERTED = 1;

    /**
     * Presente solo la fine.
     */
    int ONLY_END = 2;

    /**
     * Presente solo l'inizio.
     */
    int ONLY_START = 3;

    /**
     * Mancano sia l'inizio che la fine.
     */
    int BOTH_MISSING = 4;

    /**
     * Riferimento temporale tra data di inizio e di fine range corretto.
     */
    int SUCCESS = 0;

    /**
     * Definisce l'inizio dell'area di tempo.
     *
     * @param dat Riferimento alla data e ora di inizio.
     */
    void setStartInstant(IHRDateTime dat);

    /**
     * Restituisce l'istante iniziale.
     *
     * @return Istante iniziale.
     */
    IHRDateTime getStartInstant();

    /**
     * Definisce il termine dell'area di tempo.
     *
     * @param dat Riferimento alla data e ora di fine.
     */
    void setEndInstant(IHRDateTime dat);

    /**
     * Restituisce l'istante finale.
     *
     * @return Istante finale.
     */
    IHRDateTime getEndInstant();

    /**
     * Verifica se sono passati l'inizio e la fine del range.
     *
     * @return <strong>0</strong> Se le date sono correttamente ordinate.
     * <br/><strong>1</strong> Se le date sono invertite.
     * <br/><strong>2/3/4</strong> Se uno o entrambi i valori vengono a mancare.
     */
    int isConsistent();

    /**
     * Restituisce l'ampiezza del range.
     *
     * @return Un oggetto di dettaglio temporale corrispondente all'ampiezza del periodo di tempo.
     */
    IHRInterval getDuration();

    /**
     * Indica la presenza di una data nel range.
     *
     * @param dat Oggetto di dati temporali riferiti unicamente alle date.
     * @return Vero se la data specificata appartiene al range. Falso negli altri casi.
     */
    boolean containsDate(IHRDate dat);

    /**
     * Restituisce il risultato del controllo effettuato per la presenza o l'assenza di date all'interno del range.
     *
     * @param dateTime Oggetto di dati temporali riferiti alle date e agli orari.
     * @return Vero se il dato indicato appartiene al range. Falso negli altri casi.
     */
    boolean containsDateTime(IHRDateTime dateTime);


    /**
     * Values returned by isConsistent: 0 means the range is ordered correctly, and 1 to 4 report
     * an inverted range or missing ends. IHRDateRange.isConsistent uses the same numbering.
     */
    @IntDef({SUCCESS, INVERTED, ONLY_END, ONLY_START, BOTH_MISSING})
    @Retention(RetentionPolicy.SOURCE)
    @interface Consistence {
    }
}
