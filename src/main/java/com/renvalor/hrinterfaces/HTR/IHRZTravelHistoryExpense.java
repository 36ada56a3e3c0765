/*
 * Describes one expense row in a travel history timeline: warning, attachment, error and detection
 * flags, payment, document, city and country names, quantity, amount and currency, and the expense
 * type's ident, description and icon. Amount, currency id, expense ident and the generic flag have
 * getters only, while the flags, names, quantity and the expense description and icon also have
 * setters.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseTypeIdentWrapper;
import com.renvalor.hrinterfaces.ITimelineItem;

public interface IHRZTravelHistoryExpense extends ITimelineItem {
    boolean hasWarning();
    void setHasWarning(boolean hasWarning);
    boolean hasAttachment();
    void setHasAttachments(boolean hasAttachments);
    boolean hasError();
    void setHasError(boolean hasError);
    boolean hasDetection();
    void setHasDetection(boolean hasDetection);

    String getPaymentName();
    void setPaymentName(String paymentName);

    int getQuantity();
    void setQuantity(int quantity);

    double getAmount();

    String getCurrencyId();

    IHTRExpenseTypeIdentWrapper getExpenseIdent();
    String getExpenseDescription();
    void setExpenseDescription(String expenseDescription);
    String getExpenseIcon();
    void setExpenseIcon(String expenseIcon);

    String getDocumentName();
    void setDocumentName(String documentName);

    String getCityName();
    void setCityName(String cityName);

    String getCountryName();
    void setCountryName(String countryName);

    boolean isGeneric();
}
