package com.renvalor.downloadmanagerinterfaces.payloads;

/**
 * Resolves one payload; the Object passed to writePayload is what readPayload returns after
 * resolution.
 */
public interface IPayloadResolutionStrategy {

    /**
     * @return <b>true</b> se il payload esiste, <b>false</b> altrimenti
     */
    boolean existsPayload();

    /**
     * Scrittura del payload
     * @param payload
     * Payload da scrivere
     */
    void writePayload(Object payload);

    /**
     *Lettura del payload...
     */
    Object readPayload();
}
