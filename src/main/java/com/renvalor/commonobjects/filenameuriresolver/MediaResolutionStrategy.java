/*
 * Resolves a media document URI to a file path by looking up the matching MediaStore row. The
 * prefix of the document id picks the collection, and the part after the colon becomes the row id
 * passed to the inherited column lookup.
 */
package com.renvalor.commonobjects.filenameuriresolver;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

class MediaResolutionStrategy extends FileNameResolutionStrategy {
    private static final String IMAGE_FILE = "image";
    private static final String VIDEO_FILE = "video";
    private static final String AUDIO_FILE = "audio";

    MediaResolutionStrategy(Context context) {
        super(context);
    }

    @Override
    public String resolveUri(Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        // Document ids look like "image:42", which splits into "image" and "42". The code expects
        // a colon, because split[1] is read below.
        String[] split = docId.split(":");
        String type = split[0];
        Uri baseUri = null;
        // A type other than image, video or audio falls back to the general files collection.
        switch (type) {
            case IMAGE_FILE:
                baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            case VIDEO_FILE:
                baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            case AUDIO_FILE:
                baseUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            default:
                baseUri = MediaStore.Files.getContentUri("external");
                break;
        }
        // The row is matched on its _id column, with the number bound as a selection argument, so
        // "image:42" queries the images collection for _id 42.
        String selection = "_id=?";
        String[] selectionArgs = new String[]{split[1]};
        return getUriDataColumn(context, baseUri, selection, selectionArgs);
    }
}
