/*
 * Contract for a text recognizer that reports a RecognizedText or an exception through a listener,
 * plus the read-only view that each recognized line and element offers.
 */
package com.renvalor.platformapis.interfaces;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.platformapis.RecognizedText;

public interface ITextRecognitionApisInterface {
    interface ITextBase
    {
        /**
         * Resolves the text-block's language code
         * @return The language's code
         */
        @Nullable String getLanguage();

        /**
         * Unlike the language, the text, box and corners are declared non-null.
         */
        @NonNull
        String getValue();

        @NonNull
        Rect getBoundingBox();

        @NonNull
        Point[] getCorners();
    }

    interface OnTextRecognizedListener
    {
        void onTextRecognitionSuccess(@NonNull RecognizedText recognizedText);

        void onTextRecognitionError(Exception e);
    }

    void recognizeTextAsync(Bitmap bitmap, OnTextRecognizedListener onTextRecognizedListener);

    void stopRecognition();
}
