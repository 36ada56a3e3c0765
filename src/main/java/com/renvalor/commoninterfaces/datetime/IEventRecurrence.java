/*
 * Extends the dated-event contract with recurrence settings: integer constants grouped by purpose,
 * getters that report which option of each group applies, and source-retained IntDef annotations
 * listing the allowed values of each group. The groups reuse the same small integers, so a value
 * means something only together with the getter or annotation it belongs to.
 */
package com.renvalor.commoninterfaces.datetime;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Rappresenta un'interfaccia per la gestione degli eventi con ricorrenze.
 *
 */
public interface IEventRecurrence extends IEvent {

    /*  frequenza di ricorrenza                                                     */
    /*--------------------------------------------------------------------------*/
    int FREQ_NONE                            =  0;  /* Nessuna                  */
    int FREQ_WEEKLY                          =  1;  /* Settimanale              */
    int FREQ_MONTHLY                         =  2;  /* Mensile                  */
    int FREQ_DAILY                           =  3;  /* Giornaliera              */
    int FREQ_YEARLY                          =  4;  /* Annuale                  */

    /*  comportamento temporale assegnato al raggiungimento della fine della scadenza */
    /*-------------------------------------------------------------------------------------*/
    int FREQ_COUNT                           =  2;
    /**
     * Numerically FREQ_UNTIL equals FREQ_WEEKLY and FREQ_COUNT equals FREQ_MONTHLY, so these are
     * told apart only by the getter that returns them.
     */
    int FREQ_UNTIL                           =  1;

    /*  comportamento della frequenza                                                 */
    /*-------------------------------------------------------------------------------------*/
    int FREQ_INTERVAL                         = 1;
    int FREQ_BY                               = 2;

    /*  calcolo dell'intervallo della frequenza mensile                               */
    /*-------------------------------------------------------------------------------------*/
    int FREQ_MONTHLY_BEHAVIOUR_ARITHMETIC    =  1;  /* Mensile modalita' Aritmetica  */
    /**
     * The values 1, 9 and 0 are not contiguous, and 0 is a real option here, so a zero from the
     * monthly getter denotes MULTIPLY.
     */
    int FREQ_MONTHLY_BEHAVIOUR_INCREMENTAL   =  9;  /* Mensile modalita' Incrementale*/
    int FREQ_MONTHLY_BEHAVIOUR_MULTIPLY      =  0;  /* Mensile modalita' moltiplica  */

    /**
     * None of these getters carries the annotations below, so lint does not check their return
     * values.
     */
    abstract int getRecurrenceBehaviour();
    abstract int getExpirationBehaviour();
    abstract IHRDate getExpirationDate();
    abstract int getExpirationCounter();
    abstract int getMonthlyFrequencyIntervalCalculationBehaviour();
    abstract int getFrequencyBehaviour();
    abstract List<Integer> getRecurrenceList();
    abstract int getRecurrenceCounter();


    /**
     * FREQ_NONE is not in this set, so passing 0 where RecurrenceBehaviour is required is flagged
     * by lint; SOURCE retention means nothing is checked at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FREQ_WEEKLY, FREQ_MONTHLY, FREQ_DAILY, FREQ_YEARLY})
     @interface RecurrenceBehaviour {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FREQ_COUNT,FREQ_UNTIL})
     @interface ExpirationBehaviour {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FREQ_MONTHLY_BEHAVIOUR_ARITHMETIC, FREQ_MONTHLY_BEHAVIOUR_INCREMENTAL, FREQ_MONTHLY_BEHAVIOUR_MULTIPLY})
     @interface MonthlyFrequencyIntervalCalculationBehaviour {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FREQ_INTERVAL,FREQ_BY})
    @interface FrequencyBehaviour{
    }


}
