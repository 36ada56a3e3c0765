package com.renvalor.commoninterfaces.calendar;

import android.content.Context;

import java.util.List;

/**
 * The family an event belongs to. getCalendarEventGroupId identifies the family, and events expose
 * it through IZCalendarEvent.getGroup.
 */
public interface IZCalendarEventGroup {

    /**
     * Recupera l'Id associato al tipo di gruppo di eventi.
     *
     * @return L'Id corrispondente al gruppo di eventi.
     */
    int getCalendarEventGroupId();

    /**
     * Recupera il nome associato al tipo di gruppo di eventi.
     *
     * @param context Contesto.
     * @return Una stringa contenente il nome del gruppo di eventi.
     */
    List<String> getCalendarEventGroupTitles(Context context);
}
