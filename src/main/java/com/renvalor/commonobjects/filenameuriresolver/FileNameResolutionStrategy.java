package com.renvalor.commonobjects.filenameuriresolver;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Turns a URI of one kind into a path on the file system; null when it can't.
 */
abstract class FileNameResolutionStrategy {
    private static final String DATA_COLUMN = "_data";

    protected Context context;

    FileNameResolutionStrategy(Context context) {
        this.context = context;
    }

    public abstract String resolveUri(Uri uri);

    /**
     * The "_data" column (the file path) of the first row the query returns; null when there is
     * no row, no such column or the query fails.
     */
    protected String getUriDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null)
            return null;
        // try-with-resources closes the cursor on every path. A null cursor is allowed and simply
        // skipped.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{DATA_COLUMN}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // A provider can return a cursor without the column; -1 then gives null rather
                // than an exception.
                int index = cursor.getColumnIndex(DATA_COLUMN);
                if (index >= 0)
                    return cursor.getString(index);
            }
        } catch (Exception e) {
            // Any failure of the provider, such as a refused permission, gives null.
            return null;
        }
        return null;
    }
}
