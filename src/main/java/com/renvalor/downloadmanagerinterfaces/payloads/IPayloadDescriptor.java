package com.renvalor.downloadmanagerinterfaces.payloads;

import android.content.Context;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Descriptor is Parcelable, so it can be passed through Intents and Bundles; the strategy itself
 * is not, and is obtained per Context via getResolutionStrategy.
 */
public interface IPayloadDescriptor extends Parcelable {

    /**
     * Tag univoco che identifica una particolare tipologia di payload (es. nome applicazione)
     */
    String getPayloadTag();

    /**
     * Tipi di payload attualmente gestibili...
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PayloadType {
    }

    int PAYLOAD_TYPE_RAW = 0;
    int PAYLOAD_TYPE_JSON = 1;

    /**
     * Tipo del payload
     */
    @PayloadType
    int getPayloadType();

    /**
     * Localizzazioni possibili del payload...
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PayloadLocation {
    }

    int PAYLOAD_LOCATION_MEMORY = 0;
    int PAYLOAD_LOCATION_STORAGE = 1;

    /**
     * Localizzazione del payload in fase di collegamento dello stesso
     */
    @PayloadLocation
    int getPayloadLocation();

    /**
     * Restituisce la strategia di risoluzione del payload legato a questo descrittore
     */
    IPayloadResolutionStrategy getResolutionStrategy(Context context);
}
