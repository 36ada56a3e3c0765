/*
 * Base for technology-specific tag wrappers, each deciding through isValidTag whether its wrapped
 * tag is usable.
 */
package com.renvalor.commonobjects.nfc.tech;

import android.nfc.Tag;

import com.renvalor.commonobjects.nfc.NfcTag;

public abstract class NfcTechTag extends NfcTag {
    protected NfcTechTag(Tag tag) {
        super(tag);
    }


    public abstract boolean isValidTag();
}
