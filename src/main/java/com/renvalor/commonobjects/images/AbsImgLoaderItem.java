/*
 * Caches decoded bitmaps for an image item, one cache for its local file and one for its default
 * resource image, each keyed by requested width and height. The first request for a size decodes
 * and stores the bitmap, and later requests return the stored one until invalidateCaches empties
 * both caches.
 */
package com.renvalor.commonobjects.images;

import android.content.Context;
import android.graphics.Bitmap;

import com.renvalor.commoninterfaces.images.IImgLoaderItem;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsImgLoaderItem implements IImgLoaderItem {

    private ImagesCacheManager imagesCache = new ImagesCacheManager();
    private DefaultImagesCacheManager defaultImagesCache = new DefaultImagesCacheManager();

    @Override
    public boolean invalidateFile() {
        // The in-memory caches are cleared whether or not there is a local file to delete.
        if (havePath() && existLocalFile()) {
            invalidateCaches();
            // Returns File.delete's result, so false means the file stayed on disk even though
            // both caches are already empty.
            return getLocalFile().delete();
        }
        invalidateCaches();
        return true;
    }

    @Override
    public String getUniqueId() {
        // Falls back to the default resource id plus this object's hashCode, so two items sharing
        // a default image still get different ids.
        if (havePath()) {
            return getLocalFile().getAbsolutePath();
        }
        if (getDefaultImage() != 0) {
            return "getDefaultImage=" + getDefaultImage() + ";hashcode=" + hashCode();
        }
        return "";
    }

    @Override
    public Bitmap getCachedImage(Context context, int width, int height) {
        return imagesCache.get(context, width, height);
    }

    @Override
    public Bitmap getCachedDefaultImage(Context context, int width, int height) {
        return defaultImagesCache.get(context, width, height);
    }

    @Override
    public void invalidateCaches() {
        imagesCache.invalidate();
        defaultImagesCache.invalidate();
    }

    private abstract class AbsImagesCacheManager {

        /**
         * Only the size forms the key; the Context passed to get is ignored, so a bitmap decoded
         * once is returned for any later context until invalidate.
         */
        private Map<String, Bitmap> cache = new HashMap<>();

        private String getKey(int width, int height) {
            return "w:" + width + " x h:" + height;
        }

        void invalidate() {
            cache.clear();
        }

        public Bitmap get(Context context, int width, int height) {

            String key = getKey(width, height);

            Bitmap result;

            // Testing containsKey instead of a null result means a null decode is stored too and
            // returned for that size until invalidate.
            if (cache.containsKey(key) == false) {
                result = getOriginalBitmap(context, width, height);
                cache.put(key, result);
            } else
                result = cache.get(key);
            return result;
        }

        abstract Bitmap getOriginalBitmap(Context context, int width, int height);
    }

    /**
     * Non-static inner classes, so each decode reads the outer item's current file path or default
     * resource id.
     */
    private class ImagesCacheManager extends AbsImagesCacheManager {

        @Override
        Bitmap getOriginalBitmap(Context context, int width, int height) {
            return ImageLoader.getBitmapResizedFromFile(getLocalFile().getAbsolutePath(), width, height);

        }
    }

    private class DefaultImagesCacheManager extends AbsImagesCacheManager {

        @Override
        Bitmap getOriginalBitmap(Context context, int width, int height) {
            return ImageLoader.getBitmapResizedFromResource(context, getDefaultImage(), width, height);

        }
    }
}
