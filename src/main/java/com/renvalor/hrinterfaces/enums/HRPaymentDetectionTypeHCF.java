/*
 * Pairs each payment detection type with a one-letter HR code. fromHRcode reverses getHRcode, and
 * toString(Context) gives a localized label from string resources.
 */
package com.renvalor.hrinterfaces.enums;

import android.content.Context;

import com.renvalor.hrinterfaces.R;

public enum HRPaymentDetectionTypeHCF {

    Telepass("T"),
    Viacard("V"),
    LicensePlate("G"),
    ByHand("M");

    private String hr_code;

    HRPaymentDetectionTypeHCF(String hr_code) {
        this.hr_code = hr_code;
    }

    public String getHRcode() {
        return hr_code;
    }

    public static HRPaymentDetectionTypeHCF fromHRcode(String hr_code)
    {
        // "M" and any unknown code fall to ByHand, including "X" and lowercase "t", since matching
        // is case-sensitive. A null code throws NullPointerException.
        switch (hr_code) {
            case "T": return Telepass;
            case "V": return Viacard;
            case "G": return LicensePlate;
            case "M":
            default: return ByHand;
        }
    }

    public String toString(Context context) {
        switch (this)
        {
            case Telepass: return context.getString(R.string.payment_detection_type_telepass);
            case Viacard: return context.getString(R.string.payment_detection_type_viacard);
            case LicensePlate: return context.getString(R.string.payment_detection_type_license_plate);
            case ByHand:
            default: return context.getString(R.string.payment_detection_type_by_hand);
        }
    }

    /** Type marker for the HR code. */
    public static String getHRcodeTYPE() {
        return "";
    }

}
