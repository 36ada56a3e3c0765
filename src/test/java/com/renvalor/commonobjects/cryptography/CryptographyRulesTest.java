/*
 * Checks each cryptography helper against an independent reader. PrivateDataCryptoMgr output is
 * decrypted back, tampered with and given non-encrypted input. AESCryptoManager output is opened
 * with a plain JDK AES/GCM Cipher, and RSACryptoManager output with the private half of a freshly
 * generated pair. HMACSHA256CryptoManager output is compared with a fixed digest.
 */
package com.renvalor.commonobjects.cryptography;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.*;

/** Private data round-trips and falls back; AES, RSA and HMAC give what a peer can read or check. */
@RunWith(RobolectricTestRunner.class)
public class CryptographyRulesTest {

    @Test
    public void privateDataRoundTripsAndFallsBack() throws Exception {
        String enc = PrivateDataCryptoMgr.encrypt("secret token", "plain");
        assertNotEquals("secret token", enc);
        // Encrypting the same text twice must give different output, so each call has to mix in
        // fresh random input; a repeated IV would fail this check.
        assertNotEquals(enc, PrivateDataCryptoMgr.encrypt("secret token", "plain"));
        assertEquals("secret token", PrivateDataCryptoMgr.decrypt(enc, "fallback"));

        byte[] raw = Base64.decode(enc, Base64.DEFAULT);
        // Flipping one bit of the last byte must make decrypt return the fallback rather than
        // altered text, so decryption has to detect tampering.
        raw[raw.length - 1] ^= 1;
        assertEquals("fallback", PrivateDataCryptoMgr.decrypt(Base64.encodeToString(raw, Base64.NO_WRAP), "fallback"));
        // Input that is not valid encrypted data yields the fallback, so passing the stored value
        // itself as fallback reads it back unchanged.
        assertEquals("stored before", PrivateDataCryptoMgr.decrypt("stored before", "stored before"));
        // An empty input must not throw; with an empty fallback the result is empty.
        assertEquals("", PrivateDataCryptoMgr.decrypt("", ""));

        byte[] bytes = {0, 1, 2, (byte) 0xFF};
        String encBytes = PrivateDataCryptoMgr.encrypt(bytes, "");
        // The byte overload returns Base64 text, while decryptToByes takes the decoded bytes; the
        // 0xFF byte shows no charset conversion alters the data.
        assertArrayEquals(bytes, PrivateDataCryptoMgr.decryptToByes(Base64.decode(encBytes, Base64.DEFAULT)));
    }

    @Test
    public void aesIsIvThenGcmCiphertextInBase64() throws Exception {
        // generateKey takes the size in bits: 128 bits gives a 16-byte key.
        byte[] key = new AESCryptoManager().generateKey(128);
        assertEquals(16, key.length);

        byte[] data = Base64.decode(AESCryptoManager.encrypt("payload", key), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The layout is a 12-byte IV followed by the GCM ciphertext with its 128-bit tag, so the
        // IV is read from offset 0 and the rest from offset 12.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, data, 0, 12));
        assertEquals("payload", new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8));

        // A 5-byte key is not a valid AES size, so the three-argument encrypt returns its fallback
        // instead of throwing.
        assertEquals("fallback", AESCryptoManager.encrypt("payload", new byte[5], "fallback"));
    }

    @Test
    public void rsaValidatesAndEncryptsForThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // Base64.DEFAULT wraps lines and ends with a newline, so the key parsers must accept
        // wrapped Base64 of the X.509 encoding.
        String pub = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);

        RSACryptoManager rsa = new RSACryptoManager("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
        assertTrue(rsa.validatePublicKey(pub));
        // The same Base64 between PEM header and footer is accepted; since it already ends with a
        // newline, the footer starts its own line.
        assertTrue(rsa.validatePublicKey("-----BEGIN PUBLIC KEY-----\n" + pub + "-----END PUBLIC KEY-----\n"));
        assertFalse(rsa.validatePublicKey("not a key"));
        // Three bytes are valid Base64 but not a key, so validation must parse the key itself, not
        // only the encoding.
        assertFalse(rsa.validatePublicKey(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.DEFAULT)));

        byte[] secret = "aes key bytes".getBytes(StandardCharsets.UTF_8);
        // The transformation given to the constructor decides the padding, so the output opens
        // with the same OAEP transformation.
        rsa.setPublicKeyFromX509(pub);
        Cipher oaep = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
        oaep.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertArrayEquals(secret, oaep.doFinal(Base64.decode(rsa.encrypt(secret), Base64.DEFAULT)));

        // With the no-argument constructor, the output opens with RSA/ECB/PKCS1Padding.
        RSACryptoManager pkcs1 = new RSACryptoManager();
        pkcs1.setPublicKeyFromX509(pub);
        Cipher plain = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        plain.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertArrayEquals(secret, plain.doFinal(Base64.decode(pkcs1.encrypt(secret), Base64.DEFAULT)));
    }

    @Test
    public void hmacSha256MatchesRfc4231() throws Exception {
        byte[] mac = HMACSHA256CryptoManager.encode("Jefe".getBytes(StandardCharsets.UTF_8), "what do ya want for nothing?");
        StringBuilder hex = new StringBuilder();
        // %02x keeps leading zeros, so each of the 32 bytes gives exactly two lowercase digits, 64
        // characters in all.
        for (byte b : mac)
            hex.append(String.format("%02x", b));
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843", hex.toString());
    }
}
