/*
 * Configures one entity type for a company: enablement and quantity enablement per request source,
 * plus description, auto-fill, validity check, forced reason, mandatory flag, view format and
 * order.
 */
package com.renvalor.hrinterfaces.GTL;

import androidx.annotation.StringDef;

import com.renvalor.hrinterfaces.IHRRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
www.entitíTipologiaOre = entityEnabled + quantityEnabled + checkValidity + entityViewFormat
www.entitíTipologiaSpe = entityEnabled + checkValidity
www.entitíDocumenti = entityMandatory + checkValidity
 */
public interface IHREntityTypesConfig
{

    String SECTION_GTL_TSH = "GTL_TSH";
    String SECTION_GTL_GTL = "GTL_GTL";
    String SECTION_HTR_TRAVEL = "HTR_TRAVEL";
    String SECTION_HTR_EXPENSE_REPORT = "HTR_EXPENSE_REPORT";
    String SECTION_HTR_EXPENSE_DOCUMENT = "HTR_EXPENSE_DOCUMENT";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({SECTION_GTL_TSH, SECTION_GTL_GTL, SECTION_HTR_TRAVEL, SECTION_HTR_EXPENSE_REPORT, SECTION_HTR_EXPENSE_DOCUMENT})
    @interface Section{}

    /**
     * Both checks take the request source, so a type can be enabled for one source and not
     * another.
     */
    boolean isEnabled(IHRRequest.RequestSource source);
    boolean isQuantityEnabled(IHRRequest.RequestSource source);


    IHREntity.EntityType getEntityType();
    String getCompanyId();

    String getDescription();
    boolean getEnableAutoFill();
    boolean getCheckValidity();
    boolean getIsReasonForced();
    boolean getMandatory();
    IHRTimesheet.EntityViewFormat getEntityViewFormat();

    int getOrder();
}
