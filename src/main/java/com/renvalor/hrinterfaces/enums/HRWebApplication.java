/*
 * Lists HR web application identifiers whose code is the constant name itself.
 */
package com.renvalor.hrinterfaces.enums;

// List of available HR web applications

public enum HRWebApplication {
    HRW,
    GTL,
    HUT,
    ERM,
    HTR,
    HCF,
    HAU,
    HSP,
    HR1,
    HM3,
    TM3,
    HRC,
    SELESTA;

    public String getCode() {
        return this.toString();
    }

    static public String getCodeTYPE(){ return ""; }
    /**
     * Compares trimmed input exactly and case-sensitively, returns null when nothing matches, and
     * throws on null input.
     */
    static public HRWebApplication fromCode(String code) {
        for(HRWebApplication app : HRWebApplication.values()) {
            if(app.toString().equals(code.trim()))
                return app;
        }
        return null;
    }
}
