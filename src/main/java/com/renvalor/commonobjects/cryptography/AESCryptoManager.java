package com.renvalor.commonobjects.cryptography;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM encryption. An encrypted value is the 12-byte IV followed by the ciphertext and its
 * 16-byte tag; as text it is that sequence in Base64 (no line breaks).
 */
public class AESCryptoManager {

    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Returns a new random AES key of the given size in bits (128, 192 or 256).
     */
    public byte[] generateKey(int bits) throws NoSuchAlgorithmException {
        KeyGenerator generator = KeyGenerator.getInstance(ALGORITHM);
        generator.init(bits, new SecureRandom());
        return generator.generateKey().getEncoded();
    }

    /**
     * Encrypts the UTF-8 bytes of the text with the raw key and returns them in Base64.
     */
    public static String encrypt(String plain, byte[] key) throws GeneralSecurityException {
        return Base64.encodeToString(encrypt(plain.getBytes(UTF8), new SecretKeySpec(key, ALGORITHM)), Base64.NO_WRAP);
    }

    /**
     * As {@link #encrypt(String, byte[])}, returning the fallback when encryption fails.
     */
    public static String encrypt(String plain, byte[] key, String fallback) {
        try {
            return encrypt(plain, key);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Returns IV + ciphertext + tag; the provider draws a fresh random IV (as keystore keys require).
     */
    static byte[] encrypt(byte[] plain, Key key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] iv = cipher.getIV();
        if (iv == null || iv.length != IV_LENGTH)
            throw new GeneralSecurityException("Unexpected GCM IV length");

        byte[] sealed = cipher.doFinal(plain);
        byte[] result = new byte[IV_LENGTH + sealed.length];
        System.arraycopy(iv, 0, result, 0, IV_LENGTH);
        System.arraycopy(sealed, 0, result, IV_LENGTH, sealed.length);
        return result;
    }

    /**
     * Opens what {@link #encrypt(byte[], Key)} made; a short, altered or foreign value throws.
     */
    static byte[] decrypt(byte[] data, Key key) throws GeneralSecurityException {
        if (data == null || data.length < IV_LENGTH + TAG_BITS / 8)
            throw new AEADBadTagException("Encrypted data too short");

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
        return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }
}
