/*
 * Keeps a JSON payload as a text file named by the tag in the app cache directory, and reads it
 * back as a JSONObject.
 */
package com.renvalor.downloadmanager.payloads.resolutionstrategies;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

public class StorageJsonResolutionStrategy extends BaseResolutionStrategy {

    private File getFile(){
        return new File(context.getCacheDir(),payloadTag);
    }

    public StorageJsonResolutionStrategy(Context context, String payloadTag) {
        super(context,payloadTag);
    }

    @Override
    public Object readPayload() {
        String returnVal;
        try {
            returnVal = FileUtils.readTextFile(new FileInputStream(getFile()), new errorInfo());
            // A missing file, a failed read or text that is not valid JSON all lead to the catch
            // block and return null, so callers see the same result for each.
            return new JSONObject(returnVal);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void writePayload(Object payload) {
        String valueToStore;
        // Only a JSONObject (stored as its string form) or a String is accepted; any other object,
        // or null, writes nothing and leaves any existing file as it was.
        if (payload instanceof JSONObject){
            valueToStore = payload.toString();
        }
        else if (payload instanceof String){
            valueToStore = (String) payload;
        }
        else{
            valueToStore = null;
        }
        if (valueToStore!=null) {
            FileUtils.writeTextFile(new ByteArrayInputStream(valueToStore.getBytes()), getFile(), true);
        }
    }

    @Override
    public boolean existsPayload() {
        return getFile().exists();
    }
}
