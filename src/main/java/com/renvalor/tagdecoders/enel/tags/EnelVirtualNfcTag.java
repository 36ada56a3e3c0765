package com.renvalor.tagdecoders.enel.tags;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import com.renvalor.commoninterfaces.badge.IBadge;
import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commoninterfaces.nfc.INfcTag;
import com.renvalor.commoninterfaces.nfc.INfcTagContentReader;
import com.renvalor.commoninterfaces.nfc.INfcTagContentStringDecoder;
import com.renvalor.commonobjects.nfc.tech.IsoDepTag;
import com.renvalor.tagdecoders.enel.EnelRecordsDef;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A virtual badge shown by a phone through card emulation (ISO-DEP): selecting the badge
 * application answers with the record (type F, ASCII) followed by the status word 90 00.
 */
public class EnelVirtualNfcTag extends IsoDepTag implements IBadge {

    /** Proprietary application identifier of the virtual badge. */
    public static final byte[] APPLICATION_ID = { (byte) 0xF0, 0x45, 0x4E, 0x45, 0x4C, 0x42, 0x44, 0x47 };

    /**
     * The success status word, expected as the last two bytes of every answer.
     */
    private static final byte[] STATUS_OK = { (byte) 0x90, 0x00 };

    /**
     * Null when the tag does not speak ISO-DEP.
     */
    public static EnelVirtualNfcTag get(Tag tag) {
        // The wrapper is built first and kept only when isValidTag holds for it.
        EnelVirtualNfcTag enelTag = new EnelVirtualNfcTag(tag);
        return enelTag.isValidTag() ? enelTag : null;
    }

    protected EnelVirtualNfcTag(Tag tag) {
        super(tag);
    }

    /** The ISO 7816-4 SELECT by name command for APPLICATION_ID. */
    public static byte[] buildSelectApdu() {
        // Layout: 5 header bytes (CLA, INS, P1, P2, Lc), then the identifier, then one Le byte. An
        // 8-byte identifier gives 14 bytes.
        byte[] apdu = new byte[5 + APPLICATION_ID.length + 1];
        apdu[0] = 0x00;
        apdu[1] = (byte) 0xA4;
        // P1 04 selects by name. P2 00 asks for the first or only occurrence.
        apdu[2] = 0x04;
        apdu[3] = 0x00;
        apdu[4] = (byte) APPLICATION_ID.length;
        System.arraycopy(APPLICATION_ID, 0, apdu, 5, APPLICATION_ID.length);
        // Le 00 in a short APDU accepts up to 256 bytes of answer data.
        apdu[apdu.length - 1] = 0x00;
        return apdu;
    }

    /**
     * Returns the data of an answer ending in 90 00, or null (with an error in err) for any other
     * status.
     */
    public static byte[] getResponseData(byte[] response, IErrorInfo err) {
        // Answers shorter than two bytes are rejected before the tail is cut, so copyOfRange never
        // gets a negative start. err must not be null here.
        if (response == null || response.length < STATUS_OK.length
                || !Arrays.equals(Arrays.copyOfRange(response, response.length - STATUS_OK.length, response.length), STATUS_OK)) {
            err.addError("Virtual badge not answering (" + (response == null ? "no answer" : response.length + " bytes") + ")");
            return null;
        }
        // A bare 90 00 gives an empty array, not null.
        return Arrays.copyOf(response, response.length - STATUS_OK.length);
    }

    /** Null while the content read is not a valid record. */
    @Override
    public String getBadgeCode() {
        String record = getTagContentString();
        // A record too short to hold the badge fields can't be cut into them.
        if (record == null || record.length() < EnelRecordsDef.TypeVirtualNfc.BADGE__LENGTH) {
            return null;
        }
        return EnelRecordsDef.get().getTypeVirtualNfc().getBadgeCode(record);
    }

    @Override
    public int getTechnology() { return TECHNOLOGY_VIRTUAL_NFC; }

    @Override
    public int getCodify() { return CODIFY_CUSTOM_ENEL_VIRTUAL; }

    @Override
    public String getBadgeCompanyId() { return null; }

    @Override
    public String getBadgePlantId() { return null; }

    /**
     * Selects the badge application and returns the record bytes.
     */
    public static class ContentReader implements INfcTagContentReader {
        private EnelVirtualNfcTag mTag;

        @Override
        public void setNfcTag(INfcTag nfcTag) {
            // The task must pass an EnelVirtualNfcTag. Any other INfcTag throws
            // ClassCastException.
            mTag = (EnelVirtualNfcTag) nfcTag;
        }

        @Override
        public byte[] readTagContent(IErrorInfo err) {
            // One connect, one SELECT and a close in finally. The tech is released whether the
            // exchange succeeded, threw an IOException or returned a bad status.
            IsoDep isoDep = mTag.getNfcTechIsoDep();
            try {
                isoDep.connect();
                return getResponseData(isoDep.transceive(buildSelectApdu()), err);
            } catch (IOException e) {
                err.addError(e);
                return null;
            } finally {
                try {
                    isoDep.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        }
    }

    /**
     * The record is plain ASCII.
     */
    public static class ContentStringDecoder implements INfcTagContentStringDecoder {
        @Override
        public String decode(byte[] tagContent, IErrorInfo err) {
            // An empty array is not caught here. It decodes to an empty string.
            if (tagContent == null) {
                err.addError("Empty virtual badge record");
                return null;
            }
            return new String(tagContent, StandardCharsets.US_ASCII);
        }
    }
}
