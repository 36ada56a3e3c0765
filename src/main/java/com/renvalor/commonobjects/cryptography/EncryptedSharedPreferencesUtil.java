package com.renvalor.commonobjects.cryptography;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Opens preferences files written through androidx.security's EncryptedSharedPreferences with the
 * default master key of the Android keystore (AES256-SIV keys, AES256-GCM values). Throws where
 * the keystore is missing or the file can't be read.
 */
public class EncryptedSharedPreferencesUtil {

    public static SharedPreferences getSharedPreferencesInstance(Context context, String fileName)
            throws GeneralSecurityException, IOException {
        MasterKey masterKey = new MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build();

        return EncryptedSharedPreferences.create(context, fileName, masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }
}
