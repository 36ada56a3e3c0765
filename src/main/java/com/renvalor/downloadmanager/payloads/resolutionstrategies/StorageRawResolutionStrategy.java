/*
 * Keeps a payload as raw bytes in a file named by the tag in the app cache directory, and returns
 * it as a byte array.
 */
package com.renvalor.downloadmanager.payloads.resolutionstrategies;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;

public class StorageRawResolutionStrategy extends BaseResolutionStrategy {

    private File getFile(){
        return new File(context.getCacheDir(),payloadTag);
    }

    public StorageRawResolutionStrategy(Context context, String payloadTag) {
        super(context,payloadTag);
    }

    @Override
    public Object readPayload() {
        byte[] returnVal;
        try {
            // A missing or unreadable file is caught and returns null instead of throwing.
            returnVal = FileUtils.readFileByes(new FileInputStream(getFile()), new errorInfo());
            return returnVal;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void writePayload(Object payload) {
        byte[] valueToStore;
        // A String is converted with the platform default charset and a byte array is stored as
        // given; any other object, or null, writes nothing and leaves any existing file as it was.
        if (payload instanceof String)
            valueToStore = ((String)payload).getBytes();
        else if (payload instanceof byte[])
            valueToStore = (byte[])payload;
        else
            valueToStore = null;
        if (valueToStore!=null)
            FileUtils.writeTextFile(new ByteArrayInputStream(valueToStore), getFile(), true);
    }

    @Override
    public boolean existsPayload() {
        return getFile().exists();
    }
}
