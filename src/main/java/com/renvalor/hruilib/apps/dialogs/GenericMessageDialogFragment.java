package com.renvalor.hruilib.apps.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

/**
 * Message dialog built either from resource ids or from plain strings; ids greater than 0 take
 * priority over the strings when the dialog is built.
 */
public class GenericMessageDialogFragment extends ZRetainedDialogFragment
{
    // region Constants
    private static final String TITLE_ID_TAG = "titleId";
    private static final String MESSAGE_ID_TAG = "messageId";
    private static final String ICON_ID_TAG = "iconId";
    private static final String TITLE_TAG = "title";
    private static final String MESSAGE_TAG = "message";
    // endregion

    // region Interfaces
    /**
     * OnDismissListener to fire when alert is dismissed.
     */
    public interface OnDismissListener
    {
        void onDismiss();
    }
    /**
     * OnCancelListener to fire when alert is cancelled.
     */
    public interface OnCancelListener
    {
        void onCancel();
    }
    /**
     * OnPositiveButtonClickListener to fire when the positive button is clicked.
     */
    public interface OnPositiveButtonClickedListener
    {
        void onPositiveButtonClicked();
    }
    // endregion

    // region Member variables
    private int titleId;
    private int messageId;
    private int iconId;
    private String title;
    private String message;
    private Drawable icon;
    private OnDismissListener onDismissListener;
    private OnCancelListener onCancelListener;
    private OnPositiveButtonClickedListener onPositiveButtonClickedListener;
    // endregion

    // region Initialization
    public GenericMessageDialogFragment() {
        // Required empty public constructor
    }

    public void setOnPositiveButtonClickedListener(OnPositiveButtonClickedListener onPositiveButtonClickedListener) {
        this.onPositiveButtonClickedListener = onPositiveButtonClickedListener;
    }

    /**
     * Create a new instance from resources Ids.
     * @param titleId The message title resource Id.
     * @param messageId The message body resource Id.
     * @return A new instance of this class.
     */
    public static GenericMessageDialogFragment newInstance(int titleId, int messageId)
    {
        // Icon id 0 means no icon, because only ids greater than 0 are loaded.
        return newInstance(titleId, messageId, 0);
    }
    /**
     * Create a new instance from resources Ids.
     * @param titleId The message title resource Id.
     * @param messageId The message body resource Id.
     * @param iconId The message icon resource Id.
     * @return A new instance of this class.
     */
    public static GenericMessageDialogFragment newInstance(int titleId, int messageId, int iconId)
    {
        GenericMessageDialogFragment genericMessageDialogFragment = new GenericMessageDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(TITLE_ID_TAG, titleId);
        arguments.putInt(MESSAGE_ID_TAG, messageId);
        arguments.putInt(ICON_ID_TAG, iconId);

        genericMessageDialogFragment.setArguments(arguments);
        return genericMessageDialogFragment;
    }
    /**
     * Create a new instance from strings.
     * @param title The message title.
     * @param message The message body.
     * @return A new instance of this class.
     */
    public static GenericMessageDialogFragment newInstance(String title, String message) {
        return newInstance(title, message, 0);
    }
    /**
     * Create a new instance from strings.
     * @param title The message title.
     * @param message The message body.
     * @param iconId The message icon resource Id.
     * @return A new instance of this class.
     */
    public static GenericMessageDialogFragment newInstance(String title, String message, int iconId) {
        GenericMessageDialogFragment genericMessageDialogFragment = new GenericMessageDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(TITLE_TAG, title);
        arguments.putString(MESSAGE_TAG, message);
        arguments.putInt(ICON_ID_TAG, iconId);

        genericMessageDialogFragment.setArguments(arguments);
        return genericMessageDialogFragment;
    }

    /**
     * Set an icon to the alert.
     * @param icon The drawable icon.
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
    // endregion

    // region Overridden methods
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // On recreation, only title and message are read back; ids stay 0, so the strings resolved
        // on the first build are reused instead of looking the resources up again.
        if (savedInstanceState != null)
        {
            // Get title and message
            title = savedInstanceState.getString(TITLE_TAG);
            message = savedInstanceState.getString(MESSAGE_TAG);
        }
        else
        {
            // Get resource identifiers
            titleId = getArguments().getInt(TITLE_ID_TAG);
            messageId = getArguments().getInt(MESSAGE_ID_TAG);
            iconId = getArguments().getInt(ICON_ID_TAG);

            // Get title and message
            title = getArguments().getString(TITLE_TAG);
            message = getArguments().getString(MESSAGE_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(TITLE_TAG, title);
        outState.putString(MESSAGE_TAG, message);
    }
    @Override
    protected void onSaveMemoryData(MemoryBundle outMemoryBundle)
    {
        super.onSaveMemoryData(outMemoryBundle);

        // The drawable cannot go in a Bundle, so it is kept in the memory bundle, reusing the
        // icon-id key.
        outMemoryBundle.put(ICON_ID_TAG, icon);
    }
    @Override
    protected void onRestoreMemoryData(MemoryBundle inMemoryBundle)
    {
        super.onRestoreMemoryData(inMemoryBundle);

        icon = (Drawable)inMemoryBundle.get(ICON_ID_TAG);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        try
        {
            // These strings are written back into the title and message fields so
            // onSaveInstanceState keeps the resolved text.
            if (titleId > 0) {
                title = getContext().getString(titleId);
            }
            if (messageId > 0) {
                message = getContext().getString(messageId);
            }
            if (iconId > 0) {
                icon = ContextCompat.getDrawable(getContext(), iconId);
            }
        }
        catch (Resources.NotFoundException e)
        {
            // A missing resource is only logged; whatever was resolved before the failure is still
            // used, and anything left over stays null.
            Logger.Log(e);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title)
                .setMessage(message)
                .setIcon(icon)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onPositiveButtonClickedListener != null) {
                    onPositiveButtonClickedListener.onPositiveButtonClicked();
                }
            }
        });

        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Set the dismiss listener.
     * @param dismissListener The dismissListener listener.
     */
    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.onDismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Listeners live only in fields and are not kept in the saved state, so the caller must
        // set them again after recreation.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
    /**
     * Set the cancel listener.
     * @param cancelListener The cancel listener.
     */
    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.onCancelListener = cancelListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    // endregion
}
