package com.renvalor.commonobjects.cryptography;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a public key given as Base64 X.509 (SubjectPublicKeyInfo), with or without
 * PEM armour lines.
 */
public class RSACryptoManager {

    private static final String DEFAULT_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private final String transformation;
    private PublicKey publicKey;

    public RSACryptoManager() {
        this(DEFAULT_TRANSFORMATION);
    }

    /**
     * @param transformation the cipher to use, e.g. "RSA/ECB/OAEPWithSHA-1AndMGF1Padding"
     */
    public RSACryptoManager(String transformation) {
        this.transformation = transformation;
    }

    public void setPublicKeyFromX509(String key) throws GeneralSecurityException {
        this.publicKey = parsePublicKey(key);
    }

    /**
     * Encrypts the bytes with the public key and returns the result in Base64 (no line breaks).
     */
    public String encrypt(byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }

    /**
     * True when the text holds a readable RSA public key.
     */
    public boolean validatePublicKey(String key) {
        try {
            parsePublicKey(key);
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    private static PublicKey parsePublicKey(String key) throws GeneralSecurityException {
        if (key == null)
            throw new InvalidKeySpecException("No public key");

        byte[] der;
        try {
            der = Base64.decode(key.replaceAll("-----[A-Z ]+-----", ""), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new InvalidKeySpecException("Public key is not Base64", e);
        }
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }
}
