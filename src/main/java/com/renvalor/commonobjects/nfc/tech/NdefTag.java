/*
 * Wraps an Android Tag as an NDEF tag; the private constructor forces creation through get, which
 * returns null unless Ndef.get succeeded and NfcUtils finds NDEF in the tech list.
 */
package com.renvalor.commonobjects.nfc.tech;

import android.nfc.Tag;
import android.nfc.tech.Ndef;

import com.renvalor.commonobjects.nfc.NfcUtils;

public class NdefTag extends NfcTechTag {
    private final Ndef mNfc;


    public static NdefTag get(Tag tag) {
        NdefTag ndefTag = new NdefTag(tag);
        return ndefTag.isValidTag() ? ndefTag : null;
    }

    private NdefTag(Tag tag) {
        super(tag);

        mNfc = Ndef.get(tag);
    }

    public boolean isValidTag() {
        return mNfc != null && haveCompatibleTechList(mNfc.getTag());
    }

    public static boolean haveCompatibleTechList(Tag tag) {
        return NfcUtils.haveNdefTech(tag.getTechList());
    }

    public final Ndef getNfcTechNdef() {
        return mNfc;
    }

}
