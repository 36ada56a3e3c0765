/*
 * Wraps an Android Tag as a MIFARE Classic tag, built through get, which returns null unless
 * MifareClassic.get succeeded and NfcUtils accepts the tech list. The getters pass size, type,
 * sector and block counts straight from the platform object, and getTagAllBlocksArray gives the
 * full list of block indexes for a reader to use.
 */
package com.renvalor.commonobjects.nfc.tech;

import android.nfc.Tag;
import android.nfc.tech.MifareClassic;

import com.renvalor.commonobjects.nfc.NfcUtils;

public class MifareClassicTag extends NfcTechTag {
    private final MifareClassic mNfc;


    public static MifareClassicTag get(Tag tag) {
        MifareClassicTag mifareClassicTag = new MifareClassicTag(tag);
        return mifareClassicTag.isValidTag() ? mifareClassicTag : null;
    }

    protected MifareClassicTag(Tag tag) {
        super(tag);

        mNfc = MifareClassic.get(tag);
    }

    public boolean isValidTag() {
        return mNfc != null && haveCompatibleTechList(mNfc.getTag());
    }

    public static boolean haveCompatibleTechList(Tag tag) {
        return NfcUtils.haveMifareClassicTech(tag.getTechList());
    }

    public final MifareClassic getNfcTechMifareClassic() {
        return mNfc;
    }

    public final int getTagSize() {
        return mNfc.getSize();
    }

    public final int getTagType() {
        return mNfc.getType();
    }

    public final int getTagSectorCount() {
        return mNfc.getSectorCount();
    }

    public final int getTagBlockCount() {
        return mNfc.getBlockCount();
    }


    /**
     * Lists every block index in order; a tag reporting 64 blocks yields 0 through 63.
     */
    public final int[] getTagAllBlocksArray() {
        int numBlocks = mNfc.getBlockCount();
        int[] blocks = new int[numBlocks];
        for (int i = 0; i < numBlocks; i++) {
            blocks[i] = i;
        }

        return blocks;
    }

}
