package com.renvalor.commoninterfaces.datetime;

import android.os.Parcelable;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Interfaccia dedicata alle informazioni di data.
 */
@SuppressWarnings("unused")
public interface IHRDate extends Parcelable, Comparable<IHRDate> {

    /**
     * Codes for toFormattedString. The gap up to 9 is part of the value set, so new codes must not
     * reuse 9.
     */
    int FORMAT_SHORT    = 0;
    int FORMAT_MEDIUM   = 1;
    int FORMAT_LONG     = 2;
    int FORMAT_SHORTEST = 9;

    /**
     * Also listed in the DateFormat annotation. It has the same number as FORMAT_SHORTEST, so
     * toFormattedString cannot tell the two apart by value.
     */
    int HOLIDAY         = 9;

    /**
     * Calcola la data, a partire da quella ottenuta, alla quale viene aggiunta o sottratta la quantità indicata di giorni.
     *
     * @param days Giorni da aggiungere alla data che ha invocato il metodo.
     * @return Uno IHRDate corrispondente alla data calcolata.
     */
    IHRDate addDays(int days);


    /**
     * Calcola la data, a partire da quella ottenuta, alla quale viene aggiunta o sottratta la quantità indicata di mesi.
     *
     * @param months Mesi da aggiungere alla data che ha invocato il metodo.
     * @return Uno IHRDate corrispondente alla data calcolata.
     */
    IHRDate addMonths(int months);


    /**
     * Calcola la data, a partire da quella ottenuta, alla quale viene aggiunta o sottratta la quantità indicata di settimane.
     *
     * @param weeks Settimane da aggiungere alla data che ha invocato il metodo.
     * @return Uno IHRDate corrispondente alla data calcolata.
     */
    IHRDate addWeeks(int weeks);

    /**
     * Calcola la data, a partire da quella ottenuta, alla quale viene aggiunta o sottratta la quantità indicata di anni.
     *
     * @param years Anni da aggiungere alla data che ha invocato il metodo.
     * @return Uno IHRDate corrispondente alla data calcolata.
     */
    IHRDate addYears(int years);


    /** Combina la data con un orario.
     *
     * @param time L'orario da utilizzare.
     * @return IHRDateTime con la combinazione data-ora.
     */
    IHRDateTime addTime(IHRTime time);


    /**
     * Verifica se la data passata è successiva rispetto a quella che ha invocato il metodo.
     *
     * @param date Data in input.
     * @return True se la data è successiva alla data che ha invocato il metodo.
     * False in caso contrario o in caso di date uguali.
     */
    boolean after(IHRDate date);


    /**
     * Verifica se la data passata è antecedente rispetto a quella che ha invocato il metodo.
     *
     * @param date Data in input.
     * @return True se la data è antecedente rispetto alla data che ha invocato il metodo.
     * False in caso contrario o in caso di date uguali.
     */
    boolean before(IHRDate date);




    /**
     * Definisce se una data sia compresa nell'intervallo di tempo definito dalle due date di input, estremi inclusi.
     *
     * @param first  Data iniziale dell'intervallo.
     * @param second Data finale dell'intervallo.
     * @return True se la data risulta compresa nell'intervallo di date riferito.
     * False in caso contrario.
     */
    boolean between(IHRDate first, IHRDate second);





    /**
     * Definisce se la data corrisponda al valore zero.
     *
     * @return True se la data è zero. False in caso contrario.
     */
    boolean isZero();


    /**
     * Crea una stringa riassuntiva celibe e include i giorni della settimana, il mese e l'anno.
     * Può essere utilizzata per la visualizzazione di una data singola.
     *
     * @return Una stringa del tipo "mercoledì 6 dicembre 2017".
     */
    String toLongString();


    /**
     * Crea una stringa riassuntiva celibe e include i giorni della settimana, il mese e l'anno.
     * Può essere utilizzata per la visualizzazione di una data singola.
     *
     * @return Una stringa del tipo "Mercoledì 6 dicembre 2017".
     */
    String toMediumString();


    /**
     * Crea una stringa riassuntiva celibe e include i giorni della settimana, il mese e l'anno.
     * Può essere utilizzata per la visualizzazione di una data singola.
     *
     * @return Una stringa del tipo "Mercoledì, 6 dic 2017".
     */
    String toShortString();

    /**
     * Shortest text form, matching the FORMAT_SHORTEST code.
     */
    String toShortestString();

    /**
     * Formattazione della data.
     *
     * @param format Formato della data. Da impostare in base alle costanti FORMAT.
     */
    String toFormattedString(@DateFormat int format);

    /**
     * Integer form used for database storage, as opposed to toMillis and toJulianDay.
     */
    int toDbField();


    /**
     * Crea una stringa riassuntiva celibe e essenziale, formata da una coppia di valori con giorno e quadro.
     * Può essere utilizzata per la visualizzazione di una data singola.
     *
     * @return Una stringa del tipo "5 dicembre".
     */
    String toDayMonthString();


    /**
     * Crea una stringa riassuntiva celibe e essenziale corrispondente al giorno indicato.
     * Può essere utilizzata per la visualizzazione di una data singola.
     *
     * @return Una stringa del tipo "5".
     */
    String toDayNumberString();




    /**
     * Crea una stringa riassuntiva celibe e essenziale, formata da una coppia di valori con giorno e quadro.
     * Può essere utilizzata per la visualizzazione di una data singola.
     *
     * @return Una stringa del tipo "5 di" oppure "5" e "dic".
     */
    String toShortDayMonthString();




    /**
     * Crea una stringa riassuntiva celibe e essenziale, formata da una coppia di valori con mese e anno.
     * Può essere utilizzata per la visualizzazione di una data singola.
     *
     * @return Una stringa del tipo "Dicembre - 2017".
     */
    String toMonthYearString();

    /**
     * Crea una stringa riassuntiva della giornata, includendo giorno della settimana e formato mese/data.
     * Può essere utilizzata per la visualizzazione di una data singola.
     *
     * @return Una stringa del tipo "Mercoledì 6/12/2017".
     */
    String toDayWeekAndShortDateString();


    /**
     * Crea una stringa riassuntiva del giorno della settimana relativo.
     * Può essere utilizzata per la visualizzazione di una data singola.
     *
     * @return Una stringa del tipo "Mercoledì".
     */
    String toDayWeekString();

    /**
     * Crea una stringa riassuntiva celibe e breve, formata da una coppia di valori con mese e anno.
     * Può essere utilizzata per la visualizzazione di una data singola.
     *
     * @return Una stringa del tipo "Dic - 2017".
     */
    String toNumberMonthShortString();



    /**
     * Restituisce la differenza in giorni tra la data su cui ha viene chiamato il metodo e quella fornita in input.
     *
     * @param date Data da utilizzare come riferimento.
     * @return Il numero di giorni di distanza
     */
    @Deprecated
    int daysFrom(IHRDate date);


    /**
     * Restituisce la differenza in giorni tra la data su cui viene chiamato il metodo e quella fornita in input.
     *
     * @param date Data da utilizzare come riferimento.
     * @return Il numero di giorni di distanza
     */
    int daysTo(IHRDate date);




    /**
     * Genera una copia della data di riferimento.
     *
     * @return Un oggetto data clonato.
     */
    IHRDate clone();


    /**
     * Definisce se la data sia coincidente con quella di oggi.
     *
     * @return True se la data è odierna. False in caso contrario.
     */
    boolean isToday();



    /**
     * Restituisce il numero del giorno della settimana.
     *
     * @return Un numero da 1 (lunedì) a 7 (domenica).
     */
    int getDayOfWeek();




    /**
     * Restituisce il numero del giorno del mese.
     *
     * @return Un numero da 1 a 31.
     */
    int getDayOfMonth();




    /**
     * Restituisce il numero del mese.
     *
     * @return Numero intero compreso tra 1 e 12.
     */
    int getMonth();




    /**
     * Restituisce l'anno.
     *
     * @return Anno in forma completa.
     */
    int getYear();


    /**
     * Recupera il Mese e l'Anno in formato compatto
     */
    IHRYearMonth getYearMonth();


    /**
     * Milliseconds for this date. toMillisUTC is the separate UTC variant.
     */
    long toMillis();


    /**
     * Julian day as a double. The deprecated getJulianDay returns an int instead.
     */
    double toJulianDay();

    /**
     * Kept for existing callers. New code should use toJulianDay.
     */
    @Deprecated
    int getJulianDay();


    /**
     * Definisce se la data sia strettamente coincidente con un'altra.
     *
     * @param date Data di riferimento.
     * @return True se la data ha lo stesso anno, mese e giorno di riferimento.
     * False in caso contrario.
     */
    boolean isSameDate(IHRDate date);

    /**
     * Definisce se la data sia un sabato.
     *
     * @return True se la data è un sabato. False in caso contrario.
     */
    boolean isSaturday();

    /**
     * Definisce se la data sia una domenica.
     *
     * @return True se la data è una domenica. False in caso contrario.
     */
    boolean isSunday();

    /**
     * Definisce la distanza tra due date.
     *
     * @param date Data di riferimento.
     * @return Intervallo di date, calcolo a partire dalla data che chiama il metodo e quella di riferimento passata come parametro.
     */
    IHRInterval subtract(IHRDate date);


    /**
     * Crea partendo dalla data che chiama il metodo un oggetto <code>IHRDateRange</code> rappresentante l'arco di un mese.
     *
     * @return Riferimento al range temporale calcolato a partire dal mese che chiama il metodo che comprende inizio e fine.
     */
    IHRDateRange toMonthRange();


    /**
     * Crea partendo dalla data che chiama il metodo un oggetto <code>IHRDateRange</code> rappresentante l'arco di una settimana.
     *
     * @return Riferimento al range temporale calcolato a partire dalla settimana che chiama il metodo che comprende inizio e fine.
     */
    IHRDateRange toWeekRange();


    /**
     * Crea un oggetto <code>IHRDateRange</code> rappresentante l'arco di una settimana.
     *
     * @param startDay     Giorno di inizio settimana in calendar.
     * @param lastDay      Giorno di fine settimana in calendar.
     * @return Riferimento al range temporale calcolato a partire da un indicatore relativo all'inizio e fine settimana.
     */
    IHRDateRange toWeekRange(int startDay, int lastDay);


    /**
     * Crea partendo dalla data che chiama il metodo un oggetto <code>IHRDateRange</code> rappresentante l'arco di un anno.
     *
     * @return Riferimento al range temporale calcolato a partire dall'anno che chiama il metodo che comprende inizio e fine.
     */
    IHRDateRange toYearRange();


    /**
     * Crea partendo dalla data che chiama il metodo un oggetto <code>IHRDateRange</code> ampliato di un certo numero di giorni.
     *
     * @param from     Giorni prima della data di riferimento.
     * @param to       Giorni dopo la data di riferimento.
     * @return Riferimento al range temporale calcolato a partire dal giorno che chiama il metodo allargato prima e dopo.
     */
    IHRDateRange toDayRange(int from, int to);


    /**
     * Crea un range di un giorno utilizzando la data di riferimento.
     * @return <code>IHRDateRange</code> Riferimento al range temporale calcolato a partire dal giorno che chiama il metodo..
     */
    IHRDateRange toOneDayRange();


    /**
     * Crea partendo dalla data che chiama il metodo un oggetto <code>IHRDateRange</code> rappresentante l'arco di un mese.
     *
     * @param year     Anno di riferimento.
     * @param month    Mese di riferimento.
     * @return Riferimento al range temporale calcolato a partire dall'anno che chiama il metodo che comprende inizio e fine.
     */
    IHRDateRange toMonthRange(int year, int month);

    /**
     * Determina il primo giorno della settimana che iniza con la data cui viene chiamato il metodo.
     *
     * @return La data del lunedì della settimana.
     */
    IHRDate getFirstDayOfWeek();

    /**
     * Determina il primo giorno di una settimana con la data cui viene chiamato il metodo.
     *
     * @param firstDayOfWeek     Primo giorno della settimana, rispetto a {@link java.util.Calendar#SUNDAY} .
     * @return La data del mese come data iniziale.
     */
    IHRDate getFirstDayOfWeek(int firstDayOfWeek);

    /**
     * Determina l'ultimo giorno della settimana a partire dalla data.
     *
     * @return La data corrispondente all'ultimo giorno della settimana (domenica).
     */
    IHRDate getLastDayOfWeek();

    /**
     * Determina l'ultimo giorno di una settimana con la data cui viene chiamato il metodo.
     *
     * @param lastDayOfWeek     Ultimo giorno della settimana, rispetto a {@link java.util.Calendar#SUNDAY} .
     * @return La data del mese come data finale.
     */
    IHRDate getLastDayOfWeek(int lastDayOfWeek);




    /**
     * Determina il primo giorno del mese a partire da una data.
     *
     * @return La data corrispondente al primo giorno del mese.
     */
    IHRDate getFirstDayOfMonth();




    /**
     * Determina l'ultimo giorno del mese a partire da una data.
     *
     * @return La data corrispondente all'ultimo giorno del mese.
     */
    IHRDate getLastDayOfMonth();


    /**
     * Week number within the year.
     */
    int getWeekOfYear();


    /**
     * Converts to an IHRDateTime. addTime is the way to get a chosen time of day instead.
     */
    IHRDateTime toDateTime();


    /**
     * ISO 8601 text of the date alone.
     */
    String toISO8601();

    /**
     * UTC counterpart of toMillis. The two can differ by the time-zone offset.
     */
    long toMillisUTC();

    /**
     * Text form of the date used as a parameter for receipt text recognition.
     */
    String toReceiptsTextRecognitionParameter();

    /**
     * Crea una stringa di data relativa alla differenza temporale rispetto al giorno attuale.
     * Ad esempio può ritornare una frase come
     * <ul>
     * <li>14 dic 2017</li>
     * <li>14 dic (se dell'anno attuale)</li>
     * <li>oggi</li>
     * <li>domani</li>
     * <li>2 giorni fa</li>
     * <li>4 giorni</li>
     * </ul>
     */

    String toRelativeTimeSpanString();



    /**
     * Numeric month text. Compare toNumberMonthShortString.
     */
    String toNumberMonthString();

    /**
     * Overridden so that the text form is part of the contract of every implementation.
     */
    @Override
    String toString();

    /**
     * Restituisce la data formattata secondo il formato indicato.
     *
     * @param date_time_format Formato da applicare.
     * @return La data in forma di stringa.
     */
    String toString(String date_time_format);


    /**
     * Annotation for the format argument of toFormattedString. It is checked only at compile time
     * because of SOURCE retention.
     */
    @IntDef({FORMAT_SHORT, FORMAT_MEDIUM, FORMAT_LONG, FORMAT_SHORTEST, HOLIDAY})
    @Retention(RetentionPolicy.SOURCE)
    @interface DateFormat {
    }
}
