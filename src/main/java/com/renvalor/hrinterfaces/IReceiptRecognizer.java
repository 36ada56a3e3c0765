package com.renvalor.hrinterfaces;

import android.content.Context;
import android.graphics.Bitmap;

import com.renvalor.commonobjects.error.errorInfo;

public interface IReceiptRecognizer {

    interface OnReceiptRecognizerListener {

        /**
         * A success can still carry a warning, and errors are reported through
         * onReceiptRecognizerError.
         */
        void onReceiptRecognizerSuccess(IReceiptRecognized receiptRecognized, errorInfo warning);
        void onReceiptRecognizerError(errorInfo error);

    }

    /**
     * <p>Parses a receipt image and extracts data about it.</p>
     *
     * @param context The calling context
     * @param bitmap The receipt image itself
     */
    void recognizeReceiptsAsync(Context context, Bitmap bitmap, OnReceiptRecognizerListener listener);

}
