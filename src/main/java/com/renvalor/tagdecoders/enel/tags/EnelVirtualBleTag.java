package com.renvalor.tagdecoders.enel.tags;

import com.renvalor.commoninterfaces.badge.IBadge;
import com.renvalor.tagdecoders.enel.EnelRecordsDef;

/**
 * A virtual badge received over BLE: its record string and the stamp direction the reader sent.
 */
public class EnelVirtualBleTag implements IBadge {

    /**
     * Fixed at construction. When false, getStampDirection returns 1 without looking at what the
     * reader sent.
     */
    private final boolean mAllowStampDirection;
    private String mTagContentString;
    /**
     * Kept as an int but narrowed to a byte for the lookup, so only its low 8 bits count.
     */
    private int mReadStampDirection;

    /**
     * @param allowStampDirection false ignores the direction the reader sent.
     */
    public EnelVirtualBleTag(boolean allowStampDirection) {
        mAllowStampDirection = allowStampDirection;
    }

    public String getTagContentString() { return mTagContentString; }
    public void setTagContentString(String tagContentString) { mTagContentString = tagContentString; }

    public void setReadStampDirection(int readStampDirection) { mReadStampDirection = readStampDirection; }

    /**
     * 2 (enter) or 3 (exit) as the reader asked, 1 (unspecified) when the badge could not be read
     * or directions are not allowed, 0 for a direction byte the protocol does not know.
     */
    public int getStampDirection() {
        if (!mAllowStampDirection) {
            return 1;
        }
        // The lookup is also told whether a badge code could be cut from the record, which is how
        // an unreadable badge gets 1.
        return EnelRecordsDef.get().getTypeVirtualBle().getStampDirection((byte) mReadStampDirection, getBadgeCode() != null);
    }

    /** Null while no valid record has been received. */
    @Override
    public String getBadgeCode() {
        // A record too short to hold the badge fields can't be cut into them.
        if (mTagContentString == null || mTagContentString.length() < EnelRecordsDef.TypeVirtualBle.BADGE__LENGTH) {
            return null;
        }
        return EnelRecordsDef.get().getTypeVirtualBle().getBadgeCode(mTagContentString);
    }

    @Override
    public int getTechnology() { return TECHNOLOGY_VIRTUAL_BLE; }

    @Override
    public int getCodify() { return CODIFY_CUSTOM_ENEL_VIRTUAL; }

    @Override
    public String getBadgeCompanyId() { return null; }

    @Override
    public String getBadgePlantId() { return null; }
}
