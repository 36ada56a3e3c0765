/*
 * Describes a credit card transaction: its card, ident, amounts with formatted texts, currency,
 * accounting and reference dates, document type and DMS document, description, location and notes.
 * Linking queries tell whether it is already tied to an object and whether it may be tied to an
 * expense or a travel, while status, linked-object description and colours come from Context-based
 * or int-returning methods.
 */
package com.renvalor.hrinterfaces.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRLinkedTransactionObject;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.zinterfaces.dms.IZDms;

public interface IHTRCreditCardTrans {
    IHRCreditCardHTR getCreditCard();
    HrHtrData.HTRCreditCardTransIdent getIdent();
    double getAmount();
    /**
     * The amount and the domestic amount are separate doubles, each with its own formatted string;
     * only the domestic one also has a Context-based form with currency symbol or id.
     */
    double getDomesticAmount();
    String getDomesticFormattedValue();
    String getAmountFormattedValue();
    String getDomesticFormattedValueWithSymbolOrId(Context context);
    IHRCurrency getCurrency();
    boolean hasCurrencyConversionFields();
    IHRDate getAccDate();
    boolean hasAccDate();
    IZDms getDmsDocument();
    IHRDate getRefDate();
    IHRCompanyDocumentTypeHTR getDocumentType();
    String getDescription();
    boolean hasLocation();
    String getLocation();
    String getNotes();
    boolean isLinked();
    IHTRLinkedTransactionObject getLinkedObject();

    boolean mayLinkedToExpense();
    boolean mayLinkedToTravel();
    String getStatus(Context ctx);
    String getLinkedObjectDescription(Context ctx);
    int getStatusDescriptionRes();
    int getColorRes();
    int getOnColorRes();
}
