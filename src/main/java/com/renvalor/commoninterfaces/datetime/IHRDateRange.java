package com.renvalor.commoninterfaces.datetime;

import android.content.Context;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

/**
 * Date range with a start and an end. Setters return IHRDateRange so that calls can be chained.
 * Ranges compare with Comparable and also with equals and isSameRange.
 */
public interface IHRDateRange extends Parcelable, Comparable<IHRDateRange> {

    /**
     * Selectors for the start or the end of the range.
     */
    int TO_START = 0;
    int TO_END = 1;

    /**
     * Consente di impostare la data di inizio del range.
     *
     * @param value Data di inizio.
     */
    IHRDateRange setStartDate(IHRDate value);


    /**
     * Restituisce la data di inizio del range.
     *
     * @return Data di inizio del range.
     */
    IHRDate getStartDate();


    /**
     * Consente di impostare la data di fine del range.
     *
     * @param value Data di fine.
     */
    IHRDateRange setEndDate(IHRDate value);


    /**
     * Restituisce la data di fine del range.
     *
     * @return Data di fine del range.
     */
    IHRDate getEndDate();


    /**
     * Restituisce un Iterator per scorrere le date tre inizio e fine del range.
     *
     * @return Iterator IHRDate tra inizio e fine del range.
     */
    Iterator<IHRDate> getIterator();

    /**
     * Restituisce la lista di giorni tra inizio e fine.
     * @return lista di giorni compresi nel range.
     */
    List<IHRDate> getDayList();


    /**
     * Year-months touched by the range, for example a range from 30 January to 2 March gives
     * January, February and March.
     */
    List<IHRYearMonth> getYearMonthList();

    /**
     * Consente di modificare le date nel range in modo da essere relative al mese corrente.
     */
    void setToCurrentMonth();


    /**
     * Sets the range to span the given month.
     */
    void setToYearMonth(int year, int month);


    /**
     * Determina la consistenza del range corrente, valutando la correttezza temporale tra le date.
     *
     * @return 0 nel caso in cui le date siano corrette, oppure 1 (date invertite), 2, 3 o 4 rispettivamente nel caso data/e mancante/i.
     */
    int isConsistent();

    /**
     * Verifica se il range contiene una data. Estremi Inclusi.
     * @param date la data in input.
     * @return True se il range contiene la data in input. False altrimenti
     */
    boolean containsDate(IHRDate date);


    /**
     * Verifica se il range corrente contiene un certo range
     * @param range IHRDateRange in input.
     * @return True se il range corrente contiene il range in input. False altrimenti
     */
    boolean containsRange(IHRDateRange range);

    /**
     * True when this range and the given one share at least one date. containsRange requires full
     * inclusion instead.
     */
    boolean intersectRange(IHRDateRange range);

    /**
     * Determina se il range di riferimento corrisponde ad altro, sulla base delle date che lo individuano.
     *
     * @param against Un altro range di date.
     * @return Vero se sono identici, falso altrimenti.
     */
    @Override
    boolean equals(Object against);

    /**
     * Compares with another range by its dates, without going through equals(Object).
     */
    boolean isSameRange(IHRDateRange against);

    /**
     * Overridden together with equals, so that ranges used as hash keys agree with equals.
     */
    @Override
    int hashCode();

    /**
     * Number of days in the range.
     */
    int getDays();

    /**
     * Number of weeks the range covers.
     */
    int getWeeksCount();

    /**
     * Restituisce una libreria con i giorni presenti all'interno dell'intervallo.
     *
     * @param context          Contesto.
     * @param days_for_headers Riferimento ai giorni della settimana.
     * @return Libreria di giorni presenti nel periodo.
     */
    String toString(Context context, int days_for_headers);


    /**
     * Restituisce una stringa rappresentativa del range temporale.
     * Di fatto restituisce le stringhe della data di inizio e quella data di fine in un'unica stringa.
     * <p>Se le date fossero "2/9/2016" e "2/2/2017" ritornerà una stringa del tipo:
     *
     * <ul>
     * <li><i>"2 settembre 2016 - 2 febbraio 2017"</i></li>
     * <li><i>"2 settembre 2016 - da verificare"</i> se la data di fine non è definita</li>
     * <li><i>"2 settembre 2016 - " </i> se la data di fine non è definita e non consistente</li>
     * <li><i>"2 settembre 2016 - da verificare 1/2/2016" </i> se la data di inizio e quella di fine sono invertite</li>
     * </ul>
     *
     * @return Una stringa rappresentativa del range.
     */
    @Override
    String toString();

    /**
     * Restituisce una stringa rappresentativa del range temporale in una forma più compatta possibile.
     * Ritorna quindi stringhe del tipo <i>"26-28/11"</i>
     *
     * @return Una stringa rappresentativa del range.
     */

    String toShortString();

    /**
     * The start and the end are shifted by separate month offsets, so (0, 1) moves only the end
     * one month later.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    IHRDateRange addMonths(int startMonth_offset, int endMonth_offset);

    /**
     * Copy of the range. Change the copy to leave the original untouched.
     */
    IHRDateRange clone();
}
