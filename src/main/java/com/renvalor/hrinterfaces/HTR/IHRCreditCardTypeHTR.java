/*
 * Gives a credit card type nothing but a description string.
 */
package com.renvalor.hrinterfaces.HTR;

public interface IHRCreditCardTypeHTR {
    String getDescription();
}
