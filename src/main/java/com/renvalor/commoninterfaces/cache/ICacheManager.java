package com.renvalor.commoninterfaces.cache;

import android.os.Parcelable;

/**
 * CRC dei dati utilizzati per aggiornare un {@link FragmentBase}.
 */
public interface ICacheManager extends Parcelable {

    /**
     * Aggiorna il CRC dell'ultimo aggiornamento.
     */
    void updateCache( long value);

    /**
     * Overload taking two values. Both feed the same cache state that getCurrentCrc and
     * isValidCache read.
     */
    void updateCache( long value1, long value2);

    /**
     * Restituisce l'ultimo CRC.
     */
    long getCurrentCrc( String param, long default_value);

    /**
     *  Imposta se considerare valida o non la cache.
     */
    ICacheManager addCacheTarget (String param);

    /**
     * Restituisce se la cache è valida.
     */
    boolean isValidCache( long new_crc);

    /**
     * Restituisce se è stato soddisfatto almeno un aggiornamento dei dati nel fragment di riferimento.
     *
     * @return True se almeno una volta è stato eseguito l'aggiornamento. False in caso contrario.
     */
    boolean hasPreviousData( long default_value);

}
