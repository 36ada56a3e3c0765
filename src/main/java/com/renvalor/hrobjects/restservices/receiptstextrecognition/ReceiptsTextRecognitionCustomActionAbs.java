/*
 * Provides a viewer custom action that reads an image file, recognizes a receipt from it and
 * reports a typed result to the viewer's ExecutionListener. executeCustomAction starts
 * CustomActionExecutionTask, which shows a cancellable progress dialog, loads the bitmap, asks the
 * subclass's IReceiptRecognizer to recognize it and, on success, runs
 * ReceiptRecognizerSuccessAsyncTask so that doOnReceiptRecognizerSuccess runs before the final
 * success report. The task's branches end in one of the manageOnCustomAction methods, which add a
 * fallback message when needed, turn Validation items into user strings and build a
 * ViewerCustomActionExecutionResult with result type 1, 2, 3 or 4. Cancellation is checked again
 * before each step, so a cancel from the dialog stops the chain at the next check.
 */
package com.renvalor.hrobjects.restservices.receiptstextrecognition;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commoninterfaces.images.OnImageLoadedCallback;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.images.ImageLoader;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.mimetypes.MimeTypesUtils;
import com.renvalor.hrinterfaces.IReceiptRecognized;
import com.renvalor.hrinterfaces.IReceiptRecognizer;
import com.renvalor.hrobjects.R;
import com.renvalor.zinterfaces.IViewerCustomAction;
import com.renvalor.zobjects.ViewerCustomActionExecutionResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Abstract class is the common implementation of all Receipt "Start recognitions" CustomAction of HR application.
 */
public abstract class ReceiptsTextRecognitionCustomActionAbs implements IViewerCustomAction {

    @Override
    public int getCustomActionTitleRes() {
        return R.string.receipts_text_recognition__start_recognition__action;
    }

    @Override
    public int getCustomActionExecutingTitleRes() {
        return R.string.receipts_text_recognition__recognition_executing__action;
    }

    @Override
    public boolean isCustomActionAllowed(int type) {
        // Allows the action for type 1 only; every other type returns false.
        return type == 1;
    }

    @Override
    public HashSet<String> getCustomActionMimeTypes() {
        // The action is offered for the MIME types in MimeTypesUtils.ImageMimeTypes;
        // doInBackground checks the actual mimeType against the image types again.
        return MimeTypesUtils.ImageMimeTypes;
    }

    @Override
    public int getOnCustomActionCompletedTitleRes(ExecutionResult executionResult) {
        // 1 = success, 2 = error, 3 = cancelled, 4 = no data
        switch (executionResult.getResultType()) {
            case 1:
                return R.string.receipts_text_recognition__user_message_header__on_success;
            case 2:
                return R.string.receipts_text_recognition__user_message_header__on_error;
            case 3:
                return R.string.receipts_text_recognition__user_message_header__on_cancel;
            case 4:
                return R.string.receipts_text_recognition__user_message_header__on_no_data;
            // Any other result type yields 0 instead of a string resource id.
            default:
                return 0;
        }
    }

    /**
     * The task is created and started here; an exception while building or starting it is only
     * logged, and the listener is not called in that case.
     */
    @Override
    public void executeCustomAction(Context context, boolean automaticExecution, File file, String mimeType, ExecutionListener viewerCustomActionExecutionListener) {
        try {
            new CustomActionExecutionTask(context,
                    context.getString(getCustomActionExecutingTitleRes()),
                    automaticExecution,
                    file,
                    mimeType,
                    viewerCustomActionExecutionListener)
                    .execute();
        } catch (Exception executionEx) {
            Logger.Log(executionEx);
        }
    }

    /**
     * Task that loads the image file and runs the receipt recognition, showing a cancellable progress dialog.
     */
    private class CustomActionExecutionTask extends AsyncTask<Void, Void, Void> {

        private final Context context;

        private final String waitMessage;

        private final boolean automaticExecution;

        private final File file;

        private final String mimeType;

        private final ExecutionListener viewerCustomActionExecutionListener;

        private final ProgressDialog progressDialog;

        /**
         * The ProgressDialog is created with the given context in the constructor, but it is only
         * configured and shown in onPreExecute, before doInBackground starts.
         */
        public CustomActionExecutionTask(Context context, String waitMessage, boolean automaticExecution, File file, String mimeType, ExecutionListener viewerCustomActionExecutionListener) {
            this.context = context;
            this.waitMessage = waitMessage;
            this.automaticExecution = automaticExecution;
            this.file = file;
            this.mimeType = mimeType;
            this.viewerCustomActionExecutionListener = viewerCustomActionExecutionListener;
            this.progressDialog = new ProgressDialog(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setMessage(this.waitMessage);
            // Both the negative button and a back press (setCancelable true) call cancel(false),
            // which marks the task cancelled without interrupting work already running; touches
            // outside the dialog do not cancel.
            this.progressDialog.setCancelable(true);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancel(false);
                }
            });
            this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel(false);
                }
            });
            this.progressDialog.show();
        }

        /**
         * AsyncTask calls onCancelled in place of onPostExecute after doInBackground returns when
         * cancel was requested; here it closes the dialog and reports result type 3.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            dismissDialog();
            manageOnCustomActionCancelled(this.context, this.automaticExecution, this.viewerCustomActionExecutionListener);
        }

        private void dismissDialog() {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }

        /**
         * Returns false once the task is cancelled, after closing the dialog and reporting the
         * cancellation, so the caller skips its step; returns true otherwise. It is called before
         * the image load and again inside each later callback, so a cancel from the dialog is
         * noticed at the next step.
         */
        private boolean isNotCancelledManager() {
            if (isCancelled()) {
                dismissDialog();
                manageOnCustomActionCancelled(this.context, this.automaticExecution, this.viewerCustomActionExecutionListener);
                return false;
            } else {
                return true;
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (isNotCancelledManager()) {
                // The MIME type passed in is checked again here; a non-image type skips loading
                // and reports the invalid-file-type error.
                if (MimeTypesUtils.isImageMimeType(this.mimeType)) {
                    // The bitmap from the loader arrives in onImageLoaded and is handed to the
                    // subclass's recognizer as received, with no null check here.
                    ImageLoader.loadBitmapResizedFromFileAsync(this.file.getAbsolutePath(), 0, 0, new OnImageLoadedCallback() {
                        @Override
                        public void onImageLoaded(Bitmap bitmap) {
                            if (isNotCancelledManager()) {
                                // newReceiptRecognizer is called once per loaded image, so the
                                // subclass decides which recognizer handles each execution.
                                newReceiptRecognizer()
                                        .recognizeReceiptsAsync(context, bitmap, new IReceiptRecognizer.OnReceiptRecognizerListener() {
                                            @Override
                                            public void onReceiptRecognizerSuccess(IReceiptRecognized receiptRecognized, errorInfo info) {
                                                if (isNotCancelledManager()) {
                                                    // Success is split across a second task:
                                                    // doOnReceiptRecognizerSuccess runs in its
                                                    // doInBackground, and only after that returns does
                                                    // its onPostExecute trigger
                                                    // manageOnCustomActionSuccess, so the subclass has
                                                    // applied the recognized data before the viewer is
                                                    // told.
                                                    new ReceiptRecognizerSuccessAsyncTask(new ReceiptRecognizerSuccessAsyncTask.OnReceiptRecognizerSuccessAsyncListener() {
                                                        @Override
                                                        public void onReceiptRecognizerSuccessAsyncExecute(IReceiptRecognized receiptRecognized, errorInfo info) {
                                                            if (isNotCancelledManager()) {
                                                                doOnReceiptRecognizerSuccess(receiptRecognized, info);
                                                                dismissDialog();
                                                            }
                                                        }

                                                        @Override
                                                        public void onReceiptRecognizerSuccessAsyncCompleted(errorInfo info) {
                                                            if (isNotCancelledManager()) {
                                                                // This info is the same object passed to
                                                                // doOnReceiptRecognizerSuccess, so items the
                                                                // subclass added there take part in the success,
                                                                // no-data or error choice.
                                                                manageOnCustomActionSuccess(context, automaticExecution, viewerCustomActionExecutionListener, info);
                                                                dismissDialog();
                                                            }
                                                        }
                                                    }, receiptRecognized, info).execute();
                                                }
                                            }

                                            @Override
                                            public void onReceiptRecognizerError(errorInfo info) {
                                                // Errors from the recognizer, including the
                                                // validation items it added, go straight to the
                                                // error report; no success task is started.
                                                if (isNotCancelledManager()) {
                                                    manageOnCustomActionError(context, automaticExecution, viewerCustomActionExecutionListener, info);
                                                    dismissDialog();
                                                }
                                            }
                                        });
                            }
                        }
                    });
                } else {
                    // A fresh errorInfo holds only the invalid-file-type validation error, which
                    // becomes the single user message because manageOnCustomActionError then adds
                    // no generic error.
                    final errorInfo errorInfo = new errorInfo();
                    errorItem errorCurrentItem = new errorItem();
                    errorCurrentItem.setErrorType(IErrorItem.errorType.Validation);
                    errorCurrentItem.setNativeErrorMessageId(R.string.receipts_text_recognition__service__invalid_file_type__error);
                    errorInfo.addError(errorCurrentItem);
                    manageOnCustomActionError(this.context, this.automaticExecution, this.viewerCustomActionExecutionListener, errorInfo);
                    dismissDialog();
                }
            }
            return null;
        }
    }

    /**
     * Runs the subclass's success handling in doInBackground and then reports completion from
     * onPostExecute; it is static so it holds no outer action, with all state passed through its
     * constructor.
     */
    private static class ReceiptRecognizerSuccessAsyncTask extends AsyncTask<Void, Void, Void> {

        private final IReceiptRecognized receiptRecognized;

        private final errorInfo info;

        private final OnReceiptRecognizerSuccessAsyncListener onReceiptRecognizerSuccessAsyncListener;

        public ReceiptRecognizerSuccessAsyncTask(OnReceiptRecognizerSuccessAsyncListener onReceiptRecognizerSuccessAsyncListener, IReceiptRecognized receiptRecognized, errorInfo info) {
            this.onReceiptRecognizerSuccessAsyncListener = onReceiptRecognizerSuccessAsyncListener;
            this.receiptRecognized = receiptRecognized;
            this.info = info;
        }

        @Override
        protected Void doInBackground(Void... params) {
            onReceiptRecognizerSuccessAsyncListener.onReceiptRecognizerSuccessAsyncExecute(this.receiptRecognized, this.info);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // AsyncTask calls this only after doInBackground has returned and only if this task
            // was not cancelled, so completion always follows the execute callback.
            onReceiptRecognizerSuccessAsyncListener.onReceiptRecognizerSuccessAsyncCompleted(this.info);
        }

        interface OnReceiptRecognizerSuccessAsyncListener {
            void onReceiptRecognizerSuccessAsyncExecute(IReceiptRecognized receiptRecognized, errorInfo info);

            void onReceiptRecognizerSuccessAsyncCompleted(errorInfo info);
        }

    }

    /**
     * Chooses the result type from the same info: checkOnCustomActionSuccess runs first and may
     * add a no-data item, then if info.isAllOk() the listener gets type 4 when that item was added
     * or type 1 otherwise, with messages from the Validation informations. If isAllOk() is false,
     * no item is added and the error path handles it. Example: an info with isAllOk() true and no
     * Validation informations gains the no-data item and yields type 4 with that one message.
     */
    protected void manageOnCustomActionSuccess(Context context, boolean automaticExecution, ExecutionListener viewerCustomActionExecutionListener, errorInfo info) {
        boolean checkOnCustomActionSuccess = checkOnCustomActionSuccess(info);
        if (info.isAllOk()) {
            // With a null listener a successful result is not reported at all.
            if (viewerCustomActionExecutionListener != null) {
                if (checkOnCustomActionSuccess) {
                    viewerCustomActionExecutionListener.onCustomActionCompleted(new ViewerCustomActionExecutionResult(4, automaticExecution, this, getOnCustomActionSuccessUserMessage(context, info), info));
                } else {
                    viewerCustomActionExecutionListener.onCustomActionCompleted(new ViewerCustomActionExecutionResult(1, automaticExecution, this, getOnCustomActionSuccessUserMessage(context, info), info));
                }
            }
        } else {
            this.manageOnCustomActionError(context, automaticExecution, viewerCustomActionExecutionListener, info);
        }
    }

    /**
     * Ensures at least one Validation error before reporting: if none exists a generic service
     * error is added, so the type 2 result carries at least one user message. For example, an info
     * holding only non-Validation errors ends with one message, the generic one.
     */
    protected void manageOnCustomActionError(Context context, boolean automaticExecution, ExecutionListener viewerCustomActionExecutionListener, errorInfo info) {
        // Called before the listener null check, so info is changed even when nobody is notified.
        checkOnCustomActionError(info);
        if (viewerCustomActionExecutionListener != null) {
            viewerCustomActionExecutionListener.onCustomActionCompleted(new ViewerCustomActionExecutionResult(2, automaticExecution, this, getOnCustomActionErrorUserMessage(context, info), info));
        }
    }

    /**
     * Builds a new errorInfo with one cancelled information item, since this path receives no info
     * from the task, and reports it as type 3; nothing is built when the listener is null.
     */
    protected void manageOnCustomActionCancelled(Context context, boolean automaticExecution, ExecutionListener viewerCustomActionExecutionListener) {
        if (viewerCustomActionExecutionListener != null) {
            errorInfo info = new errorInfo();
            errorItem cancelledItem = new errorItem();
            cancelledItem.setErrorType(IErrorItem.errorType.Validation);
            cancelledItem.setNativeErrorMessageId(R.string.receipts_text_recognition__not_valid_recognized_data__cancelled);
            info.addInfo(cancelledItem);
            viewerCustomActionExecutionListener.onCustomActionCompleted(new ViewerCustomActionExecutionResult(3, automaticExecution, this, getOnCustomActionCancelledUserMessage(context, info), info));
        }
    }

    /**
     * Adds a "no data" information when the result has no validation information.
     *
     * @return whether the "no data" information was added
     */
    private boolean checkOnCustomActionSuccess(errorInfo info) {
        // Both conditions are needed: an info that is not all ok, or that already has Validation
        // informations, is left unchanged and false is returned.
        if (info.isAllOk() && info.getInformationsListByErrorType(IErrorItem.errorType.Validation).size() == 0) {
            errorItem noDataItem = new errorItem();
            noDataItem.setErrorType(IErrorItem.errorType.Validation);
            noDataItem.setNativeErrorMessageId(R.string.receipts_text_recognition__not_valid_recognized_data__no_data);
            info.addInfo(noDataItem);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds a generic error when the result has no validation error.
     */
    private void checkOnCustomActionError(errorInfo info) {
        if (info.getErrorsListByErrorType(IErrorItem.errorType.Validation).size() == 0) {
            errorItem genericWSErrorItem = new errorItem();
            genericWSErrorItem.setErrorType(IErrorItem.errorType.Validation);
            genericWSErrorItem.setNativeErrorMessageId(R.string.receipts_text_recognition__service__generic__error);
            info.addError(genericWSErrorItem);
        }
    }

    /**
     * The three message builders differ only in the list they read: success and cancelled use
     * Validation informations, error uses Validation errors; items of other error types never
     * reach the user message.
     */
    private List<String> getOnCustomActionSuccessUserMessage(Context context, errorInfo info) {
        List<String> userMessage = new ArrayList<>();
        for (errorItem errorCurrentItem : info.getInformationsListByErrorType(IErrorItem.errorType.Validation)) {
            userMessage.add(errorCurrentItem.toUIString(context));
        }
        return userMessage;
    }

    private List<String> getOnCustomActionErrorUserMessage(Context context, errorInfo info) {
        List<String> userMessage = new ArrayList<>();
        for (errorItem errorCurrentItem : info.getErrorsListByErrorType(IErrorItem.errorType.Validation)) {
            userMessage.add(errorCurrentItem.toUIString(context));
        }
        return userMessage;
    }

    private List<String> getOnCustomActionCancelledUserMessage(Context context, errorInfo info) {
        List<String> userMessage = new ArrayList<>();
        for (errorItem informationCurrentItem : info.getInformationsListByErrorType(IErrorItem.errorType.Validation)) {
            userMessage.add(informationCurrentItem.toUIString(context));
        }
        return userMessage;
    }

    /**
     * An instance of class implementing {@link IReceiptRecognizer} interface.
     *
     * @return An instance of class implementing {@link IReceiptRecognizer} interface.
     */
    protected abstract IReceiptRecognizer newReceiptRecognizer();

    /**
     * Override this method for associating success result to form fields.
     *
     * @param receiptRecognized The {@link IReceiptRecognized} instance representing recognized text.
     * @param info              {@link errorInfo} instance containing all the information generated on operation execution
     */
    protected abstract void doOnReceiptRecognizerSuccess(IReceiptRecognized receiptRecognized, errorInfo info);

}
