package com.renvalor.commonobjects.cryptography;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA256 signatures.
 */
public class HMACSHA256CryptoManager {

    private static final String ALGORITHM = "HmacSHA256";

    /**
     * Returns the 32-byte HMAC-SHA256 of the UTF-8 bytes of data under the key.
     */
    public static byte[] encode(byte[] key, String data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(new SecretKeySpec(key, ALGORITHM));
        return mac.doFinal(data.getBytes(Charset.forName("UTF-8")));
    }
}
