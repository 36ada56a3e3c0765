package com.renvalor.dmslib.interfaces;

/**
 * Classe che contiene i valori da usare per il data model, lo storage dei file e la pulizia
 * della cache
 */

public class DmsValues {

    /**
     * Estensione solitamente utilizzata per i file senza estensione.
     *
     */
    public static final String DEFAULT_EXTENSION = "bin";
    /**
     * MimeType da utilizzare solitamente quando si tratta di gestire dati sensibili o file
     * di qualsiasi natura e contenuto.
     */
    public static final String DEFAULT_MIME_TYPE = "application/octet-stream";

    /**
     * Percorsi relativi delle cartelle dei file del Dms.
     */

    public static final String DMS_FILES_RELATIVE_PATH = "dms";
    /**
     * Folder for original files, aged by DMS_ORGINAL_FILES_AGE_LIMIT.
     */
    public static final String DMS_ORIGINAL_FILES_RELATIVE_PATH = "dms.orig";

    /**
     * Il valore in millisecondi con cui si stabilisce l'anzianita' dei file originali
     * presenti nella cartella 'dms.orig' (in pratica da quanto tempo la procedura
     * di allegati non passa da questo file).
     * Valore di default: 10 minuti
     */
    public static final int DMS_ORGINAL_FILES_AGE_LIMIT = 600 * 1000;

    //region Policies - Constants

    public static final long CLEANUP_POLICY_MAX_CACHE_SIZE = 200L * 1024 * 1024; //200Mb
    /**
     * Cleanup never trims below this floor.
     */
    public static final long CLEANUP_POLICY_MIN_CACHE_SIZE = 20L * 1024 * 1024; //20Mb
    /**
     * Each cleanup pass stops once it has freed at least this much.
     */
    public static final long CLEANUP_POLICY_CACHE_TRIM = 30L * 1024 * 1024; //30Mb

    /**
     * Default download batch size: one document at a time.
     */
    public static final int DOWNLOAD_POLICY_DEFAULT_MAX_DOCUMENTS = 1;
    public static final int DOWNLOAD_POLICY_DEFAULT_BACK_DAYS = 10; //10 giorni

    //endregion Policies - Constants


}
