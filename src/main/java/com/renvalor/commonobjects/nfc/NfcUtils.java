/*
 * Static helpers for NFC checks. One group matches tag technology names, as returned by a tag's
 * tech list, against the fully qualified class names of Ndef, MifareClassic, NfcA and IsoDep. The
 * rest check the device for NFC hardware, enabled state and permission, and open the NFC settings
 * screen.
 */
package com.renvalor.commonobjects.nfc;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

public class NfcUtils {

    public static boolean isNdefTech(final String tech){
        // Exact comparison with the class name, e.g. "android.nfc.tech.Ndef"; a null tech throws.
        return tech.equals(Ndef.class.getName());
    }
    public static boolean haveNdefTech(final String[] techs){
        // Returns on the first match; an empty array gives false and a null array throws, as in
        // the three helpers below.
        for (String tech : techs) {
            if (isNdefTech(tech)){
                return true;
            }
        }
        return false;
    }

    public static boolean isMifareClassicTech(final String tech){
        return tech.equals(MifareClassic.class.getName());
    }
    public static boolean haveMifareClassicTech(final String[] techs){
        for (String tech : techs) {
            if (isMifareClassicTech(tech)){
                return true;
            }
        }
        return false;
    }

    public static boolean isNfcATech(final String tech){
        return tech.equals(NfcA.class.getName());
    }
    public static boolean haveNfcATech(final String[] techs){
        for (String tech : techs) {
            if (isNfcATech(tech)){
                return true;
            }
        }
        return false;
    }

    public static boolean isIsoDepTech(final String tech){
        return tech.equals(IsoDep.class.getName());
    }
    public static boolean haveIsoDepTech(final String[] techs){
        for (String tech : techs) {
            if (isIsoDepTech(tech)){
                return true;
            }
        }
        return false;
    }

    public static void requestUserEnableNFC(final Activity activity) {
        // Display the NFC settings.
        Intent intent = new Intent(android.provider.Settings.ACTION_NFC_SETTINGS);
        Bundle bundle = null;
        // Opens the system NFC settings screen with no extra launch options; nothing reports
        // whether the user enabled NFC.
        activity.startActivity(intent, bundle);
    }

    public static boolean isNfcSupported(final Context context){
        // Reports hardware support only; the adapter may still be switched off.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    public static boolean isNfcEnabled(final Context context){
        // False when the device has no adapter; otherwise the adapter's current enabled state.
        return ((NfcAdapter.getDefaultAdapter(context) != null) && (NfcAdapter.getDefaultAdapter(context).isEnabled()));
    }

    public static boolean isNfcPermissionGranted(final Context context){
        return (ActivityCompat.checkSelfPermission(context, Manifest.permission.NFC) == PackageManager.PERMISSION_GRANTED);
    }
}
