/*
 * Creates NfcTagReaderTask instances and wires each one with a tag wrapper, content reader and
 * string decoder that match the tag's technology. Callers create a task, optionally with a
 * completion callback, then configure it directly as NDEF or MifareClassic, or through
 * configByTagTechList, before executing it. Each config method changes and returns the same task,
 * so calls can be chained.
 */
package com.renvalor.commonobjects.asynctask;

import android.nfc.Tag;

import com.renvalor.commonobjects.nfc.NfcUtils;
import com.renvalor.commonobjects.nfc.tech.MifareClassicTag;
import com.renvalor.commonobjects.nfc.tech.MifareClassicTagContentReader;
import com.renvalor.commonobjects.nfc.tech.MifareClassicTagContentRoles;
import com.renvalor.commonobjects.nfc.tech.MifareClassicTagContentStringDecoder;
import com.renvalor.commonobjects.nfc.tech.NdefTag;
import com.renvalor.commonobjects.nfc.tech.NdefTagContentReader;
import com.renvalor.commonobjects.nfc.tech.NdefTagContentStringDecoder;

public class NfcTagReaderTaskConfigurator {

    /**
     * Same as createWithResultCallback with no callback, so the task finishes without notifying
     * anyone.
     */
    public static NfcTagReaderTask create(Tag tag)
    {
        return NfcTagReaderTaskConfigurator.createWithResultCallback(tag, null);
    }

    public static NfcTagReaderTask createWithResultCallback(
            Tag tag,
            NfcTagReaderTask.OnNfcTagReaderTaskCompleted onNfcTagReaderTaskCompleted)
    {
        NfcTagReaderTask nfcTagReaderTask =  new NfcTagReaderTask(tag);
        nfcTagReaderTask.setOnNfcTagReaderResult(onNfcTagReaderTaskCompleted);
        return  nfcTagReaderTask;
    }

    public static NfcTagReaderTask configByTagTechList(Tag tag,
                                                       NfcTagReaderTask task)
    {
        // The first listed technology that is NDEF or MifareClassic decides the setup, so for a
        // tag that lists both, the list order picks one. A tag with neither leaves the task as it
        // was; unless a reader was already set, it then only builds a generic NfcTag.
        String[] techList = tag.getTechList();

        for (String tech : techList) {

            if (NfcUtils.isNdefTech(tech)) {
                configAsNdef(tag, task);
                break;
            } else if (NfcUtils.isMifareClassicTech(tech)) {
                configAsMifareClassic(tag, task);
                break;
            }
        }

        return task;
    }

    public static NfcTagReaderTask configAsNdef(Tag tag,
                                                NfcTagReaderTask task) {
        /* NdefTag */
        NdefTag ndefTag = NdefTag.get(tag);
        task.setNfcTag(NdefTag.get(tag));


        /* NdefTagContentReader */
        NdefTagContentReader ndefTagContentReader = new NdefTagContentReader();
        // The reader gets its tag here, and doInBackground sets it again from the task's wrapper
        // before reading.
        ndefTagContentReader.setNfcTag(ndefTag);
        task.setReader(ndefTagContentReader);


        /* NdefTagContentStringDecoder */
        task.setStringDecoder(new NdefTagContentStringDecoder());

        return task;
    }

    public static NfcTagReaderTask configAsMifareClassic(Tag tag,
                                                         NfcTagReaderTask task) {
        /* MifareClassicTag */
        MifareClassicTag mfClassicTag = MifareClassicTag.get(tag);
        task.setNfcTag(mfClassicTag);


        /* MifareClassicTagContentReader */
        MifareClassicTagContentReader mfClassicContentReader = new MifareClassicTagContentReader();
        mfClassicContentReader.setNfcTag(mfClassicTag);


        /* MifareClassicTagContentRoles */
        MifareClassicTagContentRoles mfClassicTagRoles = new MifareClassicTagContentRoles();
        mfClassicTagRoles.setDefaultSectorAuthRolesListWithStandardKeyOnTypesAB();
        mfClassicContentReader.setAuthenticationRoles(mfClassicTagRoles);


        /* Blocks to read */
        mfClassicContentReader.setBlocksToRead(mfClassicTag.getTagAllBlocksArray());
        task.setReader(mfClassicContentReader);


        /* MifareClassicTagContentStringDecoder */
        task.setStringDecoder(new MifareClassicTagContentStringDecoder());

        return task;
    }
}
