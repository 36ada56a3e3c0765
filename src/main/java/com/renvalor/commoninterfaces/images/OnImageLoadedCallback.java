/*
 * Single callback receiving the loaded Bitmap, which may be null.
 */
package com.renvalor.commoninterfaces.images;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface OnImageLoadedCallback {
    void onImageLoaded(@Nullable Bitmap image);
}
