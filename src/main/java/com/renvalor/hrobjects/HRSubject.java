/*
 * Subject record that adds photo handling and Parcelable support on top of the HRSubjectDAO
 * database mapping. A photo is referenced by photo_dms_id. The ZDms document for it is loaded
 * lazily, once per instance. If that document's file is not yet on disk, the document is marked
 * for download and nothing is returned. Decoded bitmaps are cached under a caller-supplied key, so
 * one subject can hold several sizes under different keys. Parcelling carries only the column
 * fields; after unparcelling, the cache and the DMS document are rebuilt on demand.
 */
package com.renvalor.hrobjects;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.images.OnImageLoadedCallback;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.images.ImageLoader;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelect;
import com.renvalor.hrinterfaces.IHRSubject;
import com.renvalor.hrinterfaces.ISubjectPhotoLoadedCallback;
import com.renvalor.hrobjects.dao.HRSubjectDAO;
import com.renvalor.zobjects.dms.ZDms;

import java.util.HashMap;
import java.util.Map;

public class HRSubject extends HRSubjectDAO implements IHRSubject {

    /**
     * Keyed by the caller's cacheKey, not by size, so reusing one key with a different reqWidth or
     * reqHeight returns the bitmap stored first.
     */
    private Map<String, Bitmap> photoCache = new HashMap<>();
    private ZDms photoDmsDoc;

    public HRSubject() { }

    public void setSurnameCapitalized(String surname) {
        this.surname = StringUtilities.capitalizeAllFirstLetters(surname, true);
    }

    public void setNameCapitalized(String name) {
        this.name = StringUtilities.capitalizeAllFirstLetters(name, true);
    }

    @Override
    public HRSbjIdent getSbjIdent() {
        return new HRSbjIdent(company_id, subject_id);
    }

    @Override
    public HRSbjInfo getSbjInfo() {
        return new HRSbjInfo(getSbjIdent(), name, surname);
    }

    @Override
    public boolean hasPhotoReference() {
        // Zero means the subject has no photo document.
        return photo_dms_id != 0;
    }

    @Override
    public boolean hasPhotoDownloaded() {
        if (hasPhotoReference()) {
            // A document whose file is null is referenced but not yet downloaded.
            ensurePhotoDmsDoc();
            return photoDmsDoc.getDocumentFile() != null;
        }
        return false;
    }

    @Override
    public boolean checkPhoto(Context context) {
        // hasPhotoDownloaded runs first and calls ensurePhotoDmsDoc whenever a reference exists,
        // which is why photoDmsDoc is non-null in the branch below.
        if (hasPhotoDownloaded())
            return true;
        if (hasPhotoReference()) {
            photoDmsDoc.markToDownload(context, false);
        }
        return false;
    }

    @Override
    public Bitmap getPhoto(Context context, String cacheKey, int reqWidth, int reqHeight) {
        if (!photoCache.containsKey(cacheKey)) {
            if (photo_dms_id != 0) {
                ensurePhotoDmsDoc();
                if (photoDmsDoc.getDocumentFile() == null) {
                    // Nothing is cached here, so the method returns null and the next call checks
                    // the document file again.
                    photoDmsDoc.markToDownload(context, false);
                } else {
                    Bitmap bitmap = ImageLoader.getBitmapResizedFromFile(photoDmsDoc.getDocumentFile().toString(), reqWidth, reqHeight);
                    // Later calls with the same key skip decoding and return this bitmap.
                    photoCache.put(cacheKey, bitmap);
                }
            }
        }
        return photoCache.get(cacheKey);
    }

    @Override
    public void getPhotoAsync(Context context, final String cacheKey, int reqWidth, int reqHeight, final ISubjectPhotoLoadedCallback onSubjectPhotoLoadedCallback) {
        // A cache hit calls back synchronously, within this call.
        if (photoCache.containsKey(cacheKey))
            onSubjectPhotoLoadedCallback.onSubjectPhotoLoaded(photoCache.get(cacheKey));
        else {
            // When there is no reference or the file is still missing, the callback is not
            // invoked.
            if (photo_dms_id != 0) {
                ensurePhotoDmsDoc();
                if (photoDmsDoc.getDocumentFile() == null) {
                    photoDmsDoc.markToDownload(context, false);
                } else {
                    ImageLoader.loadBitmapResizedFromFileAsync(photoDmsDoc.getDocumentFile().toString(), reqWidth, reqHeight, new OnImageLoadedCallback() {
                        @Override
                        public void onImageLoaded(Bitmap bitmap) {
                            // Caching happens inside the callback, so a second request for the
                            // same key made before it fires also starts a load.
                            photoCache.put(cacheKey, bitmap);
                            onSubjectPhotoLoadedCallback.onSubjectPhotoLoaded(bitmap);
                        }
                    });
                }
            }
        }
    }

    private void ensurePhotoDmsDoc() {
        if (photoDmsDoc == null) {
            // The ZDms lookup passes user_id along with the document id, so user_id should be
            // filled before the first photo call.
            errorInfo err = new errorInfo();
            photoDmsDoc = new ZDms();
            photoDmsDoc.get(photo_dms_id, user_id, false, err);
        }
    }

    @Override
    protected DbDao factoryNew() {
        return new HRSubject();
    }

    public boolean fillByUserId(int userId, errorInfo err) {
        DbSelect userIdSelect = DbContext.get().createSelect();
        // Reuses the DAO select column list, so getDbValues can read the row in the same column
        // order.
        userIdSelect.setSqlString(getSelectString() + " where user_id = ?");
        // Query parameters are zero-based here, unlike DbStatement binds.
        userIdSelect.setParameter(userId, 0);
        boolean selectResult = userIdSelect.select(err);
        if (selectResult) {
            getDbValues(userIdSelect);
            userIdSelect.close(err);
            return true;
        }
        return false;
    }

    /**
     *   IMPLEMENT PARCELABLE METHODS
     */

    protected HRSubject(Parcel in) {
        // Read order must match writeToParcel field for field; a mismatch shifts every later
        // value.
        company_id = in.readString();
        subject_id = in.readString();
        surname = in.readString();
        name = in.readString();
        national_identifier = in.readString();
        user_id = in.readInt();
        photo_dms_id = in.readInt();
    }

    public static final Parcelable.Creator<HRSubject> CREATOR = new Parcelable.Creator<HRSubject>() {
        @Override
        public HRSubject createFromParcel(Parcel in) {
            return new HRSubject(in);
        }

        @Override
        public HRSubject[] newArray(int size) {
            return new HRSubject[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(company_id);
        dest.writeString(subject_id);
        dest.writeString(surname);
        dest.writeString(name);
        dest.writeString(national_identifier);
        dest.writeInt(user_id);
        dest.writeInt(photo_dms_id);
    }
}
