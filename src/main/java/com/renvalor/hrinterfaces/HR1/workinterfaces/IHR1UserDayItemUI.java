package com.renvalor.hrinterfaces.HR1.workinterfaces;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IUniqueIdentifiable;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1;
import com.renvalor.hrinterfaces.IHRRelatedSubject;

import java.util.List;

/**
 * Editable timecard item fields; the whole-day and duration choices depend on the selected reason.
 */
public interface IHR1UserDayItemUI extends IUniqueIdentifiable {

    /** Data */
    IHRDate getDate();
    /**
     * Moves the item to another date.
     */
    void setDate(IHRDate iHRDate);

    /**
     * @return true se è possibile cambiare la reason
     */
    boolean canChangeReason();

    /**
     * @return reason
     */
    IHREmployeeCommonReasonHR1 getReason();

    /**
     * @param reason setter
     */
    void setReason(IHREmployeeCommonReasonHR1 reason);

    /**
     * @return elenco delle reason selezionabili
     */
    List<IHREmployeeCommonReasonHR1> getAllowedCommonReasons();

    /**
     * @param filter filtro
     * @return elenco delle reason selezionabili
     */
    List<IHREmployeeCommonReasonHR1> getAllowedCommonReasons(String filter);

    /**
     * @return note della reason
     */
    String getReasonNotes();

    /**
     * @return durata
     */
    IHRInterval getDuration();

    /**
     * @return descrizione della durata
     */
    String getDurationDescription(Context context);

    /**
     * @param interval setter
     */
    void setDuration(IHRInterval interval);

    /**
     * @return true se giornata intera
     */
    boolean getWholeDay();

    /**
     * @param isWholeDay true se giornata intera
     */
    void setWholeDay(boolean isWholeDay);

    /**
     * @return true se è possibile scegliere giornata intera
     */
    boolean canChooseWholeDay();

    /**
     * @return true se permessa solo giornata intera
     */
    boolean isWholeDayOnly();

    /**
     * @return massima durata permessa
     */
    IHRInterval getMaxAllowedDuration();

    /**
     * @return true se ha identificativo nazionale di riferimento
     */
    boolean hasRefNationalIdentifier();

    /**
     * @return identificativo nazionale di riferimento
     */
    String getRefNationalIdentifier();

    /**
     * @param refId setter
     */
    void setRefNationalIdentifier(String refId);

    /**
     * @return notes
     */
    String getNotes();

    /**
     * @param notes setter
     */
    void setNotes(String notes);

    /**
     * @return true se notes sono obbligatorie
     */
    boolean areNotesMandatory();

    /**
     * @return related subject
     */
    IHRRelatedSubject getRelatedSubject();

    /**
     * @return elenco dei related subject
     */
    List<IHRRelatedSubject> getRelatedSubjects();

    /**
     * Sets the selected related subject, which should be taken from getRelatedSubjects.
     */
    void setRelatedSubject(IHRRelatedSubject relatedSubject);
}
