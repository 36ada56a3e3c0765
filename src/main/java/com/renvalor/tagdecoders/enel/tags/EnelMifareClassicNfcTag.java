package com.renvalor.tagdecoders.enel.tags;

import android.nfc.Tag;

import com.renvalor.commoninterfaces.badge.IBadge;
import com.renvalor.commonobjects.nfc.tech.MifareClassicTag;
import com.renvalor.tagdecoders.enel.EnelRecordsDef;

/**
 * A MIFARE Classic badge whose record (type A, 32 hex characters) is the content of one block.
 */
public class EnelMifareClassicNfcTag extends MifareClassicTag implements IBadge {

    /** The block holding the record: the first data block after the manufacturer block. */
    public static final int RECORD__BLOCK = 1;

    /**
     * Null when the tag is not a MIFARE Classic one.
     */
    public static EnelMifareClassicNfcTag get(Tag tag) {
        // The tag is built first and kept only when isValidTag accepts it.
        EnelMifareClassicNfcTag enelTag = new EnelMifareClassicNfcTag(tag);
        return enelTag.isValidTag() ? enelTag : null;
    }

    protected EnelMifareClassicNfcTag(Tag tag) {
        super(tag);
    }

    private EnelRecordsDef.TypeA getRecordType() {
        return EnelRecordsDef.get().getTypeMifareClassicNfc();
    }

    private String getRecordField(String fieldName) {
        String record = getTagContentString();
        // Content of any other length gives null for every field. One block is 16 bytes, that is
        // 32 hex characters.
        return (record != null && record.length() == EnelRecordsDef.TypeA.RECORD__LENGTH)
                ? getRecordType().getRecordDef().getFieldValue(record, fieldName) : null;
    }

    /** Null while the content read is not a valid record. */
    @Override
    public String getBadgeCode() { return getRecordType().getBadgeCode(getTagContentString()); }

    @Override
    public int getTechnology() { return TECHNOLOGY_MIFARE_CLASSIC; }

    @Override
    public int getCodify() { return CODIFY_CUSTOM_ENEL_MIFARE; }

    /**
     * The company id is the company field of the record.
     */
    @Override
    public String getBadgeCompanyId() { return getRecordField(EnelRecordsDef.TypeA.COMPANY_ID__FIELD_NAME); }

    /**
     * The plant id is the system number field of the record.
     */
    @Override
    public String getBadgePlantId() { return getRecordField(EnelRecordsDef.TypeA.SYSTEM_NUMBER__FIELD_NAME); }
}
