/*
 * Receives the bitmap that IHRSubject.getPhotoAsync loads.
 */
package com.renvalor.hrinterfaces;

import android.graphics.Bitmap;

public interface ISubjectPhotoLoadedCallback {

    void onSubjectPhotoLoaded(Bitmap bitmap);

}
