/*
 * Declares the two callbacks of a Bluetooth badge read. A listener receives the badge, the stamp
 * direction and a reply callback, and it answers through that callback with one of three response
 * codes.
 */
package com.renvalor.tagdecoders;

import com.renvalor.commoninterfaces.badge.IBadge;
import com.renvalor.commonobjects.error.errorInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IBluetoothTagReader {

    interface ReadingCompletedCallback {
        @Retention(RetentionPolicy.SOURCE)
        @interface ReadingCompletedResponse {
        }

        int READING_COMPLETED_RESPONSE__ERROR_READING_BADGE = 1;
        int READING_COMPLETED_RESPONSE__ACCESS_ALLOWED = 2;
        int READING_COMPLETED_RESPONSE__ACCESS_NOT_ALLOWED = 3;

        /**
         * Takes one of the three codes above; the annotation is source-only and adds no runtime
         * check.
         */
        void notifyBluetoothTagReaderTagReadingCompleted(@ReadingCompletedResponse int response);
    }

    interface OnTagReadingCompleted {
        void onBluetoothTagReaderTagReadingCompleted(IBadge badge, int stampDirection, final ReadingCompletedCallback callback, errorInfo out_error);
    }

}
