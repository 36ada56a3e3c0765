package com.renvalor.tagdecoders.enel.tags;

import android.nfc.Tag;

import com.renvalor.commonobjects.asynctask.NfcTagReaderTask;
import com.renvalor.commonobjects.nfc.tech.MifareClassicTagContentReader;
import com.renvalor.commonobjects.nfc.tech.MifareClassicTagContentRoles;
import com.renvalor.commonobjects.nfc.tech.MifareClassicTagContentStringDecoder;

/**
 * Sets up an NfcTagReaderTask to read and decode the badges of the Enel formats.
 */
public class EnelNfcTagReaderTaskConfigurator {

    /**
     * Wraps the tag as a virtual NFC badge and pairs it with the reader that selects the badge
     * application and with the plain ASCII decoder. EnelVirtualNfcTag.get returns null for a tag
     * without ISO-DEP, and that value is passed on unchecked.
     */
    public static NfcTagReaderTask configAsEnelVirtualNfcTag(Tag tag, NfcTagReaderTask task) {
        EnelVirtualNfcTag virtualTag = EnelVirtualNfcTag.get(tag);
        task.setNfcTag(virtualTag);

        EnelVirtualNfcTag.ContentReader reader = new EnelVirtualNfcTag.ContentReader();
        reader.setNfcTag(virtualTag);
        task.setReader(reader);

        task.setStringDecoder(new EnelVirtualNfcTag.ContentStringDecoder());
        return task;
    }

    /**
     * Reads one MIFARE Classic block, after authenticating with the default sector roles set
     * below. Only that block is read, so the decoded string holds the record and nothing else.
     */
    public static NfcTagReaderTask configAsEnelMifareClassicNfcTag(Tag tag, NfcTagReaderTask task) {
        EnelMifareClassicNfcTag mifareTag = EnelMifareClassicNfcTag.get(tag);
        task.setNfcTag(mifareTag);

        MifareClassicTagContentReader reader = new MifareClassicTagContentReader();
        reader.setNfcTag(mifareTag);
        MifareClassicTagContentRoles roles = new MifareClassicTagContentRoles();
        roles.setDefaultSectorAuthRolesListWithStandardKeyOnTypesAB();
        reader.setAuthenticationRoles(roles);
        // Only the record block: its 16 bytes give the 32 hex characters of a type A record.
        reader.setBlocksToRead(new int[] { EnelMifareClassicNfcTag.RECORD__BLOCK });
        task.setReader(reader);

        // The block is decoded as upper-case hex, the form the type A record is laid out in.
        task.setStringDecoder(new MifareClassicTagContentStringDecoder());
        return task;
    }
}
