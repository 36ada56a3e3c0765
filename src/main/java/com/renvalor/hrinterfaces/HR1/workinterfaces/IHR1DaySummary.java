package com.renvalor.hrinterfaces.HR1.workinterfaces;

import com.renvalor.commoninterfaces.datetime.IHRInterval;

/**
 * Summary totals of one timecard day; the presence flags let callers skip the durations that are
 * empty.
 */
public interface IHR1DaySummary {

    /**
     * @return istanza durata totale
     */
    IHRInterval getTotalDuration();

    /**
     * @return durata lavorata
     */
    IHRInterval getWorkedDuration();

    /**
     * @return true se manca giornata
     */
    boolean isDayMissing();

    /**
     * @return istanza durata ore mancanti
     */
    IHRInterval getMissingDuration();

    /**
     * @return durata dei giustificativi
     */
    IHRInterval getJustifiedDuration();

    /**
     * @return durata straordinari effettuati
     */
    IHRInterval getExtraDuration();

    /**
     * @return true se contributo pianificato ok
     */
    boolean isPlannedContribOk();

    /**
     * @return true se ci sono ore lavorate
     */
    boolean isWorkedHoursPresent();

    /**
     * @return true se ci sono giustificativi
     */
    boolean isJustificationsPresent();

    /**
     * @return true se presente smartworking
     */
    boolean isSmartWorkingPresent();

    /**
     * @return true se presente reason a giornata intera
     */
    boolean isWholeDayReasonPresent();

}
