/*
 * Offers three night-mode choices, with each choice's identity being the decimal string of an
 * AppCompatDelegate mode constant. The first two are always off and on. The third is battery-based
 * auto below Android Q and follow-system from Q onward. The static helpers convert between a mode
 * value and its identity string.
 */
package com.renvalor.hruilib.preferences.adapters;

import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commonobjects.adapers.IdentityItem;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.adapters.IdentityArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class NightModeIdentityArrayAdapter extends IdentityArrayAdapter {

    public static String getIdentity(int value) {
        // For example, a mode value of 2 becomes the identity "2", and getIdentityValue turns "2"
        // back into 2.
        return String.valueOf(value);
    }

    public static int getIdentityValue(String identity) {
        // An identity that is not a decimal integer, including null, throws NumberFormatException.
        return Integer.valueOf(identity);
    }

    public static int getValue(IIdentityItem identityItem) {
        return getIdentityValue(identityItem.getItemIdentity());
    }

    private static List<IIdentityItem> getDefaultItems(Context context) {
        final List<IIdentityItem> identityItems = new ArrayList<>();

        final IIdentityItem identityItemNightNo = new IdentityItem(getIdentity(AppCompatDelegate.MODE_NIGHT_NO), context.getString(R.string.night_mode_night_no));
        identityItems.add(identityItemNightNo);

        final IIdentityItem identityItemNightYes = new IdentityItem(getIdentity(AppCompatDelegate.MODE_NIGHT_YES), context.getString(R.string.night_mode_night_yes));
        identityItems.add(identityItemNightYes);

        // Devices before API level 29 get the battery option, and newer ones get follow-system, so
        // the list always holds exactly three items.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            final IIdentityItem identityItemNightAuto = new IdentityItem(getIdentity(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY), context.getString(R.string.night_mode_night_auto_battery));
            identityItems.add(identityItemNightAuto);
        } else {
            final IIdentityItem identityItemNightAuto = new IdentityItem(getIdentity(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM), context.getString(R.string.night_mode_night_follow_system));
            identityItems.add(identityItemNightAuto);
        }

        return identityItems;
    }

    public NightModeIdentityArrayAdapter(Context context) {
        super(context, getDefaultItems(context));
    }

}
