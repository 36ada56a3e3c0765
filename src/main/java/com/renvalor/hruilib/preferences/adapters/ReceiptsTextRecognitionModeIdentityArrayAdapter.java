/*
 * Offers the receipt text-recognition mode choices, with each one's identity being the decimal
 * string of an IZPrefsContext mode constant and its label coming from string resources.
 * getIdentityValue converts a chosen item back to its int mode, or returns a default.
 */
package com.renvalor.hruilib.preferences.adapters;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commonobjects.adapers.IdentityItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.adapters.IdentityArrayAdapter;
import com.renvalor.zinterfaces.app.IZPrefsContext;

import java.util.ArrayList;
import java.util.List;

public class ReceiptsTextRecognitionModeIdentityArrayAdapter extends IdentityArrayAdapter {

    public static String getIdentity(int value) {
        return String.valueOf(value);
    }

    public static int getIdentityValue(IIdentityItem identityItem, int defaultValue) {
        // A null item or an empty identity returns defaultValue. A non-empty identity that is not
        // a number throws NumberFormatException.
        return identityItem != null && !StringUtilities.isEmpty(identityItem.getItemIdentity()) ? Integer.valueOf(identityItem.getItemIdentity()) : defaultValue;
    }

    private static List<IIdentityItem> getDefaultItems(Context context) {
        final List<IIdentityItem> identityItems = new ArrayList<>();

        /*
        0 non definito
        1 non usare mai
        2 esegui automaticamente
        3 chiedi ogni volta
        */

        final int[] values = new int[] { IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_UNDEFINED, IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_YES_RUN_AUTOMATICALLY, IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_YES_ASK_EVERY_TIME, IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_DISABLED };
        // The list shows the modes in the order of this array, not in numeric order.
        for (Integer value : values) {
            IIdentityItem item = null;
            // Each value is unboxed here, so == compares numbers rather than Integer references.
            if (value == IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_UNDEFINED) {
                item = new IdentityItem(getIdentity(IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_UNDEFINED), context.getString(R.string.settings_receipts_text_recognition_mode__mode_undefined));
            } else if (value == IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_YES_RUN_AUTOMATICALLY) {
                item = new IdentityItem(getIdentity(IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_YES_RUN_AUTOMATICALLY), context.getString(R.string.settings_receipts_text_recognition_mode__mode_yes_run_automatically));
            } else if (value == IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_YES_ASK_EVERY_TIME) {
                item = new IdentityItem(getIdentity(IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_YES_ASK_EVERY_TIME), context.getString(R.string.settings_receipts_text_recognition_mode__mode_yes_ask_every_time));
            } else if (value == IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_DISABLED) {
                item = new IdentityItem(getIdentity(IZPrefsContext.RECEIPTS_TEXT_RECOGNITION_MODE_DISABLED), context.getString(R.string.settings_receipts_text_recognition_mode__mode_disabled));
            }
            // A value that matches none of the branches leaves item null and is left out of the
            // list.
            if (item != null) {
                identityItems.add(item);
            }
        }

        return identityItems;
    }

    public ReceiptsTextRecognitionModeIdentityArrayAdapter(Context context) {
        super(context, getDefaultItems(context));
    }
}
