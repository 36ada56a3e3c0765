/*
 * Asks the user whether to watch a video tutorial and reports the answer through a listener. Title
 * and message travel in the arguments bundle from either factory and are resolved in onCreate,
 * with saved state taking precedence. They are written back in onSaveInstanceState so
 * onCreateDialog can build the alert after recreation. Each of the three buttons maps to one
 * listener callback. The listener is held only in a field and is not saved, so after recreation
 * the buttons just dismiss unless the owner sets it again.
 */
package com.renvalor.hruilib.apps.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRDialogFragment;
import com.renvalor.zobjects.app.ZPrefsContext;

public class ShowTutorialQuestionDialogFragment extends HRDialogFragment
{
    //region Statics
    private static final String TITLE_TAG = "title";
    private static final String MESSAGE_TAG = "message";
    //endregion

    //region Getters and setters
    public interface OnVideoTutorialActionListener
    {
        /**
         * Invoked by the positive button; the negative button calls onDismissVideoTutorial and the
         * neutral button calls onDismissVideoTutorialAndNeverShowAgain.
         */
        void onStartVideoTutorial();
        void onDismissVideoTutorial();
        void onDismissVideoTutorialAndNeverShowAgain();
    }

    private OnVideoTutorialActionListener onVideoTutorialActionListener;

    /**
     * Set the {@link OnVideoTutorialActionListener} interface
     * @param onVideoTutorialActionListener The listener notified of the user's choice
     */
    public void setOnVideoTutorialActionListener(OnVideoTutorialActionListener onVideoTutorialActionListener) {
        this.onVideoTutorialActionListener = onVideoTutorialActionListener;
    }

    private String title;
    private String message;
    //endregion

    //region Constructors
    /**
     * Retruns a new instance of an empty {@link ShowTutorialQuestionDialogFragment}
     * @return The dialog
     */
    public static ShowTutorialQuestionDialogFragment newInstance()
    {
        // Prepares Bundle
        Bundle bundle = new Bundle();

        // The empty bundle still counts as arguments, so onCreate takes its second branch and ends
        // up with a null title and the default body.
        ShowTutorialQuestionDialogFragment showTutorialQuestionDialogFragment = new ShowTutorialQuestionDialogFragment();
        showTutorialQuestionDialogFragment.setArguments(bundle);

        return showTutorialQuestionDialogFragment;
    }

    /**
     * Retruns a new instance of a {@link ShowTutorialQuestionDialogFragment} with title and body
     * @param title The title of the dialog
     * @param body The body of the dialog
     * @return The dialog
     */
    public static ShowTutorialQuestionDialogFragment newInstance(String title, String body)
    {
        // Prepares Bundle
        Bundle bundle = new Bundle();
        // A null body is later replaced by the default body, because Bundle.getString with a
        // default returns that default for a missing key or a null value.
        bundle.putString(MESSAGE_TAG, body);
        bundle.putString(TITLE_TAG, title);

        ShowTutorialQuestionDialogFragment showTutorialQuestionDialogFragment = new ShowTutorialQuestionDialogFragment();
        showTutorialQuestionDialogFragment.setArguments(bundle);

        return showTutorialQuestionDialogFragment;
    }
    //endregion

    //region Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built on every create, even when the message is restored, because it is the fallback for
        // each branch below; it formats the app description from the shared preferences context
        // into the tutorial message string.
        String defaultBody = getString(R.string.video_tutorial_dialog_message, ZPrefsContext.get().getAppDescription());

        // Saved state wins over arguments so the values written in onSaveInstanceState survive
        // recreation; a null title yields a dialog with no title.
        if (savedInstanceState != null)
        {
            title = savedInstanceState.getString(TITLE_TAG);
            message = savedInstanceState.getString(MESSAGE_TAG, defaultBody);
        }
        else if (getArguments() != null)
        {
            title = getArguments().getString(TITLE_TAG);
            message = getArguments().getString(MESSAGE_TAG, defaultBody);
        }
        else
        {
            title = null;
            message = defaultBody;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(TITLE_TAG, title);
        outState.putString(MESSAGE_TAG, message);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> {
                    if (onVideoTutorialActionListener != null)
                        onVideoTutorialActionListener.onStartVideoTutorial();
                })
                .setNegativeButton(android.R.string.no, (dialogInterface, i) -> {
                    if (onVideoTutorialActionListener != null)
                        onVideoTutorialActionListener.onDismissVideoTutorial();
                })
                .setNeutralButton(R.string.never_show_again, (dialogInterface, i) -> {
                    if (onVideoTutorialActionListener != null)
                        onVideoTutorialActionListener.onDismissVideoTutorialAndNeverShowAgain();
                });

        return dialogBuilder.create();
    }
    //endregion
}
