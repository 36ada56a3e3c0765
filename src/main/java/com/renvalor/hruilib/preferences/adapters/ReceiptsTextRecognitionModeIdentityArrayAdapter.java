package com.renvalor.hruilib.preferences.adapters;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commonobjects.adapers.IdentityItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.adapters.IdentityArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Text recognition mode choices whose identities are the numeric mode codes listed below as
 * strings.
 */
public class ReceiptsTextRecognitionModeIdentityArrayAdapter extends IdentityArrayAdapter {

    public static String getIdentity(int value) {
        return String.valueOf(value);
    }

    public static int getIdentityValue(IIdentityItem identityItem, int defaultValue) {
        // Falls back to defaultValue for a null item or an empty identity. A non-numeric identity
        // still throws.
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

        final int[] values = new int[] { 0, 2, 3, 1 };
        // The values array fixes the display order 0, 2, 3, 1, which differs from numeric order.
        // Unknown values are skipped.
        for (Integer value : values) {
            IIdentityItem item = null;
            if (value == 0) {
                item = new IdentityItem(getIdentity(0), context.getString(R.string.settings_receipts_text_recognition_mode__mode_undefined));
            } else if (value == 2) {
                item = new IdentityItem(getIdentity(2), context.getString(R.string.settings_receipts_text_recognition_mode__mode_yes_run_automatically));
            } else if (value == 3) {
                item = new IdentityItem(getIdentity(3), context.getString(R.string.settings_receipts_text_recognition_mode__mode_yes_ask_every_time));
            } else if (value == 1) {
                item = new IdentityItem(getIdentity(1), context.getString(R.string.settings_receipts_text_recognition_mode__mode_disabled));
            }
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
