/*
 * Maps each HCF service type to a one-letter HR code and to localized display text. fromHRcode
 * reverses getHRcode for "A" and "T", and every other string, including the empty code of Unknown,
 * gives Unknown. toString(Context) reads the text from Android string resources.
 */
package com.renvalor.hrinterfaces.enums;

import android.content.Context;

import com.renvalor.hrinterfaces.R;

// Possible values whenever there is a service related to the HCF

public enum HRServiceTypeHCF {
    Unknown(""),
    Administrative("A"),
    Technical("T");

    private String hr_code;

    HRServiceTypeHCF(String hr_code) {
        this.hr_code = hr_code;
    }

    static public String getHRcodeTYPE() { return ""; }
    public String getHRcode() { return this.hr_code; }

    /**
     * A null argument throws NullPointerException from the String switch.
     */
    static public HRServiceTypeHCF fromHRcode(String _hrCode){
        switch(_hrCode){
            case "A":
                return HRServiceTypeHCF.Administrative;
            case "T":
                return HRServiceTypeHCF.Technical;
            default:
                return HRServiceTypeHCF.Unknown;
        }
    }

    /**
     * This overloads rather than overrides Object.toString(), so toString() with no arguments
     * still returns the constant name.
     */
    public String toString(Context context){
        switch(this) {
            case Administrative:
                return context.getString(R.string.cars_maintenance_service_type_administrative);
            case Technical:
                return  context.getString(R.string.cars_maintenance_service_type_technical);
            case Unknown:
            default:
                return context.getString(R.string.carfleet_service_type_unknown);
        }
    }
}
