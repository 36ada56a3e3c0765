/*
 * Turns a boolean into text in the spelling chosen by the BooleanRepresentation; setBr can change
 * that choice later.
 */
package com.renvalor.commonwslib;

public class WebServiceBooleanFormat extends WebServiceFormat {

    public enum BooleanRepresentation {
        TRUE_FALSE,
        True_False,
        true_false,
        Y_N,
        one_zero;
    }

    protected BooleanRepresentation br;

    public WebServiceBooleanFormat(BooleanRepresentation br) {
        this.br = br;
    }

    public BooleanRepresentation getBr() {
        return br;
    }

    public void setBr(BooleanRepresentation br) {
        this.br = br;
    }

    public String getFormattedValue(boolean value) {
        // A null br makes this switch throw NullPointerException.
        switch (br) {
            case TRUE_FALSE:
                return value ? "TRUE" : "FALSE";
            case True_False:
                return value ? "True" : "False";
            case true_false:
                return value ? "true" : "false";
            case Y_N:
                return value ? "Y" : "N";
            case one_zero:
                return value ? "1" : "0";
        }
        // No current constant reaches this line; String.valueOf gives "true" or "false".
        return String.valueOf(value);
    }
}
