package com.renvalor.commonobjects.cryptography;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests over byte arrays.
 */
public class HashUtils {

    /**
     * Returns the 16-byte MD5 digest of data.
     */
    public static byte[] getMD5(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(data);
    }
}
