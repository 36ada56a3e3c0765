/*
 * Gives a travel biohazard level's DMS document, its id, plain and embedded HTML text, and a risk
 * level tagged as one of the constants 0 low, 1 medium, 2 high.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.zinterfaces.dms.IZDms;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IHTRBiohazardTravelLevel {
    int HTR_BIOHAZARD_LOW = 0;
    int HTR_BIOHAZARD_MEDIUM = 1;
    int HTR_BIOHAZARD_HIGH = 2;


    @Retention(RetentionPolicy.SOURCE)
    @interface BiohazardLevel { }

    int getDmsId();

    IZDms getDmsDoc();

    String getHtmlText();

    String getEmbeddedHtmlText();

    /**
     * With SOURCE retention, nothing checks at run time that the returned int is one of the three
     * constants.
     */
    @BiohazardLevel
    int getRiskLevel();

}
