package com.renvalor.zcontrolslib.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.adapters.ErrorInfoRecyclerView;
import com.renvalor.zcontrolslib.fonticon.FontIconView;

import java.util.List;

/**
 * Class to show an error info message using a dialog fragment.
 * <p/>
 * This dialog is based on the {@link ErrorInfoRecyclerView}.
 */
public class ErrorInfoDialogFragment extends DialogFragment {

    /**
     * The fragment tag.
     */
    public static final String ERROR_FRAGMENT_TAG = "errorInfoFragmentTag"; //$NON-NLS-1$

    /**
     * The tag saved to the instance state.
     */
    private static final String ERROR_INFO_TAG = "errorInfoDialog"; //$NON-NLS-1$

    /**
     * The key of the dialog title.
     */
    private static final String ERROR_INFO_DIALOG_TITLE = "errorInfoDialogTitle"; //$NON-NLS-1$

    /**
     * The {@link errorInfo} object containing the messages to show.
     */
    private errorInfo info;

    /**
     * Flag used to control the visibility of the error messages.
     */
    private boolean showErrors = true;

    /**
     * Flag used to control the visibility of the warning messages.
     */
    private boolean showWarnings = true;

    /**
     * Flag used to control the visibility of the info messages.
     */
    private boolean showInfo = true;

    /**
     * A data listener, so we have no need to subclass the {@link Dialog} to react to the button push.
     */
    private OnErrorInfoListener onErrorInfoListener;

    /**
     * Flag set once a button or cancel has already reported the result to the listener.
     */
    private boolean resultDelivered = false;

    /**
     * The title of the dialog.
     */
    private String title;

    /**
     * Sets whether to show the error messages.
     *
     * @param showErrors Flag showing whether to show the errors messages.
     */
    public void setShowErrors(boolean showErrors) {

        // Takes effect only if set before onCreateDialog runs, since the flag is copied into the
        // list view only when the dialog is built.
        this.showErrors = showErrors;
    }

    /**
     * Sets whether to show the warning messages.
     *
     * @param showWarnings Flag showing whether to show the warning messages.
     */
    public void setShowWarnings(boolean showWarnings) {

        this.showWarnings = showWarnings;
    }

    /**
     * Sets whether to show info messages.
     *
     * @param showInfo Flag showing whether to show the info messages.
     */
    public void setShowInfo(boolean showInfo) {

        this.showInfo = showInfo;
    }

    /**
     * Sets a {@link OnErrorInfoListener}.
     *
     * @param onErrorInfoListener A listener to react to the dialog's button press.
     */
    public void setOnErrorInfoListener(OnErrorInfoListener onErrorInfoListener) {

        this.onErrorInfoListener = onErrorInfoListener;
    }

    /**
     * Main factory method to create a new fragment instance.
     *
     * @param info {@link errorInfo} owner of the error messages.
     * @return A new {@link ErrorInfoDialogFragment}.
     */
    public static ErrorInfoDialogFragment errorInfoDialog(errorInfo info, Context context, int titleResourceId) {

        // Resolves the title resource at creation time, so the stored title is the translated text
        // for the context's current locale.
        return errorInfoDialog(info, context.getString(titleResourceId));
    }

    /**
     * Main factory method to create a new fragment instance.
     *
     * @param info {@link errorInfo} owner of the error messages.
     * @return A new {@link ErrorInfoDialogFragment}.
     */
    public static ErrorInfoDialogFragment errorInfoDialog(errorInfo info) {

        // An empty title means no title row: onCreateDialog only calls setTitle when the title is
        // not empty.
        return errorInfoDialog(info, ""); //$NON-NLS-1$
    }

    /**
     * Main factory method to create a new fragment instance.
     *
     * @param info  {@link errorInfo} owner of the error messages.
     * @param title The title of the dialog.
     * @return A new {@link ErrorInfoDialogFragment}.
     */
    public static ErrorInfoDialogFragment errorInfoDialog(errorInfo info, String title) {

        // State goes through the arguments Bundle so the system can rebuild the fragment with its
        // no-argument constructor; listener and visibility flags are not stored and are lost on
        // recreation.
        ErrorInfoDialogFragment fragment = new ErrorInfoDialogFragment();
        Bundle args = new Bundle();
        // Requires errorInfo to be Parcelable; a null info is stored as null and makes
        // onCreateDialog fail when it reads isAllOk.
        args.putParcelable(ERROR_INFO_TAG, info);
        args.putString(ERROR_INFO_DIALOG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the current fields rather than the arguments, so the restored dialog shows the
        // same info and title that were built into it.
        outState.putParcelable(ERROR_INFO_TAG, info);
        outState.putString(ERROR_INFO_DIALOG_TITLE, title);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Fires after every dismissal, including button presses and item clicks; the result is
        // reported here only when no button or cancel handler has already reported it.
        super.onDismiss(dialog);

        if (onErrorInfoListener != null && !resultDelivered) {

            // Warnings count as a refusal the same as errors; only a set without errors or
            // warnings reports acceptance.
            if (info.hasErrors() || info.hasWarnings()) {

                onErrorInfoListener.onRefuse();
            } else {

                onErrorInfoListener.onAccept();
            }
        }
    }

    /**
     * Creates a new {@link ErrorInfoDialogFragment} instance.
     */
    public ErrorInfoDialogFragment() {
    }

    /**
     * Saved state takes precedence over the arguments; with neither, info stays null and the
     * isAllOk check below throws.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (savedInstanceState != null) {

            info = savedInstanceState.getParcelable(ERROR_INFO_TAG);
            title = savedInstanceState.getString(ERROR_INFO_DIALOG_TITLE);
        } else {

            if (getArguments() != null) {

                info = getArguments().getParcelable(ERROR_INFO_TAG);
                title = getArguments().getString(ERROR_INFO_DIALOG_TITLE);
            }
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());

        // A null or empty title leaves the dialog without a title area.
        if (!StringUtilities.isEmpty(title)) {

            alertDialogBuilder.setTitle(title);
        }

        ErrorInfoRecyclerView view = new ErrorInfoRecyclerView(getContext());
        view.setInfo(info);
        view.setShowErrors(showErrors);
        view.setShowWarnings(showWarnings);
        view.setShowInfo(showInfo);
        // Nested scrolling and overscroll are turned off so the list scrolls only inside the
        // dialog's own content area.
        view.setNestedScrollingEnabled(false);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);

        view.setOnItemClickListener(new ErrorInfoRecyclerView.OnItemClickListener() {
            @Override
            public void onErrorItemClicked(errorItem item) {

                // Without a listener, tapping an item does nothing and the dialog stays open.
                if (onErrorInfoListener != null) {

                    onErrorInfoListener.onErrorItemSelected(item);
                    // Dismissing here also triggers onDismiss, so the listener gets onAccept or
                    // onRefuse right after onErrorItemSelected.
                    dismiss();
                }
            }
        });

        alertDialogBuilder.setView(view);

        alertDialogBuilder.setCancelable(true);
        // The cancel path reports the same accept or refuse result as onDismiss, which also runs
        // after a cancel.
        alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                resultDelivered = true;
                if (onErrorInfoListener != null) {

                    if (info.hasErrors() || info.hasWarnings()) {

                        onErrorInfoListener.onRefuse();
                    } else {

                        onErrorInfoListener.onAccept();
                    }
                }
            }
        });

        // determine type of buttons (if any) to show
        if (info.isAllOk(false)) {

            // isAllOk(false) is checked before hasErrors, so an all-ok set always gets a single OK
            // button that accepts.
            alertDialogBuilder.setPositiveButton(android.R.string.ok, new PositiveButtonOnClickListener());
        } else {

            if (info.hasErrors()) {

                // has errors; we have to fix them
                alertDialogBuilder.setNegativeButton(android.R.string.ok, new NegativeButtonOnClickListener());
            } else {

                // no errors... maybe warnings
                if (info.hasWarnings()) {

                    // yes, we have a warning
                    alertDialogBuilder.setPositiveButton(R.string.ignore_warnings_short, new PositiveButtonOnClickListener());
                    // With only warnings, OK means ignore and accept, and the negative button
                    // means go back and fix, which refuses.
                    alertDialogBuilder.setNegativeButton(R.string.fix_warnings_short, new NegativeButtonOnClickListener());
                } else {

                    // only info message; show OK button
                    alertDialogBuilder.setPositiveButton(android.R.string.ok, new PositiveButtonOnClickListener());
                }
            }
        }

        return alertDialogBuilder.create();
    }

    /**
     * Converter to allow using a standard array adapter into the {@link AlertDialog.Builder}.
     */
    private class ErrorItemArrayAdapter extends ArrayAdapter<errorItem> {

        /**
         * The item layout.
         */
        private int layoutResourceId;

        /**
         * The font icon to show.
         */
        private int fontIconResourceId;

        /**
         * Creates a new adapter.
         *
         * @param context                {@link Context} used to convert the item to string.
         * @param layoutResourceId       Layout of the item's container.
         * @param objects                List of {@link errorItem} to show.
         * @param fontIconResourceString Resource id of the string relative to the font icon to show.
         */
        public ErrorItemArrayAdapter(Context context, int layoutResourceId, List<errorItem> objects, int fontIconResourceString) {
            super(context, layoutResourceId, objects);

            this.layoutResourceId = layoutResourceId;
            this.fontIconResourceId = fontIconResourceString;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses the recycled row when one is given and inflates a new row only when none is
            // available.
            View view = convertView;

            if (view == null) {

                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Inflates with a null parent, so layout parameters on the root of the item layout
                // are not applied.
                view = inflater.inflate(layoutResourceId, null);
            }

            // The item layout must contain R.id.icon as a FontIconView and R.id.text_error_message
            // as a TextView, or this cast or lookup fails.
            FontIconView icon = (FontIconView) view.findViewById(R.id.icon);
            // Every row shows the same icon resource; the message text is what tells one row from
            // another.
            icon.setText(fontIconResourceId);

            TextView message = (TextView) view.findViewById(R.id.text_error_message);
            errorItem item = getItem(position);
            String textMessage = item.toString(getContext());
            message.setText(textMessage);

            return view;
        }
    }

    /**
     * Private class used to add a listener for the positive button.
     */
    private class PositiveButtonOnClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            // The dialog closes after this handler whether or not a listener is set; AlertDialog
            // buttons dismiss on their own.
            resultDelivered = true;
            if (onErrorInfoListener != null) {

                onErrorInfoListener.onAccept();
            }
        }
    }

    /**
     * Private class used to add a listener for the negative button.
     */
    private class NegativeButtonOnClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            resultDelivered = true;
            if (onErrorInfoListener != null) {

                onErrorInfoListener.onRefuse();
            }
        }
    }

    /**
     * An Interface to intercept the dialog behaviour.
     */
    public interface OnErrorInfoListener {

        /**
         * Notifies when an error messages is clicked by the user.
         * <p/>
         * The listener can check the information in the error item to take some actions.
         *
         * @param item The {@link errorItem} the user selected.
         */
        void onErrorItemSelected(errorItem item);

        /**
         * Notifies the user accepted the error messages.
         */
        void onAccept();

        /**
         * Notifies the user refused or ignored the error messages.
         */
        void onRefuse();
    }
}
