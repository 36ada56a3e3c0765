/*
 * Wraps an Android Tag as an IsoDep tag; get builds the wrapper and returns it only when
 * IsoDep.get succeeded and NfcUtils accepts the tag's tech list.
 */
package com.renvalor.commonobjects.nfc.tech;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import com.renvalor.commonobjects.nfc.NfcUtils;

public class IsoDepTag extends NfcTechTag {
    private final IsoDep mNfc;


    public static IsoDepTag get(Tag tag) {
        IsoDepTag isoDepTag = new IsoDepTag(tag);
        // Callers get null, not an unusable wrapper, when the tag lacks IsoDep.
        return isoDepTag.isValidTag() ? isoDepTag : null;
    }

    protected IsoDepTag(Tag tag) {
        super(tag);

        mNfc = IsoDep.get(tag);
    }

    public boolean isValidTag() {
        return mNfc != null && haveCompatibleTechList(mNfc.getTag());
    }

    public static boolean haveCompatibleTechList(Tag tag) {
        return NfcUtils.haveIsoDepTech(tag.getTechList());
    }


    public final IsoDep getNfcTechIsoDep() {
        return mNfc;
    }

}
