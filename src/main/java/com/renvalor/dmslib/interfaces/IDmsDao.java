package com.renvalor.dmslib.interfaces;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Interfaccia per classi da integrare come Dao all'interno della libreria Dms.
 * Specifica i metodi dei quali non si puo' fare a meno.
 *
 */

public interface IDmsDao {

    //region [Status] Definizione.

    /**
     * Defines the download status for each document.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATUS_PENDING, STATUS_RETRYING, STATUS_DONE, STATUS_ERROR})
    @interface Status {
    }

    /**
     * Condizione di pending
     */
    int STATUS_PENDING = 0;

    /**
     * Condizione di retrying
     */
    int STATUS_RETRYING = 1;

    /**
     * Condizione di fatto
     */
    int STATUS_DONE = 2;

    /**
     * Condizione di errore
     */
    int STATUS_ERROR = 4;

    /**
     * Defines the file root for each document.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ROOT_TYPE_CACHE, ROOT_TYPE_FILES})
    @interface RootType {
    }

    /**
     * Definisce il path della CACHE
     */
    int ROOT_TYPE_CACHE = 0;

    /**
     * Definisce il path di FILES
     */
    int ROOT_TYPE_FILES = 1;

    //endregion [Status] Definizione.

    //region Interface methods - set & get

    /**
     * @return Lo stream dei bytes del documento.
     */
    byte[] getDocumentBytes();

    /**
     * @return Il titolo del documento.
     */
    String getTitle();

    /**
     * @return L'id del documento.
     */
    int getId();

    /**
     * @return Il mime type del documento.
     */
    String getMimeType();

    /**
     * @return La stringa dell'estensione del documento.
     */
    String getDocumentExtension();

    //endregion Interface methods - set & get
}
