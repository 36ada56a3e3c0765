/*
 * Data read from a receipt: a date, an amount, a currency and a VAT value, each paired with its
 * own presence test.
 */
package com.renvalor.hrinterfaces;

import com.renvalor.commoninterfaces.datetime.IHRDate;

public interface IReceiptRecognized {

    boolean hasDate();
    IHRDate getDate();
    boolean hasAmount();
    double getAmount();
    boolean hasCurrency();
    IHRCurrency getCurrency();
    boolean hasVat();
    String getVat();

}
