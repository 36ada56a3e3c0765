package com.renvalor.zcontrolslib.dialogs;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zinterfaces.IViewerCustomAction;

import java.util.List;

/**
 * Dialog telling the user how a viewer custom action (e.g. reading a receipt) ended.
 */
public class ViewerCustomActionDialogFragment extends DialogFragment {

    /**
     * @return a builder of a dialog with the title and, as message, the messages of the result
     */
    public static AlertDialog.Builder createDefaultBuilder(Context context, @StringRes int titleRes, IViewerCustomAction.ExecutionResult result) {
        // The OK button has no listener and only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setPositiveButton(R.string.ok, null);
        // 0 means no title resource, so the title stays unset.
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        List<String> messages = result.getUserMessages();
        // Null or empty messages leave the dialog without a message. Several messages are shown
        // one per line.
        if (messages != null && !messages.isEmpty()) {
            builder.setMessage(StringUtilities.join("\n", messages));
        }
        return builder;
    }
}
