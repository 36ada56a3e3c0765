package com.renvalor.commonobjects.filenameuriresolver;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * Document ids of the downloads provider are either "raw:<path>" or the numeric id of a row of
 * the public downloads table, whose data column holds the path.
 */
class DownloadsResolutionStrategy extends FileNameResolutionStrategy {
    private static final String RAW_PREFIX = "raw:";
    private static final String PUBLIC_DOWNLOADS = "content://downloads/public_downloads";

    DownloadsResolutionStrategy(Context context) {
        super(context);
    }

    @Override
    public String resolveUri(Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        if (docId == null)
            return null;
        // The path follows the prefix, so "raw:/storage/emulated/0/Download/a.pdf" gives
        // "/storage/emulated/0/Download/a.pdf".
        if (docId.startsWith(RAW_PREFIX))
            return docId.substring(RAW_PREFIX.length());
        try {
            // Any other id must be a number. A non-numeric id gives null instead of an exception.
            Uri contentUri = ContentUris.withAppendedId(Uri.parse(PUBLIC_DOWNLOADS), Long.parseLong(docId));
            return getUriDataColumn(context, contentUri, null, null);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
