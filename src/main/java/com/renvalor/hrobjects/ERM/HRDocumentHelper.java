/*
 * Classifies an IHRDocument into one of four int codes by checking its concrete class.
 */
package com.renvalor.hrobjects.ERM;

import androidx.annotation.IntDef;

import com.renvalor.hrinterfaces.ERM.IHRDocument;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class HRDocumentHelper {

    public static final int UNKNOWN_DOCUMENT = 0;
    public static final int USER_NOTIFICATION = 1;
    public static final int USER_COMPANY_COMMUNICATION = 2;
    public static final int USER_PERSONAL_DOCUMENT = 3;

    @IntDef({UNKNOWN_DOCUMENT, USER_NOTIFICATION, USER_COMPANY_COMMUNICATION, USER_PERSONAL_DOCUMENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DocumentType {
    }

    /**
     * Checks run in order and the first matching class wins; a null document or any other
     * implementation gives UNKNOWN_DOCUMENT.
     */
    public static @DocumentType int getDocumentType(IHRDocument document) {
        if (document instanceof HRUserNotification) {
            return USER_NOTIFICATION;
        } else if (document instanceof HRUserCompanyCommunication) {
            return USER_COMPANY_COMMUNICATION;
        } else if (document instanceof HRUserPersonalDocument) {
            return USER_PERSONAL_DOCUMENT;
        } else {
            return UNKNOWN_DOCUMENT;
        }
    }

}
