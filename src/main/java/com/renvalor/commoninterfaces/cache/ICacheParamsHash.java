package com.renvalor.commoninterfaces.cache;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRTime;

/**
 * Interfaccia per l'aggiornamento dell'hash di cache relativo ai parametri.
 */


public interface ICacheParamsHash {

    /**
     * Every overload folds its argument into one running value, read back through
     * getParamsHashValue. Callers that build a cache key must feed the parameters in the same
     * order each time to get comparable keys.
     */
    void updateHash(long param);

    void updateHash(int param);

    /**
     * Objects with no overload of their own can take part through the bytes they return from
     * getHashableBytes.
     */
    void updateHash(IHashable param);

    void updateHash(String param);

    void updateHash(boolean param);

    void updateHash(IHRDate param);

    void updateHash(IHRDateRange param);

    void updateHash(IHRDateTime param);

    void updateHash(IHRTime param);

    /**
     * Restituisce il valore del caching key.
     * @return Il valore numerico relativo al caching key.
     */
    long getParamsHashValue();

}
