/*
 * Common view of one record error returned by a bidirectional web service; subclasses decode code,
 * description, level and accepted flag from the raw payload they keep, and getErrorText joins code
 * and description through StringUtilities.formatError.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonobjects.string.StringUtilities;

public abstract class BidirectionalErrorItem<T> {
    public abstract String getErrorCode();
    public abstract String getErrorDescription();
    public abstract ErrorLevel getErrorLevel();
    public abstract boolean isAccepted();
    protected T payload;
    public T getPayload(){
        return payload;
    }
    public String getErrorText(){
        return StringUtilities.formatError(getErrorCode(), getErrorDescription());
    }

}
