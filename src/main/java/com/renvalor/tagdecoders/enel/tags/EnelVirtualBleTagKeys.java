package com.renvalor.tagdecoders.enel.tags;

import android.os.ParcelUuid;

import com.renvalor.commonobjects.cryptography.HashUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Identifiers and keys of the virtual BLE badge protocol. Each handshake draws a new virtual
 * badge; the reader then writes the virtual badge followed by the record encrypted with AES
 * (ECB, no padding) under the session key MD5(virtual badge + container badge).
 * Stand-in: the badge readers' real identifiers and key scheme are not in the sources, so the
 * UUIDs, container badge and key derivation here are placeholders of this project.
 */
public class EnelVirtualBleTagKeys {

    /**
     * These identifiers must match the readers' exactly. SERVICE__PARCEL_UUID wraps the same value
     * for the Android scan and advertise APIs.
     */
    public static final UUID SERVICE__UUID = UUID.fromString("6e5f1a40-3c2b-4d7e-9a10-5e4e454c0001");
    public static final ParcelUuid SERVICE__PARCEL_UUID = new ParcelUuid(SERVICE__UUID);
    public static final UUID CHARACTERISTIC__READ__UUID = UUID.fromString("6e5f1a40-3c2b-4d7e-9a10-5e4e454c0002");
    public static final UUID CHARACTERISTIC__NOTIFY_WRITE__UUID = UUID.fromString("6e5f1a40-3c2b-4d7e-9a10-5e4e454c0003");
    /** The standard Client Characteristic Configuration descriptor, through which notifications are enabled. */
    public static final UUID CHARACTERISTIC__DESCRIPTOR__NOTIFY_WRITE__UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** The badge of the container the virtual badges belong to. */
    public static final byte[] CONTAINER_BADGE = { 0x13, 0x50, 0x00, 0x00, 0x00, 0x01 };

    /**
     * Four random bytes. With the six bytes of CONTAINER_BADGE they form the 10-byte seed of the
     * session key.
     */
    public static final int VIRTUAL_BADGE__LENGTH = 4;

    /**
     * One generator is shared by every instance.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private byte[] mVirtualBadge;

    /** Null until the first handshake. */
    public byte[] getVirtualBadge() { return mVirtualBadge; }

    /**
     * Must run at each handshake before decryptContent. Until the first call mVirtualBadge is
     * null, and getSessionKey fails with a NullPointerException.
     */
    public void generateNewVirtualBadge() {
        byte[] virtualBadge = new byte[VIRTUAL_BADGE__LENGTH];
        RANDOM.nextBytes(virtualBadge);
        mVirtualBadge = virtualBadge;
    }

    /**
     * Decrypts content written by the reader after the current handshake; its length must be a
     * multiple of 16 bytes.
     */
    public byte[] decryptContent(byte[] encryptedContent) throws GeneralSecurityException {
        // Without padding, doFinal throws IllegalBlockSizeException for lengths not a multiple of
        // 16. ECB decrypts each 16-byte block on its own.
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(getSessionKey(), "AES"));
        return cipher.doFinal(encryptedContent);
    }

    /**
     * The order is the virtual badge first, then the container badge, and swapping them gives
     * another key. MD5 yields 16 bytes, so the key is AES-128.
     */
    byte[] getSessionKey() throws GeneralSecurityException {
        byte[] seed = new byte[mVirtualBadge.length + CONTAINER_BADGE.length];
        System.arraycopy(mVirtualBadge, 0, seed, 0, mVirtualBadge.length);
        System.arraycopy(CONTAINER_BADGE, 0, seed, mVirtualBadge.length, CONTAINER_BADGE.length);
        return HashUtils.getMD5(seed);
    }

    /** The decrypted record arrives as ASCII characters. */
    public String decryptedContentToString(byte[] decryptedContent) {
        // Nothing is stripped, so any fill up to the 16-byte boundary stays in the string. Bytes
        // above 0x7F become the replacement character instead of failing.
        return new String(decryptedContent, StandardCharsets.US_ASCII);
    }
}
