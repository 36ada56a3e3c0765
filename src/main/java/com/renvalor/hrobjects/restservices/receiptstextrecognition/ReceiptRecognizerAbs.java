/*
 * Runs receipt recognition in two stages and reports the outcome through one listener: the device
 * text recognition API extracts text from the bitmap, then a web service task turns that text into
 * an IReceiptRecognized. Subclasses only supply the web service parameters, through newParameter.
 * One errorInfo is created per call and collects items from every stage, so the listener sees
 * device, service and validation messages together.
 */
package com.renvalor.hrobjects.restservices.receiptstextrecognition;

import android.content.Context;
import android.graphics.Bitmap;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.hrinterfaces.IReceiptRecognized;
import com.renvalor.hrinterfaces.IReceiptRecognizer;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.platformapis.RecognizedText;
import com.renvalor.platformapis.TextRecognitionApis;
import com.renvalor.platformapis.interfaces.ITextRecognitionApisInterface;

public abstract class ReceiptRecognizerAbs implements IReceiptRecognizer {

    @Override
    public void recognizeReceiptsAsync(Context context, Bitmap image, final OnReceiptRecognizerListener onReceiptRecognizerListener) {
        // Shared by all branches and both nested callbacks; it is final so the anonymous listeners
        // can capture it and append the web service result to it.
        final errorInfo info = new errorInfo();
        // The app-level support check runs before the image check, so when recognition is
        // unsupported a null image still reports the not-available error, and no API or web
        // service call is made.
        if (!HRPrefsContext.get().isReceiptsTextRecognitionSupportedByApp()) {
            errorItem item = new errorItem();
            item.setErrorType(IErrorItem.errorType.Validation);
            item.setNativeErrorMessageId(R.string.receipts_text_recognition__service__not_available_by_app__error);
            info.addError(item);
            onReceiptRecognizerListener.onReceiptRecognizerError(info);
        } else if (image != null) {
            TextRecognitionApis
                    .get()
                    .ensureApisInterface(context)
                    .recognizeTextAsync(image, new ITextRecognitionApisInterface.OnTextRecognizedListener() {
                        @Override
                        public void onTextRecognitionSuccess(RecognizedText recognizedText) {
                            // The recognized text goes to the subclass through newParameter to
                            // build the web service request; the task's outcome is merged into
                            // info before the caller's listener fires.
                            new ReceiptsTextRecognitionWebServiceAsyncTask(newParameter(recognizedText), new ReceiptsTextRecognitionWebServiceAsyncTask.OnReceiptsTextRecognitionListener() {

                                @Override
                                public void onReceiptsTextRecognitionSuccess(IReceiptRecognized receiptRecognized, errorInfo resultInfo) {
                                    // info.add merges resultInfo into the items gathered so far,
                                    // so a success report can still carry informations or errors
                                    // collected during this call.
                                    info.add(resultInfo);
                                    onReceiptRecognizerListener.onReceiptRecognizerSuccess(receiptRecognized, info);
                                }

                                @Override
                                public void onReceiptsTextRecognitionError(errorInfo resultInfo) {
                                    info.add(resultInfo);
                                    onReceiptRecognizerListener.onReceiptRecognizerError(info);
                                }

                            }).execute();
                        }

                        @Override
                        public void onTextRecognitionError(Exception wsError) {
                            // The exception is logged, then a device-unavailable validation item
                            // is added for the user message, followed by the exception itself,
                            // before the error is reported.
                            Logger.Log(wsError);
                            errorItem deviceItem = new errorItem();
                            deviceItem.setErrorType(IErrorItem.errorType.Validation);
                            deviceItem.setNativeErrorMessageId(R.string.receipts_text_recognition__service__device_unavailable__error);
                            info.addError(deviceItem);
                            info.addError(wsError);
                            onReceiptRecognizerListener.onReceiptRecognizerError(info);
                        }
                    });
        } else {
            // Reached only when recognition is supported but image is null.
            errorItem item = new errorItem();
            item.setErrorType(IErrorItem.errorType.Validation);
            item.setNativeErrorMessageId(R.string.receipts_text_recognition__service__invalid_document__error);
            info.addError(item);
            onReceiptRecognizerListener.onReceiptRecognizerError(info);
        }
    }

    /**
     * New instance of {@link ReceiptsTextRecognitionParameters}.
     *
     * @param recognizedText the text recognized from the image
     * @return new instance of {@link ReceiptsTextRecognitionParameters}.
     */
    protected abstract ReceiptsTextRecognitionParameters newParameter(RecognizedText recognizedText);
}
