package com.renvalor.dynamicforms.questions.exceptions;

/**
 * Thrown when a static item is asked to show a value of a framework type it cannot display.
 */
public class IncompatibleViewException extends Exception {

    public IncompatibleViewException(int frameworkType, String viewName) {
        // Neither argument is stored; they appear only in the message.
        super(viewName + " cannot show values of framework type " + frameworkType);
    }
}
