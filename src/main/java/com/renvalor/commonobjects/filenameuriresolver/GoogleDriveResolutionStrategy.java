/*
 * Resolves a Drive content URI by copying its bytes into the cache directory. The display name is
 * queried first, and the last path segment is used when the query gives none. The stream is then
 * copied in 8 KB chunks, and the copy's path is returned. Any failure along the way yields null.
 */
package com.renvalor.commonobjects.filenameuriresolver;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Drive documents have no local path: the content is copied into the app's cache folder under
 * its display name, and the path of the copy is returned.
 */
class GoogleDriveResolutionStrategy extends FileNameResolutionStrategy {
    GoogleDriveResolutionStrategy(Context context) {
        super(context);
    }

    @Override
    public String resolveUri(Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0)
                    name = cursor.getString(index);
            }
        } catch (Exception e) {
            return null;
        }
        if (name == null)
            name = uri.getLastPathSegment();
        if (name == null)
            return null;

        // new File(name).getName() keeps only the final segment, so a name like "a/b.pdf" is
        // written as cacheDir/b.pdf, not into a subfolder; an earlier copy with the same name is
        // overwritten.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A provider may give no stream, and the call then ends with null.
            if (in == null)
                return null;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1)
                out.write(buffer, 0, read);
        } catch (Exception e) {
            return null;
        }
        return file.getPath();
    }
}
