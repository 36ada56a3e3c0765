package com.renvalor.zinterfaces.dms;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renvalor.zinterfaces.IViewerCustomAction;

import java.io.File;

/**
 * Interface for digital receipts text recognition manager
 */
public interface IZDmsReceiptsTextRecognitionManager {
    /**
     * Callback for DmsReceiptsTextRecognitionManager actions
     */
    interface DmsReceiptsTextRecognitionManagerCallback {
        /**
         * Called after a viewer custom action has been concluded
         *
         * @param hasOcrOutput true if the action has return information, false otherwise
         */
        void onViewerCustomActionReturnInfo(boolean hasOcrOutput);
    }

    /**
     * Register context and callback for activity results
     *
     * @param context  the context
     * @param callback which must be called after an activity has returned
     */
    void register(Context context, DmsReceiptsTextRecognitionManagerCallback callback);

    /**
     * Check if the data of the intent can be displayed and the given data must proceed to recognize entities
     *
     * @param intent        the intent
     * @param dms           the data of the document
     * @param defaultAction the default action to execute if the data must not proceed to recognition, see IZViewer.ViewerMode
     * @return true if the data can be displayed and recognized, false otherwise
     */
    boolean checkForAction(@NonNull IViewerCustomAction intent, @NonNull IZDms dms, int defaultAction);

    /**
     * The action to execute when confirmation is required. Implemented according to intent sources.
     *
     * @param intent the intent
     * @param dms    the data of the document
     */
    void doOpenPreview(@NonNull IViewerCustomAction intent, @NonNull IZDms dms);

    /**
     * Called when the text of the receipt is recognized, or when the procedure fails.
     * This method can also be called if the text recognition process is disabled.
     *
     * @param success true if the procedure is concluded successfully, false otherwise
     * @param intent  the intent
     * @param file    the image file which can be recognized
     * @param data    data related to the custom action
     */
    void doExecuteCustomAction(boolean success, @NonNull IViewerCustomAction intent, File file, String data);

    /**
     * The action to execute when confirmation is required for opening a document.
     *
     * @param dms the dms entry
     */
    void doOpenPreview(@NonNull IZDms dms);
}
