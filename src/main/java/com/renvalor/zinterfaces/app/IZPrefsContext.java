package com.renvalor.zinterfaces.app;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Preferences context of the app. It defines the allowed values of the receipts text recognition
 * mode, from 0 (undefined, the initial value) to 3, and it tells whether the app is running in
 * demo mode.
 */
public interface IZPrefsContext {
    /**
     * Initial and default value of text recognition mode
     */
    int RECEIPTS_TEXT_RECOGNITION_MODE_UNDEFINED = 0;
    /**
     * Constant corresponding to receipts text recognition disabled
     */
    int RECEIPTS_TEXT_RECOGNITION_MODE_DISABLED = 1;
    /**
     * Constant corresponding to receipts text recognition enabled, and executed automatically
     */
    int RECEIPTS_TEXT_RECOGNITION_MODE_YES_RUN_AUTOMATICALLY = 2;
    /**
     * Constant corresponding to receipts text recognition enabled, and asked every time
     */
    int RECEIPTS_TEXT_RECOGNITION_MODE_YES_ASK_EVERY_TIME = 3;

    /**
     * Possible values for DMS text recognition option
     */
    @IntDef({RECEIPTS_TEXT_RECOGNITION_MODE_UNDEFINED, RECEIPTS_TEXT_RECOGNITION_MODE_DISABLED, RECEIPTS_TEXT_RECOGNITION_MODE_YES_RUN_AUTOMATICALLY, RECEIPTS_TEXT_RECOGNITION_MODE_YES_ASK_EVERY_TIME})
    @Retention(RetentionPolicy.SOURCE)
    @interface ReceiptsTextRecognitionMode {
    }

    /**
     * Check if the current app is running in demo mode
     *
     * @return true if the app is running in demo mode
     */
    boolean isInDemoMode();
}
