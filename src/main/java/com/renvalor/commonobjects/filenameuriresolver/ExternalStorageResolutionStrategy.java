package com.renvalor.commonobjects.filenameuriresolver;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

/**
 * Document ids of the external storage provider are "<volume>:<relative path>"; "primary" is the
 * device's own shared storage, any other volume is mounted under /storage/<volume>.
 */
class ExternalStorageResolutionStrategy extends FileNameResolutionStrategy {
    private static final String PRIMARY_VOLUME = "primary";

    ExternalStorageResolutionStrategy(Context context) {
        super(context);
    }

    @Override
    public String resolveUri(Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        // A limit of 2 keeps colons inside the path. An id without a colon gives an empty relative
        // path.
        String[] split = docId.split(":", 2);
        String relativePath = split.length > 1 ? split[1] : "";
        if (PRIMARY_VOLUME.equalsIgnoreCase(split[0]))
            return Environment.getExternalStorageDirectory() + "/" + relativePath;
        // For example, "1234-ABCD:DCIM/a.jpg" gives "/storage/1234-ABCD/DCIM/a.jpg".
        return "/storage/" + split[0] + "/" + relativePath;
    }
}
