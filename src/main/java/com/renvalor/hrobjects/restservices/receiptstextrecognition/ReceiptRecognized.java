package com.renvalor.hrobjects.restservices.receiptstextrecognition;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IReceiptRecognized;

/**
 * Immutable class representing the data recognized from a receipt.
 */
public class ReceiptRecognized implements IReceiptRecognized {

    /**
     * The date set by call constructor.
     */
    private final IHRDate date;

    /**
     * The currency set by call constructor.
     */
    private final IHRCurrency currency;

    /**
     * The VAT set by call constructor.
     */
    private final String vat;

    /**
     * The amount set by call constructor.
     */
    private final double amount;

    /**
     * The fields are stored as given and never reassigned. Any of date, currency and vat may be
     * null, and an amount of 0 counts as not set.
     */
    public ReceiptRecognized(IHRDate date, IHRCurrency currency, String vat,  double amount) {
        this.date = date;
        this.currency = currency;
        this.vat = vat;
        this.amount = amount;
    }

    /**
     * Whether this object has the date property set or not.
     *
     * @return Whether this object has the date property set or not.
     */
    @Override
    public boolean hasDate() {
        return date != null;
    }

    /**
     * Gets the date property of the receipt.
     *
     * @return The date property if set, otherwise <c>null</c>
     */
    @Override
    public IHRDate getDate() {
        return date;
    }

    /**
     * Whether this object has the currency property set or not.
     *
     * @return Whether this object has the currency property set or not.
     */
    @Override
    public boolean hasCurrency() {
        return currency != null;
    }

    /**
     * Gets the currency property of the receipt.
     *
     * @return The currency property if set, otherwise <c>null</c>
     */
    @Override
    public IHRCurrency getCurrency() {
        return currency;
    }

    /**
     * Whether this object has the VAT property set or not.
     *
     * @return Whether this object has the VAT property set or not.
     */
    @Override
    public boolean hasVat() {
        // A VAT made only of whitespace counts as not set, even though getVat still returns it as
        // it was passed in.
        return vat != null && !StringUtilities.isEmpty(vat.trim());
    }

    /**
     * Gets the VAT property of the receipt.
     *
     * @return The VAT property if set, otherwise <c>null</c>
     */
    @Override
    public String getVat() {
        return vat;
    }

    /**
     * Gets the amount property of the receipt.
     *
     * @return The amount property if set, otherwise <c>0</c>
     */
    @Override
    public double getAmount() {
        return amount;
    }

    /**
     * Whether this object has the amount property set or not.
     *
     * @return Whether this object has the amount property set or not.
     */
    @Override
    public boolean hasAmount() {
        // This compares exactly with zero, so a real receipt total of 0 cannot be told apart from
        // a missing amount.
        return amount != 0;
    }

}
