package com.renvalor.commoninterfaces.badge;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Interfaccia da utilizzare per identificare univocamente un badge/transponder fisico o virtuale da identificare con lettura NFC o BLE.
 *
 */
@SuppressWarnings("unused")
public interface IBadge {

    /**
     * Tecnologia sconosciuta.
     */
    int TECHNOLOGY_UNKNOWN = 0;

    /**
     * Tecnologia Mifare Classic.
     */
    int TECHNOLOGY_MIFARE_CLASSIC = 1;

    /**
     * Tecnologia virtuale BLE.
     */
    int TECHNOLOGY_VIRTUAL_BLE = 1001;

    /**
     * Tecnologia virtuale NFC.
     */
    int TECHNOLOGY_VIRTUAL_NFC = 1002;

    /**
     * Codifica UID grezzo.
     */
    int CODIFY_RAW_UID = 0;

    /**
     * Codifica UID decimale AxessTMC.
     */
    int CODIFY_UID_DECIMAL_AXESSTMC = 1;

    /**
     * Codifica personalizzata Mifare.
     */
    int CODIFY_CUSTOM_ENEL_MIFARE = 1001;

    /**
     * Codifica personalizzata virtuale.
     */
    int CODIFY_CUSTOM_ENEL_VIRTUAL = 1002;

    /***
     * Restituisce il codice badge, ossia un identificativo univoco di un badge/transponder NFC o BLE come stringa. Il formato potrebbe cambiare in base a {@link #getTechnology()} e/o {@link #getCodify()}.
     */
    String getBadgeCode();

    /**
     * Restituisce la tecnologia del badge/transponder (es. {@link #TECHNOLOGY_MIFARE_CLASSIC} o {@link #TECHNOLOGY_VIRTUAL_BLE})
     */
    @Technology
    int getTechnology();

    /**
     * Restituisce la codifica del badge/transponder (es. {@link #CODIFY_CUSTOM_ENEL_MIFARE} o {@link #CODIFY_CUSTOM_ENEL_VIRTUAL})
     */
    @Codify
    int getCodify();

    /**
     * Se presente, restituisce l'Id dell'azienda per il badge.
     */
    String getBadgeCompanyId();
    /**
     * Se presente, restituisce l'Id dell'impianto per il badge.
     */
    String getBadgePlantId();

    /**
     * Compile-time check only: int parameters or returns marked with this annotation should hold
     * one of the listed TECHNOLOGY_ values. Nothing stops other ints at run time. The physical
     * values start at 0 and the virtual values start at 1001.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            TECHNOLOGY_UNKNOWN,
            TECHNOLOGY_MIFARE_CLASSIC,
            TECHNOLOGY_VIRTUAL_BLE,
            TECHNOLOGY_VIRTUAL_NFC
    })
    @interface Technology {
    };

    /**
     * Compile-time check only, as for Technology. CODIFY_ values share numbers with TECHNOLOGY_
     * values (0, 1, 1001, 1002), so the two annotations are what keeps them apart at call sites.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            CODIFY_RAW_UID,
            CODIFY_UID_DECIMAL_AXESSTMC,

            CODIFY_CUSTOM_ENEL_MIFARE,
            CODIFY_CUSTOM_ENEL_VIRTUAL,

    })
    @interface Codify {
    };


}
