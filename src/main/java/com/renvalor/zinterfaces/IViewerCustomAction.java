package com.renvalor.zinterfaces;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import com.renvalor.commonobjects.error.errorInfo;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.List;

public interface IViewerCustomAction
{
    /**
     * A custom viewer action can be executed on user's demand by manually pressing a button,
     * by selecting an item from a menu, or it can be executed in an automatic way,
     * at the end of other processes.
     * It receives, by the host, an obfuscated file (by reference), containing the document/image from the viewer,
     * therefore it does not have to worry about recognizing the type of file.
     * This method must return, depending on the file status,
     * if it is possible to run the custom action (return true) or not (return false).
     *
     * @return allowed status
     */
    boolean isCustomActionAllowed(@FileStatus int type);

    /**
     * @return string resource id (the text that will be the title of the menu item and/or the button title/description)
     */
    @StringRes
    int getCustomActionTitleRes();

    /**
     * @return string resource id (the text that will be the title of the progress dialog)
     */
    @StringRes
    int getCustomActionExecutingTitleRes();

    /**
     * @param result used to get a result type, in order to distinguish the action result and display the proper text
     *
     * @return string resource id (the text that will be the title of the dialog when the custom action is completed and the user must read the result)
     */
    @StringRes
    int getOnCustomActionCompletedTitleRes(ExecutionResult result);

    /**
     * @return the list of the mime types supported by the viewer action
     */
    HashSet<String> getCustomActionMimeTypes();

    /**
     * The called method will receive an obfuscated file (by reference),
     * containing the document/image from the viewer.
     * Therefore the viewer does not have to worry about recognizing the type of file and read its content.
     *
     * @param context requested by the caller
     * @param isAutomaticExecution in case the workflow has an automatic execution, all user interactions must be avoided
     * @param rawFile the obfuscated file
     * @param fileTitle the file name, passed by the viewer
     * @param executionListener to get notified of the completed action
     */
    void executeCustomAction(Context context, boolean isAutomaticExecution, File rawFile, String fileTitle, ExecutionListener executionListener);

    interface ExecutionListener
    {
        /**
         * Called when the execution of the {@link #executeCustomAction(Context, boolean, File, String, ExecutionListener)}
         * ends its execution, with its {@link ExecutionResult}
         *
         * @param result with success/failure status
         */
        void onCustomActionCompleted(ExecutionResult result);
    }

    /**
     * File status refers to the obfuscated file passed by the viewer application
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FILE_STATUS_NEW_FILE, FILE_STATUS_EXISTING_FILE})
    @interface FileStatus {}
    /**
     * Values accepted by isCustomActionAllowed through the FileStatus annotation.
     */
    int FILE_STATUS_NEW_FILE = 1;
    int FILE_STATUS_EXISTING_FILE = 2;

    interface ExecutionResult
    {
        /**
         * Gets the type of result ({@link ResultType}) of the {@link IViewerCustomAction} object
         *
         * @return the result type
         */
        @ResultType
        int getResultType();
        /**
         * Gets the {@link IViewerCustomAction} object which has produced this execution result
         *
         * @return a {@link IViewerCustomAction} instance
         */
        IViewerCustomAction getViewerCustomAction();
        /**
         * Gets the info {@link errorInfo} when the execution of the {@link IViewerCustomAction} has lead to an error
         *
         * @return an {@link errorInfo} error info instance
         */
        errorInfo getInfo();
        /**
         * Tells if the object execution has been performed automatically by the workflow
         *
         * @return true if it has been executed automatically by the workflow and not requested by the user, false if executed by the user
         */
        boolean isAutomaticExecution();
        /**
         * Returns the user messages, which may contain translated info
         *
         * @return a list of user messages
         */
        List<String> getUserMessages();

        /**
         * The result of the custom viewer action execution
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({RESULT_TYPE_SUCCESS, RESULT_TYPE_ERROR, RESULT_TYPE_CANCELLED, RESULT_TYPE_NO_DATA})
        @interface ResultType {}
        /**
         * Custom viewer action executed successfully
         */
        int RESULT_TYPE_SUCCESS = 1;
        /**
         * Custom viewer action executed with error
         */
        int RESULT_TYPE_ERROR = 2;
        /**
         * Custom viewer action was cancelled by the user or the action was canceled since a pending request was already planned
         */
        int RESULT_TYPE_CANCELLED = 3;
        /**
         * When the user has opened a file but pressed the back button
         * from the viewer to go back without doing any actions.
         */
        int RESULT_TYPE_NO_DATA = 4;
    }
}
