package com.renvalor.hrinterfaces.GTL;

import com.renvalor.commonobjects.error.errorInfo;

/**
 * Time Sheet Event
 */
public interface IHRTimesheetEvent {

    enum HoursMode
    {
        NONE(0),             // Nessuna ora registrata, rende invisibile tutto il blocco di gestione ore nell'editing dell'evento nell'app
        INTERVAL_MODE(1),    // Con ore registrate, consente di registrare sia un intervallo (ora inizio / ora fine) che una quantità (consente il salvataggio solo di uno dei due)
        QUANTITY_MODE(2);    // Con ore registrate, consente di registrare esclusivamente una quantità (decimale)

        private int mode;
        HoursMode(int m) { this.mode = m; }
        public int getAppCode() {
            return mode;
        }
        /**
         * Any unknown app code, including 0, falls back to NONE instead of null, so callers never
         * get a null mode.
         */
        public static HoursMode fromAppCode(int appCode) {
            switch (appCode) {
                case 1: return INTERVAL_MODE;
                case 2: return QUANTITY_MODE;
                default: return NONE;
            }
        }

        /**
         * Only the type of the code matters here; the returned 0 is not a mode.
         */
        public static int getAppCodeTYPE() {
            return 0;
        }
    }



    /* ServerID dell'evento */
    long getCalendarId();

    /* Registrato sui server? */
    boolean isEventAttachedToOwner();

    /* Associazione ad un documento registrato sui server */
    boolean attachToOwner();

    /* Disassociamento da un documento registrato sui server */
    boolean detachFromOwner();

    /* Validazione dati da inviare ai server */
    boolean validate(errorInfo errorInfo);
}
