/*
 * Parcelable enterprise subject with settable user id, name, surname, subject id and company id,
 * read-only identity and info objects, and access to a photo. The photo can be checked, tested for
 * a reference or a downloaded copy, and loaded either synchronously or asynchronously.
 */
package com.renvalor.hrinterfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;

/**
 * <p>Enterprise subject interface. A subject is identified by a subjectId.</p>
 */
public interface IHRSubject extends Parcelable {

    int getUserId();
    void setUserId(int userId);

    String getSurname();
    void setSurname(String surname);

    String getName();
    void setName(String name);

    String getSubjectId();
    void setSubjectId(String subjectId);

    IHRSbjIdent getSbjIdent();

    String getCompanyId();
    void setCompanyId(String companyId);

    IHRSbjInfo getSbjInfo();

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////        Photo Data Source
    ////////////////////////////////////////////////////////////////////////////////////////////////

    boolean checkPhoto(Context context);

    boolean hasPhotoReference();
    boolean hasPhotoDownloaded();

    /**
     * Loads the photo at w by h; getPhotoAsync takes the same arguments but delivers the bitmap
     * through ISubjectPhotoLoadedCallback instead of a return value.
     */
    Bitmap getPhoto(Context context, String f_time_stamp, int w, int h);
    void getPhotoAsync(Context context, String f_time_stamp, int w, int h, ISubjectPhotoLoadedCallback callback);

}
