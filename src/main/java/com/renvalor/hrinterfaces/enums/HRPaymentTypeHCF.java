/*
 * Pairs each payment type with a one-letter HR code and a car-fleet flag. fromHRcode reverses
 * getHRcode, and toString(Context) gives a localized label from string resources.
 */
package com.renvalor.hrinterfaces.enums;

import android.content.Context;

import com.renvalor.hrinterfaces.R;

public enum HRPaymentTypeHCF {

    Cash("S", false),
    CreditCard("C", false),
    FuelCard("F", true),
    Viacard("V", true),
    Telepass("T", true);

    private String hr_code;
    /**
     * True for FuelCard, Viacard and Telepass; false for Cash and CreditCard.
     */
    private boolean is_car_fleet;

    HRPaymentTypeHCF(String hr_code, boolean is_car_fleet) {
        this.hr_code = hr_code;
        this.is_car_fleet = is_car_fleet;
    }

    public String getHRcode() {
        return hr_code;
    }

    public boolean isCarFleet() {
        return is_car_fleet;
    }

    public static HRPaymentTypeHCF fromHRcode(String hr_code)
    {
        // Unknown codes fall back to Cash, including lowercase ones such as "f". A null code
        // throws NullPointerException.
        switch (hr_code) {
            case "S": return Cash;
            case "F": return FuelCard;
            case "C": return CreditCard;
            case "T": return Telepass;
            case "V": return Viacard;
            default: return Cash;
        }
    }

    public String toString(Context context) {
        switch (this)
        {
            case Cash: return context.getString(R.string.payment_type_cash);
            case FuelCard: return context.getString(R.string.payment_type_fuel_card);
            case CreditCard: return context.getString(R.string.payment_type_credit_card);
            case Telepass: return context.getString(R.string.payment_type_telepass);
            case Viacard: return context.getString(R.string.payment_type_viacard);
        }
        // Reached only by a constant with no case above, which then gets its enum name instead of
        // a localized label.
        return this.toString();
    }

    /** Type marker for the HR code. */
    public static String getHRcodeTYPE() {
        return "";
    }

}
