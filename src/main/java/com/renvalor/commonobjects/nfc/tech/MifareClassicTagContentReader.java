/*
 * Reads raw MIFARE Classic block data: callers set the tag, the block list and the authentication
 * roles, then call readTagContent. That connects, authenticates each block's sector through the
 * roles object, reads the blocks in list order into one byte array, and closes the connection in a
 * finally block; any failure is recorded in the error info and yields null.
 */
package com.renvalor.commonobjects.nfc.tech;

import android.nfc.tech.MifareClassic;
import android.util.Log;

import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commoninterfaces.nfc.INfcTag;
import com.renvalor.commoninterfaces.nfc.INfcTagContentReader;
import com.renvalor.commonobjects.string.StringUtilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class MifareClassicTagContentReader implements INfcTagContentReader {
    private static final String TAG = "MifareClassicTagContentReader";

    private int[] mBlocksToRead = null;
    private MifareClassicTagContentRoles mAuthenticationRoles = null;
    private MifareClassicTag mTag = null;

    public void setAuthenticationRoles(MifareClassicTagContentRoles authenticationRoles) {
        mAuthenticationRoles = authenticationRoles;
    }

    public void setBlocksToRead(int[] blocks) {
        mBlocksToRead = blocks;
    }

    @Override
    public void setNfcTag(INfcTag nfcTag) {
        mTag = (MifareClassicTag)nfcTag;
    }

    @Override
    public byte[] readTagContent(IErrorInfo err) {
        byte[] blocks = null;

        err.addInfo("--- readTagContent ---");
        // All three setters must have run first; a missing one makes readBlocks throw, which lands
        // here as a recorded error and a null result.
        try {
            blocks = readBlocks(err);
        } catch (Exception e) {
            err.addError(e);
        }

        return blocks;
    }

    private byte[] readBlocks(IErrorInfo err) throws IOException {
        err.addInfo("--- readBlocks ---");

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        MifareClassic mfc = mTag.getNfcTechMifareClassic();

        try {
            mfc.connect();

            // Blocks are appended in the given order, so blocks {4, 5} give 32 bytes, block 4's 16
            // bytes then block 5's 16.
            for (int block : mBlocksToRead) {

                int sector = mfc.blockToSector(block);
                if (sector != -999) {
                    //Try the authentication
                    mAuthenticationRoles.authenticateSector(mfc, sector);
                }

                byte[] data = mfc.readBlock(block);
                buffer.write(data);
                Log.d(TAG, "OK "+data.length+" bytes=<"+ Arrays.toString(data)+"> string=<"+ StringUtilities.byteArrayToHexString(data)+ ">");
            }
        } catch (IOException e) {
            Log.d(TAG,e.toString());
            // Rethrown so the partly filled buffer is dropped and readTagContent returns null.
            throw e;
        } finally {
            if (mfc != null) {
                try {
                    mfc.close();
                } catch (Exception e) {
                    //the close error can be ignored
                }
            }
        }

        return buffer.toByteArray();
    }
}
