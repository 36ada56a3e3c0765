/*
 * Describes one image source. It has a unique id, a download URL, a local File, and int defaults
 * for a placeholder image and an error message. It offers Context- and size-based bitmap getters
 * plus cache and file invalidation.
 */
package com.renvalor.commoninterfaces.images;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public interface IImgLoaderItem {
	public String getUniqueId();
	public String getDownloadURL();
	public File getLocalFile();
	public int getDefaultImage();
	public int getErrorMessage();
	public Bitmap getCachedDefaultImage(Context context, int width, int height);
	public Bitmap getCachedImage(Context context, int width, int height);
	public void invalidateCaches();

	public boolean havePath();
	public boolean existLocalFile();
	public boolean invalidateFile();
}
