/*
 * Turns a URI into a File. It first asks the content resolver for the display name column, then
 * falls back to the URI's path. setContext must be called before resolveUri.
 */
package com.renvalor.commonobjects.os;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.renvalor.commonobjects.logger.Logger;

import java.io.File;

public class FileNameUriResolver {
	protected Context context;
	
	public void setContext(Context context) {
		this.context = context;
	}

	public File resolveUri(Uri uri){
		if(uri != null){
			/* trasforma l'uri del file selezionato nel path del file */
			try(Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);) {
				// An empty cursor skips to the path fallback; the try-with-resources closes the
				// cursor on every path.
				if (cursor != null && cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
					// This File holds only the display name, not a full path on disk.
					return new File(cursor.getString(columnIndex));
				}
			} catch (Exception e) {
				// Any failure in the query is logged, and the URI's path is tried next.
				Logger.LogError("LOG_TAG_UI", getClass().getSimpleName() + " " + e.getMessage() + " (for cursor URI " + uri.toString() + ")");
			}

			try {
				return new File(uri.getPath());
			} catch (Exception e) {
				Logger.LogError("LOG_TAG_UI", getClass().getSimpleName() + " " + e.getMessage() + " (for path URI " + uri.toString() + ")");
			}
		}else{
			Logger.LogError("LOG_TAG_UI", getClass().getSimpleName() + ": invalid null URI");
		}
		return null;
	}
}
