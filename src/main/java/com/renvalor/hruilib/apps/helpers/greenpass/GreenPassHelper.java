/*
 * Drives acquiring a green pass from a camera scan, a gallery image or a PDF file, and reports the
 * result to a GreenPassCallback. A start method registers this object as result listener for one
 * request code and launches the matching activity. onActivityResult unregisters it, shows the
 * progress dialog and routes to a resolver. Image and PDF paths first read the QR text from a
 * bitmap in a background job. processQRContent then decodes the payload and renders a new QR image
 * in a second job, checks the owner, calls back and dismisses the dialog. A per-user flag records
 * the startup disclaimer.
 */
package com.renvalor.hruilib.apps.helpers.greenpass;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Pair;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.images.PdfToBitmap;
import com.renvalor.commonobjects.os.DelayedProgressDialog;
import com.renvalor.commonobjects.os.StreamUtils;
import com.renvalor.hrobjects.ERM.HealthCheckGreenPassCoordinator;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GreenPassDataAcquireSelectorDialogFragment;
import com.renvalor.hruilib.apps.dialogs.GreenPassPersonInfoNotValidatedDialogFragment;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.images.QRCodeGenerator;
import com.renvalor.hruilib.images.QRCodeReader;
import com.renvalor.zcontrolslib.qrcodeintegrator.ZIntentIntegrator;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class GreenPassHelper implements IActivityResultListener {
    private final static boolean DEBUG_MODE = false;
    private final static String STARTUP_DISCLAIMER_SHOWN_FILE_NAME = "green_pass_disclaimer";
    private final static String STARTUP_DISCLAIMER_SHOWN_KEY = "disclaimer";
    private final static String SELECTION_FRAGMENT_TAG = "selectionDialog";
    private final static String VALIDATION_FRAGMENT_TAG = "validationDialog";

    private final static String DATE_OF_BIRTH_KEY = "dob";
    private final static String SURNAME_KEY = "fn";
    private final static String NAME_KEY = "gn";

    private final static int SCAN_QR_CODE_REQUEST_CODE = 7164;
    /**
     * The three request codes are distinct: the gallery code is 7164 + 1 = 7165, next to the
     * document code 7163. onActivityResult and willManageResult both match on these values.
     */
    private final static int SELECT_GALLERY_REQUEST_CODE = SCAN_QR_CODE_REQUEST_CODE + 1;
    private final static int SELECT_DOCUMENT_REQUEST_CODE = 7163;
    private final static int QRCODE_SIZE = 500;

    /**
     * The Handler is bound to the looper of the thread that builds the helper, so posted jobs
     * start on that thread.
     */
    private final Handler decodeImageHandler = new Handler();
    private final Context context;
    private final FragmentActivity fragmentActivity;
    private final IStartActivityDelegate startActivityDelegate;
    private final DelayedProgressDialog progressDialog;

    /**
     * The callback is optional. Every notification checks it for null, so without it results are
     * dropped, though the progress dialog is still dismissed.
     */
    private GreenPassCallback callback;

    /**
     * The context must resolve, through HostActivityResolver, to both the start-activity delegate
     * and a FragmentActivity. messageId is the text of the progress dialog shown while decoding.
     */
    public GreenPassHelper(Context context, @StringRes int messageId) {
        this.context = context;
        this.startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(context, getClass());
        this.fragmentActivity = HostActivityResolver.getFragmentActivityOrThrow(context, getClass());

        progressDialog = new DelayedProgressDialog(context);
        progressDialog.setMessage(context.getString(messageId));
    }

    public GreenPassHelper(Context context) {
        this(context, R.string.green_pass_creation_in_progress);
    }

    public void setCallback(GreenPassCallback callback) {
        this.callback = callback;
    }

    /**
     * The flag is keyed per user through ZPrefsContext.getUserKey in a private preferences file,
     * and reads false until it has been written.
     */
    public boolean hasShownStartupDisclaimer() {
        String disclaimerKey = ZPrefsContext.get().getUserKey(STARTUP_DISCLAIMER_SHOWN_KEY);
        SharedPreferences sp = context.getSharedPreferences(STARTUP_DISCLAIMER_SHOWN_FILE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(disclaimerKey, false);
    }

    public void showStartupDisclaimer(OpenSettingsListener listener) {
        new AlertDialog.Builder(context)
                .setPositiveButton(R.string.green_pass_disclaimer_open_settings, (dialog, which) -> listener.onOpenSettings())
                .setNeutralButton(R.string.green_pass_disclaimer_cancel, null)
                .setCancelable(false)
                .setMessage(context.getString(R.string.green_pass_disclaimer, ZPrefsContext.get().getAppName()))
                .show();

        // Marks the disclaimer as shown as soon as the dialog is displayed, before and regardless
        // of the button the user presses.
        String disclaimerKey = ZPrefsContext.get().getUserKey(STARTUP_DISCLAIMER_SHOWN_KEY);
        SharedPreferences sp = context.getSharedPreferences(STARTUP_DISCLAIMER_SHOWN_FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(disclaimerKey, true).apply();
    }

    public void startAcquiringGreenPass() {
        startAcquiringGreenPass(false);
    }

    /**
     * Both overloads only show the selection dialog; the flag is passed on to it unchanged.
     */
    public void startAcquiringGreenPass(boolean activateApplicationDocumentOption) {
        startAcquiringGreenPassWithModeSelection(activateApplicationDocumentOption);
    }

    /**
     * Each choice in the dialog starts the matching acquisition below, and the tag names the
     * fragment in the support fragment manager.
     */
    public void startAcquiringGreenPassWithModeSelection(boolean activateApplicationDocumentOption) {
        GreenPassDataAcquireSelectorDialogFragment greenPassDataAcquireSelectorDialogFragment = GreenPassDataAcquireSelectorDialogFragment
                .newInstance(activateApplicationDocumentOption);
        greenPassDataAcquireSelectorDialogFragment.setCallback(new GreenPassDataAcquireSelectorDialogFragment.SelectionCallback() {
            @Override
            public void onAcquireFromQRCode() {
                startAcquiringGreenPassFromQRCodeScan();
            }

            @Override
            public void onAcquireFromGallery() {
                startAcquiringGreenPassFromGallery();
            }

            @Override
            public void onAcquireFromFile() {
                startAcquiringGreenPassFromFile();
            }

            @Override
            public void onCanceled() {
                // Cancelling the selection is reported as an abort, not as an error.
                if (callback != null) {
                    callback.onGreenPassDataAcquiringAborted();
                }
            }
        });
        greenPassDataAcquireSelectorDialogFragment.show(fragmentActivity.getSupportFragmentManager(), SELECTION_FRAGMENT_TAG);
    }

    public void startAcquiringGreenPassFromQRCodeScan() {
        // The listener is registered before launch so the delegate can route this request code's
        // result back to onActivityResult.
        startActivityDelegate.registerResultListener(SCAN_QR_CODE_REQUEST_CODE, this);
        IntentIntegrator integrator = new ZIntentIntegrator(fragmentActivity);
        integrator.setRequestCode(SCAN_QR_CODE_REQUEST_CODE);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setPrompt(context.getString(R.string.green_pass_scan_qr_hint, ZPrefsContext.get().getAppName()));
        integrator.initiateScan();
    }

    public void startAcquiringGreenPassFromFile() {
        startActivityDelegate.registerResultListener(SELECT_DOCUMENT_REQUEST_CODE, this);
        // The chooser is limited to PDF content; resolvePdfContent later reads the chosen URI in
        // full.
        Intent intent = Intent.createChooser(new Intent().setAction(Intent.ACTION_GET_CONTENT).setType("application/pdf").addCategory(Intent.CATEGORY_DEFAULT), context.getString(R.string.acquire_from_file));
        startActivityDelegate.proxyStartActivityForResult(SELECT_DOCUMENT_REQUEST_CODE, intent);
    }

    public void startAcquiringGreenPassFromGallery() {
        startActivityDelegate.registerResultListener(SELECT_GALLERY_REQUEST_CODE, this);
        // Picks from external image media; resolveImageContent decodes the chosen URI.
        Intent intent = Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                context.getString(R.string.acquire_from_gallery));
        startActivityDelegate.proxyStartActivityForResult(SELECT_GALLERY_REQUEST_CODE, intent);
    }

    /**
     * Renders the payload as a 500 x 500 QR bitmap. A null bitmap adds a read error to info, which
     * the decode job then sees through isAllOk.
     */
    private Bitmap calculateGreenPassImageFromQRCode(String payload, errorInfo info) {
        Bitmap bitmap = QRCodeGenerator.generateV2(payload, QRCODE_SIZE, QRCODE_SIZE);

        if (bitmap == null) {
            errorItem errItem = new errorItem();
            errItem.setNativeErrorMessageId(R.string.green_pass_unable_to_read_qr_code);
            info.addError(errItem);
        }
        return bitmap;
    }

    /**
     * Returns null when decoding or flattening fails; JSON errors from flattening are logged
     * and add an error to info.
     */
    private GreenPassData calculateGreenPassDataFromQRCode(String payload, errorInfo info) {
        // A new deserializer is made on each call, so the schema asset is read again for every
        // decode.
        GreenPassDeserializer deserializer = new GreenPassDeserializer();
        String data = deserializer.getJsonStringFromQrContent(context, payload, info);
        Map<String, Pair<String, Object>> map = null;
        if (data != null) {
            try {
                map = deserializer.getGreenPassValuesMap(data);
            } catch (JSONException e) {
                errorItem errItem = new errorItem();
                errItem.setNativeErrorMessageId(R.string.green_pass_unable_to_read_qr_code);
                errItem.setErrorType(IErrorItem.errorType.Technical);
                info.addError(errItem);
                e.printStackTrace();
            }
        }

        // Name, surname and birth date are looked up in the flattened map by their schema keys and
        // left unset when absent. Because the map is flat, they can come from any nesting depth.
        if (map != null) {
            GreenPassData greenPassData = new GreenPassData();
            Pair<String, Object> entry = map.get(NAME_KEY);
            if (entry != null) {
                greenPassData.setName(entry.second.toString());
            }
            entry = map.get(SURNAME_KEY);
            if (entry != null) {
                greenPassData.setSurname(entry.second.toString());
            }
            entry = map.get(DATE_OF_BIRTH_KEY);
            if (entry != null) {
                greenPassData.setDateOfBirth(entry.second.toString());
            }
            // The raw QR text is stored unchanged; it is the same string from which the image is
            // rendered.
            greenPassData.setPayload(payload);
            greenPassData.setAcquisitionTimestamp(HRDateTime.now());
            return greenPassData;
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The listener is unregistered first, so each launch is handled once. A non-OK result,
        // such as a cancelled picker, only reports an abort.
        startActivityDelegate.unregisterResultListener(requestCode);
        if (resultCode == RESULT_OK) {
            errorInfo info = new errorInfo();
            // The dialog is shown before dispatch; processQRContent dismisses it at the end of
            // each of its branches.
            progressDialog.show();
            if (requestCode == SELECT_DOCUMENT_REQUEST_CODE) {
                resolvePdfContent(data, info);
            } else if (requestCode == SELECT_GALLERY_REQUEST_CODE) {
                resolveImageContent(data, info);
            } else if (requestCode == SCAN_QR_CODE_REQUEST_CODE) {
                resolveQrCodeContent(data, info);
            }
        } else if (callback != null) {
            callback.onGreenPassDataAcquiringAborted();
        }
    }

    private void resolveQrCodeContent(Intent data, errorInfo info) {
        // RESULT_OK is passed because the result code was already checked. A scan without contents
        // gives null, which processQRContent reports as an error.
        IntentResult result = IntentIntegrator.parseActivityResult(RESULT_OK, data);
        processQRContent(result.getContents(), info);
    }

    @SuppressWarnings("deprecation")
    private void resolveImageContent(Intent data, errorInfo info) {
        try {
            Bitmap bitmap = null;
            // On API 28 and later the image goes through ImageDecoder and is copied as a mutable
            // RGBA_F16 bitmap; older versions use the MediaStore call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), data.getData());
                bitmap = ImageDecoder.decodeBitmap(source).copy(Bitmap.Config.RGBA_F16, true);
            } else {
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
            }
            if (bitmap != null) {
                final Bitmap finalBitmap = bitmap;
                // The job is posted rather than run inline, so it is created when
                // decodeImageHandler runs the lambda. Any read failure above instead adds an error
                // and ends through processQRContent(null).
                decodeImageHandler.post(() -> AsyncJobManager.create(fragmentActivity, new DecodeBitmapAsyncJob(finalBitmap, info), info).execute());
            }
        } catch (Exception e) {
            errorItem errItem = new errorItem();
            errItem.setNativeErrorMessageId(R.string.error_reading_from_file);
            errItem.setErrorType(IErrorItem.errorType.Technical);
            info.addError(errItem);
            processQRContent(null, info);
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file into memory and renders its pages asynchronously. Only the first
     * rendered page is scanned for a QR code, and both read and render failures end through
     * processQRContent(null).
     */
    private void resolvePdfContent(Intent data, errorInfo info) {
        try {
            byte[] fileContent = StreamUtils.readBytes(context.getContentResolver().openInputStream(data.getData()));
            PdfToBitmap.getBitmapsFromPDFContentAsync(context, fileContent, new PdfToBitmap.PdfToBitmapsCallback() {
                @Override
                public void onSuccess(List<Bitmap> bitmaps) {
                    decodeImageHandler.post(() -> AsyncJobManager.create(fragmentActivity, new DecodeBitmapAsyncJob(bitmaps.get(0), info), info).execute());
                }

                @Override
                public void onError() {
                    errorItem errItem = new errorItem();
                    errItem.setNativeErrorMessageId(R.string.error_reading_from_file);
                    errItem.setErrorType(IErrorItem.errorType.Technical);
                    info.addError(errItem);
                    processQRContent(null, info);
                }
            });
        } catch (Exception e) {
            errorItem errItem = new errorItem();
            errItem.setNativeErrorMessageId(R.string.error_reading_from_file);
            errItem.setErrorType(IErrorItem.errorType.Technical);
            info.addError(errItem);
            processQRContent(null, info);
            e.printStackTrace();
        }
    }

    /**
     * Null content reports info through onGreenPassAcquiringError. Otherwise the text is passed in
     * a bundle to a DecodeQrContentAsyncJob. On success, the owner check decides between calling
     * back directly and showing the not-validated dialog. In that dialog, proceeding delivers the
     * same data, and the other choice restarts acquisition without the document option.
     */
    private void processQRContent(String qrContent, errorInfo info) {
        if (qrContent != null) {
            Bundle argsBundle = new Bundle();
            argsBundle.putString(DecodeQrContentAsyncJob.QR_CONTENT_TAG, qrContent);
            AsyncJobManager.create(fragmentActivity, argsBundle, new DecodeQrContentAsyncJob() {
                @Override
                public void onJobExecuted(DecodedData aResult) {
                    // Errors from the owner check go into their own errorInfo and are not passed
                    // on to the callback.
                    errorInfo matchInfo = new errorInfo();
                    if (checkOwnerMatch(aResult.greenPassData, matchInfo)) {
                        if (callback != null) {
                            callback.onGreenPassDataAcquired(aResult.greenPassData, aResult.greenPassImage);
                        }
                    } else {
                        GreenPassPersonInfoNotValidatedDialogFragment dlg = GreenPassPersonInfoNotValidatedDialogFragment.newInstance();
                        dlg.setCallback(new GreenPassPersonInfoNotValidatedDialogFragment.ValidationCallback() {
                            @Override
                            public void onProceed() {
                                if (callback != null) {
                                    callback.onGreenPassDataAcquired(aResult.greenPassData, aResult.greenPassImage);
                                }
                            }

                            @Override
                            public void onAcquireAnotherGreenPass() {
                                startAcquiringGreenPass();
                            }
                        });
                        dlg.show(fragmentActivity.getSupportFragmentManager(), VALIDATION_FRAGMENT_TAG);
                    }
                    // The progress dialog is dismissed right after the validation dialog is shown,
                    // not after the user answers it.
                    progressDialog.dismiss();
                }

                @Override
                public void onJobError(errorInfo aInfo) {
                    if (callback != null) {
                        callback.onGreenPassAcquiringError(aInfo);
                    }
                    progressDialog.dismiss();
                }
            }, info).execute();
        } else {
            if (callback != null) {
                callback.onGreenPassAcquiringError(info);
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Without a configured person-info validation, every pass counts as matching.
     */
    private boolean checkOwnerMatch(GreenPassData greenPassData, errorInfo info) {
        HealthCheckGreenPassCoordinator coordinator = HealthCheckGreenPassCoordinator.get();
        if (coordinator.hasGreenPassPersonInfoValidation()) {
            return coordinator.validateGreenPassPersonInfo(greenPassData, context, info);
        }
        return true;
    }

    /**
     * Decodes a bitmap to its QR text only, without payload decoding, owner check or progress
     * dialog. A null decode reports an empty errorInfo to the listener.
     */
    public void resolveBitmapContent(Bitmap fileBitmap, OnBitmapContentResolvedListener onBitmapContentResolvedListener) {
        errorInfo info = new errorInfo();
        AsyncJobManager.create(fragmentActivity, new DecodeBitmapAsyncJob(fileBitmap, info) {
            @Override
            public void onJobExecuted(String aResult) {
                onBitmapContentResolvedListener.onBitmapContentResolved(aResult);
            }

            @Override
            public void onJobError(errorInfo aInfo) {
                onBitmapContentResolvedListener.onBitmapContentError(aInfo);
            }

            @Override
            public void onNullResult() {
                onBitmapContentResolvedListener.onBitmapContentError(new errorInfo());
            }
        }, info).execute();
    }

    /**
     * Background QR read of one bitmap. Unless overridden, each outcome goes to processQRContent,
     * which chains the second job; info is the errorInfo of the acquisition that created this job.
     */
    private class DecodeBitmapAsyncJob implements AsyncJob<String> {
        private final Bitmap bitmap;
        private final errorInfo info;

        public DecodeBitmapAsyncJob(Bitmap bitmap, errorInfo info) {
            this.bitmap = bitmap;
            this.info = info;
        }

        @Override
        public String onExecuteInBackground(Bundle aArgs, errorInfo aInfo) {
            // Runs in the background; a null result is handled by onNullResult below.
            return QRCodeReader.decodeQRCode(bitmap);
        }

        @Override
        public void onJobExecuted(String aResult) {
            processQRContent(aResult, info);
        }

        @Override
        public void onJobError(errorInfo aInfo) {
            // Passes the error info handed over by the job manager, not the captured info.
            processQRContent(null, aInfo);
        }

        @Override
        public void onNullResult() {
            // No QR text was read from the bitmap, so a read error is added and the acquisition
            // ends through processQRContent(null).
            errorItem errItem = new errorItem();
            errItem.setNativeErrorMessageId(R.string.green_pass_unable_to_read_qr_code);
            errItem.setErrorType(IErrorItem.errorType.Technical);
            info.addError(errItem);
            processQRContent(null, info);
        }
    }

    /**
     * Only the request code decides; resultCode is not examined.
     */
    public boolean willManageResult(int requestCode, int resultCode) {
        return requestCode == SELECT_DOCUMENT_REQUEST_CODE || requestCode == SELECT_GALLERY_REQUEST_CODE ||
                requestCode == SCAN_QR_CODE_REQUEST_CODE;
    }

    public interface GreenPassCallback {
        void onGreenPassDataAcquired(GreenPassData data, Bitmap greenPassImage);

        void onGreenPassDataAcquiringAborted();

        void onGreenPassAcquiringError(errorInfo data);
    }

    public interface OpenSettingsListener {
        void onOpenSettings();
    }

    public interface OnBitmapContentResolvedListener {
        void onBitmapContentResolved(String data);

        void onBitmapContentError(errorInfo info);
    }

    /**
     * Result of the second job: the parsed data and the QR image rendered from the same payload.
     */
    private static class DecodedData {
        Bitmap greenPassImage;
        GreenPassData greenPassData;
    }

    private abstract class DecodeQrContentAsyncJob implements AsyncJob<DecodedData> {
        /**
         * Bundle key under which processQRContent passes the QR text to the job.
         */
        public static final String QR_CONTENT_TAG = "qrContent";

        @Override
        public void onNullResult() {
        }

        /**
         * Both steps run even if the first fails, and any error in aInfo makes the job return
         * null. onNullResult in this class does nothing.
         */
        @Override
        public DecodedData onExecuteInBackground(Bundle aArgs, errorInfo aInfo) {
            String qrContent = aArgs.getString(QR_CONTENT_TAG);

            DecodedData data = new DecodedData();
            data.greenPassData = calculateGreenPassDataFromQRCode(qrContent, aInfo);
            data.greenPassImage = calculateGreenPassImageFromQRCode(qrContent, aInfo);

            return !aInfo.isAllOk() ? null : data;
        }
    }
}
