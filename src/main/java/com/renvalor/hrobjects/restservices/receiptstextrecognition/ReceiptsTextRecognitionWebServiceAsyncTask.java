/*
 * Runs the recognition request off the main thread and reports the parsed receipt to a listener.
 * doInBackground builds the web service from stored preferences, executes it, and parses the
 * response only if no error was recorded. onPostExecute then picks the success or error callback.
 * The parsed result is kept in a field between the two steps.
 */
package com.renvalor.hrobjects.restservices.receiptstextrecognition;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.IReceiptRecognized;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.asynctasks.HRAsyncTask;

public class ReceiptsTextRecognitionWebServiceAsyncTask extends HRAsyncTask<Void, errorInfo> {

    private final ReceiptsTextRecognitionParameters receiptsTextRecognitionParameters;
    private final OnReceiptsTextRecognitionListener onReceiptRecognizerListener;
    /**
     * Written by doInBackground and read by onPostExecute; it stays null when the service call
     * fails.
     */
    private IReceiptRecognized receiptRecognized;

    public interface OnReceiptsTextRecognitionListener {

        void onReceiptsTextRecognitionSuccess(IReceiptRecognized receiptRecognized, errorInfo err);

        void onReceiptsTextRecognitionError(errorInfo err);
    }

    public ReceiptsTextRecognitionWebServiceAsyncTask(ReceiptsTextRecognitionParameters receiptsTextRecognitionParameters, OnReceiptsTextRecognitionListener onReceiptRecognizerListener) {
        this.receiptsTextRecognitionParameters = receiptsTextRecognitionParameters;
        this.onReceiptRecognizerListener = onReceiptRecognizerListener;
    }

    @Override
    protected errorInfo doInBackground(Void... params) {

        ReceiptsTextRecognitionWebService receiptRecognizerAiWebService = new ReceiptsTextRecognitionWebService(
                receiptsTextRecognitionParameters,
                String.valueOf(HRPrefsContext.get().getCustomerId()),
                HRPrefsContext.get().getReceiptsTextRecognitionWSIssuer(),
                HRPrefsContext.get().getReceiptsTextRecognitionWSKey());
        errorInfo err = new errorInfo();
        receiptRecognizerAiWebService.execute(err);
        // A failed call gets a generic temporarily-unavailable validation message in addition to
        // any errors the service added.
        if (!err.isAllOk()) {
            errorItem errItem = new errorItem();
            errItem.setErrorType(IErrorItem.errorType.Validation);
            errItem.setNativeErrorMessageId(R.string.receipts_text_recognition__service__temporary_unavailable__error);
            err.addError(errItem);
        }

        if (err.isAllOk()) {
            // Parse the response
            receiptRecognized = ReceiptsTextRecognitionParser.parse(receiptRecognizerAiWebService.getResponse(), err);
        }
        return err;
    }

    @Override
    protected void onPostExecute(errorInfo err) {
        super.onPostExecute(err);

        if (onReceiptRecognizerListener != null) {
            // Parse errors leave err not all-ok, so a partly parsed receipt goes to the error
            // callback, and success is reported only when there are no errors at all.
            if (err.isAllOk() && receiptRecognized != null) {
                onReceiptRecognizerListener.onReceiptsTextRecognitionSuccess(receiptRecognized, err);
            } else {
                onReceiptRecognizerListener.onReceiptsTextRecognitionError(err);
            }
        }
    }
}
